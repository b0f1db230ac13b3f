/*
 * Shows the list of transfer orders (调拨单) fetched from the server, and lets the user narrow it by
 * status, order number, date range, source depot and target. The filter fields are shared state:
 * the status popup sets alloration_state, and the screen opened with request code 101 returns the
 * other filters through onActivityResult. Both paths end by calling getOrderList, which sends
 * every current filter and swaps the result into dataList and the adapter. Pull-to-refresh and
 * initData call the same request, a row tap opens the detail screen for that row's alloration_id,
 * and the right icon opens the add screen with type "db".
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleAddActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.RequisitionChooseActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.RequisitionDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CommodityListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.adapter.RequisitionAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.RequisitionListBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

/**
 * 调拨单
 */
public class RequisitionActivity extends BaseActivity2 {

    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    /**
     * likemsg and the fields below start out null and are set only from the filter screen's
     * result. Each is sent as it is on every list request and passed back to the filter screen so
     * its form opens prefilled.
     */
    private String likemsg;//搜索单号
    private String start_date;
    private String end_date;
    private String depot_out;
    private String target_id;
    /**
     * depot_name and target_name are never sent to the server; they are kept only so the filter
     * screen can show the names that belong to depot_out and target_id.
     */
    private String depot_name;
    private String target_name;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_requisition;
    }

    /**
     * Holds the rows of the last successful response in adapter order, because a row click looks
     * up its alloration_id by position in this list.
     */
    private List<RequisitionListBean.DataBean> dataList = new ArrayList<>();
    private RequisitionAdapter mAdapter;
    /**
     * Changed only by the status popup, and read by every call to getOrderList.
     */
    private String alloration_state = "";//单状态：1未审核，2已审核，空值代表全部

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("调拨单");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_add002);
        setAdapter();
    }

    @Override
    public void initData() {
        getOrderList();
    }

    @OnClick({R.id.ivBack, R.id.ivRight,R.id.linStatus,R.id.tvScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivRight:
                startActivity(new Intent(RequisitionActivity.this, CarSaleAddActivity.class).putExtra("type","db"));
                break;
            case R.id.linStatus:
                showPopListLei(view);
                break;
            case R.id.tvScreen:
                // The extras use the filter screen's key names, so depot_out goes out as
                // "depot_id" and likemsg as "order_num". Request code 101 must match the check in
                // onActivityResult.
                startActivityForResult(new Intent(RequisitionActivity.this, RequisitionChooseActivity.class)
                .putExtra("depot_id",depot_out)
                .putExtra("depot_name",depot_name)
                .putExtra("target_id",target_id)
                .putExtra("target_name",target_name)
                .putExtra("order_num",likemsg)
                .putExtra("start_date",start_date)
                .putExtra("end_date",end_date),101);
                break;
        }
    }

    /**
     * 列表展示
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RequisitionAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RequisitionAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // position indexes dataList, which is the same list handed to the adapter in
                // getOrderList, so rows and data stay aligned.
                startActivity(new Intent(RequisitionActivity.this, RequisitionDetailActivity.class).putExtra("alloration_id",dataList.get(position).getAlloration_id()));
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList();
            }
        });
        // Only refresh is enabled because the request has no page parameter and each response
        // replaces the whole list.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 类型筛选
     */
    private void showPopListLei(View view) {
        View contentView = View.inflate(this, R.layout.commodity_listlei_item, null);
        // The popup is focusable and uses the dp179 dimension as its width. Its height wraps its
        // content. Giving it a background drawable together with setOutsideTouchable lets a tap
        // outside close it.
        final PopupWindow popupWindow = new PopupWindow(contentView, (int) this.getResources().getDimensionPixelOffset(R.dimen.dp179), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //设置位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(view,0, 0);
        } else {
            popupWindow.showAsDropDown(view,0, 0);
        }
        ListView listviewLei = contentView.findViewById(R.id.commodity_listview_lei);
        // The three labels are matched by text in the click handler below, which maps them to the
        // state codes "", "1" and "2".
        final List<String> commodityCategoryBeanList = new ArrayList<>();
        commodityCategoryBeanList.add("全部状态");
        commodityCategoryBeanList.add("未审核");
        commodityCategoryBeanList.add("已审核");
        CommodityListAdapter commodityListAdapter = new CommodityListAdapter(getApplicationContext(), commodityCategoryBeanList);
        listviewLei.setAdapter(commodityListAdapter);
        commodityListAdapter.notifyDataSetChanged();
        listviewLei.setOnItemClickListener((parent, view1, position, id) -> {
            String mCommodityCategoryBean = commodityCategoryBeanList.get(position);
            tvStatus.setText(mCommodityCategoryBean);
            // Example: tapping 未审核 sets tvStatus to that label and alloration_state to "1",
            // reloads the list with that state, then closes the popup.
            if ("全部状态".equals(mCommodityCategoryBean)) {
                alloration_state = "";
            } else if ("未审核".equals(mCommodityCategoryBean)) {
                alloration_state = "1";
            } else if ("已审核".equals(mCommodityCategoryBean)) {
                alloration_state = "2";
            }
            getOrderList();
            popupWindow.dismiss();
        });
    }


    /**
     * 调拨单列表
     */
    private void getOrderList() {
        // TreeMap keeps the form keys in sorted order. Filters not yet chosen are put in as null
        // values.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        params.put("alloration_state", alloration_state);
        params.put("likemsg", likemsg);
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        params.put("depot_out", depot_out);
        params.put("target_id", target_id);
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getAllorationList(), params, RequisitionListBean.DataBean.class, new RequestListListener<RequisitionListBean.DataBean>() {
            @Override
            public void onResult(List<RequisitionListBean.DataBean> data) {
                // The refresh indicator is stopped in both the result and error paths, so a pull
                // always ends whether the request succeeds or fails.
                smartRefreshLayout.finishRefresh();
                dataList.clear();
                dataList.addAll(data);
                // On an empty result the RecyclerView is hidden and linEmpty is shown. The adapter
                // is not given the empty list in that branch.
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
            public void onError(String errorMsg) {
                showMessage(errorMsg);
                smartRefreshLayout.finishRefresh();
                // On error dataList still holds the previous rows, so the list stays visible if
                // there was earlier data; otherwise the empty view is shown.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any non-null Intent from request 101 overwrites all seven
        // filter fields, and an extra that is missing becomes null.
        if (requestCode == 101){
            if (data!=null){
                likemsg = data.getStringExtra("order_num");
                start_date = data.getStringExtra("start_date");
                end_date = data.getStringExtra("end_date");
                depot_out = data.getStringExtra("depot_id");
                depot_name = data.getStringExtra("depot_name");
                target_id = data.getStringExtra("target_id");
                target_name = data.getStringExtra("target_name");
                getOrderList();
            }
        }
    }
}
