// Stand-in for the map SDK: builds camera updates (position, point and zoom, bounds with padding).
package com.evtetro.sdk.maps.camera;

import com.evtetro.sdk.maps.geometry.LatLng;
import com.evtetro.sdk.maps.geometry.LatLngBounds;

public final class CameraUpdateFactory {
    private static final double TILE_SIZE = 512.0;
    private static final double MAX_ZOOM = 22.0;

    private CameraUpdateFactory() {
    }

    /** Values below zero (as -1) keep the current value, as the map does for unset fields. */
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return (current, width, height) -> new CameraPosition(
                position.target != null ? position.target : current.target,
                position.zoom >= 0 ? position.zoom : current.zoom,
                position.tilt >= 0 ? position.tilt : current.tilt,
                position.bearing >= 0 ? position.bearing : current.bearing,
                position.padding != null ? position.padding : current.padding);
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final double zoom) {
        return (current, width, height) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing, current.padding);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return (current, width, height) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing, current.padding);
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padded view. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds,
                                               final int paddingLeft, final int paddingTop,
                                               final int paddingRight, final int paddingBottom) {
        return (current, width, height) -> {
            double west = mercatorX(bounds.getLonWest());
            double east = mercatorX(bounds.getLonEast());
            double north = mercatorY(bounds.getLatNorth());
            double south = mercatorY(bounds.getLatSouth());
            double spanX = Math.max(Math.abs(east - west), 1e-9);
            double spanY = Math.max(Math.abs(south - north), 1e-9);
            double usableWidth = Math.max(1, width - paddingLeft - paddingRight);
            double usableHeight = Math.max(1, height - paddingTop - paddingBottom);
            double scale = Math.min(usableWidth / (spanX * TILE_SIZE), usableHeight / (spanY * TILE_SIZE));
            double zoom = Math.max(0, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
            return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing,
                    new double[]{paddingLeft, paddingTop, paddingRight, paddingBottom});
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate zoomTo(final double zoom) {
        return (current, width, height) ->
                new CameraPosition(current.target, zoom, current.tilt, current.bearing, current.padding);
    }

    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
