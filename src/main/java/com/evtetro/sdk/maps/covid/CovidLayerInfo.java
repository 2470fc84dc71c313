/*
 * Empty marker type that keys COVID layer setup tasks.
 */
package com.evtetro.sdk.maps.covid;

public final class CovidLayerInfo {
}
