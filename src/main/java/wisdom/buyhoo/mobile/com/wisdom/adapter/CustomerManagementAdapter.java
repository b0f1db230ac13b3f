/*
 * Binds customer records into list rows that show the company name, who added the customer and
 * when, the phone and the detailed address. Row taps and map-icon taps go to one listener along
 * with the row position. Click handlers are attached only during binding and only when the
 * listener is non-null, so setListener has to run before rows are bound.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerManageBean;

public class CustomerManagementAdapter extends BaseAdapter<CustomerManageBean.RowsBean> {
    private MyListener listener;

    public CustomerManagementAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView shopname = (TextView) holder.getView(R.id.custome_shopname);
        ImageView image_map = (ImageView) holder.getView(R.id.image_map);
        TextView text_custommer = (TextView) holder.getView(R.id.text_custom_time);
        TextView text_phone = (TextView) holder.getView(R.id.text_custom_phone);
        TextView text_address = (TextView) holder.getView(R.id.text_custom_address);
        shopname.setText(mDataList.get(position).getCom_name());
        // Creation date, staff name and the fixed suffix are joined with no separator between
        // them.
        text_custommer.setText(mDataList.get(position).getCreate_date() + mDataList.get(position).getStaffer_name() + "添加");
        text_phone.setText(mDataList.get(position).getCustomer_phone());
        // Appending the empty string turns the value into text, so a null location is shown as the
        // word null.
        text_address.setText(mDataList.get(position).getDetail_location() + "");
        if (listener != null) {
            // Both lambdas capture the position from this bind, and a row rebound at another
            // position gets new handlers.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
            image_map.setOnClickListener(v -> listener.onMap(v, position));
        }
    }

    public interface MyListener {
        void onItemClick(View view, int position);

        void onMap(View view, int position);
    }


    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customer_tab;
    }
}
