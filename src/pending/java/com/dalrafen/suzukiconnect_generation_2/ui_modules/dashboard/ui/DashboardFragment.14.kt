package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import java.math.BigInteger
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import android.graphics.Color

// This file holds one section of the DashboardFragment class: the dashboard error dialogs,
// the disable-tracking requests, the navigation to the PIN screen and the last-updated display.
// The class also uses these members, declared in its other sections:
// constructor DashboardFragment()
// val dashBoardFragmentViewModel: DashBoardViewModel
// val dashboardSharedViewModel: DashboardViewModel
// val preferenceManager2: SharedPrefsManager
// fun onPause()
// fun onResume()
// fun showErrorDialog(title: String, message: String)
class DashboardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(), Injectable,
    DashBoardCallback, DashBoardActivity.FragmentListener {

    private var activity : DashBoardActivity ?= null
    private var disableReason : String = "VEHICLE RECOVERED"


    companion object{
        var binding: MainContentBinding?=null
    }
    private var alertNotification:AlertNotificationViewModel ?= null

    private var errorDialog: Dialog?= null
    private var skipErrorDialog: Boolean = false
    private var dataManager: SharedPrefsManager? = null

    object Factory {
        @JvmStatic
        fun newInstance(
        ): DashboardFragment {
            val args = Bundle()
            val fragment = DashboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun applyRangeColor(
        range: String,
        mintRenge: Int,
        maxRenge: Int?,
        s: SpannableString,
        currentPosition: Int
    ) {
        // With no max value, no span is set and the text keeps its current colour.
        maxRenge?.let { maxVal ->
            when {
                // A min at or below the max colours a non-zero range red; a min above the max
                // colours it with the light text colour.
                mintRenge <= maxVal -> {
                    // A zero range, as "000" or "0", is always grey, whether or not it is within
                    // the limit.
                    if (range == "000" || range == "0") {
                        s.setSpan(
                            getActivity()?.resources?.let {
                                ForegroundColorSpan(
                                    it.getColor(
                                        R.color.dashboard_details_grey,
                                        getActivity()?.theme
                                    )
                                )
                            }, 0, s.length, 0
                        )
                        binding?.includedContent?.totalText?.let {
                            it.setTextColor(Color.parseColor(String.format("#%06X", *arrayOf<Any>(393318))))
                        }
                    } else {
                        s.setSpan(
                            getActivity()?.resources?.let {
                                ForegroundColorSpan(
                                    it.getColor(
                                        R.color.indicator_red,
                                        getActivity()?.theme
                                    )
                                )
                            }, 0, s.length, 0
                        )
                        binding?.includedContent?.totalText?.let {
                            it.setTextColor(Color.parseColor(String.format("#%06X", *arrayOf<Any>(393422))))
                        }
                    }
                }
                else -> {
                    // Here the span ends at index 3 instead of at s.length, so s must hold at
                    // least three characters or setSpan throws.
                    if (range == "000" || range == "0") {
                        s.setSpan(
                            getActivity()?.resources?.let {
                                ForegroundColorSpan(
                                    it.getColor(
                                        R.color.dashboard_details_grey,
                                        getActivity()?.theme
                                    )
                                )
                            }, 0, 3, 0
                        )
                        binding?.includedContent?.totalText?.let {
                            it.setTextColor(Color.parseColor(String.format("#%06X", *arrayOf<Any>(393318))))
                        }
                    } else {
                        s.setSpan(
                            getActivity()?.resources?.let {
                                ForegroundColorSpan(
                                    it.getColor(
                                        R.color.lightTextColor,
                                        getActivity()?.theme
                                    )
                                )
                            }, 0, s.length, 0
                        )
                        binding?.includedContent?.totalText?.let {
                            it.setTextColor(Color.parseColor(String.format("#%06X", *arrayOf<Any>(393425))))
                        }
                    }
                }
            }
        }
    }

    override fun onGenericError(errorResponse: ErrorResponse) {

        if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.deviceType=="G2") {
            if (errorResponse.error.isNotEmpty()) {
                // Code 111035 never gets a dialog here; every other first error code does, but
                // only for G2 devices.
                if (!(errorResponse.error[0].responseCode == 111_035)) {// Other errors
                    // Only one error dialog exists at a time; a second error while it is set does
                    // nothing.
                    if (errorDialog == null) {
                        val activity = getActivity()
                        // Showing a dialog on a finishing or detached activity would fail, so the
                        // error is dropped instead.
                        if (activity == null || activity.isFinishing) {
                            return
                        }
                        val firstError = errorResponse.error[0]
                        errorDialog = DialogUtils.showOneButtonDialog(
                            activity,
                            firstError.errorTitle,
                            firstError.errorMessage,
                            resources.getString(R.string.ok),
                            DashBoardCallDialogClickListener(this, 3)
                        )
                        errorDialog?.show()
                    }
                }
            }
        }

    }

    private var contractId: BigInteger? = null

    override fun onBaseResponse(result: BaseResponse) {
        showErrorDialog(
            result.result.title,
            result.result.message
        )
    }

    override fun onAltError(errorResponse: ErrorResponse) {

    }

    override fun onDashboardFailure(errorResponse: ErrorResponse) {
        // This flag is set to true even though the dashboard request failed.
        preferenceManager2.putBoolean("is_logged_in_status", true)
        hideLoading()
        // skipErrorDialog suppresses every dashboard failure dialog, and an empty error list shows
        // nothing.
        if (!skipErrorDialog && errorResponse.error.isNotEmpty()) {
            // The inner check can never pass, since the code cannot be both 111035 and 111086, so
            // no early return happens here and code 111035 falls through to the dialog like any
            // other code.
            if (errorResponse.error[0].responseCode == 111_035) {
                if (errorResponse.error[0].responseCode == 111_086) {
                    return
                }
            }
            if (errorDialog == null && getActivity() != null) {
                val finishing = getActivity()?.isFinishing
                // The double bang is only reached after getActivity() was found non-null, though
                // the activity could still detach between the two calls.
                if (!finishing!!) {
                    val firstError = errorResponse.error[0]
                    errorDialog = DialogUtils.showOneButtonDialog(
                        getActivity(),
                        firstError.errorTitle,
                        firstError.errorMessage,
                        getActivity()?.resources?.getString(R.string.ok),
                        DashBoardErrorDialogClickListener(1, this, errorResponse)
                    )
                    // The dialog is shown only when there is a message to display
                    if (errorResponse.error[0].errorMessage != null) {
                        // A message of null or zero length leaves errorDialog created but not
                        // shown, so it stays set and blocks later dialogs.
                        if (errorResponse.error[0].errorMessage?.length!! > 0) {
                            errorDialog?.show()
                        }
                    }
                }
            }
        }
    }

    override fun onDismiss() {
        // Running onPause then onResume repeats the fragment's pause and resume work to refresh
        // the dashboard after a dialog closes.
        onPause()
        onResume()

    }

    private var pendingRefresh: Boolean = false

    private fun openVerifyPinFragment() {

        // The last updated value is passed to the shared view model before the PIN screen replaces
        // this fragment.
        dashboardSharedViewModel.setErrorMessage(dashBoardFragmentViewModel.lastLut)
        if (getActivity() != null) {
            getActivity()?.supportFragmentManager?.let { manager ->
                val transaction = manager.beginTransaction()

                // sourceScreen is static, so it must be set before the transaction for the PIN
                // screen to know it came from the dashboard.
                VerifyMPinFragment.sourceScreen = "Dashboard"
                val fragment = VerifyMPinFragment().apply {
                    arguments = Bundle()
                }

                transaction.apply {
                    replace(R.id.fragment_container, fragment)
                    setReorderingAllowed(true)
                    // Adding to the back stack lets the back button return to the dashboard.
                    addToBackStack(null)
                    commit()
                }
            }
        }

    }

    private fun sendDisableRequest() {
        val disableTrackingRequest = SVTDisableRequest()
        disableTrackingRequest.reasonDesc = disableReason

        // The contract ID comes from the latest dashboard response and is null if no response has
        // arrived yet.
        disableTrackingRequest.contractID = dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.contractID
        // requireActivity() is safe here only because getActivity() was checked first in the same
        // condition.
        if (getActivity() != null && NetworkChecker.isInternetConnected(requireActivity())) {
            dashBoardFragmentViewModel.disableEventV2Api(disableTrackingRequest)
        }
    }
    /**
     * Only the "DISABLE TRACKING" action does anything; any other value is ignored.
     */
    private fun handleDisableTrackingAction(action: String) {
        if (action == "DISABLE TRACKING") {
            val mPin = preferenceManager2.getString("r_key", "")
            // Without a stored value under "r_key", the user is sent to verify the PIN before
            // anything is disabled.
            if (mPin.isNullOrEmpty()) {
                openVerifyPinFragment()
            } else {
                val disableTrackingRequest = SVTDisableRequest()
                disableTrackingRequest.reasonDesc = disableReason
                // This path uses the contractId field, not the dashboard response as
                // sendDisableRequest does.
                disableTrackingRequest.contractID=contractId
                // Offline, nothing is sent and no refresh is marked pending.
                if (NetworkChecker.isInternetConnected(getActivity())) {
                    pendingRefresh = true
                    // The running job is cancelled before the disable call so its result does not
                    // race with the disable response.
                    dashBoardFragmentViewModel.cancelJob()
                    dashBoardFragmentViewModel.disableSvtTrackApi(disableTrackingRequest)
                }
            }
        }
    }

    private var handler: Handler? = null
    private var blinkHandler: Handler? = null
    private var delayedRunnable: Runnable? = null
    private var blinkRunnable: Runnable? = null

    private fun stopUpdates() {
        // Both runnables must be set before this runs, or the double bang throws.
        handler?.removeCallbacks(delayedRunnable!!)
        blinkHandler?.removeCallbacks(blinkRunnable!!)
    }


    private var lastUpdatedText: String? = null

    private fun refreshLastUpdatedView() {
        if (activity == null) {
            // The cast throws if the fragment is attached to any other activity, and also if
            // getActivity() is null.
            activity = getActivity() as DashBoardActivity
        }
        activity?.showProfileLayout()
        activity?.let { DashBoardActivity.getBottomNavigation() }?.visibility=View.VISIBLE

        // An empty or null last updated text shows the "updating" string instead.
        if (lastUpdatedText != null && lastUpdatedText!!.isNotEmpty()) {
            activity?.let { DashBoardActivity.getRootLayout() }?.findViewById<TextView>(R.id.lut)?.text =
                lastUpdatedText
        } else {
            val string = getActivity()?.resources?.getString(R.string.updating_txt)
            activity?.let { DashBoardActivity.getRootLayout() }?.findViewById<TextView>(R.id.lut)?.text =
                string
        }
        // Clearing only the underline bit keeps every other paint flag on the view as it was.
        activity?.let { DashBoardActivity.getRootLayout() }?.findViewById<TextView>(R.id.lut)
            ?.paintFlags = activity?.let { DashBoardActivity.getRootLayout() }?.findViewById<TextView>(R.id.lut)
            ?.paintFlags!! and android.graphics.Paint.UNDERLINE_TEXT_FLAG.inv()
        getActivity()?.resources?.let { res ->
            val color = res.getColor(R.color.lightTextColor, getActivity()?.theme)
            activity?.let { DashBoardActivity.getRootLayout() }?.findViewById<TextView>(R.id.lut)
                ?.setTextColor(color)
        }
    }

}

// end DashboardFragment
