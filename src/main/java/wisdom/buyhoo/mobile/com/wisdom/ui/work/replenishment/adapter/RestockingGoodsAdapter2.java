/*
 * Binds one goods row of a restocking list, showing the goods record's image, name, quantities and
 * prices, plus two markers: one driven by the purchase type and one by how the actual purchase
 * compares with the ordered count. Each quantity text gets the goods unit appended, and each
 * number goes through DFUtils.getNum2. Prices get a "¥" prefix. Taps on a row go to the optional
 * OnItemClickListener with the row position.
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

public class RestockingGoodsAdapter2 extends BaseAdapter<RestockingListData.DataBean.ClassListBean.ChildClassListBean.GoodsListBean> {
    /**
     * The click handler is attached during binding, so only rows bound after this call get one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public RestockingGoodsAdapter2(Context context) {
        super(context);
    }


    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        if (onItemClickListener != null) {
            // The lambda captures the position at bind time, and the callback reports that
            // position for the host to index its own list.
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(holder.itemView, position);
            });
        }

        ImageView imgItem = (ImageView) holder.getView(R.id.ivItemImg);
        TextView tvType = (TextView) holder.getView(R.id.tvItemType);
        TextView tvName = (TextView) holder.getView(R.id.tvItemName);
        TextView tvCount = (TextView) holder.getView(R.id.tvItemCount);
        TextView tvKucun = (TextView) holder.getView(R.id.tvItemKucun);
        TextView tvAdvicePurchase = (TextView) holder.getView(R.id.tvItemAdvicePurchase);
        TextView tvRealCount = (TextView) holder.getView(R.id.tvItemReal_count);
        TextView tvTotalPrice = (TextView) holder.getView(R.id.tvItemTotal_price);
        TextView tvPrice = (TextView) holder.getView(R.id.tvItemPrice);
        TextView tvSuggestPrice = (TextView) holder.getView(R.id.tvItemSuggest_price);
        TextView tvPreAdviceUnitPrice = (TextView) holder.getView(R.id.tvItemPreAdviceUnitPrice);
        TextView tvPrePurchaseUnitPrice = (TextView) holder.getView(R.id.tvItemPrePurchaseUnitPrice);
        ImageView imgArrow = (ImageView) holder.getView(R.id.ivItemArrow);

        // A purchase type of 1 shows the type tag and any other value hides it, so a recycled row
        // never keeps the tag of the previous item.
        if (mDataList.get(position).getPurchaseType() == 1) {
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
        }

        // The unit and the two counts are read once because both the texts below and the arrow
        // comparison at the end use them.
        String goodsUnit = mDataList.get(position).getGoodsUnit();
        double goodsCount = mDataList.get(position).getGoodsCount();
        double actualPurchase = mDataList.get(position).getActualPurchase();

        // handledImgUrl turns the stored image value into the address Glide loads; if loading
        // fails, the default image is shown.
        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImg())).apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(imgItem);
        tvName.setText(mDataList.get(position).getGoodsName());
        tvCount.setText("订购：\n" + DFUtils.getNum2(goodsCount) + goodsUnit);
        tvKucun.setText("库存：\n" + DFUtils.getNum2(mDataList.get(position).getGoodsStock()) + goodsUnit);
        tvAdvicePurchase.setText("建议补货：\n" + DFUtils.getNum2(mDataList.get(position).getAdvicePurchase()) + goodsUnit);
        // The actual purchase text has no label prefix, unlike the three quantities above it.
        tvRealCount.setText(DFUtils.getNum2(actualPurchase) + goodsUnit);
        tvTotalPrice.setText("¥" + DFUtils.getNum2(mDataList.get(position).getPurchaseTotalPrice()));
        tvPrice.setText("¥" + DFUtils.getNum2(mDataList.get(position).getPurchaseUnitPrice()));
        tvSuggestPrice.setText("¥" + DFUtils.getNum2(mDataList.get(position).getAdviceUnitPrice()));
        // Both previous-price texts are wrapped in parentheses. The previous purchase unit price
        // is written to tvPreAdviceUnitPrice and the previous advice unit price to
        // tvPrePurchaseUnitPrice.
        tvPreAdviceUnitPrice.setText("(上次单价：¥" + DFUtils.getNum2(mDataList.get(position).getPrePurchaseUnitPrice()) + ")");
        tvPrePurchaseUnitPrice.setText("(上次建议售价：¥" + DFUtils.getNum2(mDataList.get(position).getPreAdviceUnitPrice()) + ")");

        // The doubles are compared directly. For example, with 10 ordered, an actual 12 shows
        // ic_arrow004, an actual 8 shows ic_arrow005, and exactly 10 hides the arrow so a reused
        // row drops any old one.
        if (actualPurchase > goodsCount) {
            imgArrow.setVisibility(View.VISIBLE);
            imgArrow.setImageResource(R.mipmap.ic_arrow004);
        } else if (actualPurchase < goodsCount) {
            imgArrow.setVisibility(View.VISIBLE);
            imgArrow.setImageResource(R.mipmap.ic_arrow005);
        } else {
            imgArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_goods;
    }
}
