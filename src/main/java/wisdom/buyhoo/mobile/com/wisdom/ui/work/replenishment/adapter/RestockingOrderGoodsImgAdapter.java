/*
 * Shows a list of image addresses as thumbnails. Each address goes through handledImgUrl before
 * Glide loads it, and the default image replaces it if loading fails. Taps report the row view and
 * position to the optional OnItemClickListener.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class RestockingOrderGoodsImgAdapter extends BaseAdapter<String> {
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public RestockingOrderGoodsImgAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The handler is attached only when a listener is set at bind time, and it reports the
        // position captured then.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(holder.itemView, position);
            });
        }

        ImageView imgItem = (ImageView) holder.getView(R.id.ivItemImg);

        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position)))
                .apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(imgItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_order_goods_img;
    }
}
