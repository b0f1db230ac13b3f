/*
 * Lists the payments of a completed order in the shared collection-row layout.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CompleteDetailBean;

/**
 * Payments received for a completed order, numbered in the order they came.
 */
public class OrderMessageAdapter extends TextRowAdapter<CompleteDetailBean.DataBean.PayListBean> {

    public OrderMessageAdapter(Context context, List<CompleteDetailBean.DataBean.PayListBean> list) {
        super(context, list, R.layout.item_collection_list, R.id.text_receipt_time, R.id.text_receipt_person, R.id.text_receipt_money);
    }

    @Override
    protected String[] texts(CompleteDetailBean.DataBean.PayListBean item, int position) {
        // The label is built from the position: position 0 gives "第1笔收款". The person slot is set
        // to "" so that column stays blank.
        return new String[]{"第" + (position + 1) + "笔收款", "", "￥" + item.getAlready_amount()};
    }
}
