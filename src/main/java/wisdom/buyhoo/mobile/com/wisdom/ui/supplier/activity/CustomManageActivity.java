/*
 * Shows a supplier's customers as a paged, searchable list. The "type" extra picks the mode: with
 * 1 the user picks a bound customer for the goods screen; otherwise tapping a customer opens its
 * details. Every reload goes through getCustomList, which reads the shared page, keyWords and type
 * fields. Search, the clear icon, pull-to-refresh, the add screen's result and an EventBus message
 * reset page to 1 first, while pull-up increments it. The adapter callbacks read dataList, which
 * only getCustomList fills, and calling a customer may pause for a permission request that resumes
 * in onRequestPermissionsResult.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.CustomAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.CustomData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.CustomListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

//供货商客户管理
public class CustomManageActivity extends BaseActivity2 {

    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds rows from every loaded page; only a successful page-1 load clears it, and the click
     * callbacks index it by adapter position.
     */
    private List<CustomData> dataList = new ArrayList<>();
    private CustomAdapter mAdapter;

    /**
     * Trimmed search text, updated on every edit but sent only when a list request runs; when
     * empty, searchName is left out of the request.
     */
    private String keyWords;

    /**
     * Read once from the intent in initViews; 1 turns on selection mode, and any other value (0
     * when absent) means plain management.
     */
    private int type;//1:选择客户


    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_manage;
    }

    @Override
    public void initViews() {
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            tvTitle.setText("请选择客户");
        } else {
            tvTitle.setText("客户管理");
        }

        // An editor action, such as the keyboard's search key, restarts from the first page;
        // typing alone never reloads.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            page = 1;

            getCustomList();
            return true;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only tracks the text and toggles the clear icon; the new keyword takes effect on
                // the next reload.
                keyWords = editable.toString().trim();
                if (TextUtils.isEmpty(keyWords)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        setAdapter();
    }

    @Override
    public void initData() {
        getCustomList();
    }

    @OnClick({R.id.ivBack, R.id.ivClear, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivClear:
                // Clearing the field fires afterTextChanged, so keyWords is already empty when the
                // list reloads below.
                etSearch.setText("");

                page = 1;

                getCustomList();
                break;
            case R.id.tvAdd:
                // Request code 6 is matched in onActivityResult to reload the list after a
                // customer is added.
                startActivityForResult(new Intent(this, CustomBindActivity.class), 6);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check guards registration because onResume runs on every return to this screen; this
        // way the bus registers it only once.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
    }

    @Subscribe
    public void onEventReceive(EventData event) {
        if (event == null) {
            return;
        }

        // Only "supplier_custom_list" is handled; it reloads from page 1 so changes made on other
        // screens show up here.
        switch (event.getMsg()) {
            case "supplier_custom_list"://供应商客户
                page = 1;

                getCustomList();
                break;
        }
    }


    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CustomAdapter(this);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setListener(new CustomAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Only audit status 1 lets a customer be opened or picked; any other status shows
                // the not-bound message.
                if (dataList.get(i).getAuditStatus() != 1) {
                    showMessage("该供货商未绑定");
                } else {
                    if (type == 1) {
                        // In selection mode the customer's name and unique id go to the goods
                        // screen, and finish() closes this picker.
                        startActivity(new Intent(TAG, GouXGoodsActivity.class)
                                .putExtra("type", 1)
                                .putExtra("name", dataList.get(i).getCustomerName())
                                .putExtra("unique", dataList.get(i).getCustomerUnique()));

                        finish();
                    } else {
                        startActivity(new Intent(TAG, CustomInfoActivity.class)
                                .putExtra("unique", dataList.get(i).getCustomerUnique()));
                    }
                }
            }

            @Override
            public void onKefuClick(View view, int i) {
                // The number is kept in mobile so onRequestPermissionsResult can dial it after
                // permission group 4 is granted under request code 1.
                mobile = dataList.get(i).getCustomerMobile();
                if (PermissionUtils.checkPermissionsGroup(TAG, 4)) {
                    callPhone(mobile);
                } else {
                    PermissionUtils.requestPermissions(TAG, 1, 4);
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                page = 1;

                getCustomList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载
                // Page advances before loading; onError steps it back if this load fails.
                page++;

                getCustomList();
            }
        });
    }

    public void callPhone(String phoneNum) {
        // A null or empty number stops here with a message, and no confirm dialog opens.
        if (TextUtils.isEmpty(phoneNum)) {
            showMessage("没有电话");
            return;
        }

        // The call starts only after the user confirms in the dialog.
        IAlertDialog.showDialog(this, "提示", "确认拨打电话：" + phoneNum, "确认", (dialog, which) -> {
            startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phoneNum)));
        });
    }

    private void getCustomList() {
        showDialog();

        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("searchName", keyWords);
        }

        // Selection mode asks the server only for audit status 1, the same status onItemClick
        // requires.
        if (type == 1) {
            map.put("auditStatus", 1);
        }

        map.put("pageIndex", page);
        // Page size is fixed at 10, so page 3 asks for the third block of 10 rows.
        map.put("pageSize", 10);

        RXHttpUtil.requestByGetAsResponse(this, ZURL.getSupplierCustomPageList(), map, CustomListData.class, new RequestListener<CustomListData>() {
            @Override
            public void success(CustomListData data) {
                hideDialog();

                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();

                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }

                dataList.addAll(data.getRows());

                // If the merged list is empty, the empty view shows instead of the list.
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

                // A failed later page is undone so the next pull-up retries it. For example, if
                // page 3 fails, page drops back to 2 and the next load-more asks for 3 again.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    page--;
                }

                // Rows already loaded stay visible after a failure; the empty view shows only when
                // nothing has loaded.
                if (dataList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    linEmpty.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Dials only when the first result is a grant; an empty results array counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(mobile);
            } else {
                showMessage("需要拨打电话权限");
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent skips the reload, even for request code 6.
        if (data == null) {
            return;
        }

        if (requestCode == 6) {
            page = 1;

            getCustomList();
        }
    }
}
