/*
 * Draws an animated scene on a canvas: a shape outline from a geometry helper, with small
 * six-armed flakes falling along four fixed curves below it. On the first frame, flake start
 * points are derived from the helper's crest and trough points and two sine heights. The four
 * guide curves are then built and each is sampled into 100 points. Each frame moves one or two
 * flakes one sample further along their guides, stepping through four phases in order, and draws
 * the outline over the flakes so it hides whatever they overlap. With play-on-touch a tap starts a
 * run from idle; otherwise frames keep requesting themselves.
 */
package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * The mode flags idle and playOnTouch and the two colors are not declared in this class and are
 * only read or set here; onDraw and onTouchEvent share idle to decide whether new frames are
 * requested.
 */
public class SnowWeatherView extends BaseCanvasView
{
    // geometry utility class
    WaveGeometry geometry;

    // paint brush objects
    private Paint        outlinePaint, strandPaint;

    // dynamic paths
    private Path strandOne, strandTwo, strandThree, strandFour, strandFive, strandSix;

    // guide paths along which the flakes fall: two for each flake stream
    private Path guideA, guideB, guideC, guideD;

    // circles around the current flake positions of each stream
    private Path circlePathA, circlePathB;

    // current angle of the wave animation, in degrees
    private double        angle;

    // width and height of canvas
    private int           width, height;

    // sampled points of each guide path
    SamplePoint[] guidePointsA, guidePointsB, guidePointsC, guidePointsD;

    // sampled points of each flake circle
    SamplePoint[] circlePointsA, circlePointsB, circlePointsC, circlePointsD;

    // animation indices and anchor points of the two flake streams
    int  indexA = 0;
    int  indexB = 0;
    int  startX1 = 0;
    int  startY1 = 0;
    int  startX2 = 0;
    int  startY2 = 0;

    // center position for canvas
    private float centerX, centerY;

    // phase state management
    boolean firstPhase = true;
    boolean secondPhase = false;
    boolean thirdPhase =  false;
    boolean fourthPhase = false;
    /**
     * Once true, nothing in this class clears it, so the guides keep the size and anchors of the
     * frame they were built in.
     */
    boolean guidesBuilt = false;


    /**
     * Sets up the paints and helper through init before any size is known.
     */
    public SnowWeatherView(Context context)
    {
        super(context);
        init();
    }


    /**
     * Starts idle, so with play-on-touch the first frames show still flakes until a tap. Stroke
     * widths are not set here because they depend on width, which onDraw applies each frame.
     */
    private void init()
    {
        angle      = 0.0;
        outlinePaint   = new Paint();
        strandPaint    = new Paint();

        outlinePaint.setColor(foregroundColor);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // A shadow radius of 0 removes any shadow layer from the paint.
        outlinePaint.setShadowLayer(0, 0, 0, foregroundColor);

        strandPaint.setColor(foregroundColor);
        strandPaint.setAntiAlias(true);
        strandPaint.setStrokeCap(Paint.Cap.ROUND);
        strandPaint.setStyle(Paint.Style.STROKE);

        geometry         = new WaveGeometry();
        circlePathA      = new Path();

        idle = true;
    }



    /**
     * Fills 100 slots with points at equal arc-length steps of length/100 from the start of the
     * path's first contour; a 300 px guide gives points at 0, 3, 6 up to 297. If the float steps
     * reach the length before 100 points, the later slots stay null, and for a zero-length path
     * every slot does. Callers index up to 99.
     */
    private SamplePoint[] samplePath(Path srcPath)
    {
        SamplePoint[] wavePlot = new SamplePoint[100];

        PathMeasure  m   =  new PathMeasure(srcPath, false);
        float len =  m.getLength();
        float step = len / 100;

        float[] coords = new float[2];
        int count = 0; //array index
        float dist = 0; //position/distance
        // Both bounds are needed: dist stops at the path end and count stops at the array size.
        while (dist < len && count < 100)
        {
            m.getPosTan(dist, coords, null);
            // coords is reused for every sample, so its values must be copied into a new point
            // each time.
            wavePlot[count] = new SamplePoint(coords[0],coords[1]);
            dist = dist + step; //translate the position
            count++;
        }

        return wavePlot;
    }


    /**
     * Main drawing routine.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Clears the whole canvas each frame, since every shape is redrawn from the current state.
        canvas.drawColor(backgroundColor);

        //
        // initialize sine draw routine
        //
        angle += 0.5;

        // define brush for outline of wave
        outlinePaint.setStrokeWidth((float) (0.02083 * width));
        // Strokes scale with width: at width 480 the outline is about 10 px and the strands 4.8
        // px.
        strandPaint.setStrokeWidth( (float) (0.01 * width));

        // continuous loop: resest angle when sine equation cycle completes
        if (Double.compare(angle, 360.0) == 0) {
            // Either way angle restarts at 0. The only difference is that a running animation ends
            // here by becoming idle; with play-on-touch the idle branch then draws still flakes
            // and stops requesting frames.
            if (!idle) {
                idle = true;
                angle = 0.0;
            } else {
                angle = 0.0;
            }
        }

        // build each wave peak variable
        PointF oscillatorLeftTop    =  geometry.crestLeft(this.centerX, this.centerY, this.width, this.angle);
        // Computed every frame but only used on frames where an anchor is still 0.
        PointF oscillatorRightTop   =  geometry.crestRight(this.centerX, this.centerY, this.width, this.angle);
        PointF oscillatorLeftBottom =  geometry.troughLeft(this.centerX, this.centerY, this.width, this.angle);
        PointF oscillatorRightBottom =  geometry.troughRight(this.centerX, this.centerY, this.width, this.angle);

        // current heights of the two waves
        float waveA = (float) ((int) (0.1041667*width) * Math.sin( Math.toRadians( 0.111*angle + 80.0)) + centerY);
        // Both heights swing about centerY with amplitude (int)(0.1041667*width), e.g. 50 at width
        // 480. waveB's amplitude also grows with angle by 0.00023125*width per degree, about 40
        // more at angle 360 for width 480. They only feed the anchor Y values.
        float waveB = (float) (((int) (0.1041667*width) + (0.00023125*width)*angle) * Math.sin( Math.toRadians( 0.222*angle + 120.0) ) + centerY);


        // select start points on wave as anchor source points for flake start: stream A
        if (startX1 == 0) {
            // The anchor X sits 10 px right of the right-hand point.
            startX1 = (int) (oscillatorRightTop.x ) + 10;
        }

        if (startY1 == 0) {
            // factor is half the gap between the right point's Y and the mean of waveA and the
            // left point's Y, so the anchor moves halfway toward that mean. A right Y of 400,
            // waveA 400 and left Y 300 give a mean of 350, factor 25 and startY1 375.
            float factor = ((int) (oscillatorRightTop.y) - (waveA + oscillatorLeftTop.y) / 2) / 2.0f;
            startY1 = (int) (oscillatorRightTop.y - factor);
        }

        // and stream B
        if (startX2 == 0) {
            startX2 = ((int) (oscillatorRightBottom.x)) + 10;
        }

        if (startY2 == 0) {
            // Same rule for stream two, using the lower points and waveB.
            float factor = ((int) (oscillatorRightBottom.y) - (waveB + oscillatorLeftBottom.y) / 2) / 2.0f;
            startY2 = (int) (oscillatorRightBottom.y - factor);
        }


        // Uses this frame's anchors. The guides must exist before either branch below, since both
        // index into the sampled points.
        if (!guidesBuilt ) {

            //
            // paths: A
            //
            guideA = new Path();

            // Each guide ends at startY + 1.1*totalHeight, past the bottom. Height 1000 and startY
            // 400 give totalHeight 600 and an end Y of 1060, so the last samples lie below the
            // view.
            int startYA = startY1;
            // all four guides use the drop height of stream A
            int totalHeight = this.height - startYA;

            guideA.moveTo(startX1, startYA);
            // All control points step further left, ending 0.18 of width left of the start.
            guideA.cubicTo(startX1 - (width * 0.06f), startYA + (totalHeight * 0.3f), startX1 - (width * 0.12f), startYA + (totalHeight * 0.7f), startX1 - (width * 0.18f), startYA + (totalHeight * 1.1f));
            guidePointsA = samplePath(guideA);

            guideB = new Path();

            // Starts 5 px left of guide A, bows right, then ends 0.03 of width left of its start,
            // so the two stream-one flakes take different paths.
            int startXB = startX1-5;
            int startYB = startY1;

            guideB.moveTo(startXB, startYB);
            guideB.cubicTo(startXB + (width * 0.06f), startYB + (totalHeight * 0.3f), startXB + (width * 0.1f), startYB + (totalHeight * 0.7f), startXB - (width * 0.03f), startYB + (totalHeight * 1.1f));
            guidePointsB = samplePath(guideB);


            // paths: B
            guideC = new Path();
            // Mirrors stream one: C drifts right by 0.18 of width. It still uses stream one's
            // totalHeight, so it ends 1.1 of that height below startY2.
            int startXC = startX2;
            int startYC = startY2;

            guideC.moveTo(startXC, startYC);
            guideC.cubicTo(startXC + (width * 0.06f), startYC + (totalHeight * 0.3f), startXC + (width * 0.12f), startYC + (totalHeight * 0.7f), startXC + (width * 0.18f), startYC + (totalHeight * 1.1f));
            guidePointsC = samplePath(guideC);

            guideD = new Path();

            // Starts 5 px right of C, bows left and ends 0.03 of width right; its second control
            // point is at 0.6 rather than 0.7 of the height.
            int startXD = startX2+5;
            int startYD = startY2;

            guideD.moveTo(startXD, startYD);
            guideD.cubicTo(startXD - (width * 0.06f), startYD + (totalHeight * 0.3f), startXD - (width * 0.1f), startYD + (totalHeight * 0.6f), startXD + (width * 0.03f), startYD + (totalHeight * 1.1f));
            guidePointsD = samplePath(guideD);


            // guides are built only once
            guidesBuilt = true;
        }


        // The still frame runs only when idle with play-on-touch; with play-on-touch off, the
        // phases run even while idle.
        if (idle == true && playOnTouch == true) {


            // idle: draw the flakes at fixed positions

            //
            // guide B
            //

            circlePathB = new Path();
            // Fixed flake at sample 55 of guide B with radius 0.03 of width, about 14 px at width
            // 480.
            circlePathB.addCircle(guidePointsB[55].getX(), guidePointsB[55].getY(), width * 0.03f, Path.Direction.CW);
            circlePointsB = samplePath(circlePathB);

            strandFour = new Path();
            strandFive = new Path();
            strandSix = new Path();

            // Each stroke joins two circle samples about half the circle apart (36 to 86, 19 to
            // 70, 51 to 1 after wrapping), so the three strokes cross near the center as six arms.
            strandFour.moveTo(circlePointsB[36].getX(), circlePointsB[36].getY());
            strandFive.moveTo(circlePointsB[19].getX(), circlePointsB[19].getY());
            strandSix.moveTo(circlePointsB[51].getX(), circlePointsB[51].getY());

            strandFour.lineTo(circlePointsB[86].getX(), circlePointsB[86].getY());
            strandFive.lineTo(circlePointsB[70].getX(), circlePointsB[70].getY());
            strandSix.lineTo(circlePointsB[1].getX(), circlePointsB[1].getY());

            canvas.drawPath(strandFour, strandPaint);
            canvas.drawPath(strandFive, strandPaint);
            canvas.drawPath(strandSix, strandPaint);

            // The outline is filled with the background and then stroked, covering any strand
            // parts inside it; drawing it after the strands is what puts it on top.
            outlinePaint.setColor(backgroundColor);
            outlinePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

            outlinePaint.setColor(foregroundColor);
            outlinePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

            //
            // guide D
            //

            circlePathB = new Path();
            // Second still flake at sample 35 of guide D, with the stroke pattern shifted four
            // samples back (32 to 82, 15 to 66, 47 to 97).
            circlePathB.addCircle(guidePointsD[35].getX(), guidePointsD[35].getY(), width * 0.03f, Path.Direction.CW);
            circlePointsD = samplePath(circlePathB);

            strandFour = new Path();
            strandFive = new Path();
            strandSix = new Path();

            strandFour.moveTo(circlePointsD[32].getX(), circlePointsD[32].getY());
            strandFive.moveTo(circlePointsD[15].getX(), circlePointsD[15].getY());
            strandSix.moveTo(circlePointsD[47].getX(), circlePointsD[47].getY());

            strandFour.lineTo(circlePointsD[82].getX(), circlePointsD[82].getY());
            strandFive.lineTo(circlePointsD[66].getX(), circlePointsD[66].getY());
            strandSix.lineTo(circlePointsD[97].getX(), circlePointsD[97].getY());

            canvas.drawPath(strandFour, strandPaint);
            canvas.drawPath(strandFive, strandPaint);
            canvas.drawPath(strandSix, strandPaint);

            outlinePaint.setColor(backgroundColor);
            outlinePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

            outlinePaint.setColor(foregroundColor);
            outlinePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

        } else {

            // Phase one: stream one's flake walks guide A for 100 frames (indexA 0 to 99); from
            // the 76th frame, stream two's flake also starts down guide B.
            if (firstPhase) {

                // if this route is followed, then this is the opening
                // animation, phase 1
                //

                circlePathA = new Path();
                circlePathA.addCircle(guidePointsA[indexA].getX(), guidePointsA[indexA].getY(), width * 0.03f, Path.Direction.CW);
                circlePointsA = samplePath(circlePathA);

                strandOne = new Path();
                strandTwo = new Path();
                strandThree = new Path();

                // set seperator width and get three different starting points along animation path
                // for varying trajectories

                int startOne = indexA / 5 + 25 >= 100 ? indexA / 5 + 25 - 100 : indexA / 5 + 25;
                // Every five frames the stroke ends move one sample around the circle, turning the
                // flake; sums of 100 or more wrap. At indexA 60 the base is 12, giving starts 37,
                // 20, 52 and ends 87, 71, 102 wrapped to 2. indexA/5 is at most 19, so one
                // subtraction is enough.
                int startTwo = indexA / 5 + 8 >= 100 ? indexA / 5 + 8 - 100 : indexA / 5 + 8;
                int startThree = indexA / 5 + 40 >= 100 ? indexA / 5 + 40 - 100 : indexA / 5 + 40;

                strandOne.moveTo(circlePointsA[startOne].getX(), circlePointsA[startOne].getY());
                strandTwo.moveTo(circlePointsA[startTwo].getX(), circlePointsA[startTwo].getY());
                strandThree.moveTo(circlePointsA[startThree].getX(), circlePointsA[startThree].getY());

                // set seperator width and get three different stopping points along animation path
                // for varying destinations

                int stopOne = indexA / 5 + 75 >= 100 ? indexA / 5 + 75 - 100 : indexA / 5 + 75;
                int stopTwo = indexA / 5 + 59 >= 100 ? indexA / 5 + 59 - 100 : indexA / 5 + 59;
                int stopThree = indexA / 5 + 90 >= 100 ? indexA / 5 + 90 - 100 : indexA / 5 + 90;

                strandOne.lineTo(circlePointsA[stopOne].getX(), circlePointsA[stopOne].getY());
                strandTwo.lineTo(circlePointsA[stopTwo].getX(), circlePointsA[stopTwo].getY());
                strandThree.lineTo(circlePointsA[stopThree].getX(), circlePointsA[stopThree].getY());

                canvas.drawPath(strandOne, strandPaint);
                canvas.drawPath(strandTwo, strandPaint);
                canvas.drawPath(strandThree, strandPaint);

                // place segment layer over previous animation
                outlinePaint.setColor(backgroundColor);
                outlinePaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                outlinePaint.setColor(foregroundColor);
                outlinePaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                // increment index to trace points along guide path
                indexA++;

                // indexA is already incremented, so this first runs on the frame that drew sample
                // 75 of A. Stream two then gets 25 frames here (indexB 0 to 24), and phase two
                // continues from indexB 25.
                if (indexA > 75) {

                    //
                    // begin WaveStage B
                    //

                    circlePathB = new Path();
                    circlePathB.addCircle(guidePointsB[this.indexB].getX(), guidePointsB[this.indexB].getY(), width * 0.03f, Path.Direction.CW);
                    circlePointsB = samplePath(circlePathB);

                    strandFour = new Path();
                    strandFive = new Path();
                    strandSix = new Path();

                    int startFour = indexB / 5 + 25 >= 100 ? indexB / 5 + 25 - 100 : indexB / 5 + 25;
                    int startFive = indexB / 5 + 8 >= 100 ? indexB / 5 + 8 - 100 : indexB / 5 + 8;
                    int startSix = indexB / 5 + 40 >= 100 ? indexB / 5 + 40 - 100 : indexB / 5 + 40;

                    strandFour.moveTo(circlePointsB[startFour].getX(), circlePointsB[startFour].getY());
                    strandFive.moveTo(circlePointsB[startFive].getX(), circlePointsB[startFive].getY());
                    strandSix.moveTo(circlePointsB[startSix].getX(), circlePointsB[startSix].getY());

                    // set seperator width and get three different stopping points along animation path
                    // for varying destinations

                    int stopFour = indexB / 5 + 75 >= 100 ? indexB / 5 + 75 - 100 : indexB / 5 + 75;
                    int stopFive = indexB / 5 + 59 >= 100 ? indexB / 5 + 59 - 100 : indexB / 5 + 59;
                    int stopSix = indexB / 5 + 90 >= 100 ? indexB / 5 + 90 - 100 : indexB / 5 + 90;

                    strandFour.lineTo(circlePointsB[stopFour].getX(), circlePointsB[stopFour].getY());
                    strandFive.lineTo(circlePointsB[stopFive].getX(), circlePointsB[stopFive].getY());
                    strandSix.lineTo(circlePointsB[stopSix].getX(), circlePointsB[stopSix].getY());

                    canvas.drawPath(strandFour, strandPaint);
                    canvas.drawPath(strandFive, strandPaint);
                    canvas.drawPath(strandSix, strandPaint);

                    outlinePaint.setColor(backgroundColor);
                    outlinePaint.setStyle(Paint.Style.FILL);
                    canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                    outlinePaint.setColor(foregroundColor);
                    outlinePaint.setStyle(Paint.Style.STROKE);
                    canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                    // increment index to trace points along guide path
                    indexB++;
                }


                // End of phase one. Phase two's block below runs in this same frame, drawing B's
                // flake at indexB 25.
                if (indexA == 100) {

                    indexA = 0;

                    // A path holding only a move to the origin draws nothing.
                    strandOne.reset();
                    strandOne.moveTo(0, 0);

                    strandTwo.reset();
                    strandTwo.moveTo(0, 0);

                    strandThree.reset();
                    strandThree.moveTo(0, 0);

                    // re-position starting points
                    startX1 = 0;
                    startY1 = 0;
                    startX2 = 0;
                    startY2 = 0;

                    secondPhase = true;
                    firstPhase = false;
                }
            }


            // WaveStage B
            if (secondPhase) {


                // Phase two: only stream two's flake moves, continuing on guide B until indexB
                // reaches 100, 75 frames after the handover.
                circlePathB = new Path();
                circlePathB.addCircle(guidePointsB[this.indexB].getX(), guidePointsB[this.indexB].getY(), width * 0.03f, Path.Direction.CW);
                circlePointsB = samplePath(circlePathB);

                strandFour = new Path();
                strandFive = new Path();
                strandSix = new Path();

                int startOne = indexB / 5 + 25 >= 100 ? indexB / 5 + 25 - 100 : indexB / 5 + 25;
                int startTwo = indexB / 5 + 8 >= 100 ? indexB / 5 + 8 - 100 : indexB / 5 + 8;
                int startThree = indexB / 5 + 40 >= 100 ? indexB / 5 + 40 - 100 : indexB / 5 + 40;

                strandFour.moveTo(circlePointsB[startOne].getX(), circlePointsB[startOne].getY());
                strandFive.moveTo(circlePointsB[startTwo].getX(), circlePointsB[startTwo].getY());
                strandSix.moveTo(circlePointsB[startThree].getX(), circlePointsB[startThree].getY());

                // set seperator width and get three different stopping points along animation path
                // for varying destinations

                int stopOne = indexB / 5 + 75 >= 100 ? indexB / 5 + 75 - 100 : indexB / 5 + 75;
                int stopTwo = indexB / 5 + 59 >= 100 ? indexB / 5 + 59 - 100 : indexB / 5 + 59;
                int stopThree = indexB / 5 + 90 >= 100 ? indexB / 5 + 90 - 100 : indexB / 5 + 90;

                strandFour.lineTo(circlePointsB[stopOne].getX(), circlePointsB[stopOne].getY());
                strandFive.lineTo(circlePointsB[stopTwo].getX(), circlePointsB[stopTwo].getY());
                strandSix.lineTo(circlePointsB[stopThree].getX(), circlePointsB[stopThree].getY());

                canvas.drawPath(strandFour, strandPaint);
                canvas.drawPath(strandFive, strandPaint);
                canvas.drawPath(strandSix, strandPaint);

                outlinePaint.setColor(backgroundColor);
                outlinePaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                outlinePaint.setColor(foregroundColor);
                outlinePaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                // increment index to trace points along guide path
                indexB++;


                // Both indices restart at 0, and phase three runs in this same frame with stream
                // one's flake at sample 0 of guide C.
                if (indexB == 100) {

                    indexA = 0;
                    indexB = 0;

                    strandFour.reset();
                    strandFour.moveTo(0, 0);

                    strandFive.reset();
                    strandFive.moveTo(0, 0);

                    strandSix.reset();
                    strandSix.moveTo(0, 0);

                    // re-position starting points
                    startX1 = 0;
                    startY1 = 0;

                    thirdPhase = true;
                    secondPhase = false;

                    firstPhase = false;
                }
            }

            if (thirdPhase) {

                //
                // third loop begins at this stage
                //


                //
                // previously we built starting points in the previous loop
                // now we will animate the wave stream B
                //

                circlePathA = new Path();
                // Phase three repeats phase one on the other pair: the indexA flake walks C, and
                // from indexA 76 the indexB flake starts on D. circlePathA is reused here, but its
                // samples go to circlePointsC.
                circlePathA.addCircle(guidePointsC[this.indexA].getX(), guidePointsC[this.indexA].getY(), width * 0.03f, Path.Direction.CW);
                circlePointsC = samplePath(circlePathA);

                strandOne = new Path();
                strandTwo = new Path();
                strandThree = new Path();

                // set seperator width and get three different starting points along animation path
                // for varying trajectories

                int startOne = indexA / 5 + 25 >= 100 ? indexA / 5 + 25 - 100 : indexA / 5 + 25;
                int startTwo = indexA / 5 + 8 >= 100 ? indexA / 5 + 8 - 100 : indexA / 5 + 8;
                int startThree = indexA / 5 + 40 >= 100 ? indexA / 5 + 40 - 100 : indexA / 5 + 40;

                strandOne.moveTo(circlePointsC[startOne].getX(), circlePointsC[startOne].getY());
                strandTwo.moveTo(circlePointsC[startTwo].getX(), circlePointsC[startTwo].getY());
                strandThree.moveTo(circlePointsC[startThree].getX(), circlePointsC[startThree].getY());

                // set seperator width and get three different stopping points along animation path
                // for varying destinations

                int stopOne = indexA / 5 + 75 >= 100 ? indexA / 5 + 75 - 100 : indexA / 5 + 75;
                int stopTwo = indexA / 5 + 59 >= 100 ? indexA / 5 + 59 - 100 : indexA / 5 + 59;
                int stopThree = indexA / 5 + 90 >= 100 ? indexA / 5 + 90 - 100 : indexA / 5 + 90;

                strandOne.lineTo(circlePointsC[stopOne].getX(), circlePointsC[stopOne].getY());
                strandTwo.lineTo(circlePointsC[stopTwo].getX(), circlePointsC[stopTwo].getY());
                strandThree.lineTo(circlePointsC[stopThree].getX(), circlePointsC[stopThree].getY());

                canvas.drawPath(strandOne, strandPaint);
                canvas.drawPath(strandTwo, strandPaint);
                canvas.drawPath(strandThree, strandPaint);

                // place segment layer over previous animation
                outlinePaint.setColor(backgroundColor);
                outlinePaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                outlinePaint.setColor(foregroundColor);
                outlinePaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                // increment index to trace points along guide path
                indexA++;

                // As in phase one, D gets 25 frames here, leaving indexB at 25 when indexA reaches
                // 100.
                if (indexA > 75) {

                    //
                    // begin WaveStage D
                    //

                    circlePathB = new Path();
                    circlePathB.addCircle(guidePointsD[this.indexB].getX(), guidePointsD[this.indexB].getY(), width * 0.03f, Path.Direction.CW);
                    circlePointsD = samplePath(circlePathB);

                    strandFour = new Path();
                    strandFive = new Path();
                    strandSix = new Path();

                    int startFour = indexB / 5 + 25 >= 100 ? indexB / 5 + 25 - 100 : indexB / 5 + 25;
                    int startFive = indexB / 5 + 8 >= 100 ? indexB / 5 + 8 - 100 : indexB / 5 + 8;
                    int startSix = indexB / 5 + 40 >= 100 ? indexB / 5 + 40 - 100 : indexB / 5 + 40;

                    strandFour.moveTo(circlePointsD[startFour].getX(), circlePointsD[startFour].getY());
                    strandFive.moveTo(circlePointsD[startFive].getX(), circlePointsD[startFive].getY());
                    strandSix.moveTo(circlePointsD[startSix].getX(), circlePointsD[startSix].getY());

                    // set seperator width and get three different stopping points along animation path
                    // for varying destinations

                    int stopFour = indexB / 5 + 75 >= 100 ? indexB / 5 + 75 - 100 : indexB / 5 + 75;
                    int stopFive = indexB / 5 + 59 >= 100 ? indexB / 5 + 59 - 100 : indexB / 5 + 59;
                    int stopSix = indexB / 5 + 90 >= 100 ? indexB / 5 + 90 - 100 : indexB / 5 + 90;

                    strandFour.lineTo(circlePointsD[stopFour].getX(), circlePointsD[stopFour].getY());
                    strandFive.lineTo(circlePointsD[stopFive].getX(), circlePointsD[stopFive].getY());
                    strandSix.lineTo(circlePointsD[stopSix].getX(), circlePointsD[stopSix].getY());

                    canvas.drawPath(strandFour, strandPaint);
                    canvas.drawPath(strandFive, strandPaint);
                    canvas.drawPath(strandSix, strandPaint);

                    outlinePaint.setColor(backgroundColor);
                    outlinePaint.setStyle(Paint.Style.FILL);
                    canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                    outlinePaint.setColor(foregroundColor);
                    outlinePaint.setStyle(Paint.Style.STROKE);
                    canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                    // increment index to trace points along guide path
                    indexB++;
                }


                // End of phase three. indexB is not reset, so phase four runs in this same frame
                // from sample 25 of D.
                if (indexA == 100) {

                    indexA = 0;

                    strandOne.reset();
                    strandOne.moveTo(0, 0);

                    strandTwo.reset();
                    strandTwo.moveTo(0, 0);

                    strandThree.reset();
                    strandThree.moveTo(0, 0);

                    // re-position starting points
                    startX1 = 0;
                    startY1 = 0;

                    fourthPhase = true;
                    thirdPhase = false;

                }
            }


            if (fourthPhase) {

                circlePathB = new Path();
                // Phase four: the D flake continues alone until indexB reaches 100.
                circlePathB.addCircle(guidePointsD[this.indexB].getX(), guidePointsD[this.indexB].getY(), width * 0.03f, Path.Direction.CW);
                circlePointsD = samplePath(circlePathB);

                strandFour = new Path();
                strandFive = new Path();
                strandSix = new Path();

                int startOne = indexB / 5 + 25 >= 100 ? indexB / 5 + 25 - 100 : indexB / 5 + 25;
                int startTwo = indexB / 5 + 8 >= 100 ? indexB / 5 + 8 - 100 : indexB / 5 + 8;
                int startThree = indexB / 5 + 40 >= 100 ? indexB / 5 + 40 - 100 : indexB / 5 + 40;

                strandFour.moveTo(circlePointsD[startOne].getX(), circlePointsD[startOne].getY());
                strandFive.moveTo(circlePointsD[startTwo].getX(), circlePointsD[startTwo].getY());
                strandSix.moveTo(circlePointsD[startThree].getX(), circlePointsD[startThree].getY());

                // set seperator width and get three different stopping points along animation path
                // for varying destinations

                int stopOne = indexB / 5 + 75 >= 100 ? indexB / 5 + 75 - 100 : indexB / 5 + 75;
                int stopTwo = indexB / 5 + 59 >= 100 ? indexB / 5 + 59 - 100 : indexB / 5 + 59;
                int stopThree = indexB / 5 + 90 >= 100 ? indexB / 5 + 90 - 100 : indexB / 5 + 90;

                strandFour.lineTo(circlePointsD[stopOne].getX(), circlePointsD[stopOne].getY());
                strandFive.lineTo(circlePointsD[stopTwo].getX(), circlePointsD[stopTwo].getY());
                strandSix.lineTo(circlePointsD[stopThree].getX(), circlePointsD[stopThree].getY());

                canvas.drawPath(strandFour, strandPaint);
                canvas.drawPath(strandFive, strandPaint);
                canvas.drawPath(strandSix, strandPaint);

                outlinePaint.setColor(backgroundColor);
                outlinePaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                outlinePaint.setColor(foregroundColor);
                outlinePaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(geometry.outline(this.centerX, this.centerY, this.width, this.angle), outlinePaint);

                // increment index to trace points along guide path
                indexB++;


                // Back to phase one. Its block has already been passed in this frame, so the cycle
                // restarts on the next frame.
                if (indexB == 100) {

                    indexA = 0;
                    indexB = 0;

                    strandFour.reset();
                    strandFour.moveTo(0, 0);

                    strandFive.reset();
                    strandFive.moveTo(0, 0);

                    strandSix.reset();
                    strandSix.moveTo(0, 0);

                    // re-position starting points
                    startX1 = 0;
                    startY1 = 0;

                    firstPhase = true;
                    secondPhase = false;
                    thirdPhase  = false;
                    fourthPhase = false;

                }
            }
        }

        // Frames keep coming while a run is active, and always without play-on-touch; with
        // play-on-touch and idle, this frame is the last until a tap.
        if (!playOnTouch || !idle) {
            invalidate();
        }

    }


    /**
     * Stores the size and center that onDraw scales everything by.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        width  = w;
        height = h;
        centerX = width/2;
        centerY = height/2;
    }


    /**
     * Returns true for down, up and move, so the view keeps receiving the gesture; other actions
     * return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        boolean handled = true;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Only an up event starts a run, and only from idle with play-on-touch; onDraw
                // sets idle again when angle completes its cycle.
                if (playOnTouch && idle) {
                    idle = false;
                }
                // falls through to start the animation
            case MotionEvent.ACTION_MOVE:
                // Move events only refresh a running animation; an idle view ignores them.
                if (!idle) {
                    invalidate();
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }


    // a point sampled along a path
    class SamplePoint {

        /**
         * An inner, non-static class, so each point also holds a reference to its view.
         */
        float x;
        float y;

        public SamplePoint(float x, float y)
        {
            this.x = x;
            this.y = y;
        }

        public float getX()
        {
            return x;
        }

        public float getY()
        {
            return y;
        }
    }
}
