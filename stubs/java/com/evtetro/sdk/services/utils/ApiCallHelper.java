// Stand-in for the map SDK: builds the headers its web service calls carry.
package com.evtetro.sdk.services.utils;

import android.location.Location;
import android.os.Build;

import java.util.Locale;

public final class ApiCallHelper {
    private ApiCallHelper() {
    }

    /** "lat,lng,navigating" of the given location, or only the flag when there is none. */
    public static String getAnalyticsHeader(Location location, boolean isNavigating) {
        if (location == null) {
            return String.valueOf(isNavigating);
        }
        return String.format(Locale.US, "%.6f,%.6f,%b", location.getLatitude(), location.getLongitude(), isNavigating);
    }

    public static String getHeaderUserAgent(String clientAppName) {
        String app = clientAppName != null ? clientAppName : "EvtetroServices";
        return String.format(Locale.US, "%s Android/%s (%s)", app, Build.VERSION.RELEASE, Build.MODEL);
    }
}
