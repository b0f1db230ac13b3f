/*
 * Lists supplier goods with name, barcode, shelf life in days and suggested price. The type field
 * switches a selection mode: only type 1 shows the check icon, whose image follows isCheck(). The
 * payload bind refreshes just that icon, so a change to the check state can be redrawn without
 * resetting the text. Row clicks and check-icon clicks go to MyListener.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class SupplierGoodsAdapter extends BaseAdapter<GoodsData> {

    private MyListener listener;
    /**
     * It starts at 0, which hides the check icons. Only the value 1 turns selection mode on.
     */
    private int type;

    /**
     * Nothing is redrawn here. The new mode shows up only when rows are next bound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public SupplierGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_supplier;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The base payload bind runs first. After it, only the check icon's visibility and image
        // are updated from type and isCheck().
        super.onBindItemHolder(holder, position, payloads);
        ImageView ivItemCheck = (ImageView) holder.getView(R.id.ivItemCheck);

        if (type == 1) {
            ivItemCheck.setVisibility(View.VISIBLE);
            if (mDataList.get(position).isCheck()) {
                ivItemCheck.setImageResource(R.mipmap.ic_chosen);
            } else {
                ivItemCheck.setImageResource(R.mipmap.ic_chose);
            }
        } else {
            ivItemCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);
        TextView tvItemBarcode = (TextView) holder.getView(R.id.tvItemBarcode);
        TextView tvItemTime = (TextView) holder.getView(R.id.tvItemTime);
        TextView tvItemPrice = (TextView) holder.getView(R.id.tvItemPrice);
        ImageView ivItemCheck = (ImageView) holder.getView(R.id.ivItemCheck);

        tvItemName.setText(mDataList.get(position).getGoodsName());
        tvItemBarcode.setText(mDataList.get(position).getGoodsBarcode());
        // The shelf life is shown in days. An expiration date of 30 gives "保质期：30天".
        tvItemTime.setText("保质期：" + mDataList.get(position).getExpirationDate() + "天");
        // The suggested sale price is formatted through DFUtils.getNum2 and prefixed with "建议价：".
        tvItemPrice.setText("建议价：" + DFUtils.getNum2(mDataList.get(position).getGoodsSalePrice()));


        // This is the same icon logic as the payload bind and must stay in step with it. In mode
        // 1, a checked item shows ic_chosen and an unchecked one shows ic_chose.
        if (type == 1) {
            ivItemCheck.setVisibility(View.VISIBLE);
            if (mDataList.get(position).isCheck()) {
                ivItemCheck.setImageResource(R.mipmap.ic_chosen);
            } else {
                ivItemCheck.setImageResource(R.mipmap.ic_chose);
            }
        } else {
            ivItemCheck.setVisibility(View.GONE);
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));

            // The check handler is attached in every mode, but a view set to GONE receives no
            // clicks, so it fires only when type is 1.
            ivItemCheck.setOnClickListener(v -> listener.onCheckClick(v, position));
        }
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {

        void onItemClick(View view, int position);

        void onCheckClick(View view, int position);

    }
}
