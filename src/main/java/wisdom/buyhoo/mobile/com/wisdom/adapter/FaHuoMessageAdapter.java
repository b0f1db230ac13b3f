/*
 * Lists shipment depots, one row per depot, each showing the depot name, a goods count and a
 * nested ListView of that depot's goods. The outer getView fills a row, sizes the nested list and
 * gives it a new inner adapter built on the depot's goods list. The inner adapter then fills one
 * goods row per entry with name, spec, quantity and price. Both adapters inflate their own layouts
 * but share one ViewHolder class, each using its own subset of fields. Each also keeps the holder
 * of the row it bound last in a field.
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
import wisdom.buyhoo.mobile.com.wisdom.bean.FaHuoMessageBean;

public class FaHuoMessageAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, not copied, and getCount follows its current size.
     */
    private List<FaHuoMessageBean.DataBean.DepotListBean> list;
    private Context context;
    private ViewHolder holder;
    FaHuoMessageBean.DataBean.DepotListBean caterbean;
    List<FaHuoMessageBean.DataBean.DepotListBean.GoodsListBean> goodsListBeans = new ArrayList<>();

    public FaHuoMessageAdapter(Context context, List<FaHuoMessageBean.DataBean.DepotListBean> list) {
        this.list = list;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.e("TAG", position + "position");
        // Views are inflated and looked up only for a new row; a recycled convertView already
        // carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cludydetail_list, null);
            holder.detail_house_name = convertView.findViewById(R.id.detail_house_name);
            holder.detail_goods = convertView.findViewById(R.id.detail_goods);
            holder.list_goods = convertView.findViewById(R.id.list_goods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        caterbean = list.get(position);
        holder.detail_house_name.setText(caterbean.getDepot_name());
        holder.detail_goods.setText("共" + caterbean.getGoods_count() + "件");
        // goodsListBeans is replaced by the current depot's list on each call, so after a pass it
        // holds the goods of the last depot bound.
        goodsListBeans = caterbean.getGoods_list();
        // The cast assumes list_goods sits inside a LinearLayout in item_cludydetail_list; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.list_goods.getLayoutParams();
        // The height is fixed at 120 pixels per goods entry, so it grows with the goods count. For
        // example, 3 goods give 360 pixels, and an empty goods list gives height 0.
        layoutParams.height = goodsListBeans.size() * 120;
        holder.list_goods.setLayoutParams(layoutParams);
        // A new inner adapter is built every time the row is bound, so even a recycled view's
        // nested list shows the goods of the depot now in that row.
        shoppingadapter adapter = new shoppingadapter(goodsListBeans);
        holder.list_goods.setAdapter(adapter);
        notifyDataSetChanged();
        return convertView;
    }


    /**
     * Outer rows fill only the first three fields and goods rows only the last four; the other
     * fields stay null in each case.
     */
    private class ViewHolder {
        TextView detail_house_name;
        TextView detail_goods;
        ListView list_goods;
        TextView goods_name;
        TextView text_guige;
        TextView goods_count;
        TextView goods_price;

    }

    /**
     * Adapter for one depot's goods; it uses the enclosing adapter's context to inflate its rows.
     */
    class shoppingadapter extends BaseAdapter {
        private List<FaHuoMessageBean.DataBean.DepotListBean.GoodsListBean> list;
        private String name;
        ViewHolder holders;
        FaHuoMessageBean.DataBean.DepotListBean.GoodsListBean goodsListBean;

        public shoppingadapter(List<FaHuoMessageBean.DataBean.DepotListBean.GoodsListBean> list) {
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
            // Positions double as ids, so an id changes whenever entries before it are added or
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holders = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cludy_goods_list, null);
                holders.goods_name = convertView.findViewById(R.id.goods_name);
                holders.text_guige = convertView.findViewById(R.id.text_guige);
                holders.goods_count = convertView.findViewById(R.id.goods_count);
                holders.goods_price = convertView.findViewById(R.id.goods_price);
                convertView.setTag(holders);
            } else {
                holders = (ViewHolder) convertView.getTag();
            }
            goodsListBean = list.get(position);
            holders.goods_name.setText(goodsListBean.getGoods_name());
            holders.text_guige.setText("规格:" + goodsListBean.getSpec_name());
            holders.goods_count.setText(goodsListBean.getGoods_count());
            holders.goods_price.setText(goodsListBean.getFact_price());
            return convertView;
        }
    }
}
