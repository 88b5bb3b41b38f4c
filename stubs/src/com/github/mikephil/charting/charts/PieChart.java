// Stand-in for MPAndroidChart v3.1 (not served here): a plain pie chart. It draws one arc per
// entry in proportion to its value, a hole in the hole colour and the centre text; it does not
// animate.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Draws one wedge per entry, clockwise from the top and sized by its share of the total, then a
 * hole of half the radius and the centre text; unlike MPAndroidChart, it draws no value labels,
 * description or transparent circle.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private float transparentCircleRadius;
    private int holeColor = Color.WHITE;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public Description getDescription() {
        return description;
    }

    public void setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
        invalidate();
    }

    /**
     * Redraws at once without animating, unlike MPAndroidChart, which eases the slices in over
     * durationMillis.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        paint.setStyle(Paint.Style.FILL);
        if (data != null) {
            PieDataSet dataSet = data.getDataSet();
            float total = 0;
            for (int i = 0; i < dataSet.getEntries().size(); i++) {
                total += dataSet.getEntries().get(i).getValue();
            }
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float start = -90f;
            for (int i = 0; total > 0 && i < dataSet.getEntries().size(); i++) {
                float sweep = 360f * dataSet.getEntries().get(i).getValue() / total;
                paint.setColor(dataSet.getColor(i));
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
        }
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius / 2f, paint);
        paint.setColor(centerTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 6f);
        canvas.drawText(centerText.toString(), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
