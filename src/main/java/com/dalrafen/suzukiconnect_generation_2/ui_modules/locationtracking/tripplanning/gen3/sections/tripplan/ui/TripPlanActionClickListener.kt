/*
 * Routes one click to one of three unrelated screens, chosen by type. Type 0 marks the trip plan's
 * save type as home and revalidates the trip name. Type 1 reports an emergency contact to the
 * profile screen. Any other value tints a share-location row and asks for that location to be
 * deleted. Each branch casts owner, data and extra to the types it needs, so the constructor
 * arguments must match the type or the click throws a ClassCastException.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import android.graphics.PorterDuff
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails
import com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response.TripShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui.ShareLocationAdapter
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several screens; [type] decides how [owner], [data] and [extra] are interpreted.
 */
class TripPlanActionClickListener(val owner: Any, val data: Any, val extra: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = owner as TripPlanningGenThreeFragment
                // The ObjectRef's element is read only at click time, so the field it points to
                // may be assigned after this listener is built; that element must be an EditText.
                val tripName = data as Ref.ObjectRef<*>
                val okayButton = extra as TextView
                fragment.homeSelected = true
                // The home label is looked up only while the fragment has a context; without one
                // the save-type buttons stay unchanged, but the name is still validated.
                fragment.context?.resources?.getString(R.string.home_btn_txt)
                    ?.let { fragment.updateSaveTypeButtons(it) }
                fragment.validateTripName(tripName.element as EditText, okayButton)
            }
            1 -> {
                val fragment = owner as ProfileFragment
                val guestDetail = data as ProfileVehicleDetails.SecondaryVehicleData
                val firstName = extra as String
                fragment.onEmergencyContactAdded(
                    guestDetail.invitedUniqueId, guestDetail.contractId, firstName, guestDetail.VinGen
                )
            }
            else -> {
                val holder = owner as RecyclerView.ViewHolder
                val adapter = data as ShareLocationAdapter
                val locationDetail = extra as TripShareLocationListResponse.Url
                val context = adapter.context
                (holder as ShareLocationAdapter.ShareLocationViewHolder).binding.imageFirst.setColorFilter(
                    context.resources.getColor(
                        R.color.enabled_start_btn_color,
                        context.theme
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                adapter.listener.onLocationDeleteRequested(locationDetail)
            }
        }
    }

}
