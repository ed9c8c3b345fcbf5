// Stand-in for the Baidu Map SDK: the map behind a TextureMapView; keeps overlays, the info window, the map status and the my-location state, and hands taps, drags and status changes to the listeners set on it.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private final TextureMapView view;
    /** Sorted by z index, lowest first (drawn first, hit last). */
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The callback runs on the main thread once the map view is attached to a window. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /**
     * Overlays of any kind are kept, but only markers are drawn and hit; the Baidu SDK also draws
     * lines, polygons and other overlays.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        int index = overlays.size();
        while (index > 0 && overlays.get(index - 1).zIndex > overlay.zIndex) index--;
        overlays.add(index, overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.setInfoWindow(window);
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.setInfoWindow(null);
    }

    /** Applies the update at once (no animation) and reports start, change and finish to the status listener. */
    public void animateMapStatus(MapStatusUpdate update) {
        // The status listener sees the old status on start and the new one on change and finish,
        // all within this call.
        MapStatus next = update.applyTo(status);
        notifyStatus(0);
        setStatus(new MapStatus(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom))));
        notifyStatus(1);
        notifyStatus(2);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    private void setStatus(MapStatus newStatus) {
        status = newStatus;
        view.onMapStatusChanged();
    }

    private void notifyStatus(int phase) {
        OnMapStatusChangeListener l = statusChangeListener;
        if (l == null) return;
        if (phase == 0) l.onMapStatusChangeStart(status);
        else if (phase == 1) l.onMapStatusChange(status);
        else l.onMapStatusChangeFinish(status);
    }

    // ---- projection (Web Mercator, 256 dp tiles) and gestures, used by TextureMapView ----

    private double worldSize() {
        return 256 * Math.pow(2, status.zoom) * view.getResources().getDisplayMetrics().density;
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng fromMercator(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    PointF toScreen(LatLng point) {
        double w = worldSize();
        return new PointF((float) ((mercatorX(point.longitude) - mercatorX(status.target.longitude)) * w + view.getWidth() / 2f),
                (float) ((mercatorY(point.latitude) - mercatorY(status.target.latitude)) * w + view.getHeight() / 2f));
    }

    LatLng fromScreen(float x, float y) {
        double w = worldSize();
        return fromMercator(mercatorX(status.target.longitude) + (x - view.getWidth() / 2f) / w,
                mercatorY(status.target.latitude) + (y - view.getHeight() / 2f) / w);
    }

    void dragStart() {
        notifyStatus(0);
    }

    /** Moves the centre so that the point that was under the finger at the start follows it by (dx, dy). */
    void dragBy(LatLng startTarget, float dx, float dy) {
        double w = worldSize();
        setStatus(new MapStatus(fromMercator(mercatorX(startTarget.longitude) - dx / w,
                mercatorY(startTarget.latitude) - dy / w), status.zoom));
        notifyStatus(1);
    }

    void dragEnd() {
        notifyStatus(2);
    }

    /** A tap goes to the bitmap info window under it, else the top marker under it, else the map click listener. */
    void onTap(float x, float y) {
        InfoWindow window = infoWindow;
        if (window != null && window.bitmap != null && window.listener != null) {
            Bitmap b = window.bitmap.getBitmap();
            PointF p = toScreen(window.position);
            if (b != null && Math.abs(x - p.x) <= b.getWidth() / 2f
                    && y <= p.y + window.yOffset && y >= p.y + window.yOffset - b.getHeight()) {
                window.listener.onInfoWindowClick();
                return;
            }
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker)) continue;
            Marker marker = (Marker) overlays.get(i);
            Bitmap b = marker.icon != null ? marker.icon.getBitmap() : null;
            float min = TextureMapView.DEFAULT_MARK_DP * view.getResources().getDisplayMetrics().density;
            float half = Math.max(min, b != null ? b.getWidth() / 2f : 0);
            float height = Math.max(min * 2, b != null ? b.getHeight() : 0);
            PointF p = toScreen(marker.getPosition());
            if (Math.abs(x - p.x) <= half && y <= p.y && y >= p.y - height) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
    }
}
