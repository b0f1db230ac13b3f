/*
 * Filter form that receives a customer name, order number and start/end dates from the caller's
 * intent. The user can edit or reset them, and Confirm returns all four as RESULT_OK extras before
 * finishing. Dates change only through DateStartEndDialog, while the two text fields are read only
 * at Confirm.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.DateStartEndDialog;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

public class LogisticsChooseActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etCustomer)
    EditText etCustomer;
    @BindView(R.id.etNo)
    EditText etNo;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * The current filter values; setUI copies them into the views.
     */
    private String name;
    private String orderNo;
    private String startTime;
    private String endTime;

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("条件筛选");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("重置");

        name = getIntent().getStringExtra("name");
        orderNo = getIntent().getStringExtra("orderNo");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        setUI();
    }

    @OnClick({R.id.ivBack, R.id.tvConfirm, R.id.tvStartTime, R.id.tvEndTime, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvConfirm:
                // Text edits are captured only here, trimmed.
                name = etCustomer.getText().toString().trim();
                orderNo = etNo.getText().toString().trim();
                // Back via ivBack returns without setting a result.
                setResult(RESULT_OK, new Intent().putExtra("name", name)
                        .putExtra("orderNo", orderNo).putExtra("startTime", startTime)
                        .putExtra("endTime", endTime));
                finish();
                break;
            case R.id.tvStartTime:
            case R.id.tvEndTime:
                // Both date views open the same range dialog, whose callback updates both ends
                // together.
                DateStartEndDialog.showDialog(this, startTime, endTime, "", (start, end) -> {
                    startTime = start;
                    endTime = end;
                    tvStartTime.setText(startTime);
                    tvEndTime.setText(endTime);

                });
                break;
            case R.id.tvRight:
                // Clears the fields and views only after confirmation; the caller sees the reset
                // only once Confirm is pressed.
                IAlertDialog.showDialog(this, "提示", "确认重置筛选条件吗？", "确认",
                        (dialog, which) -> {
                            name = "";
                            orderNo = "";
                            startTime = "";
                            endTime = "";

                            setUI();
                        });
                break;
        }
    }

    /**
     * A null value, e.g. from a missing intent extra, displays as empty text.
     */
    private void setUI() {
        etCustomer.setText(name);
        etNo.setText(orderNo);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_choose;
    }
}
