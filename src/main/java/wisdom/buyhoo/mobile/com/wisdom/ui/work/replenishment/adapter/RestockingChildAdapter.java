/*
 * Binds one goods cell with its image and name, loading the image through Glide from a URL
 * prepared by StringUtils.handledImgUrl. When loading fails, a default picture is shown instead. A
 * tap reports the cell's position to the listener.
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
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class RestockingChildAdapter extends BaseAdapter<RestockingListData.DataBean.ClassListBean.ChildClassListBean.GoodsListBean> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RestockingChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_child;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        TextView tvItemName = holder.getView(R.id.tvItemName);

        // Uses R.mipmap.ic_default_img as the error image when the URL cannot be loaded.
        Glide.with(mContext)
                .load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImg()))
                .apply(new RequestOptions().error(R.mipmap.ic_default_img))
                .into(ivItemImg);
        tvItemName.setText(mDataList.get(position).getGoodsName());

        // The listener has to be set before rows are bound, because rows bound while it is null
        // get no click handler.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, position));
        }
    }
}
