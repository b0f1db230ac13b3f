/*
 * Shows the depots of an order detail, one row per depot, each with a header, its goods count and
 * a nested ListView of that depot's goods. getView builds a new shoppingadapter over the depot's
 * goods list and sets the nested list's height to 120 pixels per goods item so all of them fit in
 * the row. The inner adapter binds the name, spec, count with unit and price of each goods item,
 * and it reuses recycled views.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CludyDetailBean;

public class CludyOrderDetailAdapter extends BaseAdapter {

    private List<CludyDetailBean.DataBean.DepotListBean> list;
    /**
     * Reassigned to each depot's goods list as that depot is bound, so it holds the list of the
     * row bound last.
     */
    List<CludyDetailBean.DataBean.DepotListBean.GoodsListBean> goodsListBeans = new ArrayList<>();

    /**
     * Holds the depot bound last.
     */
    CludyDetailBean.DataBean.DepotListBean caterbean;//tab里存储数据的对象
    private ViewHolder holder;
    private Context context;


    public CludyOrderDetailAdapter(Context context, List<CludyDetailBean.DataBean.DepotListBean> list) {
        //初始化数据

        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Log.e("TAG", position + "position");

        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_cludydetail_list, null);
            holder.detail_house_name = (TextView) view.findViewById(R.id.detail_house_name);
            holder.detail_goods = (TextView) view.findViewById(R.id.detail_goods);
            holder.list_goods = (ListView) view.findViewById(R.id.list_goods);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        // Example: a null or empty depot name gives the header "商品清单:" with nothing after it, and
        // a name X gives "商品清单:(X)".
        String depot_name = "";
        caterbean = list.get(position);

        if (caterbean.getDepot_name() == null) {
            depot_name = "";
        } else {

            depot_name = caterbean.getDepot_name();
        }
        if (!depot_name.isEmpty()) {
            depot_name = "(" + depot_name + ")";
        }

        holder.detail_house_name.setText("商品清单:" + depot_name);
        holder.detail_goods.setText("共" + caterbean.getGoods_count() + "件");
        goodsListBeans = caterbean.getGoods_list();

        // The cast requires list_goods to sit in a LinearLayout in item_cludydetail_list. Height
        // is in pixels: three goods give 360 and an empty list gives 0.
        LinearLayout.LayoutParams LP = (LinearLayout.LayoutParams) holder.list_goods.getLayoutParams();
        LP.height = goodsListBeans.size() * 120;
        holder.list_goods.setLayoutParams(LP);
        // A new inner adapter is made on every bind, so the nested list shows the current depot's
        // goods even when the row view is recycled.
        shoppingadapter shoppingadapter = new shoppingadapter(goodsListBeans);
        holder.list_goods.setAdapter(shoppingadapter);

        notifyDataSetChanged();
        return view;
    }

    class shoppingadapter extends BaseAdapter {

        private String name;
        private List<CludyDetailBean.DataBean.DepotListBean.GoodsListBean> list;
        ViewHolder holders;
        CludyDetailBean.DataBean.DepotListBean.GoodsListBean goodsListBean;

        public shoppingadapter(List<CludyDetailBean.DataBean.DepotListBean.GoodsListBean> list) {
            this.list = list;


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

        /**
         * Text is bound on every call, whether the view is newly inflated or a reused convertView.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //判断HOlder是否为空
            if (convertView == null) {
                holders = new ViewHolder();
                //加载HOLDER得布局文件
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cludy_goods_list, null);
                //将ID转化成对象
                holders.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
                holders.text_guige = (TextView) convertView.findViewById(R.id.text_guige);
                holders.goods_count = (TextView) convertView.findViewById(R.id.goods_count);

                holders.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
                convertView.setTag(holders);

            } else {
                holders = (ViewHolder) convertView.getTag();
            }
            goodsListBean = list.get(position);
            holders.goods_name.setText(goodsListBean.getGoods_name());
            holders.text_guige.setText("规格:" + goodsListBean.getSpec_name());
            // The count and the unit are joined with no space between them.
            holders.goods_count.setText(goodsListBean.getGoods_count() + goodsListBean.getGoods_unit());
            holders.goods_price.setText(goodsListBean.getFact_price());

            return convertView;
        }
    }

    private class ViewHolder {
        TextView goods_name, text_guige, goods_price, goods_count;
        TextView detail_house_name, detail_goods;
        ListView list_goods;

    }
}
