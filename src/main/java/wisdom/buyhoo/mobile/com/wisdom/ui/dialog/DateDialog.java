/*
 * Bottom sheet with a year-month-day wheel that returns one date as yyyy-MM-dd. showDialog seeds
 * the static date with the caller's value and builds the dialog. It then calls setRange to bound
 * the wheel between DateTimeEntity.yearOnFuture(-10) and DateTimeEntity.today() and to place it on
 * that value. Each wheel change rewrites date with zero padding. Confirm passes date to the
 * listener, while cancel passes an empty string.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.utils.pickerview.DateTimeEntity;
import wisdom.buyhoo.mobile.com.wisdom.utils.pickerview.DateTimeWheelLayout;

public class DateDialog extends BaseDialog {

    @BindView(R.id.wheelLayout)
    DateTimeWheelLayout wheelLayout;

    /**
     * Static and seeded with the caller's time, or with today when that time does not parse, so
     * confirming without scrolling returns the day shown.
     */
    private static String date;
    private MyListener listener;

    public static void showDialog(Context mContext, String time, MyListener listener) {
        date = time;
        DateDialog dialog = new DateDialog(mContext);
        // Empty bounds never parse, so the limits fall back to their defaults and only time sets
        // the wheel's position.
        dialog.setRange("", "", time);
        dialog.setListener(listener);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @SuppressLint("InflateParams")
    public DateDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date);
        ButterKnife.bind(this);
        wheelLayout.setDefaultValue(DateTimeEntity.today());
        wheelLayout.setSelectedTextColor(getContext().getResources().getColor(R.color.black));
        // These sizes are sp values scaled to pixels; with a scaledDensity of 3.0, the selected
        // text is 48 and the rest is 42.
        wheelLayout.setSelectedTextSize(16 * getContext().getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setTextColor(getContext().getResources().getColor(R.color.color_999));
        wheelLayout.setTextSize(14 * getContext().getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setIndicatorColor(getContext().getResources().getColor(R.color.transparent));
        // Runs on each wheel change and pads month and day to two digits, so 2024, 3, 7 becomes
        // 2024-03-07, the same pattern that setRange parses.
        wheelLayout.setOnDateTimeSelectedListener((year, month, day) -> {
            Log.e(tag, "year = " + year + "-" + month + "-" + day);
            String m = month < 10 ? "0" + month : String.valueOf(month);
            String d = day < 10 ? "0" + day : String.valueOf(day);
            date = year + "-" + m + "-" + d;
        });
    }

    @OnClick({R.id.tvDialogCancel, R.id.tvDialogConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDialogCancel:
                // Both buttons close the dialog only when a listener is set; cancel reports an
                // empty string so that it differs from any chosen date.
                if (listener != null) {
                    listener.onClick("");
                    dismiss();
                }
                break;
            case R.id.tvDialogConfirm:
                if (listener != null) {
                    // Sends the latest wheel value, or, if the wheel never moved, the value left
                    // by showDialog and setRange.
                    listener.onClick(date);
                    dismiss();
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
     * Turns three yyyy-MM-dd strings into the wheel's lower bound, upper bound and initial
     * position. Each string is parsed on its own, so one bad string only sends that value to its
     * fallback.
     */
    private void setRange(String startTime, String endTime, String nowTime) {
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls over: 2024-02-30
        // parses as 2024-03-01.
        SimpleDateFormat Df = new SimpleDateFormat("yyyy-MM-dd");
        DateTimeEntity start;
        try {
            Date start_date = Df.parse(startTime);
            if (start_date != null) {
                start = new DateTimeEntity();
                // Date.getYear counts from 1900 and getMonth from 0, so 2023-05-10 yields 123 and
                // 4, which are stored as 2023 and 5. The zero-month branch gives 1, the same as
                // the general case.
                start.setYear(start_date.getYear() + 1900);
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
            } else {
                now = DateTimeEntity.today();
                date = Df.format(new Date());
            }
        } catch (Exception e) {
            e.printStackTrace();
            now = DateTimeEntity.today();
            date = Df.format(new Date());
        }

        // Guards against a wheel field that unbind has cleared.
        if (wheelLayout != null)
            wheelLayout.setRange(start, end, now);
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onClick(String date);
    }
}
