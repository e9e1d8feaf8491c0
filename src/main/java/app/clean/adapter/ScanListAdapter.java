/*
 * Shows scan categories as rows of a title with a left icon, taken from two parallel public lists
 * that the caller fills. titles sets the row count, so iconIds needs an entry for each title
 * position or getView throws.
 */
package app.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvivex.onekeyclean.R;

import java.util.ArrayList;
import java.util.List;

public class ScanListAdapter extends BaseAdapter {
    public Context context;
    public List<String> titles= new ArrayList<>();
    /**
     * Drawable resource ids, matched to titles by index.
     */
    public List<Integer> iconIds = new ArrayList<>();

    public ScanListAdapter(Context context)
    {
        this.context =context;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // Inflated without a parent, so layout parameters from the row layout's root are not
            // applied.
            convertView= LayoutInflater.from(context).inflate(R.layout.clear_tash_scan_list_item,null);
            ViewHolder holder =new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        }
        // The holder is read from the tag on every path, including right after a fresh inflate.
        ViewHolder holder =(ViewHolder)convertView.getTag();
        holder.titleView.setText(titles.get(position));
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                this.context.getResources().getDrawable(iconIds.get(position))
                ,null,null,null);

        return convertView;
    }

    public class  ViewHolder{
        public TextView titleView;
    }
}
