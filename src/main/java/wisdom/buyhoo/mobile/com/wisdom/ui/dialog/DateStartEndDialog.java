/*
 * Bottom sheet for picking a start date and an end date as yyyy-MM-dd with one shared wheel. Two
 * header rows choose which date the wheel edits, tracked in type (0 for start, 1 for end).
 * Switching recolors the headers and calls setRange to re-bound and reposition the wheel for that
 * date. The dates live in the static startDate and endDate, which showDialog seeds before building
 * the dialog because the constructor reads endDate. Confirm hands both dates to the listener only
 * when neither is empty, and cancel reports two empty strings.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.utils.pickerview.DateTimeEntity;
import wisdom.buyhoo.mobile.com.wisdom.utils.pickerview.DateTimeWheelLayout;

public class DateStartEndDialog extends BaseDialog {

    @BindView(R.id.tvDialogDateStart)
    TextView tvDateStart;
    @BindView(R.id.tvDialogDateEnd)
    TextView tvDateEnd;
    @BindView(R.id.vDialogDateStart)
    View vDateStart;
    @BindView(R.id.vDialogDateEnd)
    View vDateEnd;
    @BindView(R.id.wheelLayout)
    DateTimeWheelLayout wheelLayout;

    /**
     * These are static so showDialog can seed them before the constructor runs, and each new
     * showDialog overwrites the previous dialog's values.
     */
    private static String startDate;
    private static String endDate;
    private MyListener listener;
    /**
     * Starts at 0, so the dialog opens editing the start date.
     */
    private int type;

    public static void showDialog(Context mContext, String start, String end, String now, MyListener listener) {
        startDate = start;
        endDate = end;
        DateStartEndDialog dialog = new DateStartEndDialog(mContext);
        // Runs while type is still 0, so the lower bound is ten years before start. For example,
        // start 2023-05-10, end 2023-06-01 and now 2023-05-20 give a wheel from 2013-05-10 to
        // 2023-06-01, placed on 2023-05-20.
        dialog.setRange(start, end, now);
        dialog.setListener(listener);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @SuppressLint("InflateParams")
    public DateStartEndDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_start_end);
        ButterKnife.bind(this);
        // The start header is not filled here; it gets its text from the wheel listener while type
        // is 0.
        tvDateEnd.setText(endDate);
        wheelLayout.setDefaultValue(DateTimeEntity.today());
        wheelLayout.setSelectedTextColor(getContext().getResources().getColor(R.color.black));
        wheelLayout.setSelectedTextSize(16 * getContext().getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setTextColor(getContext().getResources().getColor(R.color.color_999));
        wheelLayout.setTextSize(14 * getContext().getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setIndicatorColor(getContext().getResources().getColor(R.color.transparent));
        // Writes the padded date to whichever field type selects and mirrors it in that header, so
        // 2024, 3, 7 with type 1 sets endDate to 2024-03-07.
        wheelLayout.setOnDateTimeSelectedListener((year, month, day) -> {
            Log.e(tag, "year = " + year + "-" + month + "-" + day);
            String m = month < 10 ? "0" + month : String.valueOf(month);
            String d = day < 10 ? "0" + day : String.valueOf(day);
            if (type == 0) {
                startDate = year + "-" + m + "-" + d;
                tvDateStart.setText(startDate);
            } else {
                endDate = year + "-" + m + "-" + d;
                tvDateEnd.setText(endDate);
            }
        });
    }

    @OnClick({R.id.tvDialogCancel, R.id.tvDialogConfirm, R.id.linDialogDateEnd, R.id.linDialogDateStart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDialogCancel:
                // Cancel closes the dialog whether or not a listener is set.
                if (listener != null)
                    listener.onClick("", "");
                dismiss();
                break;
            case R.id.tvDialogConfirm:
                // An empty date keeps the dialog open and shows a toast. This cannot happen once
                // the wheel has moved for that field, but it can if showDialog received an empty
                // value.
                if (TextUtils.isEmpty(startDate)) {
                    Toast.makeText(getContext(), "请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(endDate)) {
                    Toast.makeText(getContext(), "请选择结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (listener != null)
                    listener.onClick(startDate, endDate);
                dismiss();
                break;
            case R.id.linDialogDateStart:
                // Acts only on a real switch, so tapping the active header does not reset the
                // wheel.
                if (type != 0) {
                    type = 0;
                    tvDateStart.setTextColor(getContext().getResources().getColor(R.color.blue));
                    vDateStart.setBackgroundColor(getContext().getResources().getColor(R.color.blue));
                    tvDateEnd.setTextColor(getContext().getResources().getColor(R.color.color_999));
                    vDateEnd.setBackgroundColor(getContext().getResources().getColor(R.color.color_f2));
                    // Type is already 0 here, so the lower bound moves ten years before startDate;
                    // the wheel spans to endDate and sits on startDate.
                    setRange(startDate, endDate, startDate);
                }
                break;
            case R.id.linDialogDateEnd:
                if (type != 1) {
                    type = 1;
                    tvDateStart.setTextColor(getContext().getResources().getColor(R.color.color_999));
                    vDateStart.setBackgroundColor(getContext().getResources().getColor(R.color.color_f2));
                    tvDateEnd.setTextColor(getContext().getResources().getColor(R.color.blue));
                    vDateEnd.setBackgroundColor(getContext().getResources().getColor(R.color.blue));
                    // With type 1, the lower bound is startDate itself, and the empty end falls
                    // back to DateTimeEntity.today().
                    setRange(startDate, "", endDate);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_anim);
    }

    /**
     * Same conversion as in DateDialog, except the start year depends on type; unlike there, a bad
     * nowTime does not change startDate or endDate.
     */
    private void setRange(String startTime, String endTime, String nowTime) {
        // Lenient parsing rolls over out-of-range fields, so 2024-13-01 is read as 2025-01-01.
        SimpleDateFormat Df = new SimpleDateFormat("yyyy-MM-dd");
        DateTimeEntity start;
        try {
            Date start_date = Df.parse(startTime);
            if (start_date != null) {
                start = new DateTimeEntity();
                if (type == 1) {
                    start.setYear(start_date.getYear() + 1900);
                } else {
                    // getYear counts from 1900, so adding 1890 puts the bound ten years earlier:
                    // 123 becomes 2013 instead of 2023.
                    start.setYear(start_date.getYear() + 1890);
                }
                if (start_date.getMonth() == 0)
                    start.setMonth(1);
                else
                    start.setMonth(start_date.getMonth() + 1);
                start.setDay(start_date.getDate());
            } else
                start = DateTimeEntity.yearOnFuture(-10);
        } catch (Exception e) {
            e.printStackTrace();
            start = DateTimeEntity.yearOnFuture(-10);
        }

        DateTimeEntity end;
        try {
            Date end_date = Df.parse(endTime);
            if (end_date != null) {
                end = new DateTimeEntity();
                end.setYear(end_date.getYear() + 1900);
                if (end_date.getMonth() == 0)
                    end.setMonth(1);
                else
                    end.setMonth(end_date.getMonth() + 1);
                end.setDay(end_date.getDate());
            } else
                end = DateTimeEntity.today();
        } catch (Exception e) {
            e.printStackTrace();
            end = DateTimeEntity.today();
        }

        DateTimeEntity now;
        try {
            Date end_date = Df.parse(nowTime);
            if (end_date != null) {
                now = new DateTimeEntity();
                now.setYear(end_date.getYear() + 1900);
                if (end_date.getMonth() == 0)
                    now.setMonth(1);
                else
                    now.setMonth(end_date.getMonth() + 1);
                now.setDay(end_date.getDate());
            } else
                now = DateTimeEntity.today();
        } catch (Exception e) {
            e.printStackTrace();
            now = DateTimeEntity.today();
        }

        // Skips the wheel update once unbind has cleared the field.
        if (wheelLayout != null)
            wheelLayout.setRange(start, end, now);
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onClick(String start, String end);
    }
}
