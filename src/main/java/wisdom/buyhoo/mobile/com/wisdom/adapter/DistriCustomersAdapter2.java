/*
 * Binds the same store fields as the selectable store list, but hands both check-box taps and
 * map-icon taps to one listener instead of acting on them itself. Each bind sets the box from the
 * item's ischecked flag, and a tap only reports the toggled state. The listener must write that
 * state back to the item so it survives rebinding. Handlers are attached only if the listener was
 * set before binding.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectFarBean;

public class DistriCustomersAdapter2 extends BaseAdapter<SelectFarBean.DataBean> {
    private MyListener listener;

    public DistriCustomersAdapter2(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView text_shopname = (TextView) holder.getView(R.id.text_shopname);
        TextView text_people = (TextView) holder.getView(R.id.text_people);
        TextView text_phone = (TextView) holder.getView(R.id.text_phone);
        TextView text_address = (TextView) holder.getView(R.id.text_address);
        CheckBox distri_checked = (CheckBox) holder.getView(R.id.distri_checked);
        ImageView image_map = (ImageView) holder.getView(R.id.image_map);

        distri_checked.setChecked(mDataList.get(position).getIschecked());
        text_shopname.setText(mDataList.get(position).getShop_name());
        text_phone.setText("电话:" + mDataList.get(position).getShop_phone());
        text_address.setText(mDataList.get(position).getShop_address_detail());
        if (listener != null) {
            // distri_checked is read after the tap has toggled it, so isCheck carries the new
            // state. The position is the one captured at this bind.
            distri_checked.setOnClickListener(v -> listener.onCheckClick(v, position, distri_checked.isChecked()));

            image_map.setOnClickListener(v -> listener.onMap(v, position));
        }
    }

    public interface MyListener {
        void onCheckClick(View view, int position, boolean isCheck);

        void onMap(View view, int position);


    }


    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_districustomers2;
    }
}
