/*
 * Maps each goods line of a return order to the four texts of a GoodsRowAdapter row.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.bean.ListOfReturnDetailBean;

/**
 * Goods of a return order.
 */
public class ListOfReturnDetailAdapter extends GoodsRowAdapter<ListOfReturnDetailBean.DataBean.GoodsDetailBean> {

    public ListOfReturnDetailAdapter(Context context, List<ListOfReturnDetailBean.DataBean.GoodsDetailBean> list) {
        super(context, list);
    }

    @Override
    protected String[] texts(ListOfReturnDetailBean.DataBean.GoodsDetailBean item) {
        // Unlike the sale adapters, the price shown here is goods_price, and no unit follows the
        // count.
        return new String[]{item.getGoods_name(), spec(item.getSpec_name()),
                "x" + item.getGoods_count(), "￥" + item.getGoods_price()};
    }
}
