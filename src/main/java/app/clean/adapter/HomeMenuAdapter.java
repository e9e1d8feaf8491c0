/*
 * Binds a list of HomeMenu entries to rows that each show one TextView with the menu's title and
 * its left drawable. The menus list is public and starts empty, so callers fill it and notify the
 * adapter themselves.
 */
package app.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.bean.HomeMenu;

import java.util.ArrayList;

public class HomeMenuAdapter extends BaseAdapter {
    public ArrayList<HomeMenu> menus =new ArrayList<>();
    public Context context;

    public HomeMenuAdapter(Context context){
        this.context =context;

    }
    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder =null;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_sys_menu, parent, false);
            holder =new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.st_Tv);

            convertView.setTag(holder);
        }else{
            holder =(ViewHolder)convertView.getTag();
        }
        // Bounds come from the drawable's minimum size on each bind, because setCompoundDrawables
        // draws with the bounds as given.
        HomeMenu menu = menus.get(position);
        menu.leftDrawable.setBounds(0,0,menu.leftDrawable.getMinimumWidth(),menu.leftDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
        holder.titleView.setCompoundDrawables(menu.leftDrawable,null,null,null);
        holder.titleView.setText(menu.title);
        return convertView;
    }

    /**
     * Static holder kept in the row tag so recycled rows skip findViewById.
     */
    public static class ViewHolder{
        public TextView titleView;

    }
}
