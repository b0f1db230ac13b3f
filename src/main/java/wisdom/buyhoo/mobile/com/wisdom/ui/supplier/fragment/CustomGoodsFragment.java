/*
 * Shows one customer's regularly bought goods as a paged list with pull-to-refresh and load-more.
 * The customer comes from the Bundle built by newInstance and is read on first visibility, which
 * also triggers the first load. getGoodsList then fetches ten rows per page into dataList and
 * switches between the list and the empty view. An EventBus message "supplier_goux_list" reloads
 * from page one. Row buttons open an offer screen or, after a check request, the latest purchase
 * screen, while the three type tabs change only the highlight and the stored type.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.LazyBaseFragment;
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
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GoodsOfferActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.CustomGoodsAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.CustomData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsListData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GouXInfoData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;

/**
 * 客户管理-常购商品
 */
public class CustomGoodsFragment extends LazyBaseFragment {


    @BindView(R.id.tvType0)
    TextView tvType0;
    @BindView(R.id.tvType1)
    TextView tvType1;
    @BindView(R.id.tvType2)
    TextView tvType2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    /**
     * The same list instance is handed to the adapter and indexed by the row click handlers, so
     * positions there match this list.
     */
    private List<GoodsData> dataList = new ArrayList<>();
    private CustomGoodsAdapter mAdapter;
    private CustomData data;
    /**
     * The selected tab, from 0 to 2; it starts at 0, so tapping tvType0 first does nothing.
     */
    private int type;
    /**
     * Empty until onFragmentFirstVisible runs; getGoodsList returns early while it is empty.
     */
    private String customUnique;

    /**
     * Arguments go in a Bundle so they survive fragment re-creation; CustomData must be
     * Serializable for putSerializable.
     */
    public static CustomGoodsFragment newInstance(CustomData data) {
        CustomGoodsFragment fragmentOne = new CustomGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragmentOne.setArguments(bundle);
        return fragmentOne;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_custom_order;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Placeholder counts of zero; nothing in this class updates them later.
        tvType1.setText("建议补货 " + "0");
        tvType2.setText("正常销售 " + "0");

        setAdapter();

    }

    /**
     * Arguments are read here rather than in initView, so the first request waits until the
     * fragment is first shown.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Relies on the Bundle set in newInstance; without it getArguments() returns null and this
        // line throws.
        data = (CustomData) getArguments().getSerializable("data");
        customUnique = data.getCustomerUnique();
        getGoodsList();
    }

    /**
     * Each tab resets all three to the plain style, then marks itself red; a tap on the tab
     * already selected is skipped. The list is not reloaded here.
     */
    @OnClick({R.id.tvType0, R.id.tvType1, R.id.tvType2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvType0:
                if (type != 0) {
                    type = 0;
                    clearTextBg();
                    tvType0.setBackgroundResource(R.drawable.shape_red_kuang_tm_8);
                    tvType0.setTextColor(getResources().getColor(R.color.red));
                }

                break;
            case R.id.tvType1:
                if (type != 1) {
                    type = 1;
                    clearTextBg();
                    tvType1.setBackgroundResource(R.drawable.shape_red_kuang_tm_8);
                    tvType1.setTextColor(getResources().getColor(R.color.red));
                }

                break;
            case R.id.tvType2:
                if (type != 2) {
                    type = 2;
                    clearTextBg();
                    tvType2.setBackgroundResource(R.drawable.shape_red_kuang_tm_8);
                    tvType2.setTextColor(getResources().getColor(R.color.red));
                }

                break;
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops a second register call on each resume, which EventBus
        // rejects with an exception.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering only here keeps the fragment subscribed while paused, so reload events
        // arrive even when it is off screen.
        super.onDestroy();
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
    }


    @Subscribe
    public void onEventReceive(EventData eventData) {
        if (eventData == null) {
            return;
        }
        // Only "supplier_goux_list" is handled; it restarts at page 1 so the reply replaces
        // dataList instead of appending to it.
        switch (eventData.getMsg()) {
            case "supplier_goux_list":
                page = 1;
                getGoodsList();
                break;
        }
    }

    /**
     * 适配器
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CustomGoodsAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new CustomGoodsAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            // position indexes dataList directly, which works because the adapter was given that
            // same list.
            @Override
            public void onAddClick(View view, int position) {
                startActivity(new Intent(getActivity(), GoodsOfferActivity.class)
                        .putExtra("type", 2)
                        .putExtra("data", dataList.get(position))
                        .putExtra("unique", customUnique));
            }

            @Override
            public void onLastClick(View view, int position) {
                // The tapped row's barcode is checked for a last purchase before any screen opens.
                getOrderInfo(dataList.get(position).getGoodsBarcode());
            }
        });
        // Both handlers close the spinner at once, and it is closed again on reply; page changes
        // before the request, and onError steps it back if a load-more fails.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore();
                page++;
                getGoodsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishRefresh();
                page = 1;
                getGoodsList();
            }
        });
    }

    /**
     * Resets all three tabs to the unselected look before the caller highlights one.
     */
    private void clearTextBg() {
        tvType0.setBackgroundResource(R.drawable.shape_white_8);
        tvType0.setTextColor(getResources().getColor(R.color.color_333));
        tvType1.setBackgroundResource(R.drawable.shape_white_8);
        tvType1.setTextColor(getResources().getColor(R.color.color_333));
        tvType2.setBackgroundResource(R.drawable.shape_white_8);
        tvType2.setTextColor(getResources().getColor(R.color.color_333));
    }

    /**
     * 获取历史商品列表
     */
    private void getGoodsList() {
        if (TextUtils.isEmpty(customUnique)) {
            return;
        }
        // The loading dialog is shown before the request and hidden on both success and error.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("customerUnique", customUnique);
        // page starts at 1; with pageSize 10, page 3 asks for rows 21 to 30.
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierCustomInfoGoodsList(), map, GoodsListData.class, new RequestListener<GoodsListData>() {
            @Override
            public void success(GoodsListData bean) {
                hideDialog();
                // Page 1 replaces the list and later pages append, so after two full pages
                // dataList holds 20 rows.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(bean.getRows());
                // The adapter is refreshed only when rows exist; with none, the empty view
                // replaces the list.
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
                // A failed later page is stepped back so the next load-more asks for it again: if
                // page 3 fails, page returns to 2 and the next load-more asks for 3.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    page--;
                    smartRefreshLayout.finishLoadMore();
                }
                // Rows already loaded stay visible after an error; the empty view shows only when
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

    /*
    获取最近一单补货信息
     */
    private void getOrderInfo(String barcode) {
        // Asks for this customer's latest purchase of the barcode only as a check: success opens
        // GouXInfoActivity with type 1, the customer key and the barcode rather than the reply,
        // and any error shows a fixed "no purchase info" message.
        Map<String, Object> map = new HashMap<>();
        map.put("customerUnique", customUnique);
        map.put("goodsBarcode", barcode);
        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierGouXInfoLast(), map, GouXInfoData.class, new RequestListener<GouXInfoData>() {
            @Override
            public void success(GouXInfoData bean) {
                startActivity(new Intent(getActivity(), GouXInfoActivity.class)
                        .putExtra("type", 1)
                        .putExtra("unique", customUnique)
                        .putExtra("barcode", barcode));
            }

            @Override
            public void onError(String msg) {
                showMessage("暂无采购信息");
            }
        });
    }

}
