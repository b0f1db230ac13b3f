/*
 * Lists the receipts of a car-sale bill in the same collection-row layout that OrderMessageAdapter
 * uses.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleListDetailBean;

/**
 * Receipts of a car-sale bill: time, who took it and the amount.
 */
public class SaleCollectionAdapter extends TextRowAdapter<CarSaleListDetailBean.DataBean.ReceiptListBean> {

    public SaleCollectionAdapter(Context context, List<CarSaleListDetailBean.DataBean.ReceiptListBean> list) {
        super(context, list, R.layout.item_collection_list, R.id.text_receipt_time, R.id.text_receipt_person, R.id.text_receipt_money);
    }

    @Override
    protected String[] texts(CarSaleListDetailBean.DataBean.ReceiptListBean item, int position) {
        // A null time or staffer name shows blank, because TextRowAdapter turns null into "". The
        // amount gets the ￥ sign.
        return new String[]{item.getReceipt_time(), item.getStaffer_name(), "￥" + item.getReceipt_amt()};
    }
}
