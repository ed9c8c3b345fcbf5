/*
 * Clips one chosen child to a circle of changing radius so that it appears to be revealed, while
 * every other child draws normally. A caller first passes a RevealInfo to setRevealTarget, which
 * caches the target's bounds, and then calls startReveal to turn the clipping on. Each
 * setRevealRadius stores the new radius and redraws only those bounds, and endReveal turns the
 * clipping off and redraws the target once more without a clip. createRevealAnimator returns an
 * animator only when a target is set and no reveal is running.
 */
package com.fenritec.android.ui.component.fab_transformation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fenritec.android.ui.component.fab_transformation.animation.RevealAnimator;
import com.fenritec.android.ui.component.fab_transformation.animation.RevealAnimators;
import com.fenritec.android.ui.component.fab_transformation.animation.RevealHost;

/**
 * A FrameLayout with reveal support
 */
public class RevealFrameLayout extends FrameLayout implements RevealHost {
	/**
	 * The target's hit rect in this layout's coordinates, captured in setRevealTarget, so that
	 * every invalidate covers only the target's area.
	 */
	private final Rect hitRect = new Rect();
	private boolean revealing;
	private RevealInfo revealInfo;
	private Path clipPath = new Path();
	private float revealRadius;

	public RevealFrameLayout(Context context) {
		this(context, null);
	}

	public RevealFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RevealFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void startReveal() {
		revealing = true;
	}

	@Override
	public void setRevealTarget(RevealInfo revealInfo) {
		revealInfo.getTarget().getHitRect(hitRect);
		this.revealInfo = revealInfo;
	}

	@Override
	public void endReveal() {
		revealing = false;
		invalidate(hitRect);
	}

	@Override
	public RevealAnimator createRevealAnimator() {
		// Returns null when no RevealInfo is set, when it has no target, or when a reveal is
		// already in progress, so callers must check the result.
		return revealInfo != null && revealInfo.hasTarget() && !revealing
		       ? RevealAnimators.createCircularReveal(revealInfo.getTarget(), revealInfo.centerX, revealInfo.centerY, revealInfo.endRadius, revealInfo.startRadius)
		       : null;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// revealInfo is read here without a null check, so setRevealTarget must be called before
		// startReveal.
		if (revealing && child == revealInfo.getTarget()) {
			// Saving and then restoring to this count keeps the circular clip from applying to the
			// siblings drawn after the target.
			int saved = canvas.save();

			clipPath.reset();
			clipPath.addCircle(revealInfo.centerX, revealInfo.centerY, revealRadius, Path.Direction.CW);
			canvas.clipPath(clipPath);

			boolean value = super.drawChild(canvas, child, drawingTime);
			canvas.restoreToCount(saved);

			return value;
		} else {
			return super.drawChild(canvas, child, drawingTime);
		}
	}

	@Override
	public float getRevealRadius() {
		return revealRadius;
	}

	@Override
	public void setRevealRadius(float radius) {
		revealRadius = radius;
		invalidate(hitRect);
	}
}
