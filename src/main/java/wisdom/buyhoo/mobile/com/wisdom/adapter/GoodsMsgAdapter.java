/*
 * Maps each goods line of a delivery stop's order to the four row texts.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.bean.GoodsBean;

/**
 * Goods of one order of a delivery stop.
 */
public class GoodsMsgAdapter extends GoodsRowAdapter<GoodsBean.DataBean> {

    public GoodsMsgAdapter(Context context, List<GoodsBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String[] texts(GoodsBean.DataBean item) {
        // No unit is added here: count 4 shows "x4". The price comes from fact_price.
        return new String[]{item.getGoods_name(), spec(item.getSpec_name()),
                "x" + item.getGoods_count(), "￥" + item.getFact_price()};
    }
}
