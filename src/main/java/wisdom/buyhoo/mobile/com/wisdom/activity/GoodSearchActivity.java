/*
 * A goods search screen: it either runs the keyword passed in the launching intent or shows
 * earlier searches saved in SharedPreferences. Results come from paged form-post requests and fill
 * a pull-to-refresh list, and each row can be deleted after a confirm dialog or toggled on or off
 * the shelf. The refresh listener, search() and the callback in gainGoodInfo share keyWords,
 * pageIndex and uptype. uptype "loading" makes the next result append, and any other value makes
 * it replace the list. History is stored as one colon-joined string under the "goodHistory" key in
 * the "history" preferences.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yxl.commonlibrary.base.BaseData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.GoodSearchAdapter;
import wisdom.buyhoo.mobile.com.wisdom.base.HttpActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;
import wisdom.buyhoo.mobile.com.wisdom.utils.WeiboDialogUtils;

/**
 *  商品的搜索界面
 */
public class GoodSearchActivity extends HttpActivity implements View.OnClickListener {

    private LinearLayout baseWhiteTitleTop;
    private TextView baseNothingTv;
    /**
     * 标题,历史:清除
     */
    private TextView tvGoodSearchHistory, tvGoodSearchClear;
    /**
     * 加载历史商品搜索
     */
    private GridView gvGoodSearcHistory;
    /**
     * 加载商品布局
     */
    private RelativeLayout relGoodSearchGood;
    /**
     * 存放历史商品搜索的关键词
     */
    private ArrayList<String> goodHistorys = new ArrayList<>();
    /**
     * This is the sorted, duplicate-free copy of the history. saveHistroy compares its size with
     * goodHistorys to tell whether a keyword is new.
     */
    private TreeSet<String> goodHistorySet = new TreeSet<>();
    private SharedPreferences goodSPreferences;
    private ArrayAdapter<String> mArrAdapter;
    private ArrayList<GoodListBean.RowsBean> goods = new ArrayList<>();

    private Dialog mWeiboDialog;//加载dialog

    private GoodSearchAdapter goodAdapter;
    private PullToRefreshListView pullTORefreshGoodSearch;

    private SharedPreferences.Editor mEditor;
    private EditText etGoodSearch;
    private ImageView ivGoodSearchBack;
    private Button btnGoodSearch;
    /**
     * Pages are numbered from 1. A pull-up moves pageIndex forward before the request, and the
     * callback moves it back if that page comes back empty or fails.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private String sortOrder = "Desc";//降序/升序
    private String keyWords = "";//关键词
    private String CONSTANT_GOODS_HISTORY = "goodHistory";//历史搜索记录
    /**
     * Holds "refresh", "loading" or "". The callback in gainGoodInfo reads it to choose between
     * replacing and appending, then resets it to "".
     */
    private String uptype = "";
    private String token, companyCode;
    private SharedPreferences sharedPreferences;
    private RelativeLayout baseNothingRel;
    /**
     * Stays null until the history is read, which saveHistroy uses to tell that the screen opened
     * straight into a search.
     */
    private String historyData;
    /**
     * This is the intent extra key under which toGoodSearchActivity passes the starting keyword.
     */
    public static String CONATANT_GOOD_SEARCH = "goodSearchKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        baseWhiteTitleTop = findViewById(R.id.baseWhiteTitleTop);
        baseNothingTv = findViewById(R.id.baseNothingTv);
        tvGoodSearchHistory = findViewById(R.id.tvGoodSearchHistory);
        tvGoodSearchClear = findViewById(R.id.tvGoodSearchClear);
        gvGoodSearcHistory = findViewById(R.id.gvGoodSearcHistory);
        relGoodSearchGood = findViewById(R.id.relGoodSearchGood);
        pullTORefreshGoodSearch = findViewById(R.id.pullTORefreshGoodSearch);
        etGoodSearch = findViewById(R.id.etGoodSearch);
        ivGoodSearchBack = findViewById(R.id.ivGoodSearchBack);
        btnGoodSearch = findViewById(R.id.btnGoodSearch);
        baseNothingRel = findViewById(R.id.baseNothingRel);

        sharedPreferences = getSharedPreferences("shop", MODE_PRIVATE);
        // token and companyCode must be read before initView, because initView may already call
        // gainGoodInfo.
        token = sharedPreferences.getString("token", "");
        companyCode = sharedPreferences.getString("company_code", "");

        initView();
        initData();
        initListener();
    }


    private void initView() {
        Tools.setToolBar(this, baseWhiteTitleTop, getWindowManager());//适配状态栏
        baseNothingTv.setText(getString(R.string.good_empty_text));

        //获取传过来的数据,如果有不为""就展示商品展示,如果没有,就看本地是否有记录
        Intent intent = getIntent();
        String keyword = intent.getStringExtra(CONATANT_GOOD_SEARCH);

        goodSPreferences = getSharedPreferences("history", MODE_PRIVATE);
        mEditor = goodSPreferences.edit();

        // A missing extra gives null, which also passes this check. keyWords then stays "" and
        // gainGoodInfo shows the empty-search toast. Only an extra that is exactly "" leads to the
        // history branch.
        if (!"".equals(keyword)) {
            if (keyword != null) {
                keyWords = keyword;
            }
            gainGoodInfo();//获取数据源
            showGoodList();
        } else {
            //获取历史搜索记录
            historyData = goodSPreferences.getString(CONSTANT_GOODS_HISTORY, "");
            if (historyData.isEmpty()) {//无历史记录->显示商品数据
                showGoodList();
            } else {
                tvGoodSearchHistory.setVisibility(View.VISIBLE);
                tvGoodSearchClear.setVisibility(View.VISIBLE);
                gvGoodSearcHistory.setVisibility(View.VISIBLE);
                relGoodSearchGood.setVisibility(View.GONE);
                initSearchHistory(historyData);
            }
        }


        //refresh
        pullTORefreshGoodSearch.setMode(PullToRefreshBase.Mode.BOTH);
        pullTORefreshGoodSearch.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        pullTORefreshGoodSearch.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        pullTORefreshGoodSearch.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        pullTORefreshGoodSearch.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullTORefreshGoodSearch.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        pullTORefreshGoodSearch.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");
    }

    /**
     * 显示商品列表
     */
    private void showGoodList() {
        tvGoodSearchHistory.setVisibility(View.GONE);
        tvGoodSearchClear.setVisibility(View.GONE);
        gvGoodSearcHistory.setVisibility(View.GONE);
        relGoodSearchGood.setVisibility(View.VISIBLE);
    }

    private void initSearchHistory(String historyData) {
        // Entries are stored as one colon-joined string, so "milk:tea:" reads back as [milk, tea],
        // since split drops the trailing empty piece.
        String[] histroyStr = historyData.split(":");
        goodHistorys.clear();
        goodHistorySet.clear();
        for (int i = 0; i < histroyStr.length; i++) {
            goodHistorys.add(histroyStr[i]);
            goodHistorySet.add(histroyStr[i]);
        }

        // The adapter wraps goodHistorys itself, so clearing that list and notifying the adapter
        // empties the grid.
        mArrAdapter = new ArrayAdapter<>(this, R.layout.item_search_history, goodHistorys);

        gvGoodSearcHistory.setAdapter(mArrAdapter);
        // Tapping an entry copies it into the search box, moves the cursor to the end and
        // searches, without saving it to history again.
        gvGoodSearcHistory.setOnItemClickListener((parent, view, position, id) -> {
            String goodKey = goodHistorys.get(position);
            etGoodSearch.setText(Editable.Factory.getInstance().newEditable(goodKey));
            etGoodSearch.setSelection(Editable.Factory.getInstance()
                    .newEditable(goodKey).length());
            keyWords = etGoodSearch.getText().toString();
            search();
        });
    }

    private void initData() {
        //商品适配器
        goodAdapter = new GoodSearchAdapter(goods);
        //点击删除商品
        goodAdapter.setOnGoodDeleteClickListener(position -> {
            String goodId = goods.get(position).getGoods_id();
            if (!goodId.isEmpty()) {
                initCancleDialog(goodId);
            }
        });
        //点击上架下架
        goodAdapter.setOnGoodShelfClickListener(position -> {
            GoodListBean.RowsBean rowsBean = goods.get(position);
            // Toggles the shelf state: "Y" becomes "N", and any other value, null included,
            // becomes "Y".
            updateGoodShelf(rowsBean.getGoods_id(),
                    "Y".equals(rowsBean.getGoods_ground()) ? "N" : "Y");
        });
        pullTORefreshGoodSearch.setAdapter(goodAdapter);
    }

    private void initListener() {
        ivGoodSearchBack.setOnClickListener(this);
        btnGoodSearch.setOnClickListener(this);
        tvGoodSearchClear.setOnClickListener(this);
        //刷新监听
        pullTORefreshGoodSearch.setOnRefreshListener(refreshView -> {
            // If the header is showing, the list reloads from page 1. If the footer is showing,
            // the next page is requested.
            if (pullTORefreshGoodSearch.isHeaderShown()) {
                uptype = "refresh";
                pageIndex = 1;
                gainGoodInfo();
            } else if (pullTORefreshGoodSearch.isFooterShown()) {
                uptype = "loading";
                pageIndex += 1;
                gainGoodInfo();
            }
        });
    }

    /**
     * 搜索
     */
    private void search() {
        // Returns to the results view and to page 1. uptype is left as it is, normally "", so the
        // results replace the list.
        showGoodList();
        pageIndex = 1;
        gainGoodInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivGoodSearchBack:
                finish();
                break;
            case R.id.btnGoodSearch://搜索
                // The text is trimmed, so blank input is rejected before anything is saved or
                // requested.
                String goodKey = etGoodSearch.getText().toString().trim();
                if (goodKey.isEmpty()) {
                    ToastUtil.show(GoodSearchActivity.this, "搜索内容不能为空");
                    return;
                }
                saveHistroy(goodKey);
                keyWords = goodKey;
                search();
                break;
            case R.id.tvGoodSearchClear://清空历史搜索数据
                clearSearchHis();
                break;
        }
    }

    /**
     * 保存商品搜索记录到本地
     *
     * @param goodKey
     */
    private void saveHistroy(String goodKey) {
        // When the screen opened straight into a search, the history was never read. It is loaded
        // here so the set holds the old entries before the new one is added.
        if (historyData == null) {
            historyData = goodSPreferences.getString(CONSTANT_GOODS_HISTORY, "");
            if (!historyData.isEmpty()) {
                initSearchHistory(historyData);
            }
        }
        // 把当前的搜索关键字保存到集合中
        goodHistorySet.add(goodKey);
        // The sizes differ only when the add changed the set. For example, with set {a, b} and
        // list [a, b], adding "c" gives 3 against 2 and the string is rewritten, while adding "a"
        // keeps 2 against 2 and nothing is written. goodHistorys itself is not updated here.
        if (goodHistorySet.size() != goodHistorys.size()) {
            StringBuilder builder = new StringBuilder();
            Iterator<String> iterator = goodHistorySet.iterator();
            String s = "";
            while (iterator.hasNext()) {
                s = iterator.next();
                builder.append(s);
                builder.append(":");
            }
            if (!TextUtils.isEmpty(builder)) {
                builder.substring(0, builder.toString().length() - 1);
            }
            String edString = builder.toString();
            // commit writes synchronously, so the new history is on disk before the search request
            // starts.
            mEditor.putString(CONSTANT_GOODS_HISTORY, edString).commit();
        }
    }

    //清除搜索记录
    private void clearSearchHis() {
        //清除内容
        mEditor.clear();
        mEditor.putString(CONSTANT_GOODS_HISTORY, "");
        mEditor.commit();
        historyData = "";
        goodHistorys.clear();
        goodHistorySet.clear();
        // The clear link is made visible only together with the history grid, right before
        // initSearchHistory creates mArrAdapter.
        mArrAdapter.notifyDataSetInvalidated();

        showGoodList();
        ToastUtil.show(GoodSearchActivity.this, "搜索历史记录清除成功！");
    }

    /**
     * 初始化弹出框View
     */
    private void initCancleDialog(String goodId) {
        View view = getLayoutInflater().inflate(R.layout.pop_alert_dialog, null);
        // The dialog is as wide as its content and as tall as the dp150 dimension.
        CircularBeadDialog_center dialog_center = new CircularBeadDialog_center(this,
                ViewGroup.LayoutParams.WRAP_CONTENT
                , getResources().getDimensionPixelOffset(R.dimen.dp150)
                , view, R.style.MyDialogStyle);
        TextView tvPopAlertDialogTitle = view.findViewById(R.id.tvPopAlertDialogTitle);
        TextView tvPopAlertDialogMessage = view.findViewById(R.id.tvPopAlertDialogMessage);

        Button btnPopAlertDialogCanel = view.findViewById(R.id.btnPopAlertDialogCanel);
        Button btnPopAlertDialogDeterm = view.findViewById(R.id.btnPopAlertDialogDeterm);

        tvPopAlertDialogTitle.setText("确认删除？");
        tvPopAlertDialogMessage.setText("您确定要删除该商品吗?");

        btnPopAlertDialogCanel.setText("取消");
        btnPopAlertDialogDeterm.setText("确定");

        // Taps outside the dialog do not close it, so the user has to choose cancel or confirm.
        dialog_center.setCanceledOnTouchOutside(false);
        dialog_center.show();

        btnPopAlertDialogCanel.setOnClickListener(view1 -> dialog_center.dismiss());

        btnPopAlertDialogDeterm.setOnClickListener(view12 -> {//确定删除商品
            // The delete request is only queued before the dialog closes. The list reloads later,
            // from the request's callback.
            deleteGood(goodId);
            dialog_center.dismiss();
        });
    }


    /**
     * 在服务端更新商品上架/下架状态
     *
     * @param goodId
     */
    private void updateGoodShelf(String goodId, String isGround) {
        // The TreeMap keeps the form parameters sorted by key.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", token);
        map.put("goods_id", goodId);
        map.put("goods_ground", isGround);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getGoodsShelf(), map, new RequestListener<String>() {
            @Override
            public void success(String reponseText) {
                BaseData baseData = new Gson().fromJson(reponseText, BaseData.class);
                int status = baseData.getStatus();
                ToastUtil.show(GoodSearchActivity.this, baseData.getMsg());
                // A status of 1 means success. The first page is then reloaded so the row shows
                // its new shelf state.
                if (status == 1) {
                    pageIndex = 1;
                    gainGoodInfo();
                }
            }
        });
    }

    /**
     * 从服务端删除商品
     *
     * @param goodId
     */
    private void deleteGood(String goodId) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("token", token);
        map.put("goods_id", goodId);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getGoodsDel(), map, new RequestListener<String>() {
            @Override
            public void success(String reponseText) {
                BaseData baseData = new Gson().fromJson(reponseText, BaseData.class);
                int status = baseData.getStatus();
                ToastUtil.show(GoodSearchActivity.this, baseData.getMsg());
                if (status == 1) {
                    // After a successful delete, the list reloads from page 1 so the removed row
                    // disappears.
                    pageIndex = 1;
                    gainGoodInfo();
                }
            }
        });
    }

    /**
     * 获取商品数据
     */
    void gainGoodInfo() {
        // Requests one page of goods that match keyWords in sortOrder. With no keyword, it sends
        // nothing and only stops the refresh indicator.
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("company_code", companyCode);
        map.put("token", token);
        map.put("sortOrder", sortOrder);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        if (!keyWords.isEmpty()) {
            map.put("keywords", keyWords);
            // The loading dialog is closed only in the success callback.
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(GoodSearchActivity.this, "加载中..");
            RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getGoodsList(), map, new RequestListener<String>() {
                @Override
                public void success(String reponseText) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    GoodListBean goodListBean = new Gson().fromJson(reponseText, GoodListBean.class);
                    int status = goodListBean.getStatus();
                    // The pull indicator stops on every response, whatever the status.
                    pullTORefreshGoodSearch.onRefreshComplete();//停止刷新
                    if (status == 1) {
                        // Only a load-more appends. A refresh, a new search or a reload after an
                        // edit replaces the list.
                        if (!"loading".equals(uptype)) {
                            goods.clear();
                        }
                        List<GoodListBean.RowsBean> rows = goodListBean.getRows();
                        if (rows != null && rows.size() > 0) {
                            goods.addAll(rows);
                            baseNothingRel.setVisibility(View.GONE);
                        } else {
                            // An empty page shows the empty view if there is nothing at all, and
                            // otherwise a no-more-data toast.
                            if (goods.size() == 0) {
                                baseNothingRel.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.show(GoodSearchActivity.this, getString(R.string.list_not_data));
                            }
                            if ("loading".equals(uptype)) {
                                // A load-more that finds nothing steps back, so the next pull
                                // retries the same page. For example, a pull moves 2 to 3, the
                                // page is empty, and it returns to 2.
                                pageIndex -= 1;
                            }
                        }
                        if ("refresh".equals(uptype)) {
                            ToastUtil.show(GoodSearchActivity.this, getString(R.string.list_refresh));
                        }
                        // Resetting uptype makes later reloads, such as after a delete, replace
                        // the list rather than append to it.
                        uptype = "";
                        goodAdapter.notifyDataSetInvalidated();
                    } else {
                        if ("loading".equals(uptype)) {
                            // A failed load-more also rolls pageIndex back, so the page is
                            // requested again on the next pull.
                            pageIndex -= 1;
                        }
                        uptype = "";
                        ToastUtil.show(GoodSearchActivity.this, goodListBean.getMsg());
                    }
                }
            });
        } else {
            ToastUtil.show(GoodSearchActivity.this, "搜索内容不能为空");
            pullTORefreshGoodSearch.onRefreshComplete();//停止刷新
        }
    }

    /**
     * Opens the screen with goodKey. A null or non-empty key searches at once, and "" shows the
     * saved history instead.
     */
    public static void toGoodSearchActivity(AppCompatActivity activity, String goodKey){
        Intent intent = new Intent(activity,GoodSearchActivity.class);
        intent.putExtra(CONATANT_GOOD_SEARCH,goodKey);
        activity.startActivity(intent);
    }
}
