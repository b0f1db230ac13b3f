/*
 * Tests the launch screen. On a first start it shows a privacy prompt with a policy link and a
 * second prompt after cancel; agreeing opens the three-page guide and then the login. Later
 * starts, with count stored, skip the prompt and route by the stored login. The routed helper
 * launches afresh each time and also checks that the prompt stayed hidden.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.login.GuideActivity;
import wisdom.buyhoo.mobile.com.wisdom.login.LoginActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.WebActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.DriverMainActivity;

/** The start, the privacy prompt and the routing by the stored login. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void up() {
        Screen.server();
    }

    @Test
    public void firstStartPromptsThenGuideThenLogin() throws Exception {
        Activity splash = Screen.launch();
        View panel = splash.findViewById(R.id.ll_privacy_dialog);
        // The prompt appears after launch, so its visibility is polled.
        Screen.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(Screen.texts(splash).contains("同意"));

        // the policy link in the prompt opens the policy page
        TextView desc = splash.findViewById(R.id.tv_privacy_desc);
        Spanned text = (Spanned) desc.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span covers the policy title. Clicking it starts WebActivity, which
        // loads the policy page in its WebView.
        assertEquals("《隐私权限政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(desc);
        Intent web = Screen.next(splash);
        WebActivity page = Screen.open(WebActivity.class, web);
        assertTrue(Screen.texts(page).contains("隐私政策"));
        assertEquals("http://app.example/purchase-app/html/privacyAgreement.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // cancel shows the second prompt; agreeing there opens the guide
        splash.findViewById(R.id.tv_privacy_cancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_privacy_dialog2).getVisibility());
        splash.findViewById(R.id.tv_privacy_agree2).performClick();
        Intent guide = Screen.next(splash);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, Screen.context().getSharedPreferences("count", Context.MODE_PRIVATE).getInt("count", 0));

        GuideActivity g = Screen.open(GuideActivity.class, guide);
        // Two nexts move from the first page to the last, whose button text changes. A third next
        // opens the login.
        assertTrue(Screen.texts(g).contains("1/3"));
        g.findViewById(R.id.tvNext).performClick();
        Screen.idle();
        g.findViewById(R.id.tvNext).performClick();
        Screen.idle();
        assertTrue(Screen.texts(g).contains("立即体验"));
        g.findViewById(R.id.tvNext).performClick();
        assertEquals(LoginActivity.class.getName(), Screen.next(g).getComponent().getClassName());
    }

    @Test
    public void laterStartsSkipThePromptAndRouteByTheStoredLogin() throws Exception {
        Screen.context().getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        assertEquals(LoginActivity.class.getName(), routed());

        // loggedIn stores riderCode and role_code. DRIVER routes to the driver home; ADMIN and an
        // empty role route to MainActivity.
        Screen.loggedIn(Map.of("riderCode", "login", "role_code", "DRIVER"));
        assertEquals(DriverMainActivity.class.getName(), routed());

        Screen.loggedIn(Map.of("riderCode", "login", "role_code", "ADMIN"));
        assertEquals(MainActivity.class.getName(), routed());

        Screen.loggedIn(Map.of("riderCode", "login", "role_code", ""));
        assertEquals(MainActivity.class.getName(), routed());
    }

    private static String routed() throws Exception {
        Activity splash = Screen.launch();
        // Launches the app again and reads the first screen it starts. The hidden prompt confirms
        // that the stored count skipped it.
        String to = Screen.next(splash).getComponent().getClassName();
        assertEquals(View.GONE, splash.findViewById(R.id.ll_privacy_dialog).getVisibility());
        return to;
    }
}
