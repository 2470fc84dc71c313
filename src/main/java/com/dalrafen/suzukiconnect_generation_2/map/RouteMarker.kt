/*
 * Holds the display data for one map marker: title, label, position, icon and icon id, plus a
 * selection flag that starts false and a subtitle that is always null.
 */
package com.dalrafen.suzukiconnect_generation_2.map

import android.graphics.Bitmap

import com.evtetro.sdk.maps.geometry.LatLng

class RouteMarker(title:String?, label:String?, position: LatLng?, iconId:String?, icon: Bitmap?) {
    val title: String?
    val label: String?
    val subtitle: String? = null
    var position: LatLng?
    val icon: Bitmap?
    val iconId: String?
    var isSelected: Boolean

    init {
        this.title = title
        this.label = label
        this.position = position
        this.iconId = iconId
        this.icon = icon
        isSelected = false
    }
}
