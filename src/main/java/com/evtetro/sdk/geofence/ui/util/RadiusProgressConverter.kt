/*
 * Converts between a seek bar step count and a radius, using the minimum, maximum and step size
 * from GeoFenceOptions.
 */
package com.evtetro.sdk.geofence.ui.util

import com.evtetro.sdk.geofence.ui.views.GeoFenceOptions

object RadiusProgressConverter {

    @JvmStatic
    fun progressToRadius(progress: Int, options: GeoFenceOptions): Int {
        // The last step maps exactly to maxRadius, even when the range is not a whole number of
        // steps. Example: min 100, max 1050, interval 100 gives maxProgress (1050-100)/100 = 9,
        // which maps to 1050, while step 8 maps to 100+800 = 900.
        return if (progress == maxProgress(options)) {
            options.maxRadius()!!
        } else options.minRadius() + progress * options.radiusInterval().toInt()
    }

    /**
     * Inverse of progressToRadius. maxRadius maps to the last step. Other values round down to a whole step.
     */
    @JvmStatic
    fun radiusToProgress(radius: Int?, options: GeoFenceOptions): Int {
        return if (radius == options.maxRadius()) {
            maxProgress(options)
        } else (radius!! - options.minRadius()) / options.radiusInterval().toInt()
    }

    /**
     * Integer division drops any partial final step.
     */
    private fun maxProgress(options: GeoFenceOptions): Int {
        return (options.maxRadius()!! - options.minRadius()) / options.radiusInterval().toInt()
    }
}
