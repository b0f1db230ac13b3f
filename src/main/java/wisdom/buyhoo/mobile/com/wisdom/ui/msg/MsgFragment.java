/*
 * Fragment form of the message list. It fetches system messages page by page, supports pull to
 * refresh and load more, and opens a detail screen for a tapped message while asking the server to
 * mark it read. Every time the fragment resumes, it resets page to 1 and reloads. Read states
 * changed elsewhere therefore show up when the user returns. onResume and both refresh callbacks
 * lead into getMsgList, whose reply replaces or extends dataList and switches between the list and
 * the empty view; postMsgRead redraws a single row after the server confirms.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.yxl.commonlibrary.http.RequestListListener;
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
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudInfoActivity;

public class MsgFragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    private MsgAdapter mAdapter;
    /**
     * Rows shared by the adapter and the tap handler's position lookups; the list is cleared only
     * when a page-1 reply arrives.
     */
    private List<MessageBean.DataBean> dataList = new ArrayList<>();

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static MsgFragment newInstance() {
        Bundle args = new Bundle();
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The shared layout's back arrow is hidden on this screen.
        ivBack.setVisibility(View.GONE);

        tvTitle.setText("消息");
        setAdapter();
    }

    /**
     * Nothing loads here; onResume performs every initial and returning fetch.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting from page 1 makes the reply replace dataList. Extra pages loaded before
        // leaving are dropped when the user returns, and only the first 10 items come back.
        page = 1;
        getMsgList();
    }

    /**
     * Sets up the list, the tap handler and the refresh/load-more handler; getMsgList's callbacks
     * call mAdapter, so this must have run before any reply is handled.
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MsgAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        // The adapter position indexes dataList directly, so both must hold the same rows in the
        // same order.
        mAdapter.setOnItemClickListener((v, position) -> {
            String id = dataList.get(position).getId();
            String sysmsg_type = dataList.get(position).getSysmsg_type();
            String source_code = dataList.get(position).getSource_code();
            // The message is marked read on every tap, whether or not a screen opens afterwards.
            postMsgRead(id, position);

            Intent intent = null;

            // sysmsg_type selects the screen and the extra key for source_code. For example, type
            // "6" starts CarSaleOrderDetailActivity with cartake_id set to source_code, while an
            // empty or unlisted type leaves intent null.
            if (!TextUtils.isEmpty(sysmsg_type)) {
                switch (sysmsg_type) {
                    case "1":
                        intent = new Intent(getActivity(), OrderCloudInfoActivity.class);
                        intent.putExtra("order_code", source_code);
                        break;
                    case "2":
                        intent = new Intent(getActivity(), CarSaleListDetailActivity.class);
                        intent.putExtra("id", source_code);
                        break;
                    case "3":
                        intent = new Intent(getActivity(), UpdateCustomDetailActivity.class);
                        intent.putExtra("customer_id", source_code);
                        break;
                    case "4":
                        intent = new Intent(getActivity(), RequisitionDetailActivity.class);
                        intent.putExtra("alloration_id", source_code);
                        break;
                    case "5":
                        intent = new Intent(getActivity(), ListOfReturnDetailActivity.class);
                        intent.putExtra("returnOrderId", source_code);
                        break;
                    case "6":
                        intent = new Intent(getActivity(), CarSaleOrderDetailActivity.class);
                        intent.putExtra("cartake_id", source_code);
                        break;
                    case "7":
                        intent = new Intent(getActivity(), CludyOrderListActivity.class);
                        intent.putExtra("logistics_code", source_code);
                        break;
                }
            }

            // With no matching type, the tap only sends the read request.
            if (intent != null) {
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page first; onError undoes this if the request fails.
                page++;
                getMsgList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 tells onResult to replace the list rather than append.
                page = 1;
                getMsgList();
            }
        });
    }

    /**
     * Fetches page page with 10 items per page. Both callbacks decide between replacing and
     * appending only by whether page is 1.
     */
    private void getMsgList() {
        // The TreeMap gives the form fields a fixed sorted key order when iterated.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("staffer_id", getStaffer_id());
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        RXHttpUtil.requestByFormPostAsResponseList(getActivity(), ZURL.getOrderSystemMsg(), map,
                MessageBean.DataBean.class, new RequestListListener<MessageBean.DataBean>() {
                    @Override
                    public void onResult(List<MessageBean.DataBean> list) {
                        // A page-1 reply stops the refresh animation and clears old rows; any
                        // other page stops the load-more animation and keeps them.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            dataList.clear();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        dataList.addAll(list);
                        // The empty view is shown only when dataList is empty overall, so an empty
                        // extra page leaves earlier rows visible.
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
                        showMessage(msg);
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                            // Restores the previous page number. For example, a failed page 3
                            // leaves page at 2, so the next load more retries 3.
                            page--;
                        }
                        // Rows loaded before the failure stay visible; the empty view shows only
                        // if there were none.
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

    private void postMsgRead(String id, int position) {
        // Captures the object rather than the index, since a refresh may clear or reorder dataList
        // before the reply arrives.
        MessageBean.DataBean item = dataList.get(position);
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("id", id);

        RXHttpUtil.requestByFormPostAsOriginalResponse(getActivity(), ZURL.getOrderUpdateSystemMsg(), map, new RequestListener<String>() {
            @Override
            public void success(String result) {
                BaseData baseData = new Gson().fromJson(result, BaseData.class);
                // Looks up the item's current row; -1 means a refresh has removed it, and the
                // update is skipped.
                int index = dataList.indexOf(item);
                // Status 1 is the only reply treated as success. The flag is set to "1" on the
                // same object held in dataList, and only that row is redrawn, with the item as
                // payload.
                if (baseData.getStatus() == 1 && index >= 0) {
                    item.setRead_msg_status("1");
                    mAdapter.notifyItemChanged(index, item);
                }
            }
        });
    }

}
