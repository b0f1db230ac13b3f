/*
 * Shows one row per goods entry in a depot: the name, the spec, the count with its unit, and the
 * price from getFact_price formatted by DFUtils.getNum2.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.OrderCloudInfoData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class OrderCloudInfoChildAdapter extends BaseAdapter<OrderCloudInfoData.DepotListBean.GoodsListBean> {
    public OrderCloudInfoChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_cloud_info_child;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvName = holder.getView(R.id.tvItemName);
        TextView tvSpecs = holder.getView(R.id.tvItemSpecs);
        TextView tvCount = holder.getView(R.id.tvItemCount);
        TextView tvTotal = holder.getView(R.id.tvItemTotal);

        tvName.setText(mDataList.get(position).getGoods_name());

        // Both null and "" fall back to a fixed 规格：无 label, so a row never shows a bare prefix.
        if(TextUtils.isEmpty(mDataList.get(position).getSpec_name())){
            tvSpecs.setText("规格：无");
        } else {
            tvSpecs.setText("规格：" + mDataList.get(position).getSpec_name());
        }
        // Places the unit straight after the count with no separator between them.
        tvCount.setText(mDataList.get(position).getGoods_count() + mDataList.get(position).getGoods_unit());
        tvTotal.setText(DFUtils.getNum2(mDataList.get(position).getFact_price()));
    }
}
