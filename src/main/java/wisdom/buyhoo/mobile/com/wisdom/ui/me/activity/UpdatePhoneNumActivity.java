/*
 * First step of changing the bound phone number. It shows the current number passed in as
 * "staffer_phone" and sends a code to that number with useType 1. Once the code is verified, it
 * opens UpdateNewPsdActivity for the new number and closes itself. The customer-service line can
 * dial the inherited mobile number after a check on permission group 4 and a confirm dialog.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.me.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * @Package: wisdom.buyhoo.mobile.com.wisdom.ui.me.activity
 * @ClassName: UpdatePhoneNumActivity
 * @Description: 换绑手机号
 */
public class UpdatePhoneNumActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * phone comes from the intent and cannot be edited here, so codes are always sent to the
     * current number. code holds the trimmed text from etCode.
     */
    private String phone, code;
    private TimeCount time;//倒计时

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone_num;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("换绑手机号");
        time = new TimeCount(60000, 1000);
        // The number comes from the "staffer_phone" extra that InfoUserActivity passes with
        // request code 101.
        phone = getIntent().getStringExtra("staffer_phone");
        tvMobile.setText(phone);
        tvKefu.setText("若原先手机号丢失或已不用，请联系客服电话:" + mobile);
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

    @OnClick({R.id.ivBack, R.id.tvCode, R.id.tvConfirm, R.id.tvKefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvCode:
                // No input check is needed, because the number is not typed by the user.
                getCode();
                break;
            case R.id.tvConfirm:
                if (TextUtils.isEmpty(code)) {
                    showMessage("请输入验证码");
                    return;
                }
                postCodeCheck();
                break;
            case R.id.tvKefu:
                // Dialling uses ACTION_CALL, which needs the call permission, so permission group
                // 4 is checked first. If it is missing, the request goes out with code 1.
                if (PermissionUtils.checkPermissionsGroup(this, 4)) {
                    callPhone(mobile);
                } else {
                    PermissionUtils.requestPermissions(this, 1, 4);
                }
                break;
        }
    }

    /**
     * The confirm button looks active only once a code has been typed; the click still checks for
     * an empty code.
     */
    private void setTextBg() {
        if (TextUtils.isEmpty(code)) {
            tvConfirm.setBackgroundResource(R.drawable.shape_red_tm_22);
            return;
        }
        tvConfirm.setBackgroundResource(R.drawable.shape_red_22);
    }

    /**
     * An empty number only shows a message. Otherwise a confirm dialog appears, and accepting it
     * dials the number at once instead of opening the dialer.
     */
    public void callPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)){
            showMessage("没有电话");
            return;
        }
        IAlertDialog.showDialog(this, "提示", "确认拨打电话：" + phoneNum, "确认", (dialog, which) -> {
            //直接拨打电话
            startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phoneNum)));
        });
    }

    /**
     * Same countdown as in UpdateNewPsdActivity: tvCode stays disabled and shows whole seconds
     * left, for example 30000 / 1000 = 30 shows "30秒", until onFinish turns it back on.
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
     * 获取验证码
     */
    private void getCode() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("useType", 1);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getCarLoginCode(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                showMessage("验证码已发送");
                // The countdown starts only after the server confirms the send.
                time.start();
            }

            @Override
            public void onError(String msg) {
                showMessage(msg);
            }
        });
    }

    /**
     * 验证验证码
     */
    private void postCodeCheck() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("mobileCode", code);
        map.put("useType", "1");
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getSysTemCodeCheck(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                showMessage(result);
                // The next screen opens before this one finishes. The timer is cancelled so it
                // cannot update tvCode on a closed screen.
                goToActivity(UpdateNewPsdActivity.class);
                time.cancel();
                finish();
            }

            @Override
            public void onError(String msg) {
                showMessage(msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array counts as a rejection, so the call is placed only when at
            // least one result came back and none were denied.
            boolean isReject = grantResults.length == 0;
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    isReject = true;
                    break;
                }
            }

            if (isReject) {
                showMessage("因权限未开启，该功能无法使用，请去设置中开启。");
            } else {
                callPhone(mobile);
            }
        }
    }
}
