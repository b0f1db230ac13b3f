package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CompleteDetailBean;

/**
 * Payments received for a completed order, numbered in the order they came.
 */
public class OrderMessageAdapter extends BaseAdapter {
    private final Context context;
    private final List<CompleteDetailBean.DataBean.PayListBean> list;

    public OrderMessageAdapter(Context context, List<CompleteDetailBean.DataBean.PayListBean> list) {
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
        ((TextView) convertView.findViewById(R.id.text_receipt_time)).setText("第" + (position + 1) + "笔收款");
        ((TextView) convertView.findViewById(R.id.text_receipt_person)).setText("");
        ((TextView) convertView.findViewById(R.id.text_receipt_money)).setText("￥" + list.get(position).getAlready_amount());
        return convertView;
    }
}
