/*
 * A FrameLayout that shows the running score in a centered 150 dp CircleView. Each addScore also
 * adds a "+1" TextView that flies from a random point near the center to the middle while fading
 * and shrinking over 800 ms. Finished labels are hidden by the animation listener and removed by
 * disapper at the start of the next addScore. onGlobalLayout tracks the view size and keeps seed
 * at a quarter of the width, which bounds the random offset. Each call gives the score and its
 * label the same random color.
 */
package com.landalia.clickscreenmatch.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landalia.clickscreenmatch.utils.Utils;

import java.util.Random;

public class ScoreView extends FrameLayout implements
		ViewTreeObserver.OnGlobalLayoutListener {
	private int width;
	private int height;
	/**
	 * getWidth() is still 0 when fields are initialised, so seed is 0 until onGlobalLayout sees a
	 * new size and sets it to width / 4.
	 */
	private int seed = getWidth() / 4;
	private static final long ANIMATION_DURATION = 800;

	/**
	 * Static, so all instances share them; each new view and each addScore replaces them.
	 */
	private static Interpolator interpolator;
	private static AlphaAnimation animAlpha2Transparent;
	private static ScaleAnimation animScaleNormal2ZeroAnimation;

	private CircleView centerTV;
	private Random random;

	public ScoreView(Context context) {
		this(context, null);
	}

	public ScoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		width = getWidth();
		height = getHeight();

		centerTV = new CircleView(getContext());
		LayoutParams params = new LayoutParams(Utils.dip2px(getContext(), 150),
				Utils.dip2px(getContext(), 150), Gravity.CENTER);
		addView(centerTV, params);
		centerTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		centerTV.setText("0");
		centerTV.setGravity(Gravity.CENTER);
		centerTV.setBackgroundColor(Color.RED);

		interpolator = AnimationUtils.loadInterpolator(getContext(),
				android.R.anim.accelerate_interpolator);
		animAlpha2Transparent = new AlphaAnimation(1, 0);
		animScaleNormal2ZeroAnimation = new ScaleAnimation(1, 0, 1, 0);
		random = new Random();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public void addScore(int scoreNum) {
		disapper();

		// OR-ing in 0xFF000000 makes the color fully opaque.
		int randColor = 0xFF000000 | random.nextInt(0x0077ffff);

		int x;
		// Offsets lie within seed of the center on each axis: width 400 gives seed 100 and x from
		// 101 to 299.
		if (random.nextInt(10) >= 5)
			x = getWidth() / 2 + random.nextInt(seed);
		else
			x = getWidth() / 2 - random.nextInt(seed);
		int y = 0;
		if (random.nextInt(10) >= 5)
			y = getHeight() / 2 + random.nextInt(seed);
		else
			y = getHeight() / 2 - random.nextInt(seed);

		final TextView textView = new TextView(getContext());
		textView.setText("+1");
		textView.setTextColor(randColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		textView.setGravity(Gravity.CENTER);
		textView.setShadowLayer(1, 1, 1, 0xdd696969);
		LayoutParams layoutParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Pinned at the top-left so the translate coordinates below act as pixel positions within
		// this view.
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		addView(textView, layoutParams);

		// Each set gets its own alpha and scale, so a new set does not restart the earlier labels'.
		animAlpha2Transparent = new AlphaAnimation(1, 0);
		animScaleNormal2ZeroAnimation = new ScaleAnimation(1, 0, 1, 0);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animAlpha2Transparent);
		animationSet.addAnimation(animScaleNormal2ZeroAnimation);
		// Moves the label from the random point to the center, measured in pixels from its
		// top-left origin, while it fades and shrinks, all over ANIMATION_DURATION.
		TranslateAnimation translateAnimation = new TranslateAnimation(x,
				getWidth() / 2, y, getHeight() / 2);
		animationSet.addAnimation(translateAnimation);
		animationSet.setDuration(ANIMATION_DURATION);
		textView.startAnimation(animationSet);
		animationSet.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// GONE marks the label as finished, so disapper removes it on a later call.
				textView.setVisibility(View.GONE);
			}
		});
		centerTV.setText("");
		centerTV.setText(scoreNum + "");
		centerTV.setTextColor(randColor);
		centerTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		centerTV.setGravity(Gravity.CENTER);
		centerTV.setShadowLayer(1, 1, 1, 0xdd696969);
	}

	// Removes the "+1" labels whose animation has already finished
	private void disapper() {
		int i = 0;
		int size = getChildCount();
		// size is read once while removeView shrinks the list; getChildAt returns null past the
		// end, which the check skips.
		for (; i < size; i++) {
			TextView txtView = (TextView) getChildAt(i);
			if (txtView == null || txtView.getVisibility() != GONE) {
				continue;
			}
			removeView(txtView);
		}
	}

	@Override
	public void onGlobalLayout() {
		int tempWidth = getWidth();
		int tempHeight = getHeight();
		// Only a change of size recomputes seed.
		if (width != tempWidth || height != tempHeight) {
			width = tempWidth;
			height = tempHeight;
			seed = width / 4;
		}
	}

}
