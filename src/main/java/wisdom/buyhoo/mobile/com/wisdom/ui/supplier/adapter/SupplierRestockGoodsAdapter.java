/*
 * Binds GoodsData items as image-and-name tiles. It reuses the item_order_goods layout of the
 * order thumbnails, and row clicks go to an OnItemClickListener with the position.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class SupplierRestockGoodsAdapter extends BaseAdapter<GoodsData> {

    /**
     * This field is null until set. Rows bound before then get no click handler.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public SupplierRestockGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_goods;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The lambda captures the position from bind time. If the list changes without a rebind,
        // the click reports the old index.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }

        ImageView ivItemImg = (ImageView) holder.getView(R.id.ivItemImg);
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);

        // The image URL goes through StringUtils.handledImgUrl. If the load fails, ic_default_img
        // is shown instead.
        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImageUrl())).apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(ivItemImg);

        tvItemName.setText(mDataList.get(position).getGoodsName());//名称
    }
}
