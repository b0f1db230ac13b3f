/*
 * Shows a two-column, paged, searchable grid of goods that the server returns for one customer
 * unique code, and turns a tapped item into a pick for a purchase-sale bill. Intent extras supply
 * the mode, the customer name and unique code, and the goods already on the bill. Search, clear,
 * pull-to-refresh and load-more each reset or advance the shared page counter and then call
 * getGoodsList, which replaces or appends rows. In mode 1 a tap opens the offer screen and closes
 * this one; otherwise the offer screen is opened for a result, and its values are passed back to
 * this activity's caller under result code 6.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.SupplierGoodsAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsListData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GouXInfoData;

/**
 * 购销商商品列表界面
 */

public class GouXGoodsActivity extends BaseActivity2 {

    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.tvCustomName)
    TextView tvCustomName;

    /**
     * Customer key sent as customerUnique on every list request and passed on to the offer screen.
     */
    private String customUnique;
    private String customName;
    /**
     * Mode from the "type" extra, default 0; only 1 takes the open-and-finish path on an item tap,
     * and every other value goes through the duplicate check and the result flow.
     */
    private int type;
    /**
     * Trimmed search text, kept current by the text watcher; it is null until the user first edits
     * the field, and it is sent as goodsName.
     */
    private String keyWords;
    /**
     * Rows gathered across pages; the adapter gets this same list, and item taps index into it by
     * position.
     */
    private List<GoodsData> dataList = new ArrayList<>();
    private SupplierGoodsAdapter mAdapter;

    /**
     * Lines already on the bill, passed in as a serializable extra; it may be null, which isAdded
     * treats as nothing added yet.
     */
    private List<GouXInfoData.BillDetailListBean> goodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goux_goods;
    }

    @Override
    public void initViews() {
        tvTitle.setText("商品");
        type = getIntent().getIntExtra("type", 0);
        customName = getIntent().getStringExtra("name");
        customUnique = getIntent().getStringExtra("unique");
        // The caller must put a serializable List of BillDetailListBean under goodsData, because
        // the element type is not checked here.
        goodsList= (List<GouXInfoData.BillDetailListBean>) getIntent().getSerializableExtra("goodsData");

        tvCustomName.setText(customName);

        // The keyboard action starts a new search from page 1 with keyWords, which the watcher
        // below has already updated on each edit; returning true consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            //点击搜索
            page = 1;
            getGoodsList();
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
                // This only shows or hides the clear icon; typing by itself never sends a request.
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
        getGoodsList();
    }

    @OnClick({R.id.ivBack, R.id.ivClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivClear:
                // Clearing the text fires afterTextChanged first, so keyWords is already empty
                // when the reload below runs.
                etSearch.setText("");
                //清除点击搜索
                page = 1;
                getGoodsList();
                break;
        }
    }

    private void setAdapter() {
        // Two columns; the position from the adapter callbacks maps straight to an index in
        // dataList.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new SupplierGoodsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new SupplierGoodsAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Mode 1 opens the offer screen with type 2 and the tapped goods, then finishes
                // without waiting for a result.
                if (type == 1) {
                    startActivity(new Intent(TAG, GoodsOfferActivity.class).putExtra("type", 2).putExtra("data", (Serializable) dataList.get(position)).putExtra("unique", customUnique));
                    finish();
                } else {
                    // Duplicates are matched by barcode against goodsList, and an item with an
                    // empty barcode is never blocked.
                    if (isAdded(dataList.get(position).getGoodsBarcode())) {
                        showMessage("该商品已经在购销单中，请勿重复添加");
                    } else {
                        // Request code 6 links this launch to the handling in onActivityResult.
                        startActivityForResult(new Intent(TAG, GoodsOfferActivity.class).putExtra("data", (Serializable) dataList.get(position)).putExtra("unique", customUnique), 6);
                    }
                }
            }

            @Override
            public void onCheckClick(View view, int position) {

            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page; onError lowers it again if this load fails, so a retry
                // asks for the same page.
                page++;
                getGoodsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getGoodsList();
            }
        });
    }

    /**
     * Scans in order and returns true at the first bill line whose barcode equals bar; for
     * example, bar "A1" against lines "B2", "A1" stops at index 1 and returns true.
     */
    private boolean isAdded(String bar) {
        if (TextUtils.isEmpty(bar)) {
            return false;
        }
        boolean isAdded = false;
        if (goodsList == null) {
            isAdded = false;
        } else {
            for (int i=0;i<goodsList.size();i++){
                if (goodsList.get(i).getGoodsBarcode().equals(bar)) {
                    isAdded = true;
                    break;
                }
            }
        }
        return isAdded;
    }

    //请求商品列表
    private void getGoodsList() {
        hideSoftInput(this);
        showDialog();
        // The page size is fixed at 10, so page 3 asks for rows 21 to 30.
        Map<String, Object> maps = new HashMap<>();
        maps.put("customerUnique", customUnique);
        maps.put("goodsName", keyWords);
        maps.put("pageIndex", page);
        maps.put("pageSize", 10);

        RXHttpUtil.requestByGetAsResponse(this, ZURL.getSupplierCustomGoodsList(), maps, GoodsListData.class, new RequestListener<GoodsListData>() {
            @Override
            public void success(GoodsListData data) {
                hideDialog();
                // Page 1 means a fresh search or refresh, so the old rows are dropped; for
                // example, a 10-row page 1 followed by a 4-row page 2 leaves 14 rows shown.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(data.getRows());
                // The empty placeholder replaces the grid only when no rows have been gathered at
                // all.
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
                // On failure the rows already loaded are kept. The matching spinner is stopped, a
                // failed load more gives back its page, and the empty view is re-evaluated.
                if (page == 1) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result Intent is passed on; resultCode is not checked, so any return
        // from the offer screen that carries data also closes this screen.
        if (data != null) {
            switch (requestCode) {
                case 6:
                    // Copies each offer field into a new Intent, using 0 or null where the offer
                    // screen left one out, and hands it to the caller with result code 6.
                    setResult(6, new Intent()
                            .putExtra("goodsId", data.getIntExtra("goodsId", 0))
                            .putExtra("count", data.getDoubleExtra("count", 0))
                            .putExtra("inPrice", data.getDoubleExtra("inPrice", 0))
                            .putExtra("total", data.getDoubleExtra("total", 0))
                            .putExtra("salePrice", data.getDoubleExtra("salePrice", 0))
                            .putExtra("date", data.getStringExtra("date"))
                            .putExtra("isSyn", data.getIntExtra("isSyn", 0)));
                    finish();
                    break;
            }
        }
    }
}
