/*
 * Renders each menu group as a title above a nested four-column grid of its entries, which are
 * bound by WorkAdapter. Taps inside a grid are combined with the group's own position and
 * forwarded as (itemView, group position, cell position) to a listener set by the owner.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemChildClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.WorkBean;

public class WorkListAdapter extends BaseAdapter<WorkBean.RowsBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_work_list;
    }

    public WorkListAdapter(Context context) {
        super(context);
    }

    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        TextView tvItemTitle = (TextView) holder.getView(R.id.tvItemTitle);
        RecyclerView rvItemWork = (RecyclerView) holder.getView(R.id.rvItemWork);

        tvItemTitle.setText(mDataList.get(position).getTitle());

        // A group with no entries hides its grid, so only the title row takes up space.
        if (mDataList.get(position).getData().size() > 0) {
            rvItemWork.setVisibility(View.VISIBLE);
            // A fresh layout manager and WorkAdapter are created on every bind, so a recycled row
            // never shows a previous group's cells. With four columns, a group of 6 entries fills
            // one full row of 4 and a second row of 2.
            rvItemWork.setLayoutManager(new GridLayoutManager(mContext, 4));
            WorkAdapter workAdapter = new WorkAdapter(mContext);
            rvItemWork.setAdapter(workAdapter);
            workAdapter.setDataList(mDataList.get(position).getData());
            // The lambda captures this bind's position, which pairs the outer index with the inner
            // childPosition that WorkAdapter reports.
            workAdapter.setOnItemClickListener((itemView, childPosition) -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemClick(itemView, position, childPosition);
                }
            });
        } else {
            rvItemWork.setVisibility(View.GONE);
        }

    }
}
