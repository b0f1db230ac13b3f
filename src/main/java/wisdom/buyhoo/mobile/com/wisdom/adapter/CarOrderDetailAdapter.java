/*
 * Maps each goods bean of a pickup order to the name, spec, count-with-unit and amount texts of a
 * GoodsRowAdapter row.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleOrderDetailBean;

/**
 * Goods of a pickup order.
 */
public class CarOrderDetailAdapter extends GoodsRowAdapter<CarSaleOrderDetailBean.DataBean.GoodsBean> {

    public CarOrderDetailAdapter(Context context, List<CarSaleOrderDetailBean.DataBean.GoodsBean> list) {
        super(context, list);
    }

    @Override
    protected String[] texts(CarSaleOrderDetailBean.DataBean.GoodsBean item) {
        // A null unit is left off, so count 2 shows "x2". A null sale_amt leaves the price blank
        // instead of showing "￥null".
        return new String[]{item.getGoods_name(), spec(item.getSpec_name()),
                "x" + item.getGood_count() + (item.getGood_unit() == null ? "" : item.getGood_unit()),
                item.getSale_amt() == null ? "" : "￥" + item.getSale_amt()};
    }
}
