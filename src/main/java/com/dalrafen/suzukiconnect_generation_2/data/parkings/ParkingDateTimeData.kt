/*
 * Groups a parking date range, time range and display text as five non-null strings.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings

data class ParkingDateTimeData (
    var fromDate:String,
    var toDate:String,
    var startTime:String,
    var endTime:String,
    var bottomViewText:String)
