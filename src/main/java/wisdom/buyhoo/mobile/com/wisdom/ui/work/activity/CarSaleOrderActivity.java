/*
 * Shows the list of car-sale pick-up orders in one unpaged request, filtered by keyword, date
 * range, salesperson and an audit-status dropdown. Each filter change reloads the list through
 * getOrderList: a filter-screen result under code 101, a dropdown choice, or a pull-to-refresh.
 * getOrderList sends every current filter field and replaces dataList with the response. Tapping a
 * row opens its detail by id, and the add icon opens CarSaleAddActivity with type "th".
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleAddActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleChooseActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleOrderDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CarListOrderAdapter;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CommodityListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleOrderBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

public class CarSaleOrderActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.ivType)
    ImageView ivType;
    private CarListOrderAdapter mAdapter;
    /**
     * Recreated each time the dropdown opens.
     */
    private CommodityListAdapter commodityListAdapter;
    private List<CarSaleOrderBean.DataBean> dataList = new ArrayList<>();
    private String likemsg;// 提单编号/关联编号（模糊
    private String start_date;// 提货开始时间
    private String end_date;// 提货结束时间
    private String oper_id;// 业务员id

    /**
     * Dropdown labels, in position order; showPopListLei maps these exact strings to take_status.
     */
    private List<String> listname = new ArrayList<>();
    /**
     * Empty string means all statuses; it keeps its value across filter-screen results.
     */
    private String take_status = "";

    @Override
    public void initViews() {
        tvTitle.setText("车销提货单");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_add002);
        listname.add("全部状态");
        listname.add("未审核");
        listname.add("已审核");
        setAdapter();
    }

    @Override
    public void initData() {
        getOrderList();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CarListOrderAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The position indexes dataList, the same list handed to the adapter in onResult.
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, CarSaleOrderDetailActivity.class);
            intent.putExtra("cartake_id", String.valueOf(dataList.get(position).getId()));
            startActivity(intent);
        });
        // A refresh reloads the whole list; load-more is off because the request sends no page.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getOrderList();
        });
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.ivBack, R.id.tvScreen, R.id.ivRight, R.id.linType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivRight:
                //新增
                startActivity(new Intent(this, CarSaleAddActivity.class)
                        .putExtra("type", "th")
                );
                break;
            case R.id.tvScreen:
                //筛选条件
                startActivityForResult(new Intent(this, CarSaleChooseActivity.class)
                        .putExtra("type", "")
                        .putExtra("order_num", likemsg)
                        .putExtra("start_date", start_date)
                        .putExtra("end_date", end_date)
                        .putExtra("staffer_id", oper_id), 101);
                break;
            case R.id.linType:
                showPopListLei(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four fields are overwritten, so an extra missing from the result clears that filter
        // to null.
        if (requestCode == 101 && data != null) {
            oper_id = data.getStringExtra("staffer_id");
            likemsg = data.getStringExtra("order_num");
            start_date = data.getStringExtra("start_date");
            end_date = data.getStringExtra("end_date");

            getOrderList();
        }
    }

    /**
     * Builds a fresh dropdown of status labels under the tapped view; choosing one sets the
     * status, reloads and dismisses.
     */
    private void showPopListLei(View v) {
        View view = View.inflate(this, R.layout.commodity_listlei_item, null);
        PopupWindow popupWindow = new PopupWindow(view, getResources()
                .getDimensionPixelOffset(R.dimen.dp179), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        if (Build.VERSION.SDK_INT >= 24) {
            popupWindow.showAsDropDown(v, 0, 0);
        } else {
            popupWindow.showAsDropDown(v, 0, 0);
        }
        ListView listView = view.findViewById(R.id.commodity_listview_lei);
        commodityListAdapter = new CommodityListAdapter(getApplicationContext(), listname);
        listView.setAdapter(commodityListAdapter);
        commodityListAdapter.notifyDataSetChanged();
        // The position picks the label, e.g. position 2 gives "已审核", which sets take_status to "2"
        // before reloading.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            String name = listname.get(position);
            tvType.setText(name);
            if ("全部状态".equals(name)) {
                take_status = "";
            } else if ("未审核".equals(name)) {
                take_status = "1";
            } else if ("已审核".equals(name)) {
                take_status = "2";
            }
            getOrderList();
            popupWindow.dismiss();
        });
    }


    /**
     * Runs with no loading dialog and no paging; every call replaces the list with the full
     * response.
     */
    private void getOrderList() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("likemsg", likemsg);//：提单编号/关联编号（模糊
        map.put("start_date", start_date);//开始时间
        map.put("end_date", end_date);//结束时间
        map.put("oper_id", oper_id);//业务员id
        map.put("take_status", take_status);//"":全部，"1":未审核,"2":已审核
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getCarSaleOrderList(),
                map, CarSaleOrderBean.DataBean.class, new RequestListListener<CarSaleOrderBean.DataBean>() {
                    @Override
                    public void onResult(List<CarSaleOrderBean.DataBean> list) {
                        smartRefreshLayout.finishRefresh();
                        // Clearing first keeps a refresh from duplicating rows.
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
                        // A failure keeps the old rows and only stops the refresh animation.
                        showMessage(msg);
                        smartRefreshLayout.finishRefresh();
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
    protected int getLayoutId() {
        return R.layout.activity_car_sale_order;
    }
}
