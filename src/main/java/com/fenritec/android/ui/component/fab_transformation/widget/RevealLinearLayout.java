/*
 * Gives a LinearLayout the same circular reveal that RevealFrameLayout has. setRevealTarget caches
 * the target and its bounds, and startReveal turns on clipping of that one child to a circle
 * around the RevealInfo center. setRevealRadius changes the circle's size and redraws only the
 * cached bounds, and endReveal removes the clip and redraws once more.
 */
package com.fenritec.android.ui.component.fab_transformation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenritec.android.ui.component.fab_transformation.animation.RevealAnimator;
import com.fenritec.android.ui.component.fab_transformation.animation.RevealAnimators;
import com.fenritec.android.ui.component.fab_transformation.animation.RevealHost;

/**
 * A LinearLayout with reveal support
 */
public class RevealLinearLayout extends LinearLayout implements RevealHost {
	/**
	 * The target's hit rect, captured when the target is set; every invalidate is limited to it.
	 */
	private final Rect hitRect = new Rect();
	private boolean revealing;
	private RevealInfo revealInfo;
	private Path clipPath = new Path();
	private float revealRadius;

	public RevealLinearLayout(Context context) {
		this(context, null);
	}

	public RevealLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RevealLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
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
		// Returns null unless a target is set and no reveal is in progress.
		return revealInfo != null && revealInfo.hasTarget() && !revealing
		       ? RevealAnimators.createCircularReveal(revealInfo.getTarget(), revealInfo.centerX, revealInfo.centerY, revealInfo.endRadius, revealInfo.startRadius)
		       : null;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// While revealing, revealInfo must already be set, because it is read here without a null
		// check.
		if (revealing && child == revealInfo.getTarget()) {
			// Restoring to the saved count removes the clip before the remaining children are
			// drawn.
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
