/*
 * Runs the phone-and-password login screen. On create it fills the phone field from the last saved
 * login name, and every bound tap lands in onClick, which either validates and starts a login or
 * opens another screen. A login posts the credentials as JSON to the server after a two-second
 * delay. On success it saves the session fields to the "shop" preferences and sends drivers to a
 * first-run guide or their main screen, and everyone else to MainActivity. Two other statuses open
 * the audit screen, and any other status shows the server message.
 */
package wisdom.buyhoo.mobile.com.wisdom.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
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
import wisdom.buyhoo.mobile.com.wisdom.bean.LoginBean;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Util;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.password_checked)
    CheckBox password_checked;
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
    String useType = "1";
    /**
     * Preferences file "shop", opened in onCreate; it is read there for the saved login name and
     * written after a successful login.
     */
    SharedPreferences sp = null;

    Context context;
    /**
     * These hold the typed credentials between onClick and SetPasswordLogin, which reads them to
     * build the request.
     */
    String staffer_login;
    String staffer_password;

    private final int LOCATION_REQUEST_CODE = 1;
    @Override
    protected int initLayout() {
        return R.layout.activity_login_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click wiring through LoginActivity_ViewBinding; the view
        // fields are null until this runs.
        ButterKnife.bind(this);

        context = this;
        // Mode 0 is MODE_PRIVATE.
        sp = getSharedPreferences("shop", 0);
        if(sp != null) {
            // Defaults to an empty string, so a first launch shows an empty phone field.
            staffer_login = sp.getString("staffer_login", "");
            edit_phone_num.setText(staffer_login);

        }
    }

    @Override
    @OnClick({R.id.btn_login, R.id.password_checked, R.id.text_phone_login, R.id.text_new_customer, R.id.check_isagree, R.id.text_xieyi, R.id.register_privacy_Tv, R.id.forget_password, R.id.text_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The checks run in order: phone format, non-empty password, accepted agreement.
                // The first failure shows a toast and returns without sending anything.
                staffer_login = edit_phone_num.getText().toString();
                staffer_password = edit_login_password.getText().toString();

                if(!Util.isPhone(staffer_login)) {
                    ToastUtil.show(getApplicationContext(), "请输入正确的手机号码！");
                    return;
                }
                if(staffer_password.equals("")) {
                    ToastUtil.show(getApplicationContext(), "密码不能为空");
                    return;
                }
                if(!check_isagree.isChecked()){
                    ToastUtil.show(getApplicationContext(),"请先阅读协议");
                    return;
                }
                SetPasswordLogin();
                break;

            // Switches the input type between visible and masked password, so the checkbox reveals
            // or hides the typed text.
            case R.id.password_checked://显示密码
                if(password_checked.isChecked()) {
                    edit_login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    edit_login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.forget_password://忘记密码
                Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                // An empty phone extra is passed, so the next screen starts without a number.
                intent.putExtra("phone", "");
                startActivity(intent);
                break;
            case R.id.text_register:
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                break;
            case R.id.text_phone_login:
                startActivity(new Intent(this, LoginPhoneActivity.class));
                break;
            case R.id.text_new_customer:
                Intent intentNew = new Intent();
                // Each of the three web links opens WebActivity with a page title and a
                // content_url extra.
                intentNew.setClass(getApplicationContext(), WebActivity.class);
                intentNew.putExtra("title", "新手指引");
                intentNew.putExtra("content_url", "http://app.example/purchase-app/html/guide.html");
                startActivity(intentNew);
                break;
            case R.id.text_xieyi:
                Intent intentAgree = new Intent();
                intentAgree.setClass(getApplicationContext(), WebActivity.class);
                intentAgree.putExtra("title", "注册协议");
                intentAgree.putExtra("content_url", "http://app.example/purchase-app/html/signAgreement.html");
                startActivity(intentAgree);
                break;
            case R.id.register_privacy_Tv:
                Intent intentPrivacy = new Intent();
                intentPrivacy.setClass(getApplicationContext(), WebActivity.class);
                intentPrivacy.putExtra("title", "隐私政策");
                intentPrivacy.putExtra("content_url", "http://app.example/purchase-app/html/privacyAgreement_yun.html");
                startActivity(intentPrivacy);
                break;
        }
    }

    /**
     * 手机密码登录
     */
    private void SetPasswordLogin() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("staffer_login", staffer_login);
            jsonObject.put("staffer_password", staffer_password);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the value of one request parameter named data.
        String json = "" + jsonObject.toString();

        // setDelayExec holds the request for two seconds before it runs, and the callbacks below
        // report the outcome.
        doHttpAsync(
                HttpInfo.Builder()
                        .setUrl("http://app.example/purchase-app/system/login.do?")
                        .setRequestType(1)
                        .addHead("Cookie", "")
                        .addParam("data", json)
                        .setDelayExec(2L, TimeUnit.SECONDS)
                        .build(),

                new Callback() {

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Shows the library's failure detail text directly as a toast.
                        String retMsg = info.getRetDetail();
                        ToastUtil.show(getApplicationContext(), retMsg);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // The response is parsed into LoginBean. Status 1 with non-null data is
                        // the only path that stores a session and leaves this screen; status 1
                        // with null data does nothing.
                        LoginBean result = info.getRetDetail(LoginBean.class);
                        if(result.getStatus() == 1){
                            LoginBean.DataBean data = result.getData();
                            if(data != null) {
                                ToastUtil.show(getApplicationContext(), "登录成功");
                                // The empty-string prefix turns each id into text for storage.
                                // These locals, including staffer_login, exist only inside this
                                // block.
                                String role_id = "" + data.getRole_id();
                                String staffer_name = data.getStaffer_name();
                                String company_code = data.getCompany_code();
                                String staffer_id = "" + data.getStaffer_id();
                                String car_id = "" + data.getCar_id();
                                String staffer_login = data.getStaffer_login();
                                String token = data.getToken();
                                String roleCode = data.getRole_code();

                                // commit() writes synchronously, so the next screen can read the
                                // role, ids and token as soon as it starts.
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("role_id", role_id);
                                editor.putString("staffer_name", staffer_name);
                                editor.putString("company_code", company_code);
                                editor.putString("staffer_id", staffer_id);
                                editor.putString("car_id", car_id);
                                editor.putString("token", token);
                                editor.putString("role_code", roleCode);
                                editor.putString("riderCode", "login");
                                editor.commit();
                                Intent intent = new Intent();
                                // Only the exact role code DRIVER takes the driver route; any
                                // other or missing code goes to MainActivity.
                                if(roleCode != null && !roleCode.isEmpty() && "DRIVER".equals(roleCode)) {
                                    //判断程序是否第一次运行
                                    SharedPreferences sharedPreferences = getSharedPreferences("count", Activity.MODE_PRIVATE); //私有数据
                                    // dcount stays 0 until the first driver login, which opens
                                    // DriverGuideActivity and stores 1. From then on every driver
                                    // login goes straight to DriverMainActivity.
                                    int dcount = sharedPreferences.getInt("dcount", 0);
                                    if(dcount == 0) {
                                        intent.setClass(LoginActivity.this, DriverGuideActivity.class);
                                        SharedPreferences.Editor editordcount = sharedPreferences.edit(); //获取编辑器
                                        editordcount.putInt("dcount", ++dcount);
                                        editordcount.commit(); //提交修改
                                    } else {
                                        intent.setClass(LoginActivity.this, DriverMainActivity.class);
                                    }

                                } else {
                                    intent.setClass(LoginActivity.this, MainActivity.class);
                                    // Only this route passes staffer_id as an extra.
                                    intent.putExtra("staffer_id", staffer_id);
                                }
                                startActivity(intent);
                                // finish() removes the login screen, so back does not return to
                                // it.
                                finish();
                            }
                        } else if(result.getStatus() == 5) {
                            // Status 5 and status 6 both open the audit screen, passing the phone
                            // number typed into the field and the type select or update. The login
                            // screen stays open beneath it.
                            Intent intent = new Intent(getApplicationContext(), WaitingAuditActivity.class);
                            intent.putExtra("phone", staffer_login);
                            intent.putExtra("type", "select");
                            startActivity(intent);
                        } else if(result.getStatus() == 6) {
                            Intent intent = new Intent(getApplicationContext(), WaitingAuditActivity.class);
                            intent.putExtra("phone", staffer_login);
                            intent.putExtra("type", "update");
                            startActivity(intent);
                        } else {
                            // Any other status shows the server's message as a toast.
                            ToastUtil.show(getApplicationContext(), result.getMsg());
                    }
                }
            }
        );
    }
    /**
     * Asks for fine location when it is not granted. If Android says a rationale is due, a dialog
     * explains it first and only the agree button sends the request; otherwise the request goes
     * out directly. Both paths use request code 2, and the refuse button just closes the dialog.
     */
    private void requestPermission2(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != (PackageManager.PERMISSION_GRANTED)){
            if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)){
                new AlertDialog.Builder(this).setMessage("示例应用需要申请使用定位权限").
                        setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat
                                        .requestPermissions(LoginActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                            }
                        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            } else {
                ActivityCompat
                        .requestPermissions(LoginActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            }
        }
    }
}
