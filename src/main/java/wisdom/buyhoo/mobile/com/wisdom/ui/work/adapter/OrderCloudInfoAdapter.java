/*
 * Shows an order's goods grouped by depot. Each row shows a title, the goods count and a nested
 * list of that depot's goods, drawn by OrderCloudInfoChildAdapter.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.OrderCloudInfoData;

public class OrderCloudInfoAdapter extends BaseAdapter<OrderCloudInfoData.DepotListBean> {
    public OrderCloudInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_cloud_info;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvName = holder.getView(R.id.tvItemName);
        TextView tvCount = holder.getView(R.id.tvItemCount);
        RecyclerView rvGoods = holder.getView(R.id.rvItemGoods);

        // An empty or null depot name shows the bare title, with no colon and no name.
        if(TextUtils.isEmpty(mDataList.get(position).getDepot_name())){
            tvName.setText("商品清单");
        } else {
            tvName.setText("商品清单：" + mDataList.get(position).getDepot_name());
        }
        // Shows the goods count between two fixed text parts. A count of 3 shows as 共3件.
        tvCount.setText("共" + mDataList.get(position).getGoods_count() + "件");

        // A null goods list and an empty one both hide the nested list, so neither leaves a blank
        // area.
        if (mDataList.get(position).getGoods_list() == null) {
            rvGoods.setVisibility(View.GONE);
        } else if (mDataList.get(position).getGoods_list().size() > 0) {
            rvGoods.setVisibility(View.VISIBLE);
            // Each bind makes a new layout manager and a new child adapter, so no state is shared
            // between rows that reuse this view.
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
            OrderCloudInfoChildAdapter adapter = new OrderCloudInfoChildAdapter(mContext);
            rvGoods.setAdapter(adapter);
            adapter.setDataList(mDataList.get(position).getGoods_list());
        } else {
            rvGoods.setVisibility(View.GONE);
        }
    }
}
