/*
 * Binds a list of LogisticsBean.DataBean rows to list item views, one row per element. getView
 * inflates or recycles a row and caches its child views in a ViewHolder kept as the view tag. It
 * then fills in a title, a status label, counts and an amount from the row's bean. Only status "0"
 * rows show the btn_peisong button, and a click on it is passed with the row position to the
 * listener set through setmItemOnClickListener. The holder and caterBean fields are reassigned on
 * each getView call, so they describe only the row bound most recently.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.LogisticsBean;

public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so getCount and getView see the caller's current contents on
     * each call.
     */
    private List<LogisticsBean.DataBean> list;
    /**
     * Scratch reference that is reassigned for every row; no state carries from one row to the
     * next through it.
     */
    private ViewHolder holder;
    private LogisticsBean.DataBean caterBean;

    public LogisticsAdapter(Context context, List<LogisticsBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Sizes the list straight from the backing list, so the row count always equals the number
        // of beans.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logisticsorder_tab, null);

            holder.logistics_order_title = convertView.findViewById(R.id.logistics_order_title);
            holder.btn_logistics_state = convertView.findViewById(R.id.tv_logistics_state);
            // Captured once per inflated row, before any status recolours the label, so every
            // later bind can restore the layout's own colours.
            holder.state_colors = holder.btn_logistics_state.getTextColors();
            holder.text_logistics_time = convertView.findViewById(R.id.text_logistics_time);
            holder.text_logistics_num = convertView.findViewById(R.id.text_logistics_num);
            holder.text_goods_num = convertView.findViewById(R.id.text_goods_num);
            holder.text_person_num = convertView.findViewById(R.id.text_person_num);
            holder.text_logistics_money = convertView.findViewById(R.id.text_logistics_money);
            holder.btn_peisong = convertView.findViewById(R.id.btn_peisong);

            // Kept as the tag so a recycled convertView reuses these views instead of looking them
            // up again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        caterBean = list.get(position);
        // Null fields become empty strings, so the title never contains null and the isEmpty
        // checks below cannot fail.
        String car_code = "", staffer_name = "";
        if (caterBean.getCar_code() != null) {
            car_code = caterBean.getCar_code();
        }
        if (caterBean.getStaffer_name() != null) {
            staffer_name = caterBean.getStaffer_name();
        }

        // Title is "car code-staffer name", the dash only when both are present
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(car_code);
        // For car code A1 and staffer B the title is A1-B, with only A1 it is A1, and with neither
        // it is empty.
        if (!car_code.isEmpty() && !staffer_name.isEmpty()) {
            stringBuffer.append("-");
        }
        stringBuffer.append(staffer_name);
        holder.logistics_order_title.setText(stringBuffer.toString());

        String logistics_status = caterBean.getLogistics_status();
        // Reset first because a recycled row may still carry the grey colour that status "2"
        // applied.
        holder.btn_logistics_state.setTextColor(holder.state_colors);
        if (logistics_status.equals("0")) {
            holder.btn_logistics_state.setText("待配送");
            holder.btn_peisong.setVisibility(View.VISIBLE);
            // The lambda captures this call's position, so each row reports its own index; the
            // listener must be set before a tap, because it is called without a null check.
            holder.btn_peisong.setOnClickListener(v -> {
                mItemOnClickListener.itemOnClickListener(v,position);
            });
        } else if (logistics_status.equals("1")) {
            holder.btn_logistics_state.setText("配送中");
            holder.btn_peisong.setVisibility(View.GONE);
        } else if (logistics_status.equals("2")) {
            holder.btn_logistics_state.setText("已完成");
            holder.btn_peisong.setVisibility(View.GONE);
            holder.btn_logistics_state.setTextColor(context.getResources().getColor(R.color.color_FF969DAA));
        }

        holder.text_logistics_time.setText(caterBean.getLogistics_datetime());
        holder.text_logistics_num.setText("物流编号:　" + caterBean.getLogistics_code());
        holder.text_goods_num.setText("订单数量:　" + caterBean.getOrder_count());
        holder.text_person_num.setText("客户数量:　" + caterBean.getCustomer_count());
        String order_money = caterBean.getOrder_money();
        // Blank for null, for empty, or for the literal text null; any other value gets a currency
        // sign, so 12.50 shows as ￥12.50.
        if (order_money != null && !order_money.isEmpty() && !"null".equals(order_money))
            holder.text_logistics_money.setText("￥" + order_money);
        else
            holder.text_logistics_money.setText("");

        return convertView;
    }


    private ItemOnClickListener mItemOnClickListener;

    /**
     * Replaces any earlier listener; only btn_peisong clicks reach it.
     */
    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    /**
     * Receives the tapped button view and the adapter position of its row.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View view, int position);
    }

    /**
     * One instance per inflated row, kept in the row's tag; state_colors holds the status label's
     * original ColorStateList.
     */
    private class ViewHolder {
        TextView logistics_order_title,btn_logistics_state,text_logistics_time,
                text_logistics_num,text_goods_num,text_person_num,text_logistics_money,
                btn_peisong;
        ColorStateList state_colors;
    }
}
