/*
 * Binds each shop entry into a row showing the collect name, a summary of goods kinds and package
 * total, and the collect address, with an optional whole-row click listener.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.ShopListData;

public class BusinessMainAdapter extends BaseAdapter<ShopListData.DataBean.ShopListBean> {
    public BusinessMainAdapter(Context mContext) {
        super(mContext);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        if (onItemClickListener != null) {
            // Set the listener before binding; the click reports the position captured when this
            // row was bound.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }

        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemCount = holder.getView(R.id.tvItemCount);
        TextView tvItemAddress = holder.getView(R.id.tvItemAddress);

        tvItemName.setText(mDataList.get(position).getCollectName());
        // For example, kinds 3 and packageTotal 12 produce the text 3种商品 共12件.
        tvItemCount.setText(mDataList.get(position).getKinds() + "种商品 共" + mDataList.get(position).getPackageTotal() + "件");
        tvItemAddress.setText(mDataList.get(position).getCollectAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_business_main;
    }
}
