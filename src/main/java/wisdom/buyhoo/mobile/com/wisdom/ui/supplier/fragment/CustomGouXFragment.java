/*
 * Shows a paged list of purchase-sale orders for one customer and lets the user open an order's
 * payment details and confirm receipt. newInstance stores the customer key in the arguments;
 * initView wires the adapter and the refresh listeners; the first time the fragment becomes
 * visible, the key is read and page one is loaded. getOrderList, getOrderPayment and
 * postOrderComplete each show a loading dialog and hide it in both callbacks. dataList is shared:
 * requests fill it, the adapter displays it, and item clicks index into it by position.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.LazyBaseFragment;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.PayVoucherDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.SupplierOrderAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GouXInfoData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GouXListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;

/**
 * 客户购销单列表
 */
public class CustomGouXFragment extends LazyBaseFragment
{
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvType0)
    TextView tvType0;
    @BindView(R.id.tvType1)
    TextView tvType1;
    @BindView(R.id.tvType2)
    TextView tvType2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    /**
     * Created in setAdapter; given dataList after each successful load.
     */
    private SupplierOrderAdapter mAdapter;

    /**
     * Customer key read from the arguments on first visibility, then sent as customerUnique with
     * every list request.
     */
    private String customUnique;
    /**
     * Index of the highlighted tab, 0 to 2; as an int field it starts at 0, so a first tap on
     * tvType0 changes nothing.
     */
    private int type;
    /**
     * Rows from every page loaded so far; adapter positions index into it, so it must match what
     * the adapter was last given.
     */
    private List<GouXListData.RowsBean> dataList = new ArrayList<>();

    public CustomGouXFragment()
    {

    }

    /**
     * Passing the key through the arguments Bundle lets Android restore it when it recreates the
     * fragment, which a constructor parameter would not.
     */
    public static CustomGouXFragment newInstance(String unique)
    {
        CustomGouXFragment fragment = new CustomGouXFragment();
        Bundle bundle = new Bundle();
        bundle.putString("unique", unique);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // Runs once the views are bound, which setAdapter needs for recyclerView and
        // smartRefreshLayout.
        setAdapter();
    }

    @Override
    public void initData()
    {

    }

    @Override
    protected void onFragmentFirstVisible()
    {
        super.onFragmentFirstVisible();
        // Assumes the fragment was built through newInstance; otherwise getArguments returns null
        // and this line throws.
        customUnique = getArguments().getString("unique");
        getOrderList();
    }

    @Override
    protected void onRetryBtnClick()
    {

    }

    @OnClick({R.id.tvType0, R.id.tvType1, R.id.tvType2})
    public void onViewClicked(View view)
    {
        // Each case ignores a tap on the tab that is already selected; otherwise it resets all
        // three tabs and highlights the tapped one. Example: type is 0 and tvType1 is tapped, so
        // type becomes 1, all tabs turn white with dark text, and tvType1 gets the red outline and
        // red text.
        switch (view.getId())
        {
            case R.id.tvType0:
                if (type != 0)
                {
                    type = 0;
                    clearTextBg();
                    tvType0.setBackgroundResource(R.drawable.shape_red_kuang_tm_8);
                    tvType0.setTextColor(getResources().getColor(R.color.red));
                }
                break;
            case R.id.tvType1:
                if (type != 1)
                {
                    type = 1;
                    clearTextBg();
                    tvType1.setBackgroundResource(R.drawable.shape_red_kuang_tm_8);
                    tvType1.setTextColor(getResources().getColor(R.color.red));
                }
                break;
            case R.id.tvType2:
                if (type != 2)
                {
                    type = 2;
                    clearTextBg();
                    tvType2.setBackgroundResource(R.drawable.shape_red_kuang_tm_8);
                    tvType2.setTextColor(getResources().getColor(R.color.red));
                }
                break;
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fm_custom_order;
    }

    private void setAdapter()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SupplierOrderAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new SupplierOrderAdapter.MyListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The row id is sent as a String extra under "id".
                startActivity(new Intent(getActivity(), GouXInfoActivity.class)
                        .putExtra("id", String.valueOf(dataList.get(position).getId())));
            }

            @Override
            public void onPaymentClick(View view, int position)
            {
                // Looks up payment details for the tapped row's id; that id is also what gets
                // confirmed later.
                getOrderPayment(dataList.get(position).getId());
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // page is the counter inherited from the base fragment; it is advanced before the
                // request, and onError steps it back so the next attempt asks for the same page.
                page++;
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // Refresh restarts at page 1, which makes the success callback replace the list
                // rather than append to it.
                page = 1;
                getOrderList();
            }
        });
    }

    /**
     * Gives all three tabs the unselected look so that only the tab styled afterwards appears
     * highlighted.
     */
    private void clearTextBg()
    {
        tvType0.setBackgroundResource(R.drawable.shape_white_8);
        tvType0.setTextColor(getResources().getColor(R.color.color_333));

        tvType1.setBackgroundResource(R.drawable.shape_white_8);
        tvType1.setTextColor(getResources().getColor(R.color.color_333));

        tvType2.setBackgroundResource(R.drawable.shape_white_8);
        tvType2.setTextColor(getResources().getColor(R.color.color_333));
    }

    /**
     * 获取客户下单列表
     */
    private void getOrderList()
    {
        showDialog();
        // Request parameters: customer key, current page and a fixed page size of 10.
        Map<String, Object> map = new HashMap<>();
        map.put("customerUnique", customUnique);
        map.put("pageIndex", page);
        map.put("pageSize", 10);
        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierGouXList(), map, GouXListData.class, new RequestListener<GouXListData>()
        {
            @Override
            public void success(GouXListData o)
            {
                hideDialog();
                // Page 1 replaces the list and other pages append. Example: page 1 returns 10 rows
                // and page 2 returns 4, so dataList holds 14.
                if (page == 1)
                {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else
                {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(o.getRows());
                // Shows the empty placeholder instead of the list when no rows have been loaded.
                if (dataList.size() > 0)
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    linEmpty.setVisibility(View.GONE);
                    mAdapter.setDataList(dataList);
                } else
                {
                    recyclerView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg)
            {
                hideDialog();
                showMessage(msg);
                // Ends whichever indicator is running; only a failed load-more rolls page back.
                // Example: page 2 to 3 fails, so page returns to 2.
                if (page == 1)
                {
                    smartRefreshLayout.finishRefresh();
                } else
                {
                    smartRefreshLayout.finishLoadMore();
                    page--;
                }
                // Rows loaded before the failure stay visible; the placeholder appears only if
                // nothing was loaded.
                if (dataList.size() > 0)
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    linEmpty.setVisibility(View.GONE);
                } else
                {
                    recyclerView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取付款信息
     */
    private void getOrderPayment(final int id)
    {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierGouXPayment(), map, GouXInfoData.class, new RequestListener<GouXInfoData>()
        {
            @Override
            public void success(GouXInfoData o)
            {
                hideDialog();
                // The dialog shows status, total, remark and proof images; its confirm callback
                // sends the same id to postOrderComplete.
                PayVoucherDialog.showDialog(getActivity(), o.getStatus(), o.getTotalMoney(),
                        o.getPayRemark(), o.getEvidenceImgUrlList(), () ->
                        {
                            postOrderComplete(id);
                        });
            }

            @Override
            public void onError(String msg)
            {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * 确认收款完成
     */
    private void postOrderComplete(final int id)
    {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RXHttpUtil.requestByBodyPostAsResponse(getActivity(), ZURL.getSupplierGouXComplete(), map, String.class, new RequestListener<String>()
        {
            @Override
            public void success(String msg)
            {
                hideDialog();
                showMessage(msg);
                // Sent only after the server accepts the confirmation, so screens listening for
                // these two keys reload the order list and the customer list.
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));      //刷新订单列表
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_custom_list"));    //刷新客户列表
            }

            @Override
            public void onError(String msg)
            {
                hideDialog();
                showMessage(msg);
            }
        });
    }
}
