package wisdom.buyhoo.mobile.com.wisdom.jobs.work;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wisdom.buyhoo.mobile.com.wisdom.Screen;

@RunWith(RobolectricTestRunner.class)
public class Explore11Test {
    @Test
    public void explore() throws Exception {
        Activity home = WorkMenu.home("13800000001", "admin123");
        System.out.println("HOME " + home.getClass() + " " + Screen.texts(home));
        Activity a = WorkMenu.open(home, "要货");
        Thread.sleep(1500);
        Screen.idle();
        System.out.println("REQ " + a.getClass() + " " + Screen.texts(a));
    }
}
