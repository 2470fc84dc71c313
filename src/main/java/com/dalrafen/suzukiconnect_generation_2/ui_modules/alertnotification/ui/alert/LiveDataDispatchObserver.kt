/*
 * Bridges a LiveData stream to a plain function: onChanged passes each emitted value, unchanged
 * and possibly null, to the callback given at construction. The kind number picks one when branch.
 * Branches 0 to 28, except 26, read a static or companion field of one screen class before calling
 * back. Because the observer is typed Any?, the callback has to cast the value itself. One class
 * thus serves many screens, each registering with its own kind.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import androidx.lifecycle.Observer
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyFlowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardIGOFF
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.AddStopOverFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingDateTimeFilterDialog
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.EditProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.ClimateControlScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.GasolineScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.CreateOrUpdateScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer.ActivateImmobilizationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.LoginFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper.WallpaperFragment

/**
 * kind never changes after construction, so every emission through one instance takes the same
 * branch.
 */
class LiveDataDispatchObserver(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?> {
    // Every case forwards the value to the callback; the field reads only touch the owning screen's class.
    override fun onChanged(value: Any?) {
        // Reading a static or companion field may make the JVM initialise that class first, if it
        // has not been already, so a branch can run that class's static setup before the callback.
        // This does not happen when the field is a compile-time constant, which is inlined.
        when (kind) {
            // Kind 0 reads the alert screen's shared dialog field without acting on the dialog.
            0 -> {
                val dialog = AlertNotificationFragment.alertDialog2
                // The callback runs synchronously inside onChanged, so slow work in it delays
                // whatever dispatched the value.
                callback(value)
            }
            1 -> {
                val binding = AlertDetailsFragment.binding
                callback(value)
            }
            2 -> {
                // Kinds 1 to 5 each read one field of a different screen: alert details, the
                // nearby flow, the base fragment, DashboardIGOFF and geofence editing.
                val defaultCode = NearbyFlowFragment.DEFAULT_CODE
                callback(value)
            }
            3 -> {
                val appUpdateAllowed = BaseFragment.appUpdateAllowed
                callback(value)
            }
            4 -> {
                val dialog = DashboardIGOFF.activeDialog
                callback(value)
            }
            5 -> {
                val defaultFlag = EditGeofenceFragment.DEFAULT_FLAG
                callback(value)
            }
            6 -> {
                val defaultState = VehicleTrackingFragment.DEFAULT_STATE
                callback(value)
            }
            // Kind 7 behaves exactly like kind 6. The same pairing holds for 9 and 10, 13 and 14,
            // 16 and 17, and 19 and 20, so either number of a pair gives the same result.
            7 -> {
                val defaultState = VehicleTrackingFragment.DEFAULT_STATE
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
                val defaultIndex = AddStopOverFragment.DEFAULT_INDEX
                callback(value)
            }
            11 -> {
                // Kinds 11 and 12 read from the parking filter dialog and the parking map, and
                // kind 15 reads from the profile screen.
                val initialState = ParkingDateTimeFilterDialog.INITIAL_STATE
                callback(value)
            }
            12 -> {
                val tAG = ParkingMapFragment.TAG
                callback(value)
            }
            13 -> {
                val defaultId = EditProfileFragment.DEFAULT_ID
                callback(value)
            }
            14 -> {
                val defaultId = EditProfileFragment.DEFAULT_ID
                callback(value)
            }
            15 -> {
                val dialog = ProfileFragment.profileDialog
                callback(value)
            }
            16 -> {
                val noFlag = GasolineScheduleFragment.NO_FLAG
                callback(value)
            }
            17 -> {
                val noFlag = GasolineScheduleFragment.NO_FLAG
                callback(value)
            }
            18 -> {
                val initialValue = ClimateControlScheduleFragment.INITIAL_VALUE
                callback(value)
            }
            19 -> {
                val defaultIndex = CreateUpdateClimateControlFragment.DEFAULT_INDEX
                callback(value)
            }
            20 -> {
                val defaultIndex = CreateUpdateClimateControlFragment.DEFAULT_INDEX
                callback(value)
            }
            21 -> {
                // Kinds 18 to 24 cover climate-control and charging schedules, parking services
                // and immobilisation.
                val callbackFlag = ClimateControlScheduleListFragment.CALLBACK_FLAG
                callback(value)
            }
            22 -> {
                val defaultValue = CreateOrUpdateScheduleFragment.DEFAULT_VALUE
                callback(value)
            }
            23 -> {
                val defaultValue = ParkingServicesFragment.DEFAULT_VALUE
                callback(value)
            }
            24 -> {
                val noFlag = ActivateImmobilizationFragment.NO_FLAG
                callback(value)
            }
            25 -> {
                val flagLiveData = LoginFragment.flagLiveData
                callback(value)
            }
            // Kind 26 is the only numbered case that reads no field before forwarding.
            26 -> callback(value)
            27 -> {
                // Kind 27 touches the companion object itself rather than one of its fields.
                val companion = TripHistoryFragment.Companion
                callback(value)
            }
            28 -> {
                val defaultValue = WallpaperFragment.DEFAULT_VALUE
                callback(value)
            }
            else -> {
                // Any kind outside 0..28, negative ones included, lands here and behaves exactly
                // like kind 28.
                val defaultValue = WallpaperFragment.DEFAULT_VALUE
                callback(value)
            }
        }
    }
}
