/*
 * Routes row clicks from several RecyclerView adapters through one View.OnClickListener. Each
 * instance holds the owning adapter, the clicked row position and an integer type. The type picks
 * which adapter class the owner is cast to and which of its callbacks gets that row's data. Types
 * 0 to 8 name specific adapters, and any other value is treated as a VehicleContactAdapter. Each
 * branch casts with as, so the type must match the owner's class. The position is fixed when the
 * listener is built, so it always reads that index even after rows move.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.GuestAlertAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence.GeofenceAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.guidance.GuidanceAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.PoiAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter.GasolineScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.adapter.ScheduleListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.GalleryAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleContactAdapter

// Shared click listener; type selects which adapter owns it
class AdapterClickListener(val owner: RecyclerView.Adapter<*>, val position: Int, val type:Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            // Type 0 passes the alert's redirect URL to openViewDetails only when the row, its
            // attribute value and the URL are all non-null; otherwise the click does nothing.
            0-> (owner as AlertDetailsAdapter).let {
                it.alertDetails[position]?.aTTRIBUTEVALUE?.redirectUrl?.let { redirectUrl ->
                    owner.listener.openViewDetails(redirectUrl)
                }
            }
            // Type 1 passes only the position, with no row data.
            1-> (owner as GuestAlertAdapter).let {
                owner.listener.onGuestItemClick(position)
            }
            2-> (owner as GeofenceAdapter).let {
                 // Type 2 sends the literal "2" with the clicked row's geofence id and label, plus
                 // the contract id of the whole geofence object rather than of the row.
                 owner.operationListener.invoke("2", position, owner.geofence.geofence_data[position].geofence_id,owner.geofence.contract_id,owner.geofence.geofence_data[position].gf_label)
            }
            3 -> (owner as GuidanceAdapter).let { adapter ->
                val name = adapter.guidanceList[position].poiName
                if(name != null) {
                    // Maps the displayed POI category to the search term passed to onGuidanceCategorySelected;
                    // names not listed do nothing.
                    when(name){
                        "Police Stations" -> adapter.listener.onGuidanceCategorySelected("Police Station")
                        "Post Offices" -> adapter.listener.onGuidanceCategorySelected("Post Office")
                        "Pharmacy" -> adapter.listener.onGuidanceCategorySelected("Pharmacy")
                        "Hotels" -> adapter.listener.onGuidanceCategorySelected("Hotel")
                        "Service Centre" -> adapter.listener.onGuidanceCategorySelected("Service Centre")
                        "Fuel Station" -> adapter.listener.onGuidanceCategorySelected("Fuel Station | Petrol Pump | Petrol Station")
                        "Charging Station" -> adapter.listener.onGuidanceCategorySelected("Charging Station")
                        "Self Care" -> adapter.listener.onGuidanceCategorySelected("Self Care")
                        "Toilets" -> adapter.listener.onGuidanceCategorySelected("Toilets")
                        "Bank & ATM" -> adapter.listener.onGuidanceCategorySelected("Bank")
                        "Parking" -> adapter.listener.onGuidanceCategorySelected("Parking")
                        "CNG Station" -> adapter.listener.onGuidanceCategorySelected("Gas Station")
                        "Shopping" -> adapter.listener.onGuidanceCategorySelected("Shopping")
                        "Pubs & Restaurants" -> adapter.listener.onGuidanceCategorySelected("Restaurant")
                        "Transport" -> adapter.listener.onGuidanceCategorySelected("Transport")
                        "Sports & Activities" -> adapter.listener.onGuidanceCategorySelected("Sports & Activities")
                        "Site Seeing" -> adapter.listener.onGuidanceCategorySelected("Site Seeing")
                        "Hospitals" -> adapter.listener.onGuidanceCategorySelected("Hospital")
                        "Entertainment" -> adapter.listener.onGuidanceCategorySelected("Entertainment")
                    }
                    }
            }
            4 -> (owner as LocationSearchAdapter).let {
                // Type 4 always reports the place name and address to placeName first. It then
                // sends the whole row to onSuggestionClick for EV vehicles, or to
                // onLocationSelected otherwise; a null callback is skipped.
                val addressName = owner.list[position].placeName
                val address = owner.list[position].placeAddress
                    owner.placeName.onPlaceSelected(addressName, address)

                if(owner.isEVVehicle)
                    owner.onSuggestionClick?.invoke(owner.list[position])
                else
                    owner.onLocationSelected?.invoke(owner.list[position])

            }
            5 -> (owner as PoiAdapter).let {
                // Type 5 hands the row's POI to onItemClick, if one is set.
                owner.onItemClick?.invoke(owner.pois[position])
            }
            6 -> (owner as GasolineScheduleAdapter).let {
                // Type 6 skips the callback when the schedule list or the entry is null, and
                // otherwise passes the value 2 with the entry.
                it.schedules?.get(position)?.let { scheduleDetail ->
                    it.listener?.onScheduleItemAction(
                        2, scheduleDetail)
                }
            }
            7 -> (owner as ScheduleListAdapter).let {
                // Type 7 asserts the schedule list is non-null with !!, so a null list throws
                // instead of skipping as type 6 does.
                owner.listener?.onScheduleAction(2,owner.scheduleList!!.get(position))
            }
            8 -> (owner as GalleryAdapter).let {
                // Type 8 leaves the selection logic to the gallery adapter itself.
                owner.selectSingleItem(position)
            }
            else -> (owner as VehicleContactAdapter).let {
                // Any other type asserts the contact's display string is non-null and passes it to
                // onItemClick.
                owner.onItemClick?.invoke(owner.contacts.get(position).displayString!!)
            }
        }
    }
}
