/*
 * Binds arrears rows into item_arrears, showing either staff debt or customer debt for each entry
 * depending on the type the caller sets. setType and setOnItemClickListener should be called
 * before rows bind, because onBindItemHolder reads both on every bind.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.ArrearsData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class ArrearsAdapter extends BaseAdapter<ArrearsData.DataBean> {


    private OnItemClickListener onItemClickListener;
    /**
     * A value of 1 selects the staff fields; any other value, including the default 0, selects the
     * customer fields and shows the address line.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ArrearsAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        // The click callback passes the bound position; if no listener is set at bind time, the
        // row gets no click handler.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener((View v) ->
                    onItemClickListener.onItemClick(v, position));
        }
        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemMoney = holder.getView(R.id.tvItemMoney);
        TextView tvItemMobile = holder.getView(R.id.tvItemMobile);
        TextView tvItemAddress = holder.getView(R.id.tvItemAddress);
        if (type == 1) {
            tvItemName.setText(mDataList.get(position).getStaffer_name());
            tvItemMoney.setText("欠款 ¥" + DFUtils.getNum2(mDataList.get(position).getStaffer_qiankuan()));
            tvItemMobile.setText("电话：" + mDataList.get(position).getStaffer_phone());
            // Staff rows have no address, so the line is hidden. The customer branch shows it
            // again because a recycled view may still be GONE.
            tvItemAddress.setVisibility(View.GONE);
        } else {
            tvItemName.setText(mDataList.get(position).getCustomer_name());
            tvItemMoney.setText("欠款 ¥" + DFUtils.getNum2(mDataList.get(position).getQiankuan_money()));
            tvItemMobile.setText("电话：" + mDataList.get(position).getCollect_phone());
            tvItemAddress.setVisibility(View.VISIBLE);
            tvItemAddress.setText(mDataList.get(position).getCollect_address());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_arrears;
    }
}
