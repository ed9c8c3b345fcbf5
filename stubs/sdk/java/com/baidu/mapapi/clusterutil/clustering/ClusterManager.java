// Stand-in for the Baidu map cluster utility: groups items that share a grid cell at the map's whole zoom level into one counted marker, regroups when the zoom level changes, and hands marker clicks to the cluster and item listeners.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /** Grid cell size in dp: items closer than about this on screen share a marker. */
    private static final int CELL_DP = 80;

    private final BaiduMap map;
    private final float density;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, Group<T>> shown = new HashMap<>();
    private int clusteredZoom = Integer.MIN_VALUE;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    private final BaiduMap.OnMarkerClickListener markerListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Group<T> group = shown.get(marker);
            if (group == null) return false;
            if (group.items.size() == 1) {
                return itemClickListener != null && itemClickListener.onClusterItemClick(group.items.get(0));
            }
            return clusterClickListener != null && clusterClickListener.onClusterClick(group);
        }
    };

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void addItem(T item) {
        items.add(item);
    }

    /** Forgets all items; their markers go at the next cluster(). */
    public void clearItems() {
        items.clear();
    }

    public BaiduMap.OnMarkerClickListener getMarkerManager() {
        return markerListener;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    /** Replaces the markers on the map with one per grid cell; items without a position are left out. */
    public void cluster() {
        // Regroups at once on the calling thread, while the SDK's cluster utility computes
        // clusters in a background task and draws them afterwards.
        for (Marker marker : shown.keySet()) marker.remove();
        shown.clear();
        int zoom = (int) Math.floor(map.getMapStatus().zoom);
        double cells = 256 * Math.pow(2, zoom) / CELL_DP;
        Map<String, Group<T>> grid = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            if (p == null) continue;
            double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
            long x = (long) Math.floor((p.longitude + 180) / 360 * cells);
            long y = (long) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * cells);
            String key = x + ":" + y;
            Group<T> group = grid.get(key);
            if (group == null) grid.put(key, group = new Group<T>());
            group.items.add(item);
        }
        for (Group<T> group : grid.values()) {
            MarkerOptions options = new MarkerOptions().position(group.getPosition());
            if (group.items.size() == 1) {
                options.icon(group.items.get(0).getBitmapDescriptor());
            } else {
                options.icon(BitmapDescriptorFactory.fromBitmap(countIcon(group.items.size()))).zIndex(1);
            }
            shown.put((Marker) map.addOverlay(options), group);
        }
        clusteredZoom = zoom;
    }

    private Bitmap countIcon(int count) {
        int size = Math.round(36 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF1E88E5);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        return bitmap;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /** Regroups once the whole zoom level differs from the last cluster() run. */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (clusteredZoom != Integer.MIN_VALUE && (int) Math.floor(status.zoom) != clusteredZoom) cluster();
    }

    private static class Group<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        /** The mean of the items' positions. */
        @Override
        public LatLng getPosition() {
            double lat = 0, lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }
    }
}
