/*
 * Binds order rows from mDataList, which the library base class supplies, into item_cludylist_tab.
 * Each row shows the customer name, the creation time with a suffix, the order code, the item
 * count and the order money. Row taps and confirm taps go to MyListener with the row index.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CludyOrderBean;

/****************************
 * 订单列表
 ****************************/
public class CludyOrderListAdapter extends BaseAdapter<CludyOrderBean.DataBean> {

    private MyListener listener;

    public CludyOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder viewHolder, int i) {

        TextView tvItemName=(TextView) viewHolder.getView(R.id.tvItemName);
        TextView tvItemConfirm=(TextView) viewHolder.getView(R.id.tvItemConfirm);
        TextView tvItemTime=(TextView) viewHolder.getView(R.id.tvItemTime);
        TextView tvItemNo=(TextView) viewHolder.getView(R.id.tvItemNo);
        TextView tvItemCount=(TextView) viewHolder.getView(R.id.tvItemCount);
        TextView tvItemMoney=(TextView) viewHolder.getView(R.id.tvItemMoney);

        tvItemName.setText(mDataList.get(i).getCollect_name());
        tvItemTime.setText(mDataList.get(i).getCreate_date()+"下单");
        tvItemNo.setText("订单编号："+mDataList.get(i).getOrder_code());
        tvItemCount.setText("商品数量：" + mDataList.get(i).getNum_all());
        tvItemMoney.setText(mDataList.get(i).getOrder_money());
        // Click handlers are attached only while a listener is set, so rows bound before
        // setListener have none until they are bound again.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(v->listener.onItemClick(v, i));
            tvItemConfirm.setOnClickListener(v->listener.onConfirmClick(v,i));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cludylist_tab;
    }

    /**
     * Both methods get the clicked view and the index into mDataList.
     */
    public interface MyListener{
        void onItemClick(View v,int position);
        void onConfirmClick(View v,int position);
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }
}
