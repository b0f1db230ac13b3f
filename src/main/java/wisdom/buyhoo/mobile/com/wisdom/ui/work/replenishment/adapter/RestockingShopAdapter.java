/*
 * Lists the shops in a restocking info record, showing each shop's name and goods count followed
 * by a unit shared by all rows. Only the call icon is clickable, and its taps go to the
 * OnItemClickListener with the row position.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingInfoData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class RestockingShopAdapter extends BaseAdapter<RestockingInfoData.DataBean.ShopListBean> {
    /**
     * The unit is shared by all rows, not stored per row. Set it before the data is shown: a null
     * unit is appended as the text "null", and changing it later does not refresh rows that are
     * already bound.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    private String unit;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public RestockingShopAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tvItemName);
        TextView tvCount = (TextView) holder.getView(R.id.tvItemCount);
        ImageView ivCall = (ImageView) holder.getView(R.id.ivItemCall);

        tvName.setText(mDataList.get(position).getCollectName());
        tvCount.setText(DFUtils.getNum2(mDataList.get(position).getGoodsCount()) + unit);

        // Unlike the other adapters here, the handler goes on the call icon rather than the whole
        // row, and the callback receives the icon view.
        if (onItemClickListener != null) {
            ivCall.setOnClickListener(v -> {
                onItemClickListener.onItemClick(v, position);
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_shop;
    }
}
