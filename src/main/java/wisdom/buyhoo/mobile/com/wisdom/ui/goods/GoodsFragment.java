/*
 * Shows a paged list of goods, filtered by category, sort column and an extra screen for audit
 * status and shelf state, and lets the user toggle shelf state or delete an item. onResume loads
 * the categories, selects the first one and triggers the first list request. The category list,
 * the second-level popup, the three sort tabs and the more-screen popup all write into shared
 * filter fields. Each then resets the page counter to 1 and calls getGoodsList, which builds the
 * request from those fields. Shelf toggles and deletions also reload page 1 once the server
 * succeeds.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.goods;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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
import wisdom.buyhoo.mobile.com.wisdom.activity.ScanCodeActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CommodityListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsCateData;

public class GoodsFragment extends BaseFragment  {
    @BindView(R.id.tvCate)
    TextView tvCate;

    @BindView(R.id.rvCate)
    RecyclerView rvCate;
    private GoodsCateLeftAdapter cateAdapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GoodsAdapter mAdapter;

    private List<GoodsCateData> cateList = new ArrayList<>();
    /**
     * Second-level categories of the currently selected first-level category; the popup is built
     * from it, and it stays empty until categories have loaded.
     */
    private List<GoodsCateData.TwoGoodClassBean> cateChildList = new ArrayList<>();
    /**
     * Rows accumulated across pages; it is cleared only when a page-1 response succeeds.
     */
    private List<GoodListBean.RowsBean> dataList = new ArrayList<>();
    /**
     * Popup labels rebuilt from cateChildList each time the popup opens, in the same order, so a
     * popup position indexes straight back into cateChildList.
     */
    private ArrayList<String> goodTwoClassName = new ArrayList<>();

    /**
     * -1 means no filter; getGoodsList omits the matching parameter for either level.
     */
    private int goodKindOne = -1;
    private int goodKindTwo = -1;
    /**
     * An empty string means no shelf filter; "Y" or "N" is sent as goods_ground otherwise.
     */
    private String goodSGround = "";

    /**
     * Column name sent as sort; while it is empty no sort parameter goes out, but sortOrder is
     * still sent.
     */
    private String sort ="";
    private String sortOrder = "Desc";
    /**
     * A single flag shared by all three sort tabs, meaning the next tab tap sorts descending.
     * Example: tap price (DESC, flag becomes false), then tap sale, which gives ASC rather than
     * DESC.
     */
    private boolean isDesc = true;

    /**
     * Sent as keywords only when non-empty.
     */
    private String keyWords = "";

    private int auditStatus = 0 ; //审核状态[1:未审核,2:已通过,3:被拒绝]  0查全部

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only wires the adapters and listeners; data is first requested from onResume.
        setAdapter();
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_goods;
    }

    @OnClick({R.id.ivScan, R.id.tvSearch, R.id.tvMore, R.id.linPrice, R.id.linSale, R.id.linStock, R.id.tvAdd, R.id.tvCate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                GoodAddEditActivity.toGoodAddEditActivity((AppCompatActivity) getActivity(), "");
                break;
            case R.id.tvSearch:
                //商品搜索
                GoodSearchActivity.toGoodSearchActivity((AppCompatActivity) getActivity(), "");
                break;
            case R.id.ivScan:
                //扫一扫
                //打开扫描界面扫描条形码或二维码
                ScanCodeActivity.toScanCodeActivity((AppCompatActivity) getActivity(), 0);
                break;
            case R.id.tvCate:
                //显示二级分类
                showPopTwoClss(view);
                break;
            case R.id.tvMore:
                //筛选更多
                showPopMore(view);
                break;
            case R.id.linPrice:
                // Worked example starting from isDesc = true: the first tap sends wholesale_price
                // DESC with a down icon, and a second tap sends ASC with an up icon.
                tvPrice.setTextColor(getResources().getColor(R.color.color_333));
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
                // Greys the other two tabs and resets their icons, so only the tapped tab looks
                // active.
                setGoodSaleVTab();
                setGoodStockTab();
//                页码恢复
                page = 1;
                // A new sort always restarts from page 1, so pages from the old order are not
                // mixed in.
                getGoodsList();
                break;
            case R.id.linSale:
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
//                页码恢复
                page = 1;
                getGoodsList();
                break;
            case R.id.linStock:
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
//                页码恢复
                page = 1;
                getGoodsList();
                break;
        }
    }

    private void setAdapter() {
        //一级分类
        rvCate.setLayoutManager(new LinearLayoutManager(getActivity()));
        cateAdapter = new GoodsCateLeftAdapter(getActivity());
        rvCate.setAdapter(cateAdapter);
        // Taps on the already-checked category are ignored. Otherwise every check is cleared, the
        // tapped item is checked, and its children become the popup source.
        cateAdapter.setOnItemClickListener((view, position) -> {
            if (!cateList.get(position).isCheck()) {
                for (int i = 0; i < cateList.size(); i++) {
                    cateList.get(i).setCheck(false);
                }
                cateList.get(position).setCheck(true);
                cateAdapter.setDataList(cateList);
                cateChildList.clear();
                cateChildList.addAll(cateList.get(position).getTwoGoodClass());
                // A category id of 0 updates the check and children but leaves the filter
                // unchanged and loads nothing. goodKindTwo is reset so a child filter from the
                // previous parent is dropped.
                if(cateList.get(position).getGoodsclass_id()!= 0) {
                    goodKindOne = cateList.get(position).getGoodsclass_id();
                    goodKindTwo = -1;
                    page = 1;
                   getGoodsList();
                }
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GoodsAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnGoodShelfClickListener(position -> {
            GoodListBean.RowsBean bean = dataList.get(position);
            // "Y" becomes "N"; any other value, including null, becomes "Y".
            updateGoodShelf(bean.getGoods_id(), "Y".equals(bean.getGoods_ground()) ? "N" : "Y");
        });
        mAdapter.setOnGoodDeleteClickListener(position -> {
            String goods_id = dataList.get(position).getGoods_id();
            // An empty id skips the confirmation dialog entirely.
            if (!goods_id.isEmpty()) {
                initCancleDialog(goods_id);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the category list is refetched and selection returns to the
        // first category each time the fragment becomes visible.
        getGoodsCate();
    }

    /**
     * 两级分类弹框
     * @param v
     */
    private void showPopTwoClss(View v) {
        goodTwoClassName.clear();

        // With no children (nothing loaded, or the selected category has none), a prompt is shown
        // instead of the popup.
        if(cateChildList.size() >0){
            for (int i = 0; i < cateChildList.size(); i++) {
                goodTwoClassName.add(cateChildList.get(i).getGoodsclass_name());
            }

            final View contentView = View.inflate(getActivity(), R.layout.commodity_listlei_item, null);
            final PopupWindow popupWindow = new PopupWindow(contentView, getResources().getDimensionPixelOffset(R.dimen.dp100),
                    getResources().getDimensionPixelOffset(R.dimen.dp400), true);
            popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (Build.VERSION.SDK_INT >= 24) {
                popupWindow.showAsDropDown(v, 0, 0);
            } else {
                popupWindow.showAsDropDown(v, 0, 0);
            }
            ListView listView = contentView.findViewById(R.id.commodity_listview_lei);
            CommodityListAdapter commodityListAdapter = new CommodityListAdapter(getActivity(), goodTwoClassName);
            listView.setAdapter(commodityListAdapter);
            commodityListAdapter.notifyDataSetChanged();
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // The position maps into cateChildList because the labels were built in the same
                // order. goodKindOne is kept, so both the parent and child ids are sent.
                int goodClass_id = cateChildList.get(position).getGoodsclass_id();
                if(goodClass_id!= 0) {
                    goodKindTwo = goodClass_id;
                    page = 1;
                    getGoodsList();
                }
                popupWindow.dismiss();
            });
        }else {
            showMessage("请先选择左侧分类！");
        }

    }

    /**
     * Popup choices are held here and copied into auditStatus and goodSGround only on confirm, so
     * closing the popup without confirming leaves the active filters as they were.
     */
    int tempAuditStatus = 0;
    String tempGoodsGround = "";
    /**
     * 更多筛选弹框（审核状态、上下架）
     * @param v
     */
    private void showPopMore(View v) {
        // Reset on every open. Example: if auditStatus is 2 and the user confirms without touching
        // anything, auditStatus becomes 0 and the audit filter is cleared.
        tempAuditStatus = 0;
        tempGoodsGround = "";
         View contentView = View.inflate(getActivity(), R.layout.pop_good_screen_more, null);

        PopupWindow popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= 24) {
            popupWindow.showAsDropDown(v, 0, 0);
        } else {
            popupWindow.showAsDropDown(v, 0, 0);
        }
        RadioGroup rgPopGoodExamine = contentView.findViewById(R.id.rgPopGoodExamine);
        RadioGroup rgPopGoodShelf = contentView.findViewById(R.id.rgPopGoodShelf);
        Button btnPopGoodScreenReset = contentView.findViewById(R.id.btnPopGoodScreenReset);
        Button btnPopGoodScreenDetermine = contentView.findViewById(R.id.btnPopGoodScreenDetermine);
        rgPopGoodExamine.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the buttons to the values in auditStatus's comment: 1 unaudited, 2 passed, 3
            // rejected.
            switch (checkedId) {
                case R.id.rbPopGoodExamineNo:
                    tempAuditStatus = 1;
                    break;
                case R.id.rbPopGoodExaminePass:
                    tempAuditStatus = 2;
                    break;
                case R.id.rbPopGoodExamineReject:
                    tempAuditStatus = 3;
                    break;
            }
        });

        rgPopGoodShelf.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbPopGoodShelfDown:
                    tempGoodsGround ="N";
                    break;
                case R.id.rbPopGoodShelfUp:
                    tempGoodsGround ="Y";
                    break;
            }
        });

        btnPopGoodScreenReset.setOnClickListener(v1 -> {
            // clearCheck reports an id of -1 to the listeners, which match no case, so the temp
            // values have to be reset explicitly just below.
            rgPopGoodExamine.clearCheck();
            rgPopGoodShelf.clearCheck();
            tempAuditStatus = 0;
            tempGoodsGround ="";
        });
        btnPopGoodScreenDetermine.setOnClickListener(v12 -> {
            // Commits both choices at once and restarts from page 1 with the new filters.
            auditStatus = tempAuditStatus;
            goodSGround = tempGoodsGround;
            page = 1;
            getGoodsList();
            popupWindow.dismiss();
        });
    }

    /**
     * 删除提示对话框
     * @param goodId 商品id
     */
    private void initCancleDialog(String goodId) {
        View inflate = getLayoutInflater().inflate(R.layout.pop_alert_dialog, null);
        CircularBeadDialog_center dialog_center = new CircularBeadDialog_center(getActivity(), ActionBar.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelOffset(R.dimen.dp150), inflate, R.style.MyDialogStyle);
        TextView tvPopAlertDialogTitle = inflate.findViewById(R.id.tvPopAlertDialogTitle);
        TextView tvPopAlertDialogMessage = inflate.findViewById(R.id.tvPopAlertDialogMessage);
        Button btnPopAlertDialogCanel = inflate.findViewById(R.id.btnPopAlertDialogCanel);
        Button btnPopAlertDialogDeterm = inflate.findViewById(R.id.btnPopAlertDialogDeterm);
        tvPopAlertDialogTitle.setText("确认删除？");
        tvPopAlertDialogMessage.setText("您确定要删除该商品吗?");
        btnPopAlertDialogCanel.setText("取消");
        btnPopAlertDialogDeterm.setText("确定");
        // Outside taps cannot close the dialog, so it ends only through one of its two buttons;
        // deletion happens only on confirm.
        dialog_center.setCanceledOnTouchOutside(false);
        dialog_center.show();
        btnPopAlertDialogCanel.setOnClickListener(v -> dialog_center.dismiss());
        btnPopAlertDialogDeterm.setOnClickListener(v -> {
            deleteGood(goodId);
            dialog_center.dismiss();
        });
    }

    /**
     * 商品价格筛选状态
     */
    private void setGoodPriceTab() {
        // Deactivates the price tab's look when another tab is chosen; it does not touch sort or
        // sortOrder.
        tvPrice.setTextColor(getResources().getColor(R.color.color_999));
        ivPrice.setBackgroundResource(R.drawable.icon_down_triangle_d);
    }

    /**
     * 商品月销筛选状态
     */
    private void setGoodSaleVTab() {
        // Visual reset only, called when the price or stock tab becomes active.
        tvSale.setTextColor(getResources().getColor(R.color.color_999));
        ivSale.setBackgroundResource(R.drawable.icon_down_triangle_d);
    }

    /**
     * 商品库存筛选状态
     */
    private void setGoodStockTab() {
        // Visual reset only, called when the price or sale tab becomes active.
        tvStock.setTextColor(getResources().getColor(R.color.color_999));
        ivStock.setBackgroundResource(R.drawable.icon_down_triangle_d);
    }

    /**
     * 获取商品分类
     */
    private void getGoodsCate() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        RXHttpUtil.requestByFormPostAsResponseList(getActivity(), ZURL.getGoodsCate(), params, GoodsCateData.class, new RequestListListener<GoodsCateData>() {
            @Override
            public void onResult(List<GoodsCateData> response) {
                // The list is replaced rather than merged. On an empty response no goods request
                // is made and previously shown rows stay.
                cateList.clear();
                cateList.addAll(response);

                if(cateList.size()>0){
                    cateList.get(0).setCheck(true);
                    cateChildList.clear();
                    cateChildList.addAll(cateList.get(0).getTwoGoodClass());
                    // The first category's id is taken even when it is 0, unlike the tap handler,
                    // which skips id 0.
                    goodKindOne = cateList.get(0).getGoodsclass_id();
                    goodKindTwo = -1;
                    page = 1;
                    getGoodsList();
                }
                // The adapter gets the list even when it is empty, so stale categories disappear.
                cateAdapter.setDataList(cateList);
            }
        });
    }

    /**
     * 获取商品数据
     *
     */
    private void getGoodsList() {
        showDialog();
        hideSoftInput(getActivity());
        // Parameters come entirely from the shared filter fields, so callers change state first
        // and then call this method.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        params.put("sortOrder", sortOrder);
        params.put("pageIndex", page);
        // Fixed page size of 10. Example: page 3 requests rows 21 to 30.
        params.put("pageSize",10);
        // Each optional filter is added only when it differs from its empty value (-1, "" or 0).
        if(goodKindOne != -1) {
            params.put("goodsclass_parentid", String.valueOf(goodKindOne));
        }
        if(goodKindTwo != -1) {
            params.put("goodsclass_id", String.valueOf(goodKindTwo));
        }
        if(!sort.isEmpty()) {
            params.put("sort", sort);
        }
        if(!keyWords.isEmpty()) {
            params.put("keywords", keyWords);
        }

        if(auditStatus != 0) {
            params.put("audit_status", auditStatus);
        }

        if(!goodSGround.isEmpty()) {
            params.put("goods_ground", goodSGround);
        }
        RXHttpUtil.requestByFormPostAsOriginalResponse(getActivity(), ZURL.getGoodsList(), params, new RequestListener<String>() {
            @Override
            public void success(String response) {
                hideDialog();
                // Both spinners are stopped whichever one started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                GoodListBean goodListBean = new Gson().fromJson(response, GoodListBean.class);
                if (goodListBean.getStatus() == 1) {
                    // Page 1 replaces the rows and later pages append. Example: two pages of 10
                    // give 20 rows.
                    if (page == 1) {
                        dataList.clear();
                    }

                    dataList.addAll(goodListBean.getRows());
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                        mAdapter.setDataList(dataList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any status other than 1 shows the server's message and leaves dataList
                    // untouched.
                    showMessage(goodListBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Rolls back the load-more increment so the next pull retries the same page; page
                // 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
                showMessage(msg);
            }
        });
    }

    /**
     * 商品上下架
     *
     * @param goodId     商品id
     * @param goodGround 上下架标志y上架，n下架
     */
    private void updateGoodShelf(String goodId, String goodGround) {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        params.put("goods_id", goodId);
        params.put("goods_ground", goodGround);
        RXHttpUtil.requestByFormPostAsResponse(getActivity(), ZURL.getGoodsShelf(), params, String.class, new RequestListener<String>() {
            @Override
            public void success(String response) {
//                页码恢复
                showMessage(response);
                // Reloads from page 1 so the toggled row shows its new shelf state; the server's
                // response text is shown first.
                page = 1;
                getGoodsList();
            }
        });
    }

    /**
     * 商品删除
     *
     * @param goodId 商品id
     */
    private void deleteGood(String goodId) {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        params.put("goods_id", goodId);
        RXHttpUtil.requestByFormPostAsResponse(getActivity(), ZURL.getGoodsDel(), params, String.class, new RequestListener<String>() {
            @Override
            public void success(String response) {
//                页码恢复
                showMessage(response);
                // Reloads from page 1 so the deleted row disappears and later pages are refetched
                // from the start.
                page = 1;
                getGoodsList();
            }
        });
    }




}
