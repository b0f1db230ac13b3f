/*
 * Binds one customer row: name, address, contact with phone, binding status, total order count and
 * unpaid amount (formatted by DFUtils.getNum2). Taps on the row and on the service icon are
 * forwarded to MyListener with the bound position.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.CustomData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class CustomAdapter extends BaseAdapter<CustomData> {

    private MyListener listener;

    public CustomAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindItemHolder(ViewHolder noholder, final int position) {
        TextView tvItemName = (TextView) noholder.getView(R.id.tvItemName);
        ImageView ivItemKefu = (ImageView) noholder.getView(R.id.ivItemKefu);
        TextView tvItemAddress = (TextView) noholder.getView(R.id.tvItemAddress);
        TextView tvItemUser = (TextView) noholder.getView(R.id.tvItemUser);
        TextView tvItemStatus = (TextView) noholder.getView(R.id.tvItemStatus);
        TextView tvItemOrder = (TextView) noholder.getView(R.id.tvItemOrder);
        TextView tvItemMoney = (TextView) noholder.getView(R.id.tvItemMoney);

        tvItemName.setText(mDataList.get(position).getCustomerName());
        tvItemAddress.setText(mDataList.get(position).getAddress());
        // Contact and phone are joined by a single space, for example "Li 13800000000".
        tvItemUser.setText(mDataList.get(position).getContacts() + " " + mDataList.get(position).getContactMobile());

        // Only auditStatus 1 counts as bound (red). Every other value shows unbound in grey. Both
        // branches set the text and the colour because recycled rows keep old values.
        if (mDataList.get(position).getAuditStatus() == 1){
            tvItemStatus.setText("已绑定");
            tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvItemStatus.setText("未绑定");
            tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_666));
        }

        tvItemOrder.setText("总订单：" + mDataList.get(position).getOrderCount());
        tvItemMoney.setText("总欠款：" + DFUtils.getNum2(mDataList.get(position).getUnpaidMoney()));

        // With no listener set, no click handlers are attached. A listener set later reaches only
        // rows bound after that.
        if (listener == null) return;
        noholder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
        ivItemKefu.setOnClickListener(v -> listener.onKefuClick(v, position));
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    /**
     * position is the index in mDataList captured at bind time.
     */
    public interface MyListener {
        void onItemClick(View view, int position);
        void onKefuClick(View view, int position);
    }

    public int getLayoutId() {
        return R.layout.item_custom;
    }

}
