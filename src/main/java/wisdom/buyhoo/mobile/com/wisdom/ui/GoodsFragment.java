/*
 * Shows a goods screen with a category column on the left, a product list and three sort tabs
 * (price, monthly sales, stock). After the view is built, initData loads the categories, marks the
 * first one checked and requests that category's goods. Tapping a category or a sort tab changes
 * the shared fields goodKindOne, sort and sortOrder, then calls getGoodsList again, which sends
 * those fields as form parameters. The category list lives in cateList, which both the network
 * callback and the adapter's click listener read and change.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.BaseFragment;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.goods.GoodsCateLeftAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsCateData;

public class GoodsFragment extends BaseFragment {

    /**
     * Attaches an empty argument Bundle, so the fragment takes no launch parameters.
     */
    public static GoodsFragment newInstance() {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The left-hand category list, filled by cateAdapter.
     */
    @BindView(R.id.rvCate)
    RecyclerView rvCate;
    @BindView(R.id.tvCate)
    TextView tvCate;


    /**
     * Each sort tab is a text and arrow pair; the selected tab is drawn in color_333 with a
     * direction arrow, and the others in color_999 with the down_triangle_d icon.
     */
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.ivSale)
    ImageView ivSale;
    @BindView(R.id.tvStock)
    TextView tvStock;
    @BindView(R.id.ivStock)
    ImageView ivStock;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;


    @Override
    protected int getLayoutId() {
        return R.layout.fm_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setAdapter();
    }

    @Override
    public void initData() {
        getGoodsCate();
    }


    /**
     * Eight clickable views are routed here by the binding; only the three sort tabs change state
     * and reload the list.
     */
    @OnClick({R.id.ivScan, R.id.tvSearch, R.id.tvAdd, R.id.tvCate, R.id.linPrice, R.id.linSale, R.id.linStock,R.id.tvMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivScan:

                break;
            case R.id.tvSearch:
                break;
            case R.id.tvAdd:
                break;
            case R.id.tvCate:
                break;
            case R.id.linPrice:
                // Example: on the first tap isDesc is true, so the arrow points down, sortOrder
                // becomes "DESC" and isDesc turns false; a second tap then gives "ASC".
                tvPrice.setTextColor(getResources().getColor(R.color.color_333));
                sort = "wholesale_price";
                if (isDesc) {
                    ivPrice.setImageResource(R.drawable.icon_down_triangle_s);
                    sortOrder = "DESC";
                    isDesc = false;
                } else {
                    ivPrice.setImageResource(R.drawable.icon_up_triangle_s);
                    sortOrder = "ASC";
                    isDesc = true;
                }
                // The other two tabs are reset before the request, so only the tapped tab looks
                // active.
                setGoodSaleVTab();
                setGoodStockTab();
                getGoodsList();
                break;
            case R.id.linSale:
                // Same toggle as the price tab, keyed on the monthly sales count.
                tvSale.setTextColor(getResources().getColor(R.color.color_333));
                sort = "moon_sale_count";
                if (isDesc) {
                    ivSale.setImageResource(R.drawable.icon_down_triangle_s);
                    sortOrder = "DESC";
                    isDesc = false;
                } else {
                    ivSale.setImageResource(R.drawable.icon_up_triangle_s);
                    sortOrder = "ASC";
                    isDesc = true;
                }
                setGoodPriceTab();
                setGoodStockTab();
                getGoodsList();
                break;
            case R.id.linStock:
                // Same toggle again, keyed on the stock count.
                tvStock.setTextColor(getResources().getColor(R.color.color_333));
                sort = "goods_count";
                if (isDesc) {
                    ivStock.setImageResource(R.drawable.icon_down_triangle_s);
                    sortOrder = "DESC";
                    isDesc = false;
                } else {
                    ivStock.setImageResource(R.drawable.icon_up_triangle_s);
                    sortOrder = "ASC";
                    isDesc = true;
                }
                setGoodPriceTab();
                setGoodSaleVTab();
                getGoodsList();
                break;
            case R.id.tvMore:
                break;
        }
    }

    /**
     * Returns the price tab to its inactive color and neutral arrow; the sale and stock helpers
     * below do the same for their tabs.
     */
    private void setGoodPriceTab() {
        tvPrice.setTextColor(getResources().getColor(R.color.color_999));
        ivPrice.setImageResource(R.drawable.icon_down_triangle_d);
    }

    private void setGoodSaleVTab() {
        tvSale.setTextColor(getResources().getColor(R.color.color_999));
        ivSale.setImageResource(R.drawable.icon_down_triangle_d);
    }

    private void setGoodStockTab() {
        tvStock.setTextColor(getResources().getColor(R.color.color_999));
        ivStock.setImageResource(R.drawable.icon_down_triangle_d);
    }


    private GoodsCateLeftAdapter cateAdapter;

    /**
     * Must run before getGoodsCate's callback, because that callback pushes data into cateAdapter.
     */
    private void setAdapter() {
        rvCate.setLayoutManager(new LinearLayoutManager(getActivity()));
        cateAdapter = new GoodsCateLeftAdapter(getActivity());
        rvCate.setAdapter(cateAdapter);
        // The listener's index i is used directly to index cateList, which assumes the adapter
        // shows exactly that list in the same order.
        cateAdapter.setOnItemClickListener((view, i) -> {
            // Tapping the category that is already checked does nothing, which avoids a duplicate
            // request.
            if (!cateList.get(i).isCheck()) {
                // All categories are unchecked first, so at most one stays checked.
                for (int j = 0; j < cateList.size(); j++) {
                    cateList.get(j).setCheck(false);
                }
                goodKindOne = cateList.get(i).getGoodsclass_id();
                cateList.get(i).setCheck(true);
                cateAdapter.setDataList(cateList);
                getGoodsList();
            }
        });
    }

    /**
     * One flag is shared by all three sort tabs, so the direction alternates across taps on any of
     * them, not separately for each tab.
     */
    private boolean isDesc = true;
    private String sortOrder = "Desc";
    private String sort;
    /**
     * -1 means "no filter"; getGoodsList leaves the matching parameter out while the value stays
     * -1.
     */
    private int goodKindOne = -1;
    private int goodKindTwo = -1;
    private List<GoodsCateData> cateList = new ArrayList<>();

    /**
     * Only the token is sent; the result replaces cateList completely.
     */
    private void getGoodsCate() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getGoodsCate(), map, GoodsCateData.class, new RequestListListener<GoodsCateData>() {
            @Override
            public void onResult(List<GoodsCateData> datas) {
                cateList.clear();
                cateList.addAll(datas);
                // With an empty result no category is checked, goodKindOne keeps its old value and
                // no goods request is made.
                if (cateList.size() > 0) {
                    cateList.get(0).setCheck(true);
                    goodKindOne = cateList.get(0).getGoodsclass_id();
                    getGoodsList();
                }
                // The adapter is refreshed even when the list is empty, so stale categories are
                // cleared.
                cateAdapter.setDataList(cateList);
            }
        });
    }

    private void getGoodsList() {
        // A TreeMap keeps the form parameters in key order.
        SortedMap<String, Object> map = new TreeMap<>();
        // Every request asks for 10 items per page and always sends sortOrder, even before any
        // sort tab has been tapped.
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("sortOrder", sortOrder);

        map.put("pageIndex", page);
        map.put("pageSize", 10);
        if (goodKindOne != -1) {
            map.put("goodsclass_parentid", goodKindOne);
        }
        if (goodKindTwo != -1) {
            map.put("goodsclass_id", goodKindTwo);
        }
        // no sort column is chosen until a sort tab has been tapped
        if (sort != null && !sort.isEmpty()) {
            map.put("sort", sort);
        }
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getGoodsList(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {

            }
        });
    }
}
