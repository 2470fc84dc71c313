/*
 * Bridges a LiveData stream to a plain function, in the same way as LiveDataDispatchObserver but
 * with its own kind numbering over a different set of screens: onChanged passes each value,
 * unchanged and possibly null, to the callback. Kinds 0 to 25, except 17, read a static or
 * companion field of one screen class before calling back. Kinds 17 and 26, and every kind outside
 * 0..26, only forward the value, so all of those behave identically.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import androidx.lifecycle.Observer
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.AddStopOverFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningNearbyFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help.ParkingHelpFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.EditProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.ClimateControlScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.GasolineScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ConnectVehicleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper.WallpaperFragment

/**
 * The kind numbers here do not line up with LiveDataDispatchObserver's. Kind 9 reads
 * AddStopOverFragment in both, but kind 1 reads BaseFragment here and AlertDetailsFragment there.
 */
class ScreenLiveDataObserver(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?> {
    // Every case forwards the value to the callback; the field reads only touch the owning screen's class.
    override fun onChanged(value: Any?) {
        // As in the other observer, a field read may initialise its class before the callback
        // runs, unless the field is a compile-time constant.
        when (kind) {
            // Kind 0 reads the alert screen's shared dialog field without acting on the dialog.
            0 -> {
                val dialog = AlertNotificationFragment.alertDialog2
                callback(value)
            }
            1 -> {
                val appUpdateAllowed = BaseFragment.appUpdateAllowed
                callback(value)
            }
            2 -> {
                // Kind 2 reads from geofence creation, whereas LiveDataDispatchObserver reads from
                // geofence editing at kind 5.
                val noValue = CreateGeofenceFragment.NO_VALUE
                callback(value)
            }
            3 -> {
                val defaultState = VehicleTrackingFragment.DEFAULT_STATE
                callback(value)
            }
            // Kind 4 behaves exactly like kind 3.
            4 -> {
                val defaultState = VehicleTrackingFragment.DEFAULT_STATE
                callback(value)
            }
            5 -> {
                val noOffset = TripPlanningGenThreeFragment.NO_OFFSET
                callback(value)
            }
            // Kinds 5 through 8 all read the same trip-planning field, so these four kinds are
            // interchangeable.
            6 -> {
                val noOffset = TripPlanningGenThreeFragment.NO_OFFSET
                callback(value)
            }
            7 -> {
                val noOffset = TripPlanningGenThreeFragment.NO_OFFSET
                callback(value)
            }
            8 -> {
                val noOffset = TripPlanningGenThreeFragment.NO_OFFSET
                callback(value)
            }
            9 -> {
                val defaultIndex = AddStopOverFragment.DEFAULT_INDEX
                callback(value)
            }
            10 -> {
                val lOG_LEVEL = TripPlanningFragment.LOG_LEVEL
                callback(value)
            }
            // Kind 11 repeats kind 10, and kind 15 repeats kind 14.
            11 -> {
                val lOG_LEVEL = TripPlanningFragment.LOG_LEVEL
                callback(value)
            }
            12 -> {
                val defaultIndex = TripPlanningNearbyFragment.defaultIndex
                callback(value)
            }
            13 -> {
                val initialCode = ParkingHelpFragment.INITIAL_CODE
                callback(value)
            }
            14 -> {
                val tAG = ParkingMapFragment.TAG
                callback(value)
            }
            15 -> {
                val tAG = ParkingMapFragment.TAG
                callback(value)
            }
            16 -> {
                val defaultId = EditProfileFragment.DEFAULT_ID
                callback(value)
            }
            // Kind 17 skips any field read and just forwards the value.
            17 -> callback(value)
            18 -> {
                val noFlag = GasolineScheduleFragment.NO_FLAG
                callback(value)
            }
            19 -> {
                val initialValue = ClimateControlScheduleFragment.INITIAL_VALUE
                callback(value)
            }
            20 -> {
                val defaultIndex = CreateUpdateClimateControlFragment.DEFAULT_INDEX
                callback(value)
            }
            21 -> {
                val callbackFlag = ClimateControlScheduleListFragment.CALLBACK_FLAG
                callback(value)
            }
            22 -> {
                // Kinds 18 to 22 cover the climate-control and charging schedule screens.
                val tag_max_length = ScheduleChargingFragment.TAG_MAX_LENGTH
                callback(value)
            }
            23 -> {
                // Kind 23 reads from the vehicle connection screen, which the other observer has
                // no branch for.
                val defaultFlag = ConnectVehicleFragment.DEFAULT_FLAG
                callback(value)
            }
            24 -> {
                // Kind 24 reads the trips screen's selected tab position. Only the observed value
                // is forwarded, not this position.
                val selectedTabPosition = TripsFragment.selectedTabPosition
                callback(value)
            }
            25 -> {
                val defaultValue = WallpaperFragment.DEFAULT_VALUE
                callback(value)
            }
            // Kind 26 and the else branch forward the same way as kind 17, so any kind above 25 or
            // below 0 still reaches the callback.
            26 -> callback(value)
            else -> callback(value)
        }
    }
}
