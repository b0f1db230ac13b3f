/*
 * Binds each vehicle's code, driver, goods count and stock amount into a library-based list row,
 * and passes taps to an optional listener.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.VehicleBean;

/**
 * Vehicles with their stock: car, driver, goods count and stock amount.
 */
public class VehicleInventoryAdapter extends BaseAdapter<VehicleBean.DataBean> {
    /**
     * Stays null until setOnItemClickListener is called, and rows do nothing on tap while it is
     * null.
     */
    private OnItemClickListener onItemClickListener;

    public VehicleInventoryAdapter(Context context) {
        super(context);
    }

    /**
     * Set this before the rows are bound. A row bound while this is unset gets no click handler
     * until it is bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vehicle_inventory;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // mDataList comes from the library base class and holds the rows shown.
        VehicleBean.DataBean bean = mDataList.get(position);
        ((TextView) holder.getView(R.id.tvCarCode)).setText(bean.getCar_code());
        ((TextView) holder.getView(R.id.tvDriverName)).setText(bean.getDriver_name());
        ((TextView) holder.getView(R.id.tvCount)).setText("商品数量: " + bean.getSum_count());
        ((TextView) holder.getView(R.id.tvMoney)).setText("￥" + bean.getSum_amt());
        // The handler is only attached when a listener exists, so a row bound with none gets no
        // handler here.
        if (onItemClickListener != null) {
            // The lambda keeps the position from bind time and hands it to the listener with the
            // tapped view.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
    }
}
