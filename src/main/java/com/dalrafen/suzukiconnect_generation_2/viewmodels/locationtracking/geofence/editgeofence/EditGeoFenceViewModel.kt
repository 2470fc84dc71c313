/*
 * Holds the edit-geofence form state for one existing geofence and decides whether it may be
 * saved. The screen writes label, shape, radius, alert times and repeat days into the public
 * fields, and selectedGeofenceData holds the stored copy they are compared against.
 * handleCreateBtnState combines validateGeofenceLabel, the polygon corner count, the repeat-day
 * rule and isDataUpdated, which in turn calls hasGeofenceChanged, and reports the result through
 * the attached view. The time helpers convert between 12-hour picker values and the "HH:mm:ss"
 * strings kept in timeStart and timeEnd. formatAlertDate keeps startCalendar and endCalendar in
 * step with the picked times.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.editgeofence

import android.text.TextUtils
import android.util.Log
import com.evtetro.sdk.geofence.ui.GeoFence
import com.evtetro.sdk.geofence.ui.GeoFenceType
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.Place
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceData
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.geofence.GeofenceRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceView
import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class EditGeoFenceViewModel : BaseViewModel<EditGeofenceView>() {

    /**
     * Both lateinit fields must be assigned before EditGeofenceSaveJob or trackGeofenceEvent runs,
     * since reading either earlier throws UninitializedPropertyAccessException.
     */
    lateinit var geofenceRepository: GeofenceRepository
    lateinit var preferenceManager: SharedPrefsManager

    var userLatLng: LatLng? = null

    //Evtetro
    var geoFence: GeoFence? = null
    var lastCenter: LatLng? = null
    var centerLatLng: LatLng? = null
    var searchLatLng: LatLng? = null
    var isCenterChanged = false
    var isPolygon = false
    /**
     * Compared with the stored c_radius in hasGeofenceChanged and sent unchanged when saving.
     */
    var circleRadius: Int = 5
    var selectedPlace: Place? = null
    var searchText: String? = null
    val labelMaxLength = 12
    var geofenceId: BigInteger? = null
    var geofenceLabel: String? = null

    var selectedGeofenceData: GeofenceData? = null
    var pendingGeofenceData: GeofenceData? = null


    var geofenceLocation: String? = null

    /**
     * Times are kept as "HH:mm:ss" strings, and the empty starting value does not parse, so
     * isAlertTimeValid returns false while both calendars fall on the same weekday.
     */
    var timeStart: String = ""
    var timeEnd: String = "23:59:00"
    /**
     * The value 1 means that alert is on, and the form needs at least one of entry or exit set to
     * 1.
     */
    var notifyEntry: Int = 1
    var notifyExit: Int = 1
    val daysBuffer = ArrayList<Int>()
    var notifyDays: List<Int> = ArrayList()

    /**
     * formatAlertDate always builds the end from a clone of startCalendar, so the end date follows
     * whatever date startCalendar held when the end time was picked.
     */
    var startCalendar: Calendar = Calendar.getInstance()
    var endCalendar: Calendar = Calendar.getInstance()
    /**
     * Repeat mode "1" repeats on the weekdays in repeatDaysLocal, and any other value makes the
     * save job send only today's weekday.
     */
    var notifyRepeat = "0" // no_repeat
    val repeatDaysLocal = ArrayList<Int>()
    var currentLocation: LatLng? = null
    var isGPSClicked = false
    var isCurrentLocationSelected = false
    val geoFenceLatLngs: ArrayList<LatLng> = ArrayList()
    /** GeoFenceView checks the polygon point limit only from 12 on. */
    val maxPolygonEdges = 12

    fun handleCreateBtnState() {
        Log.d("MESSAGE", " handleCreateBtnState : validateGeofenceLabel : ${validateGeofenceLabel()}")
        Log.d(
            "MESSAGE",
            " handleCreateBtnState : notifyExitValue : $notifyExit , notifyEntryValue : $notifyEntry"
        )
        Log.d("MESSAGE", " handleCreateBtnState : validateAlertTime : ${isAlertTimeValid()}")
        Log.d(
            "MESSAGE",
            " handleCreateBtnState : validateRepeatModeSpecificData : ${notifyRepeat != "1" || repeatDaysLocal.isNotEmpty()}"
        )
        Log.d("MESSAGE", " handleCreateBtnState : checkDataUpdate : ${isDataUpdated()}")
        // updateCreateBtnState(true) marks the form valid and (false) marks it invalid. Both are
        // skipped when no view is attached.
        view?.let { view ->
            if (validateGeofenceLabel() &&
                (notifyExit == 1 || notifyEntry == 1)
            ) {
                Log.d(
                    "MESSAGE",
                    "isValidGeofence : geofence : $geoFence, ispolygon : ${geoFence?.geoFenceType}"
                )
                // A polygon needs at least 3 distinct corners in its outer ring before saving is allowed.
                // The ring's repeated closing point is counted here, so at least 4 entries are
                // required. A null geoFence or a circle skips this check.
                val allValid: Boolean =
                    (geoFence == null ||
                            !isPolygon || (geoFence?.polygon?.takeIf { it.isNotEmpty() }
                        ?.get(0)?.size
                        ?: 0) >= 4) &&
                            !(notifyRepeat == "1" &&
                                    repeatDaysLocal.isEmpty()) &&
                            isDataUpdated()
                // Besides the polygon check, repeat mode "1" needs at least one day in
                // repeatDaysLocal, and isDataUpdated must report a difference from the stored
                // geofence, so an untouched form stays disabled.
                if (allValid) {
                    view.updateCreateBtnState(true)
                    return
                }
            }
            view.updateCreateBtnState(false)
        }
    }

    /**
     * Returns true when any form value differs from selectedGeofenceData. With no stored data
     * every comparison is against null and differs, so the result is true.
     */
    fun isDataUpdated(): Boolean {
        Log.d(
            "MESSAGE",
            "checkDataUpdate : notifyEntryValue : $notifyEntry" +
                    ", mSelectedGeoFenceData?.notify_start : ${selectedGeofenceData?.notify_start}" +
                    ", notifyExitValue : $notifyExit" +
                    ", mSelectedGeoFenceData?.notify_end : ${selectedGeofenceData?.notify_end}" +
                    ",geofenceLabel : $geofenceLabel" +
                    ", mSelectedGeoFenceData?.gf_label : ${selectedGeofenceData?.gf_label}" +
                    ", geofence?.circleCenter : ${geoFence?.circleCenter}" +
                    ", circleCenter : ${selectedGeofenceData?.let { LatLng(it.c_lat, it.c_lon) }}" +
                    ", geofenceTimeStart : ${selectedGeofenceData?.time_start}" +
                    ", geofenceTimeEnd $timeEnd" +
                    " mSelectedGeoFenceData?.time_end : ${selectedGeofenceData?.time_end}" +
                    ", notifyRepeat : $notifyRepeat" +
                    ", mSelectedGeoFenceData?.notify_rpt : ${selectedGeofenceData?.notify_rpt}" +
                    ", repeatDaysLocal : $repeatDaysLocal" +
                    ", mSelectedGeoFenceData?.notify_days, ${selectedGeofenceData?.notify_days}"
        )

        val isGeneralChanged =
            notifyEntry != selectedGeofenceData?.notify_start || (notifyExit != selectedGeofenceData?.notify_end) || (geofenceLabel != selectedGeofenceData?.gf_label) ||
                    hasGeofenceChanged()

        val isTimeChanged = timeStart != selectedGeofenceData?.time_start ||
                timeEnd != selectedGeofenceData?.time_end

        // Days only count in repeat mode "1", so in other modes a leftover day selection is not a
        // change.
        val isRepeatChanged = notifyRepeat != selectedGeofenceData?.notify_rpt ||
                (notifyRepeat=="1" && (repeatDaysLocal != selectedGeofenceData?.notify_days))

        return isGeneralChanged || isTimeChanged || isRepeatChanged
    }

    fun isValidLocation(place: Place?): Boolean {
        Log.d("MESSAGE", "checkIfGeofenceIsCreatedAtValidLocation : place : ${place?.area}")
        // Passes only when the place's area equals "India" ignoring case. A null place or area
        // yields false, because a null string never equals a non-null one.
        return place?.area.equals("India", ignoreCase = true)
    }

    /**
     * Turns a picker value such as "02:30 PM" into "14:30:00". Input that does not match "hh:mm
     * aa" in English returns an empty string.
     */
    fun convertTo24HourFormat(time12Hour: String): String {
        val inputFormat = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        return try {
            val date = inputFormat.parse(time12Hour)
            val formattedDate = outputFormat.format(date!!)
            Log.d("MESSAGE", " validateAlertTime formattedDate : $formattedDate")
            formattedDate
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Updates startCalendar or endCalendar for the picked time and returns its date as "(dd MMM
     * yyyy)", with the parentheses kept as literal text. selectedHour is applied as HOUR_OF_DAY,
     * so it is expected in 0 to 23 form, and amPm is only checked for null.
     */
    fun formatAlertDate(
        isStart: Boolean,
        amPm: String?,
        selectedHour: Int?,
        selectedMinute: Int?
    ): String {
        val outputFormat = SimpleDateFormat("(dd MMM yyyy)", Locale.getDefault())

        // Any missing part resets the chosen calendar to the current moment and returns today's
        // date.
        if (amPm == null || selectedHour == null || selectedMinute == null) {
            if (isStart) startCalendar = Calendar.getInstance() else endCalendar =
                Calendar.getInstance()
            val result = outputFormat.format(Date())
            Log.d("MESSAGE", "getDateInFormat : result :$result")
            return result
        }

        // Both start and end are derived from the start date
        val calendarToUpdate = startCalendar.clone() as Calendar
        calendarToUpdate.set(
            Calendar.HOUR_OF_DAY, selectedHour
        )
        calendarToUpdate.set(Calendar.MINUTE, selectedMinute)
        calendarToUpdate.set(Calendar.SECOND, 0)
        calendarToUpdate.set(Calendar.MILLISECOND, 0)

        // An end at or before the start moves to the next day: start 22:00 and end 06:00 puts the
        // end one day after the start date, and equal times do the same.
        if (!isStart && calendarToUpdate <= startCalendar) {
            calendarToUpdate.add(Calendar.DAY_OF_MONTH, 1)
        }

        if (isStart) startCalendar = calendarToUpdate else endCalendar = calendarToUpdate
        val result = outputFormat.format(calendarToUpdate.time)
        Log.d("MESSAGE", "getDateInFormat : result :$result")
        return result
    }

    /**
     * Maps a 0 to 23 hour to a two-digit 12-hour label: 0 gives "12", 9 gives "09", 12 stays "12"
     * and 15 gives "03".
     */
    fun formatHour12(hour: Int): String {
        val display = when {
            hour == 0 -> 12
            hour > 12 -> hour - 12
            else -> hour
        }
        return if (display < 10) "0$display" else display.toString()
    }

    /**
     * Reads the hour from an "HH:mm:ss" string, so "14:05:00" gives 14. Input that does not parse
     * throws ParseException, which is not caught here.
     */
    fun getHoursFromTime(time: String): Int {
        Log.d("MESSAGE", "getHours : time : $time")
        val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        val date = inputFormat.parse(time)
        return Calendar.getInstance().apply { timeInMillis = date!!.time }.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Parses the same way as getHoursFromTime but returns the minute, so "14:05:00" gives 5.
     */
    fun getMinutesFromTime(time: String): Int {
        Log.d("MESSAGE", "getMinutes : time : $time")
        val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        val date = inputFormat.parse(time)
        val calendar = Calendar.getInstance().apply { timeInMillis = date!!.time }
        Log.d("MESSAGE", "getMinutes : time minutes: ${calendar.get(Calendar.MINUTE)}")
        return calendar.get(Calendar.MINUTE)
    }

    /**
     * Alert windows that fall on different weekdays always pass. On the same weekday, the absolute
     * gap between timeStart and timeEnd must be at least 30 minutes: "22:00:00" to "22:20:00"
     * gives 20 and fails, and either string failing to parse also fails.
     */
    fun isAlertTimeValid(): Boolean {
        val startDay = startCalendar[Calendar.DAY_OF_WEEK]
        val endDay = endCalendar[Calendar.DAY_OF_WEEK]
        if (startDay == endDay) {
            val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
            var start: Date? = null
            var end: Date? = null
            try {
                start = sdf.parse(timeStart)
            } catch (_: ParseException) {
            }
            try {
                end = sdf.parse(timeEnd)
            } catch (_: ParseException) {
            }
            if (start != null && end != null) {
                val startMillis =
                    if (start.after(end)) start.time - end.time else end.time - start.time
                val minutes = TimeUnit.MILLISECONDS.toMinutes(startMillis)
                return minutes >= 30
            }
            return false
        }
        return true
    }

    /**
     * A null or empty label is invalid. Otherwise the label is rejected if it contains any of ! @
     * # $ % ^ & * or -, because a hyphen at the end of the character class is literal.
     */
    fun validateGeofenceLabel(): Boolean {
        Log.d("MESSAGE", " validateGeofenceLabel geofenceLabel : ${geofenceLabel}")

        val label = geofenceLabel
        var result = false
        if (label != null) {
            if (!TextUtils.isEmpty(label) && label.length >= 1) {
                result = !Regex("[!@#\$%^&*-]").containsMatchIn(label)
            }
            Log.d("MESSAGE", "checkIsFieldDataChanged name : isValid : $result")
        }
        return result
    }

    /**
     * Reports whether the drawn shape differs from the stored one. A polygon is judged by its
     * points alone, and a circle by its centre and radius.
     */
    fun hasGeofenceChanged(): Boolean {
        val newGeofence = geoFence

        if (newGeofence != null && newGeofence.geoFenceType != null) {
            when (newGeofence.geoFenceType) {
                GeoFenceType.POLYGON -> {
                    val pointsList = mutableListOf<List<Double>>()

                    newGeofence.polygon?.let { polygonPoints ->
                        if (polygonPoints.isNotEmpty()) {
                            // Points are compared without rounding, as [longitude, latitude]
                            // pairs, which is the same order the save job sends.
                            polygonPoints[0].forEach { point ->
                                pointsList.add(mutableListOf(point.longitude(), point.latitude()))
                            }

                            // Drops the ring's closing point, so the list matches the open corner
                            // list that gets saved.
                            pointsList.removeAt(pointsList.size - 1)

                            if (pointsList != selectedGeofenceData?.GPS) {
                                return true
                            }
                        }
                    }

                    // A polygon with no outer ring, or one whose points match GPS, counts as
                    // unchanged, and the circle checks below are skipped.
                    return false
                }

                else -> {}
            }
        }


        newGeofence?.circleCenter?.let {
            // Centre coordinates are rounded through Utility.roundTo with the argument 5 before being
            // compared with the stored values. A missing stored value counts as a change.
            val newLat = Utility.roundTo(it.latitude, 5)
            val oldLat = selectedGeofenceData?.c_lat
            if (oldLat == null || newLat != oldLat) {
                return true
            }

            val newLon = Utility.roundTo(it.longitude, 5)

            val oldLon = selectedGeofenceData?.c_lon
            if (oldLon == null || newLon != oldLon) {
                return true
            }
        }

        // Reached for circles whose centre matched, or when there is no geoFence or no centre.
        // Here only a missing stored record or a different radius counts as a change.
        return selectedGeofenceData == null || circleRadius != selectedGeofenceData?.c_radius
    }

    companion object {
        /**
         * Sends one geofence_edit_geofence analytics event for a save attempt. The time and repeat
         * fields are added only when present, but geofence_type is put even when null. contract_id
         * is read from preferences with "0" as the default.
         */
        fun trackGeofenceEvent(
            vm: EditGeoFenceViewModel,
            request: CreateGeofenceRequest,
            status: String
        ) {
            val contractId = vm.preferenceManager.getStringPref("contract_id", "0")
            val attributes = hashMapOf<String, String?>().apply {
                put("geofence_type", request.geofence?.geofenceType)
                request.geofence?.timeStart?.let { put("monitoring_time_start", it) }
                request.geofence?.timeEnd?.let { put("monitoring_time_end", it) }
                request.geofence?.notifyRpt?.let { put("repeat_selected", it) }
                contractId?.let { put("contract_id", it) }
                put("status", status)
            }
            Analytics.logEvent(
                "geofence_edit_geofence",
                attributes
            )
        }
    }
}
