/*
 * Runs a three-step company sign-up: phone verification with a locally drawn picture code and an
 * SMS code, then a details form (password, company name, contact, region, business-license image),
 * then a success panel. onClick checks each step's inputs and then calls getCode, getCodeLogin or
 * setregister. The first two go through the base class's doHttpAsync, while setregister posts a
 * multipart form with its own OkHttpClient and returns its result to the main thread through
 * handler. Each step is shown by toggling the parallel lists lin_progress and lin_state_view at
 * indexes 0 to 2. Fields such as phonenum, detail_location and mFile are filled by earlier
 * callbacks and read later by setregister, so the region result and an image must arrive before
 * submission.
 */
package wisdom.buyhoo.mobile.com.wisdom;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.okhttplib.HttpInfo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.ui.PoiActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.WebActivity;
import wisdom.buyhoo.mobile.com.wisdom.base.BaseActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.login.LoginActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.CodeUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.FileUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCompressEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCropEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.MeSandboxFileEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.PictureUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;
import wisdom.buyhoo.mobile.com.wisdom.utils.Util;
import wisdom.buyhoo.mobile.com.wisdom.utils.WeiboDialogUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.AsyncImageView;

/**
 * ButterKnife.bind in onCreate runs after super.onCreate, so the layout returned by initLayout
 * must already be inflated by the base class at that point, or every bound view stays null.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.top_bar) LinearLayout topBar;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.btn_next) Button btn_next;
	@BindView(R.id.btn_message_next) Button btn_message_next;
	@BindView(R.id.btn_login) Button btn_login;
	@BindView(R.id.btn_code) Button btn_code;
	/**
	 * A 60-second countdown that locks btn_code after the server confirms an SMS code was sent.
	 */
	private TimeCount time;
	/**
	 * Read by index in onClick: 0 is the password, 1 the repeated password, 2 the company name and
	 * 3 the contact person, so the order of ids here fixes those meanings.
	 */
	@BindViews({R.id.edit_all_password,R.id.edit_all_agin_password,R.id.edit_company_name,
			R.id.edit_person}) List<EditText> list_message;
	/**
	 * Index 0 is the phone number, 1 the typed picture code and 2 the SMS code.
	 */
	@BindViews({R.id.edit_register_phone,R.id.edit_picture_ma,R.id.edit_code}) List<EditText> edit_list;
	/**
	 * Both panel lists hold the same three steps in the same order (0 phone check, 1 details, 2
	 * success), and every step change sets all three entries of both lists.
	 */
	@BindViews({R.id.lin_phone_message,R.id.lin_all_message,R.id.register_success}) List<LinearLayout> lin_progress;
	@BindViews({R.id.lin_phone_yan,R.id.lin_all,R.id.lin_success}) List<LinearLayout> lin_state_view;
	/**
	 * Filled only on success, with the company name, the phone number as the account and the
	 * entered password.
	 */
	@BindViews({R.id.text_company_name,R.id.text_company_account,R.id.text_company_pwd}) List<TextView> register_message;
	@BindView(R.id.text_choose_where) TextView text_choose_where;
	@BindView(R.id.image_code) ImageView image_code;
	@BindView(R.id.check_isagree) CheckBox check_isagree;
	@BindView(R.id.register_privacy_Tv) TextView privacyTV;
	@BindView(R.id.lin_xieyi) LinearLayout lin_xieyi;
	@BindView(R.id.text_xieyi) TextView text_xieyi;
	AsyncImageView image_picture;
	/**
	 * useType is sent with the SMS request, but getCodeLogin sends the literal "2" instead of this
	 * field.
	 */
	String supplier_pwd,company_name,duty_ren,detail_location,service_phone,company_longitude,useType = "2";
	String province,city,district,company_latitude,phonenum;
	/**
	 * imagpath and imag_url are set only on the onActivityResult image paths; the upload in
	 * setregister reads mFile instead.
	 */
	String imagpath = "",imag_url;
	private final int CAMERA_REQUEST_CODE = 1;
	private final int REQUEST_ORDERSNUM =6;
	public static String base64;
	/**
	 * Accepts 6 to 20 letters or digits, and the negative lookahead rejects strings made only of
	 * letters or only of digits. For example, "abc123" passes, "abcdef" and "123456" fail, and
	 * "abc_12" fails because of the underscore.
	 */
	String regex = "^(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,20}$";
	private Dialog mWeiboDialog;
	OkHttpClient mOkHttpClient;
	Bitmap bitmap;
	Bitmap code_bitmap;
	/**
	 * The license image chosen through PictureSelector. It stays null until a photo result
	 * arrives, and btn_message_next refuses to submit while it is null.
	 */
	File mFile;
	/**
	 * Public static, so it is shared by all instances. crop writes it, and onActivityResult reads
	 * it back when the crop activity returns.
	 */
	public static File cropFile;
	/**
	 * These request codes are distinct so onActivityResult and onRequestPermissionsResult can
	 * route each result by code.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 10002;
	private static final int PICK_ACTIVITY_REQUEST_CODE = 10003;
	private static final int CROP_ACTIVITY_REQUEST_CODE = 10008;
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 10010;
	private String imageFilePath;
	private Uri pickPhotoImageUri;
	private AlertDialog.Builder photo_builder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// Clears Glide's memory and disk caches and a cache folder every time the screen is
		// created.
		clearImageAllCache(this);
		// 60000 ms in total with 1000 ms ticks, so the button counts down roughly from 60 seconds
		// to 1.
		time = new TimeCount(60000, 1000);
		inintView();
	}

	private void inintView()
	{
		Tools.setToolBar(this, topBar, getWindowManager());
		title.setText(getString(R.string.register_title));
		image_picture = findViewById(R.id.image_picture);
		image_picture.setOnClickListener(this);
		privacyTV.setOnClickListener(this);
		// Draws the first picture code. The text the user types for it is later compared with
		// CodeUtils.code.
		getcodeImage();
	}

	@Override
	@OnClick({R.id.back_to_main_first,R.id.btn_next,R.id.btn_code,R.id.btn_message_next,R.id.image_picture,R.id.image_code,
			R.id.register_privacy_Tv,R.id.btn_login,R.id.text_choose_where,R.id.text_xieyi})
	public void onClick(View view)
	{
		// This shared Intent is used only by the two web-page branches.
		Intent intent = new Intent();
		switch (view.getId())
		{
			case R.id.back_to_main_first:
				finish();
				break;
			// Checks run in a fixed order: phone present, at least 11 characters (only a minimum
			// is enforced), picture code, SMS code, then the agreement checkbox. The first failure
			// shows a toast and returns without any request.
			case R.id.btn_next: //校验验证码
				phonenum = edit_list.get(0).getText().toString();
				if (phonenum.equals("")) {
					ToastUtil.show(getApplicationContext(), "手机号不能为空");
					return;
				}
				if (phonenum.length() < 11) {
					ToastUtil.show(getApplicationContext(), "请输入完整的手机号");
					return;
				}
				String pic_ma = edit_list.get(1).getText().toString();
				// The comparison is local and ignores case, so typing "abc1" matches "AbC1" with
				// no server call.
				if (!pic_ma.equalsIgnoreCase(CodeUtils.code)) {
					ToastUtil.show(getApplicationContext(), "图形码输入有误");
					return;
				}
				String codema = edit_list.get(2).getText().toString();
				if (codema.equals("")) {
					ToastUtil.show(getApplicationContext(), "验证码不能为空");
					return;
				}
				if (!check_isagree.isChecked())
				{
					ToastUtil.show(getApplicationContext(),"请先阅读协议");
					return;
				}
				getCodeLogin(phonenum,codema);
				break;
			case R.id.image_code:
				getcodeImage();
				break;
			// Only the phone number is needed here. The countdown starts later, and only if the
			// server answers with status 1.
			case R.id.btn_code:
				String phone = edit_list.get(0).getText().toString();
				if (phone.equals("")) {
					ToastUtil.show(getApplicationContext(), "手机号不能为空");
					return;
				}
				if (phone.length() < 11) {
					ToastUtil.show(getApplicationContext(), "请输入完整的手机号");
					return;
				}
				getCode(phone);
				break;
			// Checks run in this order: length, pattern, both entries equal, company name,
			// contact, then region and license. The first failure shows a toast and returns.
			case R.id.btn_message_next: //填写补充信息
				supplier_pwd = list_message.get(0).getText().toString();
				String password = list_message.get(1).getText().toString();
				company_name = list_message.get(2).getText().toString();
				duty_ren = list_message.get(3).getText().toString();
				// Passwords of 6 or more characters that are longer than 20 fail the regex and get
				// the letters-and-digits message, not a length message.
				if (supplier_pwd.length() < 6) {
					ToastUtil.show(getApplicationContext(), "密码不能小于6位数");
					return;
				} else {
					if (!supplier_pwd.matches(regex)) {
						ToastUtil.show(getApplicationContext(), "密码须由字母和数字组成");
						return;
					} else {
						if (!supplier_pwd.equals(password)) {
							ToastUtil.show(getApplicationContext(), "两次输入的密码不一致");
							return;
						} else {
							if (company_name.equals("")) {
								ToastUtil.show(getApplicationContext(), "企业名称不能为空");
								return;
							}
							if (duty_ren.equals("")) {
								ToastUtil.show(getApplicationContext(), "联系人不能为空");
								return;
							}
							// detail_location is set only by the region picker result (request
							// 102), so if no region was picked it stays null and the region toast
							// appears.
							if (detail_location != null && !detail_location.equals("")){
								if (mFile == null)
								{
									ToastUtil.show(getApplicationContext(),"请上传营业执照");
									return;
								}
								// mWeiboDialog must be assigned before setregister, because that
								// method's callbacks close this dialog instance.
								mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "注册中...");
								setregister();
							}else {
								ToastUtil.show(getApplicationContext(), "请选择地区");
								return;
							}
						}
					}
				}
				break;
			case R.id.image_picture:  //营业执照
				// Camera and storage permissions are requested before the camera/album chooser
				// appears. Each choice in the chooser asks again before opening PictureSelector.
				AndPermission.with(this).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
						.onGranted(permissions -> {
							initPhotoDialog();
						}).onDenied(permissions -> {
							ToastUtil.show(getApplicationContext(), "请开启示例商城相机使用权限");
						}).start();
				break;
			case R.id.btn_login:
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
				finish();
				break;
			case R.id.register_privacy_Tv:{
				intent.setClass(getApplicationContext(), WebActivity.class);
				intent.putExtra("title","隐私政策");
				intent.putExtra("content_url","http://shop.example/purchase-app/html/privacyAgreement_yun.html");
				startActivity(intent);
			}
				break;
			// The picked region comes back through onActivityResult under request code 102.
			case R.id.text_choose_where: //省市县
				Intent intent1 = new Intent(this, PoiActivity.class);
				startActivityForResult(intent1, 102);
				break;
			case R.id.text_xieyi:
				intent.setClass(getApplicationContext(), WebActivity.class);
				intent.putExtra("title","注册协议");
				intent.putExtra("content_url","http://shop.example/purchase-app/html/signAgreement.html");
				startActivity(intent);
				break;
			default:

				break;
		}
	}

	/**
	 * Sends the phone number and useType as one JSON string in the "data" parameter. On status 1
	 * it starts the countdown; otherwise it shows the server's msg. onFailure shows nothing to the
	 * user, so btn_code stays usable.
	 */
	private void getCode(String phone)
	{
		// 1. 拼接Info
		JSONObject info_json = new JSONObject();
		try {
			info_json.put("phone", phone);
			info_json.put("useType", useType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = info_json.toString();
		// 2. 发起请求
		HttpInfo infos = HttpInfo.Builder().setUrl("http://shop.example/purchase-app/system/getMobileValidateCode.do?")
				.setRequestType(1)
				.addHead("Cookie", "") // 可选参数
				.addParam("data", info) // 提交参数，可以addParam()多次
				.setDelayExec(2, TimeUnit.SECONDS)
				.build();
		doHttpAsync(infos, new com.okhttplib.callback.Callback() {
					// 请求失败时被调用
					public void onFailure(HttpInfo info) throws IOException {
						info.getRetDetail();
					}

					// 请求成功时调用
					public void onSuccess(HttpInfo info) throws IOException {
						// Status 1 is treated as success by all three requests in this class.
						StatuesBean statuesBean = info.getRetDetail(StatuesBean.class);
						if (statuesBean.getStatus() == 1){
							time.start();
							ToastUtil.show(getApplicationContext(),"验证码已发送");
						}else {
							ToastUtil.show(getApplicationContext(),statuesBean.getMsg());
						}
					}
				});
	}
	/**
	 * Asks the server to check the SMS code. On status 1 it moves to the details step by showing
	 * index 1 and hiding indexes 0 and 2 in both panel lists, and it also hides the agreement row.
	 */
	private void getCodeLogin(String phone,String mobileCode)
	{
		// 1. 拼接Info
		JSONObject info_json = new JSONObject();
		try {
			info_json.put("phone", phone);
			info_json.put("mobileCode", mobileCode);
			info_json.put("useType", "2");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = info_json.toString();
		// 2. 发起请求
		HttpInfo infos = HttpInfo.Builder().setUrl("http://shop.example/purchase-app/system/checkPhoneCode.do?")
				.setRequestType(1)
				.addHead("Cookie", "") // 可选参数
				.addParam("data", info) // 提交参数，可以addParam()多次
				.setDelayExec(2, TimeUnit.SECONDS)
				.build();
		doHttpAsync(infos, new com.okhttplib.callback.Callback() {
			// 请求失败时被调用
			public void onFailure(HttpInfo info) throws IOException {
				info.getRetDetail();
			}

			// 请求成功时调用
			public void onSuccess(HttpInfo info) throws IOException {
				StatuesBean statuesBean = info.getRetDetail(StatuesBean.class);
				if (statuesBean.getStatus() == 1){
					lin_progress.get(0).setVisibility(View.GONE);
					lin_progress.get(1).setVisibility(View.VISIBLE);
					lin_progress.get(2).setVisibility(View.GONE);
					lin_state_view.get(0).setVisibility(View.GONE);
					lin_state_view.get(1).setVisibility(View.VISIBLE);
					lin_state_view.get(2).setVisibility(View.GONE);
					lin_xieyi.setVisibility(View.GONE);
				}else {
					ToastUtil.show(getApplicationContext(),statuesBean.getMsg());
				}
			}
		});
	}
    /**
     * Requires mFile to be non-null, because mFile.getName() is called while building the body;
     * onClick's license check guarantees this. It sends the details as JSON in a "data" part plus
     * the image in a "file" part, using a new OkHttpClient on every call.
     */
    public void setregister() {
		// 1. 拼接Info
		JSONObject info_json = new JSONObject();
		try {
			info_json.put("supplier_pwd", supplier_pwd);
			info_json.put("company_name", company_name);
			info_json.put("duty_ren", duty_ren);
			info_json.put("province", province);
			info_json.put("city", city);
			info_json.put("district", district);
			info_json.put("detail_location", detail_location);
			// phonenum was stored when btn_next passed validation, so the phone number used in
			// step one is the one registered.
			info_json.put("service_phone", phonenum);
			info_json.put("company_longitude",company_longitude);
			info_json.put("company_latitude",company_latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// build the json data
		String info = info_json.toString();

		mOkHttpClient = new OkHttpClient();
		MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		mbody.addFormDataPart("data", info);
		// The file part is labelled with MEDIA_TYPE_PNG, whose value is image/jpg, whatever format
		// the chosen file has.
		mbody.addFormDataPart("file", mFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, mFile));

		MultipartBody requestBody = mbody.build();
		//构建请求
		Request mRequest = new Request.Builder()
				.header("Authorization", "Client-ID ...")
				.url("http://shop.example/purchase-app/system/addCompany.do?")
				.post(requestBody)
				.build();
		//发送请求获取响应
		mOkHttpClient.newCall(mRequest).enqueue(new okhttp3.Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read once as a string and then parsed with Gson into StatuesBean.
				String mResult = response.body().string();
				Gson gson = new Gson();
				StatuesBean statuesBean = gson.fromJson(mResult,StatuesBean.class);
				if (statuesBean.getStatus() == 1){
					// Success goes through a message with what = 1 so handleMessage can switch
					// panels. Failures post a runnable instead. Both paths close the loading
					// dialog.
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}else {
					handler.post(() -> {
					WeiboDialogUtils.closeDialog(mWeiboDialog);
					ToastUtil.show(getApplicationContext(),statuesBean.getMsg());
					});
				}
			}
			@Override
			public void onFailure(Call call, IOException e) {
				handler.post(() -> {
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				ToastUtil.show(getApplicationContext(), "网络异常");
				});
			}

		});
	}

/**
 * The media type for the uploaded license part in setregister.
 */
private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
	 /**
	  * Built with the no-argument constructor while the activity is constructed on the main
	  * thread, so the handler is tied to the main looper and its messages and posts run on the UI
	  * thread.
	  */
	 final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1, the registration success sent by setregister, is handled; any other
			// message is ignored.
			if (msg.what == 1)
			{
				settingregister();
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				ToastUtil.show(getApplicationContext(),"注册成功");
			}
		}
	};
	/**
	 * Moves to the success step by showing index 2 in both panel lists, then displays the company
	 * name, the phone number as the account, and the password exactly as entered.
	 */
	private void settingregister() {
		lin_state_view.get(0).setVisibility(View.GONE);
		lin_state_view.get(1).setVisibility(View.GONE);
		lin_state_view.get(2).setVisibility(View.VISIBLE);
		lin_progress.get(0).setVisibility(View.GONE);
		lin_progress.get(1).setVisibility(View.GONE);
		lin_progress.get(2).setVisibility(View.VISIBLE);
		register_message.get(0).setText(company_name);
		register_message.get(1).setText(phonenum);
		register_message.get(2).setText(supplier_pwd);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops later onTick and onFinish calls from touching btn_code after the
		// activity is destroyed.
		time.cancel();
		super.onDestroy();
	}

	/**
	 * While running, each tick disables btn_code and shows the whole seconds left; onFinish
	 * re-enables it with a "get again" label.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_code.setText("再次获取");
			btn_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_code.setClickable(false);
			// Integer division drops the fraction; for example, 45300 ms left shows 45.
			btn_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	/**
	 * Redrawn each time image_code is tapped. The typed code is checked against CodeUtils.code,
	 * not against this bitmap.
	 */
	private void getcodeImage() {
		code_bitmap = CodeUtils.getInstance().createBitmap();
		image_code.setImageBitmap(code_bitmap);
	}
	/**
	 * Reuses a two-button dialog layout: the cancel button becomes "camera" and the confirm button
	 * becomes "album". Each button asks for permissions again and closes the dialog right away,
	 * without waiting for the permission result.
	 */
	private void initPhotoDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_choice_layout, null, false);
		CircularBeadDialog_center circularBeadDialog = new CircularBeadDialog_center(this, 290, 105, layout, R.style.MyDialogStyle);
		TextView dialogTextTv = layout.findViewById(R.id.dialogChoiceTextTv);
		Button dialogChoiceCancelBtn = layout.findViewById(R.id.dialogChoiceCancelBtn);
		Button dialogChoiceDetermineBtn = layout.findViewById(R.id.dialogChoiceDetermineBtn);
		dialogTextTv.setText("选择头像");
		dialogChoiceCancelBtn.setText("相机");
		dialogChoiceDetermineBtn.setText("相册");
		circularBeadDialog.show();
		dialogChoiceCancelBtn.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v) {
				AndPermission.with(RegisterActivity.this).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
						.onGranted(permissions -> {
							takePhoto();
						}).onDenied(permissions -> {
							ToastUtil.show(RegisterActivity.this, "请开启示例商城相机、存储卡读取使用权限");
						}).start();
				circularBeadDialog.dismiss();
			}
		});
		dialogChoiceDetermineBtn.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				AndPermission.with(RegisterActivity.this).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
						.onGranted(permissions -> {
							pickPhoto();
						}).onDenied(permissions -> {
							ToastUtil.show(RegisterActivity.this, "请开启示例商城相机、存储卡读取使用权限");
						}).start();
				circularBeadDialog.dismiss();
			}
		});
	}
	/**
	 * Opens the camera through PictureSelector with crop, compress and sandbox engines. Only the
	 * first result is used. A cancel leaves mFile unchanged.
	 */
	private void takePhoto() {
		PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
				.setCropEngine(new ImageFileCropEngine(this))
				.setCompressEngine(new ImageFileCompressEngine())
				.setSandboxFileEngine(new MeSandboxFileEngine())
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(ArrayList<LocalMedia> result) {
						// 图片选择结果回调
						LocalMedia media = result.get(0);
						String path = media.getAvailablePath();
						Glide.with(RegisterActivity.this).load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ?
								Uri.parse(path) : path).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_picture);
						// This file is what setregister uploads, and setting it lets the license
						// check pass.
						mFile = new File(path);
					}

					@Override
					public void onCancel() {

					}
				});
	}
	/**
	 * Works like takePhoto but uses the gallery with a one-image limit and no crop engine.
	 */
	private void pickPhoto() {
		PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
				.setImageEngine(GlideEngine.createGlideEngine())
				.setMaxSelectNum(1)
				.setCompressEngine(new ImageFileCompressEngine())
				.setSandboxFileEngine(new MeSandboxFileEngine())
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(ArrayList<LocalMedia> result) {
						// 图片选择结果回调
						LocalMedia media = result.get(0);
						String path = media.getAvailablePath();
						Glide.with(RegisterActivity.this).load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ?
								Uri.parse(path) : path).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_picture);
						mFile = new File(path);
					}

					@Override
					public void onCancel() {

					}
				});
	}

	/**
	 * Routes results by request code. Code 102 copies the address fields and coordinates from the
	 * picker, and null data keeps the earlier values. The crop, capture and pick paths set
	 * imagpath and the preview but not mFile, so they do not satisfy the license check in onClick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode) {
			case 102: //选择地址
				if (data != null) {
					this.province = data.getStringExtra("ProvinceName");
					this.city = data.getStringExtra("CityName");
					this.district = data.getStringExtra("AdName");
					this.detail_location = data.getStringExtra("detail_location");
					this.company_latitude = data.getStringExtra("company_latitude");
					this.company_longitude = data.getStringExtra("company_longitude");
					text_choose_where.setText(detail_location);
				}
				break;
			// The crop result is read from cropFile on disk, not from data. data only has to be
			// non-null for the image to be decoded and shown.
			case CROP_ACTIVITY_REQUEST_CODE:
				if (data != null) {
					try {
						Bitmap bitmap = BitmapFactory.decodeFile(cropFile.getPath());
						imagpath = cropFile.getPath();
						image_picture.setImageBitmap(bitmap);
						FileUtils.saveBitmap(bitmap, "" + requestCode);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
				// Uses imageFilePath, saves a copy reduced toward 480x480, then starts the crop
				// with isPickPhoto false.
				if (resultCode == RESULT_OK) {
					imagpath = imageFilePath;
					FileUtils.saveBitmap(getSmallBitmap(imagpath,480,480),""+ requestCode);
					crop(false);
				}
				break;
			case PICK_ACTIVITY_REQUEST_CODE:
				if (data != null && resultCode == RESULT_OK) {
					if (data != null && resultCode == RESULT_OK) {
						if (Build.VERSION.SDK_INT > 22) {
							imageFilePath = Util.getPathByUri4kitkat(this, data.getData());
							imag_url = imageFilePath + "";
							Bitmap bitmap = PictureUtil.getSmallBitmap(imag_url, 480, 480);
							FileUtils.saveBitmap(bitmap, "" + requestCode);
						} else {
							imageFilePath = Util.getPathByUri4kitkat(this, data.getData());
							imag_url = imageFilePath + "";
							Bitmap bitmap = PictureUtil.getSmallBitmap(imag_url, 480, 480);
							FileUtils.saveBitmap(bitmap, "" + requestCode);
						}
						crop(false);
					}
				}else {
					// super.onActivityResult is reached only when a pick result has no data or was
					// not OK.
					super.onActivityResult(requestCode, resultCode, data);
				}
				break;
		}
	}
	/**
	 * Creates a timestamped jpg under a temp folder in external storage as the crop target, then
	 * builds the input and output Uris. Above API level 24 both come from FileProvider with
	 * authority packageName + ".fileprovider", and that branch always reads imageFilePath,
	 * whatever isPickPhoto says. On older versions it uses file Uris, and isPickPhoto picks
	 * pickPhotoImageUri as input.
	 */
	private void crop(boolean isPickPhoto) {
		cropFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
		if (!cropFile.getParentFile().exists()){
			cropFile.getParentFile().mkdirs();
		}
		Uri outputUri;
		Uri inputUri;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
			outputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cropFile);
			inputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imageFilePath));
		} else {
			outputUri = Uri.fromFile(cropFile);
			if (isPickPhoto) {
				inputUri = pickPhotoImageUri;
			} else {
				inputUri = Uri.fromFile(new File(imageFilePath));
			}
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(inputUri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// One manufacturer string gets different aspect extras. Every other device asks for a
		// square crop.
		if (Build.MANUFACTURER.equals("HUAWEI")) {
			intent.putExtra("aspectX", 9998);
			intent.putExtra("aspectY", 9999);
		} else {
			// aspectX，aspectY是宽高的比例，这里设置正方形
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}
		//设置要显示的view可以缩放
		intent.putExtra("scale", true);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// 取消人脸识别
		intent.putExtra("noFaceDetection", true);

		// Every activity that can handle the crop intent gets read and write access to outputUri
		// so it can write the result file. The input Uri is covered only by the intent flags.
		List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		for (ResolveInfo resolveInfo : resInfoList) {
			String packageName = resolveInfo.activityInfo.packageName;
			this.grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

		startActivityForResult(intent, CROP_ACTIVITY_REQUEST_CODE);
	}
	/**
	 * Decodes in two passes: the first reads only the dimensions into options, the second decodes
	 * with the sample size computed from them, so the full-size image is never loaded.
	 */
	public static Bitmap getSmallBitmap(String filePath, int dw, int dh) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;//只获取bitmap的尺寸信息
		BitmapFactory.decodeFile(filePath, options);

		//保证bitmap的长宽不小于目标尺寸
		options.inSampleSize = calculateInSampleSize(options, dw, dh);
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * The sample size is the smaller of the rounded height and width ratios. For example,
	 * 4000x3000 against 480x480 gives widthRatio round(8.33) = 8 and heightRatio round(6.25) = 6,
	 * so 6 is used. An image within the target in both dimensions keeps 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
											int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

		}
		return inSampleSize;
	}
	/**
	 * Does nothing if storage permission is already granted. When the system says no rationale
	 * should be shown, it opens the dialog that closes the activity; otherwise it asks for the
	 * permission with WRITE_EXTERNAL_STORAGE_REQUEST_CODE.
	 */
	private void permission()
{
	if (ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
		//判断是否需要 向用户解释，为什么要申请该权限
		if (!ActivityCompat.shouldShowRequestPermissionRationale(RegisterActivity.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			showMessageOKCancel();
		}else {
			ActivityCompat.requestPermissions(RegisterActivity.this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
		}
	}
}
	/**
	 * A granted CAMERA_REQUEST_CODE opens the camera. A denied storage request calls permission()
	 * again, which either asks once more or shows the dialog that closes the screen.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode){
			case CAMERA_REQUEST_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					takePhoto();
				}else {
					Toast.makeText(this,"You denied the permission", Toast.LENGTH_SHORT).show();
				}
				break;
			case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					permission();
				}
				break;
				default:
					break;
		}
	}
	/**
	 * The dialog has a single button, and pressing it finishes the activity.
	 */
	private void showMessageOKCancel() {
		new AlertDialog.Builder(this)
				.setMessage("必须授予储存空间的权限！")
				.setPositiveButton( "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						finish();
					}
				})
				.create()
				.show();
	}
	@Override
	protected int initLayout() {
		return R.layout.activity_register;
	}

	/**
	 * Clears in this order: disk cache, memory cache, then the named folder and everything in it.
	 */
	public void clearImageAllCache(Context context) {
		clearImageDiskCache(context);
		clearImageMemoryCache(context);
		deleteFolderFile(context.getExternalCacheDir() + "image_manager_disk_cache", true);
	}
	public void clearImageMemoryCache(Context context) {
		try {
			// Glide's clearMemory must run on the main thread, so off the main thread this call is
			// skipped.
			if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
				Glide.get(context).clearMemory();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void clearImageDiskCache(final Context context){
		try {
			// Glide's clearDiskCache must not run on the main thread, so from the main thread it
			// runs on a new thread; from any other thread it runs inline.
			if (Looper.myLooper() == Looper.getMainLooper()){ //在主线程时另开线程执行
				new Thread(new Runnable() {
					@Override
					public void run() {
						Glide.get(context).clearDiskCache();
					}
				}).start();
			}else {
				Glide.get(context).clearDiskCache();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Deletes depth first: each child is removed recursively, then the path itself if it is a
	 * file, or if it is a directory that is now empty. A child that cannot be deleted leaves its
	 * parent directory in place, and any exception is caught and printed.
	 */
	private void deleteFolderFile(String filePath, boolean deleteThisPath) {
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				if (file.isDirectory()) {// 如果下面还有文件
					File files[] = file.listFiles();
					for (File file1 : files) {
						deleteFolderFile(file1.getAbsolutePath(), true);
					}
				}
				if (deleteThisPath) {
					if (!file.isDirectory()) {// 如果是文件，删除
						file.delete();
					} else {// 目录
						if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
