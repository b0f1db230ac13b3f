/*
 * Binds shop search rows with the shop's name and detailed address. Row taps are forwarded with
 * their position to an optional OnItemClickListener, and BasketShopActivity uses that position to
 * pick the shop it returns.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.ShopListData;

public class BasketShopAdapter extends BaseAdapter<ShopListData.ShopListBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BasketShopAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_basket_shop;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // Attached only if a listener was set before this row was bound; the lambda captures this
        // bind's position.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
        TextView tvName = (TextView) holder.getView(R.id.tvItemName),
                tvDistance = (TextView) holder.getView(R.id.tvItemDistance),
                tvAddress = (TextView) holder.getView(R.id.tvItemAddress);

        tvName.setText(mDataList.get(position).getShopName());
        tvAddress.setText(mDataList.get(position).getShopAddressDetail());
    }
}
