/*
 * Lets a staff member change their phone number. Tapping lin_get_code requests a verification code
 * for the entered number and, on success, starts a 60-second countdown that blocks repeat
 * requests. btn_complete submits the number and code in a signed request, and the screen closes on
 * status 1. Both requests go through doHttpAsync with the JSON text in a form field named data and
 * setDelayExec(2, TimeUnit.SECONDS). staffer_id and token come from the shop preferences in
 * onCreate, and getscopesign computes sign immediately before VerificationCode reads it.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.base.BaseActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

/**
 * 用户 修改手机号码
 */

public class UpdateNewPsdActivity extends BaseActivity implements View.OnClickListener {
    SharedPreferences sp;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.edit_new_phone)
    EditText edit_new_phone;
    @BindView(R.id.edit_new_code)
    EditText edit_new_code;
    @BindView(R.id.lin_get_code)
    LinearLayout lin_get_code;
    @BindView(R.id.update_phone_code)
    TextView update_phone_code;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    String token;
    String sign;
    String staffer_id;
    /**
     * Created in onCreate with 60000 ms in total and 1000 ms ticks; it is started only after a
     * code request succeeds and is cancelled in onDestroy.
     */
    private TimeCount time;//计时器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any click reaches onClick, since it assigns the view fields and click
        // listeners through UpdateNewPsdActivity_ViewBinding.
        ButterKnife.bind(this);
        sp = getSharedPreferences("shop", Context.MODE_PRIVATE);
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        // Missing keys default to empty strings.
        staffer_id = sp.getString("staffer_id", "");
        token = sp.getString("token", "");
    }

    @OnClick({R.id.image_back, R.id.lin_get_code, R.id.btn_complete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.lin_get_code:
                String phone_num = edit_new_phone.getText().toString();
                // Only emptiness and a minimum of 11 characters are checked, so any string of 11
                // or more characters reaches getCode.
                if (phone_num.equals("")) {
                    ToastUtil.show(getApplicationContext(), "手机号不能为空");
                } else if (phone_num.length() < 11) {
                    ToastUtil.show(getApplicationContext(), "请输入正确的手机号");
                } else {
                    getCode(phone_num);
                }
                break;
            case R.id.btn_complete:
                String phone_num2 = edit_new_phone.getText().toString();
                String mobileCode = edit_new_code.getText().toString();
                if (phone_num2.equals("")) {
                    ToastUtil.show(getApplicationContext(), "手机号不能为空");
                } else if (phone_num2.length() < 11) {
                    ToastUtil.show(getApplicationContext(), "请输入正确的手机号");
                } else if (mobileCode.equals("")) {
                    ToastUtil.show(getApplicationContext(), "验证码不能为空");
                } else {
                    getscopesign(phone_num2, mobileCode);//提交 新手机号
                }
                break;
        }
    }

    private void getscopesign(String phone_num, String mobileCode) {
        // Sorted keys hand SignUtil the four parameters in a fixed order: mobileCode, phone,
        // staffer_id, token.
        SortedMap<Object, Object> paramsOne = new TreeMap<>();
        paramsOne.put("token", token);
        paramsOne.put("phone", phone_num);
        paramsOne.put("mobileCode", mobileCode);
        paramsOne.put("staffer_id", staffer_id);//员工Id
        sign = SignUtil.createSign(paramsOne, "YOUR_SIGN_KEY");//签名之后的值
        VerificationCode(phone_num, mobileCode);
    }

    //提交 新手机号 和 验证码
    private void VerificationCode(String phone_num, String mobileCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone_num);
            jsonObject.put("mobileCode", mobileCode);
            jsonObject.put("staffer_id", staffer_id);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        HttpInfo info = HttpInfo.Builder()
                .setUrl(ZURL.getPersonalUpdatePhone())
                .setRequestType(1)
                .addHead("Cookie", "")
                .addParam("data", json)
                .setDelayExec(2, TimeUnit.SECONDS)
                .build();

        doHttpAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // The failure result is shown to the user.
                ToastUtil.show(getApplicationContext(), info.getRetDetail());

            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Status 1 closes the screen after a success toast; any other status shows the
                // server's msg and keeps the screen open for another try.
                StatuesBean retDetail = info.getRetDetail(StatuesBean.class);
                if (retDetail.getStatus() == 1) {
                    ToastUtil.show(getApplicationContext(), "修改成功");
                    finish();
                } else {
                    ToastUtil.show(getApplicationContext(), retDetail.getMsg());
                }
            }
        });
    }

    private void getCode(String num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", num);
            // useType 2 is sent with the phone; this request carries no token or sign.
            jsonObject.put("useType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        HttpInfo info = HttpInfo.Builder()
                .setUrl(ZURL.getCarLoginCode())
                .setRequestType(1)
                .addHead("Cookie", "")
                .addParam("data", json)
                .setDelayExec(2, TimeUnit.SECONDS)
                .build();

        doHttpAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ToastUtil.show(getApplicationContext(), info.getRetDetail());

            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                StatuesBean retDetail = info.getRetDetail(StatuesBean.class);
                if (retDetail.getStatus() == 1) {
                    // The countdown starts only once the server reports status 1, so a failed
                    // request leaves lin_get_code clickable.
                    time.start();
                    ToastUtil.show(getApplicationContext(), "验证码已发送");
                } else {
                    ToastUtil.show(getApplicationContext(), retDetail.getMsg());
                }

            }
        });
    }

    /**
     * Countdown shown on update_phone_code: each tick shows whole seconds left (59500 ms shows
     * 59), and the finish step restores the retry text and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            update_phone_code.setText("再次获取");
            lin_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick; the first tick follows start() right away,
            // so the button is blocked at once.
            lin_get_code.setClickable(false);//设置不能点击
            update_phone_code.setText(millisUntilFinished / 1000 + "秒");//设置倒计时时间
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise touch the views after the activity
        // is destroyed.
        time.cancel();
        super.onDestroy();
    }

    @Override
    protected int initLayout() {
        // Layout id supplied to BaseActivity.
        return R.layout.activity_update_new_psd;
    }
}
