/*
 * Runs a two-step password reset for a supplier account, with the int field type selecting the
 * step: 0 checks the phone number and SMS code, and 1 takes the new password twice. Each EditText
 * watcher caches its trimmed text in a field and calls setTextBg, so onViewClicked and the request
 * methods read those fields rather than the views. A successful code request starts the 60-second
 * CountdownThread, and its isRun flag blocks further code requests until the countdown finishes. A
 * successful postVerifyMobile switches type to 1 and swaps the visible layouts, a successful
 * postForget closes the screen, and onDestroy cancels any running timer.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

public class ForgetSupplierActivity extends BaseActivity2 {

    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.vAccount)
    View vAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.vCode)
    View vCode;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.vPwd)
    View vPwd;
    @BindView(R.id.etPwd1)
    EditText etPwd1;
    @BindView(R.id.vPwd1)
    View vPwd1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.linAccount)
    LinearLayout linAccount;
    @BindView(R.id.linPwd)
    LinearLayout linPwd;

    /**
     * Trimmed copies of the four inputs, kept current by the watchers in initViews; each stays
     * null until its field is first edited, and TextUtils.isEmpty treats null as empty.
     */
    private String account;
    private String code;
    private String pwd;
    private String pwd1;
    /**
     * True from a successful code request until the countdown's onFinish; while it is set, tapping
     * tvCode sends no request and time() starts no new timer.
     */
    private boolean isRun = false;
    private CountdownThread mCountdownThread;
    /**
     * Current step: 0 (the default) for phone and code entry, and 1 after the server accepts the
     * code. It decides both which checks onViewClicked runs and which underlines setTextBg
     * restyles.
     */
    private int type;

    @Override
    public void initViews() {
        tvTitle.setText("重置密码");
        // The four watchers differ only in the field they write. Only afterTextChanged does work,
        // so the cached value and the button style follow the final text of every edit.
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
        etPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwd1 = s.toString().trim();
                setTextBg();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_supplier;
    }

    @Override
    protected void onDestroy() {
        // The timer reaches tvCode through the inner class, so it is cancelled before the activity
        // goes away; it is null if no code was ever sent.
        if (mCountdownThread != null) {
            mCountdownThread.cancel();
        }
        super.onDestroy();
    }


    @OnClick({R.id.tvCode, R.id.tvConfirm, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCode:
                // Only a minimum length is enforced: a 10-character entry is rejected, while 11 or
                // more characters go on to the request.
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
            case R.id.tvConfirm:
                // Checks run in order, and the first one that fails shows its message and returns,
                // so at most one message appears per tap.
                if (type == 0) {
                    if (TextUtils.isEmpty(account)) {
                        showMessage("请输入登录手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        showMessage("请输入验证码");
                        return;
                    }
                    postVerifyMobile();
                } else {
                    if (TextUtils.isEmpty(pwd)) {
                        showMessage("请输入新密码");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd1)) {
                        showMessage("请再次输入密码");
                        return;
                    }
                    // Both values were trimmed in the watchers, so "abc " and "abc" count as
                    // equal, and the trimmed value is what gets sent.
                    if (!pwd.equals(pwd1)) {
                        showMessage("两次输入密码不一致");
                        return;
                    }
                    postForget();
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Restyles the confirm button and input underlines for the current step. The button turns
     * solid (shape_red_22) only when both fields of the step are non-empty; otherwise it takes the
     * faded shape and the first empty field's underline turns grey. Example in step 0: account
     * filled and code empty gives a grey code underline and a faded button, while the account
     * underline keeps whatever colour it had.
     */
    private void setTextBg() {
        if (type == 0) {
            if (TextUtils.isEmpty(account)) {
                tvConfirm.setBackgroundResource(R.drawable.shape_red_tm_22);
                vAccount.setBackgroundColor(getResources().getColor(R.color.color_f2));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                tvConfirm.setBackgroundResource(R.drawable.shape_red_tm_22);
                vCode.setBackgroundColor(getResources().getColor(R.color.color_f2));
                return;
            }
            vAccount.setBackgroundColor(getResources().getColor(R.color.red));
            vCode.setBackgroundColor(getResources().getColor(R.color.red));
            tvConfirm.setBackgroundResource(R.drawable.shape_red_22);
        } else {
            if (TextUtils.isEmpty(pwd)) {
                tvConfirm.setBackgroundResource(R.drawable.shape_red_tm_22);
                vPwd.setBackgroundColor(getResources().getColor(R.color.color_f2));
                return;
            }
            if (TextUtils.isEmpty(pwd1)) {
                tvConfirm.setBackgroundResource(R.drawable.shape_red_tm_22);
                vPwd1.setBackgroundColor(getResources().getColor(R.color.color_f2));
                return;
            }
            vPwd.setBackgroundColor(getResources().getColor(R.color.red));
            vPwd1.setBackgroundColor(getResources().getColor(R.color.red));
            tvConfirm.setBackgroundResource(R.drawable.shape_red_22);
        }
    }

    public void time() {
        if (!isRun) {
            // 60,000 ms in total with a tick every 1,000 ms, so the label counts down in whole
            // seconds before onFinish allows code requests again.
            mCountdownThread = new CountdownThread(60000, 1000);// 初始化倒数的计时器
            mCountdownThread.start();
            isRun = true;
        }
    }

    /**
     * 自定义倒数的倒计时类
     */
    class CountdownThread extends CountDownTimer {

        public CountdownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division drops the remainder, so 59,400 ms remaining shows as "59s".
            tvCode.setText((l / 1000) + "s");
        }

        @Override
        public void onFinish() {
            tvCode.setText("重新验证");
            isRun = false;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {

        showDialog();
        // time() runs only on success, so a failed request leaves tvCode available for a retry.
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

    /**
     * 手机号验证
     */
    private void postVerifyMobile() {

        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", account);
        map.put("code", code);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierForgetVerifyMobile(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                // Moves to the password step: the account layout is hidden and the button is
                // relabelled. The button is set to the faded shape because setTextBg runs only
                // when a password field changes.
                type = 1;
                linAccount.setVisibility(View.GONE);
                linPwd.setVisibility(View.VISIBLE);
                tvConfirm.setText("确认");
                tvConfirm.setBackgroundResource(R.drawable.shape_red_tm_22);
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * 忘记密码
     */
    private void postForget() {
        showDialog();
        // Sends the account checked in step 0 with both password entries, which onViewClicked has
        // already required to be non-empty and equal.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", account);
        map.put("password", pwd);
        map.put("repeatPassword", pwd1);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierForget(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                showMessage(s);
                // The server's success text is shown and the screen closes.
                finish();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }
}
