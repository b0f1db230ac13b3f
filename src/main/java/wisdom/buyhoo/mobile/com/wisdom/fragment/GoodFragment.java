/*
 * Shows a shop's product list with category, sort and status filters, paging by pull-to-refresh,
 * and per-item shelf toggling and deletion. Each time the fragment resumes it loads the
 * categories, selects the first parent and fetches page 1. Filter, sort and paging state sit in
 * fields that every handler changes before calling getGoodsList, which posts them as a form and
 * merges the returned rows into the list the adapter shows. Shelf and delete requests reload page
 * 1 when the server reports success.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yxl.commonlibrary.base.BaseData;
import com.yxl.commonlibrary.base.BaseFragment;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodAddEditActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodSearchActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.ScanCodeActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CommodityListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.adapter.GoodAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.goods.GoodsCateLeftAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsCateData;

public class GoodFragment extends BaseFragment {

    public static String CONSTANT_GOOD_ONE_CLASS = "goodOneClassOn";

    /**
     * First-level categories, replaced on each category response; the check flag on one entry
     * marks the parent shown as selected in the left list.
     */
    private List<GoodsCateData> cateList = new ArrayList<>();
    /**
     * Second-level categories of the selected parent, refilled whenever the selection changes;
     * showPopTwoClss only opens its popup while this is non-empty.
     */
    private List<GoodsCateData.TwoGoodClassBean> cateChildList = new ArrayList<>();
    private GoodsCateLeftAdapter cateAdapter;
    /**
     * Backing list shared by reference with GoodAdapter, so adapter click positions index straight
     * into it; getGoodsList clears it or appends to it.
     */
    private ArrayList<GoodListBean.RowsBean> goods = new ArrayList<>();
    private GoodAdapter goodAdapter;
    /**
     * Names built from cateChildList each time the popup opens, kept in the same order so a tapped
     * position maps back to the same child.
     */
    private ArrayList<String> goodTwoClassName = new ArrayList<>();
    private SharedPreferences sharedPreferences;//本地文件
    /**
     * "refresh" marks a pull-down, "loading" a pull-up that appends and rolls back pageIndex on
     * failure, and "" a plain reload; the list response resets it to "".
     */
    private String uptype = "";//下拉刷新和上拉加载标识
    //分类id
    private int goodKindOne = -1;
    /**
     * In both kind fields, -1 means no filter, and getGoodsList then leaves out the matching
     * parameter; goodKindTwo goes back to -1 whenever the parent changes.
     */
    private int goodKindTwo = -1;
    private int pageSize = 10;//条数
    /**
     * One-based page number; each filter or sort change resets it to 1, and a pull-up increments
     * it before the request.
     */
    private int pageIndex = 1;

    //筛选-商品上架或者下架
    private String goodSGround = "";
    /**
     * Empty means no sort parameter is sent; the tabs set it to the column name they sort by.
     */
    private String sort = "";
    /**
     * Always sent, even when no sort column is set; the tabs replace it with "DESC" or "ASC".
     */
    private String sortOrder = "Desc";
    /**
     * One direction flag shared by all three tabs: when true the next tab click sorts descending,
     * and each click flips it. Clicking price and then sale gives price DESC, then sale ASC.
     */
    private boolean isDesc = true;//默认为降序
    private String keyWords = "";
    /**
     * 0 sends no audit filter; the more-filters popup sets 1, 2 or 3 for pending, passed or
     * rejected.
     */
    private int auditStatus = 0;

    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.ivSale)
    ImageView ivSale;
    @BindView(R.id.ivStock)
    ImageView ivStock;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.tvStock)
    TextView tvStock;
    @BindView(R.id.tvCate)
    TextView tvCate;
    @BindView(R.id.rvCate)
    RecyclerView rvCate;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.baseNothingTv)
    TextView tvEmpty;
    @BindView(R.id.baseNothingRel)
    RelativeLayout relEmpty;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setAdapter();
    }

    @OnClick({R.id.ivScan, R.id.linPrice, R.id.linSale, R.id.linStock, R.id.tvAdd, R.id.tvCate, R.id.tvMore,
            R.id.tvSearch})
    public void onViewClicked(View view) {
        // The three sort tabs behave alike: they highlight themselves, flip the shared direction,
        // grey out the other two tabs, and refetch from page 1. Because uptype is not "loading",
        // the response replaces the current list.
        switch (view.getId()) {
            case R.id.ivScan:
                ScanCodeActivity.toScanCodeActivity((AppCompatActivity) getActivity(), 0);
                break;
            case R.id.linPrice://价格
                tvPrice.setTextColor(getResources().getColor(R.color.color_333));
                // Sent as the sort parameter; the sale and stock tabs send their own column names
                // the same way.
                sort = "wholesale_price";
                if (isDesc) {
                    ivPrice.setBackgroundResource(R.drawable.icon_down_triangle_s);
                    sortOrder = "DESC";
                    isDesc = false;
                } else {
                    ivPrice.setBackgroundResource(R.drawable.icon_up_triangle_s);
                    sortOrder = "ASC";
                    isDesc = true;
                }

                setGoodSaleVTab();
                setGoodStockTab();
                pageIndex = 1;
                getGoodsList();
                break;
            case R.id.linSale://销量
                tvSale.setTextColor(getResources().getColor(R.color.color_333));
                sort = "moon_sale_count";
                if (isDesc) {
                    ivSale.setBackgroundResource(R.drawable.icon_down_triangle_s);
                    sortOrder = "DESC";
                    isDesc = false;
                } else {
                    ivSale.setBackgroundResource(R.drawable.icon_up_triangle_s);
                    sortOrder = "ASC";
                    isDesc = true;
                }

                setGoodPriceTab();
                setGoodStockTab();
                pageIndex = 1;
                getGoodsList();
                break;
            case R.id.linStock://库存
                tvStock.setTextColor(getResources().getColor(R.color.color_333));
                sort = "goods_count";
                if (isDesc) {
                    ivStock.setBackgroundResource(R.drawable.icon_down_triangle_s);
                    sortOrder = "DESC";
                    isDesc = false;
                } else {
                    ivStock.setBackgroundResource(R.drawable.icon_up_triangle_s);
                    sortOrder = "ASC";
                    isDesc = true;
                }

                setGoodPriceTab();
                setGoodSaleVTab();
                pageIndex = 1;
                getGoodsList();
                break;
            case R.id.tvAdd://添加商品
                GoodAddEditActivity.toGoodAddEditActivity((AppCompatActivity) getActivity(), "");
                break;
            case R.id.tvCate://分类
                showPopTwoClss(view);
                break;
            case R.id.tvMore://更多
                showPopMore(view);
                break;
            case R.id.tvSearch://搜索
                GoodSearchActivity.toGoodSearchActivity((AppCompatActivity) getActivity(), "");
                break;
        }
    }


    /**
     * 设置数据
     */
    private void setAdapter() {
        tvEmpty.setText(getString(R.string.good_empty_text));
        // BOTH turns on the header (pull down to refresh) and the footer (pull up to load more).
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The flags (false, true) select only the footer loading layout; the (true, false) calls
        // below label the header.
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");

        // The visible end picks the action: the header reloads page 1, the footer requests the
        // next page. uptype tells the response whether to replace the list or append to it.
        pullToRefreshListView.setOnRefreshListener(refreshView -> {
            if (pullToRefreshListView.isHeaderShown()) {
                uptype = "refresh";
                pageIndex = 1;
                getGoodsList();
            } else if (pullToRefreshListView.isFooterShown()) {
                uptype = "loading";
                pageIndex++;
                getGoodsList();
            }
        });

        rvCate.setLayoutManager(new LinearLayoutManager(getActivity()));
        cateAdapter = new GoodsCateLeftAdapter(getActivity());
        rvCate.setAdapter(cateAdapter);
        // Tapping the already-checked parent does nothing. Otherwise the checks move to the tapped
        // row and the child list is replaced. A parent whose id is 0 changes the selection and
        // child list but keeps the previous goodKindOne and fetches nothing.
        cateAdapter.setOnItemClickListener((view, i) -> {
            if (!cateList.get(i).isCheck()) {
                for (int j = 0; j < cateList.size(); j++) {
                    cateList.get(j).setCheck(false);
                }
                cateList.get(i).setCheck(true);
                cateAdapter.setDataList(cateList);

                cateChildList.clear();
                cateChildList.addAll(cateList.get(i).getTwoGoodClass());

                if (cateList.get(i).getGoodsclass_id() != 0) {
                    goodKindOne = cateList.get(i).getGoodsclass_id();
                    goodKindTwo = -1;
                    uptype = "";
                    pageIndex = 1;
                    getGoodsList();
                }
            }
        });

        goodAdapter = new GoodAdapter(goods);
        pullToRefreshListView.setAdapter(goodAdapter);
        // A goods_ground of "Y" is sent as "N"; any other value, including null, is sent as "Y".
        goodAdapter.setOnGoodShelfClickListener(i -> {
            GoodListBean.RowsBean goodsData = goods.get(i);
            String goodGround = "Y".equals(goodsData.getGoods_ground()) ? "N" : "Y";
            updateGoodShelf(goodsData.getGoods_id(), goodGround);
        });
        // An empty id skips the confirmation dialog, so no delete request goes out.
        goodAdapter.setOnGoodDeleteClickListener(i -> {
            String goodsId = goods.get(i).getGoods_id();
            if (!goodsId.isEmpty()) {
                initCancleDialog(goodsId);
            }
        });

        if (getActivity() != null)
            sharedPreferences = requireActivity().getSharedPreferences("shop", 0);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading categories on every resume brings the selection back to the first parent and
        // page 1. The chosen child category is dropped, while the sort and status filters are
        // kept.
        getGoodsCate();
    }

    /**
     * 显示二级分类
     */
    private void showPopTwoClss(View view) {
        if (cateChildList.size() > 0) {
            goodTwoClassName.clear();
            for (int i = 0; i < cateChildList.size(); i++) {
                goodTwoClassName.add(cateChildList.get(i).getGoodsclass_name());
            }

            // The popup is 100dp wide, 400dp tall and focusable, anchored under the category
            // button.
            View contentView = View.inflate(getActivity(), R.layout.commodity_listlei_item, null);
            PopupWindow popupWindow = new PopupWindow(contentView, getResources().getDimensionPixelOffset(R.dimen
                    .dp100), getResources().getDimensionPixelOffset(R.dimen.dp400), true);

            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The background drawable lets the focusable popup close when the user touches outside
            // it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (Build.VERSION.SDK_INT >= 24) {
                popupWindow.showAsDropDown(view, 0, 0);
            } else {
                popupWindow.showAsDropDown(view, 0, 0);

            }

            ListView listView = contentView.findViewById(R.id.commodity_listview_lei);
            CommodityListAdapter commodityListAdapter = new CommodityListAdapter(getActivity(), goodTwoClassName);
            listView.setAdapter(commodityListAdapter);
            commodityListAdapter.notifyDataSetChanged();
            // The position indexes cateChildList directly. goodKindOne stays set, so both parent
            // and child ids are sent. A child id of 0 only closes the popup.
            listView.setOnItemClickListener((parent, view1, position, id) -> {
                int goodsclass_id = cateChildList.get(position).getGoodsclass_id();
                if (goodsclass_id != 0) {
                    goodKindTwo = goodsclass_id;
                    uptype = "";
                    pageIndex = 1;
                    getGoodsList();
                }
                popupWindow.dismiss();
            });
        } else {
            showMessage("请先选择左侧分类！");
        }
    }

    /**
     * Popup choices are staged here and copied to auditStatus and goodSGround only on confirm, so
     * closing the popup another way leaves the active filters unchanged.
     */
    String tempGoodsGround = "";
    int tempAuditStatus = 0;

    /**
     * 显示更多筛选弹窗
     */
    private void showPopMore(View view) {
        // The popup opens with nothing checked and the staged values cleared, so confirming
        // without a choice removes both the audit and shelf filters.
        tempAuditStatus = 0;
        tempGoodsGround = "";

        View contentView = View.inflate(getActivity(), R.layout.pop_good_screen_more, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= 24) {
            popupWindow.showAsDropDown(view, 0, 0);
        } else {
            popupWindow.showAsDropDown(view, 0, 0);
        }

        RadioGroup rgExamine = contentView.findViewById(R.id.rgPopGoodExamine);
        RadioGroup rgShelf = contentView.findViewById(R.id.rgPopGoodShelf);
        Button btnReset = contentView.findViewById(R.id.btnPopGoodScreenReset);//重置
        Button btnDetermine = contentView.findViewById(R.id.btnPopGoodScreenDetermine);//确定

        // clearCheck calls this with -1, which matches no case, so the staged value stays as the
        // reset button sets it.
        rgExamine.setOnCheckedChangeListener((group, checkedId) -> {
            //审核
            switch (checkedId) {
                case R.id.rbPopGoodExamineNo://待审核
                    tempAuditStatus = 1;
                    break;
                case R.id.rbPopGoodExaminePass://通过
                    tempAuditStatus = 2;
                    break;
                case R.id.rbPopGoodExamineReject://驳回
                    tempAuditStatus = 3;
                    break;
            }
        });
        rgShelf.setOnCheckedChangeListener((group, checkedId) -> {
            //上下架
            switch (checkedId) {
                case R.id.rbPopGoodShelfDown://下架
                    tempGoodsGround = "N";
                    break;
                case R.id.rbPopGoodShelfUp://上架
                    tempGoodsGround = "Y";
                    break;
            }
        });

        // Reset clears only the staged values and radio buttons; the list changes only after
        // confirm.
        btnReset.setOnClickListener(v -> {//重置
            rgExamine.clearCheck();
            rgShelf.clearCheck();

            tempAuditStatus = 0;
            tempGoodsGround = "";
        });
        // Applies both staged filters at once and refetches from page 1.
        btnDetermine.setOnClickListener(v -> {//确定
            auditStatus = tempAuditStatus;
            goodSGround = tempGoodsGround;
            pageIndex = 1;
            getGoodsList();
            popupWindow.dismiss();
        });
    }

    /**
     * 是否删除的弹窗
     */
    private void initCancleDialog(String goodId) {
        View view = getLayoutInflater().inflate(R.layout.pop_alert_dialog, null);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = getResources().getDimensionPixelOffset(R.dimen.dp150);
        CircularBeadDialog_center dialog_center = new CircularBeadDialog_center(getActivity(), width, height,
                view, R.style.MyDialogStyle);
        TextView titleTv = view.findViewById(R.id.tvPopAlertDialogTitle);
        TextView messageTv = view.findViewById(R.id.tvPopAlertDialogMessage);
        Button negativeBtn = view.findViewById(R.id.btnPopAlertDialogCanel);
        Button positiveBtn = view.findViewById(R.id.btnPopAlertDialogDeterm);
        titleTv.setText("确认删除？");
        messageTv.setText("您确定要删除该商品吗?");
        negativeBtn.setText("取消");
        positiveBtn.setText("确定");

        // Touching outside does not close the dialog; only the two buttons do. The delete button
        // starts the request and closes the dialog at once, without waiting for the response.
        dialog_center.setCanceledOnTouchOutside(false);
        dialog_center.show();
        negativeBtn.setOnClickListener(v -> dialog_center.dismiss());
        positiveBtn.setOnClickListener(v -> {
            deleteGood(goodId);
            dialog_center.dismiss();
        });
    }

    /**
     * 设置商品价格点击事件初始化
     */
    private void setGoodPriceTab() {
        // Returns a tab to its inactive look, grey text and the default down arrow; the sort
        // handlers call these for the two tabs not clicked.
        tvPrice.setTextColor(getResources().getColor(R.color.color_999));
        ivPrice.setBackgroundResource(R.drawable.icon_down_triangle_d);
    }

    /**
     * 点击销量的点击事件初始化
     */
    private void setGoodSaleVTab() {
        tvSale.setTextColor(getResources().getColor(R.color.color_999));
        ivSale.setBackgroundResource(R.drawable.icon_down_triangle_d);
    }

    /**
     * 点击库存的点击事件初始化
     */
    private void setGoodStockTab() {
        tvStock.setTextColor(getResources().getColor(R.color.color_999));
        ivStock.setBackgroundResource(R.drawable.icon_down_triangle_d);
    }

    /**
     * 获取商品分类
     */
    private void getGoodsCate() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        // Only the token is posted; the response is parsed into a list of GoodsCateData.
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getGoodsCate(), map,
                GoodsCateData.class,
                new RequestListListener<GoodsCateData>() {
                    @Override
                    public void onResult(List<GoodsCateData> list) {
                        cateList.clear();
                        cateList.addAll(list);

                        // An empty category list fetches no goods and leaves the current filters
                        // and rows untouched.
                        if (cateList.size() > 0) {
                            cateList.get(0).setCheck(true);

                            cateChildList.clear();
                            cateChildList.addAll(cateList.get(0).getTwoGoodClass());

                            // goodKindTwo is cleared, so a second-level filter chosen
                            // earlier under another parent is not sent.
                            goodKindOne = cateList.get(0).getGoodsclass_id();
                            goodKindTwo = -1;
                            pageIndex = 1;
                            getGoodsList();
                        }

                        // Runs after the first entry is checked, so that row appears selected.
                        cateAdapter.setDataList(cateList);
                    }
                });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        showDialog();
        hideSoftInput(getActivity());
        // Parameters go into a TreeMap, so the request keys follow the map's sorted order.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("sortOrder", sortOrder);
        map.put("pageIndex", pageIndex);//页码
        map.put("pageSize", pageSize);//每页数据条数
        // Category ids are sent as strings; goodKindOne 12 becomes goodsclass_parentid "12".
        if (goodKindOne != -1) {
            map.put("goodsclass_parentid", String.valueOf(goodKindOne));//父分类type id
        }
        if (goodKindTwo != -1) {
            map.put("goodsclass_id", String.valueOf(goodKindTwo));//分类type id
        }
        if (!sort.isEmpty()) {
            map.put("sort", sort);
        }
        if (!keyWords.isEmpty()) {
            map.put("keywords", keyWords);
        }
        // audit_status is sent as an int, unlike the category ids.
        if (auditStatus != 0) {//审核状态
            map.put("audit_status", auditStatus);
        }
        if (!goodSGround.isEmpty()) {//是否上架：Y上架、N下架
            map.put("goods_ground", goodSGround);
        }

        // The raw response string is parsed with Gson here instead of by the HTTP helper, so
        // status and msg can be read before the rows are used.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getGoodsList(), map, new RequestListener<String>() {
            @Override
            public void success(String response) {
                hideDialog();
                Gson gson = new Gson();
                GoodListBean goodListBean = gson.fromJson(response, GoodListBean.class);
                int status = goodListBean.getStatus();
                // Ends the pull spinner before the status check, so it stops whether or not the
                // request succeeded.
                pullToRefreshListView.onRefreshComplete();
                if (status == 1) {
                    // Only a pull-up keeps the existing rows. Every other reload, including sort
                    // and filter changes, starts from an empty list.
                    if (!"loading".equals(uptype)) {
                        goods.clear();
                    }
                    List<GoodListBean.RowsBean> rows = goodListBean.getRows();
                    if (rows != null && rows.size() > 0) {
                        goods.addAll(rows);
                        relEmpty.setVisibility(View.GONE);
                    } else {
                        // The empty view shows only when the list holds nothing at all. If a
                        // pull-up to page 2 returns no rows while 10 are already shown, a message
                        // appears and pageIndex stays at 2, so the next pull-up asks for page 3.
                        if (goods.size() == 0) {
                            relEmpty.setVisibility(View.VISIBLE);
                        } else {
                            showMessage(getString(R.string.list_not_data));
                        }
                    }

                    if ("refresh".equals(uptype)) {
                        showMessage(getString(R.string.list_refresh));
                    }
                    uptype = "";
                    // Tells the ListView to rebuild all rows from the mutated goods list.
                    goodAdapter.notifyDataSetInvalidated();
                } else {
                    // A failed pull-up undoes its increment, for example from 3 back to 2, so the
                    // next pull-up requests the same page again.
                    if ("loading".equals(uptype)) {
                        pageIndex--;
                    }
                    uptype = "";
                    showMessage(goodListBean.getMsg());
                }
            }
        });
    }

    /**
     * 设置商品上下架
     */
    private void updateGoodShelf(String goodId, String goodGround) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("goods_id", goodId);
        map.put("goods_ground", goodGround);

        // Posts the new shelf state for one product. Success reloads page 1 with the current
        // filters, so a product that no longer matches the shelf filter disappears.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getGoodsShelf(), map,
                new RequestListener<String>() {
                    @Override
                    public void success(String response) {
                        Gson gson = new Gson();
                        BaseData baseData = gson.fromJson(response, BaseData.class);
                        if (baseData.getStatus() == 1) {
                            showMessage(baseData.getMsg());
                            pageIndex = 1;
                            getGoodsList();
                        } else {
                            showMessage(baseData.getMsg());
                        }
                    }
                });
    }

    /**
     * 删除商品
     */
    private void deleteGood(String goodId) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("goods_id", goodId);

        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getGoodsDel(), map,
                new RequestListener<String>() {
                    @Override
                    public void success(String response) {
                        Gson gson = new Gson();
                        BaseData baseData = gson.fromJson(response, BaseData.class);
                        int status = baseData.getStatus();

                        // The server message is shown whatever the status; the list reloads from
                        // page 1 only when status is 1.
                        showMessage(baseData.getMsg());
                        if (status == 1) {
                            pageIndex = 1;
                            getGoodsList();
                        }
                    }
                });
    }

}
