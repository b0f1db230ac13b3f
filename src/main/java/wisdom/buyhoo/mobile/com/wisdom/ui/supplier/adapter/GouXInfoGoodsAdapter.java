/*
 * Binds one goods line of a purchase bill: image, name, ordered count with its unit, delivered
 * count with the purchase unit, purchase price, subtotal and suggested sale price. One bill status
 * shared by all rows, set through setStatus, decides whether the delete icon shows. Taps on the
 * row and on delete go to MyListener with the bound position.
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
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GouXInfoData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class GouXInfoGoodsAdapter extends BaseAdapter<GouXInfoData.BillDetailListBean> {

    private MyListener listener;
    /**
     * The default is 0, so delete is shown until setStatus is called. Changing it does not rebind
     * rows already shown; they keep the old icon visibility until the adapter refreshes them.
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public GouXInfoGoodsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindItemHolder(ViewHolder noholder, final int position) {
        ImageView ivItemImg = (ImageView) noholder.getView(R.id.ivItemImg);
        TextView tvItemName = (TextView) noholder.getView(R.id.tvItemName);
        TextView tvItemCount = (TextView) noholder.getView(R.id.tvItemCount);
        ImageView ivItemDel = (ImageView) noholder.getView(R.id.ivItemDel);

        TextView tvItemCountDelivery = (TextView) noholder.getView(R.id.tvItemCountDelivery);
        TextView tvItemInPrice = (TextView) noholder.getView(R.id.tvItemInPrice);
        TextView tvItemTotal = (TextView) noholder.getView(R.id.tvItemTotal);
        TextView tvItemSuggestPrice = (TextView) noholder.getView(R.id.tvItemSuggestPrice);

        // Only status 0 or 1 allows deletion. For example, status 2 hides the icon with GONE, so
        // it cannot be tapped.
        if (status == 0 || status == 1){
            ivItemDel.setVisibility(View.VISIBLE);
        } else {
            ivItemDel.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImageUrl())).apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(ivItemImg);

        tvItemName.setText(mDataList.get(position).getGoodsName());

        // The ordered count and the delivered count each use their own unit field. The unit is
        // appended with no space, and dropped when it is empty or null.
        if (TextUtils.isEmpty(mDataList.get(position).getGoodsUnit())) {
            tvItemCount.setText("订购：" + DFUtils.getNum4(mDataList.get(position).getGoodsCount()));
        } else {
            tvItemCount.setText("订购：" + DFUtils.getNum4(mDataList.get(position).getGoodsCount()) + mDataList.get(position).getGoodsUnit());
        }

        if (TextUtils.isEmpty(mDataList.get(position).getGoodsPurchaseUnit())) {
            tvItemCountDelivery.setText(DFUtils.getNum4(mDataList.get(position).getGoodsPurchaseCount()));
        } else {
            tvItemCountDelivery.setText(DFUtils.getNum4(mDataList.get(position).getGoodsPurchaseCount()) + mDataList.get(position).getGoodsPurchaseUnit());
        }

        // Price, subtotal and suggested price are shown as received, formatted by getNum2; the
        // subtotal is not computed here.
        tvItemInPrice.setText(DFUtils.getNum2(mDataList.get(position).getGoodsPurchasePrice()));

        tvItemTotal.setText(DFUtils.getNum2(mDataList.get(position).getSubtotalMoney()));

        tvItemSuggestPrice.setText(DFUtils.getNum2(mDataList.get(position).getGoodsSalePrice()));

        // Without a listener, neither the row nor the delete icon gets a handler.
        if (listener == null) return;
        noholder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
        ivItemDel.setOnClickListener(v -> listener.onDelClick(v, position));
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onItemClick(View view, int position);
        void onDelClick(View view, int position);
    }

    public int getLayoutId() {
        return R.layout.item_goux_info_goods;
    }
}
