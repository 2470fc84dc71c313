/*
 * Orders parking bookings by start time. Each argument is cast to ParkingBookingsResponse.Booking
 * and its startDateTime is parsed with the given format. compareValues then sorts a null date
 * before any real date.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import java.text.SimpleDateFormat
import java.util.Date

class BookingStartDateComparator<T>(val dateFormat:SimpleDateFormat) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val booking0 = o1 as ParkingBookingsResponse.Booking
        val dateStartTime0: Date? = dateFormat.parse(booking0.startDateTime)
        val booking1 = o2 as ParkingBookingsResponse.Booking
        val dateStartTime1: Date? = dateFormat.parse(booking1.startDateTime)
        return compareValues(dateStartTime0, dateStartTime1)
    }
}
