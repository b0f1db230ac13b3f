/*
 * Binds a text-only goods cell showing the name and the ordered count followed by its unit. When a
 * listener is set, a tap reports the cell's adapter position.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class RestockingChildAdapter1 extends BaseAdapter<RestockingListData.DataBean.ClassListBean.ChildClassListBean.GoodsListBean> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RestockingChildAdapter1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_child1;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder,final int position) {
        // The handler is attached only if a listener exists at bind time. The captured position is
        // the one from this bind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, position));
        }

        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemCount = holder.getView(R.id.tvItemCount);

        tvItemName.setText(mDataList.get(position).getGoodsName());
        // The count is formatted by DFUtils.getNum2 and the unit string is appended directly, with
        // no separator.
        tvItemCount.setText(DFUtils.getNum2(mDataList.get(position).getGoodsCount()) + mDataList.get(position).getGoodsUnit());
    }
}
