/*
 * Draws a bar chart straight onto the canvas from the labels and series passed in at construction.
 * onMeasure takes the full offered width and asks for a height of 220 dp. onDraw lays out the
 * axes, the y steps, the slot labels and the grouped bars inside fixed dp margins. Every vertical
 * position is scaled against the last y label, which parse turns into a number, and nothing is
 * cached between draws.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Bar chart. xLabels[0] is the origin label, xLabels[i] (i >= 1) names the bars of slot i;
 * yLabels are the numeric axis steps, the last one the top of the scale. Each int[] of series is
 * one series (value j goes to slot j + 1), drawn side by side in the colour resource of the same
 * index.
 */
public class CustomBarChart extends View {
    private final String[] xLabels;
    private final String[] yLabels;
    private final List<int[]> series;
    private final List<Integer> colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public CustomBarChart(Context context, String[] xLabels, String[] yLabels, List<int[]> series, List<Integer> colors) {
        super(context);
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.series = series;
        this.colors = colors;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The 220 dp is scaled by screen density, and resolveSize may shrink or replace it
        // according to the parent's spec.
        setMeasuredDimension(width, resolveSize((int) (220 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = 10 * density;
        paint.setTextSize(text);
        float left = 32 * density, top = 12 * density;
        // The plot area leaves 32 dp on the left for the y labels and 24 dp at the bottom for the
        // x labels. All sizes are dp times density, so the chart keeps its proportions across
        // screens.
        float right = getWidth() - 8 * density, bottom = getHeight() - 24 * density;
        // With no y labels, or a last label that parses to 0 or less, max becomes 1, so the
        // divisions below never divide by zero.
        float max = yLabels.length == 0 ? 1 : parse(yLabels[yLabels.length - 1]);
        if (max <= 0) {
            max = 1;
        }
        // axes and y steps
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (String y : yLabels) {
            // Each label sits in proportion to its value: with a top label of 100, label 50 lands
            // halfway up the plot. Adding text / 3 lowers the baseline so the text centres on that
            // height.
            float py = bottom - (bottom - top) * parse(y) / max;
            canvas.drawText(y, left - 4 * density, py + text / 3, paint);
        }
        // One slot for each x label after the origin label, and at least 1 so the slot width stays
        // finite. For example, 5 labels over a 400-pixel plot give 4 slots of 100 pixels.
        int slots = Math.max(xLabels.length - 1, 1);
        float slot = (right - left) / slots;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 1; i < xLabels.length; i++) {
            // Label i is centred in slot i, at left + slot * (i - 0.5).
            canvas.drawText(xLabels[i], left + slot * (i - 0.5f), bottom + text + 4 * density, paint);
        }
        // bars
        int count = Math.max(series.size(), 1);
        // All series share 60% of a slot. With 2 series and a 100-pixel slot, each bar is 30
        // pixels wide and the group starts 20 pixels into the slot, leaving 20 pixels on the
        // right.
        float barWidth = slot * 0.6f / count;
        for (int s = 0; s < series.size(); s++) {
            int colorRes = s < colors.size() ? colors.get(s) : 0;
            // A missing colour entry or resource id 0 falls back to blue; any other id is resolved
            // through the view's context.
            paint.setColor(colorRes == 0 ? Color.BLUE : ContextCompat.getColor(getContext(), colorRes));
            int[] values = series.get(s);
            // Values past the slot count are not drawn, so a series longer than the x labels is
            // cut short.
            for (int j = 0; j < values.length && j < slots; j++) {
                float x = left + slot * j + slot * 0.2f + barWidth * s;
                // Heights are capped at the scale top, so a value above max draws at full height
                // while its printed number still shows the real value.
                float h = (bottom - top) * Math.min(values[j], max) / max;
                canvas.drawRect(x, bottom - h, x + barWidth, bottom, paint);
                // The value text reuses the series colour and the centre alignment set for the x
                // labels.
                canvas.drawText(String.valueOf(values[j]), x + barWidth / 2, bottom - h - 2 * density, paint);
            }
        }
    }

    /**
     * Non-numeric labels count as 0, so they are placed on the axis line instead of throwing
     * during onDraw.
     */
    private static float parse(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
