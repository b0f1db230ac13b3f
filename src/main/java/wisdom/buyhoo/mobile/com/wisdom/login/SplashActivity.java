/*
 * Launch screen that fades in its layout, waits about 1.5 seconds on a background thread, then
 * decides where the user goes. On the first launch, when the "count" preference is 0, it shows a
 * privacy consent panel instead of leaving. Agreeing opens the guide and stores a nonzero count,
 * so later launches skip the panel. Otherwise an empty stored rider code sends the user to login,
 * and the stored role chooses between the driver and general main screens. Rider code and role are
 * read from the "shop" preferences in onCreate, before the timer starts, so jumpHome sees them.
 */
package wisdom.buyhoo.mobile.com.wisdom.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.DriverMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.WebActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;
import wisdom.buyhoo.mobile.com.wisdom.view.CommonProgressDialog;
import wisdom.buyhoo.mobile.com.wisdom.view.VersionDialog;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Role value that selects the driver home screen in jumpHome; it is compared case-sensitively
     * with the stored role.
     */
    public final static String CONSTANT_ROLE_ID = "DRIVER";
    private static final int REQUEST_CODE_PERMISSION_SD = 101;
    protected Handler handler;
    private final String TAG = this.getClass().getSimpleName();
    private RelativeLayout splash_layout;
    /**
     * Delay thread that triggers jumpHome; onStop clears and interrupts it.
     */
    private Thread animationThread;
    private CommonProgressDialog pBar;

    private double up_version;
    private int versioncode;//当前版本号

    private String update_des;
    private String update_url;
    private VersionDialog dialog;
    private String app_id = "7";//应用分类ID
    private String app_type = "1";//应用分类
    private SharedPreferences sp;
    private String riderCode;
    private String role_code;
    private String update_log;
    private String update_version;

    private LinearLayout mPrivacyDialog;
    private LinearLayout mPrivacyDialog2;
    private LinearLayout mPrivacyDialog3;
    /**
     * Holds the "count" preferences; assigned in jumpHome and read again in gotoGuideActivity, so
     * jumpHome must run first.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        // Stored login state: an empty rider code means no signed-in user, and the defaults make
        // missing keys read as empty strings.
        sp = getSharedPreferences("shop", 0);
        riderCode = sp.getString("riderCode", "");
        role_code = sp.getString("role_code", "");
        versioncode = Tools.getVersion(this);
        init();
    }

    private void init() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        String str = String.format(getResources().getString(R.string.about_us_busness_copyright), year);

        TextView tv_about_copyright = (TextView) findViewById(R.id.tv_about_copyright);
        tv_about_copyright.setText(str);//版权
        splash_layout = (RelativeLayout) this.findViewById(R.id.splash_layout);
        /** 设置渐变效果 */
        AlphaAnimation animation_bg = new AlphaAnimation(0.0f, 1.0f);
        /** 设置播放时间 */
        animation_bg.setDuration(1500);
        /** 播放 */
        splash_layout.startAnimation(animation_bg);
        // The 1500 ms sleep matches the fade duration so routing happens once the fade ends; as a
        // result jumpHome runs on this worker thread, not the UI thread.
        animationThread = new Thread() {
            /** 等待动画结束后跳转 */
            public void run() {
                SystemClock.sleep(1500);
                jumpHome();
            }
        };
        animationThread.start();

        mPrivacyDialog = (LinearLayout) findViewById(R.id.ll_privacy_dialog);
        TextView tv_privacy_desc = (TextView) findViewById(R.id.tv_privacy_desc);
        SpannableString spannableString = new SpannableString("亲，感谢您对示例商城一直以来的信任！我们依据监管要求更新了《隐私权限政策》，特向您说明如下：\n" +
                " 1. 为向您提供交易相关的基本功能，我们会收集、使用必要的信息；\n" +
                "2. 基于您的明示授权，我们可能获取您的位置（为您提供店铺位置、规划路线）等信息，您有权拒绝或者取消授权；\n" +
                "3. 我们会采取业界领先的安全措施保护您的信息安全；\n" +
                "4. 未经您的同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                "5. 您可以查询、更正、删除您的个人信息。");
        final String txt = spannableString.toString();
        final String keyword = "《隐私权限政策》";
        // Locate the policy title inside the text so only those characters become the link; end is
        // exclusive, so the span covers exactly the keyword's length.
        int start = txt.indexOf(keyword);
        int end = start + keyword.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content_url", "http://app.example/purchase-app/html/privacyAgreement.html");
                startActivity(intent);
            }

            // Draws the link blue without the default underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the pressed background.
        tv_privacy_desc.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_desc.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_desc.setText(spannableString);

        TextView tv_privacy_agree = (TextView) findViewById(R.id.tv_privacy_agree);
        // Every agree and cancel button shares onClick, which dispatches on the view id.
        tv_privacy_agree.setOnClickListener(this);
        TextView tv_privacy_cancel = (TextView) findViewById(R.id.tv_privacy_cancel);
        tv_privacy_cancel.setOnClickListener(this);

        mPrivacyDialog2 = (LinearLayout) findViewById(R.id.ll_privacy_dialog2);
        TextView tv_privacy_agree2 = (TextView) findViewById(R.id.tv_privacy_agree2);
        tv_privacy_agree2.setOnClickListener(this);
        TextView tv_privacy_cancel2 = (TextView) findViewById(R.id.tv_privacy_cancel2);
        tv_privacy_cancel2.setOnClickListener(this);

        mPrivacyDialog3 = (LinearLayout) findViewById(R.id.ll_privacy_dialog3);
        TextView tv_privacy_agree3 = (TextView) findViewById(R.id.tv_privacy_agree3);
        tv_privacy_agree3.setOnClickListener(this);
        TextView tv_privacy_cancel3 = (TextView) findViewById(R.id.tv_privacy_cancel3);
        tv_privacy_cancel3.setOnClickListener(this);
    }

    /**
     * 首次启动显示隐私弹窗，否则跳转到登录页或主页
     */
    public void jumpHome() {
        preferences = getSharedPreferences("count", MODE_PRIVATE);

        int count = preferences.getInt("count", 0);

        // Zero means consent was never given; the panel is made visible through runOnUiThread
        // because this method is called from the delay thread.
        if (count == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPrivacyDialog.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }).start();
        } else {
            if ("".equals(riderCode)) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                Intent it = new Intent();
                // Example: role "DRIVER" opens DriverMainActivity; any other non-empty role, or an
                // empty one, opens MainActivity.
                if (!role_code.isEmpty()) {
                    if (CONSTANT_ROLE_ID.equals(role_code)) {
                        it.setClass(this, DriverMainActivity.class);
                    } else {
                        it.setClass(this, MainActivity.class);
                    }
                } else
                    it.setClass(this, MainActivity.class);
                startActivity(it);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Copy and null the field before interrupting, so a repeated onStop finds null and does
        // nothing.
        if (this.animationThread != null) {
            final Thread dummy = this.animationThread;
            this.animationThread = null;
            dummy.interrupt();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back keeps the user on this screen until routing or a consent choice ends it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void gotoGuideActivity() {
        Intent it = new Intent(this, GuideActivity.class);
        startActivity(it);
        finish();
        // Storing a count above zero makes jumpHome skip the consent panel on later launches.
        SharedPreferences.Editor editor = preferences.edit();
        int count = preferences.getInt("count", 0);
        // The cap keeps the stored value bounded: 0 becomes 1, and any value above 100 is reset to
        // 100 and then incremented to 101.
        if (count > 100) {
            count = 100;
        }
        count++;
        editor.putInt("count", count);
        // commit writes synchronously, so the value is stored by the time this method returns.
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both agree buttons hide their panel and open the guide.
            case R.id.tv_privacy_agree:
                mPrivacyDialog.setVisibility(View.GONE);
                gotoGuideActivity();
                break;
            // Declining the first panel shows the second panel instead of exiting.
            case R.id.tv_privacy_cancel:
                mPrivacyDialog.setVisibility(View.GONE);
                mPrivacyDialog2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_privacy_agree2:
                mPrivacyDialog2.setVisibility(View.GONE);
                gotoGuideActivity();
                break;
            // This choice closes the screen without opening another.
            case R.id.tv_privacy_cancel2:
                mPrivacyDialog3.setVisibility(View.GONE);
                finish();
                break;
            // Returns from the third panel to the first consent panel.
            case R.id.tv_privacy_agree3:
                mPrivacyDialog3.setVisibility(View.GONE);
                mPrivacyDialog.setVisibility(View.VISIBLE);
                break;
        }
    }
}
