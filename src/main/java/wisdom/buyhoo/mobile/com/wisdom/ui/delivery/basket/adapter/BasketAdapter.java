/*
 * Binds basket rows with name, count and remark. In type 1 mode a row shows the formatted deposit
 * total instead of a delete icon. Row taps and delete taps both report their position through
 * MyListener.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.BasketData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class BasketAdapter extends BaseAdapter<BasketData> {
    private MyListener listener;

    //类型 1显示押金金额 其他显示删除按钮
    private int type;

    /**
     * Takes effect on the next bind. The default 0 selects the delete-icon layout.
     */
    public void setType(int type) {
        this.type = type;
    }

    public BasketAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_basket;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tvItemName),
                tvCount = (TextView) holder.getView(R.id.tvItemCount),
                tvRemarks = (TextView) holder.getView(R.id.tvItemRemarks),
                tvPrice = (TextView) holder.getView(R.id.tvItemPrice);

        ImageView ivDel = (ImageView) holder.getView(R.id.ivItemDel);

        tvName.setText(mDataList.get(position).getBucketName());
        tvCount.setText(mDataList.get(position).getBucketAmount() + "个");
        tvRemarks.setText(mDataList.get(position).getRemark());

        // Both branches set the visibility of both views, so a recycled row never keeps the other
        // mode's state.
        if (type == 1) {
            tvPrice.setVisibility(View.VISIBLE);
            ivDel.setVisibility(View.GONE);
            tvPrice.setText("¥" + DFUtils.getNum2(mDataList.get(position).getBucketDepositTotal()));
        } else {
            tvPrice.setVisibility(View.GONE);
            ivDel.setVisibility(View.VISIBLE);
        }
        // Handlers are attached only if a listener was set before this bind, and they capture the
        // position of this bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
            ivDel.setOnClickListener(v -> listener.onDelClick(v, position));
        }
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onItemClick(View v, int position);

        void onDelClick(View v, int position);
    }
}
