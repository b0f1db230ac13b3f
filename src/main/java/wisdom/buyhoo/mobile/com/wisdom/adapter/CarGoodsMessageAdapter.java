/*
 * Turns each goods bean of a new order into the four texts of a GoodsRowAdapter row.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.bean.AddGoodsListBean;

/**
 * Goods chosen for a new order: name, count and line total.
 */
public class CarGoodsMessageAdapter extends GoodsRowAdapter<AddGoodsListBean.GoodsBean> {

    public CarGoodsMessageAdapter(Context context, List<AddGoodsListBean.GoodsBean> list) {
        super(context, list);
    }

    @Override
    protected String[] texts(AddGoodsListBean.GoodsBean item) {
        // The second slot, shown in the spec TextView, holds the unit price. A count of 3 shows as
        // "x3", and the line total gets the ￥ sign.
        return new String[]{item.getGoods_name(), "单价￥" + item.getGoods_money(),
                "x" + item.getGoods_count(), "￥" + item.getGoods_allmoney()};
    }
}
