/*
 * Binds each restock notice row of a RecyclerView: customer name, a status label, creation time, a
 * category count and, when the notice has goods, a nested horizontal list of them. Row taps and
 * taps on any nested goods item both reach the one OnItemClickListener with the outer row's
 * position, so the listener must be set before rows are bound.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.RestockListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

/**
 * 通知补货
 */
public class SupplierRestockListAdapter extends BaseAdapter<RestockListData.RowsBean> {
    /**
     * Shared by the row and the nested goods adapters; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SupplierRestockListAdapter(Context context) {
        super(context);

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_restock_list_supplier;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(v, position);
            });
        }

        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);
        TextView tvItemStatus = (TextView) holder.getView(R.id.tvItemStatus);
        TextView tvItemTime = (TextView) holder.getView(R.id.tvItemTime);
        TextView tvItemCount = (TextView) holder.getView(R.id.tvItemCount);
        RecyclerView rvItemGoods = (RecyclerView) holder.getView(R.id.rvItemGoods);

        tvItemName.setText(mDataList.get(position).getCustomInfo().getCustomerName());
        // Status 0, 1 and 2 each get a fixed label; any other value writes empty text so a
        // recycled view keeps no old label.
        switch (mDataList.get(position).getStatus()) {
            case 0:
                tvItemStatus.setText("未查看");
                break;
            case 1:
                tvItemStatus.setText("已查看");
                break;
            case 2:
                tvItemStatus.setText("已完成");
                break;
            default:
                tvItemStatus.setText("");
                break;
        }
        tvItemTime.setText(mDataList.get(position).getCreateTime());
        // The category count is formatted by DFUtils.getNum4 and wrapped in fixed text.
        tvItemCount.setText("共" + DFUtils.getNum4(mDataList.get(position).getCategoryCount()) + "种");

        // Null and empty detail lists both hide the nested list; hiding is needed because the view
        // may be recycled from a row that showed goods.
        if (mDataList.get(position).getDetailList() == null) {
            rvItemGoods.setVisibility(View.GONE);
        } else {
            if (mDataList.get(position).getDetailList().size() > 0) {
                rvItemGoods.setVisibility(View.VISIBLE);
                // A new layout manager and goods adapter are made on every bind, so nothing
                // carries over from the row this view showed before.
                rvItemGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                SupplierRestockGoodsAdapter adapter = new SupplierRestockGoodsAdapter(mContext);
                rvItemGoods.setAdapter(adapter);
                adapter.setDataList(mDataList.get(position).getDetailList());

                // a click on a goods item counts as a click on the whole row
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int goodsPosition) {
                        // goodsPosition is ignored; position is the outer row index captured when
                        // this row was bound.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, position);
                        }
                    }
                });

            } else {
                rvItemGoods.setVisibility(View.GONE);
            }
        }
    }
}
