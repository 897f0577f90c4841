// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by a registry): a small
// view that draws the pie it is given (slices, hole, centre text, value and entry labels) and reports
// taps on a slice. It animates nothing: animateY only redraws the pie in full.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws a pie from the given PieData on a plain View and turns an ACTION_UP tap into a slice
 * highlight; the setters only store options that onDraw, drawLabels and onTouchEvent read.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private Typeface centerTextTypeface;
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private OnChartValueSelectedListener listener;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = 13f;
    private boolean drawEntryLabels = true;
    private int highlighted = -1;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The legend kept here is never drawn, unlike MPAndroidChart, whose PieChart renders its
     * legend and description.
     */
    public Legend getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    /**
     * The friction is stored but never read, since this stub has no drag rotation.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Angle in degrees, clockwise from three o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * The flag is stored but never read: dragging never turns this stub's pie, unlike
     * MPAndroidChart, which rotates it when rotation is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** null clears the highlight; otherwise the first one's slice is pulled out. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float radius() {
        float width = getWidth() - dp(offsetLeft + offsetRight);
        float height = getHeight() - dp(offsetTop + offsetBottom);
        return Math.max(0, Math.min(width, height) / 2f - dp(data == null ? 0 : data.getDataSet().getSelectionShift()));
    }

    private float centerX() {
        return dp(offsetLeft) + (getWidth() - dp(offsetLeft + offsetRight)) / 2f;
    }

    private float centerY() {
        return dp(offsetTop) + (getHeight() - dp(offsetTop + offsetBottom)) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        float cx = centerX();
        float cy = centerY();
        float sum = data == null ? 0 : data.getYValueSum();
        if (sum > 0 && r > 0) {
            PieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float angle = rotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                float value = entries.get(i).getY();
                float sweep = 360f * value / sum;
                float shift = i == highlighted ? dp(set.getSelectionShift()) : 0;
                double middle = Math.toRadians(angle + sweep / 2f);
                float dx = (float) Math.cos(middle) * shift;
                float dy = (float) Math.sin(middle) * shift;
                oval.set(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + set.getSliceSpace() / 2f, Math.max(0, sweep - set.getSliceSpace()), true, paint);
                if (value > 0) {
                    drawLabels(canvas, set, entries.get(i), value, sum, middle, r, cx + dx, cy + dy);
                }
                angle += sweep;
            }
        }
        if (drawHole && r > 0) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTypeface(centerTextTypeface);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.toString().split("\n");
            float top = cy - (lines.length - 1) * paint.getFontSpacing() / 2f;
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], cx, top + i * paint.getFontSpacing(), paint);
            }
        }
    }

    private void drawLabels(Canvas canvas, PieDataSet set, PieEntry entry, float value, float sum,
                            double middle, float r, float cx, float cy) {
        paint.setTextAlign(Paint.Align.CENTER);
        if (set.isDrawValuesEnabled()) {
            float shown = usePercentValues ? value / sum * 100f : value;
            String text = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(shown)
                    : String.valueOf(shown);
            float distance = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                    ? r * (1f + set.getValueLinePart1Length() * set.getValueLinePart1OffsetPercentage() / 100f)
                    : r * 0.8f;
            paint.setColor(data.getValueTextColor());
            paint.setTypeface(data.getValueTypeface());
            paint.setTextSize(dp(data.getValueTextSize()));
            canvas.drawText(text, cx + (float) Math.cos(middle) * distance, cy + (float) Math.sin(middle) * distance, paint);
        }
        if (drawEntryLabels && entry.getLabel() != null) {
            float distance = drawHole ? r * (1f + holeRadius / 100f) / 2f : r * 0.6f;
            paint.setColor(entryLabelColor);
            paint.setTypeface(entryLabelTypeface);
            paint.setTextSize(dp(entryLabelTextSize));
            canvas.drawText(entry.getLabel(), cx + (float) Math.cos(middle) * distance, cy + (float) Math.sin(middle) * distance, paint);
        }
    }

    /** A tap on a slice highlights it and tells the listener; a tap elsewhere clears the highlight. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTapEnabled || data == null || event.getAction() != MotionEvent.ACTION_UP) {
            return highlightPerTapEnabled;
        }
        float dx = event.getX() - centerX();
        float dy = event.getY() - centerY();
        float distance = (float) Math.hypot(dx, dy);
        float r = radius();
        int index = -1;
        float sum = data.getYValueSum();
        if (sum > 0 && distance <= r && (!drawHole || distance >= r * holeRadius / 100f)) {
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
            angle = ((angle % 360f) + 360f) % 360f;
            List<PieEntry> entries = data.getDataSet().getEntries();
            float start = 0;
            for (int i = 0; i < entries.size() && index < 0; i++) {
                start += 360f * entries.get(i).getY() / sum;
                if (angle < start) {
                    index = i;
                }
            }
        }
        if (index < 0 || index == highlighted) {
            highlightValues(null);
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            Highlight highlight = new Highlight(index, 0);
            highlightValues(new Highlight[]{highlight});
            if (listener != null) {
                listener.onValueSelected(data.getDataSet().getEntries().get(index), highlight);
            }
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
