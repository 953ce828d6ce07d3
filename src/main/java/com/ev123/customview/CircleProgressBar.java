/*
 * Draws a 270° arc that turns by itself: each onDraw advances a frame counter and schedules the
 * next frame, and the counter picks both the angle and the colour.
 */
package com.ev123.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc, drawn in turn in each colour given to {@link #setColorSchemeResources}.
 */
public class CircleProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int[] colors = {0xFF33B5E5};
	private int frame;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	public void setColorSchemeResources(int... colorResIds) {
		colors = new int[colorResIds.length];
		for (int i = 0; i < colorResIds.length; i++) {
			colors[i] = getResources().getColor(colorResIds[i]);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insetting by the stroke width keeps the thick edge inside the view bounds.
		float inset = paint.getStrokeWidth();
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setColor(colors[(frame / 60) % colors.length]);
		// Six degrees a frame makes one turn per 60 frames, the same period as a colour change.
		// Frame 125, for example, draws colour index 2 modulo the count, starting at 30°.
		canvas.drawArc(oval, frame * 6 % 360, 270, false, paint);
		frame++;
		postInvalidateOnAnimation();
	}
}
