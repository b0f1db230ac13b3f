/*
 * Lets the user narrow a transfer-order list by source warehouse, destination warehouse, order
 * number and a date range, then returns the choices to the caller as a result Intent. initViews
 * seeds every field and label from the launching Intent's extras, and initData fetches the
 * warehouse list once. The click handler then changes the shared id, name and date fields as the
 * user picks values. Confirm returns the same extra keys that initViews reads, so the caller can
 * pass the result straight back in on the next launch. Reset blanks every field and restores the
 * placeholder labels.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.WareHouseBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.DateStartEndDialog;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

public class RequisitionChooseActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;// 标题
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvStoreOut)
    TextView tvStoreOut;// 调出仓库
    @BindView(R.id.tvStoreIn)
    TextView tvStoreIn;// 调入仓库
    @BindView(R.id.etNo)
    EditText etNo;         // 调拨单号
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;    // 开始时间
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;     // 结束时间

    /**
     * Ids are held as strings. A picked warehouse's numeric id is turned into text by string
     * concatenation before it is stored and returned.
     */
    String depot_id;        // 调出仓库id
    String depot_name;      // 调出仓库名称
    String target_id;       // 调入仓库ID
    String target_name;     // 调入仓库名称
    String start_date;     // 开始时间
    String end_date;          // 结束时间

    /**
     * Filled by getDepotList. The pickers map a chosen name back to its id by scanning this list.
     */
    private List<WareHouseBean.DataBean> dataList = new ArrayList<>();
    /**
     * Display names shown in both warehouse pickers, appended in the same order as dataList.
     */
    private List<String> datas = new ArrayList<>();     // 名字集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_choose;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("条件筛选");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("重置");

        // getStringExtra returns null for a missing key, and these fields keep that null until the
        // user picks a value or resets.
        depot_id = getIntent().getStringExtra("depot_id");
        depot_name = getIntent().getStringExtra("depot_name");
        tvStoreOut.setText(depot_name);
        target_id = getIntent().getStringExtra("target_id");
        target_name = getIntent().getStringExtra("target_name");
        tvStoreIn.setText(target_name);

        etNo.setText(getIntent().getStringExtra("order_num"));
        start_date = getIntent().getStringExtra("start_date");
        end_date = getIntent().getStringExtra("end_date");
        tvStartTime.setText(start_date);
        tvEndTime.setText(end_date);
    }

    @Override
    public void initData() {
        // Until this request completes, datas is empty, so the warehouse pickers open with no
        // items.
        getDepotList(); // 请求调入调出仓库
    }

    @OnClick({R.id.ivBack, R.id.tvStoreOut, R.id.tvStoreIn, R.id.tvStartTime, R.id.tvEndTime
            , R.id.tvRight, R.id.tvConfirm})
    //注解绑定id
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvConfirm: {
                // Only the order number is read from a view at confirm time. Every other value
                // comes from fields the pickers have already updated.
                String order_num = etNo.getText().toString();

                setResult(RESULT_OK, new Intent()
                        .putExtra("depot_id", depot_id)
                        .putExtra("depot_name", depot_name)
                        .putExtra("target_id", target_id)
                        .putExtra("target_name", target_name)
                        .putExtra("order_num", order_num)
                        .putExtra("start_date", start_date)
                        .putExtra("end_date", end_date));

                finish();
            }
            break;
            case R.id.tvStartTime:
            case R.id.tvEndTime: {
                // Both date labels open the same dialog, which is given the current pair. Its
                // callback overwrites both fields and both labels, so start and end are always
                // replaced together.
                DateStartEndDialog.showDialog(this, start_date, end_date, "", (start_date1, end_date1) -> {
                    start_date = start_date1;
                    end_date = end_date1;
                    tvStartTime.setText(start_date1);
                    tvEndTime.setText(end_date);
                });
            }
            break;
            case R.id.tvRight:
                // Reset runs only from the alert's listener, and that listener calls refresh
                // whatever the which argument is.
                IAlertDialog.showDialog(this, "提示", "确认重置筛选条件吗？", "确认", (dialog, which) -> refresh());
                break;
            case R.id.tvStoreIn: {       // 调入仓库
                // Picker items are copied from datas at click time, so names that load later
                // appear only on the next click.
                String[] items = datas.toArray(new String[datas.size()]);
                new BottomPopUpDialog.Builder()
                        .setDialogData(items)
                        .setItemTextColor(2, R.color.colorAccent)
                        .setItemTextColor(4, R.color.colorAccent)
                        .setCallBackDismiss(true)
                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(item -> {
                            // Matching is by name, not position, and the loop does not stop at the
                            // first hit, so the last match wins. Example: with [A (id 3), B (id
                            // 7)], picking B sets target_id to "7".
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).getDepot_name().equals(item)) {
                                    target_id = "" + dataList.get(i).getDepot_id();
                                    target_name = dataList.get(i).getDepot_name();
                                    tvStoreIn.setText(target_name);
                                }
                            }
                        })
                        .show(this.getSupportFragmentManager(), "tag");
            }
            break;

            case R.id.tvStoreOut: {      // 调出仓库
                String[] items = datas.toArray(new String[datas.size()]);
                new BottomPopUpDialog.Builder()
                        .setDialogData(items)
                        .setItemTextColor(2, R.color.colorAccent)
                        .setItemTextColor(4, R.color.colorAccent)
                        .setCallBackDismiss(true)
                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(item -> {
                            // Same name-to-id lookup as the destination picker, but it writes the
                            // source fields and label.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).getDepot_name().equals(item)) {
                                    depot_id = "" + dataList.get(i).getDepot_id();
                                    depot_name = dataList.get(i).getDepot_name();
                                    tvStoreOut.setText(depot_name);
                                }
                            }
                        })
                        .show(this.getSupportFragmentManager(), "tag");
            }
        }
    }

    // 仓库列表
    private void getDepotList() {
        // Company code and token are the only request parameters, kept in a key-sorted map.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getCommonDepotList(), map, WareHouseBean.DataBean.class,
                new RequestListListener<WareHouseBean.DataBean>() {
                    @Override
                    public void onResult(List<WareHouseBean.DataBean> bean) {
                        // dataList is replaced wholesale by the response, and each name is then
                        // appended to datas in response order.
                        dataList.clear();
                        dataList.addAll(bean);
                        for (int i = 0; i < dataList.size(); i++)
                            datas.add(dataList.get(i).getDepot_name());
                    }
                });
    }

    // 重置条件
    private void refresh() {
        // Fields become empty strings rather than null, so a confirm right after reset returns an
        // empty value for every key. The labels get placeholder prompts instead of blank text.
        depot_id = "";
        depot_name = "";
        target_id = "";
        target_name = "";
        start_date = "";
        end_date = "";
        tvStoreOut.setText("请选择调出仓库");
        tvStoreIn.setText("请选择调入仓库");
        etNo.setText("");
        tvStartTime.setText("请选择开始时间");
        tvEndTime.setText("请选择结束时间");
    }
}
