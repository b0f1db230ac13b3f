/*
 * Shows a custom info window for AMap customer markers and starts order creation from it. Building
 * a window looks up the marker title in the customer list to fill customer_id and customer_phone.
 * Tapping text_dh then starts AddNewOrderActivity with those values and TrackServiceActivity's car
 * id and name, then hides the window. Those two fields are shared by every marker, and the
 * listener reads them at tap time. The values sent are therefore the ones set by the most recently
 * built window. Each marker click posts the title as a FirstEvent.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.ServiceSettings;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.AddNewOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.TrackServiceActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerManageBean;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;

public class WindowAdapter4 implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {

    private Context context;
    /**
     * Only the reference from the constructor is kept. The list is scanned again every time a
     * window is built.
     */
    private List<CustomerManageBean.RowsBean> list;
    /**
     * Reset and refilled on every getInfoWindow call, so they never carry over a previous marker's
     * match.
     */
    String customer_id,customer_phone;

    public WindowAdapter4(Context context,List<CustomerManageBean.RowsBean> list) {
        this.context = context;
        this.list=list;
        ServiceSettings.updatePrivacyShow(context,true,true);//高德隐私合规
        ServiceSettings.updatePrivacyAgree(context,true);
    }


    @Override
    public View getInfoWindow(Marker marker) {
        //实例化view对象
        View view = LayoutInflater.from(context).inflate(R.layout.layout_info_item44, null);
        TextView info_title = view.findViewById(R.id.info_title);
        TextView text_order_num = view.findViewById(R.id.text_order_num);
        TextView info_address = view.findViewById(R.id.info_address);
        TextView text_dh=view.findViewById(R.id.text_dh);

        info_title.setText(marker.getTitle());
        info_address.setText(marker.getSnippet());
        String customer_name=marker.getTitle();

        // Matches on com_name equal to the marker title, with no break. With duplicate names the
        // last match wins. With no match both values are null.
        customer_id=null;
        customer_phone=null;
        for(int i=0;i<list.size();i++){
            // Calling equals on the title means a marker with a null title throws here.
            if(customer_name.equals(list.get(i).getCom_name())){
                customer_id=list.get(i).getCustomer_id();
                customer_phone=list.get(i).getCustomer_phone();
            }

        }

        text_dh.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, AddNewOrderActivity.class);
            // Read from TrackServiceActivity's static fields when the tap happens, not when the
            // window was built.
            intent.putExtra("car_id", TrackServiceActivity.car_id);
            intent.putExtra("car_name",TrackServiceActivity.car_name);
            // The receiving activity must read this exact key string.
            intent.putExtra("cusomer_name", customer_name);
            intent.putExtra("customer_id", customer_id);
            intent.putExtra("customer_phone", customer_phone);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Closes the window after the new activity is started, so it is no longer shown on the
            // map.
            if(marker.isInfoWindowShown()){
                marker.hideInfoWindow();
            }
        });


        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        String customer_name=marker.getTitle();
        //传递customer_name
        EventBus.getDefault().post(new FirstEvent(customer_name));


        boolean isCurrentShop;
        // Always false, so the map's default click handling still runs for every marker.
        isCurrentShop=false;
        return isCurrentShop;
    }

}
