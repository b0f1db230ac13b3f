/*
 * Filter screen for a list. It prefills the name, the order number and the start and end times
 * from the launching Intent, and lets the user edit them or pick the times in DialogChooseDate. On
 * confirm it sends all four back with result code Constants.SUCCESS_CODE and closes. The right
 * title button resets every field without closing the screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.jg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.dialog.DialogChooseDate;
import wisdom.buyhoo.mobile.com.wisdom.jg.BaseActivity;
import wisdom.buyhoo.mobile.com.wisdom.jg.Constants;

public class ConditionScreenActivity extends BaseActivity {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etOrderNo)
    EditText etOrderNo;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    private String name;
    private String orderNo;
    private String startTime;
    private String endTime;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_condition_screen;
    }

    /**
     * Runs after BaseActivity has bound the fields, so etName and the other bound views are
     * non-null here.
     */
    @Override
    public void initView() {
        setIvBack();
        setTvTitle("条件筛选");
        getTvRight().setText("重置");
        // Reset only clears the values and views; nothing is sent back until the user confirms.
        getTvRight().setOnClickListener(view -> {
            name = "";
            orderNo = "";
            startTime = "";
            endTime = "";
            etName.setText("");
            etOrderNo.setText(orderNo);
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
        });

        // Missing extras come back null. The text views then show nothing, and startTime or
        // endTime stay null unless a date is picked.
        name = getIntent().getStringExtra("name");
        orderNo = getIntent().getStringExtra("orderNo");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        etName.setText(name);
        etOrderNo.setText(orderNo);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.linStartTime, R.id.linEndTime, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linStartTime:
                new DialogChooseDate(this, 1, time -> {
                    startTime = time;
                    tvStartTime.setText(startTime);
                }).show();
                break;
            case R.id.linEndTime:
                new DialogChooseDate(this, 1, time -> {
                    endTime = time;
                    tvEndTime.setText(endTime);
                }).show();
                break;
            case R.id.tvConfirm:
                name = etName.getText().toString().trim();
                orderNo = etOrderNo.getText().toString().trim();
                // SUCCESS_CODE is 1, the value of Activity.RESULT_FIRST_USER rather than
                // RESULT_OK, so the caller must compare against that code. The name and order
                // number are re-read and trimmed, while the times keep whatever the dialogs or the
                // Intent set.
                setResult(Constants.SUCCESS_CODE, new Intent()
                        .putExtra("name", name)
                        .putExtra("orderNo", orderNo)
                        .putExtra("startTime", startTime)
                        .putExtra("endTime", endTime));
                finish();
                break;
        }
    }


}
