package wisdom.buyhoo.mobile.com.wisdom.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

/**
 * Base of the older screens: sets initLayout() as content (subclasses bind their views) and sends
 * okhttplib requests tagged with this screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int initLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
    }

    protected void doHttpAsync(HttpInfo info, Callback callback) {
        OkHttpUtil.getDefault(this).doAsync(info, callback);
    }
}
