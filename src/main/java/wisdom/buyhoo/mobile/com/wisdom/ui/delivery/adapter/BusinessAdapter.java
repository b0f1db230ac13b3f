/*
 * Binds each goods entry of a business list into a row showing its image, name, spec, ordered
 * count and a checked-count badge. The owning screen sets the display mode through setType and an
 * optional row click listener, and onBindItemHolder reads both on every bind along with mDataList
 * inherited from BaseAdapter. Both should be set before data is bound.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsBusinessListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class BusinessAdapter extends BaseAdapter<LogisticsBusinessListData.DataBean.GoodsListBean> {
    public BusinessAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Display mode read at bind time: 0 shows the checked count plainly in blue, and any other
     * value colours it against the ordered total.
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
    public void onBindItemHolder(ViewHolder holder, final int position) {
        if (onItemClickListener != null) {
            // The handler is attached only if the listener was set before this row was bound, and
            // the click reports the position captured at bind time.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }

        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemSpec = holder.getView(R.id.tvItemSpec);
        TextView tvItemCount = holder.getView(R.id.tvItemCount);
        TextView tvItemFinish = holder.getView(R.id.tvItemFinish);

        // A failed image load falls back to the default image resource.
        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImg()))
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_default_img)
                ).into(ivItemImg);

        tvItemName.setText(mDataList.get(position).getGoodsName());
        tvItemSpec.setText("规格 " + mDataList.get(position).getSpecName());

        int total = mDataList.get(position).getTotal();
        int finish = mDataList.get(position).getFinish();

        tvItemCount.setText("x" + total);
        // With a nonzero type and total 5: finish 3 takes the finish < total branch and draws in
        // color_ea0000, finish 5 draws blue, and finish 6 draws grey.
        if (type == 0) {
            tvItemFinish.setText("实核x" + finish);
            tvItemFinish.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            if (finish == total) {
                tvItemFinish.setText("已核x" + finish);
                tvItemFinish.setTextColor(mContext.getResources().getColor(R.color.blue));
            } else if (finish < total) {
                tvItemFinish.setText("已核x" + finish);
                tvItemFinish.setTextColor(mContext.getResources().getColor(R.color.color_ea0000));
            } else {
                tvItemFinish.setText("已核x" + finish);
                tvItemFinish.setTextColor(mContext.getResources().getColor(R.color.color_999));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_business;
    }
}
