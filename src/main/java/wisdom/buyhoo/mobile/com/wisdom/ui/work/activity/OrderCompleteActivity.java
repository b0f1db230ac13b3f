/*
 * Lists completed logistics orders page by page. They can be filtered by payment status through a
 * popup, and by recipient name, order code and date range chosen on LogisticsChooseActivity and
 * returned through onActivityResult. Users with the DRIVER role see only orders for their own
 * staffer id; everyone else sends an empty staffer id. Each filter change resets page to 1 and
 * calls getOrderList, which replaces rows on page 1 and appends them on later pages. Tapping a row
 * opens CompleteDetailActivity with that order's code and arrears amount.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.yxl.commonlibrary.http.RequestListListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CompleteDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CommodityListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter.ArrearsOrderAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.ArrearsOrderData;

public class OrderCompleteActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvScreen)
    TextView tvScreen;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ArrearsOrderAdapter mAdapter;
    private List<ArrearsOrderData> dataList = new ArrayList<>();
    /**
     * 0 means all payment states and is sent as an empty pay_status. The popup sets 2 for the
     * settled state.
     */
    private int status;
    /**
     * Set once in initViews: the saved staffer id for the DRIVER role, or an empty string for any
     * other role.
     */
    private String driver_id;
    /**
     * These four filters stay null until the chooser screen returns. They are passed back to the
     * chooser so it can show the current values, and they are sent with every request.
     */
    private String collect_name;
    private String logistics_code;
    private String start_date, end_date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_complete;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("已完成订单");

        String role = getSp().getString("role_code", "");
        if ("DRIVER".equals(role)){
            driver_id = getSp().getString("staffer_id", "");
        }else{
            driver_id = "";
        }

        setAdapter();
    }


    @Override
    public void initData() {
        getOrderList();
    }

    @OnClick({R.id.ivBack, R.id.tvScreen, R.id.tvType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvScreen:
                // Request code 1 must match the requestCode check in onActivityResult, or the
                // chosen filters are ignored.
                startActivityForResult(new Intent(getApplicationContext(), LogisticsChooseActivity.class)
                                .putExtra("name", collect_name)
                                .putExtra("orderNo", logistics_code)
                                .putExtra("startTime", start_date)
                                .putExtra("endTime", end_date)
                        , 1);
                break;
            case R.id.tvType:
                showPopListLei(view);
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ArrearsOrderAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, pos) -> {
            // Uses the adapter position as an index into dataList to pass that row's order code
            // and arrears money to the detail screen.
            CompleteDetailActivity.toCompleteDetailActivity(this, dataList.get(pos).getOrder_code(),
                    "complete", dataList.get(pos).getQiankuan_money(), false, getString(R.string.more_Order_finished_Detial), "");
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getOrderList();
            }
        });
    }

    /*
     * 类型选择PopupWindow
     */
    private void showPopListLei(View view) {

        // A new popup and adapter are built on every tap. Its items come from the wl_state string
        // array, copied in array order.
        List<String> arr = new ArrayList<>();
        View popView = View.inflate(this, R.layout.commodity_listlei_item, null);
        final PopupWindow window = new PopupWindow(popView,
                getResources().getDimensionPixelOffset(R.dimen.dp179),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);

        if (Build.VERSION.SDK_INT >= 24) {
            window.showAsDropDown(view, 0, 0);
        } else {
            window.showAsDropDown(view, 0, 0);
        }
        ListView listView = popView.findViewById(R.id.commodity_listview_lei);
        String[] states = getResources().getStringArray(R.array.wl_state);
        for (int i = 0; i < states.length; i++) {
            arr.add(i, states[i]);
        }
        CommodityListAdapter adapter = new CommodityListAdapter(getApplicationContext(),
                arr);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Only two labels are recognised. Any other label leaves status and tvType unchanged, but
        // page 1 is still reloaded.
        listView.setOnItemClickListener((parent, view1, pos, id) -> {
            String state = arr.get(pos);
            if (state.equals("全部状态")) {
                status = 0;
                tvType.setText("全部状态");
            } else if (state.equals("已结清")) {
                status = 2;
                tvType.setText("已还清");
            }
            page = 1;
            getOrderList();
            window.dismiss();
        });
    }

    /**
     * 查询已完成订单列表
     */
    private void getOrderList() {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("staffer_id", driver_id);
        // Status 0 sends pay_status as an empty string. Any other value is sent as it stands; for
        // example, status 2 sends pay_status 2.
        if (status == 0) {
            map.put("pay_status", "");
        } else {
            map.put("pay_status", status);
        }
        map.put("collect_name", collect_name);
        map.put("order_code", logistics_code);
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getOrderLogisticsOrderComplete(), map, ArrearsOrderData.class, new RequestListListener<ArrearsOrderData>() {
            @Override
            public void onResult(List<ArrearsOrderData> list) {
                hideDialog();
                // Page 1 replaces the old rows, and later pages are appended.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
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
                // This handler shows the error message. It then finishes whichever action is
                // running: a refresh, or a load-more followed by rolling back the page.
                showMessage(msg);
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    // Moves back to the page that failed, so the next load-more asks for it again.
                    // For example, if page 4 fails, page returns to 3.
                    page--;
                }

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked; the result code is not. An
        // extra missing from the Intent sets its filter to null.
        if (requestCode == 1 && data != null) {
            start_date = data.getStringExtra("startTime");
            end_date = data.getStringExtra("endTime");
            logistics_code = data.getStringExtra("orderNo");
            collect_name = data.getStringExtra("name");
            // New filters always start again from the first page so old and new rows are never
            // mixed.
            page = 1;
            getOrderList();
        }

    }

}
