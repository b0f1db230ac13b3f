/*
 * Main screen that hosts four tab fragments in one container and switches between them by hide and
 * show. From initViews it sets up, in order, the ServiceSettings privacy flags, EventBus,
 * services, a job and a screen on/off receiver, the fragments with the push alias, and then push,
 * speech and Bugly. Each onResume sends a version request whose callback decides whether the
 * custom upgrade dialog appears. The back key needs two presses within two seconds to exit.
 */
package wisdom.buyhoo.mobile.com.wisdom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.utils.PackageUtils;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import wisdom.buyhoo.mobile.com.wisdom.app.ActivityManager;
import wisdom.buyhoo.mobile.com.wisdom.app.SystemTTS;
import wisdom.buyhoo.mobile.com.wisdom.bean.UpdateVersionModel;
import wisdom.buyhoo.mobile.com.wisdom.dialog.BaseDialog;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;
import wisdom.buyhoo.mobile.com.wisdom.jpush.OnePxReceiver;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.service.LocalService;
import wisdom.buyhoo.mobile.com.wisdom.service.MyJobService;
import wisdom.buyhoo.mobile.com.wisdom.service.RemoteService;
import wisdom.buyhoo.mobile.com.wisdom.ui.MeFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.goods.GoodsFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.msg.MsgFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.WorkFragment;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

public class MainActivity extends BaseActivity2 {

    private FragmentManager mFm;
    /**
     * Fragment that is visible now. switchContent hides it before showing the next one, so it must
     * already be added; setFragment adds workFragment and sets this field before any switch.
     */
    private Fragment mContent;

    private WorkFragment workFragment;
    private MsgFragment messageFragment;
    private GoodsFragment goodFragment;
    private MeFragment myFragment;
    /**
     * Window decor view captured in initViews and passed to Tools.hideNavigationBar on each
     * onStart.
     */
    private View decorView;
    /**
     * Screen on/off receiver registered in registerOnePxReceiver and unregistered in onDestroy.
     */
    private OnePxReceiver onePxReceiver;
    /**
     * Parsed version response from the last request; crateUIData reads it after the callback has
     * decided to show a dialog.
     */
    private UpdateVersionModel mUpdateVersionModel;
    private DownloadBuilder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Privacy display and consent for ServiceSettings are set to true at the very start of
        // setup.
        setStatusBar(false);
        ServiceSettings.updatePrivacyShow(MainActivity.this, true, true);
        ServiceSettings.updatePrivacyAgree(MainActivity.this, true);
        decorView = getWindow().getDecorView();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerOnePxReceiver(this);
        // setFragment also calls setTagAndAlias, so the alias request is made before initSDK calls
        // JPushInterface.init.
        setFragment();
        initSDK();
    }

    @OnClick({R.id.butWork, R.id.butGoods, R.id.butMsg, R.id.butMe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.butWork:
                switchContent(workFragment);
                break;
            case R.id.butGoods:
                switchContent(goodFragment);
                break;
            case R.id.butMsg:
                switchContent(messageFragment);
                break;
            case R.id.butMe:
                switchContent(myFragment);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings screen; the daily limit in
        // the callback keeps optional prompts from repeating.
        checkUpgrade();

        String id = JPushInterface.getRegistrationID(getApplicationContext());
        Log.e("极光id", id);
    }

    /**
     * Creates all four tabs up front but adds only workFragment; the other three are added on
     * their first switch.
     */
    private void setFragment() {
        workFragment = new WorkFragment();
        messageFragment = new MsgFragment();
        goodFragment = new GoodsFragment();
        myFragment = new MeFragment();

        mFm = getSupportFragmentManager();
        mFm.beginTransaction()
                .add(R.id.frameLayout, workFragment)
                .commit();
        // mContent is set to workFragment first, so the following switchContent(workFragment)
        // finds mContent == to and does nothing.
        mContent = workFragment;
        switchContent(workFragment);

        setTagAndAlias();
    }

    /**
     * Does nothing for the visible fragment. Otherwise it hides that fragment and shows the
     * target, adding the target to frameLayout on its first visit. Example: Work is shown and
     * Goods is tapped, so Work is hidden and Goods added. When Work is tapped again, Goods is
     * hidden and Work shown.
     */
    public void switchContent(Fragment to) {
        if (mContent != to) {
            FragmentTransaction transaction = mFm.beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(mContent).add(R.id.frameLayout, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }

    private void initSDK() {
        //集成极光推送
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        // Collection consent is granted before JPushInterface.init is called.
        JCollectionAuth.setAuth(this, true);
        JPushInterface.init(getApplicationContext());
        //语音初始化
        SystemTTS.getInstance(getApplicationContext());
        //集成buly bug管理
        String mChannelCode = WalleChannelReader.getChannel(getApplicationContext());
        // The channel read from the APK is given to Bugly before Bugly.init.
        Bugly.setAppChannel(getApplicationContext(), mChannelCode);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Only a result of exactly 0 opens the settings prompt; any other value skips it.
        if (JPushInterface.isNotificationEnabled(getApplicationContext()) == 0) {
            showSettingDialog(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Tools.hideNavigationBar(this, decorView);
    }

    public void showSettingDialog(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("打开推送通知");
        builder.setMessage("打开通知第一时间获取相关信息");
        builder.setIcon(R.mipmap.ic_logo);
        builder.setPositiveButton("确定", (dialogInterface, i) -> gotoSet(mContext));
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
        });
        AlertDialog mDialog = builder.create();
        // Button colours are set after show because AlertDialog.getButton returns null until the
        // dialog has been created.
        mDialog.show();
        // 设置按钮文字颜色
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_999));
    }

    /**
     * Picks the settings intent by API level. Example: API 29 uses EXTRA_APP_PACKAGE; API 23 uses
     * the same action with app_package and app_uid extras; API 19 opens the app details screen for
     * a package: URI.
     */
    private static void gotoSet(Context context) {
        // 根据板本
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets startActivity work when the given context is not an Activity.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }


    /**
     * 检查更新
     */
    private void checkUpgrade() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("app_id", "3");
        httpParams.put("app_type", "1");
        builder = AllenVersionChecker
                .getInstance().requestVersion()
                .setRequestUrl(ZURL.getCheckUpdate())
                .setRequestParams(httpParams)
                .request(new RequestVersionListener() {
                    // The return value chooses the outcome: UIData makes the library show the
                    // version dialog, and null shows nothing.
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        mUpdateVersionModel = new Gson().fromJson(result, UpdateVersionModel.class);
                        if (mUpdateVersionModel.getStatus() == 0) {
                            if (mUpdateVersionModel.getData() == null) {
                                return null;
                            }
                            // Only a server code strictly greater than the installed one prompts;
                            // an equal code returns null.
                            if (mUpdateVersionModel.getData().getCode() > PackageUtils.getPackageCode(TAG)) {
                                // 返回1为强制升级
                                if (mUpdateVersionModel.getData().getUpdate_install() == 1) {
                                    // update_install 1 registers the force-update listener and
                                    // returns UIData every time, skipping the daily limit.
                                    downloadBuilder.setForceUpdateListener(() -> forceUpdate());
                                    return crateUIData();
                                    //返回0一天提示一次
                                } else {
                                    // The last prompt time defaults to 0, so the first check ever
                                    // always prompts.
                                    long showTime = getSp().getLong("SP_SHOP_KEY_LAST_SHOW_UPDATE", 0);
                                    // 86400000 ms is 24 hours. Example: the prompt was last shown
                                    // at time T. A check at T+23 h gives a gap of 82,800,000,
                                    // which is not greater, so the result is null. A check at T+25
                                    // h gives 90,000,000, so the new time is stored and the dialog
                                    // is shown.
                                    if (System.currentTimeMillis() - showTime > 86400000L) {
                                        SharedPreferences.Editor getWXToken = getSp().edit();
                                        getWXToken.putLong("SP_SHOP_KEY_LAST_SHOW_UPDATE", System.currentTimeMillis());
                                        // commit writes synchronously, so the new time is saved
                                        // before the dialog data is returned.
                                        getWXToken.commit();
                                        return crateUIData();
                                    }
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {

                    }
                })
                .setNotificationBuilder(createCustomNotification());
        //设置可有可无
        builder.setDownloadAPKPath(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/");
        // The version prompt, download progress and download failure dialogs are replaced by the
        // custom ones built below.
        builder.setCustomVersionDialogListener(createCustomDialog())
                .setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                .setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
        builder.setForceRedownload(true);
        builder.executeMission(this);
    }

    /**
     * Progress dialog for the download: the library builds it with getCustomDownloadingDialog and
     * calls updateUI with the progress value.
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
                // Both views must exist in custom_download_layout; the progress value fills the
                // bar and is formatted into versionchecklib_progress.
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                tvProgress.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        return new CustomDownloadFailedListener() {
            @Override
            public Dialog getCustomDownloadFailed(Context context, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_failed_dialog);
                return baseDialog;
            }
        };
    }

    /**
     * 自定义全新对话框
     */
    private CustomVersionDialogListener createCustomDialog() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                // Made non-cancelable by back and by outside touch; title and message come from
                // the UIData built in crateUIData.
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
                baseDialog.setCancelable(false);
                TextView textView = baseDialog.findViewById(R.id.tv_msg);
                textView.setText(versionBundle.getContent());
                TextView tvTitle = baseDialog.findViewById(R.id.tv_title);
                tvTitle.setText(versionBundle.getTitle());
                baseDialog.setCanceledOnTouchOutside(false);
                return baseDialog;
            }
        };
    }

    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.ic_logo)
                .setTicker("custom_ticker")
                .setContentTitle("金圈云商" + "升级")
                .setContentText("升级中");
    }

    /**
     * Maps update_des to title, update_url to download URL and update_log to content. The caller
     * must first check that mUpdateVersionModel and its data are non-null.
     */
    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle(mUpdateVersionModel.getData().getUpdate_des());
        uiData.setDownloadUrl(mUpdateVersionModel.getData().getUpdate_url());
        uiData.setContent(mUpdateVersionModel.getData().getUpdate_log());
        return uiData;
    }

    /**
     * 强制更新
     */
    private void forceUpdate() {
    }

    /**
     * Only a message equal to colose finishes this activity; any other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        if (event.getMsg().equals("colose")) {
            finish();
        }
    }

    /**
     * 设置别名和标签
     */
    private void setTagAndAlias() {
        // The staffer id is both the alias and the only tag. When it is empty the tag set stays
        // empty, but the alias is still passed as returned.
        Set<String> tagSet = new HashSet();
        if (!TextUtils.isEmpty(getStaffer_id())) {
            tagSet.add(getStaffer_id());
        }
        JPushInterface.setAliasAndTags(this.getApplicationContext(), getStaffer_id(), tagSet, mAliasCallback);
    }

    /**
     * Result of setAliasAndTags: 0 is success, 6002 a timeout, anything else a failure; every case
     * is only logged.
     */
    private final TagAliasCallback mAliasCallback = (code, alias, tags) -> {
        switch (code) {
            case 0:
                Log.e("TAG", "Set tag and alias success极光推送别名设置成功");
                break;

            case 6002:
                Log.e("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.极光推送别名设置失败，60秒后重试");
                break;

            default:
                Log.e("TAG", "极光推送设置失败，main Failed with errorCode = " + code);
        }
    };

    /**
     * 注册开屏广播
     */
    private void registerOnePxReceiver(MainActivity mainActivity) {
        // 启动服务
        Intent localService = new Intent(this, LocalService.class);
        startService(localService);
        // 启动服务
        Intent remoteService = new Intent(this, RemoteService.class);
        startService(remoteService);
        // 启动JobService
        MyJobService.startJob(this);
        onePxReceiver = new OnePxReceiver();
        // Screen on/off broadcasts only reach receivers registered at runtime, so this uses
        // registerReceiver rather than a manifest entry.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(onePxReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerOnePxReceiver; unregisterReceiver throws IllegalArgumentException if
        // that registration never happened.
        unregisterReceiver(onePxReceiver);
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0 so the first press
     * always shows the hint.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10,000 ms shows the hint and stores 10,000. A press at 11,500 (a gap
        // of 1,500) finishes and pops all activities. A press at 12,500 (a gap of 2,500) shows the
        // hint again. Returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.show(getApplicationContext(), "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                this.finish();
                ActivityManager.getInstance().popAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void switchContent() {
        switchContent(messageFragment);
    }
}
