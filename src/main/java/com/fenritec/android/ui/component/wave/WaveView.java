/*
 * Draws an animated wave outline with up to three vertical line strokes behind it. onSizeChanged
 * stores the size and centre. Each onDraw call advances a shared angle, asks WaveGeometry for the
 * wave points, draws the strokes, then covers and outlines the wave shape. The stroke positions
 * are fixed on the first draw and never recomputed. Redraws chain only while animating is false or
 * animation is disabled, and a touch release clears animating to start that loop.
 */
package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

public class WaveView extends BaseCanvasView {
	private int width, height;
	WaveGeometry waveShape;
	
	
	double startRadius, startAngle;
	private double angle;
	private float centerX, centerY;
	
	Path middlePath;	
	Path leftPath;
	Path rightPath;
	
	/**
	 * Static, so every instance shares these two paints, and each constructor replaces them for
	 * all views.
	 */
	static Paint fillPaint;
	static Paint outlinePaint;
	
	//Animation Variables
	int leftProgress = 0;
	int rightProgress = 0;
	int middleProgress = 0;
	int leftX = 0, leftTop = 0;		
	int rightX = 0, rightTop = 0;
	int middleX = 0, middleTop = 0;
	int leftOffset = 0, rightOffset = 0, middleOffset = 0;
	int phase = 0;
	boolean positionsSet = false;
	
	public WaveView(Context context) {
		super(context);
		initialize();
	}

	private void initialize() {				
		angle = 0;		
		
		// setup the paint object for use later
		outlinePaint = new Paint();
		fillPaint = new Paint();
		
		outlinePaint.setColor(lineColor);
		outlinePaint.setStrokeWidth(10.0f);
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStrokeCap(Paint.Cap.ROUND);
		outlinePaint.setStrokeJoin(Paint.Join.ROUND);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setShadowLayer(0.0f, 0.0f, 0.0f, lineColor);
		
		fillPaint.setColor(lineColor);
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeCap(Paint.Cap.ROUND);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);		
		
		waveShape = new WaveGeometry();
		animating = true;
	}
		
	// the main drawing method
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.drawColor(backgroundColor);
		
		
		leftPath = new Path();
		rightPath = new Path();
		middlePath = new Path();
		
		// The angle only takes steps of 0.5, which are exact in binary, so after 720 frames it
		// equals exactly 360 and the equality test below resets it.
		angle += 0.5;
		
		PointF leftRoot, rightRoot, bulgePoint;
		
		// The strokes scale with the view; for example, a width of 480 gives an outline of about
		// 10 px and line strokes of 7.2 px.
		outlinePaint.setStrokeWidth((float)(0.02083 * width));
		fillPaint.setStrokeWidth((float)(0.015 * width));
				
		// Both branches reset the angle, and a reset also sets animating to true. When animation
		// is enabled, that ends the invalidate loop at the bottom of this method.
		if (Double.compare(angle, 360) == 0) {			
			if (!animating) {
				animating = true;
				angle = 0;
			}else{
				angle = 0;
			}
		}
		
		leftRoot = waveShape.getLeftRoot(centerX, centerY, width, angle);
		rightRoot = waveShape.getRightRoot(centerX, centerY, width, angle);
		bulgePoint = waveShape.getBulgePoint(centerX, centerY, width, angle);
		
		
		//Vertical oscillation of bulge
		int bulgeOffset = (int)(0.1041667 * width);
		double waveAngle = 80 + angle * 0.111;
		float oY = (float)(bulgeOffset * Math.sin(Math.toRadians(waveAngle)) + centerY);
				
				
		// This runs once: the x values come from the wave roots, and the shared top sits a quarter
		// of the way from leftRoot.y toward the bulge, lifted 20 px.
		if (!positionsSet) {
			leftX = (int)leftRoot.x;
			rightX = (int)rightRoot.x;
			middleX = (leftX + rightX) / 2;
			float middleEuclideanDist = (float)(bulgePoint.y + oY) / 2;
			float halfMiddleEuclideanDist = (int)leftRoot.y - middleEuclideanDist;
			leftTop = rightTop = middleTop = (int)(leftRoot.y - halfMiddleEuclideanDist / 2) - 20; 
			positionsSet = true;							
		}
						
		// In this branch the three lines are drawn at fixed lengths, and this method does not call
		// invalidate again.
		if (animating && animationEnabled) {
			leftPath.moveTo(leftX, leftTop + 71);
			leftPath.lineTo(leftX, (float)(leftTop + 71 + 24) + (float)(centerY * 0.1));
			canvas.drawPath(leftPath, fillPaint);
			
			rightPath.moveTo(rightX, rightTop + 71);
			rightPath.lineTo(rightX, (float)(rightTop + 71 + 24) + (float)(centerY * 0.1));
			canvas.drawPath(rightPath, fillPaint);
			
			middlePath.moveTo(middleX, middleTop + 21);
			middlePath.lineTo(middleX, (float)(middleTop + 21 + 24) + (float)(centerY * 0.1));
			canvas.drawPath(middlePath, fillPaint);
		}else{
		
			// phase steps by 2 from 0 to 98, so one cycle is 50 frames. The left line draws before
			// phase 50, the right line from phase 22 to 70, and the middle line from phase 50 on.
			if (phase <= 98) {
				
				if (phase < 50) {
					// Below progress 24 the line grows from its top. After that, the start moves
					// down 4 per frame, keeping a length near 20 + 0.1 × centerY. For example, at
					// progress 24 the offset is 4, and at progress 96 it is 76. Then it resets at
					// 100.
					if (leftProgress < 24) {				
						leftPath.moveTo(leftX, leftTop);
					}else{
						leftOffset += 4;
						leftPath.moveTo(leftX, leftTop + leftOffset);				
					}					
					leftPath.lineTo(leftX, (float)(leftTop + leftProgress) + (float)(centerY * 0.1));
					canvas.drawPath(leftPath, fillPaint);
					leftProgress += 4;
					
					if (leftProgress == 100) {								
						leftProgress = 0;					
						leftOffset = 0;
					}
					
					if (phase > 20) {				
						
						if (rightProgress < 24) {				
							rightPath.moveTo(rightX, rightTop);
						}else{
							rightOffset += 4;
							rightPath.moveTo(rightX, rightTop + rightOffset);	
						}
	
						rightPath.lineTo(rightX, (float)(rightTop + rightProgress) + (float)(centerY * 0.1));
						canvas.drawPath(rightPath, fillPaint);
						rightProgress += 4;													
	
						if (rightProgress == 100) {					
							rightProgress = 0;						
							rightOffset = 0;
						}
	
					}
				}				
				
								
				if(phase >= 50 && phase <= 98) {
					
					if (middleProgress < 24) {				
						middlePath.moveTo(middleX, middleTop);
					}else{
						middleOffset += 4;
						middlePath.moveTo(middleX, middleTop + middleOffset);	
					}
	
					middlePath.lineTo(middleX, (float)(middleTop + middleProgress) + (float)(centerY * 0.1));
					canvas.drawPath(middlePath, fillPaint);
					middleProgress += 4;													
	
					if (middleProgress == 100) {					
						middleProgress = 0;						
						middleOffset = 0;
					}
						
					if (phase < 72) {
									
						if (rightProgress < 24) {				
							rightPath.moveTo(rightX, rightTop);
						}else{
							rightOffset += 4;
							rightPath.moveTo(rightX, rightTop + rightOffset);	
						}
	
						rightPath.lineTo(rightX, (float)(rightTop + rightProgress) + (float)(centerY * 0.1));
						canvas.drawPath(rightPath, fillPaint);
						rightProgress += 4;													

						if (rightProgress == 100) {				
							rightProgress = 0;					
							rightOffset = 0;
						}					
						
					}
					
				}
			}			

			phase +=2;						
			if (phase == 100) {
				phase = 0;
			}

		}
		

		
		// This fill in the background colour hides the parts of the lines inside the wave, so it
		// must come after the lines and before the stroke.
		outlinePaint.setColor(backgroundColor);
		outlinePaint.setStyle(Paint.Style.FILL);				
				
		canvas.drawPath(waveShape.outline(centerX, centerY, width, angle), outlinePaint);		
		
		outlinePaint.setColor(lineColor);
		outlinePaint.setStyle(Paint.Style.STROKE);

		canvas.drawPath(waveShape.outline(centerX, centerY, width, angle), outlinePaint);
		
		// The view asks for another frame only when the fixed-line branch was not taken.
		if (animationEnabled && animating) { 
		}else{
			invalidate();
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		width = w;
		height = h;		
		
		// Integer division: a width of 481 gives a centre x of 240.
		centerX = width/2;
		centerY = height/2;
		
		startAngle = 90;
		startRadius = 50;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		boolean retVal = true;

		// The default case sets the result to false and falls through to the break. ACTION_UP
		// falls into ACTION_MOVE, so a release that clears animating also starts redrawing.
		switch (event.getAction()) {
		default:
			retVal = false;
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			if (animationEnabled) {
				if (animating) {
					animating = false;
				}
			}
		case MotionEvent.ACTION_MOVE:			
			if (!animating) {
				invalidate();
			}
			break;
		}
		return retVal;
	}
}
