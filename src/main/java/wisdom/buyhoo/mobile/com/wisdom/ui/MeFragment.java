/*
 * Shows the current staff member's profile screen, with photo, name, role and company from one
 * request and order count and receipt amount per tab from another. initData runs both requests,
 * and onHiddenChanged runs them again each time the fragment is shown. The stats response is kept
 * in myDateOrderCountBean, so switching tabs re-reads the list entry at the tab index instead of
 * sending a new request. Taking or picking a photo previews it at once and uploads it through
 * mFile. Other taps open related screens, clear the cache, log out, or run a version check that
 * supplies its own download dialogs and notification.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yxl.commonlibrary.AppManager;
import com.yxl.commonlibrary.base.BaseApplication;
import com.yxl.commonlibrary.base.BaseFragment;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;
import com.yxl.commonlibrary.utils.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.MyDateOrderCountBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.MyInfomationBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.UpdateVersionModel;
import wisdom.buyhoo.mobile.com.wisdom.dialog.BaseDialog;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.CameraDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.me.activity.AboutUsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.me.activity.InfoUserActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.ArrearsActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.CleanMessageUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCompressEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCropEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.MeSandboxFileEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * 我的
 */

public class MeFragment extends BaseFragment {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNameType)
    TextView tvNameType;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;

    /**
     * Supplied by the host; when it is null, initData hides the back arrow, so the fragment can be
     * shown with no way back.
     */
    private MyListener listener;
    /**
     * Image file last chosen by takePhoto or pickPhoto; postHeadImg reads it for the upload.
     */
    private File mFile;
    /**
     * Login name copied from the user-info response in setUI and sent by postLoginOut; it stays
     * null until that response has arrived.
     */
    private String staffer_login;

    /**
     * Segment tab labels; a tab's position, 0 to 3, is the index read from both the data and cord
     * lists of the stats response.
     */
    private String[] mTitles_3 = {"今日", "昨日", "七日", "月"};

    /**
     * Factory that attaches an empty arguments bundle; MeActivity constructs the fragment directly
     * instead.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Must be called before initData runs, because the back arrow's visibility is decided there
     * and is not revisited.
     */
    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_me;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        segmentTabLayout.setTabData(mTitles_3);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Uses the cached stats instead of a new request; with nothing cached, because
                // nothing has loaded yet or the last response failed, the numbers stay as they
                // are. For example, tapping the third tab reads getData().get(2) for the count and
                // getCord().get(2) for the amount.
                if (null != myDateOrderCountBean) {
                    tvCount.setText(String.valueOf(myDateOrderCountBean.getData().get(position).getCount()));
                    tvMoney.setText(DFUtils.getNum2(myDateOrderCountBean.getCord().get(position).getReceipt_amt()));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initData() {
        if (listener == null) {
            ivBack.setVisibility(View.GONE);
        }

        // Each request updates its own views from its own callback; neither waits on the other.
        getUserInfo();
        getCarSaleInfo();
    }

    @OnClick({R.id.ivBack, R.id.ivHead, R.id.tvAbout, R.id.tvDebt, R.id.tvEdit, R.id.tvCache,
            R.id.tvLoginOut, R.id.tvVersion, R.id.tvGuide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // The fragment only hands this tap to the host and does nothing else with it.
                if (null != listener) {
                    listener.onClick(view);
                }
                break;
            case R.id.ivHead:
                // Checks the permission group before offering camera or gallery; if it is missing,
                // a request is raised, and onRequestPermissionsResult opens the same dialog once
                // every permission is granted.
                if (PermissionUtils.checkPermissionsGroup(getActivity(), 0)) {
                    showDialogCamera();
                } else {
                    PermissionUtils.requestPermissions(this, 1, 0);
                }
                break;
            case R.id.tvAbout:
                goToActivity(AboutUsActivity.class);
                break;
            case R.id.tvDebt:
                startActivity(new Intent(getActivity(), ArrearsActivity.class)
                        .putExtra("type", 1));
                break;
            case R.id.tvEdit:
                // Request code 6 is the one onActivityResult looks for to reload the profile after
                // editing.
                goToActivityForResult(InfoUserActivity.class, 6);
                break;
            case R.id.tvCache:
                // Clearing runs inside the confirm callback, so nothing is removed until the user
                // confirms.
                IAlertDialog.showDialog(getActivity(), "提示", "确认清理缓存？", "确认", (dialog, which) -> {
                    CleanMessageUtil.clearAllCache(getActivity());
                    showMessage("清理完成");
                });
                break;
            case R.id.tvVersion:
                checkUpgrade();
                break;
            case R.id.tvLoginOut:
                // Logout likewise waits for confirmation before the server call is made.
                IAlertDialog.showDialog(getActivity(), "提示", "确认退出该账号？", "确认", (dialog, which) -> postLoginOut());
                break;
            case R.id.tvGuide:
                // Opens the guide page in WebActivity, passing its title and URL as extras.
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("title", "新手指引")
                        .putExtra("content_url", ZURL.getHtmlGuide()));
                break;
        }
    }

    /**
     * Last stats response whose status was 1, or null before the first one and after a response
     * with any other status.
     */
    private MyDateOrderCountBean myDateOrderCountBean;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUserInfo();
            getCarSaleInfo();
        }
    }

    /**
     * Sends the login name and token to the logout endpoint; local state is cleared only in the
     * success callback, so if the call fails the user stays signed in locally.
     */
    private void postLoginOut() {
        SortedMap<String, Object> maps = new TreeMap<>();
        maps.put("staffer_login", staffer_login);
        maps.put("token", getToken());
        RXHttpUtil.requestByFormPostAsResponse(getActivity(), ZURL.getPersonalLoginOut(), maps, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                showMessage("已退出");
                // Clears the saved user info and posts a FirstEvent for other subscribers before
                // the local store is wiped.
                BaseApplication.getInstance().saveUserInfo("");
                EventBus.getDefault().post(new FirstEvent("colose"));
                //清除本地存储
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE).edit();
                edit.clear();
                edit.commit();
                // Clears the activity stack, and the login screen is opened last, after the
                // session data is gone.
                AppManager.getInstance().finishAllActivity();
                goToActivity(LoginOrRegisterActivity.class);
            }
        });
    }

    /**
     * Parsed version response, kept so crateUIData can read it after onRequestVersionSuccess
     * decides an update is needed.
     */
    private UpdateVersionModel mUpdateVersionModel;

    /**
     * Asks the update endpoint for the latest version; the request listener decides whether to
     * offer an update, and the builder settings that follow configure the download before
     * executeMission starts it.
     */
    private void checkUpgrade() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("app_id", "3");
        httpParams.put("app_type", "1");
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(ZURL.getCheckUpdate())
                .setRequestParams(httpParams)
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        Log.e(tag, "检查更新 = " + result);
                        // Status 0 means a valid reply here, and only a server version code above
                        // the installed one returns UI data. For example, server code 12 against
                        // installed 10 returns crateUIData(), while 10 against 10 shows the
                        // up-to-date message and returns null.
                        mUpdateVersionModel = new Gson().fromJson(result, UpdateVersionModel.class);
                        if (mUpdateVersionModel.getStatus() == 0) {
                            if (mUpdateVersionModel.getData().getCode() > PackageUtils.getPackageCode(getActivity())) {
                                if (mUpdateVersionModel.getData().getUpdate_install() == 1) {
                                    // An update_install value of 1 attaches forceUpdate as the
                                    // force-update listener; any other value attaches nothing.
                                    downloadBuilder.setForceUpdateListener(() -> forceUpdate());
                                }
                                return crateUIData();
                            } else {
                                showMessage("已经是最新版");
                            }
                        } else {
                            showMessage(mUpdateVersionModel.getMsg());
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        // Request failures show a generic network-error message.
                        showMessage("网络错误");
                    }
                });
        // These settings are applied to the builder that request() returned and before
        // executeMission runs it.
        builder.setNotificationBuilder(createCustomNotification());
        // APKs go into the app's own external Downloads directory, with a trailing slash appended
        // to the directory path.
        builder.setDownloadAPKPath(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/");
        builder.setCustomVersionDialogListener(createCustomDialog());
        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
        builder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
        builder.setForceRedownload(true);//强制重新下载
        builder.executeMission(getActivity());
    }


    /**
     * Builds the progress dialog from its layout, then refreshes it through updateUI with each
     * progress value; versionBundle is not read.
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
                return baseDialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                // The progress number is formatted through the R.string.versionchecklib_progress
                // resource, so the wording comes from resources.
                tvProgress.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };

    }

    /**
     * Download failure shows a plain dialog built from its layout; neither argument is read.
     */
    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_failed_dialog);
            return baseDialog;
        };
    }

    private CustomVersionDialogListener createCustomDialog() {
        return (context, versionBundle) -> {
            // Version prompt that back presses and outside taps cannot dismiss, with title and
            // message taken from the UIData that crateUIData filled.
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            baseDialog.setCancelable(false);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            TextView tvTitle = baseDialog.findViewById(R.id.tv_title);
            tvTitle.setText(versionBundle.getTitle());
            baseDialog.setCanceledOnTouchOutside(false);
            return baseDialog;

        };
    }

    private void forceUpdate() {

    }

    private DownloadBuilder builder;

    private NotificationBuilder createCustomNotification() {
        // Notification shown during the download, with ringtone, app logo icon and fixed title and
        // text.
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.ic_logo)
                .setTicker("custom_ticker")
                .setContentTitle("金圈云商升级")
                .setContentText("升级中");
    }

    /**
     * Maps server fields onto the library's UIData: update_des as title, update_url as download
     * link and update_log as body text. It reads mUpdateVersionModel, so it only works after a
     * successful parse in onRequestVersionSuccess.
     */
    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle(mUpdateVersionModel.getData().getUpdate_des());
        uiData.setDownloadUrl(mUpdateVersionModel.getData().getUpdate_url());
        uiData.setContent(mUpdateVersionModel.getData().getUpdate_log());
        return uiData;
    }

    private void showDialogCamera() {
        // CameraDialog reports 0 for the camera and any other value for the gallery.
        CameraDialog.showDialog(getActivity(), type -> {
            if (type == 0) {
                //拍照
                takePhoto();
            } else {
                //从相册中选择
                pickPhoto();
            }
        });
    }

    /**
     * Fetches order counts and receipt amounts, sending the staff id as driver_id; the raw JSON is
     * parsed here, unlike getUserInfo, whose callback already receives a parsed bean.
     */
    private void getCarSaleInfo() {
        SortedMap<String, Object> maps = new TreeMap<>();
        maps.put("driver_id", getStaffer_id());
        maps.put("token", getToken());
        RXHttpUtil.requestByFormPostAsOriginalResponse(getActivity(), ZURL.getReportCarSaleInfo(), maps, new RequestListener<String>() {
            @Override
            public void success(String s) {
                myDateOrderCountBean = new Gson().fromJson(s, MyDateOrderCountBean.class);
                // Status 1 is success for this endpoint; the first entries, index 0 for the first
                // tab, fill the views.
                if (myDateOrderCountBean.getStatus() == 1) {
                    tvCount.setText(String.valueOf(myDateOrderCountBean.getData().get(0).getCount()));
                    tvMoney.setText(DFUtils.getNum2(myDateOrderCountBean.getCord().get(0).getReceipt_amt()));
                } else {
                    showMessage(myDateOrderCountBean.getMsg());
                    // Cleared so later tab selections don't show figures from an older response.
                    myDateOrderCountBean = null;
                }
            }
        });
    }

    private void setUI(MyInfomationBean.DataBean info) {
        // A null info leaves the header as it was and does not set staffer_login.
        if (info == null) {
            return;
        }
        staffer_login = info.getStaffer_login();
        // head_img is appended to BASE_URL before StringUtils.handledImgUrl processes it; a failed
        // load falls back to the default head image.
        Glide.with(getActivity()).load(StringUtils.handledImgUrl(ZURL.BASE_URL + info.getHead_img()))
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_default_head))
                .into(ivHead);
        tvName.setText(info.getStaffer_name());
        tvNameType.setText(info.getRole_type());
        tvCompany.setText(info.getCompany_name());
    }

    /**
     * Reloads the profile header; it is called from initData, onHiddenChanged and when the edit
     * screen returns with data.
     */
    private void getUserInfo() {
        SortedMap<String, Object> maps = new TreeMap<>();
        maps.put("token", getToken());
        maps.put("staffer_id", getStaffer_id());
        RXHttpUtil.requestByFormPostAsResponse(getActivity(), ZURL.getInfoUser(), maps, MyInfomationBean.DataBean.class, new RequestListener<MyInfomationBean.DataBean>() {
            @Override
            public void success(MyInfomationBean.DataBean info) {
                setUI(info);
            }
        });
    }

    private void takePhoto() {
        // Opens the camera with crop, compress and sandbox engines, then previews and uploads the
        // result.
        PictureSelector.create(getActivity())
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new ImageFileCropEngine(getActivity()))
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first result is used.
                        LocalMedia media = result.get(0);
                        String path = media.getAvailablePath();
                        // A content URI that was neither cropped nor compressed is loaded as a
                        // Uri; otherwise the available path is passed to Glide as a plain string,
                        // with centre and circle crop for the round head view.
                        Glide.with(getActivity().getApplicationContext())
                                .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                                .centerCrop()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivHead);
                        // postHeadImg reads mFile, so it has to be set before the upload call.
                        mFile = new File(path);
                        postHeadImg();

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void pickPhoto() {
        // Same flow as takePhoto but from the gallery, with selection capped at one image so
        // result.get(0) is the only choice.
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new ImageFileCropEngine(getActivity()))
                .setMaxSelectNum(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LocalMedia media = result.get(0);
                        String path = media.getAvailablePath();
                        Glide.with(getActivity())
                                .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                                .centerCrop()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivHead);
                        mFile = new File(path);
                        postHeadImg();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    //修改头像
    private void postHeadImg() {
        // Uploads mFile with staff id, company code and token; the server's reply text or the
        // error message is shown in either case.
        SortedMap<String, Object> maps = new TreeMap<>();
        maps.put("staffer_id", getStaffer_id());
        maps.put("company_code", getCompany_code());
        maps.put("token", getToken());
        RXHttpUtil.requestByPostUploadFile(getActivity(), ZURL.getPersonalUpdataHeadImg(), maps, mFile, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                showMessage(s);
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
        // A single denied permission counts as a refusal, and only when every result is granted
        // does the photo dialog open. Only request code 1 is handled; other codes fall through the
        // switch.
        boolean isDenied = false;
        switch (requestCode) {
            case 1:
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        isDenied = true;
                        break;
                    }
                }
                if (isDenied) {
                    showMessage("因权限未开启，该功能无法使用，请去设置中开启。");
                } else {
                    showDialogCamera();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored, so the profile refreshes only when the edit
        // screen returns data.
        if (data != null) {
            switch (requestCode) {
                case 6:
                    getUserInfo();
                    break;
            }
        }
    }

    /**
     * Callback the host supplies for the back arrow tap.
     */
    public interface MyListener {
        void onClick(View view);
    }
}
