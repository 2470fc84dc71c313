/*
 * Orders parkings by amountForPriceSorting ascending. compareValues places null before any value,
 * so 50, null, 20 gives null, 20, 50.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse.Parking

class PriceComparator : Comparator<Parking> {

    override fun compare(o1: Parking, o2: Parking): Int {
        return compareValues(o1.amountForPriceSorting, o2.amountForPriceSorting)
    }

}
