/*
 * Binds each shop stop of a logistics run into a card whose content switches on type. Mode 1 shows
 * verification progress, storage position names, a kinds/items count and a contact text. Any other
 * mode shows delivery status, the address, an orders/packages count, a basket button and a bottom
 * bar with contact, navigate and operate actions. Each card hosts a horizontal nested goods list
 * driven by a fresh LogisticsInfoGoodsAdapter. The payload bind redraws only the delivery status
 * and operate button. All clicks, including those inside the nested list, go to one MyListener
 * keyed by the card position.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsInfoData;

public class LogisticsInfoAdapter extends BaseAdapter<LogisticsInfoData.DataBean.ShopListBean> {
    public LogisticsInfoAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Receives every click from the card and from its nested goods list; it is read at bind time,
     * so set it before data is bound.
     */
    private MyListener listener;
    /**
     * Card mode: 1 selects the verification layout, and any other value selects the delivery
     * layout.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);

        TextView tvItemStatus = holder.getView(R.id.tvItemStatus);
        TextView tvItemOperate = holder.getView(R.id.tvItemOperate);
        ImageView ivItemOperate = holder.getView(R.id.ivItemOperate);
        LinearLayout linItemOperate = holder.getView(R.id.linItemOperate);

        switch (mDataList.get(position).getDeliveryStatus()) {
            case 0:         //待配送
                tvItemStatus.setText("待配送");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_f6403f));
                ivItemOperate.setImageResource(R.mipmap.ic_operate001);
                tvItemOperate.setText("开始配送");
                linItemOperate.setBackgroundResource(R.drawable.shape_f6403f_bottom_right_8);
                break;
            case 1:         //配送中
                tvItemStatus.setText("配送中");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_03bf93));
                ivItemOperate.setImageResource(R.mipmap.ic_operate002);
                tvItemOperate.setText("已送达");
                linItemOperate.setBackgroundResource(R.drawable.shape_03bf93_bottom_right_8);
                break;
            case 2:         //已完成
                tvItemStatus.setText("已完成");
                tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_999));
                ivItemOperate.setImageResource(R.mipmap.ic_operate002);
                tvItemOperate.setText("已送达");
                linItemOperate.setBackgroundResource(R.drawable.shape_a8_bottom_right_8);
                break;
            // Unknown statuses clear only the label; the operate icon, text and background keep
            // whatever they last showed.
            default:
                tvItemStatus.setText("");
                break;
        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemBasket = holder.getView(R.id.tvItemBasket);
        TextView tvItemStatus = holder.getView(R.id.tvItemStatus);
        TextView tvItemPos = holder.getView(R.id.tvItemPos);
        RecyclerView rvItemGoods = holder.getView(R.id.rvItemGoods);
        TextView tvItemCount = holder.getView(R.id.tvItemCount);
        TextView tvItemKefu = holder.getView(R.id.tvItemKefu);
        LinearLayout linItemBottom = holder.getView(R.id.linItemBottom);
        LinearLayout linItemKefu = holder.getView(R.id.linItemKefu);
        LinearLayout linItemNav = holder.getView(R.id.linItemNav);
        LinearLayout linItemOperate = holder.getView(R.id.linItemOperate);
        TextView tvItemOperate = holder.getView(R.id.tvItemOperate);
        ImageView ivItemOperate = holder.getView(R.id.ivItemOperate);

        tvItemName.setText(mDataList.get(position).getCollectName());

        // Mode 1 hides the bottom bar and basket and shows the contact text, and the else branch
        // reverses all three. Each bind therefore fully sets their visibility, whatever a recycled
        // card showed before.
        if (type == 1) {
            tvItemKefu.setVisibility(View.VISIBLE);
            linItemBottom.setVisibility(View.GONE);
            tvItemBasket.setVisibility(View.GONE);
            // verifyStatus 1 means not yet verified (tap to verify), 2 partly verified and 3 fully
            // verified; any other value clears the label.
            switch (mDataList.get(position).getVerifyStatus()) {
                case 1:
                    tvItemStatus.setText("未核单，点击核单");
                    tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff901a));
                    break;
                case 2:
                    tvItemStatus.setText("部分核单");
                    tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_ea0000));
                    break;
                case 3:
                    tvItemStatus.setText("已全部核单");
                    tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_999));
                    break;
                default:
                    tvItemStatus.setText("");
                    break;
            }

            // Joins the position names with commas, so [A1, B2] gives A1,B2. An empty first name
            // leaves names empty, so the next name starts without a leading comma.
            String names = "";
            for (int i = 0; i < mDataList.get(position).getPositionName().size(); i++) {
                if (TextUtils.isEmpty(names)) {
                    names = mDataList.get(position).getPositionName().get(i);
                } else {
                    names = names + "," + mDataList.get(position).getPositionName().get(i);
                }
            }
            tvItemPos.setText(names);
            // For example, kinds 3 and packageTotal 10 give 3类 on one line and 共10件 on the next.
            tvItemCount.setText(mDataList.get(position).getKinds() + "类\n共" + mDataList.get(position).getPackageTotal() + "件");
        } else {
            tvItemKefu.setVisibility(View.GONE);
            linItemBottom.setVisibility(View.VISIBLE);
            tvItemBasket.setVisibility(View.VISIBLE);
            switch (mDataList.get(position).getDeliveryStatus()) {
                case 0:         //待配送
                    tvItemStatus.setText("待配送");
                    tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_f6403f));
                    ivItemOperate.setImageResource(R.mipmap.ic_operate001);
                    tvItemOperate.setText("开始配送");
                    linItemOperate.setBackgroundResource(R.drawable.shape_f6403f_bottom_right_8);
                    break;
                case 1:         //配送中
                    tvItemStatus.setText("配送中");
                    tvItemStatus.setTextColor(mContext.getResources().getColor(R.color.color_03bf93));
                    ivItemOperate.setImageResource(R.mipmap.ic_operate002);
                    tvItemOperate.setText("已送达");
                    linItemOperate.setBackgroundResource(R.drawable.shape_03bf93_bottom_right_8);
                    break;
                case 2:         //已完成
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

            // The delivery layout reuses tvItemPos to show the address instead of position names.
            tvItemPos.setText(mDataList.get(position).getCollectAddress());
            // Same two numbers, labelled as orders and packages: kinds 3 and packageTotal 10 give
            // 3单 over 共10包.
            tvItemCount.setText(mDataList.get(position).getKinds() + "单\n共" + mDataList.get(position).getPackageTotal() + "包");
        }

        // An empty goods list hides the nested list. Otherwise a new layout manager and
        // LogisticsInfoGoodsAdapter are created on every bind and given this card's goods.
        if (mDataList.get(position).getGoodsList().size() > 0) {
            rvItemGoods.setVisibility(View.VISIBLE);
            rvItemGoods.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            LogisticsInfoGoodsAdapter adapter = new LogisticsInfoGoodsAdapter(mContext);
            rvItemGoods.setAdapter(adapter);
            adapter.setDataList(mDataList.get(position).getGoodsList());
            // A tap on any goods thumbnail reports the card position, not the thumbnail's pos, so
            // the listener receives it as onItemClick for the whole card.
            adapter.setOnItemClickListener((view, pos) -> {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            });
        } else {
            rvItemGoods.setVisibility(View.GONE);
        }
        // tvItemKefu and linItemKefu both route to onKefuClick, and every handler receives the
        // bind-time card position.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
            tvItemBasket.setOnClickListener(v -> listener.onBasketClick(v, position));
            tvItemKefu.setOnClickListener(v -> listener.onKefuClick(v, position));
            linItemKefu.setOnClickListener(v -> listener.onKefuClick(v, position));
            linItemNav.setOnClickListener(v -> listener.onNavClick(v, position));
            linItemOperate.setOnClickListener(v -> listener.onOperateClick(v, position));
        }
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_logistics_info;
    }

    /**
     * One callback per clickable area of a card, each given the tapped view and the card's adapter
     * position.
     */
    public interface MyListener {
        void onItemClick(View view, int position);

        void onBasketClick(View view, int position);

        void onKefuClick(View view, int position);

        void onNavClick(View view, int position);

        void onOperateClick(View view, int position);
    }
}
