/*
 * Binds a goods row that compares the ordered quantity with the actual purchase. The row shows
 * both quantities with their unit and three prices with a "¥" prefix: purchase total, purchase
 * unit price and advice unit price. An arrow icon marks whether the actual quantity is above or
 * below the ordered one, and it is hidden when they match. Quantities and prices are all formatted
 * through DFUtils.getNum2. A tap reports the row position when a listener was set before binding.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter;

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
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class RestockingGoodsAdapter extends BaseAdapter<RestockingListData.DataBean.ClassListBean.ChildClassListBean.GoodsListBean> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RestockingGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_goods;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            // Passes holder.itemView, the same view the click landed on.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }

        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemCount = holder.getView(R.id.tvItemCount);
        TextView tvItemReal_count = holder.getView(R.id.tvItemReal_count);
        TextView tvItemTotal_price = holder.getView(R.id.tvItemTotal_price);
        TextView tvItemPrice = holder.getView(R.id.tvItemPrice);
        TextView tvItemSuggest_price = holder.getView(R.id.tvItemSuggest_price);
        ImageView ivItemArrow = holder.getView(R.id.ivItemArrow);

        // Both quantities are read once as doubles and used for the text and for the arrow
        // comparison below.
        double orderNum = mDataList.get(position).getGoodsCount();
        double realNum = mDataList.get(position).getActualPurchase();

        Glide.with(mContext)
                .load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImg()))
                .apply(new RequestOptions().error(R.mipmap.ic_default_img))
                .into(ivItemImg);

        tvItemName.setText(mDataList.get(position).getGoodsName());
        // The ordered quantity carries its own label, and a line break puts the number on the line
        // below it.
        tvItemCount.setText("订购：\n" + DFUtils.getNum2(orderNum) + mDataList.get(position).getGoodsUnit());
        tvItemReal_count.setText(DFUtils.getNum2(realNum) + mDataList.get(position).getGoodsUnit());
        // Only the three prices get the "¥" prefix; the quantities carry the unit instead.
        tvItemTotal_price.setText("¥" + DFUtils.getNum2(mDataList.get(position).getPurchaseTotalPrice()));
        tvItemPrice.setText("¥" + DFUtils.getNum2(mDataList.get(position).getPurchaseUnitPrice()));
        tvItemSuggest_price.setText("¥" + DFUtils.getNum2(mDataList.get(position).getAdviceUnitPrice()));

        // For example, ordered 10 and actual 12 shows ic_arrow004, actual 8 shows ic_arrow005, and
        // actual 10 hides the arrow. Exact double equality decides the hidden case.
        if (realNum > orderNum) {
            ivItemArrow.setVisibility(View.VISIBLE);
            ivItemArrow.setImageResource(R.mipmap.ic_arrow004);
        } else if (realNum < orderNum) {
            ivItemArrow.setVisibility(View.VISIBLE);
            ivItemArrow.setImageResource(R.mipmap.ic_arrow005);
        } else {
            // The arrow is hidden explicitly because a recycled row may still have it visible from
            // an earlier bind.
            ivItemArrow.setVisibility(View.GONE);
        }
    }
}
