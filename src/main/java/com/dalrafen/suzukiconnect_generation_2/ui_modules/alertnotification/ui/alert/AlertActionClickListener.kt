/*
 * Routes clicks from many screens through one listener, where the constructor's caseIndex picks a
 * branch in onClick and host and arg carry the objects that branch works on. Each branch casts
 * host and arg to the types it expects, so the creator must pair the right index with the right
 * objects, or the cast throws at click time. Most branches change fields on the host (flags,
 * stored selections, dialog references) or forward a value to a callback or lambda the host
 * exposes. A few also write static state that other screens read, such as
 * DashBoardActivity.bottomNavigation and TripsHistoryViewModel.defaultTripType. One branch writes
 * a stored preference as well.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails.ChargeDetails
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.ShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.DeleteLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VehicleData
import com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response.TripShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.VehicleCardAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui.LocationSharingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanDialogClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanDismissClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.MobileLinkCheckFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.VehicleInfoAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter.GasolineScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments.ChargeNowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.resubscription.RenewalHistoryAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking.ViewAllFavouriteParkingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.adapter.VehicleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.InvitationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.SetMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.data.ScoreParent
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter.DrivingEventAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter.DrivingEvaluationAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui.MergeTripFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui.ShareLocationAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryListAdapter
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation.deleteSharedLocation
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import java.math.BigInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.viewModelScope

/**
 * Click listener shared by several screens: [caseIndex] selects the action,
 * [host] and [arg] carry the values it works on.
 */
class AlertActionClickListener(val caseIndex: Int, val host: Any?, val arg: Any?) :
    View.OnClickListener {
    /**
     * Only branches 0 and 1 read the clicked view, and only for its tag; "v?.tag as Int" throws if
     * the view is null or its tag is not an Int.
     */
    override fun onClick(v: View?) {
        // The else branch takes every index outside 0 to 24, not just the next one, so any
        // unexpected index is treated as the trip history search reset.
        when (caseIndex) {
            0 -> {
                // Branch 0 picks a vehicle row in AlertVehicleAdapter; the row position comes from
                // the clicked view's tag.
                val adapter = host as AlertVehicleAdapter
                val holder = arg as AlertVehicleAdapter.VehicleViewHolder
                val position = v?.tag as Int
                // The bounds check guards only the selection block; the callback and image steps
                // below still index vehicles with the same position.
                if (adapter.vehicles.isNotEmpty() && position < adapter.vehicles.size) {
                    // selectedId works as a flag, with 1 for the chosen row and 0 for others;
                    // clicking the row that is already chosen skips storing, so the values kept
                    // from the earlier pick are reused below.
                    if (adapter.vehicles[position].selectedId == 0) {
                        adapter.sortOrder = adapter.vehicles[position].alertSettings
                        adapter.query = adapter.vehicles[position].brandCode + " - " + adapter.vehicles[position].vrn
                        // The !! operators make contractId and deviceType required on the clicked
                        // row; a null throws before any flag is changed.
                        adapter.selectedId = adapter.vehicles[position].contractId!!
                        adapter.placeholderText = adapter.vehicles[position].deviceType!!
                        holder.cardMain.setBackgroundResource(R.drawable.profile_card_background_highlighted)
                        adapter.vehicles[position].selectedId = 1
                        // Clearing every other row means that, after a pick, only the clicked row
                        // in vehicles holds 1; secondaryVehicles is not touched.
                        for (i in adapter.vehicles.indices) {
                            if (position != i) {
                                adapter.vehicles[i].selectedId = 0
                            }
                        }
                    }
                }
                if (adapter.vehicles[position].fuelType != null && adapter.sortOrder != null) {
                    // The count sent to the listener covers both lists, for example 2 vehicles
                    // plus 1 secondary vehicle gives 3.
                    val size = adapter.vehicles.size + adapter.secondaryVehicles.size
                    // The listener is told only when the clicked row has a fuelType and a
                    // sortOrder has been stored, so a first click on a row without fuelType
                    // reports nothing.
                    adapter.listener.onVehicleSelected(
                        size,
                        adapter.query,
                        adapter.sortOrder!!,
                        adapter.selectedId!!,
                        adapter.vehicles[position].fuelType!!,
                        adapter.placeholderText
                    )
                }
                // A null image URL becomes the text "null" through the string template.
                adapter.vehicleImageUrl = "${adapter.vehicles[position].vehicleImageUrl}"
                // The image refresh runs on every click, whether or not the selection changed.
                adapter.loadVehicleImage(holder)
            }
            1 -> {
                // Branch 1 repeats branch 0 for VehicleCardAdapter, but the count it reports is
                // items.size alone and its callback does not depend on a fuel type.
                val adapter = host as VehicleCardAdapter
                val holder = arg as VehicleCardAdapter.VehicleCardViewHolder
                val position = v?.tag as Int
                if (adapter.items.isNotEmpty() && position < adapter.items.size) {
                    if (adapter.items[position].selectedId == 0) {
                        adapter.selectedAlertSettings = adapter.items[position].alertSettings
                        adapter.selectedVehicleInfo = adapter.items[position].brandCode + " - " + adapter.items[position].vrn
                        adapter.selectedContractId = adapter.items[position].contractId!!
                        adapter.selectedDeviceType = adapter.items[position].deviceType!!
                        holder.cardMain.setBackgroundResource(R.drawable.profile_card_background_highlighted)
                        adapter.items[position].selectedId = 1
                        for (i in adapter.items.indices) {
                            if (position != i) {
                                adapter.items[i].selectedId = 0
                            }
                        }
                    }
                }
                // The callback fires only after a selection has stored both selectedAlertSettings and
                // selectedContractId; before any row is picked nothing is reported.
                if (adapter.selectedAlertSettings != null && adapter.selectedContractId != null)
                    adapter.callback.openAlertDialog(
                        adapter.items.size,
                        adapter.selectedVehicleInfo,
                        adapter.selectedAlertSettings!!,
                        adapter.selectedContractId!!,
                        adapter.selectedDeviceType
                    )
                // As in branch 0, a null image URL is stored as the text "null" and the image is
                // reloaded on every click.
                adapter.imageUrl = "${adapter.items[position].vehicleImageUrl}"
                adapter.loadVehicleImage(holder)
            }
            2 -> {
                // Branch 2 confirms a vehicle alert on the dashboard: it compares the activity's
                // contractId with the "contract_id" preference, read with the default "0" and
                // parsed as a BigInteger. When they differ, it saves the new id and switches
                // dashboards. When they match, it moves to the tracking view instead. For example,
                // contractId 1001 with stored "1002" takes the switch path. Stored text that is
                // not a number makes BigInteger throw.
                val activity = host as DashBoardActivity
                val contract_id = arg as String
                if (activity.contractId != activity.dataManager.getString("contract_id", "0")
                        ?.let { BigInteger(it) }
                ) {
                    // The tab index is 2 when alertType is "SVT_IG" or contractId2 is "G1", and 1
                    // otherwise; the analytics event is logged only for index 2.
                    if (activity.alertType == "SVT_IG" || activity.contractId2 == "G1") {
                        Analytics.logSvtIgTracking(contract_id)
                        activity.dashBoardState?.setSelectedIndex(2)
                    } else {
                        activity.dashBoardState?.setSelectedIndex(1)
                    }
                    // The dialog is closed and its reference cleared before the preference is
                    // written and dashBoardSwitch runs.
                    activity.alertDialog?.dismiss()
                    activity.alertDialog = null

                    // The id is saved as decimal text, so the next click for the same vehicle
                    // parses back to an equal value and takes the other path.
                    activity.dataManager.putStringPref("contract_id", "${activity.contractId}")

                    activity.dashBoardViewModel.dashBoardSwitch()
                } else {
                    if (activity.alertType == "SVT_IG" || activity.contractId2 == "G1") {
                        Analytics.logSvtIgTracking(contract_id)
                        activity.dashBoardState?.setSelectedIndex(2)
                    } else {
                        activity.dashBoardState?.setSelectedIndex(1)
                    }
                    // This goes through the static bottomNavigation reference; if that is null,
                    // the tab selection is skipped without error.
                    DashBoardActivity.bottomNavigation?.selectedItemId = R.id.share_location
                    // The tracking child is shown only when the container currently holds a
                    // SearchVehicleLocationMapFragment; otherwise only the tab selection changes.
                    val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
                    if (fragment is SearchVehicleLocationMapFragment) {
                        (fragment as SearchVehicleLocationMapFragment).showChildFragment(
                            VehicleTrackingFragment.Factory.newInstance(),
                            VehicleTrackingFragment::class.java.canonicalName
                        )
                    }

                    activity.alertDialog?.dismiss()
                    activity.alertDialog = null
                }
            }
            3 -> {
                // Branch 3 folds or unfolds a vehicle panel, and only when badgeCount is above 1,
                // so with one vehicle or none the click does nothing. The arrow icon is swapped to
                // match the new state: down when hidden, up when shown.
                val activity = host as DashBoardActivity
                val checkTheVehicleLayout = arg as View
                if (activity.badgeCount > 1) {
                    if (checkTheVehicleLayout.visibility == View.VISIBLE) {
                        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.setImageResource(
                            R.drawable.ic_down_arr
                        )
                        checkTheVehicleLayout.visibility = View.GONE
                    } else {
                        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.setImageResource(
                            R.drawable.ic_up_arrow
                        )
                        checkTheVehicleLayout.visibility = View.VISIBLE
                    }
                }
            }
            4 -> {
                // Branch 4 turns the type text into a reason label: exactly "stop cancel user"
                // gives "TRIGGERED BY MISTAKE", and any other text, empty included, gives "FALSE
                // ALARM". The label is only stored here for later use.
                val dashboard = host as DashboardFragment
                val type = arg as String
                dashboard.disableReason = if (type == "stop cancel user") {
                    "TRIGGERED BY MISTAKE"
                } else {
                    "FALSE ALARM"
                }
            }
            5 -> {
                // Branch 5 reads the number from the Ref at click time, so a value put into
                // element after the listener was built is the one dialed; a null element fails the
                // String cast.
                val demoUser = host as MobileLinkCheckFragment
                val serviceNumber = arg as Ref.ObjectRef<*>
                demoUser.dialCallCenter(serviceNumber.element as String)
            }
            6 -> {
                // Branch 6 deletes a shared location link: it closes the confirm dialog, derives
                // the request token from the link and starts the delete.
                val locationSharing = host as LocationSharingFragment
                val url = arg as ShareLocationListResponse.Url
                locationSharing.deleteDialog?.dismiss()
                locationSharing.deleteDialog = null

                val request = DeleteLocationRequest()
                // The token is the text after the first "?id=", for example ".../share?id=abc"
                // gives "abc"; a URL without that marker has no index 1 and throws there.
                val parts = url.url?.split("?id=")
                request.slTkn = parts!![1]
                locationSharing.selectedUrl = url
                val viewModel = locationSharing.viewModel
                // Loading is shown before the coroutine starts; launching in viewModelScope ties
                // the delete to the view model's lifetime, so clearing the view model cancels it.
                viewModel.navigator?.showLoading()
                viewModel.viewModelScope.launch { deleteSharedLocation(viewModel, request) }
            }
            7 -> {
                val trackingFragment = host as VehicleTrackingFragment
                // Branch 7 uses the same text to label mapping as branch 4 but stores the result
                // in the tracking fragment's defaultReason.
                val type = arg as String
                trackingFragment.defaultReason =
                    if (type == "stop cancel user") "TRIGGERED BY MISTAKE" else "FALSE ALARM"
            }
            8 -> {
                // Branch 8 closes the save-trip dialog and asks whether to discard; host is a Ref
                // holding the trip name EditText, which may be null.
                val tripName = host as Ref.ObjectRef<*>
                val fragment = arg as TripPlanningGenThreeFragment
                val editText = tripName.element as EditText?
                editText?.clearFocus()
                // activity!! throws if the fragment is no longer attached when the button is
                // tapped.
                BaseFragment.hideKeyboard(fragment.activity!!, editText)
                fragment.saveTripDialog?.dismiss()
                // The work, home and other choices are cleared whether or not the discard dialog
                // is shown afterward.
                fragment.workSelected=false
                fragment.homeSelected=false
                fragment.otherSelected=false
                fragment.saveTripDialog = null
                // The null check on successDialog stops a second dialog from stacking on one that
                // is still open, and no dialog is built while the activity is finishing.
                if (fragment.successDialog == null && fragment.activity != null) {
                    if (!fragment.activity?.isFinishing!!) {
                        fragment.successDialog = DialogUtils.showTwoButtonDialog(
                            fragment.activity,
                            fragment.activity?.resources?.getString(R.string.discard_changes_dialog_title_gen3),
                            fragment.activity?.resources?.getString(R.string.delete_save_trip_message),
                            fragment.activity?.resources?.getString(R.string.cancel),
                            TripPlanDismissClickListener(fragment, 2),
                            fragment.activity?.resources?.getString(R.string.ok),
                            TripPlanDialogClickListener(fragment, 3)
                        )
                        // The dialog is kept in successDialog so the guard above sees it until
                        // something clears that field.
                        fragment.successDialog?.show()
                    }
                }
            }
            9 -> {
                // Branch 9 hands the tapped point to the adapter's onItemClick lambda; if no
                // lambda is set, the click does nothing.
                val adapter = host as TripPlanningAdapter
                val poi = arg as TripPoi
                adapter.onItemClick?.invoke(poi)
            }
            10 -> {
                val fragment: ParkingDetailFragment = host as ParkingDetailFragment
                val parking = arg as ParkingFavoritesResponse.FavoriteParkings
                if (parking.address != null && parking.address?.latitude != null && parking.address?.longitude != null) {
                    val latlong =
                        LatLng(
                            Utility.roundTo(parking.address?.latitude, 4),
                            Utility.roundTo(parking.address?.longitude, 4)
                        )
                    try {
                        val uri =
                            Uri.parse("http://maps.google.com/maps?q=loc:" + latlong.latitude.toString() + "," + latlong.longitude.toString())
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // setPackage limits the intent to the Google Maps app; resolveActivity
                        // returns null when that app cannot handle it, and then nothing is
                        // started.
                        intent.setPackage("com.google.android.apps.maps")
                        if (fragment.activity != null && fragment.activity?.packageManager
                                ?.resolveActivity(intent, 0) != null
                        ) {
                            fragment.startActivity(
                                Intent.createChooser(
                                    intent,
                                    fragment.activity?.resources?.getString(R.string.navigate_to_car_text)
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        // Navigation is best effort; failures are ignored.
                    }
                }
                // The dialog is closed after every tap, even if the address was missing or
                // navigation failed.
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null

            }
            11 -> {
                // Branch 11 passes the tapped parking entry straight to the adapter's listener.
                val parkingAdapter = host as ParkingAdapter
                val parking = arg as ParkingLocationResponse.Parking
                parkingAdapter.listener.onParkingSelected(parking)
            }
            12 -> {
                // Branch 12 acts on the vehicle's subscription status. "EXPIRED" and
                // "PENDING_ACTIVE" each open their own dialog. Any other status, null included,
                // gathers the invited guests' numbers and sends them with the contract id.
                val primaryVehicle = host as ProfileVehicleDetails.PrimaryVehicleData
                val adapter = arg as VehicleInfoAdapter
                if(primaryVehicle.subscriptionStatus == "EXPIRED"){
                    adapter.showExpiredDialog()
                }
                else if(primaryVehicle.subscriptionStatus == "PENDING_ACTIVE"){
                    adapter.showResubscriptionPendingDialog()
                }else {
                    // Each number goes through a string template, so a guest with a null number
                    // appears as the text "null" in the list.
                    val guestUserList = arrayListOf<String>()
                    primaryVehicle.guestUserDetails.forEach {
                        guestUserList.add("${it.invitedMobileNumber}")
                    }
                    // The guest callback is skipped entirely when contractId is null.
                    primaryVehicle.contractId?.let { adapter.profileCallback.onGuestUsersClick(it, guestUserList) }
                }
            }
            13 -> {
                // Branch 13 puts a schedule row back into its folded state: the child is hidden,
                // the expand control is shown and the collapse control is hidden. The parent gets
                // a fixed height of 160 pixels and 55 pixels of side padding. notifyDataSetChanged
                // then rebinds every row, not just this one.
                val adapter = host as GasolineScheduleAdapter
                val holder = arg as GasolineScheduleAdapter.ScheduleViewHolder
                holder.scheduleChild.visibility = View.GONE
                holder.expandLayout.visibility = View.VISIBLE
                holder.collapseLayout.visibility = View.GONE
                holder.scheduleParent.layoutParams.height = 160
                holder.scheduleParent.setPadding(55, 0, 55, 0)
                adapter.notifyDataSetChanged()
            }
            14 ->{
                // Branch 14 closes the charge now dialog and opens ChargingFragment, first leaving
                // strings on the shared dashboard view model.
                val chargeNowModuleFragment = host as ChargeNowFragment
                val chargeDetails = arg as ChargeDetails
                chargeNowModuleFragment.dialog?.dismiss()
                chargeNowModuleFragment.dialog = null
                val bundle = Bundle()
                val fragment = ChargingFragment()
                fragment.arguments = bundle
                // Scheduling counts as disabled when any one holds: isScheduleCreateAllow is 0,
                // is_ops_pending is "Y", or totalSchedule equals 15. For example, totalSchedule 15
                // with the other two unset gives true.
                val isDisable =
                    (chargeDetails.isScheduleCreateAllow != null && chargeDetails.isScheduleCreateAllow == 0)||
                            (chargeDetails.is_ops_pending.equals("Y")) ||
                            (chargeDetails.totalSchedule!=null && chargeDetails.totalSchedule!!.toInt()==15)
                // selectedRegion becomes null when scheduling is disabled and "PROCEED TO SCHEDULE
                // SCREEN" otherwise; the view model is optional, so a null view model skips all of
                // these writes.
                if (isDisable) {
                    chargeNowModuleFragment.dashBoardViewModel?.selectedRegion = null
                } else {
                    chargeNowModuleFragment.dashBoardViewModel?.selectedRegion =
                        "PROCEED TO SCHEDULE SCREEN"
                }
                // The canonical name of ScheduleChargingFragment is kept in lastUpdatedTime.
                chargeNowModuleFragment.let { _ ->
                    val previouslyOpenedFragmentTag =
                        ScheduleChargingFragment::class.java.canonicalName
                    chargeNowModuleFragment.dashBoardViewModel?.lastUpdatedTime = previouslyOpenedFragmentTag
                }
                chargeNowModuleFragment.dashBoardViewModel?.selectedModel =
                    "REMOTE CHARGING SCHEDULE SCREEN"
                // The new fragment replaces the container's contents and is added to the back
                // stack, so Back returns to the charge now screen; without an activity, each step
                // is skipped.
                val trans = chargeNowModuleFragment.activity?.supportFragmentManager?.beginTransaction()
                trans?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                trans?.setReorderingAllowed(true)
                trans?.addToBackStack("ClimateControlGenThreeFragment")
                trans?.replace(R.id.fragment_container, fragment)
                trans?.commit()
            }
            15 -> {
                // Branch 15 passes the invoice number to the adapter's handler, and only when the
                // invoice has one.
                val invoice  = host as VehicleDetailsResponse.Invoice
                val invoiceAdapter = arg as RenewalHistoryAdapter
                invoice.invoiceNumber?.let {
                    invoiceAdapter.onInvoiceClickListener.invoke(it)
                }
            }
            16 ->{
                // Branch 16 opens a favorite parking spot in the maps app, like branch 10, but it
                // needs the address and both coordinates: the !! operators throw before the try
                // block if any is missing, and the dialog then stays open.
                val fragment: ViewAllFavouriteParkingFragment = host as ViewAllFavouriteParkingFragment
                val parking = arg as ParkingFavoritesResponse.FavoriteParkings
                val latlong =
                    LatLng(
                        Utility.roundTo(parking.address?.latitude!!, 4),
                        Utility.roundTo(parking.address?.longitude!!, 4)
                    )
                try {
                    val uri =
                        Uri.parse("http://maps.google.com/maps?q=loc:" + latlong.latitude.toString() + "," + latlong.longitude.toString())
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.setPackage("com.google.android.apps.maps")
                    if (fragment.activity != null && fragment.activity?.packageManager
                            ?.resolveActivity(intent, 0) != null
                    ) {
                        fragment.startActivity(
                            Intent.createChooser(
                                intent,
                                fragment.activity?.resources?.getString(R.string.navigate_to_car_text)
                            )
                        )
                    }
                } catch (e: Throwable) {
                    // Navigation is best effort; failures are ignored.
                }
                // Once past the coordinates, the permission dialog is closed whether or not the
                // maps app was found.
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null

            }
            17 -> {
                // Branch 17 sends the vehicle's id and VIN fields to openVerifyVinFragment; arg
                // may be null, and then all four values passed are null.
                val adapter = host as VehicleAdapter
                val primaryVehicleList = arg as VehicleData.PrimaryVehicleList?
                val contractId = primaryVehicleList?.CONTRACT_ID
                val vinGen = primaryVehicleList?.VinGen
                val displayVin = primaryVehicleList?.displayVin
                val maskedVin = primaryVehicleList?.maskedVin
                adapter.listener.openVerifyVinFragment(vinGen, displayVin, maskedVin, contractId)
            }
            18 -> {
                // Branch 18 closes the error dialog, then looks only at the first error's
                // responseCode; an empty error list throws at index 0.
                val invitationFg = host as InvitationFragment
                val errorObj = arg as ErrorResponse
                invitationFg.errorDialog?.dismiss()
                invitationFg.errorDialog = null
                when ((errorObj.error[0] as ErrorResponse.Error).responseCode) {
                    // These two codes show the invitations again; all other codes only close the
                    // dialog. The invitations come with the sign-in answer, so it is handed on
                    // once more.
                    111028, 111089 -> {
                        // The shared view model is scoped to the activity, so it is the same
                        // instance the sign-in screens use.
                        val shared = androidx.lifecycle.ViewModelProvider(invitationFg.requireActivity())
                            .get(com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel::class.java)
                        shared.setSignInData(shared.signInData.value)
                    }
                }
            }
            19 -> {
                // Branch 19 closes the error dialog; only code 111002 goes on to logout(false)
                // through the host activity, and every other code just closes the dialog.
                val setMPinFg = host as SetMPinFragment
                val errorObj = arg as ErrorResponse
                setMPinFg.alertDialog?.dismiss()
                setMPinFg.alertDialog = null
                when ((errorObj.error[0] as ErrorResponse.Error).responseCode) {
                    111002 -> {
                        (setMPinFg.activity as BaseActivity<*, *>).logout(false)
                    }
                }
            }
            20 -> {
                // Branch 20 flips the expanded flag of the tapped parent row, found by the
                // holder's absolute adapter position.
                val pvh = host as DrivingEvaluationAdapter.ParentViewHolder
                val adapter = arg as DrivingEvaluationAdapter
                val position: Int = pvh.absoluteAdapterPosition
                val parentItem = adapter.mExpandableList[position] as DrivingEvaluationAdapter.ParentItem<*>

                parentItem.isExpanded = !parentItem.isExpanded

                // notifyItemChanged rebinds only this row, so the other rows keep their state.
                adapter.notifyItemChanged(position)

                // Only the last row is scrolled into view, for example with 5 entries a tap on
                // index 4 scrolls to 4.
                if (position == adapter.mExpandableList.lastIndex) {
                    adapter.recyclerView?.smoothScrollToPosition(position)
                }

                val drivingEevent = pvh as DrivingEventAdapter.ExpandableChildViewHolder
                val scoreParent = parentItem as ScoreParent
                // The navigator is asked to scroll to the bottom on every toggle, open or close.
                adapter.navigator?.scrollToBottom()

                Log.d(adapter.TAG, "Clicked @ $position")
            }
            21 -> {
                // Branch 21 leaves the merge trip screen: any reason other than "Cancel" sets the
                // static defaultTripType to "1" before the back stack is popped.
                val mergeTripFg = host as MergeTripFragment
                val reason = arg as String
                mergeTripFg.discardDialog?.dismiss()
                mergeTripFg.discardDialog = null
                if (reason != "Cancel") {
                    TripsHistoryViewModel.defaultTripType = "1"
                }

                // popBackStackImmediate runs the pop at once instead of queueing it.
                mergeTripFg.activity?.supportFragmentManager?.popBackStackImmediate()
                mergeTripFg.onDetach()
            }
            22 -> {
                // Branch 22 sends the link text to the adapter's listener; url!! throws if the
                // entry has no URL.
                val adapter = host as ShareLocationAdapter
                val url = arg as TripShareLocationListResponse.Url
                adapter.listener.showMessage(url.url!!)
            }
            23 -> {
                // Branch 23 closes the edit trip name dialog after clearing focus and hiding the
                // keyboard; activity!! throws if the fragment is detached.
                val editText = host as EditText?
                val fragment = arg as TripOverviewFragment
                editText?.clearFocus()
                BaseFragment.hideKeyboard(fragment.activity!!, editText)
                fragment.editTripNameDialog?.dismiss()
                fragment.editTripNameDialog = null
            }
            24 -> {
                // Branch 24 loads the current page when the last visible item is the list's last
                // entry. For example, with 20 trips and item 19 visible, it calls
                // loadTrips(currentPage, false). With an empty list, lastIndex is -1, which
                // matches the -1 RecyclerView returns when no item is visible, so the load also
                // runs then.
                val gl = host as GridLayoutManager
                val fragment = arg as TripOverviewFragment
                if (gl.findLastVisibleItemPosition() == fragment.tripList.lastIndex) {
                    fragment.loadTrips(fragment.currentPage, false)
                }
            }
            else -> {
                // The fallback branch clears the search header: the query is emptied without
                // submitting, focus is dropped, the active flag is cleared and the filter
                // listener, if set, gets false.
                val adapter = host as TripHistoryListAdapter
                val headerHolder = arg as TripHistoryListAdapter.SearchHeaderViewHolder
                val inputSearchView = headerHolder.searchView
                inputSearchView.setQuery("", false)
                inputSearchView.clearFocus()
                adapter.isSearchQueryActive = false
                adapter.onFilterChangeListener?.invoke(false)
            }
        }
    }
}
