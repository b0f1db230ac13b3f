/*
 * Maps each goods line of a completed order to the four texts of a GoodsRowAdapter row.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.bean.CompleteDetailBean;

/**
 * Goods of a completed order.
 */
public class GoodsMessageAdapter extends GoodsRowAdapter<CompleteDetailBean.DataBean.GoodsListBean> {

    public GoodsMessageAdapter(Context context, List<CompleteDetailBean.DataBean.GoodsListBean> list) {
        super(context, list);
    }

    @Override
    protected String[] texts(CompleteDetailBean.DataBean.GoodsListBean item) {
        // The price slot shows fact_price. The unit follows the count unless it is null, so count
        // 4 with unit null shows "x4".
        return new String[]{item.getGoods_name(), spec(item.getSpec_name()),
                "x" + item.getGoods_count() + (item.getGoods_unit() == null ? "" : item.getGoods_unit()),
                "￥" + item.getFact_price()};
    }
}
