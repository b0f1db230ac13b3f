/*
 * Binds debt order rows into item_arrears_order in one of two layouts chosen by type. With type 1,
 * each row shows the customer name, the outstanding not_money, the completion time, the order
 * code, and the paid and order amounts. With any other type, it shows the collect name and
 * qiankuan_money, and the order status and order_type decide the time text, which amount appears
 * as receivable, and whether the paid line and receivable label are visible. In both branches a
 * debt that is not positive is replaced by the finished label instead of an amount.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.ArrearsOrderData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class ArrearsOrderAdapter extends BaseAdapter<ArrearsOrderData> {

    private OnItemClickListener onItemClickListener;
    /**
     * A value of 1 picks the first layout; every other value, including the unset 0, picks the
     * second.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ArrearsOrderAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener((View v) ->
                    onItemClickListener.onItemClick(v, position));
        }
        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemMoney = holder.getView(R.id.tvItemMoney);
        TextView tvItemTime = holder.getView(R.id.tvItemTime);
        TextView tvItemNo = holder.getView(R.id.tvItemNo);
        TextView tvItemCount = holder.getView(R.id.tvItemCount);
        TextView tvItemHe = holder.getView(R.id.tvItemHe);
        TextView tvItemReceivablesName = holder.getView(R.id.tvItemReceivablesName);
        TextView tvItemReceivables = holder.getView(R.id.tvItemReceivables);
        LinearLayout linItemHe = holder.getView(R.id.linItemHe);

        if (type == 1) {
            tvItemName.setText(mDataList.get(position).getCustomer_name());
            // Only a strictly positive balance is shown as debt; zero or a negative value shows
            // the finished label, so a zero amount never appears after the debt prefix.
            if (mDataList.get(position).getNot_money() > 0.0) {
                tvItemMoney.setText("欠款 ¥" + DFUtils.getNum2(mDataList.get(position).getNot_money()));
            } else {
                tvItemMoney.setText("已完成");
            }
            // The staffer name goes between the date and the suffix only when it is present; a row
            // without one shows the date followed directly by the suffix.
            if (TextUtils.isEmpty(mDataList.get(position).getStaffer_name())) {
                tvItemTime.setText(mDataList.get(position).getCreate_date() +
                        "完成");
            } else {
                tvItemTime.setText(mDataList.get(position).getCreate_date() +
                        mDataList.get(position).getStaffer_name() +
                        "完成");
            }
            tvItemNo.setText("单据编号:" + mDataList.get(position).getOrder_code());
            tvItemHe.setText(DFUtils.getNum2(mDataList.get(position).getAlready_money()));
            tvItemReceivables.setText(DFUtils.getNum2(mDataList.get(position).getOrder_money()));
        } else {
            tvItemName.setText(mDataList.get(position).getCollect_name());
            if (mDataList.get(position).getQiankuan_money() > 0.0) {
                tvItemMoney.setText("欠款 ¥" + DFUtils.getNum2(mDataList.get(position).getQiankuan_money()));
            } else {
                tvItemMoney.setText("已完成");
            }
            // Status 1 or 2 takes the not-delivered text: the paid line is forced to 0.00 and the
            // full order amount is shown as receivable, with both lines made visible.
            if (mDataList.get(position).getOrder_status() == 1 || mDataList.get(position).getOrder_status() == 2) {
                tvItemTime.setText(mDataList.get(position).getCreate_date() +
                        "暂未配送");
                tvItemHe.setText("0.00");
                tvItemReceivables.setText(DFUtils.getNum2(mDataList.get(position).getOrder_money()));
                linItemHe.setVisibility(View.VISIBLE);
                tvItemReceivablesName.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(mDataList.get(position).getStaffer_name())) {
                    tvItemTime.setText(mDataList.get(position).getCreate_date() +
                            "配送");
                } else {
                    tvItemTime.setText(mDataList.get(position).getCreate_date() +
                            mDataList.get(position).getStaffer_name() +
                            "配送");
                }
                // An empty order_type keeps the full receivable/paid pair visible. Any non-empty
                // order_type hides the paid line and the receivable label and shows a single
                // amount instead.
                if (TextUtils.isEmpty(mDataList.get(position).getOrder_type())) {
                    tvItemReceivables.setText(DFUtils.getNum2(mDataList.get(position).getOrder_money()));
                    tvItemHe.setText(DFUtils.getNum2(mDataList.get(position).getAlready_money()));
                    linItemHe.setVisibility(View.VISIBLE);
                    tvItemReceivablesName.setVisibility(View.VISIBLE);
                } else {
                    // When already_money is exactly 0.0, the amount falls back to already_amount.
                    // For example, already_money 0 with already_amount 12.5 shows 12.5, while
                    // already_money 8 shows 8.
                    if (mDataList.get(position).getAlready_money() == 0.0) {
                        tvItemReceivables.setText(DFUtils.getNum2(mDataList.get(position).getAlready_amount()));
                    } else {
                        tvItemReceivables.setText(DFUtils.getNum2(mDataList.get(position).getAlready_money()));
                    }
                    // Visibility is set in both branches here because a recycled row may arrive in
                    // the other state.
                    linItemHe.setVisibility(View.GONE);
                    tvItemReceivablesName.setVisibility(View.GONE);
                }
            }
            tvItemNo.setText("单据编号：" + mDataList.get(position).getOrder_code());
            tvItemCount.setText("商品数量：" + DFUtils.getNum4(mDataList.get(position).getNum_all()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_arrears_order;
    }
}
