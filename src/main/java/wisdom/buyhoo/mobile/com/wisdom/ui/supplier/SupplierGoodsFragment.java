/*
 * Shows a supplier's customers in a side list and, for the selected customer, a two-column paged
 * grid of goods filtered by a search keyword. Loading the customer list checks the first entry,
 * stores its customUnique and starts the first goods load. Every goods load goes through
 * getGoodsList, which reads the inherited page counter and the two filter fields. Choosing another
 * customer, clearing or submitting the search, pull-to-refresh and a returned add screen all set
 * page to 1 before calling it, while load-more increments page first. Page 1 replaces dataList and
 * later pages append to it.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseFragment;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GoodsKuActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.SupplierGoodsAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.SupplierGoodsCustomAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.CustomData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsListData;

/**
 * 商品
 */
public class SupplierGoodsFragment extends BaseFragment {

    @BindView(R.id.rvCate)
    RecyclerView rvCate;
    @BindView(R.id.srlCate)
    SmartRefreshLayout srlCate;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    /**
     * Adapter and backing list for the customer side list. getCustomList refills the list in
     * place, and its check flags mark the one selected customer.
     */
    private SupplierGoodsCustomAdapter customAdapter;
    private List<CustomData> customList = new ArrayList<>();

    /**
     * Goods shown in the grid. The list is cleared on a page-1 success and appended to on later
     * pages, so it holds every page loaded since the last reset.
     */
    private SupplierGoodsAdapter mAdapter;
    private List<GoodsData> dataList = new ArrayList<>();

    /**
     * Every goods page request sends both values as filters. keyWords is read from the text when
     * page 1 is requested, so a load-more keeps the keyword of the list it extends.
     */
    private String customUnique;
    private String keyWords;

    public static SupplierGoodsFragment newInstance() {
        SupplierGoodsFragment fragment = new SupplierGoodsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_goods_supplier;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any editor action, not only the search key, restarts the goods list from page 1 with the
        // current text. Returning true consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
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
                // The clear icon shows only while the trimmed text is non-empty, so input made
                // only of spaces keeps it hidden.
                if (TextUtils.isEmpty(s.toString().trim())) {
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
        getCustomList();
    }

    @OnClick({R.id.tvKu, R.id.tvAdd, R.id.ivClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                // setText("") empties the text at once, so it is already empty when getGoodsList
                // reads it for page 1.
                etSearch.setText("");
                page = 1;
                getGoodsList();
                break;
            case R.id.tvAdd:
                // Request code 6 is matched in onActivityResult, which reloads page 1 when this
                // screen returns with an Intent.
                startActivityForResult(new Intent(getActivity(), GoodsKuActivity.class)
                        .putExtra("type", 1)
                        .putExtra("unique", customUnique), 6);
                break;
            case R.id.tvKu:
                goToActivity(GoodsKuActivity.class);
                break;
        }
    }

    private void setAdapter() {
        rvCate.setLayoutManager(new LinearLayoutManager(getActivity()));
        customAdapter = new SupplierGoodsCustomAdapter(getActivity());
        rvCate.setAdapter(customAdapter);
        // Tapping the already checked customer does nothing. Tapping another clears every check
        // flag, checks the tapped one, switches customUnique, empties the search and reloads goods
        // from page 1 before redrawing the side list.
        customAdapter.setOnItemClickListener((v, position) -> {
            if (!customList.get(position).isCheck()) {
                for (int i = 0; i < customList.size(); i++) {
                    customList.get(i).setCheck(false);
                }
                customList.get(position).setCheck(true);
                customUnique = customList.get(position).getCustomerUnique();
                etSearch.setText("");
                page = 1;
                getGoodsList();
                customAdapter.setDataList(customList);
            }
        });
        srlCate.setOnRefreshListener(refreshLayout -> {
            getCustomList();
        });
        // The customer list arrives in one request, so only pull-to-refresh is enabled on it.
        srlCate.setEnableLoadMore(false);


        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new SupplierGoodsAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page. If that request fails, onError steps page back
                // (e.g. 2 becomes 3, then 2 again), so the next attempt asks for the same page.
                page++;
                getGoodsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getGoodsList();
            }
        });
    }


    private void getCustomList() {
        // Fetches all customers with no parameters and resets the selection to the first one,
        // reloading its goods. An empty result leaves customUnique and the goods grid as they
        // were.
        RXHttpUtil.requestByGetAsResponseList(getActivity(),
                ZURL.getSupplierCustomList(),
                new HashMap<>(),
                CustomData.class, new RequestListListener<CustomData>() {
                    @Override
                    public void onResult(List<CustomData> dataList) {
                        srlCate.finishRefresh();
                        customList.clear();
                        customList.addAll(dataList);
                        // Only a non-empty list starts a goods load, because a customer key is
                        // sent as the filter.
                        if (customList.size() > 0) {
                            customList.get(0).setCheck(true);
                            customUnique = customList.get(0).getCustomerUnique();
                            getGoodsList();
                        }
                        customAdapter.setDataList(customList);
                    }

                    @Override
                    public void onError(String msg) {
                        showMessage(msg);
                        srlCate.finishRefresh();
                    }
                });
    }

    /**
     * Hides the keyboard and shows a dialog, which both result paths dismiss, then requests one
     * page for customUnique and keyWords.
     */
    private void getGoodsList() {
        hideSoftInput(getActivity());
        showDialog();
        if (page == 1) {
            keyWords = etSearch.getText().toString().trim();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("customerUnique", customUnique);
        map.put("goodsName", keyWords);
        // pageIndex starts at 1. With pageSize 10, page 3 asks for goods 21 to 30.
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierCustomGoodsList(), map, GoodsListData.class, new RequestListener<GoodsListData>() {
            @Override
            public void success(GoodsListData data) {
                hideDialog();
                // A page-1 result replaces the list and a later page appends to it. For example,
                // 10 rows on page 1 and then 4 on page 2 leave 14 items.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(data.getRows());
                // With no goods at all, the grid is hidden and the empty view is shown instead.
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
                // A failed page 1 keeps the old items on screen. A failed later page undoes the
                // increment made by onLoadMore.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored, so the grid is reloaded only when the add screen
        // returns data.
        if (data == null) {
            return;
        }
        if (requestCode == 6) {
            page = 1;
            getGoodsList();
        }
    }
}
