/*
 * A keyword search over the daily restocking list, switchable between two purchase types. The user
 * submits a keyword from the keyboard. The request then sends company code, token, the selected
 * type as purchaseType and the keyword as likemsg. The response's classes are flattened into one
 * list of child classes for RestockingOrderGoodsCateAdapter. Tapping a goods item opens one of two
 * detail screens, depending on the type, carrying the last purchaseId. Tab switches,
 * pull-to-refresh and a "restocking_edit" event bus message all re-run the same request using the
 * shared keywords and type fields.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingOrderGoodsCateAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;

/**
 * 补货 搜索
 */
public class RestockingSearchActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvType0)
    TextView tvType0;
    @BindView(R.id.tvType1)
    TextView tvType1;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    /**
     * Selected tab, 1 or 2. It is sent as purchaseType, passed to the adapter through setType, and
     * picks which detail screen a goods tap opens.
     */
    private int type = 1;
    /**
     * Set only when a search is submitted from the keyboard. Tab switches, pull-to-refresh and
     * edit events reuse this last submitted value, not whatever is currently typed in etSearch.
     */
    private String keywords;
    private RestockingOrderGoodsCateAdapter mAdapter;
    /**
     * Top-level classes from the last successful response. They are kept only to build dataList.
     */
    private List<RestockingListData.DataBean.ClassListBean> cateList = new ArrayList<>();
    /**
     * Child classes of every class in cateList, in response order. The click listener indexes this
     * list with groupPosition, so it must match what the adapter was given.
     */
    private List<RestockingListData.DataBean.ClassListBean.ChildClassListBean> dataList = new ArrayList<>();
    /**
     * Taken from the last response that had a class list, and forwarded to both detail screens. It
     * stays null until such a response arrives.
     */
    private String purchaseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restocking_search;
    }

    @Override
    public void initViews() {
        tvTitle.setText("搜索");
        // Nothing is shown until the first search, so the empty view starts visible.
        recyclerView.setVisibility(View.GONE);
        linEmpty.setVisibility(View.VISIBLE);
        // Handles every editor action, whatever its actionId. isQuicklyClick drops rapid repeats.
        // Returning false leaves the action unconsumed, so the default handling for the key still
        // runs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (!isQuicklyClick()) {
                keywords = v.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    showMessage("请输入搜索内容");
                } else {
                    // Only the refresh animation is shown and the refresh listener is not fired,
                    // so the list is requested once by the direct call below. The animation is
                    // closed in either callback.
                    smartRefreshLayout.autoRefreshAnimationOnly();
                    getRestocking_list();
                }
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the trimmed text is non-empty, so input of
                // spaces alone keeps it hidden.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        setAdapter();
    }

    @OnClick({R.id.ivBack, R.id.tvType0, R.id.tvType1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvType0:
                // Tapping the already selected tab does nothing. Otherwise the two tabs swap
                // highlight, and the list reloads only if a keyword has been submitted.
                if (type != 1) {
                    type = 1;
                    tvType0.setBackgroundResource(R.drawable.shape_ff5d5b_6);
                    tvType0.setTextColor(getResources().getColor(R.color.white));
                    tvType1.setBackgroundResource(0);
                    tvType1.setTextColor(getResources().getColor(R.color.color_666));
                    if (!TextUtils.isEmpty(keywords)) {
                        getRestocking_list();
                    }
                }
                break;
            case R.id.tvType1:
                if (type != 2) {
                    type = 2;
                    tvType1.setBackgroundResource(R.drawable.shape_ff5d5b_6);
                    tvType1.setTextColor(getResources().getColor(R.color.white));
                    tvType0.setBackgroundResource(0);
                    tvType0.setTextColor(getResources().getColor(R.color.color_666));
                    if (!TextUtils.isEmpty(keywords)) {
                        getRestocking_list();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen comes back, so the isRegistered check avoids
        // registering twice. Unregistering happens only in onDestroy, so events posted while
        // another screen is on top still arrive here.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
    }

    @Subscribe
    public void onEventReceive(EventData data) {
        if (data == null) {
            return;
        }
        String msg = data.getMsg();
        switch (msg) {
            case "restocking_edit":
                // Reloads with the current keyword and type after an edit elsewhere.
                getRestocking_list();
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RestockingOrderGoodsCateAdapter(this);
        recyclerView.setAdapter(mAdapter);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With no submitted keyword there is nothing to query, so the pull only closes its
            // animation.
            if (!TextUtils.isEmpty(keywords)) {
                getRestocking_list();
            } else {
                smartRefreshLayout.finishRefresh();
            }
        });
        // The request carries no paging parameters and the whole result arrives in one response.
        smartRefreshLayout.setEnableLoadMore(false);
        // groupPosition indexes dataList and childPosition that child class's goods list.
        mAdapter.setOnItemChildClickListener((view, groupPosition, childPosition) -> {
            // Both screens receive the goods name as title, purchaseId, and goodsId converted to a
            // String. Only the target activity differs by type.
            if (type == 1) {
                startActivity(new Intent(RestockingSearchActivity.this, RestockingGoodsActivity.class)
                        .putExtra("title", dataList.get(groupPosition).getGoodsList().get(childPosition).getGoodsName())
                        .putExtra("purchaseId", purchaseId)
                        .putExtra("goodsId", String.valueOf(dataList.get(groupPosition).getGoodsList().get(childPosition).getGoodsId())));
            } else {
                startActivity(new Intent(RestockingSearchActivity.this, RestockingOrderGoodsActivity.class)
                        .putExtra("title", dataList.get(groupPosition).getGoodsList().get(childPosition).getGoodsName())
                        .putExtra("purchaseId", purchaseId)
                        .putExtra("goodsId", String.valueOf(dataList.get(groupPosition).getGoodsList().get(childPosition).getGoodsId())));
            }
        });
    }

    /**
     * 每日补货列表
     */
    private void getRestocking_list() {
        // Closes the keyboard before every request, including those started by tabs, refresh or
        // events.
        hideSoftInput(this);
        // TreeMap keeps the parameters ordered by key name.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        params.put("purchaseType", type);
        params.put("likemsg", keywords);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getRestockingList(), params, new RequestListener<String>() {
            @Override
            public void success(String data) {
                Log.e(tag, "每日补货列表 = " + data);
                smartRefreshLayout.finishRefresh();
                RestockingListData bean = new Gson().fromJson(data, RestockingListData.class);
                // Any status other than 1 leaves the previous list and views as they were; only
                // the refresh animation is stopped.
                if (bean.getStatus() == 1) {
                    // Clearing happens before the null checks, so a successful response without
                    // data empties the screen instead of leaving old results visible.
                    cateList.clear();
                    dataList.clear();
                    mAdapter.clear();
                    if (bean.getData() == null) {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (bean.getData().getClassList() == null) {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    purchaseId = bean.getData().getPurchaseId();
                    cateList.addAll(bean.getData().getClassList());
                    // Flattens two levels into one. For example, classes with 2 and 3 child
                    // classes give five dataList entries, where group positions 0–1 come from the
                    // first class and 2–4 from the second.
                    for (int i = 0; i < cateList.size(); i++) {
                        dataList.addAll(cateList.get(i).getChildClassList());
                    }
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                        mAdapter.setDataList(dataList);
                        // The current type goes to the adapter with each new list so its rows
                        // match the tab that produced them.
                        mAdapter.setType(type);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                Log.e(tag, "每日补货列表 error = " + error);
                smartRefreshLayout.finishRefresh();
                // On failure, whatever list is left from the previous load stays visible. The
                // empty view shows only if nothing was ever loaded or the last success cleared it.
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
}
