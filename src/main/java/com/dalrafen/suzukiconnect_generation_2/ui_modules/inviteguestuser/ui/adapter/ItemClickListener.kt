/*
 * Serves as one click handler for several adapters. Each instance captures the owning adapter, a
 * row position and a clickType, and clickType decides which adapter class the owner is cast to and
 * which callback receives the row's data. Types 0 to 6 cover invite alerts, POIs along a route,
 * guest users, gasoline schedules, gen3 schedules, charging history and the trip gallery. Any
 * other value treats the owner as TripHistoryListAdapter. A clickType that does not match the
 * owner's real class throws ClassCastException. Because position is fixed when the listener is
 * built, the owner's list must still have a valid entry at that index when the click arrives.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.PoiAlongRouteAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.GuestUserAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter.GasolineScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.adapter.ScheduleListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.adapter.ChargingHistoryAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.GalleryAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryListAdapter

class ItemClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val position: Int,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            // Type 0 notifies the optional alert listener unless DEFAULT_SETTING_GUEST is 999. For
            // example, null and 5 both notify, while 999 does nothing.
            0 -> {
                (owner as InviteGuestAlertAdapter).let {
                    if (it.alerts[position].DEFAULT_SETTING_GUEST == null) {
                        it.optionalAlertClickListener.onPositionSelected(position)
                    } else if (!(it.alerts[position].DEFAULT_SETTING_GUEST!! == 999)) {
                        it.optionalAlertClickListener.onPositionSelected(position)
                    }
                }
            }
            // Type 1 hands the POI at this position to the adapter's callback, and does nothing
            // when no callback is set.
            1->{
                (owner as PoiAlongRouteAdapter).let { adapter ->
                    adapter.onItemClickListener?.invoke(adapter.poiList[position])
                }
            }
            // Type 2 passes the guest's mobile number as text, together with the full guest
            // record, to the adapter's callback.
            2 ->{
                (owner as GuestUserAdapter).let { adapter ->
                    val name = adapter.guestUsers[position].invitedName
                    val phoneNum = adapter.guestUsers[position].invitedMobileNumber.toString()
                    val guestUserDetails = adapter.guestUsers[position]
                    adapter.callback.onGuestUserDetails(
                        phoneNum,
                        guestUserDetails
                    )
                }
            }
            // Type 3 sends action code 1 with the schedule at this position. Nothing happens when
            // the schedule list or the listener is null.
            3 -> {
                (owner as GasolineScheduleAdapter).let { adapter ->
                    adapter.schedules?.let { list ->
                        adapter.listener?.onScheduleItemAction(
                            1,
                            list[position]
                        )
                    }
                }
            }
            // Type 4 also uses action code 1, but scheduleList must be non-null, or !! throws.
            4 -> {
                (owner as ScheduleListAdapter).let { adapter ->
                    adapter.listener?.onScheduleAction(1, adapter.scheduleList!![position])
                }
            }

            // The check uses ||, so a row with only one coordinate at -999.0 is still forwarded;
            // for example, (-999.0, 12.5) reaches onLocationClick.
            5 -> {
                (owner as ChargingHistoryAdapter).let { historyAdapter ->
                    // Skip entries where both coordinates hold -999.0
                    if (historyAdapter.chargingHistory[position].chargingStLatitude != -999.0 || historyAdapter.chargingHistory[position].chargingStLongitude != -999.0) {
                        historyAdapter.onLocationClick.invoke(
                            historyAdapter.chargingHistory[position].chargingStLatitude,
                            historyAdapter.chargingHistory[position].chargingStLongitude
                        )

                    }
                }
            }
            // Type 6 needs the clicked view to be non-null, since it is passed on with !!.
            6 -> {
                (owner as GalleryAdapter).let { galleryAdapter ->
                    galleryAdapter.toggleItemSelection(position, v!!)
                }
            }
            else -> {
                (owner as TripHistoryListAdapter).let { historyAdapter ->
                    historyAdapter.onTripClickListener?.invoke(historyAdapter.mFilteredTripData[position])
                }
            }
        }
    }
}
