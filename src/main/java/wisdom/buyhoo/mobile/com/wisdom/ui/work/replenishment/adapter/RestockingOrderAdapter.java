/*
 * Lists restocking orders. Each row shows the order code, total amount, statistics time and goods
 * count, plus a horizontal strip of the order's goods. The strip is a RestockingOrderGoodsAdapter
 * built anew on each bind. Taps on its goods are forwarded as taps on the enclosing order, so the
 * host only ever receives order positions.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingOrderData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class RestockingOrderAdapter extends BaseAdapter<RestockingOrderData.DataBean.ReplenishmentListBean> {
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public RestockingOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(holder.itemView, position);
            });
        }

        TextView tvCode = (TextView) holder.getView(R.id.tvItemCode);
        TextView tvAmount = (TextView) holder.getView(R.id.tvItemAmount);
        TextView tvDate = (TextView) holder.getView(R.id.tvItemDate);
        TextView tvCount = (TextView) holder.getView(R.id.tvItemCount);
        RecyclerView rvGoods = (RecyclerView) holder.getView(R.id.rvItemGoods);


        tvCode.setText(mDataList.get(position).getPurchaseCode());
        tvAmount.setText(DFUtils.getNum2(mDataList.get(position).getTotalAmount())+"元");
        tvDate.setText("订单统计：" + mDataList.get(position).getStatisticsTime());
        // getGoodsList must not be null here, since size() is called on it both for the count and
        // for the check below.
        tvCount.setText("共" + mDataList.get(position).getGoodsList().size() + "件");
        if (mDataList.get(position).getGoodsList().size() > 0) {
            rvGoods.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every bind, so the strip always
            // shows the current order's goods even when the row view is reused.
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            RestockingOrderGoodsAdapter adapter = new RestockingOrderGoodsAdapter(mContext);
            rvGoods.setAdapter(adapter);
            adapter.setDataList(mDataList.get(position).getGoodsList());

            // The child position1 is dropped and the order's position is passed on, so a tap on
            // any goods thumbnail acts like a tap on the order row.
            adapter.setOnItemClickListener((view1, position1) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view1, position);
                }
            });

        } else {
            // The strip is hidden when the order has no goods, so a reused row does not show a
            // previous order's goods.
            rvGoods.setVisibility(View.GONE);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_order;
    }
}
