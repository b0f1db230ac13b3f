/*
 * Shows the shops of a visit route in order, each with up and down arrows that swap it with its
 * neighbour. The swaps change the list passed to the constructor in place, so the caller's list
 * holds the new order. notifyDataSetChanged then rebinds every row with its new position. The
 * first row's up arrow and the last row's down arrow use greyed icons and do nothing when tapped,
 * and the last row also hides its bottom line.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.VisitRouteShop;

public class CustomNavigationAdapter extends BaseAdapter {

    private ArrayList<VisitRouteShop.DataBean> visitRouteShops;
    private Context context;

    public CustomNavigationAdapter(Context context, ArrayList<VisitRouteShop.DataBean> visitRouteShops) {
        this.context = context;
        this.visitRouteShops=visitRouteShops;
    }

    @Override
    public int getCount() {
        return visitRouteShops.size();
    }

    @Override
    public Object getItem(int position) {
        return visitRouteShops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,View convertView, ViewGroup parent) {
        final ViewHolder holder ;
        if (convertView==null){
            holder=new ViewHolder();
            // Inflating against the parent without attaching it keeps the layout params from the
            // XML.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_custom_navigation_layout,parent,false);
            holder.itemTitleTv=(TextView)convertView.findViewById(R.id.itemCustomNavigationTitleTv);
            holder.itemMoveUpIv=(ImageView) convertView.findViewById(R.id.itemCustomNavigationMoveUpIv);
            holder.itemMoveDownIv=(ImageView) convertView.findViewById(R.id.itemCustomNavigationMoveDownIv);
            holder.itemBottomLineV=convertView.findViewById(R.id.itemCustomNavigationBottomLineV);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        VisitRouteShop.DataBean mCustomNavigationMessageBean=visitRouteShops.get(position);
        holder.itemTitleTv.setText(mCustomNavigationMessageBean.getCollect_name());
        // With a single shop, the first-row and last-row rules both apply to the same row.
        if (position==0){
            holder.itemMoveUpIv.setImageResource(R.drawable.ic_icon_move_up_no_check);
        }else {
            holder.itemMoveUpIv.setImageResource(R.drawable.ic_icon_move_up);
        }

        if (position==visitRouteShops.size()-1){
            holder.itemMoveDownIv.setImageResource(R.drawable.ic_icon_move_down_no_check);
            holder.itemBottomLineV.setVisibility(View.GONE);
        }else {
            holder.itemMoveDownIv.setImageResource(R.drawable.ic_icon_move_down);
            holder.itemBottomLineV.setVisibility(View.VISIBLE);
        }

        // The lambda captures the position from this bind. It stays correct because every swap
        // calls notifyDataSetChanged, which rebinds all rows.
        holder.itemMoveUpIv.setOnClickListener((view)->{
            // The higher index is removed first so the lower index stays valid. Example: [A,B,C,D]
            // at position 2 becomes [A,B,D], then [A,D], then [A,C,D], then [A,C,B,D].
            if (position!=0){
                VisitRouteShop.DataBean newDataBean=visitRouteShops.get(position);
                VisitRouteShop.DataBean oldDataBean=visitRouteShops.get(position-1);
                visitRouteShops.remove(position);
                visitRouteShops.remove(position-1);
                visitRouteShops.add(position-1,newDataBean);
                visitRouteShops.add(position,oldDataBean);
                notifyDataSetChanged();
            }
        });

        holder.itemMoveDownIv.setOnClickListener((view)->{
            // Swaps downward the same way, again removing position+1 before position. Example:
            // [A,B,C,D] at position 1 ends as [A,C,B,D].
            if (position!=visitRouteShops.size()-1){
                VisitRouteShop.DataBean newDataBean=visitRouteShops.get(position);
                VisitRouteShop.DataBean oldDataBean=visitRouteShops.get(position+1);
                visitRouteShops.remove(position+1);
                visitRouteShops.remove(position);
                visitRouteShops.add(position,oldDataBean);
                visitRouteShops.add(position+1,newDataBean);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView itemTitleTv;
        ImageView itemMoveUpIv,itemMoveDownIv;
        View itemBottomLineV;
    }
}
