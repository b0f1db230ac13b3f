/*
 * Starts the stub server, then builds the launcher activity the same way the package manager
 * resolves it. After a fixed wait, it prints the class name, the visible texts and the path of a
 * saved screenshot.
 */
package wisdom.buyhoo.mobile.com.wisdom;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The app's start (README): the server stand-in up, the launcher opened as a user opens it, its texts and a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Screen.server();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Screen.context().getPackageName());
        // Takes the first activity that matches MAIN/LAUNCHER in this package.
        ResolveInfo launcher = Screen.context().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the intent explicit. setup runs create, start and resume.
        Activity activity = Robolectric.buildActivity(type, main.setClassName(Screen.context(), launcher.activityInfo.name)).setup().get();
        // Gives work on other threads two seconds to finish before the main looper runs its queue
        // once.
        Thread.sleep(2000);
        Screen.idle();
        System.out.println("== " + type.getName());
        Screen.texts(activity).forEach(System.out::println);
        // png draws real pixels only under the NATIVE graphics mode set on the class.
        System.out.println("== picture: " + Screen.png(activity, new File("target/start.png")).getAbsolutePath());
    }
}
