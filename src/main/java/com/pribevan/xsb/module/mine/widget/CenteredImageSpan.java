/*
 * Draws the span's drawable centred on the middle of the text line; the draw position does not use
 * the vertical alignment passed to the constructor.
 */
package com.pribevan.xsb.module.mine.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan  extends ImageSpan {

       public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
           super(drawable, verticalAlignment);
       }

       @Override
       public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
           Paint.FontMetricsInt fm = paint.getFontMetricsInt();
           Drawable drawable = getDrawable();
           // Takes the midpoint between baseline+ascent and baseline+descent and subtracts half
           // the drawable's bounds bottom. For example, y=100, ascent=-40 and descent=10 give a
           // midpoint of 85, so a 30-high drawable gets transY 70.
           int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
           canvas.save();
           canvas.translate(x, transY);
           drawable.draw(canvas);
           canvas.restore();
       }
}
