/*
 * Routes each observed value to screen-specific handling, chosen by the integer code passed at
 * construction. Each branch casts the stored target to one particular fragment or activity and the
 * value to the type that screen expects, then writes into that screen's view model, bindings and
 * map. Code 0 resolves fuel type, place and location, starts a nearby search around that location
 * and centres the map on it. Code 2 fills and wires the guest user edit form, and codes 3 and 4
 * store the device location and create a geofence once after a GPS request. The instance keeps
 * only its two constructor values; all other state lives on the target.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.nearby.EvtetroNearby
import com.evtetro.sdk.services.api.nearby.EvtetroNearbyManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.nearbylocation.NearByFlowData
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewTripSharedData
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui.EmergencyContactFocusListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.DialogDismissListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.EditGuestUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.NameEditWatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.NameInputWatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.RelationEditWatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.RelationSpinnerListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.RelationInputWatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.ResetMpinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.EventsFragment
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationModel
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadGuestUserThumbnail
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.utils.BitmapUtils

/**
 * A single observer that dispatches on [instruction] to one of several
 * screen-specific handlers for the given [target].
 */
class ObserverDispatcher(
    val target: Any,
    val instruction: Int
) : Observer<Any?> {

    /**
     * The target and value must match the types the chosen branch casts to, or a
     * ClassCastException is thrown. A null value also fails for codes 0, 3, 4 and 5, whose casts
     * are to non-null types. Codes 1, 2 and the fallback accept null.
     */
    override fun onChanged(value: Any?) {
        when (instruction) {
            // The fuel type is resolved first because the title, the search keyword and the search
            // radius below all read it.
            0 -> { // Nearby Flow Data Observer
                val fragment = target as NearbyFlowFragment
                val nearbyFlowData = value as NearByFlowData
                // If the response has no fuel type, the value already on the view model is kept
                // rather than cleared.
                fragment.getNearbyFlowViewModel().fuelType =
                    nearbyFlowData.nearByResponse?.result?.nearByLocationData?.fuelType ?: fragment.getNearbyFlowViewModel().fuelType
                // Unlike the fuel type, the place name is overwritten even when the response
                // carries none, so it can become null.
                fragment.getNearbyFlowViewModel().selectedPlaceName = nearbyFlowData.nearByResponse?.result?.nearByLocationData?.lut
                val binding = fragment.tripPlanningNearbyBinding
                // Only the exact text "EV" selects the charging-station title; any other fuel
                // type, including null, shows the fuel-station title.
                if (fragment.getNearbyFlowViewModel().fuelType == "EV") {
                    binding.headerBinding.titleText.text = fragment.activity?.resources?.getString(R.string.charging_stations)
                } else {
                    binding.headerBinding.titleText.text = fragment.activity?.resources?.getString(R.string.fuel_stations)
                }
                // Skipped silently when the view model has no navigator; the argument is computed
                // from the place name set just above.
                fragment.getNearbyFlowViewModel().getNavigator()?.onItemSelected(
                    DateTimeUtils.secondsSince(fragment.getNearbyFlowViewModel().selectedPlaceName))
                // drivingRange is copied only when location data is present; otherwise the
                // previous selectedPoiIndex stays and still feeds the radius below.
                nearbyFlowData.nearByResponse?.result?.nearByLocationData?.let {
                    fragment.getNearbyFlowViewModel().selectedPoiIndex = it.drivingRange
                }
                val gpsList = nearbyFlowData.nearByResponse?.result?.nearByLocationData?.gPS
                if (!gpsList.isNullOrEmpty()) {
                    // Only the first GPS entry is used. If either of its coordinates is null,
                    // lastLocation becomes null, which suppresses both the search and the marker
                    // below. An empty or null list keeps the previous location.
                    fragment.getNearbyFlowViewModel().lastLocation =
                        gpsList[0]?.longitude?.let { gpsList[0]?.latitude?.let { it1 -> LatLng(it1, it) } }
                }
                // The radius is 100000 for "CNG". Otherwise it is selectedPoiIndex times 1000 when
                // that index is above zero, e.g. 12 gives 12000, and 100000 when the index is
                // null, zero or negative.
                val seconds = if (fragment.getNearbyFlowViewModel().fuelType == "CNG") {
                    100000
                } else {
                    if (fragment.getNearbyFlowViewModel().selectedPoiIndex != null && fragment.getNearbyFlowViewModel().selectedPoiIndex!! > 0)
                        fragment.getNearbyFlowViewModel().selectedPoiIndex!! * 1000 else 100000
                }
                // The nearby search runs only when a location is known; without one no request is
                // made.
                fragment.getNearbyFlowViewModel().lastLocation?.let { location ->
                    val nearby = EvtetroNearbyManager.newInstance(
                        EvtetroNearby.builder()
                            .setLocation(location.latitude, location.longitude)
                            .keyword(
                                if (fragment.getNearbyFlowViewModel().fuelType == "EV") {
                                    if (null == "G3") "TRNECS" else "maruti ev"
                                } else {
                                    "Petrol Pump"
                                }
                            )
                            .radius(seconds)
                            .build()
                    )
                    // Results are handed to a NearbyCallback holding this fragment, so they are
                    // handled there rather than in this method.
                    nearby.call(NearbyCallback(fragment))
                }
                val dubaiLatitude = fragment.getNearbyFlowViewModel().lastLocation?.latitude
                val dubaiLongitude = fragment.getNearbyFlowViewModel().lastLocation?.longitude
                // The marker and camera steps need both coordinates and a map on the fragment; if
                // markerPlugin is null, the camera still moves but no marker is added.
                if (dubaiLatitude != null && dubaiLongitude != null) {
                    fragment.mapboxMap?.let {
                        val marker = MarkerOption().apply {
                            icon = BitmapUtils.getBitmapFromDrawable(
                                fragment.activity?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.fuel_station_in_list) }
                            )
                            position = LatLng(dubaiLatitude, dubaiLongitude)
                            poiName = "bottom"
                            title = "Start_Marker"
                            markerId = "Start_Marker"
                        }
                        fragment.markerPlugin?.addMarker(marker)
                        // The camera jumps to the location at zoom 15 and then animates to the
                        // same target and zoom, followed by a forced repaint.
                        fragment.mapboxMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(dubaiLatitude, dubaiLongitude), 15.0))
                        fragment.mapboxMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(dubaiLatitude, dubaiLongitude), 15.0))
                        fragment.mapboxMap?.triggerRepaint()
                    }
                }
                // These footer changes run on every emission, whether or not a location was found.
                binding.footerBinding.cardTwo.visibility = View.GONE
                val layoutParams = binding.footerBinding.dividerTwo.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = fragment.context?.resources?.getDimension(R.dimen.dp_50)?.toInt()!!
                // Assigning the layout params back makes the view request a new layout, so the
                // changed top margin takes effect.
                binding.footerBinding.dividerTwo.layoutParams = layoutParams
            }

            1 -> { // Dashboard URL Observer
                // The URL is stored as received, so a null emission clears any earlier value.
                val activity = target as DashBoardActivity
                val str = value as String?
                activity.dashBoardViewModel.url = str
            }

            2 -> { // Guest User Details Observer
                // The whole form is filled and wired again on every emission, not just the first.
                val fragment = target as EditGuestUserFragment
                val guestDetails = value as VehicleDetailsResponse.GuestUserDetails?
                fragment.getViewModel().setGuestUserDetails(guestDetails)
                val guestUserEditViewModel = fragment.getViewModel()
                // Name and relation are copied only when present, so a response lacking them keeps
                // whatever the view model already held.
                if (guestUserEditViewModel.getGuestUserDetails()?.invitedName != null) {
                    guestUserEditViewModel.name = guestUserEditViewModel.getGuestUserDetails()?.invitedName
                }
                if (guestUserEditViewModel.getGuestUserDetails()?.invitedRelation != null) {
                    guestUserEditViewModel.relation = guestUserEditViewModel.getGuestUserDetails()?.invitedRelation
                }
                // By how this code uses the fields, endDateInput shows the guest's name, noteInput
                // the relation and startDateInput the mobile number.
                fragment.mBinding.endDateInput.setText(fragment.getViewModel().getGuestUserDetails()?.invitedName)
                fragment.mBinding.noteInput.setText(fragment.getViewModel().getGuestUserDetails()?.invitedRelation)
                val font = androidx.core.content.res.ResourcesCompat.getFont(fragment.requireActivity(), R.font.nunitosans_bold)
                fragment.mBinding.startDateInput.typeface = font
                fragment.mBinding.startDateInput.setText(fragment.getViewModel().getGuestUserDetails()?.invitedMobileNumber.toString())
                val relations = fragment.resources.getStringArray(R.array.relations)
                // indexOf returns -1 when the relation is null or not in the array.
                val index = relations.indexOf(fragment.getViewModel().getGuestUserDetails()?.invitedRelation)
                fragment.mBinding.repeatSpinner.setSelection(index)
                fragment.mBinding.cancelButton.setOnClickListener(fragment)
                fragment.mBinding.previewImage.setOnClickListener(fragment)
                fragment.mBinding.saveButton.setOnClickListener(fragment)
                // Focus changes go to the fragment here; the noteInput listener is replaced
                // further down, and only that later one stays in effect.
                fragment.mBinding.endDateInput.onFocusChangeListener = fragment
                fragment.mBinding.noteInput.onFocusChangeListener = fragment
                val adapter = ArrayAdapter(
                    fragment.requireActivity(),
                    R.layout.spinner_item,
                    fragment.resources.getStringArray(R.array.relations)
                )
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
                fragment.mBinding.repeatSpinner.adapter = adapter
                // With no key listener the relation field cannot be typed into; it changes through
                // its click handler and the spinner instead.
                fragment.mBinding.noteInput.keyListener = null
                // The adapter was replaced above, so the guest's relation is selected again in it.
                fragment.mBinding.repeatSpinner.setSelection(index)
                fragment.mBinding.noteInput.setOnClickListener(DialogDismissListener(fragment, 3))
                // The focus listener assigned to noteInput above is replaced by this one, since a
                // view holds a single focus listener.
                fragment.mBinding.noteInput.onFocusChangeListener = EmergencyContactFocusListener(fragment, 1)
                fragment.mBinding.repeatSpinner.onItemSelectedListener = RelationSpinnerListener(fragment)
                // The watchers are attached after the setText calls, so filling the fields on a
                // first emission does not fire them. addTextChangedListener appends rather than
                // replaces, so every later emission adds another set.
                fragment.mBinding.endDateInput.addTextChangedListener(NameInputWatcher(fragment))
                fragment.mBinding.noteInput.addTextChangedListener(RelationInputWatcher(fragment))
                KeyboardToggleListener.KeyboardVisibility.register(fragment.requireActivity(), fragment.keyboardVisibilityListener)
                // Only isVerified equal to 1 counts as verified; any other value, including null,
                // takes the unverified path.
                val isVerified = fragment.getViewModel().getGuestUserDetails()?.isVerified == 1
                if (isVerified) {
                    fragment.mBinding.saveButton.visibility = View.GONE
                    fragment.mBinding.removeImage.visibility = View.VISIBLE
                    // The thumbnail loads only when a picture URI exists and the fragment has a
                    // context, sized from a dimension resource, with a placeholder drawable passed
                    // along.
                    if (fragment.getViewModel().getGuestUserDetails()?.profilePic != null) {
                        fragment.context?.let {
                            val imageUri = Uri.parse(fragment.getViewModel().getGuestUserDetails()?.profilePic)
                            val imageSize = fragment.context?.resources
                                ?.getDimension(R.dimen.guest_user_edit_profile_size)!!.toInt()
                            loadGuestUserThumbnail(
                                it,
                                fragment.mBinding.previewImage,
                                imageUri,
                                imageSize,
                                fragment.resources.getDrawable(
                                    R.drawable.guest_user_placeholder,
                                    fragment.requireActivity().theme
                                )
                            )
                        }
                    }
                } else {
                    fragment.mBinding.saveButton.visibility = View.VISIBLE
                    fragment.mBinding.removeImage.visibility = View.GONE
                }
                fragment.mBinding.endDateInput.addTextChangedListener(NameEditWatcher(fragment))
                fragment.mBinding.noteInput.addTextChangedListener(RelationEditWatcher(fragment))
            }

            3 -> { // Current Location Observer for CreateGeofence
                // The latest location is always stored, so a later GPS tap can reuse it.
                val fragment = target as CreateGeofenceFragment
                val locationData = value as LocationModel
                fragment.createGeofenceViewModel.currentLocation = LatLng(locationData.latitude, locationData.longitude)
                // The second condition always holds, because currentLocation was set just above.
                // Clearing the flag before creating means one GPS tap yields exactly one geofence,
                // and later location updates only refresh the stored value.
                if (fragment.createGeofenceViewModel.isGPSClicked && fragment.createGeofenceViewModel.currentLocation != null) {
                    fragment.createGeofenceViewModel.isGPSClicked = false
                    val currentLocation = fragment.createGeofenceViewModel.currentLocation!!
                    fragment.createGeofenceAtLocation(currentLocation.latitude, currentLocation.longitude)
                }
            }

            4 -> { // Current Location Observer for EditGeofence
                // Mirrors the create-geofence branch, except that the edit fragment's own creation
                // method is called.
                val fragment = target as EditGeofenceFragment
                val locationData = value as LocationModel
                fragment.viewModel.currentLocation = LatLng(locationData.latitude, locationData.longitude)
                if (fragment.viewModel.isGPSClicked && fragment.viewModel.currentLocation != null) {
                    fragment.viewModel.isGPSClicked = false
                    val currentLocation = fragment.viewModel.currentLocation!!
                    fragment.createGeofenceOnSelectedLocation(currentLocation.latitude, currentLocation.longitude)
                }
            }

            5 -> { // Sign In Data Observer
                target as ResetMpinFragment
                value as SignInResponse
            }

            else -> { // Trip shared data Observer for EventsFragment
                // Any code other than 0 to 5 lands here. A null value is stored as is, clearing
                // earlier shared trip data on the view model.
                val fragment = target as EventsFragment
                val tripShareData = value as TripOverviewTripSharedData?
                val viewModel = fragment.driverInsightViewModel
                viewModel.tripOverviewSharedData = tripShareData
            }
        }
    }
}
