/*
 * Orders parkings by calculatedDistance ascending. compareValues puts null first, so 300, null,
 * 120 sorts to null, 120, 300.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse.Parking

class DistanceComparator : Comparator<Parking> {

    override fun compare(o1: Parking, o2: Parking): Int {
        return compareValues(o1.calculatedDistance, o2.calculatedDistance)
    }

}
