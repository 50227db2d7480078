/*
 * Draws the image of an ImageSpan centred on the vertical middle of the text line rather than
 * resting on the baseline, by shifting the canvas before the drawable paints itself.
 */
package com.example.skn.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

// 垂直居中的ImageSpan
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // The text's middle is baseline y plus the average of ascent and descent; subtracting half
        // the drawable's height centres it. For example, y=100, ascent=-40 and descent=10 give
        // (110+60)/2=85, and a 40px drawable then starts at 85-20=65.
        int transY = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - drawable.getBounds().bottom / 2;
        // save and restore keep this translation from moving whatever is drawn on the canvas after
        // the span.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
