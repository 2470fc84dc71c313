/*
 * Sorts parkings by averageRating descending by swapping the arguments, so null goes last: 3,
 * null, 4.5 gives 4.5, 3, null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse.Parking

class RatingComparator : Comparator<Parking> {

    override fun compare(o1: Parking, o2: Parking): Int {
        return compareValues(o2.averageRating, o1.averageRating)
    }

}
