/*
 * Shows a login screen where the user signs in either with an account and password or with a phone
 * number and SMS code, switched by tvType. Text watchers keep the trimmed input in account, pwd
 * and code and restyle the login button through setTextBg. onViewClicked checks privacy consent,
 * empty input and a minimum phone length before calling postLogin. postLogin posts a form to one
 * of two endpoints and hands the raw reply to setUI, which saves the session and routes to the
 * driver or main screen, or to WaitingAuditActivity for statuses 5 and 6. Requesting a code runs
 * getCode, which starts a 60-second countdown only on success; isRun blocks new requests while it
 * runs.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.base.BaseApplication;
import com.yxl.commonlibrary.bean.UserInfoData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.RegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.login.ForgotPasswordActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.WebActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.DriverMainActivity;

public class LoginActivity extends BaseActivity2 {
    //0:账号密码登录 1.验证码登录
    private int loginType;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.vAccount)
    View vAccount;
    @BindView(R.id.linPwd)
    LinearLayout linPwd;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.linCode)
    LinearLayout linCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.vPwd)
    View vPwd;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvType)
    TextView tvType;
    //勾选隐私协议
    private boolean isPrivacy;
    @BindView(R.id.ivPrivacy)
    ImageView ivPrivacy;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;

    /**
     * Trimmed text of the three inputs, written only by the watchers in initViews; each stays null
     * until its field is first edited, which is why every check goes through TextUtils.isEmpty
     * before any method is called on them.
     */
    private String account, pwd, code;
    /**
     * Opened on the "shop" file with mode 0 (private) in initViews; setUI writes the logged-in
     * user's values through it.
     */
    private SharedPreferences sp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_supplier;
    }

    @Override
    public void initViews() {
        // Must be set here, before any login can be posted, because setUI writes through this
        // field.
        sp = getSharedPreferences("shop", 0);
        setSpannableText();
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher stores its field and re-runs setTextBg, so the button changes look
                // as soon as the account and the field of the current mode are both non-empty.
                account = s.toString().trim();
                setTextBg();
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwd = s.toString().trim();
                setTextBg();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
                setTextBg();
            }
        });
    }

    @OnClick({R.id.ivEye, R.id.tvCode, R.id.tvPwd, R.id.tvType, R.id.tvLogin, R.id.tvRegister, R.id.ivPrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivEye:
                isEye = !isEye;
                if (isEye) {
                    // TYPE_CLASS_TEXT must be combined with the variation for it to apply;
                    // VISIBLE_PASSWORD shows the typed characters and PASSWORD masks them.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivEye.setImageResource(R.drawable.open_eye);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivEye.setImageResource(R.drawable.close_eye);
                }
                break;
            case R.id.ivPrivacy:
                isPrivacy = !isPrivacy;
                if (isPrivacy) {
                    ivPrivacy.setImageResource(R.mipmap.ic_chosen);
                } else {
                    ivPrivacy.setImageResource(R.mipmap.ic_chose);
                }
                break;
            case R.id.tvCode:
                //获取验证码
                if (TextUtils.isEmpty(account)) {
                    showMessage("请输入注册手机号");
                    return;
                }
                // Only a lower bound: a 10-digit number such as 1380013800 is rejected, while any
                // text of 11 or more characters passes.
                if (account.length()<11){
                    showMessage("请输入正确的手机号");
                    return;
                }

                // While the countdown runs isRun is true and taps do nothing; isRun is set only by
                // time(), after the server confirms a code was sent.
                if (!isRun) {
                    getCode();
                }
                break;
            case R.id.tvPwd:
                goToActivity(ForgotPasswordActivity.class);
                break;
            case R.id.tvType:
                // Switching mode swaps which input row is visible; the hidden field's text stays
                // in pwd or code but is not sent, because postLogin picks its parameters by
                // loginType.
                if (loginType == 0) {
                    loginType = 1;
                    tvType.setText("账密登录");
                    linCode.setVisibility(View.VISIBLE);
                    linPwd.setVisibility(View.GONE);
                } else {
                    loginType = 0;
                    tvType.setText("验证码登录");
                    linCode.setVisibility(View.GONE);
                    linPwd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvLogin:
                //登录
                hideSoftInput(this);
                // Consent is checked before the fields, so with the box unticked the user only
                // sees the terms message.
                if (!isPrivacy) {
                    showMessage("请您同意用户条款");
                    return;
                }
                if (loginType == 0) {
                    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                        showMessage("账号或密码不能为空");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(code)) {
                        showMessage("手机号或验证码不能为空");
                        return;
                    }
                }

                // This length check applies in both modes, so in password mode the account must
                // also be at least 11 characters.
                if (account.length()<11){
                    showMessage("请输入正确的手机号");
                    return;
                }

                postLogin();
                break;
            case R.id.tvRegister:
                //注册
                goToActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * Makes two ranges of tvPrivacy's existing text clickable, each opening WebActivity with a
     * title and a page address; the text must be at least 26 characters long, since setSpan throws
     * for a range past its end.
     */
    public void setSpannableText() {
        SpannableString spannableString = new SpannableString(tvPrivacy.getText().toString().trim());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(TAG, WebActivity.class)
                        .putExtra("title", "注册协议")
                        .putExtra("content_url", "http://portal.example/purchase-app/html/signAgreement.html"));
            }

            //设置单击的文字样式
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The super call keeps the default link drawing, then the color is set to red and
                // the underline removed.
                ds.setColor(getResources().getColor(R.color.red));
                ds.setUnderlineText(false);
            }
        };
        //0 开始设置文字中需要改文字样式的位置  后面的33代表不包括前面的那个结束位置
        spannableString.setSpan(clickableSpan, 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(TAG, WebActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("content_url", "http://portal.example/purchase-app/html/privacyAgreement_yun.html"));
            }

            //设置单击的文字样式
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red));
                ds.setUnderlineText(false);
            }
        };
        //0 开始设置文字中需要改文字样式的位置  后面的33代表不包括前面的那个结束位置
        spannableString.setSpan(clickableSpan1, 16, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod a plain TextView never passes taps to ClickableSpan.onClick.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(spannableString);
    }

    /**
     * True from time() until onFinish; blocks both a second countdown and a second code request.
     */
    private boolean isRun = false;
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountdownThread countdownThread;

    /**
     * Counts down 60,000 ms in 1,000 ms steps and does nothing if a countdown is already running.
     */
    public void time() {
        if (!isRun) {
            countdownThread = new CountdownThread(1000 * 60, 1000);
            countdownThread.start();
            isRun = true;
        }
    }

    /**
     * A CountDownTimer, not a separate thread; its callbacks run on the thread that created it,
     * here the UI thread, so they may set tvCode directly.
     */
    class CountdownThread extends CountDownTimer {
        public CountdownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: 42,700 ms left shows "42s".
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Resetting isRun here lets the next tap on tvCode request a new code.
            tvCode.setText("重新验证");
            isRun = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls from touching views after the
        // activity is gone; the field is null when no code was ever sent.
        if (countdownThread != null) {
            countdownThread.cancel();
        }
        super.onDestroy();
    }

    private boolean isEye;

    /**
     * Empty account gives the inactive button and a grey account line; an empty field for the
     * current mode gives the inactive button and a grey vPwd line, vPwd being used in both modes;
     * otherwise both lines turn red and the button becomes active. This only styles the button;
     * onViewClicked still validates on its own.
     */
    private void setTextBg() {
        if (TextUtils.isEmpty(account)) {
            tvLogin.setBackgroundResource(R.drawable.shape_red_tm_22);
            vAccount.setBackgroundColor(getResources().getColor(R.color.color_f2));
            return;
        }
        if (loginType == 0) {
            if (TextUtils.isEmpty(pwd)) {
                tvLogin.setBackgroundResource(R.drawable.shape_red_tm_22);
                vPwd.setBackgroundColor(getResources().getColor(R.color.color_f2));
                return;
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                tvLogin.setBackgroundResource(R.drawable.shape_red_tm_22);
                vPwd.setBackgroundColor(getResources().getColor(R.color.color_f2));
                return;
            }
        }
        vAccount.setBackgroundColor(getResources().getColor(R.color.red));
        vPwd.setBackgroundColor(getResources().getColor(R.color.red));
        tvLogin.setBackgroundResource(R.drawable.shape_red_22);
    }

    private void setUI(String result) {
        // Gson returns null for an empty body, which the next check handles; malformed JSON makes
        // fromJson throw instead.
        UserInfoData infoData = new Gson().fromJson(result, UserInfoData.class);
        if (infoData == null) {
            showMessage("登录失败");
            return;
        }
        switch (infoData.getStatus()) {
            case 1:
                //登录成功
                showMessage("登录成功");
                // The whole raw JSON is saved through BaseApplication, and selected fields are
                // also stored one by one in the "shop" preferences below.
                BaseApplication.getInstance().saveUserInfo(result);
                String role_id = String.valueOf(infoData.getData().getRole_id());
                String staffer_name = infoData.getData().getStaffer_name();
                String company_code = infoData.getData().getCompany_code();
                String staffer_id = infoData.getData().getStaffer_id();
                String car_id = infoData.getData().getCar_id();
                String staffer_login = infoData.getData().getStaffer_login();
                String token = infoData.getData().getToken();
                String role_code = infoData.getData().getRole_code();
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("role_id", role_id);
                edit.putString("staffer_name", staffer_name);
                edit.putString("company_code", company_code);
                edit.putString("staffer_id", staffer_id);
                edit.putString("car_id", car_id);
                edit.putString("token", token);
                edit.putString("role_code", role_code);
                edit.putString("riderCode", "login");
                edit.putInt("loginType", 0);
                edit.putInt("sorting_sys_status", infoData.getData().getSorting_sys_status());
                // commit writes synchronously, so the values are stored before the next screen
                // starts and reads them.
                edit.commit();
                Intent intent = new Intent();
                // Only the role code "DRIVER" leads to DriverMainActivity; every other role, null
                // included, leads to MainActivity with staffer_id as an extra.
                if (role_code != null && !role_code.isEmpty() && "DRIVER".equals(role_code)) {
                    // This local sp shadows the field and points at the "count" file; dcount goes
                    // from 0 to 1 on the first driver login only, and both branches open the same
                    // screen.
                    SharedPreferences sp = getSharedPreferences("count", 0);
                    int dcount = sp.getInt("dcount", 0);
                    if (dcount == 0) {
                        intent.setClass(TAG, DriverMainActivity.class);
                        SharedPreferences.Editor edit1 = sp.edit();
                        edit1.putInt("dcount", dcount + 1);
                        edit1.commit();
                    } else {
                        intent.setClass(TAG, DriverMainActivity.class);
                    }
                } else {
                    intent.setClass(TAG, MainActivity.class);
                    intent.putExtra("staffer_id", staffer_id);
                }
                startActivity(intent);
                // Returns result code 7 with a non-null Intent to whichever activity started this
                // one for a result, then finish removes the login screen from the back stack.
                setResult(7, new Intent());
                finish();
                break;
            // Statuses 5 and 6 both open WaitingAuditActivity with the typed phone, differing only
            // in the "type" extra, and the login screen stays open behind it.
            case 5:
                startActivity(new Intent(LoginActivity.this, WaitingAuditActivity.class)
                        .putExtra("phone", account)
                        .putExtra("type", "select"));
                break;
            case 6:
                startActivity(new Intent(LoginActivity.this, WaitingAuditActivity.class)
                        .putExtra("phone", account)
                        .putExtra("type", "update"));
                break;
            default:
                // Any other status shows the server's own message.
                showMessage(infoData.getMsg());
                break;
        }

    }

    private void getCode() {
        showDialog();
        // TreeMap keeps the form parameters sorted by key.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("phone", account);
        params.put("useType", 1);
        RXHttpUtil.requestByFormPostAsResponse(LoginActivity.this, ZURL.getCarLoginCode(), params, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                // Both callbacks close the dialog opened by showDialog before showing the outcome.
                hideDialog();
                showMessage(result);
                // The countdown starts only after a successful send; after an error the user can
                // tap again at once.
                time();
            }

            @Override
            public void onError(String message) {
                hideDialog();
                showMessage(message);
            }
        });
    }

    private void postLogin() {
        showDialog();
        String url;
        SortedMap<String, Object> params = new TreeMap<>();
        // Password mode posts staffer_login and staffer_password to the password URL; code mode
        // posts phone and mobileCode to the code URL.
        if (loginType == 0) {
            url = ZURL.getLoginPwd();
            params.put("staffer_login", account);
            params.put("staffer_password", pwd);
        } else {
            url = ZURL.getLoginCode();
            params.put("phone", account);
            params.put("mobileCode", code);
        }
        // The raw reply string goes to setUI, which reads the status itself.
        RXHttpUtil.requestByFormPostAsOriginalResponse(LoginActivity.this, url, params, new RequestListener<String>() {
            @Override
            public void success(String result) {
                hideDialog();
                setUI(result);
            }

            @Override
            public void onError(String message) {
                hideDialog();
                showMessage(message);
            }
        });
    }
}
