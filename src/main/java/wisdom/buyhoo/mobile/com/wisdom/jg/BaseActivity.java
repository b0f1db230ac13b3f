/*
 * Base screen for the app's activities: it loads a shared layout with a title bar, inflates the
 * subclass's own layout into its content frame, binds views with ButterKnife and registers the
 * activity with AppManager. onCreate fixes the order: the subclass supplies a layout id through
 * setCotentLayout, initView and initData run once views are bound, and the system bars are styled
 * last. The title-bar views are kept in fields and shown on demand by the getters and setters.
 */
package wisdom.buyhoo.mobile.com.wisdom.jg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.jg.utils.AppManager;
import wisdom.buyhoo.mobile.com.wisdom.jg.utils.StatusBarUtil;
import com.yxl.commonlibrary.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {
    public String tag = "BaseActivity";
    public BaseActivity TAG = this;
    private FrameLayout baseFlContent; //内容区域

    private ImageView ivBack; //左侧返回图标
    private ImageView ivLeft;
    private ImageView ivRight;

    private TextView tvTitle;  //标题
    private TextView tvRight;
    private TextView tvLeft;

    public int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // 初始化标题等View
        initBaseView();
        // The subclass layout must be inflated before ButterKnife.bind, or its ids would not yet
        // be in the window and the required lookups would fail.
        setBaseContentView(setCotentLayout());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        // The subclass hooks run after binding, so annotated fields are already set, and initView
        // comes before initData.
        initView();
        initData();
        setStatusBar();
    }

    /**
     * Runs last in onCreate. From API 23 the status bar is made transparent with dark text, and
     * from API 21 the navigation bar is painted white; older devices keep the theme defaults.
     */
    public void setStatusBar() {
        //状态栏透明，状态栏字体为黑色 API>=23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this,true,true);
        }
        //底部导航栏颜色  虚拟按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));//虚拟按键的背景颜色
        }
    }


    public abstract int setCotentLayout();

    public abstract void initView();

    public abstract void initData();

    // 设置页面View
    public void setBaseContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated with no parent, so its root's layout size is dropped; the next
        // line makes it fill the content frame in both directions.
        View v = inflater.inflate(layoutResID, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        baseFlContent.addView(v);
    }

    // 初始化标题等View
    public void initBaseView() {
        baseFlContent = (FrameLayout) findViewById(R.id.base_fl_content);

        ivBack = (ImageView) findViewById(R.id.baseIvBack);
        ivRight = (ImageView) findViewById(R.id.baseIvRight);
        tvTitle = (TextView) findViewById(R.id.baseTvTitle);
        tvRight = (TextView) findViewById(R.id.baseTvRight);
        ivLeft = (ImageView) findViewById(R.id.baseIvLeft);
        tvLeft = (TextView) findViewById(R.id.baseTvLeft);

    }

    /**
     * Each getter makes its view visible before returning it, so a subclass that only asks for a
     * view to set text or a listener also shows it.
     */
    public ImageView getIvBack() {
        ivBack.setVisibility(View.VISIBLE);
        return ivBack;
    }

    public void setIvBack() {
        ivBack.setVisibility(View.VISIBLE);
        // Tapping the back icon hands this activity to AppManager.removeActivity, the same path
        // the hardware back key takes in onKeyDown.
        ivBack.setOnClickListener(view -> {
            AppManager.getAppManager().removeActivity(this);
        });
    }

    public ImageView getIvLeft() {
        ivLeft.setVisibility(View.VISIBLE);
        return ivLeft;
    }

    public TextView getTvLeft() {
        tvLeft.setVisibility(View.VISIBLE);
        return tvLeft;
    }

    /**
     * Shows the number as the left-side text (for example 12 becomes "12") and also reveals the
     * back icon.
     */
    public void setTvLeft(long billCount) {
        tvLeft.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvLeft.setText(billCount + "");
    }

    public void setIvLeft() {
        ivLeft.setVisibility(View.VISIBLE);
    }

    public void setTvTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title == null ? "" : title);
    }

    public ImageView getIvRight() {
        ivRight.setVisibility(View.VISIBLE);
        return ivRight;
    }

    /**
     * Shows the right icon and the right text view together, and puts the given text into the text
     * view; null becomes an empty string.
     */
    public void setIvRight(String title) {
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(title == null ? "" : title);
    }

    public TextView getTvRight() {
        tvRight.setVisibility(View.VISIBLE);
        return tvRight;
    }

    public void setTvRight(TextView tvRight) {
        tvRight.setVisibility(View.VISIBLE);
        this.tvRight = tvRight;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key presses go to AppManager.removeActivity and return true, so super.onKeyDown and
        // its default back handling are skipped; other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppManager.getAppManager().removeActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reads from the private preference file "shop" and returns an empty string when no token has
     * been stored.
     */
    public String getToken() {
        return getSharedPreferences("shop", Activity.MODE_PRIVATE).getString("token", "");
    }

    public String getCompany_code() {
        return getSharedPreferences("shop", Activity.MODE_PRIVATE).getString("company_code", "");
    }

    public void showMessage(String msg) {
        ToastUtils.getInstance(this).showMessage(msg);
    }

    public void goToActivity(Class act) {
        startActivity(new Intent(this, act));
    }

    public void goToActivityForResult(Class act, int requestCode) {
        startActivityForResult(new Intent(this, act), requestCode);
    }

    /**
     * 手机号码星号显示
     */
    public String getStarMobile(String mobile) {
        String mobileStr = "";
        if (!TextUtils.isEmpty(mobile)) {
            // A number of 11 or more characters keeps its first three characters and everything
            // from index 7, so 13812345678 becomes 138****5678. A shorter number comes back
            // unchanged, and null or empty input gives an empty string.
            if (mobile.length() >= 11) {
                mobileStr = mobile.substring(0, 3) + "****" + mobile.substring(7);
            } else {
                mobileStr = mobile;
            }
        }
        return mobileStr;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(Activity activity) {
        // Uses the window token of the given activity's decor view, so the keyboard is hidden for
        // that whole window whichever field has focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

}
