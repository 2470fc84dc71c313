/*
 * Holds the data of one geofence: circle center and radius, a polygon as nested point lists, a
 * polyline, and geoFenceType naming the shape, which defaults to POLYGON. It can be passed through
 * an Android Parcel. writeToParcel and CREATOR must stay in step: both handle one leading int,
 * then the six fields in one fixed order, so adding or reordering a field means changing both.
 */
package com.evtetro.sdk.geofence.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.evtetro.sdk.geofence.ui.views.PolygonType
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds

@Keep
class GeoFence : Parcelable {
    var circleCenter: LatLng? = null
    var circleRadius: Int? = null
    var polygon: List<List<Point>>? = null
    var polyline: List<Point>? = null
    var polygonType: PolygonType? = PolygonType.NORMAL
    var geoFenceType: GeoFenceType = GeoFenceType.POLYGON

    /**
     * Returns the center of LatLngBounds built from the first point list only; any further lists
     * in polygon are ignored.
     */
    fun getPolygonCentre(): LatLng? {
        if (polygon.isNullOrEmpty()) return null

        val coordinates = polygon?.get(0) ?: return null
        // Fewer than three points cannot enclose an area, so no center is given.
        if (coordinates.size < 3) return null

        val latLngArray = coordinates.map { LatLng(it.latitude(), it.longitude()) }

        val boundsBuilder = LatLngBounds.Builder()
        boundsBuilder.includes(latLngArray)
        val polygonBBox = boundsBuilder.build()
        return polygonBBox.center
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Leading int that createFromParcel reads and discards; removing it on one side only would
        // shift every field read after it.
        dest.writeInt(1)
        // writeValue stores a type tag before each value, so null fields come back as null.
        dest.writeValue(circleCenter)
        dest.writeValue(circleRadius)
        dest.writeValue(polygon)
        dest.writeValue(polyline)
        dest.writeValue(polygonType)
        dest.writeValue(geoFenceType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoFence> = object : Parcelable.Creator<GeoFence> {
            override fun createFromParcel(`in`: Parcel): GeoFence {
                `in`.readInt()
                return GeoFence().apply {
                    // Read in the order writeToParcel writes them.
                    val loader = GeoFence::class.java.classLoader
                    circleCenter = `in`.readValue(loader) as LatLng?
                    circleRadius = `in`.readValue(loader) as Int?
                    polygon = `in`.readValue(loader) as List<List<Point>>?
                    polyline = `in`.readValue(loader) as List<Point>?
                    polygonType = `in`.readValue(loader) as PolygonType?
                    geoFenceType = `in`.readValue(loader) as GeoFenceType
                }
            }

            override fun newArray(size: Int): Array<GeoFence?> {
                return arrayOfNulls(size)
            }
        }
    }
}
