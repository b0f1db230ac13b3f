/*
 * Shows supplier goods as a category list beside a two-column grid, in a mode taken from the
 * "type" intent extra: browsing (0) with a category-management link, or picking goods for the
 * customer passed as "unique" with a confirm button. initData loads the categories. Their result
 * puts an "all goods" entry first, clears the category filter and requests goods. Search, category
 * taps, pull-to-refresh, load-more and EventBus messages all feed page, cateUnique and keyWords
 * into getGoodsList. getGoodsList replaces dataList on page 1 and appends on later pages. Confirm
 * gathers the checked goods, posts their ids for the customer, and on success finishes with result
 * code 6.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.SupplierGoodsAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.SupplierGoodsCateLeftAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsCateData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;

/**
 * 商品库
 */
public class GoodsKuActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rvCate)
    RecyclerView rvCate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    /**
     * Read once in initViews. A value of 0 selects the browse URL in getGoodsList, and any other
     * value selects the customer URL together with customerUnique.
     */
    private int type;//0商品库 其他:选择供货商品
    private List<GoodsCateData> cateList = new ArrayList<>();
    /**
     * Holds every loaded page in order. The check and item callbacks index it directly by adapter
     * position.
     */
    private List<GoodsData> dataList = new ArrayList<>();
    private List<GoodsData> selectList = new ArrayList<>();//选中的商品
    /**
     * An empty or null value means no category filter. getCateList resets it to empty.
     */
    private String cateUnique;
    /**
     * Updated on every text change but only sent when a load is triggered. It goes into the
     * request as is, so it can be null before any typing.
     */
    private String keyWords;
    private String customUnique;//客户id
    private SupplierGoodsCateLeftAdapter cateAdapter;
    private SupplierGoodsAdapter mAdapter;


    @Override
    public void initViews() {
        type = getIntent().getIntExtra("type", 0);
        customUnique = getIntent().getStringExtra("unique");
        if (type == 0) {
            tvTitle.setText("商品库");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("分类管理");
            tvRight.setTextColor(getResources().getColor(R.color.red));
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvTitle.setText("选择供货商品");
            tvRight.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
        }
        // Any editor action, such as the keyboard's search key, restarts at page 1 with the
        // current keyWords. Returning true consumes the event.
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
                // Only stores the trimmed text and toggles the clear icon. No request is sent
                // while typing.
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
        getCateList();
    }


    @OnClick({R.id.ivBack, R.id.ivAdd, R.id.tvRight, R.id.ivClear, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivAdd:
                goToActivity(GoodsEditActivity.class);
                break;
            case R.id.tvRight:
                goToActivity(SupplierGoodsCateActivity.class);
                break;
            case R.id.ivClear:
                // setText fires afterTextChanged at once, which empties keyWords before
                // getGoodsList reads it.
                etSearch.setText("");
                page = 1;
                getGoodsList();
                break;
            case R.id.tvConfirm:
                // Rebuilt from scratch on each confirm from the check flags in dataList, so only
                // goods on pages already loaded can be chosen.
                selectList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isCheck()) {
                        selectList.add(dataList.get(i));
                    }
                }
                if (selectList.size() < 1) {
                    showMessage("请选择商品");
                } else {
                    List array = new ArrayList<>();
                    try {
                        for (int j = 0; j < selectList.size(); j++) {
                            // Each id is converted to Integer. If any conversion throws, the catch
                            // below skips the post entirely.
                            array.add(Integer.valueOf(selectList.get(j).getId()));
                        }
                        postGoodsSyn(array);
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check makes repeated onResume calls register the activity only once.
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
    public void onEventReceive(EventData eventData) {
        if (null == eventData)
            return;
        // "supplier_goods_cate_list" reloads the categories, whose result also clears the filter
        // and reloads the goods. "supplier_goods_list" reloads page 1 with the current filter.
        switch (eventData.getMsg()) {
            case "supplier_goods_cate_list":
                getCateList();
                break;
            case "supplier_goods_list":
                page = 1;
                getGoodsList();
                break;
            default:
        }
    }

    private void setAdapter() {
        //左侧分类
        rvCate.setLayoutManager(new LinearLayoutManager(this));
        cateAdapter = new SupplierGoodsCateLeftAdapter(this);
        rvCate.setAdapter(cateAdapter);
        // Tapping the category that is already selected does nothing. Otherwise the selection
        // moves, the search box is cleared (which also clears keyWords), and page 1 of that
        // category loads.
        cateAdapter.setOnItemClickListener((view, position) -> {
            if (!cateList.get(position).isCheck()) {
                for (int i = 0; i < cateList.size(); i++) {
                    cateList.get(i).setCheck(false);
                }
                cateList.get(position).setCheck(true);
                cateUnique = cateList.get(position).getGoodsKindUnique();
                etSearch.setText("");
                page = 1;
                getGoodsList();
                cateAdapter.setDataList(cateList);
            }
        });
        //右侧商品
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new SupplierGoodsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setType(type);
        mAdapter.setListener(new SupplierGoodsAdapter.MyListener() {
            @Override
            public void onCheckClick(View view, int position) {
                // Toggles the item's flag in place and refreshes only that position, passing the
                // item as the payload.
                dataList.get(position).setCheck(!dataList.get(position).isCheck());
                mAdapter.notifyItemChanged(position, dataList.get(position));
            }

            @Override
            public void onItemClick(View view, int position) {
                // A type of 1 does not open the editor. Otherwise the item is passed to
                // GoodsEditActivity as a Serializable extra named "data".
                if (type == 1) {
                    return;
                }
                startActivity(new Intent(TAG,
                        GoodsEditActivity.class).putExtra("data", (Serializable) dataList.get(position)));
            }
        });
        // 刷新监听。
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request. onError steps it back if the load fails.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_ku;
    }

    /**
     * 商品分类
     */
    private void getCateList() {
        Map<String, Object> map = new HashMap<>();
        // Categories are requested with an empty parameter map.
        RXHttpUtil.requestByGetAsResponseList(this, ZURL.getSupplierGoodsCateList(), map, GoodsCateData.class, new RequestListListener<GoodsCateData>() {
            @Override
            public void onResult(List<GoodsCateData> list) {
                cateList.clear();
                cateList.addAll(list);
                // The entry with id -1 goes in at index 0 already checked. cateUnique is emptied,
                // so the goods request carries no goodsKindUnique.
                cateList.add(0, new GoodsCateData(-1, "全部商品", true));
                cateUnique = "";
                // Uses whatever value page holds at this point; it is not reset here.
                getGoodsList();
                cateAdapter.setDataList(cateList);
            }
        });
    }

    /**
     * 商品列表
     */
    private void getGoodsList() {
        // Each call hides the keyboard and shows the loading dialog. Both result paths below hide
        // the dialog again.
        hideSoftInput(this);
        showDialog();
        String url;
        Map<String, Object> map = new HashMap<>();
        // Type 0 uses the supplier goods list URL. Any other type uses the custom unbind page URL
        // and adds customerUnique.
        if (type==0){
            url=ZURL.getSupplierGoodsList();
        }else{
            url=ZURL.getSupplierCustomUnBindPageList();
            map.put("customerUnique",customUnique);
        }
        if (!TextUtils.isEmpty(cateUnique)) {
            map.put("goodsKindUnique", cateUnique);
        }
        map.put("goodsName", keyWords);
        // Pages start at 1 and hold 10 rows, so page 3 asks for the third block of 10.
        map.put("pageIndex", page);
        map.put("pageSize", 10);
        RXHttpUtil.requestByGetAsResponse(this, url, map, GoodsListData.class, new RequestListener<GoodsListData>() {
            @Override
            public void success(GoodsListData data) {
                hideDialog();
                // Page 1 replaces the list and ends a refresh. Later pages append and end a
                // load-more. Check flags on replaced items are lost.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(data.getRows());
                // The adapter gets the list only when it is non-empty. When it is empty, the grid
                // is hidden and the empty view is shown.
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
                // After a failed later page, page is decremented so the next load-more asks for
                // the same page again. Rows already loaded stay visible.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    page--;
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

    /**
     * 同步商品
     */
    private void postGoodsSyn(List array) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The body carries the customer and the list of Integer ids built in onViewClicked.
        map.put("customerUnique",customUnique);
        map.put("ids",array);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierBindGoodsToCustom(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                showMessage(s);
                // After showing the server message, finishes with result code 6 and an empty
                // intent. On error the screen stays open, so the confirm can be tried again.
                setResult(6,new Intent());
                finish();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }
}
