/*
 * Shows a list of orders, one row per OrderCloudData, with a check icon, a text status label, the
 * receiver name, the order time, the order code, the item count and the amount. The row and its
 * check icon report taps through MyListener, and the caller acts on them. The row's check icon
 * always follows the item's check flag, so a caller toggles a row by changing that flag and
 * rebinding.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.OrderCloudData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class OrderCloudAdapter extends BaseAdapter<OrderCloudData> {
    /**
     * Read at bind time only, so a listener set after rows are bound takes effect on those rows
     * when they are bound again.
     */
    private MyListener listener;

    public OrderCloudAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_cloud;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);
        ImageView ivCheck = holder.getView(R.id.ivItemCheck);
        if (mDataList.get(position).isCheck()) {
            ivCheck.setImageResource(R.mipmap.ic_chosen);
        } else {
            ivCheck.setImageResource(R.mipmap.ic_chose);
        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivCheck = holder.getView(R.id.ivItemCheck);
        TextView tvShopName = holder.getView(R.id.tvItemShopName);
        TextView tvStatus = holder.getView(R.id.tvItemStatus);
        TextView tvTime = holder.getView(R.id.tvItemTime);
        TextView tvNo = holder.getView(R.id.tvItemNo);
        TextView tvCount = holder.getView(R.id.tvItemCount);
        TextView tvMoney = holder.getView(R.id.tvItemMoney);

        if (mDataList.get(position).isCheck()) {
            ivCheck.setImageResource(R.mipmap.ic_chosen);
        } else {
            ivCheck.setImageResource(R.mipmap.ic_chose);
        }
        // Codes 1 to 4 map to fixed labels. Any other code, such as 0 or 5, matches no case, so
        // the label stays empty and the status view shows blank.
        int order_status = mDataList.get(position).getOrder_status();
        String status = "";
        switch (order_status) {
            case 1:
                status = "待发货";
                break;
            case 2:
                status = "待配送";
                break;
            case 3:
                status = "配送中";
                break;
            case 4:
                status = "已完成";
                break;
        }
        tvStatus.setText(status);
        tvShopName.setText(mDataList.get(position).getCollect_name());
        tvTime.setText(mDataList.get(position).getCreate_date() + "下单");
        tvNo.setText("订单编号：" + mDataList.get(position).getOrder_code());
        tvCount.setText("商品数量：" + DFUtils.getNum(mDataList.get(position).getNum_all()));
        tvMoney.setText(DFUtils.getNum2(mDataList.get(position).getOrder_money()));

        // Both lambdas capture the position passed to this bind. With no listener, no click
        // handlers are set here at all.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
            ivCheck.setOnClickListener(v -> listener.onCheckClick(v, position));
        }
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onItemClick(View v, int position);

        void onCheckClick(View v, int position);
    }
}
