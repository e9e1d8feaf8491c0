/*
 * Wraps another expandable list adapter and forwards data, ids, views and observer registration to
 * it, while recording in a map keyed by group position whether each group is expanded. The map is
 * written when a group view is built and when a group is expanded or collapsed, so it holds
 * whatever state the list last reported for each position. Group views that come back for reuse
 * also have a visibility tag cleared and, if that tag marked them as changed, are made visible
 * again before the wrapped adapter fills them.
 */
package app.ui.expandable;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

import com.obvivex.onekeyclean.R;

public class WrappedExpandableListAdapter extends BaseExpandableListAdapter {

    public final ExpandableListAdapter adapter;
    /**
     * Keys are group positions, and entries stay until overwritten, so after groups shift position
     * an old entry remains until a view build or an expand or collapse call rewrites it.
     */
    public final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public WrappedExpandableListAdapter(ExpandableListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * A position that was never recorded reads as false, meaning collapsed.
     */
    public boolean isGroupExpanded(int groupPosition) {
        final Boolean result = expandedGroups.get(groupPosition);
        return result == null ? false : result;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return adapter.getChild(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return adapter.getChildId(groupPosition, childPosition);
    }

    @Override
    public View getChildView(
            int groupPosition,
            int childPosition,
            boolean isLastChild,
            View convertView,
            ViewGroup parent
    ) {
        return adapter.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return adapter.getChildrenCount(groupPosition);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return adapter.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return adapter.getCombinedGroupId(groupId);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return adapter.getGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return adapter.getGroupCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return adapter.getGroupId(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A reused view can carry a tag saying its visibility was changed. When that tag is
        // Boolean true, the view is shown again. The tag is cleared in every case so the mark
        // doesn't follow the view to another group.
        if (convertView != null) {
            Object fadedOut = convertView.getTag(R.id.fgelv_tag_changed_visibility);
            if (fadedOut instanceof Boolean && (Boolean) fadedOut) {
                convertView.setVisibility(View.VISIBLE);
            }
            convertView.setTag(R.id.fgelv_tag_changed_visibility, null);
        }

        // Recording the state passed in here keeps the map in step with what the list renders,
        // even for a group that had no expand or collapse call.
        expandedGroups.put(groupPosition, isExpanded);
        return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return adapter.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // The map is updated before the wrapped adapter is told, so anything reading
        // isGroupExpanded during that callback sees the new state.
        expandedGroups.put(groupPosition, false);
        adapter.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        expandedGroups.put(groupPosition, true);
        adapter.onGroupExpanded(groupPosition);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers attach straight to the wrapped adapter, so its change notifications reach the
        // list without the wrapper issuing any notify calls of its own.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

}
