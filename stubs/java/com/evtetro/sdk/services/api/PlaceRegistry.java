// Stand-in for the map SDK's web services: the places its answers have named so far, so that a
// later geocoding of such a name finds the same coordinates. It starts empty.
package com.evtetro.sdk.services.api;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlaceRegistry {
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");
    private static final Map<String, double[]> PLACES = new LinkedHashMap<>();

    private PlaceRegistry() {
    }

    public static synchronized void remember(String name, double latitude, double longitude) {
        if (name != null) {
            PLACES.put(name.trim().toLowerCase(Locale.ROOT), new double[]{latitude, longitude});
        }
    }

    /** {latitude, longitude} of a "lat, lng" text or a remembered name; null when unknown. */
    public static synchronized double[] find(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = LAT_LNG.matcher(text);
        if (matcher.matches()) {
            return new double[]{Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2))};
        }
        return PLACES.get(text.trim().toLowerCase(Locale.ROOT));
    }

    /** The map pin (a six-character code) of a place, told by its coordinates. */
    public static String pin(Double latitude, Double longitude) {
        if (latitude == null || longitude == null) {
            return null;
        }
        long cell = Math.round(latitude * 1e5) * 36000001L + Math.round(longitude * 1e5);
        String code = Long.toString(Math.floorMod(cell * 2654435761L, 2176782336L), 36).toUpperCase(Locale.ROOT);
        return "000000".substring(code.length()) + code;
    }

    public static String describe(double latitude, double longitude) {
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }
}
