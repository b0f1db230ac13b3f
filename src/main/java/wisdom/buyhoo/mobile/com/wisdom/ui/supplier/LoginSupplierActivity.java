/*
 * Signs a supplier in either by password (loginType 1, the default) or by SMS code (loginType 0),
 * after the user has ticked the privacy checkbox. Watchers cache the trimmed account, password and
 * code and restyle the login button through setTextBg. Login is a chain: postLogin posts the
 * credentials and commits the returned token to the "shop" preferences, getUserInfo then fetches
 * the user info, and only a reply with status 1 and non-null data reaches setUI. setUI stores the
 * profile, sets result code 7 and opens SupplierMainActivity. The code button uses a 60-second
 * CountdownThread with an isRun gate, and the register and forgot-password taps open those
 * screens.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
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

import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.WebActivity;

public class LoginSupplierActivity extends BaseActivity2 {

    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.vAccount)
    View vAccount;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.vPwd)
    View vPwd;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.linCode)
    LinearLayout linCode;
    @BindView(R.id.linPwd)
    LinearLayout linPwd;
    @BindView(R.id.ivPrivacy)
    ImageView ivPrivacy;

    /**
     * Whether the password is currently shown in plain text; ivEye toggles it.
     */
    private boolean isEye;
    /**
     * 1 means password login and 0 means code login; the value itself is sent as the request's
     * "type" field.
     */
    private int loginType = 1;
    private boolean isRun = false;
    private CountdownThread mCountdownThread;
    private String account;
    private String pwd;
    private String code;
    /**
     * Opened in initViews on the "shop" file; postLogin and setUI write the token and profile into
     * it.
     */
    private SharedPreferences sp;
    /**
     * Starts false each time the screen opens, so the checkbox must be ticked before any login
     * attempt.
     */
    private boolean isPrivacy;

    @Override
    public void initViews() {
        sp = getSharedPreferences("shop", MODE_PRIVATE);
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_supplier;
    }


    @OnClick({R.id.tvRegister, R.id.ivPrivacy, R.id.ivEye, R.id.tvCode, R.id.tvType, R.id.tvPwd, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRegister:
                goToActivity(RegisterSupplierActivity.class);
                break;
            case R.id.ivPrivacy:
                isPrivacy = !isPrivacy;
                if (isPrivacy)
                    ivPrivacy.setImageResource(R.mipmap.ic_chosen);
                else
                    ivPrivacy.setImageResource(R.mipmap.ic_chose);
                break;
            case R.id.ivEye:
                isEye = !isEye;
                if (isEye) {
                    // Switching the input type between the visible-password and password
                    // variations shows or masks the characters.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivEye.setImageResource(R.drawable.open_eye);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivEye.setImageResource(R.drawable.close_eye);
                }
                break;
            case R.id.tvCode:
                if (TextUtils.isEmpty(account)) {
                    showMessage("请输入注册手机号");
                    return;
                }
                if (account.length() < 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                if (!isRun)
                    getCode();
                break;
            case R.id.tvType:
                // Flips the mode and which input row is visible. setTextBg runs again because the
                // required second field changes with the mode.
                if (loginType == 0) {
                    loginType = 1;
                    tvType.setText("验证码登录");
                    linCode.setVisibility(View.GONE);
                    linPwd.setVisibility(View.VISIBLE);
                } else {
                    loginType = 0;
                    tvType.setText("账密登录");
                    linCode.setVisibility(View.VISIBLE);
                    linPwd.setVisibility(View.GONE);
                }
                setTextBg();
                break;
            case R.id.tvPwd:
                goToActivity(ForgetSupplierActivity.class);
                break;
            case R.id.tvLogin:
                // The keyboard is hidden before any check, so it is dismissed even when validation
                // fails.
                hideSoftInput(this);
                if (!isPrivacy) {
                    showMessage("请您同意用户条款");
                    return;
                }
                if (loginType == 1) {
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
                // Applies in both modes: the account is also the phone number, so anything shorter
                // than 11 characters is refused before a request is made.
                if (account.length() < 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                postLogin();
                break;
        }
    }

    /**
     * Turns two ranges of tvPrivacy's trimmed text into red, non-underlined links that open
     * WebActivity with a title and a page address. The offsets 6–16 and 16–26 are character
     * positions, so the text must be at least 26 characters long or setSpan throws
     * IndexOutOfBoundsException.
     */
    public void setSpannableText() {
        SpannableString spannableString = new SpannableString(tvPrivacy.getText().toString().trim());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TAG, WebActivity.class).putExtra("title", "注册协议")
                        .putExtra("content_url", "http://app.example/purchase-app/html/signAgreement.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red));
                ds.setUnderlineText(false);
            }
        }, 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TAG, WebActivity.class).putExtra("title", "隐私政策")
                        .putExtra("content_url", "http://app.example/purchase-app/html/privacyAgreement.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red));
                ds.setUnderlineText(false);
            }
        }, 16, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(spannableString);
    }

    public void time() {
        if (!isRun) {
            // Counts 60 seconds in 1-second steps; isRun stays true until onFinish and blocks
            // repeat code requests.
            mCountdownThread = new CountdownThread(60 * 1000, 1000);// 初始化倒数的计时器
            mCountdownThread.start();
            isRun = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick touches tvCode after the activity is destroyed; it is null if no
        // code was requested.
        if (mCountdownThread != null) {
            mCountdownThread.cancel();
        }
        super.onDestroy();
    }

    /**
     * 自定义倒计时类
     */
    class CountdownThread extends CountDownTimer {

        public CountdownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 总时长,计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {// 每隔countDownInterval毫秒会回调一次onTick()方法
            tvCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            tvCode.setText("重新验证");
            isRun = false;
        }
    }

    /**
     * The button turns solid only when the account and the current mode's second field are both
     * non-empty. In code mode the code field uses the vPwd underline. Example: account filled,
     * password mode, password empty gives a red account underline, a grey vPwd and a faded button.
     */
    private void setTextBg() {
        if (TextUtils.isEmpty(account)) {
            tvLogin.setBackgroundResource(R.drawable.shape_red_tm_22);
            vAccount.setBackgroundColor(getResources().getColor(R.color.color_f2));
            return;
        }
        vAccount.setBackgroundColor(getResources().getColor(R.color.red));
        if (loginType == 1) {
            if (TextUtils.isEmpty(pwd)) {
                tvLogin.setBackgroundResource(R.drawable.shape_red_tm_22);
                vPwd.setBackgroundColor(getResources().getColor(R.color.color_f2));
                return;
            }
            vPwd.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            if (TextUtils.isEmpty(code)) {
                tvLogin.setBackgroundResource(R.drawable.shape_red_tm_22);
                vPwd.setBackgroundColor(getResources().getColor(R.color.color_f2));
                return;
            }
            vPwd.setBackgroundColor(getResources().getColor(R.color.red));
        }
        tvLogin.setBackgroundResource(R.drawable.shape_red_22);
    }

    private void setUI(UserInfoData.Data data) {
        showMessage("登录成功");
        // commit writes synchronously, so the profile is stored before SupplierMainActivity
        // starts.
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("nickName", data.getNickName());
        edit.putString("avatar", data.getAvatar());
        edit.putString("mobile", data.getMobile());
        edit.putString("supplierUnique", data.getSupplierUnique());
        edit.commit();
        // Result code 7 with an empty intent is returned to any caller that started this screen
        // for a result.
        setResult(7, new Intent());
        goToActivity(SupplierMainActivity.class);
        finish();
    }

    private void getCode() {

        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("mobile", account);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierCodeLogin(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                showMessage(s);
                time();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    private void postLogin() {
        showDialog();
        // The body always carries userName and type, plus either password or mobileCode depending
        // on the mode; the other credential is not sent.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("userName", account);
        map.put("type", loginType);
        if (loginType == 1)
            map.put("password", pwd);
        else
            map.put("mobileCode", code);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierLogin(), map, UserInfoData.Data.class, new RequestListener<UserInfoData.Data>() {
            @Override
            public void success(UserInfoData.Data s) {
                // The loading dialog stays open here and is closed in getUserInfo's callbacks, so
                // it covers both requests. The token and a loginType of 1 are committed before the
                // user-info request is made, and this stored 1 is written whichever login mode was
                // used.
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("loginType", 1);
                edit.putString("token", s.getToken());
                edit.commit();
                getUserInfo();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    private void getUserInfo() {
        // The reply arrives as a raw string; it is parsed with Gson here, and the same string is
        // passed to saveUserInfo if the reply is valid.
        RXHttpUtil.requestByGetAsResponseString(this, ZURL.getSupplierUserInfo(), new HashMap<>(), new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                UserInfoData data = new Gson().fromJson(s, UserInfoData.class);
                // A null parse result shows a generic failure. A reply with missing data or a
                // status other than 1 shows the server's message. In both cases the user stays on
                // this screen.
                if (data == null) {
                    showMessage("登录失败");
                    return;
                }
                if (data.getData() == null || data.getStatus() != 1) {
                    showMessage(data.getMsg());
                    return;
                }
                // The full JSON reply is saved first, then setUI stores the individual fields and
                // leaves the screen.
                BaseApplication.getInstance().saveUserInfo(s);
                setUI(data.getData());
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }
}
