/*
 * Binds a repayment record row. It shows payer and time, a status label with a colour chosen by
 * status code, the total amount prefixed with "¥", and the remark (or "无" when there is none).
 * Only taps on the whole row are forwarded to the listener, with the bound position.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.CustomPayListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class CustomRepaymentAdapter extends BaseAdapter<CustomPayListData.RowsBean> {

    private MyListener listener;

    public CustomRepaymentAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindItemHolder(ViewHolder noholder, final int position) {
        TextView tvItemUser = (TextView) noholder.getView(R.id.tvItemUser);
        TextView tvItemStatus = (TextView) noholder.getView(R.id.tvItemStatus);
        TextView tvItemMoney = (TextView) noholder.getView(R.id.tvItemMoney);
        TextView tvItemRemarks = (TextView) noholder.getView(R.id.tvItemRemarks);

        // There are four cases. With payer "Wang" and time "2020", the row shows "Wang 2020". With
        // only one of them, it shows that one alone. With neither, it sets "" so a recycled row
        // does not keep old text.
        if (TextUtils.isEmpty(mDataList.get(position).getPayUser())) {
            if (TextUtils.isEmpty(mDataList.get(position).getPayDatetime())) {
                tvItemUser.setText("");
            } else {
                tvItemUser.setText(mDataList.get(position).getPayDatetime());
            }
        } else {
            if (TextUtils.isEmpty(mDataList.get(position).getPayDatetime())) {
                tvItemUser.setText(mDataList.get(position).getPayUser());
            } else {
                tvItemUser.setText(mDataList.get(position).getPayUser() + " " + mDataList.get(position).getPayDatetime());
            }
        }

        // Codes 0 and 1 are red, 2 and 3 orange, and 4 and 5 grey, each with a fixed label. Any
        // other code shows the server's statusName in red; a null statusName leaves the view
        // empty.
        switch (mDataList.get(position).getStatus()) {
            case 0:
                //待提交
                tvItemStatus.setText("待提交");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 1:
                //待收货
                tvItemStatus.setText("待收货");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 2:
                //待付款
                tvItemStatus.setText("待付款");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                break;
            case 3:
                //待确认
                tvItemStatus.setText("待确认");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                break;
            case 4:
                //已完成
                tvItemStatus.setText("已完成");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_999));
                break;
            case 5:
                //已作废
                tvItemStatus.setText("已作废");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_999));
                break;
            default:
                tvItemStatus.setText(mDataList.get(position).getStatusName());
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
        }

        // The total is formatted by getNum2 and prefixed with the yuan sign.
        tvItemMoney.setText("¥" + DFUtils.getNum2(mDataList.get(position).getTotalMoney()));

        // Empty or null remarks show "无" so the field never looks blank.
        if (TextUtils.isEmpty(mDataList.get(position).getPayRemark())) {
            tvItemRemarks.setText("无");
        } else {
            tvItemRemarks.setText(mDataList.get(position).getPayRemark());
        }

        // Without a listener, rows get no click handler.
        if (listener == null) return;
        noholder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the clicked view and the row index in mDataList.
     */
    public interface MyListener {
        void onItemClick(View view, int position);
        void onLookClick(View view, int position);
    }

    public int getLayoutId() {
        return R.layout.item_custom_repayment;
    }

}
