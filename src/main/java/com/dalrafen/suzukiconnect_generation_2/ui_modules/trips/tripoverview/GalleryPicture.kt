/*
 * Holds a picture's paths; selected is declared in the body, so equals, hashCode and copy ignore
 * it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import java.io.Serializable

data class GalleryPicture(
    val path: String,
    val pathToShare: String,
) : Serializable {
    var selected: Boolean = false
}
