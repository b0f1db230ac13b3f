/*
 * Shows one replenishment order: initViews reads the order id, customer data, time and remarks
 * from the launching Intent, fills the header once through setUI, and onResume reloads that
 * order's goods from the server each time the screen returns. The goods go into dataList, and the
 * adapter's add callback uses the same index into dataList to open GoodsOfferActivity for one
 * item. The phone icon first checks permission group 4. Without it, the icon requests permissions
 * with code 1, and onRequestPermissionsResult retries callPhone once everything is granted.
 * callPhone only dials after the user confirms a dialog.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.ReplenishmentInfoAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.CustomData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

public class ReplenishmentInfoActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.flOrder)
    FrameLayout flOrder;


    private ReplenishmentInfoAdapter mAdapter;
    /**
     * id keys both the goods request and the offer screen. customUnique is set only by setUI from
     * customData, so it stays null when no customer data was passed.
     */
    private String id, customUnique, remarks;
    private CustomData customData;
    private String time;
    /**
     * Holds the rows from the latest successful load. Adapter positions index into it.
     */
    private List<GoodsData> dataList = new ArrayList<>();


    @Override
    public void initViews() {
        tvTitle.setText("补货单详情");
        id = getIntent().getStringExtra("id");
        customData = (CustomData) getIntent().getSerializableExtra("data");
        time = getIntent().getStringExtra("time");
        remarks = getIntent().getStringExtra("remarks");
        // setAdapter must run before any reply from getOrderInfo, because both reply callbacks use
        // mAdapter.
        setAdapter();
        setUI();
    }


    @OnClick({R.id.ivBack, R.id.flOrder, R.id.ivMobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.flOrder:
                // customUnique is derived from customData in setUI, so without customer data there
                // is no customer to open.
                if (customData == null) {
                    showMessage("暂无商户信息，请退出重试");
                    return;
                }
                startActivity(new Intent(this, CustomInfoActivity.class).putExtra("unique", customUnique));
                break;
            case R.id.ivMobile:
                // Request code 1 is the one onRequestPermissionsResult answers by retrying the
                // call with the same number.
                if (PermissionUtils.checkPermissionsGroup(this, 4)) {
                    callPhone(mobile);
                } else {
                    PermissionUtils.requestPermissions(this, 1, 4);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so goods changed on screens opened from here show
        // up when the user comes back.
        getOrderInfo();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReplenishmentInfoAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new ReplenishmentInfoAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onAddClick(View view, int position) {
                // position indexes dataList, which is the list last handed to
                // mAdapter.setDataList, so the item sent matches the tapped row.
                startActivity(new Intent(TAG, GoodsOfferActivity.class)
                        .putExtra("type",1)
                        .putExtra("replenishmentId",id)
                        .putExtra("data", dataList.get(position))
                        .putExtra("unique",customUnique));
            }
        });

    }

    private void setUI() {
        // With no customer data the header stays empty, customUnique stays null, and the order
        // frame keeps its layout visibility.
        if (customData == null) {
            return;
        }
        //商户编号
        customUnique = customData.getCustomerUnique();
        mobile = customData.getCustomerMobile();
        tvShopName.setText(customData.getCustomerName());
        tvAddress.setText(customData.getAddress());
        // Contacts and time are joined by one space; a null time prints as "null" through string
        // concatenation.
        tvUser.setText(customData.getContacts() + " " + time);
        if (TextUtils.isEmpty(remarks)){
            tvRemarks.setText("备注：无");
        }else {
            tvRemarks.setText("备注："+ remarks);
        }

        // The order frame is also the tap target for the customer screen. It is shown only for a
        // positive order count, so zero or a negative count hides it.
        if (customData.getOrderCount() > 0) {
            flOrder.setVisibility(View.VISIBLE);
            tvOrderCount.setText(String.valueOf(customData.getOrderCount()));
        } else {
            flOrder.setVisibility(View.GONE);
        }

    }

    //呼叫电话
    public void callPhone(String phoneNum) {
        runOnUiThread(() -> {

        });

        // An empty or null number stops here with a toast. Otherwise nothing is dialed until the
        // user confirms.
        if (TextUtils.isEmpty(phoneNum)) {
            showMessage("没有电话");
            return;
        }
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // callers check the phone permission group first.
        IAlertDialog.showDialog(
                this,
                "提示",
                "确认拨打电话：" + phoneNum,
                "确认",
                (dialogInterface, i) -> startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phoneNum)))
        );
    }


    private void getOrderInfo() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The id comes from the Intent extra; HashMap accepts a null value if the extra was
        // absent.
        map.put("id", id);
        RXHttpUtil.requestByGetAsResponseList(this,
                ZURL.getSupplierRestockInfo(),
                map,
                GoodsData.class,
                new RequestListListener<GoodsData>() {
                    @Override
                    public void onResult(List<GoodsData> list) {
                        hideDialog();
                        // Clearing before adding replaces the previous load, so repeated resumes
                        // do not duplicate rows.
                        dataList.clear();
                        dataList.addAll(list);
                        if (dataList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            linEmpty.setVisibility(View.GONE);
                            mAdapter.setDataList(dataList);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            linEmpty.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        hideDialog();
                        showMessage(msg);
                        // On failure the rows from the last successful load stay visible. The
                        // empty view shows only if nothing has loaded yet.
                        if (dataList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            linEmpty.setVisibility(View.GONE);
                            mAdapter.setDataList(dataList);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            linEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // denied ends true when any result is PERMISSION_DENIED, or when the results
            // array is empty because the request was cancelled.
            boolean denied = grantResults.length == 0;
            for (int permission : grantResults) {
                if (permission == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }
            // Any denial, including a cancelled request, ends with a message. Only a full grant
            // retries callPhone.
            if (denied) {
                showMessage("因权限未开启，该功能无法使用，请去设置中开启。");
            } else {
                callPhone(mobile);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replenishment_info;
    }


}
