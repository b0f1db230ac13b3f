/*
 * Searches basket recycling records by keyword and shows the paged results, with each row opening
 * the same detail screen as the main record list. The keyword field is copied into keyWords on
 * every edit. A request fires only on the keyboard action, the clear icon, pull-to-refresh,
 * load-more or the initial load. getBasketRecord sends keyWords with the shared page counter. Its
 * callbacks replace rows on page 1, append them on later pages, and step page back when a later
 * page fails.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity;

import android.content.Intent;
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
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.adapter.BasketRecordAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.BasketRecordData;

/**
 * 筐回收记录 - 搜索
 */
public class BasketRecordSearchActivity extends BaseActivity2 {
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;

    private BasketRecordAdapter mAdapter;
    private List<BasketRecordData.BucketListBean> dataList = new ArrayList<>();
    /**
     * keyWords is null until the field is first edited, so the initial load puts a null keyword
     * into the form map rather than leaving the key out.
     */
    private String keyWords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_record_search;
    }

    @Override
    public void initViews() {
        tvTitle.setText("搜索");

        // Any editor action, not only search, restarts the search at page 1; returning true
        // consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            page = 1;
            getBasketRecord();
            return true;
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
                // The text is trimmed, so a field holding only spaces counts as empty and hides
                // the clear icon.
                keyWords = s.toString().trim();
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
        getBasketRecord();
    }

    @OnClick({R.id.ivBack, R.id.ivClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivClear:
                // setText fires afterTextChanged synchronously, so keyWords is already empty and
                // the clear icon hidden before the reload below runs.
                etSearch.setText("");
                page = 1;
                getBasketRecord();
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
                // Paging matches the date-filtered list: a failed load-more decrements page again
                // in onError.
                page++;
                getBasketRecord();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getBasketRecord();
            }
        });

        // Looks up the tapped position in dataList, the list last given to the adapter, and
        // forwards its recoveryId as the "id" extra.
        mAdapter.setOnItemClickListener((view, position) -> {
            startActivity(new Intent(BasketRecordSearchActivity.this, BasketRecordInfoActivity.class)
                    .putExtra("id", dataList.get(position).getRecoveryId())
            );
        });
    }

    private void getBasketRecord() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        // Unlike the dates on the list screen, the keyword key is always present, even when empty.
        map.put("keyword", keyWords);
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getBasketRecordList(), map, BasketRecordData.class,
                new RequestListener<BasketRecordData>() {
                    @Override
                    public void success(BasketRecordData data) {
                        // A first-page response replaces the previous search results; later pages
                        // are appended to them.
                        if (page == 1) {
                            dataList.clear();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (data.getBucketList() != null) {
                            dataList.addAll(data.getBucketList());
                        }
                        // An empty result, such as a keyword with no matches, shows the
                        // placeholder instead of the list.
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

                        // Example: if page 2 fails, page returns to 1 and the page-1 results stay
                        // visible. A page-1 failure clears both the list and the adapter.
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
