/*
 * Runs a three-step supplier sign-up screen whose current step is held in registerType. Step 0
 * takes a phone number, an image captcha and an SMS code. Step 1 takes the password pair, the
 * supplier name, a contact and an optional map location, and step 2 shows the account the server
 * returns. The captcha is fetched on start and on demand, its uuid must be held before an SMS code
 * can be requested, and a 60-second timer then blocks repeat SMS requests. Text watchers copy each
 * field into String fields and call setTextBg, while the Next handler validates those fields,
 * posts them, and moves registerType and the visible panel forward only on success.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.bean.UserInfoData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.PoiActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.WebActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.ImgCodeData;

public class RegisterSupplierActivity extends BaseActivity2 {

    /**
     * The spans set in setSpannableText cover characters 6 to 25 of this view's trimmed text, so
     * that text must be at least 26 characters long.
     */
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * iv0, iv1 and iv2 are the step icons and v0 and v1 the connectors between them; setTextBg
     * swaps their images and colours for the current step.
     */
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.v0)
    View v0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.iv2)
    ImageView iv2;

    /**
     * lin0 holds the step 0 inputs, and lin1 and lin2 hold steps 1 and 2; each step change shows
     * one of them and hides the other two.
     */
    @BindView(R.id.lin0)
    LinearLayout lin0;
    @BindView(R.id.etAccount)
    EditText etAccount;
    /**
     * Shows the loaded captcha image and doubles as the tap target that reloads it.
     */
    @BindView(R.id.ivBarcode)
    ImageView ivBarcode;
    @BindView(R.id.etBarcode)
    EditText etBarcode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.etPwd1)
    EditText etPwd1;
    @BindView(R.id.ivEye1)
    ImageView ivEye1;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etSupplier)
    EditText etSupplier;
    @BindView(R.id.etContactsName)
    EditText etContactsName;
    @BindView(R.id.etContactsMobile)
    EditText etContactsMobile;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvPrevious)
    TextView tvPrevious;
    /**
     * Acts as both the send-SMS button and the countdown label, so CountdownThread rewrites its
     * text.
     */
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ivPrivacy)
    ImageView ivPrivacy;
    @BindView(R.id.linPrivacy)
    LinearLayout linPrivacy;
    /**
     * tvName, tvAccount and tvPwd are filled only from the postVerifyInfo response, for display in
     * step 2.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvPwd)
    TextView tvPwd;

    /**
     * Read from the launching Intent's "type" extra, defaulting to 0; only the value 1 changes
     * behaviour, making the final button open LoginSupplierActivity and set result code 7 before
     * finishing.
     */
    private int type;
    /**
     * Takes the values 0, 1 or 2. It is changed only in the success callbacks of postVerifyMobile
     * and postVerifyInfo, and by the Previous button, which can only move it from 1 back to 0.
     */
    private int registerType;//注册步骤
    /**
     * True while the SMS countdown runs. It is set by time and cleared in onFinish, and while true
     * it blocks both a new SMS request from tvCode and a second timer.
     */
    private boolean isRun = false;
    /**
     * Kept so that onDestroy can cancel the timer; stays null until the first SMS request
     * succeeds.
     */
    private CountdownThread countdownThread;
    /**
     * Records whether etPwd shows plain text (isEye1 does the same for etPwd1); both start masked.
     */
    private boolean isEye = false;
    private boolean isEye1 = false;
    /**
     * Defaults to false; neither form step will proceed until the terms row has been tapped to
     * make it true.
     */
    private boolean isPrivacy;
    /**
     * These Strings mirror the EditTexts, trimmed, and are updated on every edit. Each stays null
     * until its field is first edited, which TextUtils.isEmpty treats the same as an empty string.
     */
    private String account;
    private String barcode;
    /**
     * Holds the id from the last successful getCodeImg and is sent with the typed captcha in
     * getCode; if a reload fails, the older id is kept.
     */
    private String uuid;
    private String code;
    private String pwd;
    private String pwd1;
    private String supplier;
    private String contactsName;
    private String contactsMobile;
    /**
     * Set only from the PoiActivity result; it stays null if no location was chosen and is still
     * put into the postVerifyInfo map in that state.
     */
    private String address;
    private String lng;
    private String lat;
    private String province;
    private String city;
    private String district;
    private String id;

    @Override
    public void initViews() {
        type = getIntent().getIntExtra("type",0);
        // Applies link spans to whatever text tvPrivacy holds from the layout at this point.
        setSpannableText();
        // Every watcher below follows the same pattern: on each edit it stores the trimmed text in
        // its field and calls setTextBg, so the Next button's look tracks the input live. Only
        // afterTextChanged does any work.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because the text is trimmed, a field containing only spaces counts as empty both
                // for the button colour and for the Next checks.
                account = s.toString().trim();
                setTextBg();
            }
        });
        etBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                barcode = s.toString().trim();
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
        etSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                supplier = s.toString().trim();
                setTextBg();
            }
        });
        etContactsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contactsName = s.toString().trim();
                setTextBg();
            }
        });
        etContactsMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contactsMobile = s.toString().trim();
                setTextBg();
            }
        });
    }

    @Override
    public void initData() {
        // Loads the first captcha as soon as the screen opens, so uuid is normally present before
        // the user asks for an SMS code.
        getCodeImg();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_supplier;
    }

    /**
     * A single handler serves all of these views; the switch picks the action by view id.
     */
    @OnClick({R.id.ivBack, R.id.tvCode, R.id.ivEye,R.id.ivEye1, R.id.ivBarcode,R.id.ivPrivacy,R.id.tvNext, R.id.tvPrevious,R.id.tvAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivBarcode:
                // Replaces uuid with a new id, so the captcha the user typed is sent alongside the
                // new id from then on.
                getCodeImg();
                break;
            case R.id.tvCode:
                // The checks run in order and stop at the first failure: a phone number is
                // present, it is at least 11 characters long (only the length is checked, so a
                // 12-character entry passes), a captcha has been typed, and a captcha uuid is
                // held.
                if (TextUtils.isEmpty(account)) {
                    showMessage("请输入注册手机号");
                    return;
                }
                if(account.length()<11){
                    showMessage("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(barcode)) {
                    showMessage("请输入图形码");
                    return;
                }
                if (TextUtils.isEmpty(uuid)) {
                    showMessage("图形码验证失败，请点击重试");
                    return;
                }
                // A tap during the countdown is ignored. isRun turns true only after a successful
                // send, so taps made while a request is still pending are not blocked.
                if(!isRun){
                    getCode();
                }
                break;
            case R.id.ivEye:
                // Toggles between the visible-password and masked input types and swaps the eye
                // icon to match; the ivEye1 branch does the same for the confirmation field.
                isEye = !isEye;
                if(isEye){
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivEye.setImageResource(R.drawable.open_eye);
                }else{
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivEye.setImageResource(R.drawable.close_eye);
                }
                break;
            case R.id.ivEye1:
                isEye1 = !isEye1;
                if(isEye1){
                    etPwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivEye1.setImageResource(R.drawable.open_eye);
                }else{
                    etPwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivEye1.setImageResource(R.drawable.close_eye);
                }
                break;
            case R.id.ivPrivacy:
                // Only the flag and its icon change; setTextBg does not read isPrivacy, so the
                // button colour ignores it.
                isPrivacy = !isPrivacy;
                if (isPrivacy) {
                    ivPrivacy.setImageResource(R.mipmap.ic_chosen);
                } else {
                    ivPrivacy.setImageResource(R.mipmap.ic_chose);
                }
                break;
            case R.id.tvAddress:
                // Request code 4 is the value onActivityResult checks before reading the chosen
                // location.
                startActivityForResult(new Intent(TAG, PoiActivity.class),4);
                break;
            case R.id.tvNext:
                hideSoftInput(this);
                // In step 0 this checks the terms flag, then the phone, captcha and SMS code, and
                // calls postVerifyMobile; the step itself advances only in that request's success
                // callback.
                if (registerType == 0) {
                    if (!isPrivacy) {
                        showMessage("请您同意用户条款");
                        return;
                    }
                    if (TextUtils.isEmpty(account)) {
                        showMessage("请输入手机号");
                        return;
                    }
                    if(account.length()<11){
                        showMessage("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(barcode)) {
                        showMessage("请输入图形码");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        showMessage("请输入验证码");
                        return;
                    }
                    postVerifyMobile();
                } else if (registerType == 1) {
                    if (!isPrivacy) {
                        showMessage("请您同意用户条款");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        showMessage("请输入登录密码");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd1)) {
                        showMessage("请再次输入密码");
                        return;
                    }
                    if (!pwd.equals(pwd1)) {
                        showMessage("两次输入密码不一致");
                        return;
                    }
                    if (TextUtils.isEmpty(supplier)) {
                        showMessage("请输入供货商名称");
                        return;
                    }
                    if (TextUtils.isEmpty(contactsName)) {
                        showMessage("请输入联系人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(contactsMobile)) {
                        showMessage("请输入联系人手机号");
                        return;
                    }
                    postVerifyInfo();
                } else {
                    if(type==1){
                        goToActivity(LoginSupplierActivity.class);
                        // Puts result code 7 with an empty Intent, which finish then delivers to
                        // the caller.
                        setResult(7, new Intent());
                    }
                    finish();
                }
                break;
            case R.id.tvPrevious:
                // Acts only in step 1. The fields keep their values, including the SMS code, and a
                // new captcha is requested, which replaces uuid.
                if (registerType == 1) {
                    registerType = 0;
                    lin0.setVisibility(View.VISIBLE);
                    lin1.setVisibility(View.GONE);
                    lin2.setVisibility(View.GONE);
                    tvPrevious.setVisibility(View.GONE);
                    tvNext.setText("下一步");
                    setTextBg();
                    getCodeImg();
                }
                break;
        }
    }

    /**
     * Turns two fixed character ranges of the privacy text into red, non-underlined links that
     * open WebActivity with a title and a page address. Offsets 6 to 15 link the registration
     * agreement and 16 to 25 the privacy policy, with the end index exclusive.
     */
    public void setSpannableText() {
        SpannableString spanStr = new SpannableString(tvPrivacy.getText().toString().trim());
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(TAG, WebActivity.class)
                        .putExtra("title", "注册协议")
                        .putExtra("content_url", "http://agreements.example/purchase-app/html/signAgreement.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red));
                ds.setUnderlineText(false);
            }
        }, 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(TAG, WebActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("content_url", "http://agreements.example/purchase-app/html/privacyAgreement_yun.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red));
                ds.setUnderlineText(false);
            }
        }, 16, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans are drawn but do not respond to taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(spanStr);
    }

    /**
     * Repaints the step indicator and the Next button for the current registerType. The button
     * gets the faded shape_red_tm_22 background until every required field of the current step is
     * non-empty, and shape_red_22 after that. In step 0, iv1 also reflects whether all step-1
     * fields are filled, for example after Previous returns from a completed step 1.
     */
    private void setTextBg() {
        if (registerType == 0) {
            v0.setBackgroundColor(getResources().getColor(R.color.color_f2));
            v1.setBackgroundColor(getResources().getColor(R.color.color_f2));
            iv0.setImageResource(R.mipmap.ic_register_num);
            if(!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(pwd1)&&!TextUtils.isEmpty(supplier)&&!TextUtils.isEmpty(contactsName)&&!TextUtils.isEmpty(contactsMobile)){
                iv1.setImageResource(R.mipmap.ic_register_num10);
            }else{
                iv1.setImageResource(R.mipmap.ic_register_num11);
            }
            // The checks stop at the first empty field; the order affects only which return fires,
            // since each gives the same faded background.
            if (TextUtils.isEmpty(account)) {
                tvNext.setBackgroundResource(R.drawable.shape_red_tm_22);
                return;
            }
            if (TextUtils.isEmpty(barcode)) {
                tvNext.setBackgroundResource(R.drawable.shape_red_tm_22);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                tvNext.setBackgroundResource(R.drawable.shape_red_tm_22);
                return;
            }
            tvNext.setBackgroundResource(R.drawable.shape_red_22);
        } else if (registerType == 1) {
            v0.setBackgroundColor(getResources().getColor(R.color.red));
            v1.setBackgroundColor(getResources().getColor(R.color.color_f2));
            iv0.setImageResource(R.mipmap.ic_register_num00);
            iv1.setImageResource(R.mipmap.ic_register_num);
            if (TextUtils.isEmpty(pwd)) {
                tvNext.setBackgroundResource(R.drawable.shape_red_tm_22);
                return;
            }
            if (TextUtils.isEmpty(pwd1)) {
                tvNext.setBackgroundResource(R.drawable.shape_red_tm_22);
                return;
            }
            if (TextUtils.isEmpty(supplier)) {
                tvNext.setBackgroundResource(R.drawable.shape_red_tm_22);
                return;
            }
            if (TextUtils.isEmpty(contactsName)) {
                tvNext.setBackgroundResource(R.drawable.shape_red_tm_22);
                return;
            }
            if (TextUtils.isEmpty(contactsMobile)) {
                tvNext.setBackgroundResource(R.drawable.shape_red_tm_22);
                return;
            }
            tvNext.setBackgroundResource(R.drawable.shape_red_22);
        }else{
            iv0.setImageResource(R.mipmap.ic_register_num00);
            iv1.setImageResource(R.mipmap.ic_register_num10);
            iv2.setImageResource(R.mipmap.ic_register_num);
            v0.setBackgroundColor(getResources().getColor(R.color.red));
            v1.setBackgroundColor(getResources().getColor(R.color.red));
            tvNext.setBackgroundResource(R.drawable.shape_red_22);
        }
    }

    /**
     * Creates a 60-second timer that ticks once per second; the isRun guard turns repeated calls
     * into no-ops until onFinish clears it.
     */
    public void time() {
        if (!isRun) {
            countdownThread = new CountdownThread(60000, 1000);
            countdownThread.start();
            isRun = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise write to
        // tvCode and isRun after the activity is destroyed.
        if (countdownThread != null) {
            countdownThread.cancel();
        }
        super.onDestroy();
    }

    /**
     * get 获取图形验证码
     */
    private void getCodeImg() {
        // Shows the loading dialog; both callbacks hide it again.
        showDialog();
        RXHttpUtil.requestByGetAsResponse(this, ZURL.getSupplierCodeImg(), new HashMap<>(), ImgCodeData.class, new RequestListener<ImgCodeData>() {
            @Override
            public void success(ImgCodeData data) {
                hideDialog();
                // The new id is stored before the image loads. If Glide fails to load data.getImg,
                // the default image appears while uuid still holds the new id.
                uuid = data.getUuid();
                Glide.with(TAG).load(data.getImg()).apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(ivBarcode);
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void getCode() {
        showDialog();
        // The TreeMap iterates its keys imgCode, mobile and uuid in sorted order.
        SortedMap<String,Object> map = new TreeMap<>();
        map.put("mobile",account);
        map.put("uuid",uuid);
        map.put("imgCode",barcode);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierCodeRegister(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                // Shows the server's reply string and then starts the countdown. A failed send
                // leaves isRun false, so the user can retry immediately.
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
     * 验证手机号码跳转账号
     */
    private void postVerifyMobile() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Only the phone and the SMS code are posted here; the captcha is not sent again.
        map.put("mobile", account);
        map.put("code", code);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierRegisterVerifyMobile(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                // The step advances only here, after the server accepts the code. On error the
                // user stays on step 0 and sees the message.
                registerType = 1;
                lin0.setVisibility(View.GONE);
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                tvPrevious.setVisibility(View.VISIBLE);
                tvNext.setText("下一步");
                setTextBg();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * 注册输入信息跳转确认信息
     */
    private void postVerifyInfo() {
        showDialog();
        // Posts the whole form. The address, longitude and latitude entries are null unless a
        // location was chosen.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile",account);
        map.put("password",pwd);
        map.put("repeatPassword",pwd1);
        map.put("supplierName",supplier);
        map.put("contacts",contactsName);
        map.put("contactMobile",contactsMobile);
        map.put("address",address);
        map.put("longitude",lng);
        map.put("latitude",lat);
        // The response is parsed as UserInfoData.Data; its nickname, mobile and password fill the
        // step-2 summary.
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierRegisterVerifyInfo(), map, UserInfoData.Data.class, new RequestListener<UserInfoData.Data>() {
            @Override
            public void success(UserInfoData.Data data) {
                hideDialog();
                // Step 2 hides both Previous and the terms row, so the form cannot be reopened for
                // editing from here.
                registerType = 2;
                lin0.setVisibility(View.GONE);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                tvPrevious.setVisibility(View.GONE);
                tvNext.setText("立即登录");
                linPrivacy.setVisibility(View.GONE);
                tvName.setText("名称："+data.getNickName());
                tvAccount.setText("账号："+data.getMobile());
                tvPwd.setText("密码："+data.getPassword());
                setTextBg();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * 从定位页面返回信息，赋值变量
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves the previous location untouched. resultCode is not checked, so any
        // returned Intent for request 4 is read.
        if(data!=null) {
            if (requestCode == 4) {
                province = data.getStringExtra("ProvinceName");
                city = data.getStringExtra("CityName");
                district = data.getStringExtra("AdName");
                address = data.getStringExtra("detail_location");
                // Latitude and longitude are stored as the Strings the picker returned and are
                // posted unchanged.
                lat = data.getStringExtra("company_latitude");
                lng = data.getStringExtra("company_longitude");
                tvAddress.setText(address);
                // setTextBg does not depend on the location, so this call only repaints the
                // current state.
                setTextBg();
            }
        }
    }

    /**
     * onTick labels tvCode with the whole seconds left using integer division, so 45300 ms shows
     * "45s". onFinish restores the retry text and clears isRun, which lets tvCode send a new
     * request again.
     */
    class CountdownThread extends CountDownTimer {
        public CountdownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvCode.setText("重新验证");
            isRun = false;
        }
    }
}
