/*
 * Lists packages by code and marks each as checked or unchecked from its driverConfirm flag; in
 * mode 1, checked packages also get a close icon. The full bind sets the code text, the status
 * views and the close-icon listener. The payload bind calls the base bind first and then redraws
 * only the status views with the same rules. type and the listener are read at bind time, so set
 * them before binding.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsGoodsData;

public class BusinessGoodsAdapter extends BaseAdapter<LogisticsGoodsData> {
    public BusinessGoodsAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Mode flag: only the value 1 lets checked rows show the close icon, and every other value
     * hides it.
     */
    private int type;
    private OnItemClickListener onItemClickListener;

    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);
        ImageView ivItemStatus = holder.getView(R.id.ivItemStatus);
        TextView tvItemStatus = holder.getView(R.id.tvItemStatus);
        ImageView ivItemClose = holder.getView(R.id.ivItemClose);

        // Only driverConfirm equal to 1 counts as checked; 0 or any other value falls to the
        // unchecked branch, which also hides the close icon.
        if (mDataList.get(position).getDriverConfirm() == 1) {  //已核
            ivItemStatus.setVisibility(View.VISIBLE);
            tvItemStatus.setText("已核");
            tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.blue));
            if (type == 1) {
                ivItemClose.setVisibility(View.VISIBLE);
            } else {
                ivItemClose.setVisibility(View.GONE);
            }
        } else {    //未核
            tvItemStatus.setText("未核");
            ivItemStatus.setVisibility(View.GONE);
            tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_666));
            ivItemClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView tvItemCode = holder.getView(R.id.tvItemCode);
        ImageView ivItemStatus = holder.getView(R.id.ivItemStatus);
        TextView tvItemStatus = holder.getView(R.id.tvItemStatus);
        ImageView ivItemClose = holder.getView(R.id.ivItemClose);

        tvItemCode.setText(mDataList.get(position).getPackageCode());
        if (mDataList.get(position).getDriverConfirm() == 1) {  //已核
            ivItemStatus.setVisibility(View.VISIBLE);
            tvItemStatus.setText("已核");
            tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.blue));
            if (type == 1) {
                ivItemClose.setVisibility(View.VISIBLE);
            } else {
                ivItemClose.setVisibility(View.GONE);
            }
        } else {    //未核
            tvItemStatus.setText("未核");
            ivItemStatus.setVisibility(View.GONE);
            tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_666));
            ivItemClose.setVisibility(View.GONE);
        }
        if (onItemClickListener != null){
            // Only the close icon is clickable, not the row, and it reports the bind-time
            // position. A GONE icon receives no touches, so unchecked rows and rows outside mode 1
            // produce no close clicks.
            ivItemClose.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_business_goods;
    }
}
