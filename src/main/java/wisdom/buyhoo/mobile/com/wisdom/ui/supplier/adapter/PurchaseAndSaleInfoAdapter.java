/*
 * Binds a fixed list of three rows, each inflated from item_purchase_and_sale_info. It looks up
 * the row's image and text views but fills none of them. The only work it does is to route row
 * clicks and delete-icon clicks to the MyListener given through setListener.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class PurchaseAndSaleInfoAdapter extends BaseAdapter<String> {

    /**
     * Null until setListener is called. While it is null, rows are bound with no click handlers.
     */
    private MyListener listener;

    public PurchaseAndSaleInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // The count is always three, whatever the inherited data list holds, so the item views
        // never read that list.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_purchase_and_sale_info;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemImg = (ImageView) holder.getView(R.id.ivItemImg);
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);
        TextView tvItemCount = (TextView) holder.getView(R.id.tvItemCount);
        ImageView ivItemDel = (ImageView) holder.getView(R.id.ivItemDel);
        TextView tvItemDeliver = (TextView) holder.getView(R.id.tvItemDeliver);
        TextView tvItemInPrice = (TextView) holder.getView(R.id.tvItemInPrice);
        TextView tvItemTotal = (TextView) holder.getView(R.id.tvItemTotal);
        TextView tvItemSuggestPrice = (TextView) holder.getView(R.id.tvItemSuggestPrice);

        // The listener is read at bind time. Setting it after rows are shown affects only rows
        // bound from then on.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));

            ivItemDel.setOnClickListener(v -> listener.onDelClick(v, position));
        }
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {

        void onItemClick(View view, int position);

        void onDelClick(View view, int position);
    }
}
