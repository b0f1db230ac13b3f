/*
 * Shows a list of orders, one row per OrderCloudData, for the self-delivery flow. Each row shows
 * the receiver name, the order time, the order code, the item count and the amount. Taps on the
 * row and on its deliver view go out through MyListener.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.OrderCloudData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class OrderDeliverySelfAdapter extends BaseAdapter<OrderCloudData> {
    /**
     * Read at bind time only. Rows bound before it is set get no click handlers until they are
     * bound again.
     */
    private MyListener listener;

    public OrderDeliverySelfAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_order_delivery_self;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvShopName = holder.getView(R.id.tvItemShopName);
        // This view gets no text here. Its content comes from the layout, and this code only gives
        // it a click handler.
        TextView tvDeliver = holder.getView(R.id.tvItemDeliver);
        TextView tvTime = holder.getView(R.id.tvItemTime);
        TextView tvNo = holder.getView(R.id.tvItemNo);
        TextView tvCount = holder.getView(R.id.tvItemCount);
        TextView tvMoney = holder.getView(R.id.tvItemMoney);

        tvShopName.setText(mDataList.get(position).getCollect_name());
        tvTime.setText(mDataList.get(position).getCreate_date() + "下单");
        tvNo.setText("订单编号：" + mDataList.get(position).getOrder_code());
        tvCount.setText("商品数量：" + DFUtils.getNum(mDataList.get(position).getNum_all()));
        tvMoney.setText(DFUtils.getNum2(mDataList.get(position).getOrder_money()));

        // The captured position is the one passed to this bind. onDeliveryClick fires only for
        // taps on the deliver view, and onItemClick for the rest of the row.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
            tvDeliver.setOnClickListener(v -> listener.onDeliveryClick(v, position));
        }
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onItemClick(View v, int position);

        void onDeliveryClick(View v, int position);
    }
}
