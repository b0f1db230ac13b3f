/*
 * Second step of changing the bound phone number. The user types a new number and an SMS code.
 * Text watchers copy both fields into phone and code and recolour the confirm button. tvCode asks
 * the server to send a code with useType 2 and starts a 60-second countdown once the send
 * succeeds. Confirm checks the inputs, then posts the number and code with the token and staffer
 * id, and closes the screen on success. onDestroy cancels the countdown.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.me.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

/**
 * @Package: wisdom.buyhoo.mobile.com.wisdom.ui.me.activity
 * @ClassName: UpdateNewPsdActivity
 * @Description: 绑定新手机号
 */
public class UpdateNewPsdActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Trimmed copies of the two inputs. Both are null until the first edit, and the
     * TextUtils.isEmpty checks cover that case.
     */
    private String phone, code;
    private TimeCount time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_new_psd;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching tvCode after the screen is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("换绑手机号");
        // 60000 ms in total with a 1000 ms step, so the label counts down about once per second
        // for a minute.
        time = new TimeCount(60000, 1000);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means spaces around the number do not count toward the length check
                // below.
                phone = s.toString().trim();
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

    @OnClick({R.id.ivBack, R.id.tvCode, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvCode:
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                }
                // Only numbers shorter than 11 characters are rejected; for example "1380013" (7
                // characters) fails, while 11 or more characters pass.
                if (phone.length() < 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                getCode();
                break;
            case R.id.tvConfirm:
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                }
                if (phone.length() < 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showMessage("请输入验证码");
                    return;
                }
                postUpdatePhone();
                break;
        }
    }

    /**
     * Each tick disables tvCode and shows the whole seconds left, using integer division: 45600 ms
     * left gives 45600 / 1000 = 45, so the label reads "45秒". onFinish turns the button back on
     * with the retry text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvCode.setText("再次获取");
            tvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setClickable(false);
            tvCode.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    /**
     * Shows the shape_red_tm_22 background while either field is empty and shape_red_22 once both
     * are filled. It changes only the look; clicks are still checked in onViewClicked.
     */
    private void setTextBg() {
        if (TextUtils.isEmpty(phone)) {
            tvConfirm.setBackgroundResource(R.drawable.shape_red_tm_22);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            tvConfirm.setBackgroundResource(R.drawable.shape_red_tm_22);
            return;
        }
        tvConfirm.setBackgroundResource(R.drawable.shape_red_22);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        // This step sends useType 2, while the first step sends 1.
        map.put("useType", 2);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getCarLoginCode(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                showMessage("验证码发送成功");
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves tvCode clickable.
                time.start();
            }

            @Override
            public void onError(String msg) {
                showMessage(msg);
            }
        });
    }

    /**
     * 修改手机号
     */
    private void postUpdatePhone() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("staffer_id", getStaffer_id());
        map.put("phone", phone);
        // The typed code goes in as mobileCode, next to the new phone number.
        map.put("mobileCode", code);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getPersonalUpdatePhone(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                showMessage("修改成功");
                finish();
            }

            @Override
            public void onError(String msg) {
                showMessage(msg);
            }
        });
    }
}
