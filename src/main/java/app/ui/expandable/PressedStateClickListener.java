package app.ui.expandable;

import android.view.View;
import android.view.ViewConfiguration;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

/**
 * On click, posts the list view's pending action after the pressed state duration.
 */
public class PressedStateClickListener implements View.OnClickListener {

    public final FloatingGroupExpandableListView listView;

    public PressedStateClickListener(FloatingGroupExpandableListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        // Posting after the platform's pressed-state duration lets the pressed look show before the
        // list's click action runs on the view's message queue.
        listView.postDelayed((Runnable) ReflectionUtils.getField(FloatingGroupExpandableListView.class, "mOnClickAction", listView), ViewConfiguration.getPressedStateDuration());
    }

}
