// Stand-in for the map SDK: the map's view. It draws a plain background, owns the EvtetroMap,
// loads the (empty) style once the map is ready, and turns taps and drags into map events.
package com.evtetro.sdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evtetro.sdk.gestures.MoveGestureDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends FrameLayout {

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingMapReady = new ArrayList<>();
    private final List<OnDidFinishLoadingStyleListener> styleListeners = new CopyOnWriteArrayList<>();
    private final MoveGestureDetector moveGestureDetector = new MoveGestureDetector();
    private EvtetroMap map;
    private ImageView compassView;
    private boolean mapReady;
    private boolean destroyed;
    private float touchX;
    private float touchY;
    private boolean moving;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public MapView(Context context, EvtetroMapOptions options) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context) {
        setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE0));
        compassView = new ImageView(context);
        addView(compassView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        map = new EvtetroMap(this);
    }

    public View getCompassView() {
        return compassView;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The map is handed over on the main looper, never from inside this call. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (destroyed) {
            return;
        }
        if (mapReady) {
            mainHandler.post(() -> {
                if (!destroyed) {
                    callback.onMapReady(map);
                }
            });
        } else {
            pendingMapReady.add(callback);
            if (pendingMapReady.size() == 1) {
                mainHandler.post(this::onMapReady);
            }
        }
    }

    private void onMapReady() {
        if (destroyed || mapReady) {
            return;
        }
        mapReady = true;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingMapReady);
        pendingMapReady.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
        // The style loads after the map is ready, as a style download would.
        mainHandler.post(this::onStyleLoaded);
    }

    private void onStyleLoaded() {
        if (destroyed) {
            return;
        }
        map.onStyleLoaded(new Style());
        for (OnDidFinishLoadingStyleListener listener : styleListeners) {
            listener.onDidFinishLoadingStyle();
        }
    }

    public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleListeners.add(listener);
    }

    public void removeOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleListeners.remove(listener);
    }

    // lifecycle, forwarded by the host

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        pendingMapReady.clear();
        styleListeners.clear();
    }

    // gestures: a tap clicks the map, a drag pans the camera

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mapReady || destroyed) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                moving = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = touchX - event.getX();
                float dy = touchY - event.getY();
                if (!moving && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                moveGestureDetector.update(event.getX(), event.getY(), dx, dy);
                if (!moving) {
                    moving = true;
                    map.onMoveBegin(moveGestureDetector);
                }
                map.onMove(moveGestureDetector);
                touchX = event.getX();
                touchY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (moving) {
                    map.onMoveEnd(moveGestureDetector);
                } else {
                    map.onTap(new android.graphics.PointF(event.getX(), event.getY()));
                    performClick();
                }
                moving = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    map.onMoveEnd(moveGestureDetector);
                }
                moving = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
