/*
 * Shows a paged list of system messages fetched over HTTP, with pull to refresh and load more, and
 * opens a detail screen for a tapped message. The refresh and load-more callbacks change the
 * inherited page counter and call getMsgList. Its reply replaces or extends dataList and switches
 * between the list and the empty view. A tap also calls postMsgRead, which asks the server to mark
 * the message read and redraws that one row once the server confirms.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class MsgActivity extends BaseActivity2 {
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
     * Holds the rows for the adapter and for every position lookup in the tap handler; a page-1
     * reply replaces its contents and later pages append to it.
     */
    private List<MessageBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fm_msg;
    }

    @Override
    public void initViews() {
        setStatusBar(false);

        tvTitle.setText("消息");
        setAdapter();
    }

    @Override
    public void initData() {
        getMsgList();
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    /**
     * Connects the list to the adapter and attaches the tap handler and the refresh/load-more
     * handler; the result callbacks in getMsgList call mAdapter, so this setup has to be in place
     * before a reply arrives.
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The adapter position is used directly as an index into dataList, so adapter rows and
        // list entries must stay in the same order.
        mAdapter.setOnItemClickListener((v, position) -> {
            String id = dataList.get(position).getId();
            String sysmsg_type = dataList.get(position).getSysmsg_type();
            String source_code = dataList.get(position).getSource_code();
            // The read request goes out on every tap, even when the type below opens no screen.
            postMsgRead(id, position);

            Intent intent = null;

            // sysmsg_type picks the screen and the extra name that carries source_code. For
            // example, type "4" starts RequisitionDetailActivity with alloration_id set to
            // source_code, while an empty or unlisted type leaves intent null.
            if (!TextUtils.isEmpty(sysmsg_type)) {
                switch (sysmsg_type) {
                    case "1":
                        intent = new Intent(MsgActivity.this, OrderCloudInfoActivity.class);
                        intent.putExtra("order_code", source_code);
                        break;
                    case "2":
                        intent = new Intent(MsgActivity.this, CarSaleListDetailActivity.class);
                        intent.putExtra("id", source_code);
                        break;
                    case "3":
                        intent = new Intent(MsgActivity.this, UpdateCustomDetailActivity.class);
                        intent.putExtra("customer_id", source_code);
                        break;
                    case "4":
                        intent = new Intent(MsgActivity.this, RequisitionDetailActivity.class);
                        intent.putExtra("alloration_id", source_code);
                        break;
                    case "5":
                        intent = new Intent(MsgActivity.this, ListOfReturnDetailActivity.class);
                        intent.putExtra("returnOrderId", source_code);
                        break;
                    case "6":
                        intent = new Intent(MsgActivity.this, CarSaleOrderDetailActivity.class);
                        intent.putExtra("cartake_id", source_code);
                        break;
                    case "7":
                        intent = new Intent(MsgActivity.this, CludyOrderListActivity.class);
                        intent.putExtra("logistics_code", source_code);
                        break;
                }
            }

            // Only a listed type navigates; any other tap just marks the message read.
            if (intent != null) {
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before fetching; onError steps it back if the fetch
                // fails.
                page++;
                getMsgList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onResult clear dataList instead of appending.
                page = 1;
                getMsgList();
            }
        });
    }

    /**
     * Requests the page held in page, 10 items at a time. Both callbacks branch only on whether
     * page is 1, so callers set page before calling.
     */
    private void getMsgList() {
        // A TreeMap yields the form fields in sorted key order whenever the request helper
        // iterates them.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("staffer_id", getStaffer_id());
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        RXHttpUtil.requestByFormPostAsResponseList(MsgActivity.this, ZURL.getOrderSystemMsg(), map,
                MessageBean.DataBean.class, new RequestListListener<MessageBean.DataBean>() {
                    @Override
                    public void onResult(List<MessageBean.DataBean> list) {
                        // Page 1 ends the refresh animation and drops the old rows; later pages
                        // end the load-more animation and keep them.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            dataList.clear();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        dataList.addAll(list);
                        // The empty view appears only when nothing is loaded at all; an empty
                        // later page leaves the earlier rows on screen.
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
                            // Undoes the increment from onLoadMore. If page 2 fails, page returns
                            // to 1, so the next load more asks for page 2 again.
                            page--;
                            smartRefreshLayout.finishLoadMore();
                        }
                        // A failure keeps the rows already shown; the empty view appears only if
                        // nothing was loaded before.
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
        // Captures the item instead of relying on the position, because a refresh can clear or
        // reorder dataList before the reply arrives.
        MessageBean.DataBean item = dataList.get(position);
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("id", id);

        RXHttpUtil.requestByFormPostAsOriginalResponse(MsgActivity.this, ZURL.getOrderUpdateSystemMsg(), map, new RequestListener<String>() {
            @Override
            public void success(String result) {
                BaseData baseData = new Gson().fromJson(result, BaseData.class);
                // indexOf finds the item's current row; -1 means it is no longer in the list, and
                // then nothing is updated.
                int index = dataList.indexOf(item);
                // Only status 1 counts as success. The read flag is set to "1" on the object in
                // dataList, and just that row is redrawn, with the item passed as the change
                // payload.
                if (baseData.getStatus() == 1 && index >= 0) {
                    item.setRead_msg_status("1");
                    mAdapter.notifyItemChanged(index, item);
                }
            }
        });
    }

}
