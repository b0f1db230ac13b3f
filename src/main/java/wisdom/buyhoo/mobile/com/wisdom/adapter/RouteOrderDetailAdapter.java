/*
 * Binds a list of route orders into rows that show the order code, creation date, delivery fee,
 * goods count, totals, the amounts received and owed, and a horizontal strip of product
 * thumbnails. getView inflates a row or reuses one, with its ViewHolder kept in the view tag, then
 * fills it from the order at that position. When an order has an image list, the inner GridView is
 * sized to one column per image and given a shoppingadapter2, which loads each image with Glide.
 * The delivery button passes its view and row position to the listener registered through
 * setmItemOnClickListener. The holder and caterbean fields are shared and overwritten on every
 * bind.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.RouteDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class RouteOrderDetailAdapter extends BaseAdapter {
    private List<RouteDetailBean.DataBean.OrderListBean> list;
    /**
     * Holds the order currently being bound; each getView call replaces it before any view reads
     * it.
     */
    RouteDetailBean.DataBean.OrderListBean caterbean;
    private ViewHolder holder;
    private Context context;
    private ItemOnClickListener mItemOnClickListener;
    public RouteOrderDetailAdapter(Context context, List<RouteDetailBean.DataBean.OrderListBean> list){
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
        Log.e("TAG",position+"position");
        // A null convertView means a new row, so its child views are looked up once and cached in
        // the tag; reused rows skip findViewById and only get new data.
        if(convertView==null){
            holder=new ViewHolder();
            convertView =LayoutInflater.from(context).inflate(R.layout.route_item_order_tab,null);
            holder.tv_order_time=convertView.findViewById(R.id.tv_order_time);
            holder.order_time=convertView.findViewById(R.id.order_time);
            holder.sale_gridview=convertView.findViewById(R.id.sale_gridview);//商品横向列表
            holder.goods_num=convertView.findViewById(R.id.goods_num);//商品数量
            holder.tv_all_money=convertView.findViewById(R.id.tv_all_money);//总额money
            holder.btn_kuan=convertView.findViewById(R.id.btn_kuan);//按钮完成配送
            holder.text_ys_money=convertView.findViewById(R.id.text_ys_money);//订单应收金额
            holder.text_get_money=convertView.findViewById(R.id.text_get_money);//订单已收款金额
            holder.text_amount=convertView.findViewById(R.id.text_amount);//订单欠款金额
            holder.textDeliveryFee = convertView.findViewById(R.id.deliveryFeeTv);

            // The thumbnail grid is made non-clickable, unpressed and disabled, so it shows no
            // press or selection state of its own.
            holder.sale_gridview.setClickable(false);
            holder.sale_gridview.setPressed(false);
            holder.sale_gridview.setEnabled(false);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();

        }
        // Every field below is written on each bind, because a reused row still holds the previous
        // order's values.
        caterbean=list.get(position);
        holder.tv_order_time.setText(caterbean.getOrder_code());
        holder.order_time.setText(caterbean.getCreate_date());
        String deliveryFee = caterbean.getDelivery_fee();
        // When the fee is null or empty, the fee view's text is cleared.
        if (deliveryFee != null && !deliveryFee.isEmpty()) {
            holder.textDeliveryFee.setText("￥" + deliveryFee);
        } else {
            holder.textDeliveryFee.setText("");
        }
        holder.goods_num.setText(caterbean.getNum_all());
        holder.tv_all_money.setText("￥"+caterbean.getOrder_money());
        // Width is 82 dp per image against an 80 dp column. For example, at density 2.0 with 3
        // images, the grid is 492 px wide with 160 px columns, which leaves room for the 3 px
        // spacing. With a null list, a reused row keeps the grid settings and adapter it already
        // had.
        if(caterbean.getGoods_iamge_list()!=null){
            float density = context.getResources().getDisplayMetrics().density;
            int listSize = caterbean.getGoods_iamge_list().size();
            LinearLayout.LayoutParams param=new
                    LinearLayout.LayoutParams((int) (82*density*listSize), ViewGroup.LayoutParams
                    .MATCH_PARENT);
            holder.sale_gridview.setLayoutParams(param);
            holder.sale_gridview.setColumnWidth((int) (80 * density));
            holder.sale_gridview.setHorizontalSpacing(3);
            holder.sale_gridview.setStretchMode(GridView.NO_STRETCH);
            holder.sale_gridview.setNumColumns(listSize);
            // A new thumbnail adapter is built for each bind, so the grid always reflects this
            // order's image list.
            shoppingadapter2 shoppingadapter=new shoppingadapter2(caterbean.getGoods_iamge_list()) ;
            holder.sale_gridview.setAdapter(shoppingadapter);
        }
        Button btn= holder.btn_kuan;
        btn.setText("完成配送");

        // The lambda captures the final position, and mItemOnClickListener is read at click time,
        // so a listener set after the rows are drawn still receives the clicks.
        btn.setOnClickListener(v -> mItemOnClickListener.itemOnClickListener(v, position));

        // Appending "" turns each value into a String before setText.
        holder.text_ys_money.setText(caterbean.getOrder_money()+"");
        holder.text_get_money.setText(caterbean.getAlready_amount()+"");
        holder.text_amount.setText(caterbean.getQiankuan()+"");
        return convertView;
    }
    /**
     * Shared by both adapters: the order rows fill the text, button and grid fields, and the
     * thumbnail cells use only shop_img.
     */
    private class ViewHolder{
        TextView tv_order_time,order_time,goods_num,text_ys_money,text_get_money,text_amount,tv_all_money;
        TextView textDeliveryFee;
       Button btn_kuan;
        GridView sale_gridview;
        ImageView shop_img;
    }
    /**
     * Adapter for one order's thumbnail grid, with one cell per image entry; getItem returns the
     * entry and getItemId returns its position.
     */
    class shoppingadapter2 extends BaseAdapter{
       /**
        * Overwritten on each getView call with the holder of the cell being bound.
        */
       ViewHolder holders;
        private List<RouteDetailBean.DataBean.OrderListBean.GoodsIamgeListBean> list;
        private RouteDetailBean.DataBean.OrderListBean.GoodsIamgeListBean listDetailBean;
        public shoppingadapter2(List<RouteDetailBean.DataBean.OrderListBean.GoodsIamgeListBean> list){
            this.list=list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if(convertView==null){
                holders=new ViewHolder();
                convertView=LayoutInflater.from(context).inflate(R.layout.settle_grid_ment,null);

                holders.shop_img=convertView.findViewById(R.id.shop_img);
                convertView.setTag(holders);

            }else {
                holders= (ViewHolder) convertView.getTag();

            }
            // The image is loaded for the current position on every bind.
            listDetailBean=list.get(position);
            String goods_img=listDetailBean.getGoods_img();
            Glide.with(context).load(StringUtils.handledImgUrl(goods_img)).placeholder(R.drawable.ps_image_placeholder).into(holders.shop_img);

            return convertView;
        }
    }

    //item的点击事件
    public interface ItemOnClickListener {
        void itemOnClickListener(View v, int Postion);
    }

    /**
     * 定义点击事件
     *
     * @param itemOnClickListener list的item点击事件
     */
    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }

}
