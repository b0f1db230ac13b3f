/*
 * Robolectric tests of the delivery-customer screens: the list, the add screen (ticks, keyword,
 * and province, city and district popups) and the map screen, where a marker's info window adds a
 * shop. Each test restarts the server through StubServer.stop and Screen.server, logs in, and
 * moves between activities by taking started intents from the shadow and opening them with
 * Screen.open. Location permissions are granted before the map screen is opened.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.AddDistributionActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.DistributionCustomersActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.MapAddCludyActivity;
import wisdom.buyhoo.mobile.com.wisdom.jobs.orders.Work;
import wisdom.server.StubServer;

/** Delivery customers: the list; add customers (a city before a province refused, none ticked refused, tick and add;
 * keyword and area filters); the map of one customer and of all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeliveryCustomersTest {
    @Before
    public void reseed() {
        // Stopped first so that Screen.server does not hand back the instance an earlier test
        // changed.
        StubServer.stop();
        Screen.server();
    }

    @Test
    public void tickAndAddACustomer() throws Exception {
        DistributionCustomersActivity list = Work.module("13800000001", "admin123", "配送客户", DistributionCustomersActivity.class);
        Work.waitShows(list, "好邻居超市");
        // 阳光小卖部 is not a delivery customer yet; the add screen offers it.
        assertTrue(!Work.shows(list).contains("阳光小卖部"));
        list.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        AddDistributionActivity add = Screen.open(AddDistributionActivity.class, shadowOf(list).getNextStartedActivity());
        Work.waitShows(add, "阳光小卖部");
        String s = Work.shows(add);
        // The add list offers shops not yet on the delivery list and leaves out 惠民便利店.
        assertTrue(s, s.contains("鑫源批发部") && s.contains("万家福超市") && !s.contains("惠民便利店"));

        // from the map: a shop added while offline shows again; with the network back it is added
        shadowOf((Application) Screen.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        add.findViewById(R.id.tvMap).performClick();
        Screen.idle();
        MapAddCludyActivity map = Screen.open(MapAddCludyActivity.class, shadowOf(add).getNextStartedActivity());
        // The map shows three markers, the same shops the add list offers.
        Screen.waitFor(() -> titles(map).size() == 3);
        AMap amap = ((MapView) map.findViewById(R.id.map)).getMap();
        Marker shop = amap.getMapScreenMarkers().get(0);
        Runnable back = Screen.offline();
        // Counting toasts lets the wait end on a new toast even if its text repeats an earlier
        // one.
        int toasts = ShadowToast.shownToastCount();
        amap.clickMarker(shop);
        amap.getInfoWindowView().findViewById(R.id.text_add).performClick();
        Screen.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // A failed add keeps the marker visible so it can be tried again; a successful add hides
        // it.
        assertTrue(shop.isVisible());
        back.run();
        amap.clickMarker(shop);
        amap.getInfoWindowView().findViewById(R.id.text_add).performClick();
        Screen.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shop.isVisible());

        // The city popup is refused until a province is picked.
        add.findViewById(R.id.linCity).performClick();
        Screen.idle();
        assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
        // Adding with nothing ticked is refused.
        add.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        assertEquals("未选择客户", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = add.findViewById(R.id.recyclerView);
        // Ticks the second visible row; child indexes count visible rows only.
        rows.getChildAt(1).findViewById(R.id.distri_checked).performClick();
        Screen.idle();
        add.findViewById(R.id.tvRight).performClick();
        Screen.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // A new list activity reloads and shows the added shop.
        DistributionCustomersActivity again = Screen.open(DistributionCustomersActivity.class, null);
        Work.waitShows(again, "阳光小卖部");
    }

    /** The add screen's keyword, then province → city → district, narrow the list. */
    @Test
    public void keywordAndAreaNarrowTheAddList() throws Exception {
        Screen.login("13800000001", "admin123");
        AddDistributionActivity add = Screen.open(AddDistributionActivity.class, null);
        Work.waitShows(add, "阳光小卖部");
        EditText search = add.findViewById(R.id.etSearch);
        search.setText("阳光");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.waitFor(() -> !Work.shows(add).contains("鑫源批发部"));
        assertTrue(Work.shows(add).contains("阳光小卖部"));
        add.findViewById(R.id.ivClear).performClick();
        Work.waitShows(add, "鑫源批发部");

        // Rows show their area as "province|city", so the area filter can be checked in the row
        // text.
        pick(add, R.id.linProvince, "山东省");
        pick(add, R.id.linCity, "青岛市");
        Screen.waitFor(() -> !Work.shows(add).contains("阳光小卖部"));
        String s = Work.shows(add);
        assertTrue(s, s.contains("山东省|青岛市") && s.contains("鑫源批发部") && s.contains("万家福超市"));
        pick(add, R.id.linDistrict, "市南区");
        // The district has no shops, so the empty view shows.
        Screen.waitFor(() -> add.findViewById(R.id.linEmpty).isShown());
        // another city, then the whole province again: the district (and city) picked before no longer narrow it
        pick(add, R.id.linCity, "济南市");
        Work.waitShows(add, "山东省|济南市|区");
        Work.waitShows(add, "阳光小卖部");
        assertTrue(Work.shows(add), !Work.shows(add).contains("鑫源批发部"));
        // Picking the province again resets the city to "城市" as well, and the list covers the
        // whole province.
        pick(add, R.id.linProvince, "山东省");
        Work.waitShows(add, "山东省|城市|区");
        Work.waitShows(add, "鑫源批发部");
        s = Work.shows(add);
        assertTrue(s, s.contains("阳光小卖部") && s.contains("万家福超市"));
    }

    private static void pick(Activity a, int level, String area) {
        a.findViewById(level).performClick();
        Screen.idle();
        // The area list opens in a popup window; the test waits until the latest one is showing.
        Screen.waitFor(() -> shadowOf(a.getApplication()).getLatestPopupWindow() != null && shadowOf(a.getApplication()).getLatestPopupWindow().isShowing());
        ListView lv = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview_city);
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (Work.find(lv.getAdapter().getView(i, null, lv), area) != null) lv.performItemClick(null, i, i);
        Screen.idle();
    }

    /** A row's map shows that customer; the add screen's map shows every customer not yet added. */
    @Test
    public void mapsOfOneCustomerAndOfAll() throws Exception {
        Screen.login("13800000001", "admin123");
        shadowOf((Application) Screen.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        DistributionCustomersActivity list = Screen.open(DistributionCustomersActivity.class, null);
        Work.waitShows(list, "好邻居超市");
        // The first visible row's map icon opens a map showing only that customer, titled with the
        // row's shop name.
        View row = ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0);
        row.findViewById(R.id.image_map).performClick();
        MapAddCludyActivity one = Screen.open(MapAddCludyActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("[" + ((TextView) row.findViewById(R.id.text_shopname)).getText() + "]", titles(one).toString());

        AddDistributionActivity add = Screen.open(AddDistributionActivity.class, null);
        Work.waitShows(add, "阳光小卖部");
        add.findViewById(R.id.tvMap).performClick();
        Screen.idle();
        MapAddCludyActivity all = Screen.open(MapAddCludyActivity.class, shadowOf(add).getNextStartedActivity());
        Screen.waitFor(() -> titles(all).size() == 3);
        // The add screen's map lists the three shops not yet added, in the map's marker order.
        assertEquals("[鑫源批发部, 阳光小卖部, 万家福超市]", titles(all).toString());
    }

    private static List<String> titles(Activity map) {
        List<String> out = new ArrayList<>();
        // Collects the titles of the markers on screen, in the map's order.
        for (Marker m : ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers()) out.add(m.getTitle());
        return out;
    }
}
