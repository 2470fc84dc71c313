/*
 * Turns each click into one of 23 UI responses, picked by an integer action code. The target and
 * argument are cast to the types that code expects, so a mismatch throws ClassCastException at
 * click time. Most branches follow one order: close the dialog the target holds, clear the field
 * that referenced it, then start the follow-up work. That work can be an intent, an analytics
 * event, a view-model update or a callback. Shared state lives in the target fragments, adapters
 * and a few companion-held dialogs, which this class reads and overwrites.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.ShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.scheduleDetails
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing.scheduleDetails as ChargingScheduleDetails
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VehicleData
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardRecoveryClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.MultiActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.MobileLinkCheckFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui.SharedLocationAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.adapter.TripPlanAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.VehicleInfoAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.adapter.ChargeScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavouriteListFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.adapter.SecondaryVehicleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.WelcomeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment as TripsHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper.WallpaperFragment

import kotlin.jvm.internal.Ref
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * One listener serves many screens: action selects the branch, and target and argument are typed
 * Any? so each caller can pass whatever its branch casts them to.
 */
class ActionClickListener(
    val action: Int,
    val target: Any?,
    val argument: Any?
): View.OnClickListener {
    /**
     * Casts to Ref.ObjectRef<...> cannot check their type argument at run time because generics
     * are erased, which is why the unchecked warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // Codes 0 to 22 have their own branches; every other value, including negative ones, falls
        // to else and is treated as a WallpaperFragment error click.
        when (action) {
            0 -> {
                // The dialog may be null; the fragment argument may not, since it is needed for
                // both the package name and startActivity.
                val dialog = target as Dialog?
                val validContext = argument as AppUpdateDialogFragment
                // The update dialog is closed before the store is opened, so it is no longer
                // showing when the user comes back.
                dialog?.dismiss()
                val appPackageName = validContext.fragmentContext?.applicationContext?.packageName
                // The market: scheme opens only if a store app handles it; if none does,
                // ActivityNotFoundException sends control to the web URL below.
                try {
                    validContext.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    validContext.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
            // The argument contract id is used only for the SVT_IG analytics call; the other path
            // reads contract_id from preferences, falling back to "0".
            1 -> {
                val dashBoardFragment = target as DashBoardFragment
                val svtContractId = argument as String
                // For SVT_IG events no reason dialog is shown: the event is logged, the status is
                // set and the disable request is sent at once.
                if (dashBoardFragment.eventType == "SVT_IG") {
                    Analytics.logDisableTracking(svtContractId, "SVT_IG")
                    dashBoardFragment.recoveryStatus = "VEHICLE RECOVERED"
                    dashBoardFragment.sendDisableRequest()
                } else {
                    val eventType = dashBoardFragment.eventType
                    val contractId = dashBoardFragment.preferenceManager.getStringPref("contract_id", "0")
                    // Any confirm dialog left from an earlier click is closed and forgotten first,
                    // so only one tracking reason dialog is open at a time.
                    val previousDialog = dashBoardFragment.confirmDialog
                    if (previousDialog != null) {
                        previousDialog.dismiss()
                        dashBoardFragment.confirmDialog = null
                    }
                    // A dialog is built only while the host activity is not finishing, because
                    // showing a window on a finishing activity can fail.
                    if (!dashBoardFragment.activity?.isFinishing!!) {
                        val deviceType = dashBoardFragment.dashBoardFragmentViewModel.dashboardResponse
                            ?.result?.data?.svtInfo?.deviceType
                        // Five listeners are passed, one per dialog action, each bound back to
                        // this fragment so the dialog's buttons can act on its state.
                        val confirmDialog = DialogUtils.showTrackingReasonDialog(
                            deviceType, "system reason cancel", dashBoardFragment.activity,
                            MultiActionClickListener(eventType, contractId, dashBoardFragment),
                            DashBoardClickListener(dashBoardFragment, 1),
                            DashBoardRecoveryClickListener(dashBoardFragment, 2),
                            AlertActionClickListener(4, dashBoardFragment, "system reason cancel"),
                            DashBoardClickListener(dashBoardFragment, 2)
                        )
                        // The dialog is stored on the fragment before show, so later handlers can
                        // dismiss it through confirmDialog.
                        dashBoardFragment.confirmDialog = confirmDialog
                        // Touching outside does not close the dialog, so it only goes away through
                        // one of its own actions.
                        confirmDialog.setCanceledOnTouchOutside(false)
                        dashBoardFragment.confirmDialog?.show()
                    }
                }
                // The alert dialog is closed on both paths, whether or not a reason dialog was
                // opened.
                dashBoardFragment.alertDialog?.dismiss()
                dashBoardFragment.alertDialog = null
            }
            2 -> {
                val fragment = target as MobileLinkCheckFragment
                // The number is read from the Ref when clicked, not when the listener was made, so
                // a later assignment is picked up; a null element is dialled as an empty string.
                val serviceNumber = argument as Ref.ObjectRef<String?>
                fragment.dialCallCenter(serviceNumber.element ?: "")
            }
            3 -> {
                val adapter = target as SharedLocationAdapter
                val locationDetail = argument as ShareLocationListResponse.Url
                // The url is asserted non-null, so an entry without one throws here instead of
                // calling the listener.
                adapter.listener.reshareLocation(locationDetail.url!!)
            }
            4 -> {
                val fragment = target as VehicleTrackingFragment
                val geoLocation = argument as Uri
                // contract_id is added to the event only when non-null; navigate_to_car is always
                // sent as "1".
                val contractId = fragment.preferenceManager.getString("contract_id", "0")
                val properties = mutableMapOf("navigate_to_car" to "1")
                if (contractId != null) {
                    properties.put("contract_id", contractId)
                }
                Analytics.logEvent("share_location_navigate_to_car_clicked", properties)
                // The confirm dialog is closed and cleared before any navigation is tried, so it
                // closes even when no app can open the location.
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
                val mapIntent = Intent(Intent.ACTION_VIEW, geoLocation)
                // A chooser with a localized title is built so the user picks the app that opens
                // the location.
                val chooser = Intent.createChooser(mapIntent, fragment.activity?.resources?.getString(R.string.navigate_title))
                // The chooser starts only if at least one activity resolves the location intent;
                // otherwise the click just logs the event and closes the dialog.
                if (fragment.activity?.packageManager?.queryIntentActivities(mapIntent, 0)!!.isNotEmpty()) {
                    fragment.startActivity(chooser)
                }
            }
            5 -> {
                val adapter = target as TripPlanAdapter
                val stopOverData = argument as TripPoi
                // If no stop-over callback is set the safe call does nothing.
                adapter.onStopOverSelected?.invoke(stopOverData)
            }
            6 -> {
                // The text field comes inside a Ref, so the field at click time is used, and it
                // may be null.
                val saveTrip = target as Ref.ObjectRef<EditText?>
                val saveTripDialog = argument as TripPlanningGenThreeFragment
                val tripNameView = saveTrip.element
                // Focus is cleared and the keyboard hidden before the dialog is dismissed, so the
                // keyboard does not stay up after the dialog is gone.
                tripNameView?.clearFocus()
                BaseFragment.hideKeyboard(saveTripDialog.activity!!, saveTrip.element)
                saveTripDialog.saveTripDialog?.dismiss()
                // All three place selections are reset, so the next save dialog starts with none
                // of them chosen.
                saveTripDialog.workSelected = false
                saveTripDialog.homeSelected = false
                saveTripDialog.otherSelected = false
                saveTripDialog.saveTripDialog = null
                val tripPlanningViewModel = saveTripDialog.tripPlanningViewModel
                // The trip name is set on the view model before saveTripApi runs on that same view
                // model.
                tripPlanningViewModel.tripName = saveTrip.element?.text.toString()
                saveTripDialog.tripPlanningViewModel.saveTripApi()
            }
            7 -> {
                val bookingWindowFragment = target as BookingWindowFragment
                val selectedVehicleData = argument as SettingVehicleData.VehicleDetails
                // LinkedHashMap keeps insertion order, so the event lists contract_id, ParkingID,
                // vehicleName and vehicleNumber in that order; each key is added only when its
                // value is non-null.
                val trackingDataMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
                val contractId = bookingWindowFragment.preferenceManager.getString("contract_id", "0")
                if (contractId != null) trackingDataMap.put("contract_id", contractId)
                if (bookingWindowFragment.mapViewModel?.selectedParking?.parkingIdNumber != null) {
                    val parkingId: String = bookingWindowFragment.mapViewModel?.selectedParking?.parkingIdNumber!!
                    trackingDataMap.put("ParkingID", parkingId)
                }
                if (selectedVehicleData.brandCode != null) {
                    val brandCode: String = selectedVehicleData.brandCode!!
                    trackingDataMap.put("vehicleName", brandCode)
                }
                if (selectedVehicleData.VRN != null) {
                    val vehicleNumber: String = selectedVehicleData.VRN!!
                    trackingDataMap.put("vehicleNumber", vehicleNumber)
                }
                Analytics.logEvent(
                    "booking_window_vehicle_switch_popup_cancel_clicked",
                    trackingDataMap
                )
                // The selection is reset to index 0 and the chosen vehicle is made the primary one
                // before the map screen is created.
                bookingWindowFragment.mViewModel.selectedIndex = 0
                bookingWindowFragment.mapViewModel?.primaryVehicle = selectedVehicleData
                bookingWindowFragment.mapViewModel?.isFavouriteSelected = true
                // A new map fragment replaces the container and is put on the back stack, so Back
                // returns to the booking window; without a fragment manager no navigation happens.
                val fragment: ParkingMapFragment = ParkingMapFragment.newInstance()
                val fragmentManager: FragmentManager? = bookingWindowFragment.activity?.supportFragmentManager
                if (fragmentManager != null) {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.fragment_container, fragment, ParkingMapFragment.TAG)
                    transaction.commit()
                }
                // The booking dialog is held in a companion field, so it is cleared there as well.
                BookingWindowFragment.bookingDialog?.dismiss()
                BookingWindowFragment.bookingDialog = null
            }
            8 -> {
                val fragment = target as ParkingDetailFragment
                val viewParkingOnMap = argument as ParkingLocationResponse.Parking
                // The map opens only when the address and both coordinates are present; the alert
                // dialog below is closed in every case.
                if (viewParkingOnMap.address != null
                    && viewParkingOnMap.address?.latitude != null
                    && viewParkingOnMap.address?.longitude != null
                ) {
                    // coordinates are rounded to 4 decimal places
                    val locationLatLng: LatLng = LatLng(
                        Utility.roundTo(viewParkingOnMap.address?.latitude, 4),
                        Utility.roundTo(viewParkingOnMap.address?.longitude, 4)
                    )
                    // The query takes the form loc:latitude,longitude; with the rounding above, a
                    // latitude of 12.345678 becomes 12.3457 in the URL.
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?q=loc:" + locationLatLng.latitude + "," + locationLatLng.longitude)
                        )
                        // setPackage limits the intent to that single maps app, so resolveActivity
                        // returns null when it is not installed and nothing is launched.
                        intent.setPackage("com.google.android.apps.maps")
                        if (fragment.activity != null && fragment.activity?.packageManager
                                ?.resolveActivity(intent, 0) != null
                        ) {
                            val destination: String? = fragment.activity?.resources?.getString(R.string.navigate_to_car_text)
                            val destinationIntent: Intent = Intent.createChooser(intent, destination)
                            fragment.startActivity(destinationIntent)
                        }
                    } catch (throwable: Throwable) {
                        // navigation failures are ignored
                    }
                }
                // This runs after the try block, so the alert dialog closes whether navigation
                // succeeded, was skipped or threw.
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
            }
            9 -> {
                val validView = target as ParkingMapScreenBinding
                val mapFragment = argument as ParkingMapFragment
                // The filter toggle works only while the bottom sheet layout is not visible; while
                // it is visible the click is ignored.
                if (validView.mapBottomSheetBinding.bottomLayout.visibility != View.VISIBLE) {
                    // Each click flips the filter section: hidden becomes VISIBLE with true, shown
                    // becomes GONE with false.
                    if (!mapFragment.isFilterSectionVisible) {
                        mapFragment.setFilterSectionVisibility(View.VISIBLE, true)
                    } else {
                        mapFragment.setFilterSectionVisibility(View.GONE, false)
                    }
                }
            }
            10 -> {
                val primaryVehicleData = target as ProfileVehicleDetails.VehicleData
                val adapter = argument as VehicleInfoAdapter
                // The target is declared as VehicleData but cast to PrimaryVehicleData to read
                // contractId; with no contract id the callback is skipped.
                val contractId = (primaryVehicleData as ProfileVehicleDetails.PrimaryVehicleData).contractId
                if (contractId != null) {
                    adapter.profileCallback.onVehicleClicked(contractId)
                }
            }
            11 -> {
                val data = target as ProfileVehicleDetails.PrimaryVehicleData
                val adapter = argument as VehicleInfoAdapter
                val phoneNumberList = ArrayList<String>()
                // Guest numbers are collected in list order; an empty guest list still passes an
                // empty list to the callback.
                for (guestUserDetail in data.guestUserDetails) {
                    phoneNumberList.add(guestUserDetail.invitedMobileNumber.toString())
                }
                val contractId = data.contractId
                // The callback runs only when the vehicle has a contract id.
                if (contractId != null) {
                    adapter.profileCallback.onGuestUsersClicked(contractId, phoneNumberList)
                }
            }
            12 -> {
                val item = target as MenuItem
                val fragment = argument as ClimateControlFragment
                val clockView = item.actionView
                val activity = fragment.activity
                val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The popup is inflated with no parent, so it takes its size from the PopupWindow
                // width and height, not from a container.
                val popupView = inflater.inflate(R.layout.schedule_info_popup, null, false)
                // The display size is read into size, but the popup uses fixed sizes of 250 by 145
                // converted from dp.
                val wm = activity!!.windowManager
                val display = wm?.defaultDisplay
                val size: Point = Point()
                display!!.getSize(size)
                val width: Int = Utility.dpToPx(250f, activity)
                val height: Int = Utility.dpToPx(145f, activity)
                // The last argument makes the window focusable when it is built; the property
                // below sets this again.
                val popupWindow = PopupWindow(popupView, width, height, true)
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_tooltip_right))
                popupWindow.isFocusable = true
                // With a background drawable set and outside touches allowed, a tap outside the
                // popup dismisses it.
                popupWindow.isOutsideTouchable = true
                // The popup is anchored to the menu item's action view; the offsets -20 and -40
                // are raw pixels with no dp conversion, and it aligns to the anchor's end edge.
                popupWindow.showAsDropDown(clockView, -20, -40, Gravity.END)
            }
            13 -> {
                val climateControlScheduleListFragment = target as ClimateControlScheduleListFragment
                val selectedSchedule = argument as scheduleDetails
                // The error dialog is closed, and the selected schedule is stored before
                // performRemoteOperation, so the operation acts on the schedule that was clicked.
                climateControlScheduleListFragment.errorDialog?.dismiss()
                climateControlScheduleListFragment.errorDialog = null
                climateControlScheduleListFragment.selectedSchedule = selectedSchedule
                climateControlScheduleListFragment.performRemoteOperation("3")
            }
            14 -> {
                val holder = target as ChargeScheduleAdapter.ScheduleViewHolder
                val adapter = argument as ChargeScheduleAdapter
                // The holder's expanded views are hidden and the expand icon is shown, putting
                // this row back into its collapsed look.
                holder.childCard.visibility = View.GONE
                holder.expandIcon.visibility = View.VISIBLE
                holder.collapseLayout.visibility = View.GONE
                // expandedPosition is reset to -1, and notifyDataSetChanged rebinds every row so
                // the other rows redraw against the new value.
                adapter.expandedPosition = -1
                adapter.notifyDataSetChanged() }
            15 -> {
                val charFragment1 = target as ScheduleChargingFragment
                val selectedSchedule = argument as ChargingScheduleDetails
                // As in action 13, the dialog is closed and the schedule stored before
                // performOperation("3") runs on this fragment.
                charFragment1.alertDialog?.dismiss()
                charFragment1.alertDialog = null
                charFragment1.selectedSchedule = selectedSchedule
                charFragment1.performOperation("3")
            }
            16 -> {
                val fragment = target as FavouriteListFragment
                val viewParkingOnMap = argument as ParkingFavoritesResponse.FavoriteParkings
                // As in action 8, the map opens only when both coordinates are present. The
                // permission dialog is closed in every case.
                val latitude: Double? = viewParkingOnMap.address?.latitude
                val longitude: Double? = viewParkingOnMap.address?.longitude
                if (latitude != null && longitude != null) {
                // coordinates are rounded to 4 decimal places
                val locationLatLng_ = LatLng(
                    Utility.roundTo(latitude, 4),
                    Utility.roundTo(longitude, 4)
                )
                // Same query form and package restriction as action 8; any throwable from building
                // or launching the intent is swallowed.
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?q=loc:" + locationLatLng_.latitude + "," + locationLatLng_.longitude)
                    )
                    intent.setPackage("com.google.android.apps.maps")
                    if (fragment.activity != null && fragment.activity?.packageManager?.resolveActivity(
                            intent,
                            0
                        ) != null
                    ) {
                        val destination: String? = fragment.activity?.resources?.getString(R.string.navigate_to_car_text)
                        val destinationIntent: Intent = Intent.createChooser(intent, destination)
                        fragment.startActivity(destinationIntent)
                    }
                } catch (throwable: Throwable) {
                    // navigation failures are ignored
                }
                }
                // The permission dialog is closed after the navigation attempt, whatever its
                // outcome.
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
            }
            17 -> {
                val adapter = target as SecondaryVehicleAdapter
                val item = argument as VehicleData.SecondaryVehicleList
                // Four fields of the clicked row are forwarded unchanged to the listener, which
                // opens the guest code screen.
                adapter.listener.showGuestCodeScreen(
                    item.CONTRACT_ID,
                    item.INVITED_UNIQUE_ID,
                    item.P_CUSTOMER_NAME,
                    item.VinGen
                )
            }
            18 -> {
                val frag = target as WelcomeFragment
                val errorResponse = argument as ErrorResponse
                // The dialog is closed before the response is checked, so it closes for every
                // error code.
                frag.mDialog?.dismiss()
                frag.mDialog = null
                // Only the first error entry is checked; sign-up starts only when its code equals
                // this one value, and other codes just close the dialog.
                if (errorResponse.error[0].responseCode == 111006) {
                    frag.onSignUpStarted()
                }
            }
            19 -> {
                val layoutManager = target as GridLayoutManager
                val fragment = argument as TripOverviewFragment
                // loads more when the last item is reached
                if (layoutManager.findLastVisibleItemPosition() == fragment.tripList.lastIndex) {
                    // The fragment's current page is passed together with false.
                    fragment.loadTrips(fragment.currentPage, false)
                }
            }
            20 -> {
                val adapter = target as TripHistoryListAdapter
                val headerViewHolder = argument as TripHistoryListAdapter.SearchHeaderViewHolder
                val searchView = headerViewHolder.searchView
                // The query is cleared with submit set to false, so clearing does not fire a new
                // search.
                searchView.setQuery("", false)
                searchView.clearFocus()
                // The adapter flag is reset after the view is cleared, so the adapter no longer
                // treats a search as active.
                adapter.isSearchQueryActive = false
            }
            21 -> {
                val fragBinding = target as TripsFragment
                val discardVehicleData = argument as SettingVehicleData.VehicleDetails
                // The discard dialog is closed first; the vehicle passed in then becomes the
                // selected one in the view model and in the list adapter, which is also given 3.
                fragBinding.discardDialog?.dismiss()
                fragBinding.discardDialog = null

                fragBinding.tripsViewModel.selectedVehicle = discardVehicleData
                fragBinding.vehicleListAdapter?.setSelectedVehicleData(discardVehicleData, 3)
                // The label is built from a format resource using brand code and VRN and written
                // into the dashboard's shared vehicleNumber view; if that binding or view is
                // missing the safe calls skip the write.
                val vehicleNameAndVrn = String.format(
                    fragBinding.activity?.resources?.getString(R.string.brandcode_and_vrn)!!,
                    discardVehicleData.brandCode,
                    discardVehicleData.VRN
                )
                DashBoardActivity.binding2?.includedBinding?.contentView
                    ?.findViewById<TextView>(R.id.vehicleNumber)?.text = vehicleNameAndVrn
                val contractId = discardVehicleData.CONTRACT_ID
                // The shared view model receives the contract id only when it is non-null.
                if (contractId != null) fragBinding.tripsSharedViewModel.setIntegerValue(contractId)
                // Both paths cast the current tab's fragment to the trip history type: a primary
                // vehicle disables the merge icon and reports the change, while any other vehicle
                // just reloads the history.
                if (discardVehicleData.isPrimary) {
                    fragBinding.setMergeIconEnabled(false)
                    (fragBinding.tripsPagerAdapter?.getFragment(TripsFragment.selectedTabPosition) as TripsHistoryFragment)
                        .onVehicleChanged(discardVehicleData)
                } else {
                    (fragBinding.tripsPagerAdapter?.getFragment(TripsFragment.selectedTabPosition) as TripsHistoryFragment)
                        .loadTripHistory()
                }
            }
            22 -> {
                val fragment = target as VehicleHealthDetailFragment
                val requestDemoDialog = argument as Ref.ObjectRef<Dialog?>
                // The demo request is submitted first, then the dialog held in the Ref is
                // dismissed and its reference cleared so it is not reused.
                fragment.submitDemoRequest()
                requestDemoDialog.element?.dismiss()
                requestDemoDialog.element = null
            }
            else -> {
                val binder = target as WallpaperFragment
                val errorResponse = argument as ErrorResponse
                // As in action 18, the error dialog is always closed, and only one response code
                // in the first error entry triggers handleErrorAction.
                binder.errorDialog?.dismiss()
                binder.errorDialog = null
                if (errorResponse.error[0].responseCode == 111167) {
                    binder.handleErrorAction()
                }
            }
        }
    }
}
