/*
 * Shows and edits one list filter. initViews copies the caller's extras into the fields and views.
 * initData loads the staffer list, which refreshes the chosen staffer's name and fills the picker.
 * The click handler edits the fields through dialogs, and confirm returns every field, with type
 * unchanged, as the activity result. The returned values come from the fields, except the order
 * number, which is read from etNo.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.BasicsPersonBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.DateStartEndDialog;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * Filter screen of the car-sale lists (records, pickup orders, arrears): order number, staffer
 * (driver or salesperson, by "type") and date range. It opens with the caller's filter in its
 * extras and returns the edited filter under the same keys. The order number shows only when the
 * caller passes "order_num"; only the "sees all" role may pick another staffer.
 */
public class CarSaleChooseActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.linNo)
    LinearLayout linNo;
    @BindView(R.id.etNo)
    EditText etNo;
    @BindView(R.id.tvTraderLabel)
    TextView tvTraderLabel;
    @BindView(R.id.tvTrader)
    TextView tvTrader;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * These fields hold the current filter. An empty staffer_id means all staffers, and empty
     * dates mean no range. They start from the extras, so each may be null when its key was
     * absent.
     */
    private String type, staffer_id, staffer_name, start_date, end_date;
    /**
     * Filled by initData. Until that request succeeds the list stays empty, and the picker offers
     * only its first, all-staffers entry.
     */
    private final List<BasicsPersonBean.RowsBean> traders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_sale_choose;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("条件筛选");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("重置");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // An absent or empty type labels the staffer as driver; any other value labels it as
        // salesperson.
        tvTraderLabel.setText(TextUtils.isEmpty(type) ? "司机" : "业务员");
        String order_num = intent.getStringExtra("order_num");
        // The row's visibility depends on whether the key is present, not on its value. A null
        // order_num still shows the row, and etNo then displays empty text.
        linNo.setVisibility(intent.hasExtra("order_num") ? View.VISIBLE : View.GONE);
        etNo.setText(order_num);
        staffer_id = intent.getStringExtra("staffer_id");
        staffer_name = intent.getStringExtra("staffer_name");
        // An absent name shows the all-staffers label until initData finds a row with the same
        // staffer_id.
        tvTrader.setText(TextUtils.isEmpty(staffer_name) ? "全部" : staffer_name);
        start_date = intent.getStringExtra("start_date");
        end_date = intent.getStringExtra("end_date");
        tvStartTime.setText(start_date);
        tvEndTime.setText(end_date);
    }

    @Override
    public void initData() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        // The raw body is parsed here with Gson so that status and rows can be checked directly.
        // Only success is overridden, and the inherited onError does nothing.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getBaseTraders(), map, new RequestListener<String>() {
            @Override
            public void success(String s) {
                BasicsPersonBean bean = new Gson().fromJson(s, BasicsPersonBean.class);
                // Status 1 means success; any other status shows the server's msg.
                if (bean.getStatus() == 1 && bean.getRows() != null) {
                    traders.clear();
                    traders.addAll(bean.getRows());
                    for (BasicsPersonBean.RowsBean row : traders) {
                        // The row's id is the receiver of equals, so a null or empty staffer_id
                        // simply matches nothing. Every match rewrites the label, so the last
                        // matching row wins.
                        if (row.getStaffer_id().equals(staffer_id)) {
                            staffer_name = row.getStaffer_name();
                            tvTrader.setText(staffer_name);
                        }
                    }
                } else {
                    showMessage(bean.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvRight, R.id.tvTrader, R.id.tvStartTime, R.id.tvEndTime, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvRight:
                // The lambda runs only when the dialog's confirm button is pressed. It clears the
                // order number and dates, but clears the staffer only for the sees-all role,
                // because other roles cannot pick a staffer again.
                IAlertDialog.showDialog(this, "提示", "确认重置筛选条件吗？", "确认", (dialog, which) -> {
                    etNo.setText("");
                    if (isAll()) {
                        staffer_id = "";
                        staffer_name = "";
                        tvTrader.setText("全部");
                    }
                    start_date = "";
                    end_date = "";
                    tvStartTime.setText("请选择开始时间");
                    tvEndTime.setText("请选择结束时间");
                });
                break;
            case R.id.tvTrader:
                if (!isAll()) {
                    showMessage("只能查看自己的单据");
                    return;
                }
                // names[0] is the all-staffers entry, so staffer i sits at index i + 1. With 3
                // staffers, the array has 4 entries.
                String[] names = new String[traders.size() + 1];
                names[0] = "全部";
                for (int i = 0; i < traders.size(); i++) {
                    names[i + 1] = traders.get(i).getStaffer_name();
                }
                new BottomPopUpDialog.Builder()
                        .setDialogData(names)
                        .setCallBackDismiss(true)
                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(name -> {
                            // The callback receives only the picked text, so the staffer is looked
                            // up again by name. The all-staffers entry matches no row and leaves
                            // both fields empty. When names are duplicated, the last matching
                            // row's id wins.
                            staffer_id = "";
                            staffer_name = "";
                            for (BasicsPersonBean.RowsBean row : traders) {
                                if (row.getStaffer_name().equals(name)) {
                                    staffer_id = row.getStaffer_id();
                                    staffer_name = name;
                                }
                            }
                            tvTrader.setText(name);
                        })
                        .show(getSupportFragmentManager(), "trader");
                break;
            case R.id.tvStartTime:
            case R.id.tvEndTime:
                // Both date views open the same dialog, seeded with the current range, and its
                // callback sets both dates at once.
                DateStartEndDialog.showDialog(this, start_date, end_date, "", (start, end) -> {
                    start_date = start;
                    end_date = end;
                    tvStartTime.setText(start);
                    tvEndTime.setText(end);
                });
                break;
            case R.id.tvConfirm:
                // Returns every key that initViews read, so the caller can pass this result back
                // as the extras for the next opening. order_num is included even when its row was
                // hidden.
                setResult(RESULT_OK, new Intent()
                        .putExtra("type", type)
                        .putExtra("order_num", etNo.getText().toString().trim())
                        .putExtra("staffer_id", staffer_id)
                        .putExtra("staffer_name", staffer_name)
                        .putExtra("start_date", start_date)
                        .putExtra("end_date", end_date));
                finish();
                break;
        }
    }

    /**
     * The sees-all role is recognised only by this fixed role_id from the "shop" preferences; any
     * other or missing role_id gives false.
     */
    private boolean isAll() {
        return "2018000001".equals(getSharedPreferences("shop", MODE_PRIVATE).getString("role_id", ""));
    }
}
