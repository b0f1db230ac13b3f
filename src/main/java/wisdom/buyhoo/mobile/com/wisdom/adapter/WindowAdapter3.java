/*
 * Shows a custom info window for AMap markers and handles marker clicks. The window shows the
 * marker's title and snippet. Tapping its text_dh view copies the marker's position into the
 * static endLatlng and starts RideRouteCalculateActivity. A marker click compares the marker's
 * position with the coordinates saved in the "shop" preferences. A marker that does not match
 * posts a FirstEvent carrying its title.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.ServiceSettings;

import org.greenrobot.eventbus.EventBus;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;
import wisdom.buyhoo.mobile.com.wisdom.map.RideRouteCalculateActivity;

public class WindowAdapter3 implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {

    private Context context;
    private SharedPreferences sp;
    /**
     * Static, so the last tapped destination can be read without a reference to this adapter. Each
     * tap overwrites it in place.
     */
    public static NaviLatLng endLatlng=new NaviLatLng();


    public WindowAdapter3(Context context) {
        this.context = context;
        ServiceSettings.updatePrivacyShow(context,true,true);//高德隐私合规
        ServiceSettings.updatePrivacyAgree(context,true);
    }


    /**
     * Because this returns a complete view, getInfoContents is not used for the marker.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        //实例化view对象
        View view = LayoutInflater.from(context).inflate(R.layout.layout_info_item33, null);

        TextView text_shopname = view.findViewById(R.id.info_title);
        TextView text_order_num = view.findViewById(R.id.text_order_num);
        TextView info_address = view.findViewById(R.id.info_address);
        TextView text_dh=view.findViewById(R.id.text_dh);



        text_shopname.setText(marker.getTitle());
        info_address.setText(marker.getSnippet());

        // The position is read when the view is tapped, not when the window is built.
        text_dh.setOnClickListener(view1 -> {
            double longitude=marker.getPosition().longitude;
            double latitude=marker.getPosition().latitude;
            endLatlng.setLongitude(longitude);
            endLatlng.setLatitude(latitude);

            Intent intent=new Intent(context, RideRouteCalculateActivity.class);
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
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
        sp=context.getSharedPreferences("shop", context.MODE_PRIVATE);
        // Both keys must hold numeric strings. If either is missing, the empty default makes
        // parseDouble throw.
        double lat1=Double.parseDouble(sp.getString("latitude",""));
        double lng1=Double.parseDouble(sp.getString("longitude",""));
        double lng2=marker.getPosition().longitude;
        double lat2=marker.getPosition().latitude;
        boolean isCurrentShop;

        // Exact double equality, so this only matches a marker whose coordinates equal the stored
        // values exactly. For example, 30.5 stored against 30.5000001 counts as a different shop.
        if(lat1==lat2 && lng1==lng2){
            isCurrentShop=true;
        }else {
            isCurrentShop=false;
            //传递商户名
            String shopname=marker.getTitle();
            EventBus.getDefault().post(new FirstEvent(shopname));

        }
        // True marks the click as handled for the shop's own marker. False lets the map's default
        // click handling run for other markers.
        return isCurrentShop;
    }

}
