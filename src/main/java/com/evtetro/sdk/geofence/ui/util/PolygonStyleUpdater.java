/*
 * Registers the marker images from GeoFenceOptions on the style under the ids the flight-plan
 * layers use, loading drawables with the context held by a FlightPlanState. It repeats the image
 * part of FlightPlanDrawer.setOptions but leaves colours and outline width alone.
 */
package com.evtetro.sdk.geofence.ui.util;

import android.graphics.Bitmap;

import com.evtetro.sdk.geofence.ui.views.GeoFenceOptions;
import com.evtetro.sdk.maps.Style;

public final class PolygonStyleUpdater implements Style.OnStyleLoaded {

    public final FlightPlanState state;
    public final GeoFenceOptions options;

    public PolygonStyleUpdater(FlightPlanState state, GeoFenceOptions options) {
        this.state = state;
        this.options = options;
    }

    @Override
    public void onStyleLoaded(Style style) {
        Bitmap drawable;
        // A bitmap supplied in the options takes priority over the drawable resource, and each
        // image below follows the same rule.
        if (options.polygonEdgeBitmap() != null) {
            drawable = options.polygonEdgeBitmap();
        } else {
            drawable = CameraFitter.loadBitmap(options.polygonEdgeDrawable(), state.context);
        }
        style.addImage("corner-img", drawable, false);

        if (options.polygonMidPointBitmap() != null) {
            drawable = options.polygonMidPointBitmap();
        } else {
            drawable = CameraFitter.loadBitmap(options.polygonMidPointDrawable(), state.context);
        }
        style.addImage("midpoint-img", drawable, false);

        if (options.polygonIntersectionBitmap() != null) {
            drawable = options.polygonIntersectionBitmap();
        } else {
            drawable = CameraFitter.loadBitmap(options.polygonIntersectionDrawable(), state.context);
        }
        style.addImage("intersection-img", drawable, false);

        // As in setOptions, the centre image is added only when the centre icon is enabled, which
        // is also when the centre layer is drawn.
        if (options.showPolygonCentreIcon()) {
            if (options.polygonCentreBitmap() != null) {
                drawable = options.polygonCentreBitmap();
            } else {
                drawable = CameraFitter.loadBitmap(options.polygonCentreDrawable(), state.context);
            }
            style.addImage("polygon-centre-img", drawable, false);
        }
    }
}
