/*
 * Binds each logistics run into a row with its code, status label, date, staff name, order count
 * and customer count. A deliver button is shown only for statuses 0 and 1. Row clicks and
 * deliver-button clicks both go to one MyListener, which the screen supplies through setListener
 * before data is bound.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsListData;

public class LogisticsAdapter extends BaseAdapter<LogisticsListData.DataBean.LogisticsListBean> {
    public LogisticsAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Single callback target for both clickable areas; while it is null, rows are bound without
     * any click handlers.
     */
    private MyListener listener;

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView tvItemCode = holder.getView(R.id.tvItemCode);
        TextView tvItemStatus = holder.getView(R.id.tvItemStatus);
        TextView tvItemDate = holder.getView(R.id.tvItemDate);
        TextView tvItemStaff = holder.getView(R.id.tvItemStaff);
        TextView tvItemOrder_count = holder.getView(R.id.tvItemOrder_count);
        TextView tvItemCustomer_count = holder.getView(R.id.tvItemCustomer_count);
        TextView tvItemDeliver = holder.getView(R.id.tvItemDeliver);

        tvItemCode.setText(mDataList.get(position).getLogisticsCode());
        // Statuses 0 and 1 share one colour and both keep the deliver button visible, and 2 greys
        // the label and hides the button. Any other value clears the label and hides the button
        // but leaves the previous text colour in place.
        switch (mDataList.get(position).getLogisticsStatus()) {
            case 0:         //待配送
                tvItemStatus.setText("待配送");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff5d5b));
                tvItemDeliver.setVisibility(View.VISIBLE);
                break;
            case 1:         //配送中
                tvItemStatus.setText("配送中");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff5d5b));
                tvItemDeliver.setVisibility(View.VISIBLE);
                break;
            case 2:         //已完成
                tvItemStatus.setText("已完成");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_999));
                tvItemDeliver.setVisibility(View.GONE);
                break;
            default:
                tvItemStatus.setText("");
                tvItemDeliver.setVisibility(View.GONE);
                break;
        }

        tvItemDate.setText(mDataList.get(position).getLogisticsDatetime());
        tvItemStaff.setText("配送员：" + mDataList.get(position).getStafferName());
        tvItemOrder_count.setText("订单数量：" + mDataList.get(position).getOrderCount());
        tvItemCustomer_count.setText("客户数量：" + mDataList.get(position).getCustomerCount());
        if (listener != null) {
            // Both handlers pass the bind-time position. A row bound while the listener was null
            // keeps no handlers until it is bound again.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
            tvItemDeliver.setOnClickListener(v -> listener.onDeliverClick(v, position));
        }
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_logistics;
    }

    /**
     * Callbacks for a whole-row tap and a deliver-button tap, each given the tapped view and the
     * adapter position.
     */
    public interface MyListener {
        void onItemClick(View view, int position);

        void onDeliverClick(View view, int position);
    }
}
