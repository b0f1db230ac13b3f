/*
 * Binds a goods row for a customer: image, name, remaining stock with unit, a suggestion tag, and
 * 3-day and 7-day sales. Three tap targets (row, add, last) are forwarded to MyListener with the
 * bound position. A failed image load falls back to the default picture.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class CustomGoodsAdapter extends BaseAdapter<GoodsData> {

    private MyListener listener;

    public CustomGoodsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindItemHolder(ViewHolder noholder, final int position) {
        ImageView ivItemImg = (ImageView) noholder.getView(R.id.ivItemImg);
        TextView tvItemName = (TextView) noholder.getView(R.id.tvItemName);
        TextView tvItemAdd = (TextView) noholder.getView(R.id.tvItemAdd);
        TextView tvItemCount = (TextView) noholder.getView(R.id.tvItemCount);
        TextView tvItemSuggest = (TextView) noholder.getView(R.id.tvItemSuggest);
        TextView tvItemSale0 = (TextView) noholder.getView(R.id.tvItemSale0);
        TextView tvItemSale1 = (TextView) noholder.getView(R.id.tvItemSale1);
        TextView tvItemLast = (TextView) noholder.getView(R.id.tvItemLast);

        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImageUrl())).apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(ivItemImg);

        tvItemName.setText(mDataList.get(position).getGoodsName());

        // The unit is appended directly after the formatted number, with no space: "剩余库存：" +
        // getNum4(count) + "瓶". An empty or null unit leaves the number alone.
        if (TextUtils.isEmpty(mDataList.get(position).getGoodsUnit())) {
            tvItemCount.setText("剩余库存：" + DFUtils.getNum4(mDataList.get(position).getGoodsInventory()));
        } else {
            tvItemCount.setText("剩余库存：" + DFUtils.getNum4(mDataList.get(position).getGoodsInventory()) + mDataList.get(position).getGoodsUnit());
        }

        // buyGoodsStatus 1 shows the suggestion tag. Any other value uses GONE so the tag takes no
        // space. Both branches are needed on recycled rows.
        if (mDataList.get(position).getBuyGoodsStatus() == 1){
            tvItemSuggest.setVisibility(View.VISIBLE);
        } else {
            tvItemSuggest.setVisibility(View.GONE);
        }

        // Both sales counts go through getNum2, unlike the stock, which uses getNum4.
        tvItemSale0.setText("3日销量：" + DFUtils.getNum2(mDataList.get(position).getThreeDaysSaleCount()));
        tvItemSale1.setText("7日销量：" + DFUtils.getNum2(mDataList.get(position).getSevenDaysSaleCount()));

        // Without a listener the row, add and last views get no handlers.
        if (listener == null) return;
        noholder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
        tvItemAdd.setOnClickListener(v -> listener.onAddClick(v, position));
        tvItemLast.setOnClickListener(v -> listener.onLastClick(v, position));
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the tapped view and the row index in mDataList.
     */
    public interface MyListener {
        void onItemClick(View view, int position);
        void onAddClick(View view, int position);
        void onLastClick(View view, int position);
    }

    public int getLayoutId() {
        return R.layout.item_custom_goods;
    }
}
