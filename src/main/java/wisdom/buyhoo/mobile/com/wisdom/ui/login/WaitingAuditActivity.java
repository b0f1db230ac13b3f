/*
 * Shows a company registration that is waiting for review and, unless opened with type "select",
 * lets the user edit and resubmit it. initViews reads the "phone" and "type" extras and locks the
 * text fields in select mode, and getWaitingReview loads the stored data into the views and
 * fields. Clicks route through onViewClicked: the address row starts PoiActivity with code 102,
 * whose result overwrites the location fields in onActivityResult, and the image row checks
 * permissions, then takePhoto or pickPhoto sets mFile. Confirm checks the three inputs, and
 * postUpdateWaitingReview uploads the fields plus mFile and closes the screen on success.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import wisdom.buyhoo.mobile.com.wisdom.ui.PoiActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.ExamineBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.WebActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.CameraDialog;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCompressEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCropEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.MeSandboxFileEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

/**
 * @Description: 等待审核界面
 */
public class WaitingAuditActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etCompany)
    EditText etCompany;
    @BindView(R.id.etContacts)
    EditText etContacts;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    /**
     * Phone number from the "phone" extra, sent as staffer_login when the pending review is
     * loaded.
     */
    private String mobile;
    //为select时只可查看，不可修改
    String type;
    /**
     * Last image shot or picked, uploaded under the name spec_file on submit; each new pick
     * replaces it.
     */
    File mFile;

    /**
     * These fields are first filled by getWaitingReview, then partly overwritten by the address
     * picker and the form inputs, and all are sent by postUpdateWaitingReview.
     */
    String company_code;
    String company_name;
    String duty_ren;
    String province;
    String city;
    String district;
    String detail_location;
    String company_longitude;
    String company_latitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_audit;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("等待审核");
        // mobile must be set before inintView runs, because getWaitingReview sends it right away.
        mobile = getIntent().getStringExtra("phone");
        inintView();
    }

    @OnClick({R.id.ivBack, R.id.tvImg, R.id.tvAddress, R.id.tvConfirm, R.id.tvPrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvImg:
                // In select mode the image, address and confirm actions all stop here with the
                // same message, so nothing can be changed or sent.
                if (type.equals("select")) {
                    showMessage("审核中");
                    return;
                }
                // When permission group 0 is missing, the request goes out with code 1, which
                // onRequestPermissionsResult answers by opening the same dialog.
                if (PermissionUtils.checkPermissionsGroup(this, 0)) {
                    showDialogCamera();
                } else {
                    //缺少权限时，申请权限
                    PermissionUtils.requestPermissions(this, 1, 0);
                }
                break;
            case R.id.tvConfirm:
                if (type.equals("select")) {
                    showMessage("审核中");
                    return;
                }
                // Inputs are trimmed and checked in order; the first empty one shows its message
                // and nothing is sent. The trimmed values are kept in the fields that
                // postUpdateWaitingReview reads.
                company_name = etCompany.getText().toString().trim();
                if (TextUtils.isEmpty(company_name)) {
                    showMessage("请输入企业名称");
                    return;
                }
                duty_ren = etContacts.getText().toString().trim();
                if (TextUtils.isEmpty(duty_ren)) {
                    showMessage("请输入联系人");
                    return;
                }
                // The address comes from the visible text, so an address loaded from the server
                // counts as filled even if the picker was never opened.
                detail_location = tvAddress.getText().toString().trim();
                if (TextUtils.isEmpty(detail_location)) {
                    showMessage("请选择地区");
                    return;
                }
                postUpdateWaitingReview();
                break;
            case R.id.tvAddress:
                if (type.equals("select")) {
                    showMessage("审核中");
                    return;
                }
                Intent intent = new Intent(this, PoiActivity.class);
                // Code 102 ties this launch to the branch in onActivityResult.
                startActivityForResult(intent, 102);
                break;
            case R.id.tvPrivacy:
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "注册协议").putExtra("content_url", "http://agreement.example/purchase-app/html/signAgreement.html"));
                break;
        }
    }


    /**
     * 显示拍照选择Dialog
     **/
    private void showDialogCamera() {
        // Choice 0 opens the camera; any other value opens the gallery.
        CameraDialog.showDialog(this, choice -> {
            if (choice == 0) {
                takePhoto();
            } else {
                pickPhoto();
            }
        });
    }

    /**
     * 拍照
     **/
    private void takePhoto() {
        // The captured photo passes through the crop, compress and sandbox engines before onResult
        // receives it.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                .setCropEngine(new ImageFileCropEngine(this))
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first result is used.
                        LocalMedia media = result.get(0);
                        String path = media.getAvailablePath();
                        // A content path that was neither cropped nor compressed is loaded as a
                        // Uri; in every other case the path string is loaded.
                        Glide.with(TAG).load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImg);
                        mFile = new File(path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 从相册选择图片
     **/
    private void pickPhoto() {
        // Limited to a single image, with the same crop, compress and sandbox engines as takePhoto
        // and GlideEngine for display.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new ImageFileCropEngine(this))
                .setMaxSelectNum(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Same handling as in takePhoto: preview into ivImg and keep the path in
                        // mFile for the upload.
                        LocalMedia media = result.get(0);
                        String path = media.getAvailablePath();
                        Glide.with(TAG).load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImg);
                        mFile = new File(path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    private void inintView() {
        type = getIntent().getStringExtra("type");
        // In select mode only the two text fields are locked here by removing focus; address and
        // image are blocked in onViewClicked instead.
        if (type.equals("select")) {
            etCompany.setFocusable(false);
            etCompany.setFocusableInTouchMode(false);
            etContacts.setFocusable(false);
            etContacts.setFocusableInTouchMode(false);
        }
        // The load runs in both modes, so a read-only screen still shows the stored data.
        getWaitingReview();
    }

    private void getWaitingReview() {
        // A TreeMap keeps the parameters ordered by key.
        SortedMap<String, Object> map = new TreeMap();
        map.put("staffer_login", mobile);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getSystemWaitingReview(), map, ExamineBean.DataBean.class, new RequestListener<ExamineBean.DataBean>() {
            @Override
            public void success(ExamineBean.DataBean data) {
                // Server data fills the views and also the fields reused on resubmit; company_code
                // is set only here.
                etCompany.setText(data.getCompany_name());
                etContacts.setText(data.getDuty_ren());
                tvAddress.setText(data.getCompany_location());
                String businessLicense = data.getBusinessLicense();
                Glide.with(getApplicationContext()).load(StringUtils.handledImgUrl(businessLicense)).into(ivImg);
                tvMsg.setText(data.getAudit_opinion());
                company_code = data.getCompany_code();
                province = data.getProvice();
                city = data.getCity();
                district = data.getDistrict();
                // The coordinates become strings by concatenation, matching the String extras that
                // the address picker returns.
                company_latitude = data.getCompany_latitude() + "";
                company_longitude = data.getCompany_longitude() + "";
            }

        });
    }

    /**
     * Sends every stored field with mFile as the spec_file part; on success the screen shows a
     * message and finishes, and on error the server message is shown.
     */
    private void postUpdateWaitingReview() {
        SortedMap<String, Object> map = new TreeMap();
        map.put("company_code", company_code);
        map.put("company_name", company_name);
        map.put("duty_ren", duty_ren);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("detail_location", detail_location);
        map.put("company_longitude", company_longitude);
        map.put("company_latitude", company_latitude);
        RXHttpUtil.requestByPostUploadFile2(this, ZURL.getSystemUpdateWaitingReview(), map, mFile, "spec_file", String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                showMessage("提交成功");
                finish();
            }

            @Override
            public void onError(String msg) {
                showMessage(msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker's result is handled; a null data Intent leaves the previous
        // location untouched.
        if (requestCode == 102 && data != null) {
            // Province, city, district, address and coordinates are replaced together, so the
            // submitted location comes from one pick.
            province = data.getStringExtra("ProvinceName");
            city = data.getStringExtra("CityName");
            district = data.getStringExtra("AdName");
            detail_location = data.getStringExtra("detail_location");
            company_latitude = data.getStringExtra("company_latitude");
            company_longitude = data.getStringExtra("company_longitude");
            tvAddress.setText(detail_location);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made from the image row.
        if (requestCode == 1) {
            boolean isDis = false;
            //判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                // One denied permission is enough to show the settings hint instead of the dialog;
                // an empty grantResults array leaves isDis false and opens the dialog.
                if (grant == PackageManager.PERMISSION_DENIED) {
                    isDis = true;
                    break;
                }
            }
            if (isDis) {
                showMessage("因权限未开启，该功能无法使用，请去设置中开启。");
            } else {
                showDialogCamera();
            }
        }
    }


}
