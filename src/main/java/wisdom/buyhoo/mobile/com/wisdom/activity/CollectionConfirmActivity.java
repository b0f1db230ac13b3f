/*
 * Two requests share the parameters built by params. The get-code tap validates the amount, asks
 * the server to send the code, then counts 60 seconds down on the button. The confirm tap
 * validates the amount again, adds the code and the remaining arrears, and finishes on success.
 * The amount is checked on each tap because it can be edited between them, and onDestroy cancels
 * the timer.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.math.BigDecimal;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

/**
 * Takes a payment for an order with arrears (extras order_code, order_money = the arrears,
 * customer_phone): the amount (more than 0, at most the arrears) is confirmed with the SMS code
 * sent to the customer; what is left stays as arrears.
 */
public class CollectionConfirmActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    private String order_code, customer_phone;
    private double order_money;
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_confirm;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("开收款");
        order_code = getIntent().getStringExtra("order_code");
        customer_phone = getIntent().getStringExtra("customer_phone");
        // A missing extra gives 0, so every positive amount then fails the at-most-arrears check.
        order_money = getIntent().getDoubleExtra("order_money", 0);
        tvOrderCode.setText(order_code);
        tvOrderMoney.setText("￥" + DFUtils.getNum2(order_money));
        tvPhone.setText(customer_phone);
    }

    /**
     * The amount typed, or null (with a message) when it is empty, not above 0 or above the arrears.
     */
    private String checkedMoney() {
        // The trimmed text is returned rather than the parsed double, so the server receives
        // exactly what was typed, such as "50.00".
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showMessage("收款金额不能为空");
            return null;
        }
        double value;
        try {
            // Text such as "." or "1.2.3" fails parsing and is reported as a message.
            value = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            showMessage("请输入正确的收款金额");
            return null;
        }
        if (value <= 0) {
            showMessage("请输入本次收款金额");
            return null;
        }
        // With arrears of 100.5, an amount of 100.5 passes and 100.51 is refused.
        if (value > order_money) {
            showMessage("付款金额不能大于应收金额");
            return null;
        }
        return money;
    }

    /**
     * Builds a fresh map on each call with the fields both requests need; confirm adds phone_code
     * and qiankuan to its own copy.
     */
    private SortedMap<String, Object> params(String money) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("order_code", order_code);
        map.put("already_amount", money);
        map.put("customer_phone", customer_phone);
        return map;
    }

    @OnClick({R.id.ivBack, R.id.tvGetCode, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvGetCode: {
                String money = checkedMoney();
                if (money == null) {
                    return;
                }
                // Disabled until the request fails or the countdown ends, so a second tap cannot
                // request another code in the meantime.
                tvGetCode.setEnabled(false);
                RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getOrderCustomerMobileCode(), params(money), String.class,
                        new RequestListener<String>() {
                            @Override
                            public void success(String s) {
                                showMessage("验证码已发送");
                                startCountDown();
                            }

                            @Override
                            public void onError(String msg) {
                                showMessage(msg);
                                // Re-enabled here only on failure; after success, the countdown's
                                // onFinish re-enables it.
                                tvGetCode.setEnabled(true);
                            }
                        });
                break;
            }
            case R.id.tvConfirm: {
                String money = checkedMoney();
                if (money == null) {
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showMessage("验证码不能为空");
                    return;
                }
                SortedMap<String, Object> map = params(money);
                map.put("phone_code", code);
                // BigDecimal.valueOf works from the double's shortest decimal text, so arrears of
                // 100.5 minus "30.2" is exactly 70.3. It is sent without exponent notation.
                map.put("qiankuan", BigDecimal.valueOf(order_money).subtract(new BigDecimal(money)).toPlainString());
                showDialog();
                RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getOrderUpdateConfirmReceipt(), map, String.class,
                        new RequestListener<String>() {
                            @Override
                            public void success(String s) {
                                hideDialog();
                                showMessage("收款成功");
                                finish();
                            }

                            @Override
                            public void onError(String msg) {
                                hideDialog();
                                showMessage(msg);
                            }
                        });
                break;
            }
        }
    }

    private void startCountDown() {
        // Runs for 60 s with a tick every second. Because the button stays disabled, only one
        // countdown runs at a time.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45999 ms shows "45s".
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // timer is null when no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
