/*
 * Forwards each LiveData value to one of several fragments, choosing the branch from the caseId
 * fixed at construction and casting both owner and value to the types that branch expects. Each
 * branch stores the value in the fragment or its view model. Some branches also rebuild
 * RecyclerView adapters, toggle view visibility, trigger a pending action or start a network
 * fetch. Case 0 drives AlertDetailsFragment, 1 DashboardFragment, 2 DashboardIGOFF, 3
 * DashboardIgOnFragment, 4 EditGuestUserFragment, 5 ProfileFragment, 6 DrivingInsightFragment, and
 * every other id goes to updateSelectedContractId for DrivingAnalysisFragment. Apart from the two
 * constructor fields, no state is kept between calls.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.AlertHistorySharedData
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.AlertSetting
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.AlertUtil
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewTripSharedData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertVehicle
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.VehicleCardAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.speedometer.SpeedometerHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardIGOFF
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.DashboardIgOnFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.ReverseGeocodeCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.ReverseGeocodeSlot1Callback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.ReverseGeocodeSlot2Callback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.DefaultAlertAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.GuestAlertAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.GuestUserAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.EditGuestUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.EvtetroHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.DrivingInsightFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment.DrivingAnalysisFragment
import com.dalrafen.suzukiconnect_generation_2.util.GridSpacingItemDecoration
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import java.math.BigInteger

// Routes LiveData updates to the fragment handler selected by caseId.
class ObserverDispatcher(@JvmField val owner: BaseFragment<*, *>, @JvmField val caseId: Int) : Observer<Any?> {
    /**
     * Runs on every emission of the observed LiveData. Each branch casts owner and value itself,
     * so a caseId paired with the wrong fragment or value type throws at the first cast instead of
     * silently doing nothing.
     */
    override fun onChanged(o: Any?) {
        when (caseId) {
            6 -> {
                // Casting a nullable value is safe here; a null emission is stored as null in the
                // view model.
                val fragment = owner as DrivingInsightFragment
                val response = o as TripOverviewTripSharedData?
                fragment.driverInsightViewModel.tripOverviewSharedData = response
            }
            5 -> {
                val fragment = owner as ProfileFragment
                // A null emission clears imageUrl rather than keeping the previous one.
                val imageUrl = o as String?
                fragment.imageUrl = imageUrl
            }
            4 -> {
                val fragment = owner as EditGuestUserFragment
                // Case 4 fills the guest-user editor in a fixed order: role list, selected role
                // ids, alert lists and the settings map, then adapters. The adapters copy the
                // lists, so the lists must be complete first.
                val profileData = o as VehicleDetailsResponse.ProfileData?
                fragment.profileData = profileData
                fragment.inviteData = profileData?.defaultSettings
                // Uses the first vehicle of the profile. A null list leaves vehicleDetails null,
                // while an empty list throws.
                fragment.vehicleDetails = fragment.profileData?.vehicleDetails?.get(0)
                val guestUserData = fragment.inviteData
                val roles = fragment.roleList
                // Roles are appended to the fragment's existing list without clearing it, so a
                // second emission adds the same roles again. A null inviteData adds nothing.
                if (guestUserData != null) {
                    for (role in guestUserData.roleList) {
                        roles?.add(role)
                    }
                }
                val selectedRoleIds = fragment.selectedRoleIds
                // Ids 2 and 7 always go in before the guest's own ids are merged below.
                selectedRoleIds.add(2)
                selectedRoleIds.add(7)
                // roles!! throws when the fragment has no role list, and index 0 throws when that
                // list is empty.
                roles!![0].isSelected = true
                for (data in roles) {
                    // A role is selected exactly when the guest user's roleId list contains its
                    // ROLE_ID. The !! throws when the guest details or their roleId list is null.
                    data.isSelected =
                        fragment.mViewModel.getGuestUserDetails()?.roleId?.roleId?.contains(data.ROLE_ID)!!
                }
                val guestRoleIds = fragment.mViewModel.getGuestUserDetails()?.roleId?.roleId
                // Each guest id is converted with toInt and added only if absent. For example,
                // guest ids "2" and "5" on top of 2 and 7 give 2, 7, 5.
                for (roleId in guestRoleIds!!) {
                    val parseInt = roleId.toInt()
                    if (!selectedRoleIds.contains(parseInt)) {
                        selectedRoleIds.add(parseInt)
                    }
                }
                // defaultAlerts points at the fragment's own list, so adding to it fills
                // fragment.allAlerts directly.
                val defaultAlerts = fragment.allAlerts
                if (fragment.inviteData != null) {
                    // A fresh AlertSetting is created on each emission. Earlier selections are
                    // therefore dropped, while the lists above keep growing.
                    fragment.mSelectedAlertList = AlertSetting()
                    for (alert in fragment.inviteData!!.alertList) {
                        val optnl = alert.OPTNL
                        val optionalSettingValues = fragment.mapOf
                        // A null or non-zero OPTNL marks the alert as optional, and only 0 makes
                        // it a default alert. For example, OPTNL 1 goes to optionalAlerts and
                        // OPTNL 0 to allAlerts.
                        if (optnl == null || optnl != 0) {
                            // Only the literal "EV" counts. A null vehicleDetails or fuelType is
                            // treated as a non-EV vehicle.
                            val isEv = fragment.vehicleDetails?.fuelType == "EV"
                            val optionalAlerts = fragment.optionalAlerts
                            if (isEv) {
                                // An EV vehicle keeps alerts typed "EV" or "BOTH" and drops every
                                // other type, including null.
                                if (alert.VEHICLE_TYPE == "EV" || alert.VEHICLE_TYPE == "BOTH") {
                                    optionalAlerts?.add(alert)
                                }
                            } else if (alert.VEHICLE_TYPE != "EV" || alert.VEHICLE_TYPE == "BOTH") {
                                val builder2 = StringBuilder("details--==")
                                builder2.append(alert.DEVICE_TYPE)
                                builder2.append("--")
                                builder2.append(fragment.profileData?.userDetails?.deviceType)
                                builder2.append("---")
                                builder2.append(alert.DEFAULT_SETTING_GUEST)
                                optionalAlerts?.add(alert)
                            }
                        } else {
                            if (fragment.vehicleDetails?.fuelType == "EV") {
                                // The same vehicle-type filter as the optional branch applies, but
                                // matches go to the default list.
                                if (alert.VEHICLE_TYPE == "EV" || alert.VEHICLE_TYPE == "BOTH") {
                                    defaultAlerts?.add(alert)
                                }
                            } else if (alert.VEHICLE_TYPE != "EV" || alert.VEHICLE_TYPE == "BOTH") {
                                val builder3 = StringBuilder("details--==")
                                builder3.append(alert.DEVICE_TYPE)
                                builder3.append("--")
                                builder3.append(fragment.profileData?.userDetails?.deviceType)
                                builder3.append("---")
                                builder3.append(alert.DEFAULT_SETTING_GUEST)
                                defaultAlerts?.add(alert)
                            }
                            // Only default alerts record their guest default in the fragment's
                            // map, keyed by ALERT_CODE. A repeated code overwrites the earlier
                            // value, and a null code or setting throws.
                            val alertCode = alert.ALERT_CODE!!
                            val defaultSettingGuest = alert.DEFAULT_SETTING_GUEST!!
                            optionalSettingValues.put(alertCode, defaultSettingGuest)
                        }
                        // Called for every alert, optional or default, with the map as filled so
                        // far. The cast throws if the fragment's map is not a HashMap, and the !!
                        // throws for a null code or setting.
                        AlertUtil.setOptionalSettingData(true, fragment.mSelectedAlertList, alert.ALERT_CODE!!, alert.DEFAULT_SETTING_GUEST!!, @Suppress("UNCHECKED_CAST") (optionalSettingValues as HashMap<String, Int?>))
                    }
                }
                // Called only after both alert lists, the map and mSelectedAlertList have been
                // filled for this emission.
                fragment.applyAlertDefaults()
                val baseActivity = fragment.requireActivity()
                // Throws when there is no first vehicle or its deviceType is null; the same check
                // is repeated for the optional-alerts adapter.
                val deviceType = fragment.vehicleDetails?.deviceType!!
                fragment.guestAdapter = GuestUserAdapter(baseActivity, fragment, deviceType)
                val layoutManager = LinearLayoutManager(fragment.activity)
                val recyclerView = fragment.binding.optionList
                recyclerView.setLayoutManager(layoutManager)

                val guestUserAdapter = fragment.guestAdapter!!
                // The roles are copied into the adapter's own list and the adapter is notified
                // before it is attached to optionList.
                val list3 = guestUserAdapter.roles!!
                list3.addAll(roles)
                guestUserAdapter.notifyDataSetChanged()
                val recyclerView2 = fragment.binding.optionList
                val adapter3 = fragment.guestAdapter
                recyclerView2.setAdapter(adapter3)
                val baseActivity2 = fragment.requireActivity()
                fragment.roleAdapter = DefaultAlertAdapter(baseActivity2)
                // guestLimit is the column count for both grids. GridLayoutManager rejects a span
                // count below 1 with an IllegalArgumentException.
                val spanCount = fragment.guestLimit
                val recyclerView3 = fragment.binding.dayList
                val layoutManager2 = GridLayoutManager(fragment.activity, spanCount)
                recyclerView3.setLayoutManager(layoutManager2)
                val recyclerView4 = fragment.binding.dayList
                // dayList uses spacing 20 and timeList 25. Decorations are added, not replaced, on
                // each emission.
                val decoration = GridSpacingItemDecoration(spanCount, 20)
                recyclerView4.addItemDecoration(decoration)
                val roleAdapter = fragment.roleAdapter!!
                // Throws if the fragment's allAlerts list is null.
                val defaultAlertList = defaultAlerts!!
                val list2 = roleAdapter.alerts!!
                list2.addAll(defaultAlertList)
                roleAdapter.notifyDataSetChanged()
                val recyclerView5 = fragment.binding.dayList
                val adapter2 = fragment.roleAdapter
                recyclerView5.setAdapter(adapter2)
                val baseActivity3 = fragment.requireActivity()
                val deviceType2 = fragment.vehicleDetails?.deviceType!!
                fragment.optionalAlertsAdapter = GuestAlertAdapter(fragment, baseActivity3, fragment, deviceType2)
                val recyclerView6 = fragment.binding.timeList
                val layoutManager3 = GridLayoutManager(fragment.activity, spanCount)
                recyclerView6.setLayoutManager(layoutManager3)
                val recyclerView7 = fragment.binding.timeList
                val decoration2 = GridSpacingItemDecoration(spanCount, 25)
                recyclerView7.addItemDecoration(decoration2)
                // Runs after timeList has its layout manager and decoration but before the
                // optional-alerts adapter is attached.
                fragment.refreshOptionalAlerts()
                val recyclerView8 = fragment.binding.timeList
                val adapter = fragment.optionalAlertsAdapter
                recyclerView8.setAdapter(adapter)
                return
            }
            3 -> {
                val fragment = owner as DashboardIgOnFragment
                // Case 3 renders the ignition-on dashboard. A null response is ignored, so all
                // views keep their previous state.
                val dashBoardResponse = o as DashBoardResponse?
                if (dashBoardResponse != null) {
                    fragment.dashboardIGONViewModel.dashBoardResponse = dashBoardResponse
                    val dashboardIgOnViewModel = fragment.dashboardIGONViewModel
                    // Falls back to 0 when the response has no user data or no imageTag.
                    dashboardIgOnViewModel.responseCode =
                        (dashBoardResponse.result.data?.userDetails?.imageTag ?: 0)
                    fragment.binding?.valetButton?.setOnClickListener(fragment)
                    val vehicleData = fragment.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
                    // The car view is hidden first; the device-type check below then decides which
                    // speed layouts stay visible.
                    fragment.setCarViewVisible(false)
                    // Only the exact string "G2.3" shows layoutBottom and hides the ray and tube
                    // layouts. Any other value, including null, hides layoutBottom and leaves the
                    // speedometer block below active.
                    if (fragment.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") {
                        fragment.binding?.layoutBottom?.visibility = View.VISIBLE
                        fragment.binding?.includedBinding?.rayLayout?.visibility = View.GONE
                        fragment.binding?.includedBinding?.tubeLayout?.visibility = View.GONE
                    } else {
                        fragment.binding?.layoutBottom?.visibility = View.GONE
                    }
                    val gpsCoordinates = vehicleData?.gpsCoordinates
                    val binding = fragment.binding
                    // Icons and labels are paired by index: slot i uses gpsLabels[i] and
                    // gpsIcons[i].
                    val gpsLabels = arrayOf(binding?.locationText, binding?.location1Desc, binding?.location2Desc)
                    val gpsIcons = arrayOf(binding?.imageView6, binding?.imageView7, binding?.imageView8)
                    // Only the first coordinate is checked for non-null latitude and longitude.
                    // The second and third may reach reverseGeocode with null values.
                    if (gpsCoordinates != null && gpsCoordinates.isNotEmpty() && gpsCoordinates.get(0)?.latitude != null && gpsCoordinates.get(0)?.longitude != null) {
                        if (gpsCoordinates.isNotEmpty()) {
                            // Each slot gets its own callback type, and every callback receives
                            // the same arrays and full coordinate list.
                            EvtetroHelper.reverseGeocode(gpsCoordinates[0]?.latitude?.toDouble(), gpsCoordinates[0]?.longitude?.toDouble(), ReverseGeocodeCallback(gpsIcons, gpsLabels, fragment, gpsCoordinates))
                        }
                        if (gpsCoordinates.size > 1) {
                            EvtetroHelper.reverseGeocode(gpsCoordinates[1]?.latitude?.toDouble(), gpsCoordinates[1]?.longitude?.toDouble(), ReverseGeocodeSlot1Callback(gpsIcons, gpsLabels, fragment, gpsCoordinates))
                        }
                        if (gpsCoordinates.size > 2) {
                            EvtetroHelper.reverseGeocode(gpsCoordinates[2]?.latitude?.toDouble(), gpsCoordinates[2]?.longitude?.toDouble(), ReverseGeocodeSlot2Callback(gpsIcons, gpsLabels, fragment, gpsCoordinates))
                        }
                        // The number of coordinates picks which slots show. For example, 2 shows
                        // slots 0 and 1 and hides slot 2. With more than 3 coordinates no case
                        // matches, so visibility stays as it was, although the first three are
                        // still geocoded.
                        when (gpsCoordinates.size) {
                            1 -> {
                                gpsIcons[0]?.visibility = View.VISIBLE
                                gpsLabels[0]?.visibility = View.VISIBLE
                                gpsIcons[1]?.visibility = View.GONE
                                gpsLabels[1]?.visibility = View.GONE
                                gpsIcons[2]?.visibility = View.GONE
                                gpsLabels[2]?.visibility = View.GONE
                            }
                            2 -> {
                                gpsIcons[0]?.visibility = View.VISIBLE
                                gpsLabels[0]?.visibility = View.VISIBLE
                                gpsIcons[1]?.visibility = View.VISIBLE
                                gpsLabels[1]?.visibility = View.VISIBLE
                                gpsIcons[2]?.visibility = View.GONE
                                gpsLabels[2]?.visibility = View.GONE
                            }
                            3 -> {
                                gpsIcons[0]?.visibility = View.VISIBLE
                                gpsLabels[0]?.visibility = View.VISIBLE
                                gpsIcons[1]?.visibility = View.VISIBLE
                                gpsLabels[1]?.visibility = View.VISIBLE
                                gpsIcons[2]?.visibility = View.VISIBLE
                                gpsLabels[2]?.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Speed gauges are updated only for device types other than "G2.3", matching
                    // the layouts hidden above.
                    if (fragment.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.deviceType != "G2.3") {
                        if (vehicleData != null) {
                            val vehicleSpeed = vehicleData.vehicleSpeed
                            // When lcsBlur is "1" both gauges and rayValue below show 0. For
                            // example, 62.7 with blur shows 0 on the needles and "0" in the
                            // text.
                            val displayedSpeed = if (fragment.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1") {
                                0.0f
                            } else {
                                vehicleSpeed
                            }
                            fragment.binding?.includedBinding?.tubeSpeedometer?.let { SpeedometerHelper.updateSpeed(it, displayedSpeed) }
                            fragment.binding?.includedBinding?.raySpeedometer?.let { SpeedometerHelper.updateSpeed(it, displayedSpeed) }
                            // toInt truncates toward zero, so an unblurred speed of 62.7 moves
                            // both needles to 62.7 while the text shows "62".
                            fragment.binding?.includedBinding?.rayValue?.text = displayedSpeed.toInt().toString()
                        }
                        // A positive limit shows tubeValue truncated, so 80.9 shows "80". A
                        // missing vehicleData or a limit of 0 or less hides it.
                        if (vehicleData != null && vehicleData.speedLimit > 0.0f) {
                            fragment.binding?.includedBinding?.tubeValue?.visibility = View.VISIBLE
                            fragment.binding?.includedBinding?.tubeValue?.text = vehicleData.speedLimit.toInt().toString()
                        } else {
                            fragment.binding?.includedBinding?.tubeValue?.visibility = View.GONE
                        }
                    }
                    // Every non-null response resets the valet button to visible, enabled and
                    // unselected, whatever its previous state.
                    fragment.binding?.valetButton?.visibility = View.VISIBLE
                    fragment.binding?.valetButton?.isEnabled = true
                    fragment.binding?.valetButton?.isClickable = true
                    fragment.binding?.valetButton?.setImageResource(R.drawable.valet_unselected)
                    fragment.binding?.valetButton?.setBackground(
                        fragment.activity?.resources?.getDrawable(R.drawable.circular_button_background, fragment.activity?.theme)
                    )
                    // Status 1 shows imageView9 and shows the timer only when timeRemng is
                    // non-null. If timeRemng is null, the timer keeps its previous visibility. Any
                    // other status hides both.
                    if (fragment.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.valetStatus == 1) {
                        if (fragment.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.valetDetails?.timeRemng != null) {
                            fragment.setValetTimerVisible(true)
                        }
                        fragment.binding?.imageView9?.visibility = View.VISIBLE
                    } else {
                        fragment.binding?.imageView9?.visibility = View.GONE
                        fragment.setValetTimerVisible(false)
                    }
                    StringBuilder().append("check status99==").append(fragment.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag).toString()
                    // Only a viewFlag of "ON" or "SUSP" forwards the response to the fragment and
                    // its parent. Other values stop after the view updates above.
                    if (dashBoardResponse.result.data?.dashboardData?.vehicleData?.viewFlag == "ON" || dashBoardResponse.result.data?.dashboardData?.vehicleData?.viewFlag == "SUSP") {
                        val onDashboardResponse = fragment.dashboardIGONViewModel.dashBoardResponse!!
                        fragment.onDashboardResponse(onDashboardResponse)
                        // Throws if the fragment has no parent or its parent is not a
                        // DashboardFragment.
                        val parentFragment = fragment.getParentFragment() as DashboardFragment
                        val dashBoardFragmentViewModel = parentFragment.dashBoardFragmentViewModel
                        // The parent's view model receives the same response object stored in the
                        // child's view model.
                        dashBoardFragmentViewModel.dashboardResponse = dashBoardResponse
                    }
                }
                return
            }
            2 -> {
                val fragment = owner as DashboardIGOFF
                // Case 2 uses the emitted string only as a signal: its content is ignored, and a
                // null string does nothing.
                val rPinKey = o as String?
                if (rPinKey != null) {
                    val remoteOperation = fragment.pendingOperation
                    if (remoteOperation != null) {
                        // The pending operation is cleared before it runs. A later or re-entrant
                        // emission then finds nothing pending, and the operation runs once.
                        fragment.pendingOperation = null
                        fragment.onActionConfirmed(remoteOperation)
                    }
                }
                return
            }
            1 -> {
                val fragment = owner as DashboardFragment
                val bool = o as Boolean?
                if (bool == true) {
                    fragment.dismissSharedDialog()
                    fragment.dashBoardSharedViewModel.loadingState.value = false
                }
                return
            }
            0 -> {
                val fragment = owner as AlertDetailsFragment
                // This cast has no nullable type, so a null emission throws instead of being
                // ignored.
                val sharedData = o as AlertHistorySharedData
                fragment.contractId = sharedData.contractId
                fragment.deviceType = sharedData.deviceType
                // Throws if the shared list is not an ArrayList.
                fragment.vehicleDataList = sharedData.primaryVehicleList as ArrayList<AlertVehicle>
                fragment.viewModel.contractId = fragment.contractId
                fragment.viewModel.alertItems = fragment.vehicleDataList
                fragment.screenTitle = sharedData.categoryType
                fragment.viewModel.categoryId = sharedData.categoryId
                // categoryName receives the raw category before the localised title replaces
                // screenTitle.
                fragment.viewModel.categoryName = fragment.screenTitle
                // The raw category names are compared before localisation. categoryName keeps the raw
                // name because it is assigned before these replacements.
                if (fragment.screenTitle == "Security") {
                    // If the fragment has no activity at this point, the title becomes null.
                    fragment.screenTitle = fragment.activity?.resources?.getString(R.string.security_alerts)
                }
                if (fragment.screenTitle == "Safety") {
                    fragment.screenTitle = fragment.activity?.resources?.getString(R.string.saftey_alerts)
                }
                if (fragment.screenTitle == "Services") {
                    fragment.screenTitle = fragment.activity?.resources?.getString(R.string.services)
                }
                // The label stays empty when there are no vehicles; it is only passed to the
                // callback when the list is non-empty.
                var str = ""
                if (fragment.vehicleDataList.isNotEmpty()) {
                    var selectedIndex = 0
                    // The last vehicle whose contractId matches wins, and index 0 is used when
                    // none match. For example, contracts [c1, c2] with contractId c2 select index
                    // 1 and label it "brandCode - vrn".
                    for (i in fragment.vehicleDataList.indices) {
                        if (fragment.vehicleDataList[i].contractId == fragment.contractId) {
                            selectedIndex = i
                        }
                    }
                    str = fragment.vehicleDataList[selectedIndex].brandCode + " - " + fragment.vehicleDataList[selectedIndex].vrn
                    // Marks only the chosen vehicle. The selectedId values of the other vehicles
                    // are not reset.
                    fragment.vehicleDataList[selectedIndex].selectedId = 1
                }
                val layoutManager = LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false)
                // The toolbar RecyclerView comes from AlertDetailsFragment's class-level binding.
                // If that binding is null, the layout manager and adapter calls below do nothing.
                val recyclerView = AlertDetailsFragment.binding?.toolbarBinding?.recyclerView
                if (fragment.vehicleDataList != null && fragment.vehicleDataList.size > 0) {
                    // The header's down arrow is shown only when there are vehicles to choose
                    // from.
                    val view = DashBoardActivity.getHeaderView()
                    val imageView = view?.findViewById<ImageView>(R.id.imageDownArrow)
                    imageView?.visibility = View.VISIBLE
                    // Without an attached activity the vehicle carousel and callback are skipped,
                    // but the history request below is still built.
                    if (fragment.activity != null) {
                        val requireActivity = fragment.requireActivity()
                        // Throws if the view model's navigator is not an AlertDetailsView.
                        val alertdetailsView = fragment.viewModel.navigator as AlertDetailsView
                        val vehicleAdapter = VehicleCardAdapter(requireActivity, alertdetailsView)
                        fragment.vehicleAdapter = vehicleAdapter
                        val mAlertVehicleList = vehicleAdapter.items
                        mAlertVehicleList.clear()
                        mAlertVehicleList.clear()
                        // The adapter's item list ends up holding exactly the vehicles of this
                        // emission.
                        mAlertVehicleList.addAll(fragment.vehicleDataList)
                        vehicleAdapter.notifyDataSetChanged()
                        recyclerView?.setLayoutManager(layoutManager)
                        recyclerView?.setAdapter(fragment.vehicleAdapter)
                        val listener = fragment.alertCallback
                        // The callback gets the vehicle count and the label of the selected
                        // vehicle, for example 2 and "brandCode - vrn".
                        listener?.onAlertSelected(fragment.vehicleDataList.size, str)
                    }
                }
                // The request is rebuilt from the fragment's current filters on every emission,
                // even when no fetch follows.
                fragment.alertHistoryRequest = AlertHistoryRequest(fragment.fromDate, fragment.toDate, fragment.filterFlag, fragment.viewModel.categoryId, fragment.alertIds, fragment.contractId)
                if (fragment.activity != null) {
                    // Stays false when there is no NetworkChecker or its isConnected result is
                    // null, so the fetch is skipped in those cases.
                    var isConnected = false
                    val networkChecker = NetworkChecker.SingletonProvider.getInstance(fragment.requireActivity())
                    if (networkChecker != null) {
                        val context = networkChecker.context
                        // Unused lookup; the cast still fails if the service is not a ConnectivityManager
                        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                        if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                            isConnected = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                        }
                    }
                    if (isConnected) {
                        // The shimmer is turned on only when a fetch actually starts; offline,
                        // neither happens.
                        fragment.setShimmer(true)
                        val alertDetailsViewModel = fragment.viewModel
                        val alertHistoryRequest = fragment.alertHistoryRequest!!
                        alertDetailsViewModel.fetchAlertHistory(alertHistoryRequest)
                    }
                }
                return
            }
            else -> updateSelectedContractId(o)
        }
    }

    /**
     * Handles every caseId outside 0 to 6. A null contract id leaves the view model's previous
     * value in place.
     */
    private fun updateSelectedContractId(o: Any?) {
        val fragment = owner as DrivingAnalysisFragment
        val contractId = o as BigInteger?
        if (contractId != null) {
            fragment.mViewModel.contractId = contractId
        }
    }
}
