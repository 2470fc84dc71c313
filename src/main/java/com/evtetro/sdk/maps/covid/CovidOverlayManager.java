/*
 * Wires COVID zone display into a map: construction registers a style-load listener, creates the
 * ZoneOverlay and installs a click handler. Each time a style finishes loading, a WmsSourceSetup
 * task is queued for each entry in layers, and an OverlayLayerSetup task is queued when the
 * overlay has a layer style. A click hides the info window, zips the zone responses and hands the
 * result to ZoneSubscriber, which stores the features on the click handler and draws them through
 * the overlay.
 */
package com.evtetro.sdk.maps.covid;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.evtetro.sdk.maps.MapSource;
import com.evtetro.sdk.maps.MapView;
import com.evtetro.sdk.maps.EvtetroMap;
import com.evtetro.sdk.maps.Style;
import com.evtetro.sdk.maps.geometry.LatLng;
import com.evtetro.sdk.maps.style.layers.Layer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CovidOverlayManager implements MapView.OnDidFinishLoadingStyleListener {
  public final ZoneOverlay overlay;
  public final EvtetroMap map;
  public final MapView mapView;
  public final boolean markersEnabled;
  /**
   * Shared by the style-load callback and the click handler; layers decides which WMS setup tasks
   * run.
   */
  public final HashMap<String, MapSource> sourceMap = new HashMap<>();
  public final ArrayList<CovidLayerInfo> layers = new ArrayList<>();

  public CovidOverlayManager(EvtetroMap map, MapView mapView) {
    this.mapView = mapView;
    this.markersEnabled = true;
    this.map = map;
    mapView.addOnDidFinishLoadingStyleListener(this);
    this.overlay = new ZoneOverlay(map, mapView);
    map.addOnMapClickListener(new MapClickHandler());
  }


  void setUpLayers(CovidLayerInfo layerInfo) {
    // The work is deferred to a callback that receives the current style.
    map.getStyle(new AddWmsSourceTask(this, layerInfo));
  }

  void setLayerVisible(CovidLayerInfo layerInfo, boolean isVisible) {
    map.getStyle(new RasterLayerCheck(layerInfo));
  }

  @Override
  public final void onDidFinishLoadingStyle() {
    if (layers != null) {
      for (CovidLayerInfo layerInfo : layers) {
        // One task per layer; WmsSourceSetup acts only when the style lacks its source, so
        // repeated style loads do not add it twice.
        WmsSourceSetup task = new WmsSourceSetup(this, layerInfo);
        map.getStyle(task);
      }
      ArrayList<MapSource> tempSources = new ArrayList<>(sourceMap.values());

      if (tempSources.size() > 0) {
        for (MapSource source : tempSources) {
          for (CovidLayerInfo layerInfo : layers) {
            source.getClass();
          }
        }
      }
    }


    // The overlay's own layer is set up only when a layer style has been set on it.
    if (overlay != null && overlay.layerStyle != null) {
      OverlayLayerSetup task = new OverlayLayerSetup(overlay);
      overlay.map.getStyle(task);
    }
  }


  public final class MapClickHandler implements EvtetroMap.OnMapClickListener {
    public FeatureCollection features;

    /**
     * Returns false without waiting for the style callback, so the result never depends on the
     * zone lookup.
     */
    @Override
    public final boolean onMapClick(@NonNull final LatLng point) {

      map.getStyle(new Style.OnStyleLoaded() {
        @Override
        public void onStyleLoaded(Style style) {
          Layer infoLayer = style.getLayer(
              "annotation_layer_info_window"
          );
          // The click arrives as a coordinate, but queryRenderedFeatures takes a screen position,
          // so it is projected to pixels first.
          PointF pointF = map.getProjection().toScreenLocation(point);
          if (infoLayer != null) {
            List<Feature> activeFeatures = map.queryRenderedFeatures(pointF,
                "annotation_layer_info_window");

            //user clicked on infowindow
            if (activeFeatures != null && activeFeatures.size() > 0) {

              if (overlay != null) {
                overlay.hideInfoWindow();
              }
            }
          }

          // The info window is hidden on every click, whether or not the click landed on it.
          if (overlay != null) {
            overlay.hideInfoWindow();
          }

          ArrayList<rx.Observable<?>> zones = new ArrayList<>();
          for (final CovidLayerInfo l : layers) {
          }
          // With no zone requests, features is reset to an empty collection so zones from an
          // earlier click are not kept.
          if (zones.size() == 0) {
            features = FeatureCollection.fromFeatures(new ArrayList<Feature>());
          } else {
            List<rx.Observable<?>> observables = new ArrayList<>(zones);
            final ResponseCombiner combiner = new ResponseCombiner();
            // zip waits for one emission from every observable, combines them with
            // ResponseCombiner, and passes the single CombinedResponse and the clicked point to
            // ZoneSubscriber.
            rx.Observable.zip(observables, combiner).subscribe(new ZoneSubscriber(MapClickHandler.this, point));
          }
        }
      });

      return false;
    }

    /**
     * Lets ZoneSubscriber reach the manager's map view, overlay and markersEnabled flag.
     */
    final CovidOverlayManager getOuter() {
      return CovidOverlayManager.this;
    }
  }
}
