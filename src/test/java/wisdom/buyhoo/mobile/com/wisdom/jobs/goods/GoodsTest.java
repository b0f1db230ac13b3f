package wisdom.buyhoo.mobile.com.wisdom.jobs.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.login.LoginActivity;
import wisdom.buyhoo.mobile.com.wisdom.login.SplashActivity;
import wisdom.server.StubServer;

/** J13 goods tab: categories, sub-categories, sort, "more" filter, paging. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    @Before
    public void setUp() {
        StubServer.stop();
        Screen.server();
    }

    /** Names of the goods rows the list shows. */
    static List<String> names(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        if (rv.getVisibility() != View.VISIBLE) return out;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.tvGoodListGoodName)).getText().toString());
        return out;
    }

    /** The user opens the app, logs in with phone and password, and taps the goods tab. */
    static MainActivity goodsTabFromLauncher() {
        Context ctx = Screen.context();
        ctx.getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        SplashActivity splash = Screen.open(SplashActivity.class, null);
        Screen.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Screen.open(LoginActivity.class, toLogin);
        ((EditText) login.findViewById(R.id.edit_phone_num)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_login_password)).setText("admin123");
        ((android.widget.CheckBox) login.findViewById(R.id.check_isagree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Screen.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        MainActivity main = Screen.open(MainActivity.class, toMain);
        main.findViewById(R.id.butGoods).performClick();
        Screen.waitFor(() -> !names(main).isEmpty());
        return main;
    }

    @Test
    public void goodsTabListsTheCompanysGoodsByCategory() {
        MainActivity main = goodsTabFromLauncher();
        List<String> texts = Screen.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("酒水饮料", "粮油调味", "休闲食品")));
        // the first category is chosen: its goods
        assertEquals(List.of("冰红茶500ml", "矿泉水550ml", "青岛啤酒330ml"), names(main));
        // left category: 粮油调味
        RecyclerView cate = main.findViewById(R.id.rvCate);
        cate.getChildAt(1).performClick();
        Screen.waitFor(() -> names(main).contains("花生油5L"));
        assertEquals(List.of("花生油5L", "生抽酱油500ml", "陈醋420ml"), names(main));
        // sub-category 调味品
        main.findViewById(R.id.tvCate).performClick();
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        ListView subs = pop.getContentView().findViewById(R.id.commodity_listview_lei);
        assertEquals(2, subs.getAdapter().getCount());
        subs.performItemClick(null, 1, 1);
        Screen.waitFor(() -> names(main).size() == 2);
        assertEquals(List.of("生抽酱油500ml", "陈醋420ml"), names(main));
    }
}
