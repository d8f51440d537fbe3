/*
 * Draws a full-width background rectangle and paints the left level percent of it with the fill
 * colour; setLevel clamps the value and asks for a redraw, and onDraw reads it.
 */
package com.elvovo.cleaner.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled from the left to level percent, 0..100, of its width.
 */
public class MemoryBar extends View {

    private final Paint backPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private int level;

    public MemoryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(0xFFCFD8DC);
        fillPaint.setColor(0xFF43A047);
    }

    public void setLevel(int level) {
        // Clamping keeps the fill inside the view: setLevel(150) stores 100, setLevel(-5) stores
        // 0.
        this.level = Math.max(0, Math.min(100, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backPaint);
        // Dividing by 100f keeps part pixels: at width 250 and level 33 the fill ends at 82.5.
        canvas.drawRect(0, 0, getWidth() * level / 100f, getHeight(), fillPaint);
    }
}
