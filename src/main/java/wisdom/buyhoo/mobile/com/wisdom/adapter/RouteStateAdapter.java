/*
 * Renders route stops as a vertical timeline, where each row shows the collect name, a status
 * label and icon, the order count, the goods count and the money. getView reuses rows through a
 * ViewHolder kept in the view tag and fills each one from the entry at that position. The
 * connector views above and below each icon are hidden on the first and last rows, so the line
 * begins and ends with the list. The icon and connector colour follow the order_status code.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.RouteBean;

public class RouteStateAdapter extends BaseAdapter {
    private List<RouteBean.DataBean> list;
    /**
     * Holds the entry currently being bound; each getView call replaces it.
     */
    RouteBean.DataBean caterbean;
    private ViewHolder holder;
    private Context context;

    public RouteStateAdapter(Context context,List<RouteBean.DataBean> list){
        this.list=list;
        this.context=context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows look up their child views once; reused rows take the cached holder from the
        // tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView =LayoutInflater.from(context).inflate(R.layout.item_routestate_tab,null);
            holder.image_state=convertView.findViewById(R.id.image_state);
            holder.route_shopname=convertView.findViewById(R.id.route_shopname);
            holder.btn_route_state=convertView.findViewById(R.id.btn_route_state);
            holder.route_goods_num=convertView.findViewById(R.id.route_goods_num);
            holder.route_order_count=convertView.findViewById(R.id.route_order_count);
            holder.route_money=convertView.findViewById(R.id.route_money);
            holder.view_top=convertView.findViewById(R.id.view_top);
            holder.view_bottom=convertView.findViewById(R.id.view_bottom);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();

        }
        caterbean=list.get(position);
        holder.route_shopname.setText(caterbean.getCollect_name());
        String state=caterbean.getOrder_status();
        // Both branches set visibility explicitly, because a recycled row keeps whatever
        // visibility it had at its earlier position.
        if(position==0){
            holder.view_top.setVisibility(View.GONE);
        }else{
            holder.view_top.setVisibility(View.VISIBLE);
        }
        // With three entries, only row 2 hides its bottom connector; with a single entry, row 0
        // hides both connectors.
        if(position==list.size()-1){
            holder.view_bottom.setVisibility(View.GONE);
        }else{
            holder.view_bottom.setVisibility(View.VISIBLE);
        }
        // Codes "1" to "3" share the route_complete icon and next_color connectors, and only their
        // label differs; "4" uses route_start and red. Any other code leaves the label, icon and
        // colours as they were, from a reused row or from the layout.
        if(state.equals("1")){//待发货
            holder.btn_route_state.setText("待发货");
            holder.image_state.setImageDrawable(context.getDrawable(R.drawable.route_complete));
            holder.view_top.setBackgroundColor(context.getResources().getColor(R.color.next_color));
            holder.view_bottom.setBackgroundColor(context.getResources().getColor(R.color.next_color));

        }else if(state.equals("2")){//待配送
            holder.btn_route_state.setText("待配送");
            holder.image_state.setImageDrawable(context.getDrawable(R.drawable.route_complete));
            holder.view_top.setBackgroundColor(context.getResources().getColor(R.color.next_color));
            holder.view_bottom.setBackgroundColor(context.getResources().getColor(R.color.next_color));

        }else if(state.equals("3")){//配送中
            holder.btn_route_state.setText("配送中");
            holder.image_state.setImageDrawable(context.getDrawable(R.drawable.route_complete));
            holder.view_top.setBackgroundColor(context.getResources().getColor(R.color.next_color));
            holder.view_bottom.setBackgroundColor(context.getResources().getColor(R.color.next_color));

        }else if(state.equals("4")){//已完成
            holder.btn_route_state.setText("已完成");
            holder.image_state.setImageDrawable(context.getDrawable(R.drawable.route_start));
            holder.view_top.setBackgroundColor(context.getResources().getColor(R.color.red));
            holder.view_bottom.setBackgroundColor(context.getResources().getColor(R.color.red));

        }
        holder.route_order_count.setText("订单数量:"+caterbean.getOrder_count());
        if(caterbean.getNum_all()!=null){
            holder.route_goods_num.setText("商品数量"+caterbean.getNum_all());
        }else{
            holder.route_goods_num.setText("商品数量"+caterbean.getNum_all());
        }
        // Appending "" turns the money value into a String before setText.
        holder.route_money.setText(caterbean.getOrder_money() + "");

        return convertView;
    }
    /**
     * Caches one row's child views so rebinding avoids repeated lookups.
     */
    private class ViewHolder{
        ImageView image_state;
        TextView route_shopname,btn_route_state,route_order_count,route_goods_num,route_money;
        View view_top,view_bottom;
    }
}
