/*
 * Maps one vehicle's stock lines to the four texts of a GoodsRowAdapter row.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.bean.VehicleDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

/**
 * Stock of one vehicle: goods, count and amount.
 */
public class VehicleGoodsMessageAdapter extends GoodsRowAdapter<VehicleDetailBean.DataBean> {

    public VehicleGoodsMessageAdapter(Context context, List<VehicleDetailBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String[] texts(VehicleDetailBean.DataBean item) {
        return new String[]{item.getGoods_name(), spec(item.getSpec_name()),
                "x" + item.getGood_count() + (item.getGood_unit() == null ? "" : item.getGood_unit()),
                "￥" + DFUtils.getNum2(item.getGoods_amt())};
    }
}
