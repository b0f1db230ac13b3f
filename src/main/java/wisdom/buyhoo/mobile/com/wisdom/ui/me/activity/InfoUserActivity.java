/*
 * Edits the signed-in staffer's profile. initData asks the server for the profile, and setUI fills
 * in the avatar, the name and the masked account. Tapping the avatar passes a permission check and
 * then opens a camera-or-gallery chooser; the chosen image replaces the preview and is stored in
 * mFile. Submitting sends the typed name and mFile as one upload, then returns result code 6 and
 * closes. staffer_phone is set from the server reply and passed on to the phone-change and
 * password screens, so those rows only carry a number once getInfoUser has answered.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.me.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.MyInfomationBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.CameraDialog;
import wisdom.buyhoo.mobile.com.wisdom.login.ForgotPasswordActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCompressEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCropEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.MeSandboxFileEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

/**
 * @Package: wisdom.buyhoo.mobile.com.wisdom.ui.me.activity
 * @ClassName: InfoUserActivity
 * @Description: 个人资料
 */
public class InfoUserActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;

    /**
     * Image handed to the upload in postInfoUser. It is set from the picked image's path, or from
     * head_img in setUI, and stays null if neither happens.
     */
    private File mFile;
    /**
     * staffer_phone holds the full login number from the server reply. staffer_name is read from
     * the input only when the user submits.
     */
    private String staffer_phone,staffer_name;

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
    }

    @Override
    public void initData() {
        getInfoUser();
    }

    @OnClick({R.id.ivBack, R.id.ivHead, R.id.tvPwd, R.id.tvRight, R.id.tvMobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHead:
                getImg();
                break;
            case R.id.tvMobile:
                // Request code 101 marks the return from the phone-change screen.
                startActivityForResult(new Intent(this, UpdatePhoneNumActivity.class).putExtra("staffer_phone", staffer_phone), 101);
                break;
            case R.id.tvPwd:
                startActivity(new Intent(this, ForgotPasswordActivity.class).putExtra("phone", staffer_phone));
                break;
            case R.id.tvRight:
                staffer_name = etName.getText().toString();
                // Only an exactly empty name is rejected; a name made only of spaces still passes.
                if (staffer_name.equals("")) {
                    showMessage("请输入姓名");
                    return;
                }
                postInfoUser();
                break;
        }
    }

    /**
     * Checks permission group 0. If it is missing, the request goes out with code 1, and
     * onRequestPermissionsResult opens the chooser once every permission is granted.
     */
    public void getImg(){
        if (PermissionUtils.checkPermissionsGroup(this, 0)) {
            //有相机权限
            showDialogCamera();
        }else {
            //无权限，申请权限
            PermissionUtils.requestPermissions(this, 1, 0);
        }
    }

    private void showDialogCamera() {
        // The dialog reports 0 for the camera; any other value opens the gallery.
        CameraDialog.showDialog(this, selectTyep -> {//0 拍照 1 相册
            if (selectTyep==0){//拍照
                takePhoto();
            }else {//相册选取
                pickPhoto();
            }
        });
    }

    /**
     * Opens the camera directly. The captured image runs through the crop, compress and
     * sandbox-copy engines before onResult gets the list, and only its first entry is used.
     */
    private void takePhoto() {
        // 单独拍照
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new ImageFileCropEngine(this))
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LocalMedia media = result.get(0);
                        String path = media.getAvailablePath();

                        // A content URI is parsed into a Uri only when the image was neither
                        // cropped nor compressed; otherwise the path string is loaded as it is.
                        // The preview is drawn as a centred circle and cached on disk.
                        Glide.with(TAG)
                                .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ?
                                        Uri.parse(path) : path).centerCrop()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivHead);

                        mFile = new File(path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Works the same way as takePhoto but picks from the gallery. The picker is limited to one
     * image and uses the Glide engine for its thumbnails.
     */
    private void pickPhoto() {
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

                        Glide.with(TAG)
                                .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ?
                                            Uri.parse(path) : path).centerCrop()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivHead);

                        mFile = new File(path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 设置UI
     */
    private void setUI(MyInfomationBean.DataBean dataBean){
        // A null reply leaves every field as it was.
        if (dataBean == null) return;
        staffer_phone = dataBean.getStaffer_login();
        if (!TextUtils.isEmpty(dataBean.getHead_img())){
            mFile = new File(dataBean.getHead_img());
        }
        // head_img is treated as relative to ZURL.BASE_URL, joined and passed through
        // StringUtils.handledImgUrl. If the load fails, the default head drawable is shown.
        Glide.with(this).load(StringUtils.handledImgUrl(ZURL.BASE_URL + dataBean.getHead_img()))
                .apply(new RequestOptions().error(R.mipmap.ic_default_head)).into(ivHead);
        etName.setText(dataBean.getStaffer_name());
        // The screen shows the login masked by getStarMobile, while staffer_phone keeps the full
        // value for the other screens.
        tvAccount.setText(StringUtils.getStarMobile(dataBean.getStaffer_login()));
    }

    /**
     * 获取个人信息
     */
    private void getInfoUser() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("staffer_id", getStaffer_id());
        map.put("token", getToken());
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getInfoUser(), map, MyInfomationBean.DataBean.class, new RequestListener<MyInfomationBean.DataBean>() {
            @Override
            public void success(MyInfomationBean.DataBean result) {
                setUI(result);
            }
        });
    }

    /**
     * 提交个人信息
     * */
    private void postInfoUser(){
        // The loading dialog opens before the request and is closed in both the success and the
        // error callback.
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("staffer_id", getStaffer_id());
        map.put("staffer_name", staffer_name);
        map.put("company_code", getCompany_code());
        map.put("token",getToken());
        // Uploads mFile together with the form fields. On success, the server's reply text is
        // shown to the user.
        RXHttpUtil.requestByPostUploadFile(this, ZURL.getPersonalUpdateMsg(), map, mFile, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                hideDialog();
                showMessage(result);
                // Result code 6 with an empty intent tells the caller that the profile changed.
                setResult(6, new Intent());
                finish();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only request code 1, sent from getImg, is handled here. A single denied entry shows the
        // settings hint; otherwise the chooser opens.
        if (requestCode == 1) {
            boolean isReject = false;
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    isReject = true;
                    break;
                }
            }

            if (isReject) {
                showMessage("因权限未开启，该功能无法使用，请去设置中开启。");
            } else {
                //获取成功
                showDialogCamera();
            }
        }
    }
}
