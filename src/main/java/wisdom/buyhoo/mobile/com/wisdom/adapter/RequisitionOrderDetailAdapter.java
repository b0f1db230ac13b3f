/*
 * Maps transfer-order goods to rows showing the ordered count and the count taken out of stock.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.bean.RequisitionDetailBean;

/**
 * Goods of a transfer order: ordered count and count taken out of stock.
 */
public class RequisitionOrderDetailAdapter extends GoodsRowAdapter<RequisitionDetailBean.DataBean.GoodListBean> {

    public RequisitionOrderDetailAdapter(Context context, List<RequisitionDetailBean.DataBean.GoodListBean> list) {
        super(context, list);
    }

    @Override
    protected String[] texts(RequisitionDetailBean.DataBean.GoodListBean item) {
        // A null unit becomes "", so both counts share one unit text.
        String unit = item.getGood_unit() == null ? "" : item.getGood_unit();
        // With count 5, stock 3 and a null unit, the last two slots read "x5" and "出库3".
        return new String[]{item.getGoods_name(), spec(item.getSpec_name()),
                "x" + item.getGood_count() + unit, "出库" + item.getStock_count() + unit};
    }
}
