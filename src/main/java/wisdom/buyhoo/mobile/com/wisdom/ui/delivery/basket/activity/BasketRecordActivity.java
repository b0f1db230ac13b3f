/*
 * Shows a paged list of basket recycling records, optionally filtered by a start and end date, and
 * opens a detail screen for a tapped row. Every fetch goes through getBasketRecord, which reads
 * the shared page counter and the two date fields. The date dialog and pull-to-refresh reset page
 * to 1, and the initial load runs at the starting page, while load-more raises it. The response
 * callbacks use page to decide whether to replace or append rows in dataList and which refresh
 * animation to stop, and they step page back when a later page fails. The search icon hands off to
 * a separate search screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.adapter.BasketRecordAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.BasketRecordData;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.DateStartEndDialog;

/**
 * 筐回收记录
 */
public class BasketRecordActivity extends BaseActivity2 {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private BasketRecordAdapter mAdapter;
    /**
     * Accumulates rows across pages. It is cleared only when page 1 succeeds or fails, and it is
     * also where item clicks look up the tapped row.
     */
    private List<BasketRecordData.BucketListBean> dataList = new ArrayList<>();
    /**
     * Both dates stay null until the date dialog returns, so the first load sends no date filter.
     */
    private String startTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_record;
    }

    @Override
    public void initViews() {
        tvTitle.setText("回收记录");

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_search001);

        setAdapter();
    }

    @Override
    public void initData() {
        getBasketRecord();
    }

    @OnClick({R.id.ivBack, R.id.tvTime, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvTime:
                // The callback delivers the start and end dates. page is reset to 1 so the result
                // replaces the current list instead of being appended after it.
                DateStartEndDialog.showDialog(this, "", "", "",
                        (str1, str2) -> {
                            startTime = str1;
                            endTime = str2;

                            // Shows the chosen range as the start date, a hyphen, then the end
                            // date.
                            tvTime.setText(startTime + "-" + endTime);

                            page = 1;
                            getBasketRecord();
                        });
                break;
            case R.id.ivRight:
                //搜索
                goToActivity(BasketRecordSearchActivity.class);
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BasketRecordAdapter(this);
        recyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raises page before fetching. If that request fails, onError decrements it, so
                // the same page is requested again next time.
                page++;
                getBasketRecord();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getBasketRecord();
            }
        });

        // Resolves the tapped position against dataList, the list last passed to setDataList. Its
        // recoveryId is passed as the "id" extra, which the detail screen reads.
        mAdapter.setOnItemClickListener((view, position) -> {
            startActivity(new Intent(BasketRecordActivity.this, BasketRecordInfoActivity.class)
                    .putExtra("id", dataList.get(position).getRecoveryId())
            );
        });
    }

    private void getBasketRecord() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        // Dates are added only when non-empty, so an unset range leaves both keys out of the form.
        if (!TextUtils.isEmpty(startTime)) {
            map.put("dateStart", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("dateEnd", endTime);
        }
        map.put("pageIndex", page);
        // Requests a fixed 10 rows per page, with pageIndex advancing one page at a time.
        map.put("pageSize", 10);

        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getBasketRecordList(), map, BasketRecordData.class,
                new RequestListener<BasketRecordData>() {
                    @Override
                    public void success(BasketRecordData data) {
                        // Page 1 means a fresh load: old rows are dropped before the new ones are
                        // added, and the refresh header is closed. Any later page closes the
                        // load-more footer instead.
                        if (page == 1) {
                            dataList.clear();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (data.getBucketList() != null) {
                            dataList.addAll(data.getBucketList());
                        }
                        // When the combined list is empty, the empty placeholder replaces the list
                        // view. The adapter is refreshed only when there is something to show.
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
                        super.onError(msg);
                        showMessage(msg);

                        // Example: if loading page 3 fails, page drops back to 2 and the rows from
                        // pages 1 and 2 stay on screen. A failure on page 1 empties both the list
                        // and the adapter, so the placeholder shows.
                        if (page == 1) {
                            dataList.clear();
                            mAdapter.clear();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            page--;
                            smartRefreshLayout.finishLoadMore();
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
}
