/*
 * Runs a full-screen HMS camera scanner in frameScan and sends each newly read code to the server
 * through postScan. Verified packages are prepended to dataList and drawn by setUI, which also
 * sets the count and the empty view; a successful scan posts EventData "state" on the global bus.
 * Tapping a row asks for confirmation, then postVerify_cancel withdraws that package and removes
 * it. lastCode is shared by the scan callback and both request handlers, and the RemoteView is
 * driven by the activity's lifecycle methods.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.base.BaseData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import butterknife.BindView;
import butterknife.OnClick;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.ScanGoodsAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.VerifyScanData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * 扫码核单: each package QR code read by the camera is verified on the server; the verified
 * packages are listed, and a row's close icon cancels that package's verification.
 */
public class ScanVouchingActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.frameScan)
    FrameLayout frameScan;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    /**
     * Built in initViews; each lifecycle forward skips it while it is null.
     */
    private RemoteView remoteView;
    private ScanGoodsAdapter mAdapter;
    /**
     * Newest first, since each scan's packages are inserted at index 0.
     */
    private final List<VerifyScanData.DataBean> dataList = new ArrayList<>();
    /**
     * The camera reads the same code many times while it stays in view: a code is sent again only
     * after another code was read.
     */
    private String lastCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_vouching;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("扫码核单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ScanGoodsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The position is read only when the user confirms, so postVerify_cancel looks the item up
        // in the list as it is at that moment.
        mAdapter.setOnItemClickListener((view, position) ->
                IAlertDialog.showDialog(this, "核单撤销", "确认撤销该包裹的核单吗？", "确认",
                        (dialog, which) -> postVerify_cancel(position)));
        // The first call shows the empty view and the count 已核0包.
        setUI();

        remoteView = new RemoteView.Builder().setContext(this).setFormat(HmsScan.ALL_SCAN_TYPE).build();
        // The scanner's own lifecycle starts here; no saved state is passed.
        remoteView.onCreate(null);
        remoteView.setOnResultCallback(result -> {
            // Only the first result is used. Example: reads of A, A, A, B, A send A, then B, then
            // A.
            if (result != null && result.length > 0 && result[0] != null
                    && !TextUtils.isEmpty(result[0].getOriginalValue())
                    && !result[0].getOriginalValue().equals(lastCode)) {
                // Set before the request, so frames of the same code that arrive while it is in
                // flight are ignored.
                lastCode = result[0].getOriginalValue();
                postScan(lastCode);
            }
        });
        frameScan.addView(remoteView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    /**
     * 扫码核单
     */
    private void postScan(String code) {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("packageCode", code);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDeliveryScan(), map, new RequestListener<String>() {
            @Override
            public void success(String s) {
                Log.e(tag, "扫码核单 = " + s);
                hideDialog();
                VerifyScanData data = new Gson().fromJson(s, VerifyScanData.class);
                if (data.getStatus() == 1 && data.getData() != null) {
                    // Example: with [P1] listed, a scan returning [P2, P3] gives [P2, P3, P1] and
                    // the count 已核3包.
                    dataList.addAll(0, data.getData());
                    setUI();
                    EventBusManager.getInstance().getGlobaEventBus().post(new EventData("state"));
                } else {
                    // lastCode is kept here, so the same code is not resent until another code has
                    // been read.
                    showMessage(data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                hideDialog();
                // Cleared so holding the same code in view retries the request.
                lastCode = null;
                showMessage(msg);
            }
        });
    }

    /**
     * 核单撤销
     */
    private void postVerify_cancel(int position) {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        // The item is captured now and later removed by reference, so packages prepended by scans
        // during the request do not shift which row is removed.
        final VerifyScanData.DataBean item = dataList.get(position);
        map.put("packageCode", item.getPackageCode());
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDeliveryVerifyCancel(), map, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                BaseData data = new Gson().fromJson(s, BaseData.class);
                // The server message is shown whether or not the cancel succeeded.
                showMessage(data.getMsg());
                if (data.getStatus() == 1) {
                    if (item.getPackageCode() != null
                            && item.getPackageCode().equals(lastCode)) {
                        lastCode = null;
                    }
                    dataList.remove(item);
                    setUI();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                hideDialog();
                showMessage(msg);
            }
        });
    }

    private void setUI() {
        tvCount.setText("已核" + dataList.size() + "包");
        recyclerView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        linEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter gets the same list object every time; setUI runs after each change to it.
        mAdapter.setDataList(dataList);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each activity lifecycle step is forwarded to the RemoteView so the scanner follows the
        // screen's visibility.
        if (remoteView != null) remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (remoteView != null) remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (remoteView != null) remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (remoteView != null) remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remoteView != null) remoteView.onDestroy();
    }
}
