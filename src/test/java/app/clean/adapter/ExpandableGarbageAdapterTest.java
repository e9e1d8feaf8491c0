/*
 * Drives ExpandableGarbageAdapter through real inflated views. It builds one APK group of three
 * items, then clicks a child's checkbox area and the group header. After each click it checks the
 * adapter's checked byte sum, the group's checked count and flag, and the shared checked list. The
 * adapter and the test share that list, so the adapter's adds and removes show up in it directly.
 */
package app.clean.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.bean.GarbageType;
import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;
import com.obvivex.onekeyclean.bean.SubItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** Group and item check sums of the result list. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableGarbageAdapterTest {

    private OnelevelGarbageInfo item(long size, boolean checked) {
        OnelevelGarbageInfo info = new OnelevelGarbageInfo();
        info.setGarbagetype(GarbageType.TYPE_APK);
        info.setGarbageCatalog("/none/x.apk");
        info.setTotalSize(size);
        info.setAllchecked(checked);
        return info;
    }

    @Test
    public void groupAndItemChecksKeepTheSums() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        OnelevelGarbageInfo a = item(100, true), b = item(200, true), c = item(50, false);
        SubItem group = new SubItem("apk");
        group.type = GarbageType.TYPE_APK.ordinal();
        group.addSubItem(a);
        group.addSubItem(b);
        group.addSubItem(c);
        // Set to agree with the two checked children a and b; each child click moves it up or down
        // by one.
        group.checkSize = 2;
        List<OnelevelGarbageInfo> checked = new ArrayList<>(Arrays.asList(a, b));
        // 300 is the starting checked sum: a's 100 plus b's 200.
        ExpandableGarbageAdapter adapter = new ExpandableGarbageAdapter(activity, new ArrayList<MultiItemEntity>(Arrays.asList(group)), checked, 300);
        assertEquals(3, adapter.getChildrenCount(0));

        // Child 1 is b. Unchecking it leaves 300 - 200 = 100 and one checked child.
        adapter.getChildView(0, 1, false, null, parent).findViewById(R.id.rlt_checkbxoarea).performClick();
        assertEquals(100, adapter.checkedSize);
        assertEquals(1, group.checkSize);
        assertFalse(group.isCheckAll);

        adapter.getGroupView(0, true, null, parent).findViewById(R.id.cb_app_header_check).performClick();
        assertTrue(group.isCheckAll && a.isAllchecked() && b.isAllchecked() && c.isAllchecked());
        // With all three checked the sum is 100 + 200 + 50 = 350. a was still in the list, so only
        // b and c are added after it.
        assertEquals(350, adapter.checkedSize);
        assertEquals(Arrays.asList(a, b, c), checked);

        // Clicking the same header again unchecks every item, which empties the sum, the count and
        // the list.
        adapter.getGroupView(0, true, null, parent).findViewById(R.id.cb_app_header_check).performClick();
        assertEquals(0, adapter.checkedSize);
        assertEquals(0, group.checkSize);
        assertTrue(checked.isEmpty());

        // Child 2 is c, the 50-byte item, checked on its own.
        adapter.getChildView(0, 2, true, null, parent).findViewById(R.id.rlt_checkbxoarea).performClick();
        assertEquals(50, adapter.checkedSize);
        assertEquals(1, group.checkSize);
    }
}
