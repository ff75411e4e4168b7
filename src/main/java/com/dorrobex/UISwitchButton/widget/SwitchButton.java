package com.dorrobex.UISwitchButton.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.CompoundButton;

/**
 * A switch of a fixed size in pixels: a rounded track in the active or inactive colour, and a
 * rounded thumb at the track's right end when on and its left end when off.
 */
public class SwitchButton extends CompoundButton {
	/**
	 * Holds no state, so one instance serves every switch.
	 */
	private static final ArgbEvaluator COLORS = new ArgbEvaluator();

	private final int mWidth, mHeight;
	private final int mActiveBg, mInactiveBg, mThumbActiveBg, mThumbInActiveBg;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	private int mBackRadius, mThumbRadius, mThumbSize;
	private long mDuration;
	/** 0 with the thumb at the left end (off), 1 at the right end (on). */
	private float mProgress;
	private ValueAnimator mAnimator;

	public SwitchButton(Context context, int w, int h, int activeBg, int inactiveBg, int thumbActiveBg, int thumbInActiveBg) {
		super(context);
		mWidth = w;
		mHeight = h;
		mActiveBg = activeBg;
		mInactiveBg = inactiveBg;
		mThumbActiveBg = thumbActiveBg;
		mThumbInActiveBg = thumbInActiveBg;
		setBackground(null);
		setClickable(true);
	}

	public void setBackRadius(int radius) {
		mBackRadius = radius;
	}

	public void setThumbRadius(int radius) {
		mThumbRadius = radius;
	}

	public void setThumbSize(int size) {
		mThumbSize = size;
	}

	public void setAnimationDuration(long duration) {
		mDuration = duration;
	}

	/** Sets the state and moves the thumb over the animation duration. */
	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (mAnimator != null) {
			// Cancelling first keeps an earlier animation from writing mProgress after this one
			// starts.
			mAnimator.cancel();
		}
		// Starting from the current mProgress, not from 0 or 1, lets a tap during a move turn the
		// thumb back from where it is.
		mAnimator = ValueAnimator.ofFloat(mProgress, isChecked() ? 1 : 0).setDuration(mDuration);
		mAnimator.addUpdateListener(animation -> {
			mProgress = (float) animation.getAnimatedValue();
			invalidate();
		});
		mAnimator.start();
	}

	public void setCheckedImmediately(boolean checked) {
		super.setChecked(checked);
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mProgress = checked ? 1 : 0;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs: the switch is always exactly the size it was made with.
		setMeasuredDimension(mWidth, mHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPaint.setColor((int) COLORS.evaluate(mProgress, mInactiveBg, mActiveBg));
		mRect.set(0, 0, mWidth, mHeight);
		canvas.drawRoundRect(mRect, mBackRadius, mBackRadius, mPaint);

		// Example: h 30, thumbSize 26 and w 50 give a margin of 2, so the thumb's left edge runs
		// from 2 when off to 22 when on.
		float margin = (mHeight - mThumbSize) / 2f;
		float left = margin + mProgress * (mWidth - mThumbSize - 2 * margin);
		mPaint.setColor((int) COLORS.evaluate(mProgress, mThumbInActiveBg, mThumbActiveBg));
		mRect.set(left, margin, left + mThumbSize, margin + mThumbSize);
		canvas.drawRoundRect(mRect, mThumbRadius, mThumbRadius, mPaint);
	}
}
