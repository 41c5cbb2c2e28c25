/*
 * Draws a battery gauge scaled to the view's size: a filled cap over the middle third of the top
 * twelfth, a stroked body below it, and a fill inside the body whose height follows the level.
 * setLevel clamps and stores the level and invalidates, so the next onDraw reads it. One RectF is
 * reused for all three shapes, so the order of the set calls in onDraw matters.
 */
package a.a.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery: an outlined body with a cap on top, filled from the bottom to its level (0 to 100).
 */
public class LhBatteryView extends View {

    /**
     * Its stroke width is set in the constructor to 4dp converted to pixels, so on a density-2
     * screen it is 8 px.
     */
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float level;

    public LhBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        fillPaint.setColor(0xFF4CAF50);
    }

    /**
     * Called by LhBatteryViewHelp's animator as well.
     */
    public void setLevel(float level) {
        // Values outside the range are pinned to the nearest end, so 130 becomes 100 and -5
        // becomes 0.
        this.level = Math.max(0, Math.min(100, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = outlinePaint.getStrokeWidth();
        float width = getWidth();
        float height = getHeight();
        // For a 120 px tall view the cap is 10 px high and the body starts below it.
        float capHeight = height / 12;

        // cap
        rect.set(width / 3, 0, width * 2 / 3, capHeight);
        canvas.drawRect(rect, fillPaint);
        // body
        rect.set(stroke / 2, capHeight + stroke / 2, width - stroke / 2, height - stroke / 2);
        canvas.drawRect(rect, outlinePaint);
        // charge, from the bottom up
        float inner = rect.height() - 2 * stroke;
        rect.set(rect.left + stroke, rect.bottom - stroke - inner * level / 100,
                rect.right - stroke, rect.bottom - stroke);
        canvas.drawRect(rect, fillPaint);
    }
}
