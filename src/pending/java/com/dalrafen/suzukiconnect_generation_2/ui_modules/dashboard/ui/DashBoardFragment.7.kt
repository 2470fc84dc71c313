package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.util.StringObjectMapTypeToken
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class DashBoardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(), Injectable, DashBoardNavigator, DashBoardActivity.DashBoardCallback {

    companion object {
        @JvmField
        var sharedDialog: Dialog? = null

        @JvmField
        var dashboardBinding: MainContentBinding? = null
    }

    var dashBoardActivity: DashBoardActivity? = null

    var dashboardShareModel: DashboardViewModel? = null

    var infoDialog: Dialog? = null

    var dataManager: SharedPrefsManager? = null

    var nearbyFlowController: CallListAdapter? = null

    var pendingRefresh = false

    var handler: Handler? = null

    var firebaseMessage: Runnable? = null

    var adapter: DashboardCallback? = null

    var tripsController: TripHistoryViewModel? = null
    var alertNotification: AlertNotificationViewModel? = null

    var statusMessage = ""
    var vehicleRecoveredStatus = "VEHICLE RECOVERED"

    class Factory {
        companion object {
            @JvmStatic
            fun newInstance(): DashBoardFragment {
                val args = Bundle()
                val fragment = DashBoardFragment()
                fragment.arguments = args
                return fragment
            }
        }
    }

    override fun dashboardSuccessResponse(response: DashBoardResponse) {
        Log.d("MESSAGE", "dashboardSuccessResponse : $response")
        // Each successful response resets the shared poll interval to 1 second.
        getDashboardSharedViewModel().pollIntervalSeconds = 1
        getPreferenceManager2().getBooleanPref("parking_view_flag")?.let {
            if (it) {
                val bottomNavigationView: BottomNavigationView? = if (dashBoardActivity != null) {
                    DashBoardActivity.getBottomNavigation()
                } else {
                    null
                }
                // Menu item 3 is the parking tab; its icon follows the stored parking_view_flag,
                // and nothing changes when the flag is unset.
                bottomNavigationView?.menu?.getItem(3)?.setIcon(activity?.resources?.getDrawable(R.drawable.parking_tab_notnew_unselected, context?.theme))
            } else {
                val bottomNavigationView: BottomNavigationView? = if (dashBoardActivity != null) {
                    DashBoardActivity.getBottomNavigation()
                } else {
                    null
                }
                bottomNavigationView?.menu?.getItem(3)?.setIcon(activity?.resources?.getDrawable(R.drawable.ic_parking_tab, context?.theme))
            }
        }
        getPreferenceManager2().putBooleanPref("is_logged_in_status", true)
        // The active flag is set only when isSconnectStopped equals 1; a null result throws here
        // before any later step runs.
        DashBoardActivity.isActive = response.result!!.data?.dashboardData?.vehicleData?.isSconnectStopped == 1

        getDashBoardFragmentViewModel().dashboardResponse = response
        getDashboardSharedViewModel().isFirstLoad = true
        Log.d("MESSAGE", "DashBoardFragment : dashboardResponseLiveData dashboardSuccessResponse fuel type : ${response.result!!.data?.dashboardData?.fuelType}")
        // The response is pushed to the shared view model only after it is stored on this
        // fragment's view model, so both hold the same object.
        getDashboardSharedViewModel().dashboardResponse.value = response

        // The sunset popup is shown again only once the stored time is old enough
        if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.sunsetDisplayPopup != null) {
            if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.sunsetDisplayPopup == 1) {
                activity?.resources?.getString(R.string.sunset_title)?.let { title ->
                    val message = StringBuilder().append("").append(getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.sunsetDisplayPopupMessage).toString() ?: ""
                    val time = getPreferenceManager2().getStringPref("LAST DIALOG TIME", "")
                    val currentDateTime = Calendar.getInstance().time
                    // The literal 'Z' is written without converting to UTC, so the stored time is
                    // local time in the device zone.
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    val formattedDate = df.format(currentDateTime)
                    // With no stored time the popup is shown at once and the current time is
                    // stored as the start of the next span.
                    if (time.isNullOrEmpty()) {
                        getPreferenceManager2().putStringPref("LAST DIALOG TIME", formattedDate)
                        showInfoDialog(title, message)
                    } else {
                        val timeDiff = DateTimeUtils.hoursSince(time)
                        // The helper's result is read as a count of 24 or more, so the popup is
                        // shown again at most once per such span; a non-numeric result throws in
                        // toInt.
                        if (!timeDiff.isNullOrEmpty() && timeDiff.toInt() >= 24) {
                            getPreferenceManager2().putStringPref("LAST DIALOG TIME", formattedDate)
                            showInfoDialog(title, message)
                        }
                    }
                }
            }
        }

        //map mpin status to preference manager
        getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.mPinSupported?.let {
            getPreferenceManager2().putIntPref(it.toInt(), "is mpin status")
        }

        // The pending token falls back to PETROL when the response has no fuel type.
        getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.fuelType?.let {
            getDashBoardFragmentViewModel().pendingToken =
                getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.fuelType!!
        } ?: run {
            getDashBoardFragmentViewModel().pendingToken = "PETROL"
        }
        response.result!!.data?.dashboardData?.roleIds?.let {
            dashBoardActivity?.updateRoleId(it)
        }
        // The vehicle info update and hiding the progress both run on the main thread in this
        // order, after the rest of this handler has finished.
        lifecycleScope.launch(Dispatchers.Main) {
            updateVehicleInfo()

            withContext(Dispatchers.Main, DashBoardSuccessHideProgressCoroutine())
        }

        dashBoardActivity?.let {
            getDashBoardFragmentViewModel().dashBoardViewModel = it.dashBoardViewModel
        }

        dashboardBinding?.emptyLayout?.visibility = View.GONE

        getDashBoardFragmentViewModel().lastResponseCode = response.result!!.data?.userDetails?.imageTag
        // Image handling only runs for a positive image tag; a null or zero tag skips it.
        if (getDashBoardFragmentViewModel().lastResponseCode != null && getDashBoardFragmentViewModel().lastResponseCode!! > 0) {

            // requireActivity throws once the fragment is detached; runCatching turns that into
            // the empty failure branch, so the image steps are skipped without a crash.
            kotlin.runCatching { requireActivity() }.fold({ fragmentActivity ->

                if (getDashBoardFragmentViewModel().lastResponseCode != null && !ImageLoader.isValidImage(
                        fragmentActivity,
                        getDashBoardFragmentViewModel().lastResponseCode!!.toInt().toString()
                    ) && getPreferenceManager2().getStringPref(
                        getDashBoardFragmentViewModel().lastResponseCode.toString(), null
                    ) == null
                ) {
                    // The image is fetched again only when the stored image is not valid and no
                    // saved date exists for this tag.
                    updateImageTag(getDashBoardFragmentViewModel().lastResponseCode!!)
                } else if (getPreferenceManager2().getStringPref(
                        getDashBoardFragmentViewModel().lastResponseCode.toString(), null
                    ) != null
                ) {
                    // Saved dates of the image, stored per image tag
                    val preferenceManager = getPreferenceManager2()
                    val imageTagKey = getDashBoardFragmentViewModel().lastResponseCode.toString()
                    // Starts empty so a failed or unreadable parse leaves no entry for the tag,
                    // and the later lookup yields null instead of throwing.
                    var map: Map<String, ArrayList<String>> = HashMap()
                    try {
                        val json = preferenceManager.getStringPref(imageTagKey, null)
                        map = Gson().fromJson(json, StringObjectMapTypeToken().type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val list = map[getDashBoardFragmentViewModel().lastResponseCode.toString()]
                    // Index 1 of the saved list holds the last-changed date; a list with fewer
                    // than two entries throws here and ends the whole success handler.
                    val fileLastChangedDate = list?.get(1)
                    val serverDate = getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.userDetails?.imgUpdatedDate
                    Log.d("MESSAGE", "folder exist=savedDate=" + fileLastChangedDate + "dateServer=" + serverDate)
                    if (serverDate != null) {
                        // The saved date and the server date are compared as strings, so this only
                        // orders correctly while both use the same fixed-width timestamp layout; a
                        // missing saved date becomes the text "null".
                        if (serverDate <= fileLastChangedDate.toString() && !(getDashBoardFragmentViewModel().lastResponseCode != null && !ImageLoader.isValidImage(
                                fragmentActivity,
                                getDashBoardFragmentViewModel().lastResponseCode!!.toInt().toString()
                            ))
                        ) {
                            // The saved image is up to date
                            Log.d("MESSAGE", "Date Time else$fileLastChangedDate")
                            // Leaves only the fold lambda, so the selected-tab, profile picture,
                            // brand code and device type steps below still run.
                            return@fold
                        }
                        Log.d("MESSAGE", "Date Time if$fileLastChangedDate")

                        // Removing old images
                        val viewModel = getDashBoardFragmentViewModel()
                        val imageFolder = viewModel.imageFolderPath + viewModel.lastResponseCode + "/"
                        if (File(imageFolder).exists()) {
                            val runtime = Runtime.getRuntime()
                            try {
                                // The folder is removed by a shell command; an IOException from
                                // starting it is swallowed, and the saved date and tag update
                                // below go ahead either way.
                                runtime.exec("rm -r $imageFolder")
                            } catch (e: IOException) {
                            }
                        }

                        // removing fileLastChangedDate into preference manager for particular image tag
                        getPreferenceManager2().removeFileLastChangedDate(
                            getDashBoardFragmentViewModel().lastResponseCode.toString()
                        )
                        updateImageTag(getDashBoardFragmentViewModel().lastResponseCode!!)
                    }
                }
            }, {
            })
        }

        if (getDashboardSharedViewModel().selectedIndex.value != null) {
            getDashboardSharedViewModel().selectedIndex.value?.let { selectedIndex ->
                if (selectedIndex != 1 && selectedIndex != 2) {
                    getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.svtInfo?.let {
                        getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.svtInfo?.contractID?.let {
                            showVehicleDialog()
                        }
                    }
                } else {
                    getDashboardSharedViewModel().svtDetails = null
                    tripsController?.tripHistoryResponse = null
                    alertNotification?.alertCategoryDetails = null

                    val bottomNavigationView: BottomNavigationView? = if (dashBoardActivity != null) {
                        DashBoardActivity.getBottomNavigation()
                    } else {
                        null
                    }
                    bottomNavigationView?.selectedItemId = R.id.share_location
                }
            }
        } else {
            getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.svtInfo?.let {
                getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.svtInfo?.contractID?.let {
                    showVehicleDialog()
                }
            }
        }
        updateProfilePicture()

        getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.brandCode?.let {
            getPreferenceManager2().putStringPref("BRAND CODE", it)
        }

        // The plain let also runs when the device type is null, and null takes the non-G2.3
        // branch.
        getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType.let {
            if (it == "G2.3") {
                // For G2.3 an open shared dialog is closed and replaced by the vehicle status
                // dialog; other types refresh the open dialog in place.
                if (sharedDialog != null && sharedDialog?.isShowing == true) {
                    sharedDialog?.dismiss()
                    sharedDialog = null
                    showVehicleStatusDialog()
                }
            } else {
                if (sharedDialog != null && sharedDialog?.isShowing == true) {
                    populateVehicleStatus()
                }
            }
        }

        dashBoardActivity?.checkPlayStoreVersion()
    }

}
