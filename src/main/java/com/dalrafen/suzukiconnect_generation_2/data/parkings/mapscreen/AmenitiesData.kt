/*
 * Mutable record of one amenity: integer icon, title, data text, and a selection flag.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen

data class AmenitiesData(
    var icon : Int,
    var amenityTitle : String,
    var amenityData : String,
    var isSelected : Boolean = false)
