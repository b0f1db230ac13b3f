/*
 * Lists goods categories by name, each row with edit and delete icons. Row, edit and delete clicks
 * are passed to MyListener along with the row position. The payload bind rewrites only the name
 * text.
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
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsCateData;

public class SupplierGoodsCateAdapter extends BaseAdapter<GoodsCateData> {

    private MyListener listener;

    public SupplierGoodsCateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_cate_supplier;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        // After the base payload handling, only the category name is set again. The click handlers
        // from the last full bind stay in place.
        super.onBindItemHolder(holder, position, payloads);
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);
        tvItemName.setText(mDataList.get(position).getGoodsKindName());
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);
        ImageView ivItemEdit = (ImageView) holder.getView(R.id.ivItemEdit);
        ImageView ivItemDel = (ImageView) holder.getView(R.id.ivItemDel);

        tvItemName.setText(mDataList.get(position).getGoodsKindName());

        // All three handlers depend on the listener being present at bind time. With none, the row
        // and both icons do nothing.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));

            ivItemEdit.setOnClickListener(v -> listener.onEditClick(v, position));

            ivItemDel.setOnClickListener(v -> listener.onDelClick(v, position));
        }
    }

    /**
     * This only stores the listener. Rows already on screen pick it up when they are next bound.
     */
    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {

        void onItemClick(View view, int position);

        void onEditClick(View view, int position);

        void onDelClick(View view, int position);

    }

}
