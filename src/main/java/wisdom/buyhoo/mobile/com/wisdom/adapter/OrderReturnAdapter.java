/*
 * Binds return-order rows with the company name, creation time, order code, goods count and
 * amount, and forwards row taps to an OnItemClickListener with the row position. The layout's
 * state button is hidden for every row.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.ListOfReturnsBean;

public class OrderReturnAdapter extends BaseAdapter<ListOfReturnsBean.RowsBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OrderReturnAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The tap handler is attached only if a listener was set before binding, so setting one
        // later affects only rows bound afterwards.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, position));
        }
        TextView text_order_title = holder.getView(R.id.text_order_title);
        Button btnCarState = holder.getView(R.id.btn_car_state);
        TextView textCarTime = holder.getView(R.id.text_car_time);
        TextView textCarNum = holder.getView(R.id.text_car_num);
        TextView textListofreturnCount = holder.getView(R.id.text_listofreturn_count);
        TextView text_item_money = holder.getView(R.id.text_item_money);

        text_order_title.setText(mDataList.get(position).getCom_name());
        // The button is hidden on every bind, so a reused row never shows it.
        btnCarState.setVisibility(View.GONE);
        textCarTime.setText(mDataList.get(position).getCreate_time());
        textCarNum.setText("单据编号:" + mDataList.get(position).getReturnOrder_code());
        textListofreturnCount.setText("商品数量:" + mDataList.get(position).getGoods_count());
        // Concatenating with an empty string turns the amount into text, so setText receives a
        // string rather than an int that would be read as a resource id.
        text_item_money.setText("" + mDataList.get(position).getGoods_money());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listofreturn_tab;
    }
}
