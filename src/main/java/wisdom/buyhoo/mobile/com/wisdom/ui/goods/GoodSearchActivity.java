/*
 * Searches the goods list by keyword and lets the user take each found item off or put it on the
 * shelf, or delete it. A keyword comes from the launching intent, the search box or a tapped
 * history entry, and every path ends in gainGoodInfo. gainGoodInfo posts a paged request and fills
 * dataList, which GoodSearchAdapter renders. Past keywords are kept in a "history" preferences
 * file as one colon-joined string and shown in a grid. After a successful shelf change or delete,
 * the list is requested again from page 1. The page counter is shared with pull-to-refresh and
 * load-more.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.base.BaseData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

import kotlin.text.Regex;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

public class GoodSearchActivity extends BaseActivity2 {

    /**
     * Intent extra key for an initial search term; toGoodSearchActivity writes it and initView
     * reads it.
     */
    public static String CONATANT_GOOD_SEARCH = "goodSearchKey";

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linHistory)
    LinearLayout linHistory;
    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * Trimmed search text kept current by the text watcher; it stays null until text is typed, a
     * history entry is tapped or a term is passed in.
     */
    private String keyWords;
    /**
     * Rows shown by the adapter: page 1 replaces them and later pages append to them.
     */
    private List<GoodListBean.RowsBean> dataList = new ArrayList<>();
    private GoodSearchAdapter mAdapter;

    /**
     * History entries in stored order; the grid adapter is backed by this list.
     */
    private ArrayList<String> goodHistorys = new ArrayList<>();
    /**
     * The same entries sorted and without duplicates, so adding a keyword already present does not
     * grow it.
     */
    private TreeSet<String> goodHistorySet = new TreeSet<>();
    private ArrayAdapter<String> mArrAdapter;

    private SharedPreferences goodSPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Stored history string; it stays null until initSearchHistory first runs, which saveHistroy
     * checks.
     */
    private String historyData;
    /**
     * Sort order sent unchanged with every list request.
     */
    private String sortOrder = "Desc";
    private String CONSTANT_GOODS_HISTORY = "goodHistory";

    @Override
    public void initViews() {
        setStatusBar(false);
        // The IME action runs the search only when the trimmed text is non-empty, and always
        // consumes the event.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (TextUtils.isEmpty(keyWords)) showMessage("搜索内容不能为空");
            else {
                // Resetting to page 1 makes the response replace the current rows instead of
                // appending to them.
                page = 1;
                gainGoodInfo();
            }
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
                // Trimming means a box holding only spaces counts as empty, both for the clear
                // icon and for searching.
                keyWords = s.toString().trim();
                if (TextUtils.isEmpty(keyWords)) ivClear.setVisibility(View.GONE);
                else ivClear.setVisibility(View.VISIBLE);
            }
        });
        initView();
        setAdapter();
    }

    @OnClick({R.id.ivBack, R.id.ivClear, R.id.tvHistoryClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivClear:
                // Clearing the text fires afterTextChanged, which empties keyWords; the search
                // that follows therefore shows the "empty" message and the empty view.
                etSearch.setText("");
                page = 1;
                gainGoodInfo();
                break;
            case R.id.tvHistoryClear:
                clearSearchHis();
                break;
        }
    }

    /**
     * 列表的操作
     */
    private void setAdapter() {
        // RecycleView布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodSearchAdapter(this);
        recyclerView.setAdapter(mAdapter);

        //列表项的删除的点击
        mAdapter.setOnGoodDeleteClickListener(position -> {
            // The position comes from the adapter, so it indexes the same dataList handed to it.
            String goods_id = dataList.get(position).getGoods_id();
            if (!goods_id.isEmpty()) initCancleDialog(goods_id);
        });
        //商品上下架的点击
        mAdapter.setOnGoodShelfClickListener(position -> {
            GoodListBean.RowsBean rowsBean = dataList.get(position);
            // Toggles the shelf flag: "Y" becomes "N", and any other value, including null,
            // becomes "Y".
            boolean isUP = "Y".equals(rowsBean.getGoods_ground());
            String goodsGround = isUP ? "N" : "Y";
            updateGoodShelf(rowsBean.getGoods_id(), goodsGround);
        });

        //列表下拉刷新、上拉加载操作
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                gainGoodInfo();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                gainGoodInfo();
            }
        });
    }

    /**
     * 初始化视图：有传入的搜索词则直接搜索，否则展示搜索历史
     */
    private void initView() {
        // Reads the optional search term that toGoodSearchActivity put in the intent.
        String searchKey = getIntent().getStringExtra(CONATANT_GOOD_SEARCH);
        //搜索历史
        goodSPreferences = getSharedPreferences("history", Context.MODE_PRIVATE);
        // The editor is kept in a field and shared by saveHistroy and clearSearchHis.
        mEditor = goodSPreferences.edit();

        // A term passed in is searched at once; otherwise the stored history, or the empty view,
        // is shown.
        if (!TextUtils.isEmpty(searchKey)) {
            //有传过来的数据 不进行查看历史
            linHistory.setVisibility(View.GONE);
            keyWords = searchKey;
            gainGoodInfo();
        } else {
            initSearchHistory();
        }
    }

    /**
     * 从 Preference 中读取缓存的搜索历史记录，显示在 GridView 中，并处理 item 的点击
     */
    private void initSearchHistory() {
        //获取缓存的搜索历史文件
        historyData = goodSPreferences.getString(CONSTANT_GOODS_HISTORY, "");

        //列表数据情况判断
        if (TextUtils.isEmpty(historyData)) {
            // With no stored history, both the history grid and the result list are hidden and
            // only the empty view remains.
            linHistory.setVisibility(View.GONE);
            // 商品列表的情况
            recyclerView.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
            return;
        }

        //列表记录内容的处理
        linHistory.setVisibility(View.VISIBLE);
        // Kotlin's Regex renders as its pattern, so this splits on the colon separator;
        // String.split drops trailing empty pieces.
        String[] his = historyData.split(String.valueOf(new Regex(":")));
        // Both collections are rebuilt from the stored string each time, so they mirror what is in
        // preferences.
        goodHistorys.clear();
        goodHistorySet.clear();
        for (int i = 0; i < his.length; i++) {
            goodHistorys.add(his[i]);
            goodHistorySet.add(his[i]);
        }

        //将数据添加到历史记录的页面上展示
        mArrAdapter = new ArrayAdapter<String>(this, R.layout.item_search_history, goodHistorys);
        gridView.setAdapter(mArrAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            //重新搜索获取结果
            String etSearchText = goodHistorys.get(position);
            // Filling the box also fires the text watcher, which updates keyWords and shows the
            // clear icon.
            etSearch.setText(Editable.Factory.getInstance().newEditable(etSearchText));
            // Places the cursor after the last character of the chosen entry.
            etSearch.setSelection(Editable.Factory.getInstance().newEditable(etSearchText).length());
            keyWords = etSearch.getText().toString();
            page = 1;
            gainGoodInfo();
        });
    }

    /**
     * 保存搜索历史，冒号拼接
     */
    private void saveHistroy(String value) {
        // When a term came from the intent, history was never loaded, so it is loaded first; the
        // set then holds stored entries before the new one is added.
        if (historyData == null) initSearchHistory();
        goodHistorySet.add(value);
        //新增记录
        if (goodHistorySet.size() != goodHistorys.size()) {
            StringBuilder sb = new StringBuilder();
            for (String history : goodHistorySet) {
                sb.append(history).append(":");
            }
            if (!TextUtils.isEmpty(sb)) {
                sb.substring(0, sb.toString().length() - 1);
            }
            String newText = sb.toString();
            // commit writes synchronously, so the initSearchHistory call below reads the new
            // value.
            mEditor.putString(CONSTANT_GOODS_HISTORY, newText).commit();
        }
        //刷新历史记录
        initSearchHistory();
    }

    /**
     * 清空搜索历史
     */
    private void clearSearchHis() {
        //清空搜索历史
        mEditor.clear();
        // Clearing the editor removes every key in the "history" file when committed; the empty
        // string then makes initSearchHistory take its empty branch.
        mEditor.putString(CONSTANT_GOODS_HISTORY, "");
        mEditor.commit();
        goodHistorys.clear();
        goodHistorySet.clear();
        // Tells the grid that its backing list, now empty, is no longer valid.
        mArrAdapter.notifyDataSetInvalidated();
        linHistory.setVisibility(View.GONE);
        showMessage("搜索历史记录清除成功！");
        // 移除后重新显示设置的页面状态
        initSearchHistory();
    }


    /**
     * 列表的删除对话框
     *
     * @param goodId
     */
    private void initCancleDialog(String goodId) {
        View inflate = getLayoutInflater().inflate(R.layout.pop_alert_dialog, null);
        CircularBeadDialog_center dialog_center = new CircularBeadDialog_center(this,
                ViewGroup.LayoutParams.WRAP_CONTENT, this.getResources().getDimensionPixelOffset(R.dimen.dp150),
                inflate, R.style.MyDialogStyle);

        TextView tvTitle = (TextView) inflate.findViewById(R.id.tvPopAlertDialogTitle);//title
        TextView tvMessage = (TextView) inflate.findViewById(R.id.tvPopAlertDialogMessage);//content
        Button btn_cancel = (Button) inflate.findViewById(R.id.btnPopAlertDialogCanel);
        Button btn_ok = (Button) inflate.findViewById(R.id.btnPopAlertDialogDeterm);
        tvTitle.setText("确认删除？");
        tvMessage.setText("您确定要删除该商品吗?");
        btn_cancel.setText("取消");
        btn_ok.setText("确定");
        dialog_center.setCanceledOnTouchOutside(false);
        dialog_center.show();
        btn_cancel.setOnClickListener(v -> dialog_center.dismiss());
        btn_ok.setOnClickListener(v -> {
            deleteGood(goodId);
            dialog_center.dismiss();
        });
    }

    /**
     * token,goods_id,goods_ground
     */
    private void updateGoodShelf(String goodsId, String goodsGround) {
        // The form parameters are kept in key order by TreeMap.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        params.put("goods_id", goodsId);
        params.put("goods_ground", goodsGround);
        // Only the success callback is handled, so a failed request shows no message and does not
        // reload.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getGoodsShelf(), params, new RequestListener<String>() {
            @Override
            public void success(String response) {
                BaseData booleanRBaseData = new Gson().fromJson(response, BaseData.class);
                int status = booleanRBaseData.getStatus();
                ToastUtil.show(GoodSearchActivity.this, booleanRBaseData.getMsg());
                // Status 1 is success. The list is then requested again from page 1.
                if (status == 1) {
                    page = 1;
                    gainGoodInfo();
                }

            }
        });
    }

    /**
     * token,goods_id
     */
    private void deleteGood(String stringGoodId) {
        // Same form shape as the shelf update, but without goods_ground.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        params.put("goods_id", stringGoodId);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getGoodsDel(), params, new RequestListener<String>() {
            @Override
            public void success(String response) {
                BaseData booleanRBaseData = new Gson().fromJson(response, BaseData.class);
                int status = booleanRBaseData.getStatus();
                ToastUtil.show(GoodSearchActivity.this, booleanRBaseData.getMsg());
                // On success the search is repeated from page 1, so the deleted row disappears
                // from dataList.
                if (status == 1) {
                    page = 1;
                    gainGoodInfo();
                }
            }
        });
    }

    /**
     * company_code,token,sortOrder,pageIndex,pageSize,keywords
     */
    void gainGoodInfo() {
        // The keyboard is hidden before anything else, including the empty-keyword case.
        hideSoftInput(this);
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        params.put("sortOrder", sortOrder);
        // page is the current page counter; it is sent as pageIndex together with a fixed page
        // size of 10.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // Every search with a keyword writes it to history and redraws the grid before the request
        // is sent, which also makes the history panel visible.
        if (!TextUtils.isEmpty(keyWords)) {
            params.put("keywords", keyWords);

            //预先进行保存历史记录
            saveHistroy(keyWords);
        } else {
            showMessage("搜索内容不能为空");
            recyclerView.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);

            return;
        }

        //显示进度
        showDialog();
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getGoodsList(), params, new RequestListener<String>() {
            @Override
            public void success(String response) {
                hideDialog();
                // Both indicators are stopped whichever gesture started the request; stopping one
                // that is not running is harmless.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                GoodListBean goodListBean = new Gson().fromJson(response, GoodListBean.class);
                if (goodListBean.getStatus() == 1) {
                    // Page 1 replaces the rows and later pages append to them; a null rows field
                    // adds nothing.
                    if (page == 1) {
                        dataList.clear();
                    }
                    List<GoodListBean.RowsBean> rowsBeanList = goodListBean.getRows();
                    if (rowsBeanList != null)
                        dataList.addAll(rowsBeanList);

                    //根据是否获取到数据来显示不同的状态
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                        mAdapter.setDataList(dataList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other status leaves the list and views as they were, steps a failed later
                    // page back and shows the server message.
                    if (page > 1) page--;
                    showMessage(goodListBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                // On error the list is left unchanged; the indicators stop and a failed later page
                // is stepped back.
                hideDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (page > 1) page--;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    /**
     * Starts the search screen with name as the initial term; a null or empty name shows the
     * history instead.
     */
    public static void toGoodSearchActivity(AppCompatActivity activity, String name) {
        Intent intent = new Intent(activity, GoodSearchActivity.class);
        intent.putExtra(CONATANT_GOOD_SEARCH, name);
        activity.startActivity(intent);
    }
}
