/*
 * Backs an expandable list of scanned garbage: each group is a SubItem holding OnelevelGarbageInfo
 * children, and each row carries a checkbox. Group rows show an icon chosen by garbage type, a
 * formatted total size and a three-state check image. Child rows show an app icon or apk
 * thumbnail, a name, a size and a type-dependent description. Clicking a child checkbox updates
 * checkedItems and checkedSize, then recounts the checked children of its group. Clicking a group
 * checkbox pushes its state down through applySubItemCheck, and both paths post a "select"
 * MessageEvent carrying the running checked size as a string.
 */
package app.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.activity.ScanRubbishActivity;
import com.obvivex.onekeyclean.bean.GarbageType;
import com.obvivex.onekeyclean.bean.MessageEvent;
import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;
import com.obvivex.onekeyclean.bean.SubItem;

import app.cache.ThumbnailManager;
import app.clean.image.AppUtils;
import app.clean.util.format.SizeFormatter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExpandableGarbageAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Group entries. Every element is cast to SubItem by the group and child methods, so any other
     * MultiItemEntity type here throws ClassCastException.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Children currently counted as selected. The constructor stores the caller's list object
     * itself, so additions and removals made here are visible to the caller.
     */
    public List<OnelevelGarbageInfo> checkedItems = new ArrayList<>();
    /**
     * Running sum of getTotalSize over selections, in bytes. The click handlers adjust it step by
     * step rather than recomputing it, and it is the value posted in each "select" event.
     */
    public long checkedSize;

    public ExpandableGarbageAdapter(Context context, List<MultiItemEntity> items, List<OnelevelGarbageInfo> checkedItems, long checkedSize) {
        this.items = items;
        this.context = context;
        this.checkedItems = checkedItems;
        this.checkedSize = checkedSize;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((SubItem) items.get(groupPosition)).getSubItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((SubItem) items.get(groupPosition)).getSubItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so a child id is unique only together with its
        // group position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // Recycled rows reuse the holder stored in the tag, so only a fresh inflate looks up the
        // views.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_list_apptrash_header, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_header_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_trash_header_size);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_app_header_check);
            holder.checkArea = convertView.findViewById(R.id.rlt_checkbxoarea);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final SubItem item = (SubItem) items.get(groupPosition);

        // The title's selected state follows expansion, so any state-based styling on it tracks
        // whether the group is open.
        holder.titleView.setSelected(isExpanded);
        holder.titleView.setText(item.title);
        int iconId;
        // Types are compared by ordinal because SubItem.type is stored as an int. Any type not
        // listed falls back to the app-cache icon.
        if (item.type == GarbageType.TYPE_APP_CACHE_IN_SYSTEM.ordinal())
            iconId = R.mipmap.icon_syscache;
        else if (item.type == GarbageType.TYPE_REMAIN_DATA.ordinal())
            iconId = R.mipmap.icon_uninstallcache;
        else if (item.type == GarbageType.TYPE_APK.ordinal())
            iconId = R.mipmap.icon_apkcache;
        else
            iconId = R.mipmap.icon_appcache;
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                this.context.getResources().getDrawable(iconId), null, null, null);
        holder.sizeView.setText(SizeFormatter.formatBytesWithUnit(item.totalSize));
        holder.checkBox.setChecked(item.isCheckAll);
        // A group with no bytes cannot be selected. Otherwise the background has three states:
        // full when isCheckAll, partial when at least one child is checked, and empty when
        // checkSize is 0. For example, 2 of 3 children checked gives checkSize 2 and isCheckAll
        // false, which shows the partial image.
        if (item.totalSize <= 0) {
            holder.checkBox.setEnabled(false);
            holder.checkBox.setBackgroundResource(R.mipmap.checkbox_unchecked);
        } else {
            holder.checkBox.setEnabled(true);
            if (item.isCheckAll)
                holder.checkBox.setBackgroundResource(R.mipmap.checkbox_checked);
            else if (item.checkSize >= 1)
                holder.checkBox.setBackgroundResource(R.mipmap.checkbox_checkedpart);
            else
                holder.checkBox.setBackgroundResource(R.mipmap.checkbox_unchecked);
        }
        // A final copy is needed for the anonymous listener. Listeners are set again on every
        // bind, so a recycled row acts on its current item.
        final GroupViewHolder groupVH = holder;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when onClick runs, so isChecked gives
                // the new state.
                item.isCheckAll = groupVH.checkBox.isChecked();
                applySubItemCheck(ExpandableGarbageAdapter.this, item);
            }
        });

        groupVH.checkArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_list_apptrash, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_appname);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_trash_size);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_trash_appicon);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_app_check);
            holder.checkArea = convertView.findViewById(R.id.rlt_checkbxoarea);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Looks the child up the same way as getChild, so both positions must be in range.
        final OnelevelGarbageInfo garbage = ((SubItem) items.get(groupPosition)).getSubItems().get(childPosition);
        // For an apk the catalog is used as a file path and thumbnailed, instead of going through
        // AppUtils.showAppIcon.
        if (garbage.getGarbagetype() == GarbageType.TYPE_APK) {
            ThumbnailManager.display(new File(garbage.getGarbageCatalog()), holder.icon);
        } else {
            AppUtils.showAppIcon(garbage.getGarbageCatalog(), garbage.getAppPackageName(),
                    holder.icon, R.mipmap.clean_big_unusedpackage);
        }
        holder.nameView.setText(garbage.getAppGarbageName());
        holder.sizeView.setText(SizeFormatter.formatBytesWithUnit(garbage.getTotalSize()));
        holder.checkBox.setChecked(garbage.isAllchecked());
        final ChildViewHolder holder1 = holder;
        holder.checkBox.setTag(garbage);
        // The description depends on the type: system cache shows the catalog as it is, leftover
        // data shows it prefixed with the file separator (catalog "a" becomes "/a"), and other
        // types show the stored description.
        if (GarbageType.TYPE_APP_CACHE_IN_SYSTEM == garbage.getGarbagetype()) {
            holder.descView.setText(garbage.getGarbageCatalog());
        } else if (GarbageType.TYPE_REMAIN_DATA == garbage.getGarbagetype()) {
            holder.descView.setText(File.separator + garbage.getGarbageCatalog());
        } else {
            holder.descView.setText(garbage.getDescp());
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                garbage.setAllchecked(holder1.checkBox.isChecked());

                // An item already held and now unchecked is removed and its size subtracted; an
                // item not yet held is added and its size added.
                if (checkedItems.contains(garbage)) {
                    if (!garbage.isAllchecked()) {
                        checkedItems.remove(garbage);
                        checkedSize = checkedSize - garbage.getTotalSize();
                    }
                } else {
                    checkedItems.add(garbage);
                    checkedSize = checkedSize + garbage.getTotalSize();
                }
                // The new total is posted as a decimal string, so a checkedSize of 2048 becomes
                // "2048".
                EventBus.getDefault().post(new MessageEvent("select", String.valueOf(checkedSize)));
                //根据子项更新所属分组的选中状态
                for (MultiItemEntity listItem : items) {
                    if (listItem instanceof SubItem) {
                        SubItem parentItem = (SubItem) listItem;
                        // Only groups whose int type equals the child's type ordinal are
                        // recounted. The count runs over all of that group's children, not just
                        // the clicked one.
                        if (parentItem.type == garbage.getGarbagetype().ordinal()) {
                            List<OnelevelGarbageInfo> onelevelGarbageInfoList = parentItem.getSubItems();
                            int count = onelevelGarbageInfoList.size();
                            int checkedCount = 0;
                            for (int i = 0; i < count; i++) {
                                if (onelevelGarbageInfoList.get(i).isAllchecked()) {
                                    checkedCount++;
                                }
                            }
                            // With 3 children all checked, checkSize is 3 and isCheckAll becomes
                            // true; with 2 checked, isCheckAll is false and the group shows the
                            // partial image.
                            parentItem.checkSize = checkedCount;
                            parentItem.isCheckAll = parentItem.checkSize == count;
                            // Redraws so the group row picks up the new checkSize and isCheckAll.
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        holder.checkArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox and runs its listener, so tapping the wider
                // area behaves like tapping the box.
                holder1.checkBox.performClick();
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; selection goes only through the checkboxes.
        return false;
    }

    /**
     * 处理选择变动
     *
     * @param adapter
     * @param item
     */
    public static void applySubItemCheck(ExpandableGarbageAdapter adapter, SubItem item) {
        // Does nothing for a null group or one without children.
        if (item != null && item.getSubItems() != null && item.getSubItems().size() > 0) {

            // Clearing the group resets its checked-child count so the group row falls back to the
            // empty image. Checking all leaves checkSize as it was.
            if (!item.isCheckAll)
                item.checkSize = 0;

            // Every child takes the group's state, and the shared selection list and size are
            // adjusted per child by the same rules as a single child click.
            for (OnelevelGarbageInfo info : item.getSubItems()) {
                info.setAllchecked(item.isCheckAll);
                if (adapter.checkedItems.contains(info)) {
                    if (!info.isAllchecked()) {
                        adapter.checkedItems.remove(info);
                        adapter.checkedSize = adapter.checkedSize - info.getTotalSize();
                    }
                } else {
                    adapter.checkedItems.add(info);
                    adapter.checkedSize = adapter.checkedSize + info.getTotalSize();
                }

            }

            adapter.notifyDataSetChanged();
            // After the redraw, the context, when it is a ScanRubbishActivity, gets the new total
            // for its clear button before the "select" event is posted.
            if (adapter.context instanceof ScanRubbishActivity) {
                ((ScanRubbishActivity) adapter.context).updateClearButton(adapter.checkedSize);
            }
            EventBus.getDefault().post(new MessageEvent("select", String.valueOf(adapter.checkedSize)));

        }
    }

    /**
     * Holds a child row's views in the row's tag, so recycled rows skip the lookups.
     */
    public class ChildViewHolder {
        public TextView nameView;
        public TextView descView;
        public TextView sizeView;
        public ImageView icon;
        public CheckBox checkBox;
        public View checkArea;
    }

    /**
     * Holds a group row's views in the row's tag, so recycled rows skip the lookups.
     */
    public class GroupViewHolder {
        public TextView titleView;
        public TextView sizeView;
        public CheckBox checkBox;
        public View checkArea;

    }
}
