/*
 * Lays out three equal NumberPicker wheels for year, month and day. It keeps them inside a
 * start/end range. Every selection goes through update, which clamps the year first. It then
 * narrows the month to the range's edge months, and narrows the day to the range's edge days or
 * the month's length. A change on any wheel reaches the listener with the already clamped values.
 * The text styling setters only restyle; they never change the selection.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year / month / day wheels (three NumberPickers) kept inside a range; reports every change.
 */
public class DateTimeWheelLayout extends LinearLayout {
    private final NumberPicker npYear, npMonth, npDay;
    /**
     * The default range is ten years either side of construction time. setRange replaces it.
     */
    private DateTimeEntity start = DateTimeEntity.yearOnFuture(-10);
    private DateTimeEntity end = DateTimeEntity.yearOnFuture(10);
    private int selectedTextColor = Color.BLACK, textColor = Color.GRAY;
    private float selectedTextSize, textSize;
    private OnDateTimeSelectedListener listener;

    public DateTimeWheelLayout(Context context) {
        this(context, null);
    }

    public DateTimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        npYear = addWheel();
        npMonth = addWheel();
        npDay = addWheel();
        // A year or month change re-runs update, because it moves the month and day bounds. For
        // example, Mar 31 changed to Feb clamps the day to 28 or 29. A day change needs no
        // re-bounding.
        NumberPicker.OnValueChangeListener l = (picker, oldVal, newVal) -> {
            if (picker != npDay) {
                update(npYear.getValue(), npMonth.getValue(), npDay.getValue());
            }
            if (listener != null) {
                listener.onDateTimeSelected(npYear.getValue(), npMonth.getValue(), npDay.getValue());
            }
        };
        npYear.setOnValueChangedListener(l);
        npMonth.setOnValueChangedListener(l);
        npDay.setOnValueChangedListener(l);
        // The pickers start with empty bounds, so bounds and today's date are set here, before any
        // touch.
        setDefaultValue(DateTimeEntity.today());
    }

    private NumberPicker addWheel() {
        NumberPicker np = new NumberPicker(getContext());
        np.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // No wrapping, so the wheel stops at the range ends instead of jumping from the last year
        // to the first.
        np.setWrapSelectorWheel(false);
        addView(np, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return np;
    }

    public void setDefaultValue(DateTimeEntity value) {
        update(value.getYear(), value.getMonth(), value.getDay());
    }

    public void setRange(DateTimeEntity start, DateTimeEntity end, DateTimeEntity selected) {
        this.start = start;
        this.end = end;
        // The new range is stored before the selection is applied, so selected is clamped into it.
        setDefaultValue(selected);
    }

    /**
     * Sets the bounds of each wheel from the range, then selects the given day, clamped into it.
     */
    private void update(int year, int month, int day) {
        // Worked example with range 2015-03-10..2035-08-20 and a request for 2015-01-05. The year
        // stays 2015. Months become 3..12, so the month is 3. Days become 10..31, so the day is
        // 10.
        int y = clamp(year, start.getYear(), end.getYear());
        setBounds(npYear, start.getYear(), end.getYear(), y);
        int mMin = y == start.getYear() ? start.getMonth() : 1;
        int mMax = y == end.getYear() ? end.getMonth() : 12;
        int m = clamp(month, mMin, mMax);
        setBounds(npMonth, mMin, mMax, m);
        Calendar c = Calendar.getInstance();
        // Clearing drops the time fields. Day 1 of the 0-based month makes getActualMaximum return
        // that month's length, e.g. 29 for Feb 2024.
        c.clear();
        c.set(y, m - 1, 1);
        int dMin = y == start.getYear() && m == start.getMonth() ? start.getDay() : 1;
        int dMax = y == end.getYear() && m == end.getMonth() ? end.getDay() : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setBounds(npDay, dMin, dMax, clamp(day, dMin, dMax));
    }

    private static void setBounds(NumberPicker np, int min, int max, int value) {
        // Lowering max before min (or the other way) could leave min > max for a moment.
        np.setMinValue(Math.min(min, np.getMinValue()));
        // Trace from 1..12 to 20..31: the min stays 1, the max becomes 31, then the min becomes
        // 20. The max is at least min even if the inputs are inverted, and the value is set last,
        // inside the final bounds.
        np.setMaxValue(Math.max(max, min));
        np.setMinValue(min);
        np.setValue(value);
    }

    private static int clamp(int v, int min, int max) {
        // An inverted range yields min, e.g. clamp(5, 10, 3) is 10.
        return max < min ? min : Math.max(min, Math.min(max, v));
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        applyText();
    }

    public void setSelectedTextSize(float px) {
        selectedTextSize = px;
        applyText();
    }

    public void setTextColor(int color) {
        textColor = color;
        applyText();
    }

    public void setTextSize(float px) {
        textSize = px;
        applyText();
    }

    /**
     * The lines around the selected row: hidden when the colour is fully transparent.
     */
    public void setIndicatorColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The divider height is 1 dp in pixels, or 0 for a fully transparent colour. Below API
            // 29 this setter has no effect.
            int h = Color.alpha(color) == 0 ? 0 : (int) getResources().getDisplayMetrics().density;
            npYear.setSelectionDividerHeight(h);
            npMonth.setSelectionDividerHeight(h);
            npDay.setSelectionDividerHeight(h);
        }
    }

    /**
     * The wheel paints the other rows; the picker's own edit field shows the selected one.
     */
    private void applyText() {
        for (NumberPicker np : new NumberPicker[]{npYear, npMonth, npDay}) {
            // The picker's own text setters exist from API 29 only. A size of 0, the initial
            // value, keeps the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                np.setTextColor(textColor);
                if (textSize > 0) np.setTextSize(textSize);
            }
            // Restyling the picker's EditText child works on every API level. The selected size is
            // applied in pixels.
            for (int i = 0; i < np.getChildCount(); i++) {
                View child = np.getChildAt(i);
                if (child instanceof EditText) {
                    ((EditText) child).setTextColor(selectedTextColor);
                    if (selectedTextSize > 0) ((EditText) child).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                }
            }
        }
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the month 1-based, exactly as the wheels show it.
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(int year, int month, int day);
    }
}
