/*
 * Shows one restock order's details. The order id comes from the launching Intent and is posted
 * with the token to the order-info endpoint; a status-1 reply fills the header and two linked
 * lists. Categories (cateList) drive a horizontal strip and, when there are more than four, an
 * expandable five-column popup. Their child lists are flattened into dataList, each child stamped
 * with its category index. Scrolling the goods list highlights the first visible row's category,
 * and tapping a category jumps the goods list to its first row. setAdapter must have built the
 * adapters before setUI runs.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingGoodsCateAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class RestockingOrderInfoActivity extends BaseActivity2 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvCate)
    RecyclerView rvCate;

    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOrder_count)
    TextView tvOrder_count;
    @BindView(R.id.tvGoods_count)
    TextView tvGoods_count;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvUnCount)
    TextView tvUnCount;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    /**
     * Read once in initViews; sent with the detail request and passed on to the goods screen.
     */
    private String purchaseId;

    private RestockingGoodsCateAdapter cateAdapter;
    /**
     * Rebuilt on every popup open; it shares the cateList objects with cateAdapter, so both show
     * the same check state.
     */
    private RestockingGoodsCateAdapter catePopAdapter;
    private RestockingAdapter mAdapter;
    //分类列表
    private List<RestockingListData.DataBean.ClassListBean> cateList = new ArrayList<>();
    /**
     * All categories' children flattened in category order, so a goods-list position is a dataList
     * index and getPos() gives its owning category.
     */
    private List<RestockingListData.DataBean.ClassListBean.ChildClassListBean> dataList = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_restocking_order_info;
    }

    @Override
    public void initViews() {
        tvTitle.setText("补货单详情");
        purchaseId = getIntent().getStringExtra("purchaseId");
        setAdapter();
    }

    @Override
    public void initData() {
        // Only plays the refresh header animation; the request itself is started by the next call.
        smartRefreshLayout.autoRefreshAnimationOnly();
        getRestocking_list();
    }

    @OnClick({R.id.ivBack, R.id.tvOpen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvOpen:
                initPopWindow(vLine);
                break;
            default:
        }
    }

    private void setAdapter() {
        //列表下拉滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because setAdapter installs a LinearLayoutManager on this list.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                // -1 means no visible item; dy == 0 skips callbacks that come from layout passes
                // rather than a real scroll.
                if (firstItemPosition != -1 && dy != 0) {
                    // Example: with categories of 2 and 3 children, rows 0–1 carry pos 0 and rows
                    // 2–4 carry pos 1, so a first visible row of 3 highlights category 1.
                    int pos = dataList.get(firstItemPosition).getPos();
                    if (pos < cateList.size()) {
                        rvCate.smoothScrollToPosition(pos);
                        // Clears every flag, then sets one, so exactly one category stays checked;
                        // the payload lets the adapter do a partial rebind.
                        for (int i = 0; i < cateList.size(); i++) {
                            cateList.get(i).setCheck(false);
                            cateAdapter.notifyItemChanged(i, cateList.get(i));
                        }
                        cateList.get(pos).setCheck(true);
                        cateAdapter.notifyItemChanged(pos, cateList.get(pos));
                    }
                }

            }
        });
        //分类列表
        rvCate.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        cateAdapter = new RestockingGoodsCateAdapter(this);
        rvCate.setAdapter(cateAdapter);
        cateAdapter.setOnItemClickListener((view, position) -> {
            // Tapping the category that is already checked does nothing.
            if (!cateList.get(position).isCheck()) {
                for (int i = 0; i < cateList.size(); i++) {
                    cateList.get(i).setCheck(false);
                    cateAdapter.notifyItemChanged(i, cateList.get(i));
                }
                cateList.get(position).setCheck(true);
                cateAdapter.notifyItemChanged(position, cateList.get(position));

                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mLayoutManager == null) {
                    return;
                }
                // Sums the child counts of earlier categories to get the tapped category's first
                // row. Example: counts 2 and 3, tapping category 2 gives num = 5.
                int num = 0;
                for (int i = 0; i < position; i++) {
                    num += cateList.get(i).getChildClassList().size();
                }

                // num can equal dataList.size() when every later category is empty; the jump is
                // then skipped to stay in range.
                if (num < dataList.size()) {
                    // Offset 0 puts the category's first row at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(num, 0);
                }
            }
        });

        //商品列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RestockingAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads the whole order; load-more is off because one response holds
        // everything.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> getRestocking_list());
        smartRefreshLayout.setEnableLoadMore(false);
        // position1 picks the category row and position2 the goods item inside that row's goods
        // list; goodsId is sent as a String.
        mAdapter.setOnItemChildClickListener((view, position1, position2) -> startActivity(new Intent(this, RestockingOrderGoodsActivity.class)
                .putExtra("title", dataList.get(position1).getGoodsList().get(position2).getGoodsName())
                .putExtra("purchaseId", purchaseId)
                .putExtra("goodsId", String.valueOf(dataList.get(position1).getGoodsList().get(position2).getGoodsId()))));

    }

    /**
     * Inflates a fresh popup on each call and anchors it below vLine, shifted 50 px right.
     */
    private void initPopWindow(View view) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_cate, null, false);
        // Focusable with a transparent background, so touches outside the popup dismiss it.
        PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mPopupWindow.showAsDropDown(view, 50, 0);

        RecyclerView rvPop = popupView.findViewById(R.id.rvPop);
        TextView tvPopClose = popupView.findViewById(R.id.tvPopClose);
        tvPopClose.setOnClickListener(v -> mPopupWindow.dismiss());
        //分类
        catePopAdapter = new RestockingGoodsCateAdapter(this);
        rvPop.setLayoutManager(new GridLayoutManager(this, 5));
        rvPop.setAdapter(catePopAdapter);
        // Shares the live cateList, so a selection made here also shows in the strip.
        catePopAdapter.setDataList(cateList);
        catePopAdapter.setOnItemClickListener((view1, position) -> {
            if (!cateList.get(position).isCheck()) {
                //点击的当前项没有被选中的话，才进行操作
                for (int i = 0; i < cateList.size(); i++) {
                    cateList.get(i).setCheck(false);
                    cateAdapter.notifyItemChanged(i, cateList.get(i));
                    // Both adapters are notified so the strip and the still-open popup stay in
                    // step.
                    catePopAdapter.notifyItemChanged(i, cateList.get(i));
                }
                cateList.get(position).setCheck(true);
                cateAdapter.notifyItemChanged(position, cateList.get(position));
                catePopAdapter.notifyItemChanged(position, cateList.get(position));

                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mLayoutManager == null) {
                    return;
                }
                int num = 0;
                for (int i = 0; i < position; i++) {
                    num += cateList.get(i).getChildClassList().size();
                }

                if (num < dataList.size()) {
                    //滑动到指定位置
                    mLayoutManager.scrollToPositionWithOffset(num, 0);
                }
            }
        });
    }


    /**
     * 补货单详情
     */
    private void getRestocking_list() {
        // A TreeMap keeps the form parameters in key order.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("purchaseId", purchaseId);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getRestockingOrderHistoryInfo(), map, new RequestListener<String>() {
            @Override
            public void success(String result) {
                Log.e(tag, "补货单详情 = " + result);
                // The refresh animation is ended before parsing, so it stops even when the status
                // is not 1.
                smartRefreshLayout.finishRefresh();

                RestockingListData data = new Gson().fromJson(result, RestockingListData.class);
                // Any other status leaves the current lists and header as they were.
                if (data.getStatus() == 1) {
                    if (data.getData() == null) {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    } else {
                        setUI(data.getData());
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                Log.e(tag, "补货单详情 error = " + error);
                smartRefreshLayout.finishRefresh();
                // On a network error, content already loaded stays visible; the empty view shows
                // only when nothing was loaded.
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

    /**
     * Fills the header and rebuilds both lists from one response. Lists are cleared first, so a
     * refresh replaces the old data instead of appending to it.
     */
    private void setUI(RestockingListData.DataBean data) {
        tvCode.setText(data.getPurchaseCode());
        tvTime.setText("统计时间：" + data.getStatisticsTime());
        // The amount is formatted by DFUtils.getNum2 and prefixed with the yuan sign.
        tvAmount.setText("¥" + DFUtils.getNum2(data.getTotalAmount()));
        tvOrder_count.setText(String.valueOf(data.getOrderCount()));
        tvGoods_count.setText(String.valueOf(data.getClassCount()));
        tvUnCount.setText(String.valueOf(data.getUnPurchasedCount()));
        cateList.clear();
        dataList.clear();
        mAdapter.clear();
        cateAdapter.clear();
        if (data.getClassList() == null) {
            recyclerView.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
            tvOpen.setVisibility(View.GONE);
        } else {
            cateList.addAll(data.getClassList());
            if (cateList.size() > 0) {
                // The first category starts checked to match the goods list, which opens at its
                // top.
                cateList.get(0).setCheck(true);
            }
            // The expand button appears only when there are more than four categories.
            if (cateList.size() > 4) {
                tvOpen.setVisibility(View.VISIBLE);
            } else {
                tvOpen.setVisibility(View.GONE);
            }
            cateAdapter.setDataList(cateList);

            // Stamps each child with its category index, then appends the children in category
            // order. The scroll listener and the tap offset sum both rely on this order.
            for (int i = 0; i < cateList.size(); i++) {
                for (int j = 0; j < cateList.get(i).getChildClassList().size(); j++) {
                    cateList.get(i).getChildClassList().get(j).setPos(i);
                }
                dataList.addAll(cateList.get(i).getChildClassList());
            }


            if (dataList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                linEmpty.setVisibility(View.GONE);
                mAdapter.setDataList(dataList);
                mAdapter.setStyle(2);
            } else {
                // Categories exist but none has children, so the empty view is shown and the
                // expand button is hidden.
                recyclerView.setVisibility(View.GONE);
                linEmpty.setVisibility(View.VISIBLE);
                tvOpen.setVisibility(View.GONE);
            }
        }
    }
}
