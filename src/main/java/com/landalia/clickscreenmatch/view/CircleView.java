/*
 * Keeps a TextView's drawing inside a circle: onSizeChanged rebuilds the circular clip path for
 * each new size, and draw clips the canvas to that path around the normal drawing.
 */
package com.landalia.clickscreenmatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose background and text are drawn inside the largest circle that fits its size.
 */
public class CircleView extends TextView {
	/**
	 * Rebuilt on every size change, so it always matches the current bounds.
	 */
	private final Path circle = new Path();

	public CircleView(Context context) {
		super(context);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		circle.reset();
		// The radius is half the shorter side, so a 200x100 view gets a circle of radius 50
		// centred at (100, 50).
		circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
	}

	@Override
	public void draw(Canvas canvas) {
		// The save and restore pair keeps the clip from affecting whatever is drawn on this canvas
		// after the view.
		canvas.save();
		canvas.clipPath(circle);
		super.draw(canvas);
		canvas.restore();
	}
}
