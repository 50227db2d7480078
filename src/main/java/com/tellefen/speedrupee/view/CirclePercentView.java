/*
 * Custom View that draws a square ring, centred in the padded area. setPercentage stores a value
 * and invalidates, and onDraw draws the full grey ring and then the orange arc over it.
 */
package com.tellefen.speedrupee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring: a grey circle with a coloured arc from the top, clockwise, for the percentage.
 */
public class CirclePercentView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Eight dp converted to pixels once, so the ring keeps the same visible thickness on any
     * screen density.
     */
    private final float strokeWidth;
    private float percentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#EF5222"));
    }

    /**
     * @param percentage 0..100
     */
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        // invalidate schedules onDraw, which reads the new value.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke because strokes are centred on their path, and
        // without the inset the outer half would be clipped.
        float half = strokeWidth / 2;
        // The side is the smaller content dimension, and the square is centred along the other
        // one.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // At 200×100 with no padding and density 2, the stroke is 16, the size is 100 and left is
        // 50, giving an oval of (58, 8, 142, 92).
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // -90 degrees is twelve o'clock. Each percent is 3.6 degrees, so 25 sweeps 90 degrees
        // clockwise to three o'clock.
        canvas.drawArc(oval, -90, 360 * percentage / 100f, false, arcPaint);
    }
}
