/*
 * Binds a goods row with its image, name, and ordered count followed by its unit. The image is
 * loaded by Glide from the URL returned by StringUtils.handledImgUrl, falling back to a default
 * picture on error. A tap reports the row position when a listener was set before binding.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class RestockingGoods1Adapter extends BaseAdapter<RestockingListData.DataBean.ClassListBean.ChildClassListBean.GoodsListBean> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RestockingGoods1Adapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_goods1;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            // holder.itemView is the same view that received the click, so the listener gets the
            // row view itself.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }

        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemCount = holder.getView(R.id.tvItemCount);

        Glide.with(mContext)
                .load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImg()))
                .apply(new RequestOptions().error(R.mipmap.ic_default_img))
                .into(ivItemImg);
        tvItemName.setText(mDataList.get(position).getGoodsName());
        // Count text is DFUtils.getNum2 of the goods count followed directly by the unit.
        tvItemCount.setText(DFUtils.getNum2(mDataList.get(position).getGoodsCount()) + mDataList.get(position).getGoodsUnit());
    }
}
