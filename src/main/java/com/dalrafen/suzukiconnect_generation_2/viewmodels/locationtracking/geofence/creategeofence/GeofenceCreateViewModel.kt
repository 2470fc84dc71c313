/*
 * Holds the form state for creating a geofence and checks whether that state may be submitted. The
 * screen writes the shape, label, alert flags, repeat days and monitoring times into the public
 * fields. It then calls updateCreateButtonState, which combines the validators with
 * hasUnsavedChanges and reports the result through the callback. getFormattedDate keeps
 * startDateCalendar and endDateCalendar in step, so the start time must be set before the end
 * time. The time helpers convert between "HH:mm:ss", "hh:mm aa" and separate hour and minute
 * values, and trackCreateGeofence turns a finished request into an analytics event.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.creategeofence

import android.text.TextUtils
import android.util.Log

import com.evtetro.sdk.geofence.ui.GeoFence
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.Place
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceRequest
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.geofence.GeofenceRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceCallback

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class GeofenceCreateViewModel : BaseViewModel<CreateGeofenceCallback>() {


    lateinit var geofenceRepository: GeofenceRepository
    var geoFence: GeoFence? = null
    var isCircleGeofence: Boolean = false
    var initialTimeStart: String = ""
    lateinit var preferenceManager: SharedPrefsManager
    var selectedPlace: Place? = null
    var currentLatLng: LatLng? = null
    var mapLatLng: LatLng? = null
    var selectedLatLng: LatLng? = null
    var placeName: String? = null
    var geoFenceId: String? = null
    var geofenceId: String? = null
    var centerLatLng: LatLng? = null
    var isPolygonSelected: Boolean = false
    /**
     * Five is the baseline radius: hasUnsavedChanges counts any other value as an edit.
     */
    var circleRadius: Int = 5
    val maxLabelLength = 12
    var geofenceLabel: String = ""
    var geofenceTimeStart: String = ""
    /**
     * Also the baseline end time that hasUnsavedChanges compares against.
     */
    var geofenceTimeEnd: String = "23:59:00"
    /**
     * A value of 1 means the alert is on; the create button needs at least one of entry and exit
     * to be 1, and any other value counts as an unsaved change.
     */
    var notifyEntryValue = 1
    var notifyExitValue = 1
    val polygonPoints: ArrayList<LatLng> = ArrayList()
    var repeatDays: ArrayList<Int> = ArrayList()
    /**
     * Both calendars are replaced by getFormattedDate and read by isAlertTimeValid, which compares
     * only their day of the week.
     */
    var startDateCalendar: Calendar = Calendar.getInstance()
    var endDateCalendar: Calendar = Calendar.getInstance()
    /**
     * "1" means alerts repeat on the days in repeatDays; any other value skips the repeat-day
     * check, and only "0" counts as unchanged.
     */
    var notifyRepeat = "0"
    var queryText: String? = null
    var currentLocation: LatLng? = null
    var isGPSClicked = false
    var isCenterCurrentLocation = false
    var vehicleFuelType: String? = null
    /** GeoFenceView checks the polygon point limit only from 12 on. */
    val maxAllowedPolygonEdges = 12



    /**
     * Sets the start or end calendar from the picked hour and minute and returns its date as "(dd
     * MMM yyyy)". ampm is only checked for null. If any picked value is null, the matching
     * calendar resets to now and today's date is returned.
     */
    fun getFormattedDate(
        isGeofenceStartDate: Boolean,
        ampm: String?,
        selectedHour: Int?,
        selectedMinute: Int?
    ): String {
        val simpleDateFormat = SimpleDateFormat(
            "(dd MMM yyyy)",
            Locale.getDefault()
        )
        return if (ampm != null && selectedHour != null && selectedMinute != null) {
            var date: Calendar = Calendar.getInstance()
            // The start time is placed on today, while the end time begins on the start's day.
            // This is why the start must be chosen first.
            date = if (isGeofenceStartDate) date else startDateCalendar
            // The copy keeps the end-time changes below from altering startDateCalendar itself.
            date = date.clone() as Calendar

            date.set(Calendar.HOUR_OF_DAY, selectedHour)
            date.set(Calendar.MINUTE, selectedMinute)
            date.set(Calendar.SECOND, 0)
            date.set(Calendar.MILLISECOND, 0)

            // An end time not after the start time falls on the next day
            if (!isGeofenceStartDate && date.compareTo(startDateCalendar) <= 0) {
                date.add(Calendar.DAY_OF_MONTH, 1)
            }

            if (isGeofenceStartDate) {
                startDateCalendar = date
            } else {
                endDateCalendar = date
            }

            Log.i("MESSAGE", "getDateInFormat : day Of Month :${date.get(Calendar.DAY_OF_WEEK)}")


            simpleDateFormat.format(date.time)
        } else {
            if (isGeofenceStartDate) {
                startDateCalendar = Calendar.getInstance()
            } else {
                endDateCalendar = Calendar.getInstance()
            }
            simpleDateFormat.format(Date())
        }
    }

    fun isPlaceInIndia(place: Place?): Boolean {
        Log.i("MESSAGE", "checkIfGeofenceIsCreatedAtValidLocation : place : ${place?.area}")
        // Compares the place's area with "India" ignoring case; a null place or area gives false.
        return place?.area.equals("India", true)
    }

    /**
     * Maps a 0–23 hour to a two-digit 12-hour string: 0 and 12 become "12", 13 becomes "01", and 9
     * becomes "09".
     */
    fun getTwelveHour(hours: Int): String {
        var hour = hours
        if (hour > 11) {
            hour -= 12
        }
        var strMinutesWithAndroid = hour.toString()
        if (strMinutesWithAndroid == "0") {
            strMinutesWithAndroid = "12"
        }
        return if (strMinutesWithAndroid.toInt() < 10) "0$strMinutesWithAndroid" else strMinutesWithAndroid
    }


    /**
     * Expects "HH:mm:ss" such as "14:05:00", which returns 14. Malformed input makes parse throw
     * ParseException, which is not caught here.
     */
    fun getHoursFromTime(time: String): Int {
        Log.i("MESSAGE", "getHours : time : $time")
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        val date = simpleDateFormat.parse(time)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date!!.time
        return calendar[Calendar.HOUR_OF_DAY]
    }

    /**
     * Pads single digits, so 5 becomes "05" and 42 stays "42".
     */
    fun formatMinute(minute: Int): String {
        Log.i("MESSAGE", " getMinute : minute : $minute")
        Log.i("MESSAGE", " getMinute : formatted minute : ${if (minute < 10) "0$minute" else "" + minute}")
        return if (minute < 10) "0$minute" else "" + minute
    }

    /**
     * Same parsing as getHoursFromTime, so "14:05:00" returns 5, and malformed input throws the
     * same way.
     */
    fun getMinutesFromTime(time: String): Int {
        Log.i("MESSAGE", "getMinutes : time : $time")
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        val date = simpleDateFormat.parse(time)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date!!.time
        Log.i("MESSAGE", "getMinutes : time minutes: " + calendar[Calendar.MINUTE])
        return calendar[Calendar.MINUTE]
    }

    /**
     * Converts a 12-hour time such as "02:30 PM" into "14:30:00"; a null input returns an empty
     * string.
     */
    fun convertTo24HourTime(time: String?): String {
        val inputFormat = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        var formattedDate = ""
        try {
            if (time != null) {
                val date = inputFormat.parse(time)!!
                formattedDate = outputFormat.format(date)
                Log.i("MESSAGE", " validateAlertTime formattedDate : $formattedDate")
            }
        } catch (e: ParseException) {
            // An unparseable time yields an empty result
        }
        return formattedDate
    }

    /**
     * Enables the create button only when the label, shape and repeat days are valid, at least one
     * of entry or exit alerts is on, and the form differs from its defaults. Nothing happens when
     * no callback is attached.
     */
    fun updateCreateButtonState() {
        Log.i(
            "MESSAGE",
            " handleCreateBtnState : validateGeofenceLabel : ${isGeofenceLabelValid()}"
        )
        Log.i(
            "MESSAGE",
            " handleCreateBtnState : notifyExitValue : $notifyExitValue , notifyEntryValue : $notifyEntryValue"
        )
        Log.i("MESSAGE", " handleCreateBtnState : validateAlertTime : ${isAlertTimeValid()}")
        Log.i("MESSAGE", " handleCreateBtnState : isValidGeofence : ${isValidGeofence()}")
        Log.i("MESSAGE", " handleCreateBtnState : checkIfRepeatDaysSelected : ${isRepeatDaysValid()}")
        getCallback()?.let {
            if (isGeofenceLabelValid()
                && (notifyExitValue == 1 || notifyEntryValue == 1) && isValidGeofence()
                && isRepeatDaysValid()
                && hasUnsavedChanges()
            ) {
                it.updateCreateBtnState(true)
            } else {
                it.updateCreateBtnState(false)
            }

        }

    }

    fun isRepeatDaysValid(): Boolean {
        Log.i("MESSAGE", " checkIfRepeatDaysSelected : notifyRepeat : $notifyRepeat, repeatDays : ${repeatDays.size}")
        // Repeat mode needs at least one chosen day; an empty list fails.
        if (notifyRepeat == "1") {
            if (repeatDays.isNotEmpty()) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    /**
     * The 30-minute rule applies only when both calendars fall on the same day of the week. Any
     * cross-day window passes.
     */
    fun isAlertTimeValid(): Boolean {
        Log.i(
            "MESSAGE",
            " validateAlertTime startDateCalendar : ${startDateCalendar[Calendar.DAY_OF_WEEK]}, endDateCalendar : ${
                endDateCalendar[Calendar.DAY_OF_WEEK]
            }"
        )
        Log.i("MESSAGE", " validateAlertTime geofenceTimeStart : $geofenceTimeStart, geofenceTimeEnd : $geofenceTimeEnd")
        if ((startDateCalendar[Calendar.DAY_OF_WEEK] == endDateCalendar[Calendar.DAY_OF_WEEK])) {
            var timeDifferenceInMinutes = 0L
            val simpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
            var date1: Date? = null
            try {
                date1 = simpleDateFormat.parse(geofenceTimeStart)
            } catch (e: ParseException) {
                // Left null, so the time counts as invalid
            }
            var date2: Date? = null
            try {
                date2 = simpleDateFormat.parse(geofenceTimeEnd)
            } catch (e: ParseException) {
                // Left null, so the time counts as invalid
            }
            // The gap is taken as an absolute value, so the order of the two times does not
            // matter. Example: 10:00:00 to 10:20:00 is 20 minutes, which fails; 10:00:00 to
            // 10:30:00 passes.
            if (date1 != null && date2 != null) {
                var timeDifferenceInMilliSeconds = 0L

                timeDifferenceInMilliSeconds = if (date1.after(date2)) {
                    date1.time - date2.time
                }
                else {
                    date2.time - date1.time
                }
                timeDifferenceInMinutes =
                    TimeUnit.MILLISECONDS.toMinutes(timeDifferenceInMilliSeconds)
            }
            // If either time failed to parse, the gap stays 0 and the check fails.
            if (timeDifferenceInMinutes >= 30L) {
                return true
            }
        } else {

            return true
        }
        return false

    }

    /**
     * Only a polygon on an existing geoFence is checked; circles and a null geoFence always pass.
     */
    fun isValidGeofence(): Boolean {
        Log.i("MESSAGE", "isValidGeofence : geofence : $geoFence, ispolygon : ${geoFence?.geoFenceType}")
        geoFence?.let {
            if (isPolygonSelected) {
                val polygon = it.polygon
                // The first ring of the polygon must hold at least four points.
                return polygon != null && !polygon.isNullOrEmpty() && polygon[0].size >= 4
            }
        }
        return true
    }

    fun isGeofenceLabelValid(): Boolean {
        Log.i("MESSAGE", " validateGeofenceLabel geofenceLabel : $geofenceLabel")
        //Null or empty or invalid character not allowed
        val name = geofenceLabel
        // Any one of the characters ! @ # $ % ^ & * or - anywhere in the label makes it invalid,
        // as does an empty label.
        val pattern = Pattern.compile("[!@#$%^&*-]")
        val matcher = pattern.matcher(name)
        val hasSpecialCharacter = matcher.find()
        val isValid = (!TextUtils.isEmpty(name) && name.length >= 1 && !hasSpecialCharacter)

        Log.i("MESSAGE", "checkIsFieldDataChanged name : isValid : $isValid")
        return isValid
    }

    fun hasUnsavedChanges(): Boolean {
        Log.i(
            "MESSAGE",
            "showDiscardChangeDialog : circleGeofenceRadius : $circleRadius, polygonPoints : $polygonPoints" + " , geofenceLabel : $geofenceLabel, isPolygonGeofenceSelected : $isPolygonSelected" + " , " + "notifyEntryValue : $notifyEntryValue, notifyExitValue : $notifyExitValue"
                    + ", geofenceTimeStart : $geofenceTimeStart, geofenceTimeEnd : $geofenceTimeEnd"
        )
        Log.i(
            "MESSAGE",
            "showDiscardChangeDialog : checkStartTimeValidation : ${initialTimeStart != geofenceTimeStart}"
        )


        // Each field is compared with its starting value, so any single edit returns true.
        // initialTimeStart must be set to the first start time before this is called; otherwise an
        // untouched start time reads as a change.
        return geofenceLabel.isNotEmpty() || circleRadius != 5 || isPolygonSelected || notifyEntryValue != 1
                || notifyExitValue != 1
                || geofenceTimeEnd != "23:59:00" || initialTimeStart != geofenceTimeStart
                || notifyRepeat != "0"
    }

    companion object {
        /**
         * Reads the preference manager of the given view model, so its lateinit preferenceManager
         * must already be set or access throws.
         */
        fun trackCreateGeofence(
            viewModel: GeofenceCreateViewModel,
            createGeofenceRequest: CreateGeofenceRequest,
            status: String?
        ) {
            // Falls back to "0" when the preference is missing.
            val contractId =
                viewModel.preferenceManager.getStringPref("contract_id", "0")
            // geofence_type is always added, even when it is null. The time and repeat keys below
            // are added only when present.
            val params = hashMapOf(
                "geofence_type" to createGeofenceRequest.geofence?.geofenceType
            ).apply {
                if (createGeofenceRequest.geofence?.timeStart != null)


                    put(
                        "monitoring_time_start",
                        createGeofenceRequest.geofence?.timeStart
                    )
                if (createGeofenceRequest.geofence?.timeEnd != null)


                    put(
                        "monitoring_time_end",
                        createGeofenceRequest.geofence?.timeEnd
                    )
                if (createGeofenceRequest.geofence?.notifyRpt != null) {
                    put(
                        "repeat_selected", createGeofenceRequest.geofence?.notifyRpt

                    )
                }
                if (contractId != null) {
                    put(
                        "contract_id",
                        contractId
                    )
                }
                // status is added as given, even when null.
                put(
                    "status",
                    status
                )

            }
            Analytics.logEvent(
                "geofence_create_geofence",
                params
            )
        }



    }


}
