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
    override fun onChanged(o: Any?) {
        when (caseId) {
            6 -> {
                val f1 = owner as DrivingInsightFragment
                val response = o as TripOverviewTripSharedData?
                f1.driverInsightViewModel.tripOverviewSharedData = response
            }
            5 -> {
                val f1 = owner as ProfileFragment
                val imageUrl = o as String?
                f1.imageUrl = imageUrl
            }
            4 -> {
                val f1 = owner as EditGuestUserFragment
                val profileData = o as VehicleDetailsResponse.ProfileData?
                f1.profileData = profileData
                f1.inviteData = profileData?.defaultSettings
                f1.vehicleDetails = f1.profileData?.vehicleDetails?.get(0)
                val guestUserData = f1.inviteData
                val roles = f1.roleList
                if (guestUserData != null) {
                    for (role in guestUserData.roleList) {
                        roles?.add(role)
                    }
                }
                val selectedRoleIds = f1.selectedRoleIds
                selectedRoleIds.add(2)
                selectedRoleIds.add(7)
                // The first role is forced to selected here, but the loop below overwrites every
                // role's flag from the guest's role IDs, so it stays selected only if its ID is
                // among them. A null guest role list throws at the `!!` inside the loop.
                roles!![0].isSelected = true
                for (data in roles) {
                    data.isSelected =
                        f1.mViewModel.getGuestUserDetails()?.roleId?.roleId?.contains(data.ROLE_ID)!!
                }
                val guestRoleIds = f1.mViewModel.getGuestUserDetails()?.roleId?.roleId
                // Role IDs come in as strings and are parsed to Int. A non-numeric entry throws
                // NumberFormatException. IDs already present, including the 2 and 7 added above,
                // are skipped, so the list holds no duplicates.
                for (roleId in guestRoleIds!!) {
                    val parseInt = roleId.toInt()
                    if (!selectedRoleIds.contains(parseInt)) {
                        selectedRoleIds.add(parseInt)
                    }
                }
                val defaultAlerts = f1.allAlerts
                if (f1.inviteData != null) {
                    f1.mSelectedAlertList = AlertSetting()
                    for (alert in f1.inviteData!!.alertList) {
                        val optnl = alert.OPTNL
                        val optionalSettingValues = f1.mapOf
                        // An OPTNL of null or any non-zero value marks the alert as optional. Only
                        // an explicit 0 puts it in the fixed (non-editable) list and records its
                        // guest default in optionalSettingValues.
                        if (optnl == null || optnl != 0) {
                            val isEv = f1.vehicleDetails?.fuelType == "EV"
                            val optionalAlerts = f1.optionalAlerts
                            if (isEv) {
                                if (alert.VEHICLE_TYPE == "EV" || alert.VEHICLE_TYPE == "BOTH") {
                                    optionalAlerts?.add(alert)
                                }
                            } else if (alert.VEHICLE_TYPE != "EV" || alert.VEHICLE_TYPE == "BOTH") {
                                val builder2 = StringBuilder("details--==")
                                builder2.append(alert.DEVICE_TYPE)
                                builder2.append("--")
                                builder2.append(f1.profileData?.userDetails?.deviceType)
                                builder2.append("---")
                                builder2.append(alert.DEFAULT_SETTING_GUEST)
                                optionalAlerts?.add(alert)
                            }
                        } else {
                            if (f1.vehicleDetails?.fuelType == "EV") {
                                if (alert.VEHICLE_TYPE == "EV" || alert.VEHICLE_TYPE == "BOTH") {
                                    defaultAlerts?.add(alert)
                                }
                            } else if (alert.VEHICLE_TYPE != "EV" || alert.VEHICLE_TYPE == "BOTH") {
                                val builder3 = StringBuilder("details--==")
                                builder3.append(alert.DEVICE_TYPE)
                                builder3.append("--")
                                builder3.append(f1.profileData?.userDetails?.deviceType)
                                builder3.append("---")
                                builder3.append(alert.DEFAULT_SETTING_GUEST)
                                defaultAlerts?.add(alert)
                            }
                            // Both values are force-unwrapped. A fixed alert with a null code or
                            // null guest default throws before the settings map is updated.
                            val alertCode = alert.ALERT_CODE!!
                            val defaultSettingGuest = alert.DEFAULT_SETTING_GUEST!!
                            optionalSettingValues.put(alertCode, defaultSettingGuest)
                        }
                        // This runs for every alert, optional or fixed, so selectedAlertSettings
                        // ends up holding an entry for each alert the loop visits. It is given the
                        // map as updated so far in this pass.
                        AlertUtil.setOptionalSettingData(true, f1.mSelectedAlertList, alert.ALERT_CODE!!, alert.DEFAULT_SETTING_GUEST!!, @Suppress("UNCHECKED_CAST") (optionalSettingValues as HashMap<String, Int?>))
                    }
                }
                // Defaults are applied only after every alert has been sorted into the optional or
                // fixed list. Moving this call before the loop would leave it working on empty
                // lists.
                f1.applyAlertDefaults()
                val baseActivity = f1.requireActivity()
                // A vehicle with no device type throws here, before any adapter is built.
                val deviceType = f1.vehicleDetails?.deviceType!!
                f1.guestAdapter = GuestUserAdapter(baseActivity, f1, deviceType)
                val layoutManager = LinearLayoutManager(f1.activity)
                val recyclerView = f1.binding.optionList
                recyclerView.setLayoutManager(layoutManager)

                val guestUserAdapter = f1.guestAdapter!!
                // The adapter's role list is filled after construction and then refreshed with
                // notifyDataSetChanged. It is attached to the RecyclerView only after that.
                val list3 = guestUserAdapter.roles!!
                list3.addAll(roles)
                guestUserAdapter.notifyDataSetChanged()
                val recyclerView2 = f1.binding.optionList
                val adapter3 = f1.guestAdapter
                recyclerView2.setAdapter(adapter3)
                val baseActivity2 = f1.requireActivity()
                f1.roleAdapter = DefaultAlertAdapter(baseActivity2)
                // The same span count (guestLimit) sets both the grid columns and the spacing
                // decoration. Using different values would misplace the spacing.
                val spanCount = f1.guestLimit
                val recyclerView3 = f1.binding.dayList
                val layoutManager2 = GridLayoutManager(f1.activity, spanCount)
                recyclerView3.setLayoutManager(layoutManager2)
                val recyclerView4 = f1.binding.dayList
                val decoration = GridSpacingItemDecoration(spanCount, 20)
                // An item decoration is added each time this observer fires, so repeated emissions
                // stack extra spacing on dayList and timeList.
                recyclerView4.addItemDecoration(decoration)
                val roleAdapter = f1.roleAdapter!!
                val defaultAlertList = defaultAlerts!!
                val list2 = roleAdapter.alerts!!
                list2.addAll(defaultAlertList)
                roleAdapter.notifyDataSetChanged()
                val recyclerView5 = f1.binding.dayList
                val adapter2 = f1.roleAdapter
                recyclerView5.setAdapter(adapter2)
                val baseActivity3 = f1.requireActivity()
                val deviceType2 = f1.vehicleDetails?.deviceType!!
                f1.optionalAlertsAdapter = GuestAlertAdapter(f1, baseActivity3, f1, deviceType2)
                val recyclerView6 = f1.binding.timeList
                val layoutManager3 = GridLayoutManager(f1.activity, spanCount)
                recyclerView6.setLayoutManager(layoutManager3)
                val recyclerView7 = f1.binding.timeList
                val decoration2 = GridSpacingItemDecoration(spanCount, 25)
                recyclerView7.addItemDecoration(decoration2)
                // Optional alerts are refreshed before the adapter is attached to timeList.
                f1.refreshOptionalAlerts()
                val recyclerView8 = f1.binding.timeList
                val adapter = f1.optionalAlertsAdapter
                recyclerView8.setAdapter(adapter)
                return
            }
            3 -> {
                val f1 = owner as DashboardIgOnFragment
                val dashBoardResponse = o as DashBoardResponse?
                if (dashBoardResponse != null) {
                    f1.dashboardIGONViewModel.dashBoardResponse = dashBoardResponse
                    val dashboardIgOnViewModel = f1.dashboardIGONViewModel
                    // responseCode takes the image tag, or 0 when userDetails or its tag is
                    // missing.
                    dashboardIgOnViewModel.responseCode =
                        (dashBoardResponse.result.data?.userDetails?.imageTag ?: 0)
                    f1.binding?.valetButton?.setOnClickListener(f1)
                    val vehicleData = f1.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
                    f1.setCarViewVisible(false)
                    // On a "G2.3" device the device info panel replaces both speedometer layouts.
                    // The speed block further down is skipped for that device type.
                    if (f1.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") {
                        f1.binding?.layoutBottom?.visibility = View.VISIBLE
                        f1.binding?.includedBinding?.rayLayout?.visibility = View.GONE
                        f1.binding?.includedBinding?.tubeLayout?.visibility = View.GONE
                    } else {
                        f1.binding?.layoutBottom?.visibility = View.GONE
                    }
                    val gpsCoordinates = vehicleData?.gpsCoordinates
                    val binding = f1.binding
                    val gpsLabels = arrayOf(binding?.locationText, binding?.location1Desc, binding?.location2Desc)
                    val gpsIcons = arrayOf(binding?.imageView6, binding?.imageView7, binding?.imageView8)
                    // Slots are filled only when the first coordinate has both latitude and
                    // longitude. Slots 1 and 2 are each filled only if that many entries exist.
                    if (gpsCoordinates != null && gpsCoordinates.isNotEmpty() && gpsCoordinates.get(0)?.latitude != null && gpsCoordinates.get(0)?.longitude != null) {
                        if (gpsCoordinates.isNotEmpty()) {
                            // Each reverse geocode gets its own callback for its slot (0, 1, 2).
                            // All three share the same icon and label arrays, so results can
                            // arrive in any order without overwriting one another.
                            EvtetroHelper.reverseGeocode(gpsCoordinates[0]?.latitude?.toDouble(), gpsCoordinates[0]?.longitude?.toDouble(), ReverseGeocodeCallback(gpsIcons, gpsLabels, f1, gpsCoordinates))
                        }
                        if (gpsCoordinates.size > 1) {
                            EvtetroHelper.reverseGeocode(gpsCoordinates[1]?.latitude?.toDouble(), gpsCoordinates[1]?.longitude?.toDouble(), ReverseGeocodeSlot1Callback(gpsIcons, gpsLabels, f1, gpsCoordinates))
                        }
                        if (gpsCoordinates.size > 2) {
                            EvtetroHelper.reverseGeocode(gpsCoordinates[2]?.latitude?.toDouble(), gpsCoordinates[2]?.longitude?.toDouble(), ReverseGeocodeSlot2Callback(gpsIcons, gpsLabels, f1, gpsCoordinates))
                        }
                        // Only sizes 1 to 3 change visibility. A larger list leaves the rows as
                        // they were, with only the first three slots geocoded.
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
                    if (f1.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.deviceType != "G2.3") {
                        if (vehicleData != null) {
                            val vehicleSpeed = vehicleData.vehicleSpeed
                            // When lcsBlur is "1" both gauges and rayValue below show 0. For
                            // example, 62.7 with blur shows 0 on the needles and "0" in the
                            // text.
                            val displayedSpeed = if (f1.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1") {
                                0.0f
                            } else {
                                vehicleSpeed
                            }
                            f1.binding?.includedBinding?.tubeSpeedometer?.let { SpeedometerHelper.updateSpeed(it, displayedSpeed) }
                            f1.binding?.includedBinding?.raySpeedometer?.let { SpeedometerHelper.updateSpeed(it, displayedSpeed) }
                            f1.binding?.includedBinding?.rayValue?.text = displayedSpeed.toInt().toString()
                        }
                        // The speed limit is shown only when it is positive. A limit of 0 hides
                        // the field.
                        if (vehicleData != null && vehicleData.speedLimit > 0.0f) {
                            f1.binding?.includedBinding?.tubeValue?.visibility = View.VISIBLE
                            f1.binding?.includedBinding?.tubeValue?.text = vehicleData.speedLimit.toInt().toString()
                        } else {
                            f1.binding?.includedBinding?.tubeValue?.visibility = View.GONE
                        }
                    }
                    // The valet button is reset to enabled and unselected on every response. After
                    // that, only the timer views depend on valetStatus.
                    f1.binding?.valetButton?.visibility = View.VISIBLE
                    f1.binding?.valetButton?.isEnabled = true
                    f1.binding?.valetButton?.isClickable = true
                    f1.binding?.valetButton?.setImageResource(R.drawable.valet_unselected)
                    f1.binding?.valetButton?.setBackground(
                        f1.activity?.resources?.getDrawable(R.drawable.circular_button_background, f1.activity?.theme)
                    )
                    if (f1.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.valetStatus == 1) {
                        // The countdown is shown only when a remaining time is present. The timer
                        // icon is shown whenever valetStatus is 1.
                        if (f1.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.valetDetails?.timeRemng != null) {
                            f1.setValetTimerVisible(true)
                        }
                        f1.binding?.imageView9?.visibility = View.VISIBLE
                    } else {
                        f1.binding?.imageView9?.visibility = View.GONE
                        f1.setValetTimerVisible(false)
                    }
                    StringBuilder().append("check status99==").append(f1.dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag).toString()
                    // Only the "ON" and "SUSP" view flags forward the response. In these cases the
                    // parent is cast to DashboardFragment, which throws if this fragment is hosted
                    // elsewhere.
                    if (dashBoardResponse.result.data?.dashboardData?.vehicleData?.viewFlag == "ON" || dashBoardResponse.result.data?.dashboardData?.vehicleData?.viewFlag == "SUSP") {
                        val onDashboardResponse = f1.dashboardIGONViewModel.dashBoardResponse!!
                        f1.onDashboardResponse(onDashboardResponse)
                        val parentFragment = f1.getParentFragment() as DashboardFragment
                        val dashBoardFragmentViewModel = parentFragment.dashBoardFragmentViewModel
                        dashBoardFragmentViewModel.dashboardResponse = dashBoardResponse
                    }
                }
                return
            }
            2 -> {
                val f1 = owner as DashboardIGOFF
                val rPinKey = o as String?
                if (rPinKey != null) {
                    // A pending remote operation runs once a non-null PIN key arrives. It is then
                    // cleared, so the same operation does not run again on a later emission.
                    val remoteOperation = f1.pendingOperation
                    if (remoteOperation != null) {
                        f1.pendingOperation = null
                        f1.onActionConfirmed(remoteOperation)
                    }
                }
                return
            }
            1 -> {
                val f1 = owner as DashboardFragment
                val bool = o as Boolean?
                if (bool == true) {
                    f1.dismissSharedDialog()
                    f1.dashBoardSharedViewModel.loadingState.value = false
                }
                return
            }
            0 -> {
                val f1 = owner as AlertDetailsFragment
                // This is a non-null cast, so a null emission throws here. primaryVehicleList must
                // really be an ArrayList of AlertVehicle.
                val sharedData = o as AlertHistorySharedData
                f1.contractId = sharedData.contractId
                f1.deviceType = sharedData.deviceType
                f1.vehicleDataList = sharedData.primaryVehicleList as ArrayList<AlertVehicle>
                f1.viewModel.locationId = f1.contractId
                f1.viewModel.alertItems = f1.vehicleDataList
                f1.screenTitle = sharedData.categoryType
                f1.viewModel.selectedPosition = sharedData.categoryId
                f1.viewModel.dateText = f1.screenTitle
                // The raw category names are compared before localisation. dateText keeps the raw
                // name because it is assigned before these replacements.
                if (f1.screenTitle == "Security") {
                    f1.screenTitle = f1.activity?.resources?.getString(R.string.security_alerts)
                }
                if (f1.screenTitle == "Safety") {
                    f1.screenTitle = f1.activity?.resources?.getString(R.string.saftey_alerts)
                }
                if (f1.screenTitle == "Services") {
                    f1.screenTitle = f1.activity?.resources?.getString(R.string.services)
                }
                var str = ""
                if (f1.vehicleDataList.isNotEmpty()) {
                    var selectedIndex = 0
                    // The last vehicle whose contract ID matches wins. With no match, index 0 is
                    // used, so the first vehicle is marked as selected.
                    for (i in f1.vehicleDataList.indices) {
                        if (f1.vehicleDataList[i].contractId == f1.contractId) {
                            selectedIndex = i
                        }
                    }
                    str = f1.vehicleDataList[selectedIndex].brandCode + " - " + f1.vehicleDataList[selectedIndex].vrn
                    f1.vehicleDataList[selectedIndex].selectedId = 1
                }
                val layoutManager = LinearLayoutManager(f1.activity, RecyclerView.HORIZONTAL, false)
                // The binding is read from a static on AlertDetailsFragment, not from this
                // instance.
                val recyclerView = AlertDetailsFragment.binding?.toolbarBinding?.recyclerView
                if (f1.vehicleDataList != null && f1.vehicleDataList.size > 0) {
                    val view = DashBoardActivity.getHeaderView()
                    val imageView = view?.findViewById<ImageView>(R.id.imageDownArrow)
                    imageView?.visibility = View.VISIBLE
                    if (f1.activity != null) {
                        val requireActivity = f1.requireActivity()
                        val alertdetailsView = f1.viewModel.navigator as AlertDetailsView
                        val vehicleAdapter = VehicleCardAdapter(requireActivity, alertdetailsView)
                        f1.vehicleAdapter = vehicleAdapter
                        val mAlertVehicleList = vehicleAdapter.items
                        // The adapter's list is cleared before the copy, so it mirrors
                        // vehicleDataList exactly.
                        mAlertVehicleList.clear()
                        mAlertVehicleList.clear()
                        mAlertVehicleList.addAll(f1.vehicleDataList)
                        vehicleAdapter.notifyDataSetChanged()
                        recyclerView?.setLayoutManager(layoutManager)
                        recyclerView?.setAdapter(f1.vehicleAdapter)
                        val listener = f1.alertCallback
                        // The listener receives the vehicle count and the "brand - registration"
                        // label. The label is empty when no vehicle was found.
                        listener?.onAlertSelected(f1.vehicleDataList.size, str)
                    }
                }
                // The request is built even when offline. It is sent only when a connection is
                // reported.
                f1.alertHistoryRequest = AlertHistoryRequest(f1.fromDate, f1.toDate, f1.filterFlag, f1.viewModel.selectedPosition, f1.alertIds, f1.contractId)
                if (f1.activity != null) {
                    var isConnected = false
                    val networkChecker = NetworkChecker.SingletonProvider.getInstance(f1.requireActivity())
                    if (networkChecker != null) {
                        val context = networkChecker.context
                        // Unused lookup; the cast still fails if the service is not a ConnectivityManager
                        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                        // isConnected stays false if the checker is missing or returns null. In
                        // that case no history is fetched and the shimmer is not shown.
                        if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                            isConnected = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                        }
                    }
                    if (isConnected) {
                        f1.setShimmer(true)
                        val alertDetailsViewModel = f1.viewModel
                        val alertHistoryRequest = f1.alertHistoryRequest!!
                        alertDetailsViewModel.fetchAlertHistory(alertHistoryRequest)
                    }
                }
                return
            }
            else -> updateSelectedContractId(o)
        }
    }

    /**
     * This is the fallback for any caseId outside 0 to 6. A null contract ID leaves the view model
     * unchanged.
     */
    private fun updateSelectedContractId(o: Any?) {
        val fragment = owner as DrivingAnalysisFragment
        val contractId = o as BigInteger?
        if (contractId != null) {
            fragment.mViewModel.contractId = contractId
        }
    }
}
