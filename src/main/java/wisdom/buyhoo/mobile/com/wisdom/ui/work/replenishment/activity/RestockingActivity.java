/*
 * Shows the daily restocking list as a horizontal category strip above a vertical list of child
 * groups, with two purchase types switched by tvType0 and tvType1. getRestocking_list posts the
 * company code, token and type, parses the reply with Gson, and flattens each category's child
 * list into dataList, stamping every child with its category index. That index links the two
 * lists. Scrolling the main list highlights the category of the first visible row, and tapping a
 * category in the strip or in the popup grid scrolls to the sum of the earlier categories' child
 * counts. The activity registers on the global event bus in onResume, and a "restocking_edit"
 * event reloads the list.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import org.greenrobot.eventbus.Subscribe;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingGoodsCateAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;

/**
 * 每日补货
 */

public class RestockingActivity extends BaseActivity2 {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvCate)
    RecyclerView rvCate;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.tvType0)
    TextView tvType0;
    @BindView(R.id.tvType1)
    TextView tvType1;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.ivStyle)
    ImageView ivStyle;
    /**
     * Set only by a successful load whose classList is non-null. It is null before that, and the
     * goods-row intents pass it on as is.
     */
    private String purchaseId;
    private RestockingAdapter mAdapter;
    private RestockingGoodsCateAdapter cateAdapter;
    private RestockingGoodsCateAdapter catePopAdapter;
    /**
     * The same list instance is handed to both cateAdapter and catePopAdapter, so a check flag set
     * here shows in both.
     */
    private List<RestockingListData.DataBean.ClassListBean> cateList = new ArrayList<>();
    /**
     * A flat concatenation of every category's children in category order. Its indices match the
     * rows of mAdapter and the groupPos in the child click listener.
     */
    private List<RestockingListData.DataBean.ClassListBean.ChildClassListBean> dataList = new ArrayList<>();
    /**
     * Sent as purchaseType and only ever 1 or 2. Type 2 hides the style toggle and forces adapter
     * style 2.
     */
    private int type = 1;
    /**
     * Set only by category taps and reset to 0 on each successful load. Scrolling moves the
     * highlight but leaves this unchanged.
     */
    private int position;//全局变量用来记录选中的具体某一个item位置
    /**
     * Flips between 0 and 1 on ivStyle taps and starts at 0. Only type 1 applies it to the
     * adapter.
     */
    private int style;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restocking;
    }

    @Override
    public void initViews() {
        setAdapter();
    }

    @Override
    public void initData() {
        getRestocking_list();
    }

    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.tvOpen, R.id.ivStyle, R.id.tvType0, R.id.tvType1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivStyle:
                // Flips between the two layouts and swaps the icon to match.
                if (style == 0) {
                    style = 1;
                    ivStyle.setImageResource(R.mipmap.ic_style002);
                } else {
                    style = 0;
                    ivStyle.setImageResource(R.mipmap.ic_style001);
                }
                if (mAdapter == null) return;
                mAdapter.setStyle(style);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                // Finds the first row of the selected category. With child counts 3, 2 and 4 and
                // position 2, toPos = 3 + 2 = 5.
                int toPos = 0;
                for (int j = 0; j < position; j++) {
                    toPos += cateList.get(j).getChildClassList().size();
                }
                // If the categories before the selection hold every row, toPos equals
                // dataList.size(), and the scroll is skipped.
                if (toPos < dataList.size()) {
                    layoutManager.scrollToPositionWithOffset(toPos, 0);
                }
                break;
            case R.id.tvType0:
                // Tapping the already active type does nothing, which avoids a needless reload.
                if (type == 1) return;
                ivStyle.setVisibility(View.VISIBLE);
                type = 1;
                tvType0.setBackgroundResource(R.drawable.shape_ff5d5b_6);
                tvType0.setTextColor(getResources().getColor(R.color.white));
                tvType1.setBackgroundResource(0);
                tvType1.setTextColor(getResources().getColor(R.color.color_666));
                // Reloads with the new type. The visible data is replaced only when the request
                // returns.
                getRestocking_list();
                break;
            case R.id.tvType1:
                if (type == 2) return;
                ivStyle.setVisibility(View.GONE);
                type = 2;
                tvType1.setBackgroundResource(R.drawable.shape_ff5d5b_6);
                tvType1.setTextColor(getResources().getColor(R.color.white));
                tvType0.setBackgroundResource(0);
                tvType0.setTextColor(getResources().getColor(R.color.color_666));
                getRestocking_list();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivSearch:
                goToActivity(RestockingSearchActivity.class);
                break;
            case R.id.tvOpen:
                initPopWindow(tvType0);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times, and greenrobot EventBus throws if the same subscriber
        // registers twice.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering happens only here, so events that arrive while the screen is paused still
        // trigger a reload.
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
    }

    @Subscribe
    public void onEventReceive(EventData event) {
        if (event == null) return;
        switch (event.getMsg()) {
            case "restocking_edit":
                getRestocking_list();
                break;
        }
    }

    private void setAdapter() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns -1 when no rows are laid out, and that case is handled on the next line.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == -1) return;
                // RecyclerView also reports onScrolled with dy 0 after layout, for example after a
                // scrollToPositionWithOffset from a category tap. Skipping it keeps the tapped
                // highlight from being overwritten.
                if (dy == 0) return;
                // Reads the category index stamped onto each child during loading, and uses it to
                // pick the category to highlight.
                int pos = dataList.get(firstVisibleItemPosition).getPos();
                if (pos < cateList.size()) {
                    rvCate.smoothScrollToPosition(pos);
                    // Clears every flag before setting one, so exactly one category stays checked.
                    // The payload lets the adapter update the item without a full rebind.
                    for (int j = 0; j < cateList.size(); j++) {
                        cateList.get(j).setCheck(false);
                        cateAdapter.notifyItemChanged(j, cateList.get(j));
                    }
                    cateList.get(pos).setCheck(true);
                    cateAdapter.notifyItemChanged(pos, cateList.get(pos));
                }
            }
        });
        rvCate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cateAdapter = new RestockingGoodsCateAdapter(this);
        rvCate.setAdapter(cateAdapter);
        // A tap on the already selected category is ignored. Otherwise the tap moves the single
        // check and scrolls the main list to that category's first row.
        cateAdapter.setOnItemClickListener((v, pos) -> {
            if (!cateList.get(pos).isCheck()) {
                position = pos;
                for (int j = 0; j < cateList.size(); j++) {
                    cateList.get(j).setCheck(false);
                    cateAdapter.notifyItemChanged(j, cateList.get(j));
                }
                cateList.get(pos).setCheck(true);
                cateAdapter.notifyItemChanged(pos, cateList.get(pos));
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int toPos = 0;
                for (int j = 0; j < pos; j++) {
                    toPos += cateList.get(j).getChildClassList().size();
                }
                if (toPos < dataList.size()) {
                    layoutManager.scrollToPositionWithOffset(toPos, 0);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RestockingAdapter(this);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> getRestocking_list());
        smartRefreshLayout.setEnableLoadMore(false);
        // groupPos indexes dataList and childPos indexes that group's goods. The goods id goes
        // into the intent as a String.
        mAdapter.setOnItemChildClickListener((v, groupPos, childPos) -> {
            if (type == 1) {
                startActivity(new Intent(RestockingActivity.this, RestockingGoodsActivity.class)
                        .putExtra("title", dataList.get(groupPos).getGoodsList().get(childPos).getGoodsName())
                        .putExtra("purchaseId", purchaseId)
                        .putExtra("goodsId", String.valueOf(dataList.get(groupPos).getGoodsList().get(childPos).getGoodsId())));
            } else {
                startActivity(new Intent(this, RestockingOrderGoodsActivity.class)
                        .putExtra("title", dataList.get(groupPos).getGoodsList().get(childPos).getGoodsName())
                        .putExtra("purchaseId", purchaseId)
                        .putExtra("goodsId", String.valueOf(dataList.get(groupPos).getGoodsList().get(childPos).getGoodsId())));
            }
        });
    }

    //分类弹窗
    private void initPopWindow(View view) {
        // A new popup and adapter are built on every tvOpen tap. The popup shows below tvType0,
        // shifted 50 pixels right.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_cate, null, false);
        PopupWindow popWin = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWin.setFocusable(true);
        // A background drawable, here fully transparent, lets touches outside the focusable popup
        // dismiss it.
        popWin.setBackgroundDrawable(new ColorDrawable(0));
        popWin.showAsDropDown(view, 50, 0);
        RecyclerView rvPop = popView.findViewById(R.id.rvPop);
        TextView tvPopClose = popView.findViewById(R.id.tvPopClose);
        tvPopClose.setOnClickListener(v -> popWin.dismiss());
        catePopAdapter = new RestockingGoodsCateAdapter(this);
        rvPop.setLayoutManager(new GridLayoutManager(this, 5));
        rvPop.setAdapter(catePopAdapter);
        // Shares cateList with the strip, so the grid opens with the current selection already
        // checked.
        catePopAdapter.setDataList(cateList);
        // Updates both adapters so the strip and the grid stay in step. The popup stays open after
        // a pick until tvPopClose or an outside touch closes it.
        catePopAdapter.setOnItemClickListener((v, pos) -> {
            if (!cateList.get(pos).isCheck()) {
                position = pos;
                for (int j = 0; j < cateList.size(); j++) {
                    cateList.get(j).setCheck(false);
                    cateAdapter.notifyItemChanged(j, cateList.get(j));
                    catePopAdapter.notifyItemChanged(j, cateList.get(j));
                }
                cateList.get(pos).setCheck(true);
                cateAdapter.notifyItemChanged(pos, cateList.get(pos));
                catePopAdapter.notifyItemChanged(pos, cateList.get(pos));
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int toPos = 0;
                for (int j = 0; j < pos; j++) {
                    toPos += cateList.get(j).getChildClassList().size();
                }
                if (toPos < dataList.size()) {
                    layoutManager.scrollToPositionWithOffset(toPos, 0);
                }
            }
        });
    }

    //获取补货列表
    private void getRestocking_list() {
        // Both the success and error paths hide this dialog and end the pull-to-refresh animation.
        showDialog();
        // A TreeMap keeps the request parameters in sorted key order.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("purchaseType", type);

        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getRestockingList(), map, new RequestListener<String>() {

            @Override
            public void success(String s) {
                Log.e(tag, "每日补货列表 = " + s);
                hideDialog();
                smartRefreshLayout.finishRefresh();
                RestockingListData provideData = new Gson().fromJson(s, RestockingListData.class);
                // Only status 1 rebuilds the lists. Everything is cleared first, and position goes
                // back to 0 so a later style toggle scrolls to the top category.
                if (provideData.getStatus() == 1) {
                    cateList.clear();
                    position = 0;
                    dataList.clear();
                    mAdapter.clear();
                    cateAdapter.clear();
                    if (provideData.getData() == null) {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                        tvOpen.setVisibility(View.GONE);
                    } else {
                        if (provideData.getData().getClassList() == null) {
                            recyclerView.setVisibility(View.GONE);
                            linEmpty.setVisibility(View.VISIBLE);
                            tvOpen.setVisibility(View.GONE);
                        } else {
                            purchaseId = provideData.getData().getPurchaseId();
                            // The statistics line is hidden when the time is null or empty.
                            if (TextUtils.isEmpty(provideData.getData().getStatisticsTime())) {
                                tvTime.setVisibility(View.GONE);
                            } else {
                                tvTime.setVisibility(View.VISIBLE);
                                tvTime.setText("当前订单统计时间：" + provideData.getData().getStatisticsTime());
                            }
                            cateList.addAll(provideData.getData().getClassList());
                            // The first category starts checked, so one category is always
                            // selected after a load with data.
                            if (cateList.size() > 0) {
                                cateList.get(0).setCheck(true);
                            }
                            // The expand button appears only when there are more than four
                            // categories.
                            if (cateList.size() > 4) {
                                tvOpen.setVisibility(View.VISIBLE);
                            } else {
                                tvOpen.setVisibility(View.GONE);
                            }
                            cateAdapter.setDataList(cateList);
                            // Stamps each child with its category index, then appends it.
                            // Categories A with 2 children and B with 3 give dataList [A0, A1, B0,
                            // B1, B2] with pos values [0, 0, 1, 1, 1].
                            for (int i = 0; i < cateList.size(); ++i) {
                                for (int j = 0; j < cateList.get(i).getChildClassList().size(); ++j) {
                                    cateList.get(i).getChildClassList().get(j).setPos(i);
                                }
                                dataList.addAll(cateList.get(i).getChildClassList());
                            }
                            if (dataList.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                linEmpty.setVisibility(View.GONE);
                                mAdapter.setDataList(dataList);
                                // Type 1 uses the toggled style, while type 2 always uses style 2.
                                if (type == 1) {
                                    mAdapter.setStyle(style);
                                } else {
                                    mAdapter.setStyle(2);
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                linEmpty.setVisibility(View.VISIBLE);
                                tvOpen.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // For any status other than 1, only the row list is cleared. cateList and the
                    // category strip keep their previous contents.
                    dataList.clear();
                    mAdapter.clear();
                    recyclerView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                Log.e(tag, "每日补货列表 error = " + error);
                hideDialog();
                smartRefreshLayout.finishRefresh();
                // On failure the earlier rows, if any, stay on screen, and the empty view shows
                // only when there were none.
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
