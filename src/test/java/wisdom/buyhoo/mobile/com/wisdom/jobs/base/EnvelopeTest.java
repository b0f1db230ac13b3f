package wisdom.buyhoo.mobile.com.wisdom.jobs.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.me.activity.InfoUserActivity;
import wisdom.server.StubServer;

/** The base layer as a first-commit screen meets it: the profile screen, opened as Me opens it, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    @Before
    public void server() {
        StubServer.stop();
        Screen.server();
    }

    private InfoUserActivity profile() {
        InfoUserActivity screen = Screen.open(InfoUserActivity.class, null);
        EditText name = screen.findViewById(R.id.etName);
        Screen.waitFor(() -> name.getText().length() > 0);
        return screen;
    }

    /** Status 1: the data the server holds is on screen; a String result without data shows the server's msg. */
    @Test
    public void statusOneShowsTheDataAndTheMessage() throws Exception {
        Screen.login("13800000001", "admin123");
        InfoUserActivity screen = profile();
        EditText name = screen.findViewById(R.id.etName);
        assertEquals("张经理", name.getText().toString());

        name.setText("张总");
        screen.findViewById(R.id.tvRight).performClick();
        Screen.waitFor(() -> "修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("张总", Screen.server().store.one("staff", "staffer_login", "13800000001").get("staffer_name").getAsString());
    }

    /** Another status: the screen shows the server's msg and the data stays as it was; 1003 asks for a new login. */
    @Test
    public void otherStatusShowsTheServersMessage() throws Exception {
        Screen.login("13800000001", "admin123");
        InfoUserActivity screen = profile();
        Screen.loggedIn(Map.of("token", "expired"));
        EditText name = screen.findViewById(R.id.etName);
        name.setText("张总");
        screen.findViewById(R.id.tvRight).performClick();
        Screen.waitFor(() -> "登录已失效，请重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("张经理", Screen.server().store.one("staff", "staffer_login", "13800000001").get("staffer_name").getAsString());
        assertEquals(LoginOrRegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Screen.context().getSharedPreferences("shop", 0).getString("token", ""));
    }
}
