package com.evtetro.sdk.geofence.ui.util

import com.evtetro.sdk.geofence.ui.views.GeoFenceOptions

object p {

    /**
     * Maps seek bar steps to meters. The last step snaps to maxRadius so a leftover remainder
     * isn't lost. With min 100, max 1050 and interval 100, step 9 gives 1050 rather than 1000.
     */
    @JvmStatic
    fun a(progress: Int, options: GeoFenceOptions): Int {
        return if (progress == a.a(options)) {
            options.maxRadius()!!
        } else options.minRadius() + progress * options.radiusInterval().toInt()
    }

    /**
     * Inverse of a. maxRadius maps to the last step. Other values round down to a whole step.
     */
    @JvmStatic
    fun b(radius: Int, options: GeoFenceOptions): Int {
        return if (radius == options.maxRadius()) {
            a.a(options)
        } else (radius - options.minRadius()) / options.radiusInterval().toInt()
    }

    object a {

        @JvmStatic
        fun a(options: GeoFenceOptions): Int {
            return (options.maxRadius()!! - options.minRadius()) / options.radiusInterval().toInt()
        }
    }
}
