/*
 * Resets a forgotten password with an SMS code. The user asks for a code by phone number, which
 * starts a 60-second countdown on the code button. The user then submits the phone, the code and a
 * new password typed twice. Both requests go through RXHttpUtil, with a progress dialog shown
 * until the reply. The timer field also blocks a second code request; it is cancelled when the
 * screen is destroyed, and a successful reset shows the server's message and closes the screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.SortedMap;
import java.util.TreeMap;

import butterknife.BindView;
import butterknife.OnClick;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

/**
 * Forgotten password: phone, SMS code, the new password twice. Extra "phone" fills the phone
 * field ("" when the user types it).
 */
public class ForgotPasswordActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwdAgain)
    EditText etPwdAgain;

    /**
     * Non-null while a countdown runs. tvCode clicks are ignored until onFinish sets it back to
     * null.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("忘记密码");
        // A missing or empty extra leaves the field for the user to fill in.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            etMobile.setText(phone);
        }
    }

    @OnClick({R.id.ivBack, R.id.tvCode, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // Read once for both buttons and trimmed, so surrounding spaces do not count toward the 11
        // characters.
        String phone = etMobile.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvCode:
                if (timer != null) {
                    return;
                }
                // Only the length is checked, not whether every character is a digit.
                if (phone.length() != 11) {
                    showMessage("请输入正确的手机号码");
                    return;
                }
                getCode(phone);
                break;
            case R.id.tvConfirm:
                String code = etCode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                if (phone.length() != 11) {
                    showMessage("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showMessage("请输入验证码");
                    return;
                }
                // At least 6 characters after trimming, so edge spaces are dropped before the
                // password is sent.
                if (pwd.length() < 6) {
                    showMessage("请输入6位以上的新密码");
                    return;
                }
                // Compared after the same trim, so the two fields only need to match once spaces
                // are removed.
                if (!pwd.equals(etPwdAgain.getText().toString().trim())) {
                    showMessage("两次输入的密码不一致");
                    return;
                }
                resetPassword(phone, code, pwd);
                break;
        }
    }

    private void getCode(String phone) {
        showDialog();
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("useType", 1);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getCarLoginCode(), params, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                hideDialog();
                showMessage(result);
                // The countdown starts only after the server accepts the request; after an error
                // the button stays usable for a retry.
                startCountDown();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    private void resetPassword(String phone, String code, String pwd) {
        showDialog();
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("mobileCode", code);
        params.put("staffer_password", pwd);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getSystemPwd(), params, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                hideDialog();
                showMessage(result);
                // Closes only on success; after an error the form keeps its input for another try.
                finish();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * 60 s before another code may be asked for.
     */
    private void startCountDown() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left: 59,500 ms remaining reads 59秒.
                tvCode.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                tvCode.setText("再次获取");
                // Clearing the field makes the code button usable again.
                timer = null;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so no tick writes to the views of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
