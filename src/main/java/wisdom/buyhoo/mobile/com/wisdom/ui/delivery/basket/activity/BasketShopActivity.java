/*
 * Lets the user search shops by keyword in a paged, pull-to-refresh list and returns the tapped
 * shop to the caller. Typing only records the trimmed keyword and toggles the clear icon. A search
 * runs on the keyboard action, the clear icon, pull-to-refresh, load-more, and once from initData.
 * Every search goes through getShop, which posts the token, keyword and inherited page counter;
 * its callbacks replace or append rows and switch between the list and the empty view. Tapping a
 * row sets result code 4 with the shop's unique id and name, then finishes.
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
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.adapter.BasketShopAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.ShopListData;

public class BasketShopActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    //搜索关键字
    private String keyWords;
    /**
     * Rows backing the list: page 1 results replace its contents and later pages are appended.
     * Item clicks index into it by position.
     */
    private List<ShopListData.ShopListBean> dataList = new ArrayList<>();
    private BasketShopAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_shop;
    }

    @Override
    public void initViews() {
        tvTitle.setText("搜索店铺");
        // Any editor action, not only search, restarts from page 1 with the current keyWords.
        // Returning true consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            //刷新
            page = 1;
            getShop();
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
                // The text is trimmed, so a query of only spaces counts as empty and hides the
                // clear icon. keyWords stays null until the first text change.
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
        getShop();
    }

    @OnClick({R.id.ivBack, R.id.ivClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivClear:
                // setText fires afterTextChanged synchronously, so keyWords is already empty when
                // getShop runs below and the list reloads unfiltered from page 1.
                etSearch.setText("");
                page = 1;
                getShop();
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BasketShopAdapter(this);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onError steps it back, so a failed
                // load-more is retried at the same page: if page 2 fails, page returns to 1 and
                // the next pull asks for 2 again.
                page++;
                getShop();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getShop();
            }
        });

        // Reads the shop from dataList by position, so this relies on the adapter showing dataList
        // in the same order.
        mAdapter.setOnItemClickListener((view, position) -> {
            setResult(4, new Intent()
                    .putExtra("unique", dataList.get(position).getShopUnique())
                    .putExtra("name", dataList.get(position).getShopName())
            );
            finish();
        });
    }

    //搜索店铺
    private void getShop() {
        hideSoftInput(this);
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("name", keyWords);
        map.put("pageIndex", page);
        map.put("pageSize", 10);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getBasketShop(), map, ShopListData.class, new RequestListener<ShopListData>() {
            @Override
            public void success(ShopListData shopListData) {
                // Page 1 clears old rows before adding, so a refresh or new keyword replaces
                // results instead of appending. The matching finish call stops whichever indicator
                // started the request.
                if (page == 1) {
                    dataList.clear();
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // A null shop list adds no rows, so a page-1 response without it shows the empty
                // view.
                if (shopListData.getShopList() != null) {
                    dataList.addAll(shopListData.getShopList());
                }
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
                // On a failed first page the old results are dropped from both the list and the
                // adapter. On a failed later page the existing rows stay and page is rolled back.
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
