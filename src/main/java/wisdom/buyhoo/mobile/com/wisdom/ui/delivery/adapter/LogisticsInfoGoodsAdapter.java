/*
 * Binds the goods of one shop card as thumbnails with an ordered count. LogisticsInfoAdapter uses
 * it as the nested horizontal list inside each card and sets its click listener.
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
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsInfoData;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class LogisticsInfoGoodsAdapter extends BaseAdapter<LogisticsInfoData.DataBean.ShopListBean.GoodsListBean> {
    public LogisticsInfoGoodsAdapter(Context mContext) {
        super(mContext);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        if (onItemClickListener != null) {
            // Reports the position within the goods list; LogisticsInfoAdapter ignores it and
            // forwards its own card position instead.
            holder.itemView.setOnClickListener(v ->
                    onItemClickListener.onItemClick(holder.itemView, position));
        }

        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        TextView tvItemCount = holder.getView(R.id.tvItemCount);

        // A failed image load falls back to the default image resource.
        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImg())).apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(ivItemImg);
        // For example, total 4 is shown as x4.
        tvItemCount.setText("x" + mDataList.get(position).getTotal());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_logistics_info_goods;
    }
}
