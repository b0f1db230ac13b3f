package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleListDetailBean;

/**
 * Receipts of a car-sale bill: time, who took it and the amount.
 */
public class SaleCollectionAdapter extends BaseAdapter {
    private final Context context;
    private final List<CarSaleListDetailBean.DataBean.ReceiptListBean> list;

    public SaleCollectionAdapter(Context context, List<CarSaleListDetailBean.DataBean.ReceiptListBean> list) {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collection_list, parent, false);
        }
        CarSaleListDetailBean.DataBean.ReceiptListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.text_receipt_time)).setText(bean.getReceipt_time());
        ((TextView) convertView.findViewById(R.id.text_receipt_person)).setText(bean.getStaffer_name());
        ((TextView) convertView.findViewById(R.id.text_receipt_money)).setText("￥" + bean.getReceipt_amt());
        return convertView;
    }
}
