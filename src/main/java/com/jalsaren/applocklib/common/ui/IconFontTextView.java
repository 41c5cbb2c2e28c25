/*
 * Draws an optional outline around a TextView's text. Once setStrokeColor has been called, onDraw
 * strokes the text layout in that colour, then lets TextView draw its normal fill on top, so only
 * the outer part of the stroke stays visible.
 */
package com.jalsaren.applocklib.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can draw an outline of its text in a colour of its own.
 */
public class IconFontTextView extends TextView {

    private int strokeColor;
    private boolean hasStroke;

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        hasStroke = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (hasStroke && layout != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            // The stroke width scales with the text, so 32 px text gives a 4 px stroke, about half
            // of which the fill later covers.
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(strokeColor);
            canvas.save();
            // The canvas is moved to where TextView places its layout, so the outline lines up
            // with the text that super.onDraw draws.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // The paint is the one TextView draws with, so its style must be back to FILL before
            // super.onDraw, or the text itself would come out stroked.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
