// Stand-in for the Baidu Map SDK: an ordinary view (no map tiles) that draws its BaiduMap's markers, my-location mark and info window on a plain background, pans on drag and turns taps into marker and map clicks.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends FrameLayout {

    /** Half the size, in dp, of the dot drawn for a marker without an icon. */
    static final float DEFAULT_MARK_DP = 8;

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private InfoWindow infoWindow;
    private float downX;
    private float downY;
    private LatLng downTarget;
    private boolean dragging;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        if (getBackground() == null) setBackgroundColor(0xFFEDEAE2);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, while the SDK's map view resumes drawing the map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only removes a view info window, while the SDK's map view also releases the map.
     */
    public void onDestroy() {
        setInfoWindow(null);
    }

    void setInfoWindow(InfoWindow window) {
        if (infoWindow != null && infoWindow.view != null && infoWindow.view.getParent() == this) {
            removeView(infoWindow.view);
        }
        infoWindow = window;
        if (window != null && window.view != null) {
            if (window.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.view.getParent()).removeView(window.view);
            }
            addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        invalidate();
    }

    void onMapStatusChanged() {
        placeInfoView();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoView();
    }

    /** Puts a view info window centred above its point, its bottom edge yOffset pixels from the point. */
    private void placeInfoView() {
        if (infoWindow == null || infoWindow.view == null || infoWindow.view.getParent() != this) return;
        View v = infoWindow.view;
        PointF p = map.toScreen(infoWindow.position);
        int left = Math.round(p.x - v.getMeasuredWidth() / 2f);
        int bottom = Math.round(p.y + infoWindow.yOffset);
        v.layout(left, bottom - v.getMeasuredHeight(), left + v.getMeasuredWidth(), bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        for (Overlay overlay : map.overlays) {
            if (!(overlay instanceof Marker)) continue;
            Marker marker = (Marker) overlay;
            PointF p = map.toScreen(marker.getPosition());
            Bitmap b = marker.icon != null ? marker.icon.getBitmap() : null;
            if (b != null) {
                canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(p.x, p.y - DEFAULT_MARK_DP * density, DEFAULT_MARK_DP * density, paint);
            }
        }
        MyLocationData data = map.myLocationData;
        if (map.myLocationEnabled && data != null) {
            PointF p = map.toScreen(new LatLng(data.latitude, data.longitude));
            MyLocationConfiguration config = map.myLocationConfiguration;
            Bitmap b = config != null && config.customMarker != null ? config.customMarker.getBitmap() : null;
            if (b != null) {
                canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight() / 2f, null);
            } else {
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(p.x, p.y, 8 * density, paint);
                paint.setColor(0xFF1E88E5);
                canvas.drawCircle(p.x, p.y, 6 * density, paint);
            }
        }
        InfoWindow window = infoWindow;
        if (window != null && window.bitmap != null && window.bitmap.getBitmap() != null) {
            Bitmap b = window.bitmap.getBitmap();
            PointF p = map.toScreen(window.position);
            canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y + window.yOffset - b.getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles one finger only, so it pans and taps; the SDK's map view also zooms on pinch and
        // double tap.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTarget = map.getMapStatus().target;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.dragStart();
                }
                if (dragging) map.dragBy(downTarget, event.getX() - downX, event.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.dragEnd();
                } else {
                    map.onTap(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.dragEnd();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
