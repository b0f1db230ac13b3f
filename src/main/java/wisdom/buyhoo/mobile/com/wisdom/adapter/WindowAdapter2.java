/*
 * Builds AMap info windows that show the marker's title and snippet, and broadcasts marker taps
 * through EventBus. onMarkerClick posts the title in a FirstEvent, then returns false, so the map
 * still opens the info window. The constructor reports privacy display and consent to the AMap
 * services SDK.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.ServiceSettings;

import org.greenrobot.eventbus.EventBus;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;

public class WindowAdapter2 implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener {
    private static final String TAG = "WindowAdapter";
    private Context context;
    String sign;
    String shops_uniques, order_codes;
    private ItemOnClickListener mItemOnClickListener;

    public WindowAdapter2(Context context) {
        this.context = context;
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }
    //item的点击事件
    public interface ItemOnClickListener {
        void itemOnClickListener(String json);
    }

    /**
     * 定义点击事件
     *
     * @param itemOnClickListener list的item点击事件
     */
    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // A new view is inflated on each call and filled from the marker's title and snippet.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_info_item2, null);
        TextView tv_layout = view.findViewById(R.id.info_title);
        TextView tv_order_num=view.findViewById(R.id.text_order_num);
        TextView tv_address = view.findViewById(R.id.info_address);
        tv_layout.setText(marker.getTitle());
        tv_address.setText(marker.getSnippet());
        return view;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The title becomes the FirstEvent payload on EventBus's default bus, so every subscriber
        // registered for FirstEvent receives it.
        String goods_sale_order = marker.getTitle();
        EventBus.getDefault().post(new FirstEvent(goods_sale_order));
        return false;
    }

    /**
     * Returns null because getInfoWindow supplies the whole window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

}
