// Stand-in for the map SDK: the map controller. Draws nothing; keeps camera, style, markers,
// polylines and listeners so the app's map code runs and can be checked.
package com.evtetro.sdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evtetro.sdk.gestures.MoveGestureDetector;
import com.evtetro.sdk.maps.annotations.Annotation;
import com.evtetro.sdk.maps.camera.CameraUpdateFactory;
import com.evtetro.sdk.maps.annotations.InfoWindow;
import com.evtetro.sdk.maps.annotations.Marker;
import com.evtetro.sdk.maps.annotations.MarkerOptions;
import com.evtetro.sdk.maps.annotations.Polyline;
import com.evtetro.sdk.maps.annotations.PolylineOptions;
import com.evtetro.sdk.maps.camera.CameraPosition;
import com.evtetro.sdk.maps.camera.CameraUpdate;
import com.evtetro.sdk.maps.geometry.LatLng;
import com.evtetro.sdk.maps.style.layers.Layer;
import com.evtetro.sdk.maps.style.sources.GeoJsonSource;
import com.evtetro.sdk.maps.style.sources.Source;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EvtetroMap {
    /** How near (in pixels) a point feature must be to a queried screen point. */
    private static final float QUERY_RADIUS_PX = 24f;

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMoveListener {
        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private Style style;
    private final List<Style.OnStyleLoaded> pendingStyleCallbacks = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0, null);
    private double minZoom = 0;
    private double maxZoom = 22;
    private long nextAnnotationId;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> selectedMarkers = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMoveListener> moveListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraIdleListener> cameraIdleListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Tells the idle listeners once the camera has stopped; moves in one go give one idle. */
    private final Runnable cameraIdle = () -> {
        for (OnCameraIdleListener listener : cameraIdleListeners) {
            listener.onCameraIdle();
        }
    };
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    EvtetroMap(MapView mapView) {
        this.mapView = mapView;
    }

    int getWidth() {
        return mapView.getWidth();
    }

    int getHeight() {
        return mapView.getHeight();
    }

    // style

    void onStyleLoaded(Style style) {
        this.style = style;
        List<Style.OnStyleLoaded> callbacks = new ArrayList<>(pendingStyleCallbacks);
        pendingStyleCallbacks.clear();
        for (Style.OnStyleLoaded callback : callbacks) {
            callback.onStyleLoaded(style);
        }
    }

    /** The loaded style, or null before it has loaded. */
    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    /** Runs at once when the style has loaded, else when it loads. */
    public void getStyle(Style.OnStyleLoaded callback) {
        if (getStyle() != null) {
            callback.onStyleLoaded(style);
        } else {
            pendingStyleCallbacks.add(callback);
        }
    }

    // camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.getCameraPosition(cameraPosition, getWidth(), getHeight());
        double zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        cameraPosition = new CameraPosition(next.target, zoom, next.tilt, next.bearing, next.padding);
        onCameraSettled();
    }

    private void onCameraSettled() {
        mainHandler.removeCallbacks(cameraIdle);
        mainHandler.post(cameraIdle);
    }

    /** Without a renderer there is no animation: the camera goes straight to its end. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public void easeCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void easeCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /** One zoom level closer, around the current target. */
    public void zoomIn() {
        moveCamera(CameraUpdateFactory.zoomTo(cameraPosition.zoom + 1));
    }

    public void resetNorth() {
        cameraPosition = new CameraPosition(cameraPosition.target, cameraPosition.zoom, cameraPosition.tilt, 0,
                cameraPosition.padding);
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public double getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    /** Asks for a redraw of the map view. */
    public void triggerRepaint() {
        mapView.invalidate();
    }

    // markers and polylines

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.getMarker();
        if (!markers.contains(marker)) {
            marker.setId(nextAnnotationId++);
            markers.add(marker);
        }
        return marker;
    }

    public void removeMarkers(List<Marker> markerList) {
        for (Marker marker : markerList) {
            removeMarker(marker);
        }
    }

    /** The marker's own fields are its state, so an update only needs it to be on the map. */
    public void updateMarker(Marker marker) {
        if (!markers.contains(marker)) {
            throw new IllegalArgumentException("Marker is not on the map: " + marker);
        }
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        selectedMarkers.remove(marker);
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = options.getPolyline();
        if (!polylines.contains(polyline)) {
            polyline.setId(nextAnnotationId++);
            polylines.add(polyline);
        }
        return polyline;
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void removeAnnotation(Annotation annotation) {
        if (annotation instanceof Marker) {
            removeMarker((Marker) annotation);
        } else if (annotation instanceof Polyline) {
            removePolyline((Polyline) annotation);
        }
    }

    public void removeAnnotations() {
        markers.clear();
        polylines.clear();
        selectedMarkers.clear();
    }

    /** Removes every marker and polyline. */
    public void clear() {
        removeAnnotations();
    }

    public void selectMarker(Marker marker) {
        if (!selectedMarkers.contains(marker)) {
            selectedMarkers.add(marker);
        }
        InfoWindow window = new InfoWindow();
        if (infoWindowAdapter != null) {
            window.setView(infoWindowAdapter.getInfoWindow(marker));
        }
        marker.showInfoWindow(window);
    }

    public void deselectMarkers() {
        for (Marker marker : selectedMarkers) {
            marker.hideInfoWindow();
        }
        selectedMarkers.clear();
    }

    public List<Marker> getSelectedMarkers() {
        return new ArrayList<>(selectedMarkers);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    // listeners

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    public void addOnMoveListener(OnMoveListener listener) {
        moveListeners.add(listener);
    }

    public void removeOnMoveListener(OnMoveListener listener) {
        moveListeners.remove(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    /** A tap: a marker near it gets the marker listener first, else the map listeners. */
    void onTap(PointF screenPoint) {
        for (Marker marker : getMarkers()) {
            PointF markerPoint = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(markerPoint.x - screenPoint.x, markerPoint.y - screenPoint.y) <= QUERY_RADIUS_PX) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    selectMarker(marker);
                }
                return;
            }
        }
        LatLng point = projection.fromScreenLocation(screenPoint);
        for (OnMapClickListener listener : mapClickListeners) {
            if (listener.onMapClick(point)) {
                return;
            }
        }
    }

    void onMoveBegin(MoveGestureDetector detector) {
        for (OnMoveListener listener : moveListeners) {
            listener.onMoveBegin(detector);
        }
    }

    /** Pans the camera by the finger's step, so the touched place follows the finger. */
    void onMove(MoveGestureDetector detector) {
        PointF center = new PointF(getWidth() / 2f + detector.getLastDistanceX(),
                getHeight() / 2f + detector.getLastDistanceY());
        LatLng target = projection.fromScreenLocation(center);
        cameraPosition = new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt,
                cameraPosition.bearing, cameraPosition.padding);
        for (OnMoveListener listener : moveListeners) {
            listener.onMove(detector);
        }
    }

    void onMoveEnd(MoveGestureDetector detector) {
        for (OnMoveListener listener : moveListeners) {
            listener.onMoveEnd(detector);
        }
        onCameraSettled();
    }

    // features

    /** Point features of the named layers' GeoJSON sources found near the screen point. */
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        List<Feature> found = new ArrayList<>();
        if (getStyle() == null) {
            return found;
        }
        List<String> ids = Arrays.asList(layerIds);
        for (Layer layer : style.getLayers()) {
            if (!ids.isEmpty() && !ids.contains(layer.getId())) {
                continue;
            }
            Source source = style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures()) {
                Geometry geometry = feature.geometry();
                if (geometry instanceof Point) {
                    Point p = (Point) geometry;
                    PointF screen = projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
                    if (Math.hypot(screen.x - point.x, screen.y - point.y) <= QUERY_RADIUS_PX) {
                        found.add(feature);
                    }
                }
            }
        }
        return found;
    }
}
