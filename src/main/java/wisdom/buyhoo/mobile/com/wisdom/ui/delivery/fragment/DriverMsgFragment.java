/*
 * Shows a paged list of system messages for the current staff member and, on tap, marks a message
 * read and opens a detail screen chosen by its type. setAdapter wires the list, the
 * pull-to-refresh/load-more control and the click routing. getMsgList fetches one page using the
 * inherited page counter and either replaces or appends to dataList. postMsgRead reports a message
 * as read and, once the server confirms, updates that row in place.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseData;
import com.yxl.commonlibrary.base.BaseFragment;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleListDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleOrderDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CludyOrderListActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.ListOfReturnDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.RequisitionDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.UpdateCustomDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.MessageBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.MsgAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudInfoActivity;

public class DriverMsgFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Receives the same dataList reference on each successful load, so the list and adapter stay
     * in step.
     */
    private MsgAdapter mAdapter;
    /**
     * Holds every loaded page in order; click positions from the adapter index into this list.
     */
    private List<MessageBean.DataBean> dataList = new ArrayList<>();
    private SharedPreferences sp;
    /**
     * Read once in initView from the "shop" preferences and sent with every list request; it is an
     * empty string if the key was never stored.
     */
    private String staffer_id;
    /**
     * The arguments Bundle is empty, so the fragment needs no setup values from its caller.
     */
    public static DriverMsgFragment newInstance() {
        DriverMsgFragment fragment = new DriverMsgFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before setAdapter and before initData triggers a request, because getMsgList
        // reads staffer_id.
        sp = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        staffer_id = sp.getString("staffer_id","");
        setAdapter();
    }

    @Override
    public void initData() {
        getMsgList();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MsgAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);

        // Both gestures share getMsgList; they differ only in how they move page, and the response
        // handler uses page == 1 to choose between replacing and appending.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getMsgList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMsgList();
            }
        });

        // Routes by the string sysmsg_type: "1" to "7" each open a different screen and pass
        // source_code under a different extra key. Any other type is only marked read.
        mAdapter.setOnItemClickListener((v,position)->{
            String sysmsg_type = dataList.get(position).getSysmsg_type();
            // Sent before navigation and not awaited, so the detail screen opens whatever the
            // outcome of the read request.
            postMsgRead(dataList.get(position).getId(), position);

            if (sysmsg_type.equals("1")){
                String source_code = dataList.get(position).getSource_code();
                startActivity(new Intent(getActivity(), OrderCloudInfoActivity.class).putExtra("order_code",source_code));
            } else if (sysmsg_type.equals("2")){
                String source_code = dataList.get(position).getSource_code();
                Intent intent = new Intent(getActivity(), CarSaleListDetailActivity.class);
                intent.putExtra("id",source_code);
                startActivity(intent);
            }else if (sysmsg_type.equals("7")){
                String source_code = dataList.get(position).getSource_code();
                Intent intent = new Intent(getActivity(), CludyOrderListActivity.class);
                intent.putExtra("logistics_code",source_code);
                startActivity(intent);
            }else if (sysmsg_type.equals("3")){
                String source_code = dataList.get(position).getSource_code();
                Intent intent = new Intent(getActivity(), UpdateCustomDetailActivity.class);
                intent.putExtra("customer_id",source_code);
                startActivity(intent);
            }else if (sysmsg_type.equals("4")){
                String source_code = dataList.get(position).getSource_code();
                Intent intent = new Intent(getActivity(), RequisitionDetailActivity.class);
                intent.putExtra("alloration_id",source_code);
                startActivity(intent);
            }else if (sysmsg_type.equals("5")){
                String source_code = dataList.get(position).getSource_code();
                Intent intent = new Intent(getActivity(), ListOfReturnDetailActivity.class);
                intent.putExtra("returnOrderId",source_code);
                startActivity(intent);
            }else if (sysmsg_type.equals("6")){
                String source_code = dataList.get(position).getSource_code();
                Intent intent = new Intent(getActivity(), CarSaleOrderDetailActivity.class);
                intent.putExtra("cartake_id",source_code);
                startActivity(intent);
            }

        });
    }

    private void getMsgList() {
        // A TreeMap sends the form fields sorted by key name.
        SortedMap<String,Object> map = new TreeMap<>();
        map.put("company_code",getCompany_code());
        map.put("token",getToken());
        map.put("staffer_id",staffer_id);
        map.put("pageIndex",page);
        map.put("pageSize",10);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getOrderSystemMsg(), map, new RequestListener<String>() {
            @Override
            public void success(String s) {
                Log.e(tag, "消息列表 = " + s );
                Gson gson = new Gson();
                MessageBean bean = gson.fromJson(s, MessageBean.class);
                // Status 1 means the page loaded, even if it holds no items; any other status goes
                // to the failure branch.
                if (bean.getStatus() == 1) {
                    // Page 1 is a refresh, so old rows are dropped before the new ones are added;
                    // later pages are appended after what is already shown.
                    if (page == 1) {
                        dataList.clear();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    dataList.addAll(bean.getData());
                    // Toggles between the list and the empty placeholder from the total loaded
                    // count, not from this page alone.
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                        mAdapter.setDataList(dataList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                }else {
                    // A rejected page 1 clears both the list and the adapter. A rejected later
                    // page keeps the rows already shown.
                    showMessage(bean.getMsg());
                    if (page == 1) {
                        dataList.clear();
                        mAdapter.clear();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                        // Undoes the increment from onLoadMore so the next pull asks for the same
                        // page again. For example, if page 3 fails, page goes back to 2, and the
                        // next load-more sets it to 3 again.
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
            }

            // Handles a transport failure the same way as a rejected status: it shows the message,
            // then either clears the list or rolls back the page.
            @Override
            public void onError(String msg) {
                super.onError(msg);
                showMessage(msg);
                if (page == 1) {
                    dataList.clear();
                    mAdapter.clear();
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
     * Takes the id and the adapter position at the moment of the tap; the list may change before
     * the response arrives.
     */
    private void postMsgRead(String id,int position) {
        // Keeps the item itself rather than the position, because a refresh or load-more can clear
        // or shift dataList while the request is in flight.
        MessageBean.DataBean item = dataList.get(position);
        SortedMap<String,Object> map = new TreeMap<>();
        map.put("company_code",getCompany_code());
        map.put("token",getToken());
        map.put("id",id);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getOrderUpdateSystemMsg(), map, new RequestListener<String>() {
            @Override
            public void success(String s) {
                Gson gson = new Gson();
                BaseData data = gson.fromJson(s, BaseData.class);
                // Looks the item up again to find its current row. It gets -1 if the list no
                // longer contains it, such as after a refresh cleared it.
                int index = dataList.indexOf(item);
                // The local read flag changes only when the server accepts the update and the item
                // is still listed, so a failed call leaves the message shown as unread.
                if (data.getStatus() == 1 && index >= 0) {
                    item.setRead_msg_status("1");
                    // Refreshes just that row and passes the item as the change payload, without
                    // rebinding the whole list.
                    mAdapter.notifyItemChanged(index,item);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_msg;
    }
}
