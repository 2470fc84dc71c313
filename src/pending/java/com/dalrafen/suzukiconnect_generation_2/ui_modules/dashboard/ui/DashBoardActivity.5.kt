package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.UpdateParkedViewRequest
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.TripPlanningViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.ServicesViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.lang.ref.WeakReference
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class DashBoardActivity : BaseActivity(), HasAndroidInjector, View.OnClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    TokenAuthenticator.AuthErrorListener,
    VerifyMPinView,
    AlertCallback
{
    // Callback used by hosted screens for retry, dismissal, notification actions and incoming
    // alerts.
    interface DashBoardCallback {
        fun onRetry()
        fun onNotificationAction(
            actionId: Int,
            notificationId: String,
            jwt: String,
            additionalInfo: String,
            contractIdToSwitch: String
        )

        fun onDismiss()
        fun onAlertReceived(
            actionId: Int,
            message: String,
            contractId: ArrayList<Int>,
            jwt: String
        )
    }

    var launchIntent: Intent? = null
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any?>
    lateinit var parkingListSharedViewModel: ParkingMapState
    private var dashBoardViewModel: DashBoardViewModel? = null
    var sessionDialog: Dialog? = null
    var alertDialog: Dialog? = null
    var dataManager: SharedPrefsManager? = null
    var tripsViewModel: TripHistoryViewModel? = null
    var sharedProfileViewModel: SharedProfileViewModel? = null
    var tripPlanningViewModel: TripPlanningViewModel? = null
    var isNotificationReceiverRegistered = false
    private var alertType = ""
    private var contractIdText = ""
    private var vehicleRecoveredLabel = "VEHICLE RECOVERED"
    // Fixed helpline numbers held in display form with spaces.
    private val helplineNumbers: ArrayList<String> = arrayListOf("1800 102 1800", "1800 102 6392")
    var isFirstLoad = true
    val createdAtMillis: Long
    private val handler: Handler

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        LogMessage.i("item : " + item.itemId)
        // Any tab except share location clears the edit mode on the current trip plan; reassigning
        // the value republishes it to observers even though it is the same object.
        if (item.itemId != R.id.share_location) {
            tripPlanningViewModel?.tripPlans?.value =
                tripPlanningViewModel?.tripPlans?.value?.apply {
                    setFromEdit(false)
                }
        }
        // Makes the group checkable again with exclusive selection before the tapped item is
        // handled.
        binding2?.bottomNavigation?.menu?.setGroupCheckable(0, true, true)
        setMenuItemsEnabled(false, item)
        return when (item.itemId) {
            R.id.dashboard -> {
                parkingListSharedViewModel.isVehicleSelected = true
                isFirstLoad = true
                LogMessage.i("inside dashboard : " + item.itemId)
                item.icon?.setTint(
                    getResources().getColor(
                        R.color.enabled_start_btn_color,
                        getTheme()
                    )
                );
                replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
                disableMenuItemTemporarily(item)
                return true
            }
            R.id.notification -> {
                parkingListSharedViewModel.isVehicleSelected = true
                isFirstLoad = true
                item.icon?.setTint(
                    getResources().getColor(
                        R.color.enabled_start_btn_color,
                        getTheme()
                    )
                );
                openNotifications()
                showAlertNotification(null, null, null)
                disableMenuItemTemporarily(item)
                return true
            }
            R.id.parking -> {
                // Radius and destination are cleared only when isVehicleSelected is true, which
                // every other tab sets; a search state left by the parking screen itself is kept
                // across a reselect.
                if (parkingListSharedViewModel.isVehicleSelected)
                {
                    parkingListSharedViewModel.radius = 0
                    parkingListSharedViewModel.destination = null
                }
                LogMessage.i("inside Parking : " + item.itemId)
                item.icon?.setTint(
                    getResources().getColor(
                        R.color.enabled_start_btn_color,
                        getTheme()
                    )
                );
                getPreferenceManager().putBooleanPref("fresh_launch", true)
                ServicesViewModel.selectedPosition = 0
                // Report the parking tab as viewed only when the stored flag is explicitly false
                if (getPreferenceManager().getBooleanPref("parking_view_flag") == false)
                {
                    val updateParkedViewRequest = UpdateParkedViewRequest()

                    updateParkedViewRequest.setParkedViweValue(1)
                    getDashBoardViewModel().updateParkedViewValueLiveData(updateParkedViewRequest)

                }

                // isFirstLoad gates the parking fragment so repeated taps on the parking tab do
                // not rebuild it; every other tab resets it to true, so returning from elsewhere
                // loads parking again.
                if (isFirstLoad) {
                    isFirstLoad = false
                    val values = LinkedHashMap<String, String>()
                    // The non-null assertion relies on the "0" default being returned when no
                    // contract is stored.
                    values["contract_id"] =
                        getPreferenceManager().getStringPref("contract_id", "0")!!
                    Analytics.logEvent(
                        "parking_services_view_from_bottom_navigation",
                        values
                    )
                    val parkingServicesFragment = ParkingServicesFragment()
                    parkingServicesFragment.setArguments(Bundle())
                    replaceOrShowFragment(
                        parkingServicesFragment,
                        ParkingServicesFragment::class.java.canonicalName,
                        false
                    )
                }
                disableMenuItemTemporarily(item)
                return true
            }
            R.id.share_location -> {
                parkingListSharedViewModel.isVehicleSelected = true
                isFirstLoad = true
                LogMessage.i("inside share location : " + item.itemId)
                item.icon?.setTint(
                    getResources().getColor(
                        R.color.enabled_start_btn_color,
                        getTheme()
                    )
                );
                val searchVehicleLocationMapFragment = SearchVehicleLocationMapFragment()
                searchVehicleLocationMapFragment.setArguments(Bundle())
                replaceOrShowFragment(
                    searchVehicleLocationMapFragment, SearchVehicleLocationMapFragment::class.java.canonicalName, false)
                disableMenuItemTemporarily(item)
                return true
            }

            R.id.trip_history -> {
                parkingListSharedViewModel.isVehicleSelected = true
                isFirstLoad = true
                disableMenuItemTemporarily(item)
                LogMessage.i("inside trip history : " + item.itemId)
                // The non-null assertion throws if the view model cannot report the permission,
                // before any tab state changes apart from the disable call above.
                val hasPermission = getDashBoardViewModel().hasTripHistoryPermission()!!

                if (hasPermission) {
                    tripsViewModel?.selectedIndex = 0

                    item.icon?.setTint(
                        getResources().getColor(
                            R.color.enabled_start_btn_color,
                            getTheme()
                        )
                    )
                    getHeaderView()?.findViewById<TextView>(R.id.back)?.setVisibility(View.GONE)
                    val bundle = Bundle()
                    // The new fragment is held only through a WeakReference, so it is passed on
                    // straight after creation; the non-null assertion below relies on nothing
                    // collecting it in between.
                    TripsFragment.instanceRef = WeakReference(TripsFragment())
                    val tripsFragment = TripsFragment.instanceRef?.get()
                    tripsFragment?.setArguments(bundle)
                    replaceOrShowFragment(
                        TripsFragment.instanceRef?.get()!!,
                        TripsFragment::class.java.canonicalName,
                        false
                    )
                    return true
                } else if (!isFinishing) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.no_trip_summary_access), Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
                return false
            }

            else -> return false
        }
    }

    fun manageAlertHistoryNotification(contractId: String?, categoryId: String?, message: String?) {
        LogMessage.i("manageAlertHistoryNotification : contractId : $contractId, categoryId : $categoryId")
        // categoryId is stored as the view model's jwtToken before the contract check, so both
        // branches see it.
        getDashBoardViewModel().jwtToken = categoryId
        // A notification for a contract other than the stored one asks the user to switch vehicles
        // first, and a null contractId always counts as different. The stored default "0" is what
        // a missing preference compares against.
        if (contractId != getPreferenceManager().getStringPref("contract_id", "0")) {
            showSwitchVehicleDialog(1, contractId, categoryId, message)
        } else {
            // Stores the same value that was just compared equal, so the stored preference stays
            // unchanged.
            getPreferenceManager().putStringPref("contract_id", contractId)
            binding2?.bottomNavigation?.menu?.findItem(R.id.notification)?.isChecked = true
            showAlertNotification(contractId, categoryId, message)
        }
    }

    // Posts to the handler with what = 2 rather than acting here, so the session-expired handling
    // runs on the handler's thread and not on the authenticator's calling thread.
    override fun onSessionExpired(errorResponse: ErrorResponse?) {
        val message = Message.obtain()
        message.what = 2
        message.obj = errorResponse
        handler.sendMessage(message);
    }

    fun manageGasolineRemoteAcNotification(contractId: String?, deviceType: String?, category: String?) {
        LogMessage.i("manageGasolineRemoteAcNotification DeviceType : ${deviceType}, contractId : $contractId")
        if (contractId != getPreferenceManager().getStringPref(
                "contract_id",
                "0"
            )
        ) {
            // Category "5" chooses dialog type 5; every other category, null included, chooses
            // type 3.
            if (category == "5") {
                showSwitchVehicleDialog(
                    5,
                    contractId,
                    null,
                    null
                )
            } else {
                showSwitchVehicleDialog(
                    3,
                    contractId,
                    null,
                    null
                )
            }
        } else {
            getPreferenceManager().putStringPref("contract_id", contractId)
            binding2?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
            openRemoteAcScreen(deviceType, category)
        }
    }

    // Any touch while a view holds focus hides the soft keyboard, then the event is dispatched as
    // normal.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (this.getCurrentFocus() != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()?.getWindowToken(), 0)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onFragmentAttached() {
        // Counts fragment attaches on the view model, so the count lives as long as the view model
        // does, not just this activity instance.
        getDashBoardViewModel().attachedFragmentCount++
        LogMessage.i("onFragmentAttached : attachedFragmentCount : ${getDashBoardViewModel().attachedFragmentCount}")
        LogMessage.i("onFragmentAttached : count ${getDashBoardViewModel().attachedFragmentCount}")
    }

    fun manageGeneralNotification(contractId: String?, deviceType: String?, category: String?) {
        if (contractId != getPreferenceManager().getStringPref(
                "contract_id",
                "0"
            )
        ) {
            showSwitchVehicleDialog(3, contractId, null, null)
        } else {
            getPreferenceManager().putStringPref("contract_id", contractId)
            binding2?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
            // Only the "EV" category opens the Gen3 remote AC screen, with an empty category; all
            // others fall back to the dashboard.
            if (category == "EV") {
                openRemoteAcGen3Screen(deviceType, "")
            } else {
                replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
            }
        }
    }

    fun manageDeviceAlertNotification(contractId: String?, deviceType: String?, category: String?) {
        if (contractId != getPreferenceManager().getStringPref(
                "contract_id",
                "0"
            )
        ) {
            showSwitchVehicleDialog(
                5,
                contractId,
                null,
                null
            )
        } else {
            getPreferenceManager().putStringPref("contract_id", contractId)
            binding2?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
            // Same routing as manageGeneralNotification, but the Gen3 screen is given category
            // "5".
            if (category == "EV") {
                openRemoteAcGen3Screen(deviceType, "5")
            } else {
                replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
            }
        }
    }

    // Posted as what = 3 through the handler for the same reason as onSessionExpired.
    override fun onAppUpdateRequired(errorResponse: ErrorResponse?) {
        val m = Message.obtain()
        m.what = 3
        m.obj = errorResponse
        handler.sendMessage(m)
    }

    /**
     * Hides the progress and, for response code 111000, shows the concurrent session dialog
     * @param errorResponse ErrorResponse
     */
    override fun onDashboardError(errorResponse: ErrorResponse) {
        hideProgress()
        LogMessage.i("refreshSuccess==failed" + errorResponse.error.get(0).message)
        // The error list is read at index 0 without a size check, so an empty list throws. Only
        // code 111000 shows a dialog; other errors just hide the progress.
        if (errorResponse.error.get(0).responseCode == 111000) {
            val title = getResources().getString(R.string.concurrent_session_dialog_title)
            showSessionExpiredDialog(title, errorResponse.error.get(0).message, false)
            LogMessage.i("refreshSuccess==failed111" + errorResponse.error.get(0).message)
            // The message is set again on the dialog view after it is shown, overriding whatever
            // text showSessionExpiredDialog put in R.id.message.
            sessionDialog?.findViewById<TextView?>(R.id.message)
                ?.setText(errorResponse.error.get(0).message)
        }
    }

    override fun androidInjector(): AndroidInjector<Any?> {
        return dispatchingAndroidInjector
    }

    override fun onPinSaved(result: BaseResponse) {
        getPreferenceManager().putBooleanPref("parking_view_flag", true)
        // Index 3 assumes the parking tab is the fourth menu item; reordering the menu changes
        // which icon gets replaced.
        var parking = getBottomNavigation()?.getMenu()?.getItem(3)
        parking?.setIcon(getResources().getDrawable(R.drawable.parking_tab_notnew_selected, getTheme()))
    }

    companion object {
        /**
         * Kept in the companion object, so the binding is shared by all instances and outlives any
         * one activity until it is replaced.
         */
        var binding2: MainActivityBinding? = null
    }
}
