/*
 * Binds each shop entry of the logistics data into a delivery card row. Each card shows a shop
 * name, a status label with a matching operate button, a joined location line, and an order and
 * package count. The hosting screen fills the base adapter's mDataList and registers a MyListener,
 * whose four callbacks receive the clicked view and the bound position. The status code decides
 * both what the card says and how the bottom-right operate button looks, so the status text,
 * color, icon and background are set together in one switch.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsInfoData;

public class LogisticsMainAdapter extends BaseAdapter<LogisticsInfoData.DataBean.ShopListBean> {

    public LogisticsMainAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_logistics_main;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemStatus = holder.getView(R.id.tvItemStatus);
        TextView tvItemPos = holder.getView(R.id.tvItemPos);
        TextView tvItemCount = holder.getView(R.id.tvItemCount);
        LinearLayout linItemKefu = holder.getView(R.id.linItemKefu);
        LinearLayout linItemNav = holder.getView(R.id.linItemNav);
        LinearLayout linItemOperate = holder.getView(R.id.linItemOperate);
        TextView tvItemOperate = holder.getView(R.id.tvItemOperate);
        ImageView ivItemOperate = holder.getView(R.id.ivItemOperate);

        tvItemName.setText(mDataList.get(position).getCollectName());
        // Status 0 offers to start delivery in red, and 1 offers "delivered" in green. Status 2
        // shows completed, with the same delivered label on a grey background. Any other code only
        // blanks the status text and leaves the operate icon, label and background as they were
        // last set on this holder.
        switch (mDataList.get(position).getDeliveryStatus()) {
            case 0:
                tvItemStatus.setText("待配送");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_f6403f));
                ivItemOperate.setImageResource(R.mipmap.ic_operate001);
                tvItemOperate.setText("开始配送");
                linItemOperate.setBackgroundResource(R.drawable.shape_f6403f_bottom_right_8);
                break;
            case 1:
                tvItemStatus.setText("配送中");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_03bf93));
                ivItemOperate.setImageResource(R.mipmap.ic_operate002);
                tvItemOperate.setText("已送达");
                linItemOperate.setBackgroundResource(R.drawable.shape_03bf93_bottom_right_8);
                break;
            case 2:
                tvItemStatus.setText("已完成");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_999));
                ivItemOperate.setImageResource(R.mipmap.ic_operate002);
                tvItemOperate.setText("已送达");
                linItemOperate.setBackgroundResource(R.drawable.shape_a8_bottom_right_8);
                break;
            default:
                tvItemStatus.setText("");
                break;
        }
        // A null position list falls back to the collect address; a non-null but empty list yields
        // an empty string.
        if (mDataList.get(position).getPositionName() == null) {
            tvItemPos.setText(mDataList.get(position).getCollectAddress());
        } else {
            String posName = "";
            for (int i = 0; i < mDataList.get(position).getPositionName().size(); i++) {
                // A comma goes only between names, so ["A1","B2","C3"] becomes "A1,B2,C3". Because
                // the test is on the text built so far, an empty first name drops the separator:
                // ["","B2"] gives "B2".
                if (TextUtils.isEmpty(posName)) {
                    posName = mDataList.get(position).getPositionName().get(i);
                } else {
                    posName = posName + "," + mDataList.get(position).getPositionName().get(i);
                }
            }
            tvItemPos.setText(posName);
        }
        // With kinds 3 and packageTotal 5 this reads "3单 共5包".
        tvItemCount.setText(mDataList.get(position).getKinds() + "单" + " " + "共" + mDataList.get(position).getPackageTotal() + "包");

        // Click handlers are attached only when a listener exists at bind time. setListener must
        // therefore come before rows are bound, or earlier rows stay without handlers until they
        // are bound again. Each handler reports the position captured at that bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.itemView, position));
            linItemKefu.setOnClickListener(v -> listener.onKefuClick(v, position));
            linItemNav.setOnClickListener(v -> listener.onNavClick(v, position));
            linItemOperate.setOnClickListener(v -> listener.onOperateClick(v, position));
        }
    }

    /**
     * Receiver of all row clicks; while it is null, rows get no click handlers.
     */
    private MyListener listener;

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the whole card, the customer-service area, the navigation area and the operate
     * button, each given the row's position.
     */
    public interface MyListener {
        void onItemClick(View view, int position);

        void onKefuClick(View view, int position);

        void onNavClick(View view, int position);

        void onOperateClick(View view, int position);
    }
}
