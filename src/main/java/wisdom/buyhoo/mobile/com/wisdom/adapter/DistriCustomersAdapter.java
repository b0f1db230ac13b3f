/*
 * Binds selectable store rows from store records, showing name, phone, address and a check box.
 * Check-box taps are reported outward through a callback, and tapping a row's map icon opens a map
 * screen for that store. The check box only mirrors the item's ischecked flag: each bind sets the
 * box from the item, and a tap only reports the new state. The callback owner therefore has to
 * store that state in the item, or the next bind shows the old value. setCheckInterface needs to
 * be called before any check box is tapped.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.MapAddCludyActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectFarBean;

public class DistriCustomersAdapter extends BaseAdapter<SelectFarBean.DataBean> {
    private CheckInterface checkInterface;

    public DistriCustomersAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder viewHolder, final int position) {
        TextView text_shopname = (TextView) viewHolder.getView(R.id.text_shopname);
        TextView text_people = (TextView) viewHolder.getView(R.id.text_people);
        TextView text_phone = (TextView) viewHolder.getView(R.id.text_phone);
        TextView text_address = (TextView) viewHolder.getView(R.id.text_address);
        CheckBox distri_checked = (CheckBox) viewHolder.getView(R.id.distri_checked);
        ImageView image_map = (ImageView) viewHolder.getView(R.id.image_map);
        // The box is set on every bind because the row view is reused and would otherwise keep the
        // state of the item it showed before.
        if (mDataList.get(position).getIschecked() == true) {
            distri_checked.setChecked(true);
        } else {
            distri_checked.setChecked(false);
        }
        distri_checked.setOnClickListener(v -> {
            // By the time the click listener runs, the tap has already toggled the box, so
            // isChecked holds the new state.
            boolean isChecked = ((CheckBox) v).isChecked();
            checkInterface.checkGroup(position, isChecked);//向外暴露接口
        });
        text_shopname.setText(mDataList.get(position).getShop_name());
        text_phone.setText("电话:" + mDataList.get(position).getShop_phone());
        text_address.setText(mDataList.get(position).getShop_address_detail());
        image_map.setOnClickListener(v -> {
            // Store fields are read when the icon is tapped, using the position captured at bind
            // time.
            String lat = mDataList.get(position).getLat();
            String lng = mDataList.get(position).getLng();
            String name = mDataList.get(position).getShop_name();
            String address = mDataList.get(position).getShop_address_detail();
            Intent intent = new Intent(mContext, MapAddCludyActivity.class);
            // All extras, including the coordinates, go as strings under the keys shown. Whatever
            // reads them must use the same keys, including the spelling longtitude.
            intent.putExtra("type","1");
            intent.putExtra("latitude", lat);
            intent.putExtra("longtitude", lng);
            intent.putExtra("shopname", name);
            intent.putExtra("detail_address", address);
            // This flag is needed when mContext is not an Activity, because starting an activity
            // from any other kind of context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });

    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public interface CheckInterface {
        void checkGroup(int position, boolean isChecked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_districustomers;
    }
}
