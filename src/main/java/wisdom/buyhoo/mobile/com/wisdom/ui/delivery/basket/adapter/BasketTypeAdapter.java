/*
 * Binds basket-type chips whose look follows each bean's isCheck flag, and forwards taps with
 * their position to an optional OnItemClickListener. The selection flag lives in the beans and is
 * only read here.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.BasketTypeData;

public class BasketTypeAdapter extends BaseAdapter<BasketTypeData.BucketListBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BasketTypeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_basket_type;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
        TextView tvName = (TextView) holder.getView(R.id.tvItemName);

        tvName.setText(mDataList.get(position).getBucketName());
        // Each branch sets both the background and the text colour, so a recycled chip always
        // shows its own bean's checked state. A change to isCheck shows only after the row is
        // rebound.
        if (mDataList.get(position).isCheck()) {
            tvName.setBackgroundResource(R.drawable.shape_ffe5e6_22);
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_ff3533));
        } else {
            tvName.setBackgroundResource(R.drawable.shape_f7_22);
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_666));
        }
    }
}
