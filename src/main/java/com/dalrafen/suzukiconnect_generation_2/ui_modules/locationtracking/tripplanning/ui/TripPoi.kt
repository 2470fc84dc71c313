/*
 * Mutable holder for one trip stop, with every detail nullable except fromNav and poiType.
 * toString puts all fields into one log line.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

class TripPoi {

    var poiId: Int? = null
    var poiName: String? = null

    var poiAddress: String? = null

    var mobileNumber: String? = null

    var website: String? = null

    var email: String? = null

    var latitude: Double? = null
    var longitude: Double? = null
    var placeId: String? = null

    var distance: Int? = null

    var distanceFromStart: Int? = null

    var fromNav: Boolean = false

    /**
     * Defaults to FUEL_STATION until the caller sets the kind.
     */
    var poiType: StationType = StationType.FUEL_STATION

    /**
     * Each part is added with no separator, and a null prints as "null", so poiId null with
     * poiName "A" gives "...Id : nullName : A...".
     */
    override fun toString(): String {

        var desc = "================"

        desc += "Id : $poiId"

        desc += "Name : $poiName"

        desc += "Type : $poiType"

        desc += "Address : $poiAddress"

        desc += "Mobile Number : $mobileNumber"

        desc += "Latitude : $latitude"
        desc += "Longitude : $longitude"
        desc += "PlaceId : $placeId"
        desc += "Distance : $distance"

        desc += "WebSite : $website"
        desc += "Email : $email"
        desc += "From Nav : $fromNav"

        desc += "Distance From Start Location : $distanceFromStart"

        return desc
    }
}
