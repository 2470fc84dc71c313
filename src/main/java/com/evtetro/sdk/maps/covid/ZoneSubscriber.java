/*
 * Receives the combined zone responses for one map click, parses each body as GeoJSON and gathers
 * every feature, adding a point at the click when markers are enabled and at least one feature was
 * found. onNext stores the collection in the click handler's features field, and onCompleted then
 * posts a draw of it through the map view with ZoneStyle(Color.BLACK, 0.1f).
 */
package com.evtetro.sdk.maps.covid;

import android.graphics.Color;
import android.util.Log;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.evtetro.sdk.maps.geometry.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;

public final class ZoneSubscriber extends Subscriber<CombinedResponse> {
  public final CovidOverlayManager.MapClickHandler handler;
  public final LatLng point;

  public ZoneSubscriber(CovidOverlayManager.MapClickHandler mapClickHandler, LatLng point) {
    this.handler = mapClickHandler;
    this.point = point;
  }

  @Override
  public final void onCompleted() {
    // The posted task reads handler.features only when it runs, so it draws whatever onNext last
    // stored.
    handler.getOuter().mapView.post(new Runnable() {

      @Override
      public void run() {
        handler.getOuter().overlay.setFeatureCollection(handler.features, new ZoneStyle(Color.BLACK, 0.1f));
      }
    });
    handler.getOuter().getClass();
  }

  @Override
  public final void onError(Throwable e) {
    // Errors are only printed, and handler.features and the overlay are left as they were.
    e.printStackTrace();
  }

  @Override
  public final void onNext(CombinedResponse combinedResponse) {
    if (combinedResponse != null) {
      List<ResponseBody> responseBodies = combinedResponse.getResponseBodies();
      if (responseBodies != null) {
        List<Feature> features = new ArrayList<>();
        FeatureCollection collection;
        for (ResponseBody body : responseBodies) {
          try {
            // body.string() reads the whole body, and a read failure gives an empty collection for
            // that body so the remaining responses are still merged.
            collection = FeatureCollection.fromJson(body.string());
          } catch (IOException e) {
            collection = FeatureCollection.fromFeatures(new ArrayList<Feature>());
            e.printStackTrace();
          }
          if (collection.features() != null) {
            features.addAll(collection.features());
          }
        }
        // Example: three parsed features with markers enabled give four, the fourth being a point
        // at the click that copies the id and properties of the third.
        if (features.size() > 0 && handler.getOuter().markersEnabled) {
          int size = features.size();
          Feature feature = Feature.fromGeometry(Point.fromLngLat(point.getLongitude(), point.getLatitude()));
          feature.addStringProperty("id", features.get(size - 1).id());
          feature.addProperty("properties", features.get(size - 1).properties());
          feature.addStringProperty("name", features.get(size - 1).id());
          features.add(feature);
        }
        handler.features = FeatureCollection.fromFeatures(features);
      }
      Log.e("TAG", responseBodies.size() + "");
    }
  }
}
