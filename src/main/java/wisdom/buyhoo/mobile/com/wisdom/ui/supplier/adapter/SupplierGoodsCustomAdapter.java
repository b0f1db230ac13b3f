/*
 * Draws a selectable customer list from CustomData, using the same item_goods_custom_supplier
 * layout and highlight scheme as the category menu. The name comes from getCustomerName().
 * isCheck() picks the highlighted row, and row clicks are passed on with their position.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.CustomData;

public class SupplierGoodsCustomAdapter extends BaseAdapter<CustomData> {

    /**
     * This stays null until setOnItemClickListener is called. Rows bound earlier have no click
     * handler.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public SupplierGoodsCustomAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_custom_supplier;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            // The captured position is the one from bind time. A list change without a rebind
            // makes the click report a stale index.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }

        RelativeLayout relItem = (RelativeLayout) holder.getView(R.id.relItem);
        View view = (View) holder.getView(R.id.vItem);
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);

        // The name is the only text shown. The checked flag below controls all the styling.
        tvItemName.setText(mDataList.get(position).getCustomerName());

        // Each branch writes all four style properties, so a recycled row cannot carry over
        // another item's selected look. Checked rows get the color_f2 background, a visible marker
        // and bold red text. Unchecked rows get a white background and normal color_333 text.
        if (mDataList.get(position).isCheck()) {
            relItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_f2));
            view.setVisibility(View.VISIBLE);
            tvItemName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvItemName.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            relItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // INVISIBLE keeps the marker's width reserved, so the text stays aligned between
            // selected and unselected rows.
            view.setVisibility(View.INVISIBLE);
            tvItemName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvItemName.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }
    }
}
