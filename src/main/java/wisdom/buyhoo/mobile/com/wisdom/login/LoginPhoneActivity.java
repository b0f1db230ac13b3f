/*
 * Runs the phone-and-verification-code login screen and sends the user on to the next screen based
 * on what the server returns. onCreate binds the views, asks for fine location permission, creates
 * a 60-second countdown and pre-fills the phone field from the "shop" preferences. Clicks go
 * through one onClick switch. That switch either opens other screens or calls getCode or
 * getCodeLogin, and each of those posts a JSON string to the server. A successful code request
 * starts the shared TimeCount, which locks the code button while it counts down. A successful
 * login writes the returned account fields into the same "shop" preferences, cancels the countdown
 * and opens the main screen for the user's role.
 */
package wisdom.buyhoo.mobile.com.wisdom.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.DriverMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.RegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.WaitingAuditActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.WebActivity;
import wisdom.buyhoo.mobile.com.wisdom.base.BaseActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.CodeBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.LoginBean;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Util;

/**
 * @description 手机号登录页面
 */
public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener{
    Context context;
    /**
     * staffer_login holds the phone pre-filled from preferences in onCreate.
     */
    String staffer_login,staffer_password;
    /**
     * One countdown instance shared by getCode, which starts it, and getCodeLogin, which cancels
     * it after a successful login.
     */
    private TimeCount time;
    @BindView(R.id.edit_phone_num)
    EditText edit_phone_num;
    @BindView(R.id.edit_login_password)
    EditText edit_login_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.text_register)
    TextView text_register;
    @BindView(R.id.forget_password)
    TextView forget_password;
    @BindView(R.id.text_code_name)
    TextView text_code_name;
    @BindView(R.id.text_phone_login)
    TextView text_phone_login;
    @BindView(R.id.text_new_customer)
    TextView text_new_customer;
    @BindView(R.id.check_isagree)
    CheckBox check_isagree;
    @BindView(R.id.text_xieyi)
    TextView text_xieyi;
    @BindView(R.id.register_privacy_Tv)
    TextView privacyTV;

    /**
     * Sent as "useType" with every verification-code request.
     */
    String useType = "1";
    /**
     * "shop" preferences. onCreate reads the last login phone from them and getCodeLogin writes
     * the session fields into them.
     */
    SharedPreferences sp=null;

    private final int LOCATION_REQUEST_CODE = 1;


    @Override
    protected int initLayout() {
        return R.layout.activity_login_phone;
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any @BindView field is used, including edit_phone_num a few
        // lines below.
        ButterKnife.bind(this);
        context = this;
        //权限请求-定位权限
        requestPermission2();
        // 60000 ms total with a 1000 ms tick, so the code button shows about 60 seconds of
        // remaining time.
        time = new TimeCount(60000,1000);
        sp = getSharedPreferences("shop", MODE_PRIVATE);
        //初始化页面信息
        if (sp!=null){
            // Falls back to "" when no phone has been stored, which leaves the field empty.
            staffer_login = sp.getString("staffer_login","");
            edit_phone_num.setText(staffer_login);
        }
    }

    @OnClick({R.id.btn_login,R.id.text_new_customer,R.id.text_xieyi,R.id.forget_password,
            R.id.text_register, R.id.check_isagree, R.id.register_privacy_Tv, R.id.text_code_name, R.id.text_phone_login})
    @Override
    public void onClick(View v) {
        // check_isagree is click-bound but has no case here, so clicking it only toggles its
        // checked state. btn_login reads that state later.
        switch (v.getId()) {
            case R.id.text_code_name://获取验证码
                // The code is only requested when Util.isPhone accepts the input. Otherwise a
                // toast asks for a valid number and nothing is sent.
                String phone = edit_phone_num.getText().toString();
                if (!Util.isPhone(phone)){
                    ToastUtil.show(getApplicationContext(),"请输入正确的手机号码！");
                }else {
                    getCode(phone);
                }
                break;
            case R.id.text_phone_login://跳转登录页面
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.text_new_customer://新手指引
                Intent intent1 = new Intent();
                // Each of the three document links opens WebActivity and passes a title and a
                // content_url extra.
                intent1.setClass(getApplicationContext(), WebActivity.class);
                intent1.putExtra("title", "新手指引");
                intent1.putExtra("content_url", "http://cloud.example/purchase-app/html/guide.html");
                startActivity(intent1);
                break;
            case R.id.text_xieyi://注册协议
                Intent intent2 = new Intent();
                intent2.setClass(getApplicationContext(), WebActivity.class);
                intent2.putExtra("title", "注册协议");
                intent2.putExtra("content_url", "http://cloud.example/purchase-app/html/signAgreement.html");
                startActivity(intent2);
                break;
            case R.id.register_privacy_Tv:

                Intent intent3 = new Intent();
                intent3.setClass(getApplicationContext(), WebActivity.class);
                intent3.putExtra("title", "隐私政策");
                intent3.putExtra("content_url", "http://cloud.example/purchase-app/html/privacyAgreement_yun.html");
                startActivity(intent3);

                break;
            case R.id.text_register://跳转注册页面
                Intent intent4 = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivity(intent4);
                break;
            case R.id.forget_password://跳转忘记密码页面
                Intent intent5 = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                // Passes an empty phone, so the reset screen gets no number from this screen.
                intent5.putExtra("phone","");
                startActivity(intent5);
                break;
            case R.id.btn_login:
                // Checks run in this order: empty phone, then empty code, then the agreement box.
                // Only the first failing check is reported. The password field carries the
                // verification code, so the empty-password message talks about the code.
                String phone_num = edit_phone_num.getText().toString();
                String password = edit_login_password.getText().toString();
                if (phone_num.equals("")){
                    ToastUtil.show(getApplicationContext(),"手机号不能为空");
                }else {
                    if (password.equals("")){
                        ToastUtil.show(getApplicationContext(),"验证码不能为空");
                    }else {
                        boolean isagree = check_isagree.isChecked();
                        if (!isagree){
                            ToastUtil.show(getApplicationContext(),"请先阅读协议");
                        }else {
                            getCodeLogin(phone_num,password);
                        }
                    }
                }
                break;
        }
    }
    //获取验证码
    private void getCode(final String phone){
        // Builds a body such as {"phone":"<input>","useType":"1"}. It is sent as a string in the
        // "data" form parameter.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",phone);
            jsonObject.put("useType",useType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonPhone = jsonObject.toString();
        // POST request with an empty Cookie header, set to run after a 2-second delay.
        HttpInfo info2 = HttpInfo.Builder()
                .setUrl("https://cloud.example/purchase-app/system/getMobileValidateCode.do?")
                .setRequestType(1)//设置请求为 post 请求
                .addHead("Cookie","")
                .addParam("data",jsonPhone )//提交的json是字符串，而我们最终拼成的也是字符串
                .setDelayExec(2, TimeUnit.SECONDS)
                .build();

        doHttpAsync(info2, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Status 1 means the code was sent, so the countdown starts. Any other status
                // shows the server's msg instead.
                CodeBean bean = info.getRetDetail(CodeBean.class);
                if (bean.getStatus() == 1){
                    time.start();
                    ToastUtil.show(getApplicationContext(), "验证码已发送");
                }else {
                    ToastUtil.show(getApplicationContext(), bean.getMsg());
                }

            }
        });
    }

    /**
     * Countdown that keeps text_code_name unclickable until the wait ends, so the user cannot
     * request codes back to back.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Re-enables the button and changes its label to ask for another code.
         */
        public void onFinish() {//计时完毕时触发
            text_code_name.setText("再次获取");
            text_code_name.setClickable(true);
        }

        /**
         * Integer division drops the remainder. For example, 45300 ms left shows "45秒" and 999 ms
         * left shows "0秒".
         */
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Setting this on every tick keeps the button locked for the whole countdown.
            text_code_name.setClickable(false);
            text_code_name.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    //通过验证码登录
    private void getCodeLogin(final String phone,String code){
        // Login body: the phone plus the entered code under "mobileCode".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",phone);
            jsonObject.put("mobileCode",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonPhone = jsonObject.toString();
        HttpInfo info2 = HttpInfo.Builder()
                .setUrl("https://cloud.example/purchase-app/system/phoneLogin.do?")
                .setRequestType(1)//设置请求为 post 请求
                .addHead("Cookie","")
                .addParam("data",jsonPhone )//提交的json是字符串，而我们最终拼成的也是字符串
                .setDelayExec(2, TimeUnit.SECONDS)
                .build();

        doHttpAsync(info2, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Status 1 logs in, 5 and 6 open the waiting-for-audit screen with different
                // "type" extras, and any other status shows the server's msg. With status 1 and no
                // data object, nothing happens.
                LoginBean loginbean = info.getRetDetail(LoginBean.class);
                if (loginbean.getStatus()==1){
                    LoginBean.DataBean data = loginbean.getData();
                    if (data!=null){
                        // Numeric ids are turned into strings by appending "". A null boxed id
                        // would be stored as the text "null".
                        String role_id = data.getRole_id()+"";
                        String staffer_name = data.getStaffer_name();      //用户名
                        String company_code = data.getCompany_code();//企业代码
                        String staffer_id = data.getStaffer_id()+"";//后台返回司机id
                        String car_id = data.getCar_id()+"";//车辆id
                        String staffer_login = data.getStaffer_login();//登录人code
                        String token = data.getToken();
                        String role_code = data.getRole_code();//角色code
                        // commit() writes synchronously, so the session fields are already on disk
                        // when the next activity starts and reads them.
                        SharedPreferences.Editor editor = sp.edit();//存入登录信息
                        editor.putString("role_id",role_id);
                        editor.putString("staffer_name",staffer_name);
                        editor.putString("company_code",company_code);
                        editor.putString("staffer_id",staffer_id);
                        editor.putString("car_id",car_id);
                        editor.putString("token",token);
                        editor.putString("role_code" ,role_code);
                        editor.putString("riderCode", "login");

                        editor.commit();
                        // Stops further ticks, because this screen finishes right after.
                        time.cancel();

                        Intent intent = new Intent();
                        // Only the exact role code "DRIVER" opens DriverMainActivity. Every other
                        // role, including a null one, opens MainActivity with staffer_id as an
                        // extra.
                        if (role_code!=null&&!role_code.isEmpty()&&"DRIVER".equals(role_code)){
                            intent.setClass(LoginPhoneActivity.this, DriverMainActivity.class);
                        }else {
                            intent.setClass(LoginPhoneActivity.this, MainActivity.class);
                            intent.putExtra("staffer_id",staffer_id);
                        }
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack, so Back does not
                        // return to it.
                        LoginPhoneActivity.this.finish();
                    }
                }else if (loginbean.getStatus()==5){//企业/个人正在审核中
                    //跳转到正在审核页面
                    Intent Waitingintent = new Intent(getApplicationContext(), WaitingAuditActivity.class);
                    // Status 5 passes type "select" and status 6 passes type "update". Both pass
                    // the phone that was used for this login.
                    Waitingintent.putExtra("phone",phone);
                    Waitingintent.putExtra("type","select");
                    startActivity(Waitingintent);
                }else if (loginbean.getStatus()==6){//修改资料审核中
                    //跳转到正在审核页面
                    Intent Waitingintent = new Intent(getApplicationContext(), WaitingAuditActivity.class);
                    Waitingintent.putExtra("phone",phone);
                    Waitingintent.putExtra("type","update");
                    startActivity(Waitingintent);
                }else {
                    // Shows the server's message for any other status, such as a wrong or expired
                    // code.
                    ToastUtil.show(getApplicationContext(), loginbean.getMsg());
                }

            }
        });
    }
    /**
     * 授权定位信息
     */
    private void requestPermission2() {
        // Does nothing when fine location is already granted. Otherwise it either shows an
        // explanation dialog first or asks right away.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //弹出权限申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // When Android says a rationale should be shown, the request only goes out if the
                // user taps the positive button. The negative button just closes the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                        .setMessage("优采商城需要申请定位权限")
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //同意
                                ActivityCompat.requestPermissions(LoginPhoneActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        2);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                dialog.show();
            } else {
                // No rationale needed, so the system permission prompt is shown directly with the
                // same request code.
                ActivityCompat.requestPermissions(LoginPhoneActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        2);
            }
        }
    }
}
