/*
 * Binds refund record rows with shop name, basket count, creation time and a refund status label.
 * Row taps are forwarded with their position to an optional OnItemClickListener.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.BasketRecordData;

public class BasketRecordAdapter extends BaseAdapter<BasketRecordData.BucketListBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BasketRecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_basket_record;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The listener is attached only when it was set before binding, and it captures this
        // bind's position.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
        TextView tvName = (TextView) holder.getView(R.id.tvItemName),
                tvCount = (TextView) holder.getView(R.id.tvItemCount),
                tvTime = (TextView) holder.getView(R.id.tvItemTime),
                tvStatus = (TextView) holder.getView(R.id.tvItemStatus);

        tvName.setText(mDataList.get(position).getShopName());
        // The count gets a baskets suffix: 3 becomes 3个筐.
        tvCount.setText(mDataList.get(position).getBucketAmountTotal() + "个筐");
        tvTime.setText(mDataList.get(position).getCreateTime());
        // Status 1 shows a pending-review label in red and status 2 a refunded label in grey. Any
        // other value clears the text, so a recycled row does not keep a stale label.
        switch (mDataList.get(position).getRefundStatus()) {
            case 1:
                tvStatus.setText("待审核");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff3533));
                break;
            case 2:
                tvStatus.setText("已退款");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999));
                break;
            default:
                tvStatus.setText("");
        }
    }
}
