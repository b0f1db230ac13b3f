/*
 * Shows order rows from GouXListData.RowsBean with customer, bill number, creation time, item-kind
 * count and a status label. The status code sets the label text and colour, and decides whether
 * the payment row is shown. Each row nests a horizontal SupplierOrderListGoodsAdapter of goods
 * thumbnails, and taps on those thumbnails are reported as taps on the whole order. MyListener
 * gets order clicks and payment-button clicks by outer position.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GouXListData;

public class SupplierOrderAdapter extends BaseAdapter<GouXListData.RowsBean> {

    /**
     * The nested thumbnail lambdas read this field at click time. The outer row and payment
     * handlers are attached only if it is already set during bind.
     */
    private MyListener listener;

    public SupplierOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_supplier;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);
        TextView tvItemStatus = (TextView) holder.getView(R.id.tvItemStatus);
        TextView tvItemNo = (TextView) holder.getView(R.id.tvItemNo);
        TextView tvItemTime = (TextView) holder.getView(R.id.tvItemTime);
        RecyclerView rvItemGoods = (RecyclerView) holder.getView(R.id.rvItemGoods);
        TextView tvItemCount = (TextView) holder.getView(R.id.tvItemCount);
        LinearLayout linItemPayment = (LinearLayout) holder.getView(R.id.linItemPayment);
        TextView tvItemPayment = (TextView) holder.getView(R.id.tvItemPayment);

        tvItemName.setText(mDataList.get(position).getCustomerName());
        tvItemNo.setText(mDataList.get(position).getBillNo());
        tvItemTime.setText(mDataList.get(position).getCreateTime());
        // The number of goods kinds is wrapped in "共…种", so a count of 3 shows "共3种".
        tvItemCount.setText("共" + mDataList.get(position).getCategoryCount() + "种");


        // Codes 0 through 5 map to fixed labels. Codes 0 and 1 are red, 2 and 3 orange, and 4 and
        // 5 grey. Only 3 (待确认) and 4 (已完成) show the payment row. Any other code falls back to the
        // server's status name in red, with payment hidden.
        switch (mDataList.get(position).getStatus()) {
            case 0://待提交
                tvItemStatus.setText("待提交");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                linItemPayment.setVisibility(View.GONE);
                break;
            case 1://待收货
                tvItemStatus.setText("待收货");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                linItemPayment.setVisibility(View.GONE);
                break;
            case 2://待付款
                tvItemStatus.setText("待付款");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                linItemPayment.setVisibility(View.GONE);
                break;
            case 3://待确认
                tvItemStatus.setText("待确认");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                linItemPayment.setVisibility(View.VISIBLE);
                break;
            case 4://已完成
                tvItemStatus.setText("已完成");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_999));
                linItemPayment.setVisibility(View.VISIBLE);
                break;
            case 5://已作废
                tvItemStatus.setText("已作废");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_999));
                linItemPayment.setVisibility(View.GONE);
                break;
            default:
                tvItemStatus.setText(mDataList.get(position).getStatusName());
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                linItemPayment.setVisibility(View.GONE);
        }

        //图片
        if (mDataList.get(position).getBillDetailList() == null) {
            rvItemGoods.setVisibility(View.GONE);
        } else {
            if (mDataList.get(position).getBillDetailList().size() > 0) {
                rvItemGoods.setVisibility(View.VISIBLE);
                // A fresh horizontal layout manager and nested adapter are built on every bind.
                // This means a recycled row never shows another order's goods.
                rvItemGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                SupplierOrderListGoodsAdapter adapter = new SupplierOrderListGoodsAdapter(mContext);
                rvItemGoods.setAdapter(adapter);
                adapter.setDataList(mDataList.get(position).getBillDetailList());
                // The inner position pos is ignored. A tap on any thumbnail reports the outer
                // order position, just as a tap on the row itself does.
                adapter.setOnItemClickListener((view, pos) -> {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                });
            } else {
                rvItemGoods.setVisibility(View.GONE);
            }
        }

        // The row and payment handlers need a listener to be present at bind time. Unlike the
        // nested thumbnails, these do not check again at click time.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));

            // The handler is attached for every status, but the payment row can be tapped only
            // when it is visible, which is for statuses 3 and 4.
            tvItemPayment.setOnClickListener(v -> listener.onPaymentClick(v, position));
        }
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {

        void onPaymentClick(View view, int position);

        void onItemClick(View view, int position);
    }
}
