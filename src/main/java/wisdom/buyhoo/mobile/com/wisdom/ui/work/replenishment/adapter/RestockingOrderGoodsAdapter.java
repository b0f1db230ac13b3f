/*
 * Binds one goods thumbnail and name inside an order row's horizontal goods strip, showing the
 * default image when loading fails. Taps are reported through the optional OnItemClickListener
 * with the goods position within the strip. The enclosing RestockingOrderAdapter's listener
 * replaces that position with the order's.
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
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingOrderData;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class RestockingOrderGoodsAdapter extends BaseAdapter<RestockingOrderData.DataBean.ReplenishmentListBean.GoodsListBean> {
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public RestockingOrderGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        // The handler is attached here rather than in the setter, so rows bound before a listener
        // is set stay unclickable.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(holder.itemView, position);
            });
        }

        ImageView imgItem = (ImageView) holder.getView(R.id.ivItemImg);
        TextView tvName = (TextView) holder.getView(R.id.tvItemName);

        // handledImgUrl produces the address Glide loads, and the error option puts the default
        // image in place when the load fails.
        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImg()))
                .apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(imgItem);
        tvName.setText(mDataList.get(position).getGoodsName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_order_goods;
    }
}
