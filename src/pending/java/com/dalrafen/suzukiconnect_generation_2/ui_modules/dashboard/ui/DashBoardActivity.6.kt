package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import java.math.BigInteger
import java.util.ArrayList

class DashBoardActivity : BaseActivity(), dagger.android.HasAndroidInjector, View.OnClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener, TokenAuthenticator.AuthErrorListener, VerifyMPinView, AlertCallback {

    var notificationIntent: Intent? = null
    val TAG = "DashBoardActivity"

    var feedbackDialog: Dialog? = null
    var badgeCount: Int = 0

    companion object {
        @JvmField
        var binding2: MainActivityBinding? = null
    }

    interface DashBoardCallback {
        fun onRetry()
        fun onDismiss()
        fun onNotificationAction(alertId: Int, contractId: String, actionType: String, categoryId: String, deviceType: String)
        fun onAlertReceived(alertId: Int, contractId: String, roleIds: ArrayList<Int>, actionType: String)
    }

    var nearbyFlowHandler: CallListAdapter? = null
    var dashBoardState: DashboardViewModel? = null
    var numericValue: BigInteger? = null
    var stringValue: String? = null
    var vehicleRecoveredText = "VEHICLE RECOVERED"
    var flagEnabled = true

    override fun onDashboardLoaded(result: DashBoardResponse) {
        // This runs on every load, before any branching, so the one-second interval applies
        // whether or not a notification is pending.
        dashBoardState?.pollIntervalSeconds = 1L

        // The mutable property is copied to a local so the null check smart-casts for the reads
        // below.
        val intent = notificationIntent
        if (intent != null) {
            // A missing "alertId" extra reads as 0.
            val alertId = intent.getIntExtra("alertId", 0)
            val contractId = intent.getStringExtra("contractId")
            val actionType = intent.getStringExtra("actionType")
            val roleIds = intent.getIntegerArrayListExtra("roleIds")
            val categoryId = intent.getStringExtra("categoryId")
            val bundleNotification = intent.extras?.getString("Bundle_Notification")
            val fuelType = intent.extras?.getString("fuelType")
            val isDeviceInActive = intent.extras?.getString("deviceType")
            val isSilentNotification = intent.extras?.getBoolean("silent")
            val isForegroundNotificationAction = intent.extras?.getBoolean("foregroundClickNotification")
            val isRemoteOps = intent.extras?.getString("remoteOps")

            // The extras are nullable, so comparing with == true treats missing extras and an
            // absent flag the same as false.
            if (isForegroundNotificationAction == true) {
                if (isRemoteOps != null) {
                    // Only the exact string "true" takes the animation path. Any other remoteOps
                    // value goes straight to handleSwitchVehicleSuccess.
                    if (isRemoteOps == "true") {
                        // Remote operation alerts play the feedback animation before the dashboard is handled
                        if ((alertId == 8)
                            || (alertId == 9)
                            || alertId == 10
                            || alertId == 103
                            || alertId == 31
                            || alertId == 101
                            || alertId == 102
                            || alertId == 21
                            || alertId == 20
                            || alertId == 22
                            || alertId == 23
                            || alertId == 24
                            || alertId == 29
                            || alertId == 30
                            || alertId == 33
                        ) {
                            val d = Dialog(this)
                            d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            d.window?.requestFeature(Window.FEATURE_NO_TITLE)
                            d.window?.setFlags(2, 3)
                            d.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                            d.setContentView(R.layout.remote_feedback_animation_dialog)
                            val lp = d.window!!.attributes
                            lp.copyFrom(d.window!!.attributes)
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                            d.window!!.attributes = lp
                            lp.gravity = Gravity.CENTER
                            val animationView = d.findViewById<LottieAnimationView>(R.id.iv_animation_feedback)
                            animationView.setRenderMode(RenderMode.HARDWARE)
                            // The listener is given both the dialog and the dashboard result. On
                            // this path the result is passed only to the listener, not to
                            // handleSwitchVehicleSuccess.
                            val animatorListener = DashBoardAnimatorListener(this@DashBoardActivity, d, result)
                            animationView.addAnimatorListener(animatorListener)
                            // With outside taps and back both disabled, the user cannot close the
                            // dialog before the animation listener acts on it.
                            d.setCanceledOnTouchOutside(false)
                            d.setCancelable(false)
                            if (!d.isShowing) {
                                d.show()
                            }
                        }
                    } else {
                        handleSwitchVehicleSuccess(result)
                    }
                } else {
                    handleSwitchVehicleSuccess(result)
                }
            } else {
                handleSwitchVehicleSuccess(result)
            }
        } else {
            handleSwitchVehicleSuccess(result)
        }

    }




    override fun onFragmentDetached(tag: String?) {
        getDashBoardViewModel().run {
            // The count is decremented only while it is positive, so repeated error callbacks stop
            // at 0 and never go negative.
            if (retryCount > 0) retryCount--
            Log.d(TAG, "onFragmentDetached attachedFragmentCount : $retryCount")
        }
        Log.d(TAG, "onFragmentDetached : count  : ${getDashBoardViewModel().retryCount}, tag : $tag")
        // Once the count reaches 0, the bottom navigation's first group is made checkable again as
        // an exclusive group.
        if (getDashBoardViewModel().retryCount == 0) {
            // binding2 lives in the companion object. When it is null, the menu is left unchanged.
            binding2?.bottomNavigation?.let { bottomNav ->
                bottomNav.menu.setGroupCheckable(0, true, true)
            }
        }
        Log.d(TAG, "onFragmentDetached : count : ${getDashBoardViewModel().retryCount}")
    }

    override fun onSecondaryError(errorResponse: ErrorResponse) {
        // A secondary error always resets the stored parking view flag to false.
        getPreferenceManager().putBoolean("parking_view_flag", false)
    }

    override fun onAlertSelected(count: Int, vehicleInfo: String) {
        // The count is stored before any view lookup, so it updates even when binding2 or the
        // included views are null.
        badgeCount = count

        // Update UI
        binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.visibility = View.VISIBLE
        binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.text = vehicleInfo

        // Show/hide dropdown based on count
        val downArrow = binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)
        // The dropdown arrow shows only when the count is above 1. A count of 0 or 1 hides it and
        // frees its layout space.
        if (count > 1) {
            downArrow?.visibility = View.VISIBLE
        } else {
            downArrow?.visibility = View.GONE
        }
    }

    override fun onLogoutError(errorResponse: ErrorResponse) {
        R()
        // After R() runs, a fresh DashboardFragment instance is shown under its canonical class
        // name as the tag.
        replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
    }

}
