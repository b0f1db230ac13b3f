/*
 * Shows and edits the signed-in staff member's profile: name, masked phone and avatar. On start,
 * initData calls getInfoUser, and setUI fills the views from its response and keeps the login and
 * unmasked phone in fields. Tapping the avatar checks permissions, then shows a camera-or-gallery
 * dialog; the chosen image is previewed and kept in mFile. Submitting reads the name, builds a
 * signature in updatemysign, and updatemyinfo then posts the values as JSON in a multipart form,
 * adding the image when mFile is set. On status 1 it returns result 101 to the caller and closes.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.me.activity.UpdatePhoneNumActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.MyInfomationBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.login.ForgotPasswordActivity;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCompressEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCropEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.MeSandboxFileEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

/**
 * <p Provide：个人资料activity-->编辑信息
 */
public class InfoUserActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Unmasked phone from the info response, passed to the password and phone screens and sent on
     * save; it stays null until getInfoUser succeeds.
     */
    String staffer_phone;
    String staffer_name;
    String staffer_login;
    /**
     * Avatar picked in this screen; while null, the save request carries no file part.
     */
    File mFile;
    /**
     * Written by updatemysign just before it calls updatemyinfo, which reads it, so the two must
     * run in that order.
     */
    String sign;
    /**
     * Content type given to the avatar part whatever the picked file's actual format.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");

    /**
     * Built once in initViews and reused; both permission paths show it only when it is non-null.
     */
    private AlertDialog.Builder photo_builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_user;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("个人资料");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        initPhotoDialog();

    }

    @Override
    public void initData() {
        getInfoUser();
    }


    /**
     * Routes the toolbar and row taps. tvMobile starts the phone screen with request code 101, the
     * same number this screen passes to setResult after a successful save.
     */
    @OnClick({R.id.tvPwd,R.id.tvMobile, R.id.ivBack, R.id.ivHead,R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回

                onBackPressed();
                break;
            case R.id.tvPwd://修改密码
                startActivity(new Intent(this, ForgotPasswordActivity.class).putExtra("phone",staffer_phone));
                break;
            case R.id.tvMobile://修改手机号
                startActivityForResult(new Intent(this, UpdatePhoneNumActivity.class).putExtra("staffer_phone",staffer_phone),101);

                break;
            case R.id.ivHead://修改头像
                showCheckPermissionss();
                break;
            case R.id.tvRight://保存
                staffer_name=etName.getText().toString();
                // The phone sent on save is the unmasked number that setUI stored; tvAccount shows
                // only its getStarMobile form.
                // Only an exactly empty name is rejected; a name of spaces passes.
                if (staffer_name.equals("")) {
                    ToastUtil.show(getApplicationContext(), "姓名不能为空");

                    return;
                }
                updatemysign();

                break;
        }
    }


    /**
     * A null response is ignored, so the fields keep their previous values. The avatar URL is
     * BASE_URL joined with the returned relative path and passed through handledImgUrl; a failed
     * load shows the default head.
     */
    private void setUI(MyInfomationBean.DataBean data) {
        if (data == null) {
            return;
        }
        staffer_login = data.getStaffer_login();
        staffer_phone = data.getStaffer_phone();
        Glide.with(this)
                .load(StringUtils.handledImgUrl(ZURL.BASE_URL + data.getHead_img()))
                .apply(new RequestOptions().error(R.mipmap.ic_default_head))
                .into(ivHead);
        etName.setText(data.getStaffer_name());
        tvAccount.setText(StringUtils.getStarMobile(data.getStaffer_phone()));

    }

    /**
     * 获取用户信息
     */
    private void getInfoUser() {
        // TreeMap keeps the keys sorted by name.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("staffer_id", getStaffer_id());
        params.put("token", getToken());

        // Only a success callback is supplied, so on failure the form stays empty and
        // staffer_phone stays null.
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getInfoUser(), params, MyInfomationBean.DataBean.class, new RequestListener<MyInfomationBean.DataBean>() {
            @Override
            public void success(MyInfomationBean.DataBean data) {
                setUI(data);
            }


        });
    }

    /**
     * 生成sign签名
     */
    private void updatemysign() {
        // Signs the same five values, sorted by key, that updatemyinfo then sends beside the sign,
        // so the two sets must be kept in step.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("staffer_id", getStaffer_id());
        params.put("staffer_name", staffer_name);
        params.put("staffer_phone", staffer_phone);
        params.put("company_code", getCompany_code());
        params.put("token",getToken());
        sign = SignUtil.createSign(params, "YOUR_SIGN_KEY");
        updatemyinfo();
    }
    /**
     * 提交用户信息和头像
     */
    private void updatemyinfo() {

        // The whole form travels as one JSON string in the multipart part named data.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("staffer_id", getStaffer_id());
            jsonObject.put("staffer_name", staffer_name);
            jsonObject.put("staffer_phone", staffer_phone);
            jsonObject.put("company_code", getCompany_code());
            jsonObject.put("token",getToken());
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();

        //上传的接口
        //创建okhttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody requestBody=null;
        // With no avatar picked, only the data part is sent; otherwise a part named file is added
        // under the file's own name.
        if (mFile==null) {
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", data)
                    .build();

        }else{
            requestBody = new MultipartBody.Builder()
                    //设置类型为表单
                    .setType(MultipartBody.FORM)
                    //添加参数 data。json字符串,key自定义
                    .addFormDataPart("data", data)
                    .addFormDataPart("file", mFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, mFile))
                    .build();
        }

        Request request = new Request.Builder()
                .url(ZURL.getPersonalUpdateMsg())
                .post(requestBody)
                .build();
        // enqueue runs the call off the main thread, so the callbacks must not touch views
        // directly.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status other than 1 leaves the screen open with no message.
                String res = response.body().string();
                StatuesBean statuesBean = new Gson().fromJson(res, StatuesBean.class);
                if (statuesBean.getStatus() == 1) {
                    // The toast and the result are handled on the main thread.
                    runOnUiThread(() -> {
                    ToastUtil.show(getApplicationContext(), "修改成功");
                    Intent intent = new Intent();
                    intent.putExtra("istrue", "1");
                    setResult(101, intent);
                    finish();
                    });

                }
            }
        });
    }

    /**
     * 修改头像权限
     */
    public void showCheckPermissionss() {

        // Checks permission group 0. When it is granted, the dialog opens at once; otherwise
        // request code 1 is asked for, and onRequestPermissionsResult opens the dialog after
        // approval.
        if (PermissionUtils.checkPermissionsGroup(this, 0)) {

            if (photo_builder != null)
                photo_builder.create().show();
        } else {
            PermissionUtils.requestPermissions(this, 1, 0);
        }
    }

    /**
     * The positive button opens the camera and the negative button opens the gallery.
     */
    private void initPhotoDialog() {
        photo_builder = new AlertDialog.Builder(this);
        photo_builder.setTitle("选择头像");
        photo_builder.setPositiveButton("相机", (dialog, which) -> {

            takePhoto();
            photo_builder.create().dismiss();
        });

        photo_builder.setNegativeButton("相册", (dialog, which) -> {

            pickPhoto();
            photo_builder.create().dismiss();
        });
    }

    private void takePhoto() {
        // The captured photo passes through the crop, compress and sandbox engines before onResult
        // receives it.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new ImageFileCropEngine(this))
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first result is read.
                        LocalMedia media = result.get(0);
                        String path = media.getAvailablePath();

                        // A content-scheme path is parsed to a Uri only when the image was neither
                        // cropped nor compressed; otherwise the path string is loaded as it is,
                        // then circle-cropped for the preview.
                        Glide.with(InfoUserActivity.this).load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivHead);
                        // This path becomes the upload file and replaces any earlier pick.
                        mFile=new File(path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void pickPhoto() {
        // Same flow as takePhoto, but from the gallery with selection capped at one image.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new ImageFileCropEngine(this))
                .setMaxSelectNum(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LocalMedia media = result.get(0);
                        String path = media.getAvailablePath();

                        // Chooses between Uri and path string by the same rule as the camera
                        // result.
                        Glide.with(InfoUserActivity.this).load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                                .centerCrop()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivHead);
                        // The last picture chosen, by camera or gallery, is the one uploaded on
                        // save.
                        mFile=new File(path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * Request code 1 matches the request made in showCheckPermissionss. A single denied entry is
     * enough to show the settings hint instead of the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                boolean isShow = false;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {

                        isShow = true;
                        break;
                    }
                }
                if (isShow) {
                    ToastUtil.show(getApplicationContext(), "因权限未开启，该功能无法使用，请去设置中开启。");

                } else {
                    if (photo_builder != null)
                        photo_builder.create().show();
                }
                break;
        }
    }
}
