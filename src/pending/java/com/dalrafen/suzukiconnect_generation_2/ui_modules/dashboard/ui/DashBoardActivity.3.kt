package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator
import com.dalrafen.suzukiconnect_generation_2.api.response.TokenUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertClickAction
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import java.util.ArrayList
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class DashBoardActivity : BaseActivity(), dagger.android.HasAndroidInjector, View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener, TokenAuthenticator.AuthErrorListener, VerifyMPinView, AlertCallback {

    lateinit var dispatchingAndroidInjector: dagger.android.DispatchingAndroidInjector<Any>

    lateinit var dashBoardViewModel: DashBoardViewModel
    var currentScreenTitle: String?= null
    var sessionDialog: Dialog? = null
    var badgeCount = 0
    var alertDialog: Dialog? = null
    var confirmDialog: Dialog? = null
    var alertDialog2: Dialog? = null
    val createdAtMillis: Long = 0
    var contractIdText : String = ""
    var alertAddress : String = ""
    var vehicleRecoveredLabel = "VEHICLE RECOVERED"

    interface DashBoardCallback {
        fun onAlertReceived(target: Int, firstArg: String, secondArg: java.util.ArrayList<Int>, thirdArg: String)
        fun onNotificationAction(target: Int, firstArg: String, secondArg: String, thirdArg: String, fourthArg: String)
        fun onDismiss()
        fun onRetry()

    }

    fun setVehicleSwapView(vehicleCardView: ConstraintLayout, swapViewTitle: String) {
        HHLog.i("setVehicleSwapView : vehicleCardView.visibility  : ${vehicleCardView.visibility}")
        binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.visibility = View.VISIBLE
        HHLog.i("vehicleInfo==dash" + binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.text)
        binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.setImageResource(R.drawable.ic_down_arr)
        if (vehicleCardView.visibility == View.GONE) {
            binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.setImageResource(R.drawable.ic_down_arr)
        } else {
            binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.setImageResource(R.drawable.ic_up_arrow)
        }
        binding2?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.layoutVehicleNo)
            ?.setOnClickListener(AlertClickAction(3, this, vehicleCardView))
        if (swapViewTitle == resources.getString(R.string.toolbar_title_notification_feed)) {
            binding2?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.layoutVehicleNo)?.let { layoutVehicleNo ->
                layoutVehicleNo.layoutParams = binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.let {
                    Utility.vehicleNumberLayoutParams(this, 6, it)
                }
            }
        } else {
            binding2?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.layoutVehicleNo)?.let { layoutVehicleNo ->
                layoutVehicleNo.layoutParams = binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.let {
                    Utility.vehicleNumberLayoutParams(this, 5, it)
                }
            }
        }
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_dashboard
    }

    override fun getViewModel(): BaseViewModel {
        return dashBoardViewModel
    }

    // data binding variable id of the view model
    override fun getBindingVariableId(): Int {
        // The id 3 must match the view model variable in the generated binding class.
        return 3
    }

    fun showSessionExpiredDialog(message: String, logout: String, isLogout: Boolean) {
        HHLog.i("showSessionDialog : sessionDialog :$sessionDialog , isFinishing : $isFinishing")
        HHLog.i("showSessionDialog : logout :$isLogout")
        // The loading overlay lives in DashboardFragment's static binding, so it is hidden here
        // even if the fragment's view is gone. The null checks skip layouts that lack these views.
        DashboardFragment.binding?.apply {
            if(loadingLayout != null && titleView != null) {
                loadingLayout.visibility = View.GONE
            }
        }

        // The null check keeps repeated auth failures from stacking dialogs; onTokenUpdated resets
        // sessionDialog to null so a later expiry can show a new one. The isFinishing check avoids
        // showing a dialog on an activity that is being torn down.
        if(sessionDialog == null && !isFinishing) {
            sessionDialog = DialogUtils.showOneButtonDialog(this, message, logout, resources.getString(R.string.ok), SessionExpiredDialogClickListener(0, this, isLogout))
            sessionDialog?.show()
        }
    }

    fun showServiceStoppedDialog(msg: String) {
        val title = getString(R.string.service_stopped)
        alertDialog2 = DialogUtils.showOkDialog(this, title, msg, ServiceStoppedDialogClickListener(this, 1))
        alertDialog2?.show()
    }

    fun isServiceStoppedDialogShowing(): Boolean {
        // Returns true whenever alertDialog2 has been assigned, even if that dialog was dismissed.
        // The showing check runs only when alertDialog2 is null, so it always yields false there.
        return if (alertDialog2 == null) {
            alertDialog2 != null && alertDialog2!!.isShowing
        } else true
    }

    override fun onTokenUpdated(tokenUpdateResponse: TokenUpdateResponse) {
        hideProgress()
        sessionDialog?.dismiss()
        sessionDialog = null
        // A null token is written as the text "null", because toString() on a null String? returns
        // "null".
        getPreferenceManager().putStringPref("key_jwt_token",
            tokenUpdateResponse.result.data?.token.toString()
        )
        // Every registered listener is told the session dialog is gone, so screens waiting on
        // re-authentication can continue.
        for(the in listeners) {
            the.onDismiss()
        }
    }

    fun showSwitchVehicleDialog(target: Int, firstArg: String, secondArg: String, thirdArg: String) {
        HHLog.i("showSwitchVehicleDialog contractId : $firstArg , alertType : $target")
        // This shows at most one switch dialog at a time. Nothing in this file resets
        // switchVehicleDialog, so once it is set no further switch dialog appears through this
        // method.
        if(switchVehicleDialog == null && !isFinishing) {
            switchVehicleDialog = DialogUtils.showTwoButtonDialog(this, resources.getString(R.string.switch_dialog_title), resources.getString(R.string.switch_dialog_msg), resources.getString(R.string.switch_txt), SwitchVehicleListener(this, target, firstArg, secondArg, thirdArg), resources.getString(R.string.cancel), MultiActionClickListener(this, firstArg, thirdArg, 0))
            switchVehicleDialog?.show()
        }
    }

    fun disableMenuItemTemporarily(menuItem: MenuItem) {
        menuItem.isEnabled = false
        // createdAtMillis is a val fixed at 0, so the item is re-enabled on the next pass of the
        // message loop rather than after a real delay. Handler() with no argument binds to the
        // calling thread's looper, so this must run on a thread that has one.
        Handler().postDelayed({
            menuItem.isEnabled = true
        }, createdAtMillis)
    }

    fun checkPlayStoreVersion() {
        val playStoreVersionCode = getPreferenceManager().getIntPref(31, "play_store_version_code")
        // 31 doubles as the fallback for getIntPref, so a missing preference compares 31 < 31 and
        // schedules nothing. The !! throws if the preference call returns null.
        if (31 < playStoreVersionCode!!) {
            HHLog.i("PlayStoreVersionCode " + getPreferenceManager().getIntPref(31, "play_store_version_code"))
            Handler(Looper.getMainLooper()).postDelayed({ getInAppUpdate().checkForUpdate() }, 1000L)
        }
    }

    override fun updateRoleId(roleIds: ArrayList<*>) {
        // This is an unchecked cast, and it does not verify the elements. A non-String element
        // fails only later, where it is read as a String.
        val tempRoleIds = roleIds as ArrayList<String?>
        HHLog.i("updateRoleId : roleIds : $tempRoleIds")
        // An empty list leaves the previous roleIds and the trip-history item unchanged.
        if(tempRoleIds.isNotEmpty()) {
            dashBoardViewModel.roleIds = tempRoleIds
            val hasTripHistoryPerm: Boolean = dashBoardViewModel.hasTripHistoryPermission()!!
            HHLog.i("updateRoleId : hasTripHistoryPermission : $hasTripHistoryPerm")
            // With the permission, item index 2 becomes checkable with the normal icon. Without
            // it, the trip_history icon is tinted white. mutate() keeps that tint from reaching
            // other users of the same drawable.
            if(dashBoardViewModel.hasTripHistoryPermission()!!) {
                bottomNavigation?.menu?.getItem(2)?.isCheckable = true
                bottomNavigation?.menu?.getItem(2)?.setIcon(resources.getDrawable(R.drawable.ic_trip_unselected, theme))
            } else {
                binding2?.bottomNavigation?.menu
                ?.findItem(R.id.trip_history)?.apply {
                    icon?.mutate()
                    icon?.clearColorFilter()
                    icon?.setColorFilter(resources.getColor(R.color.white, theme), PorterDuff.Mode.SRC_IN)
                }


            }
        }
    }

    fun attachFragmentsToBottomNavigation(savedInstanceState: Bundle?) {
        HHLog.i("attachFragmentsToBottomNavigation savedInstanceState : $savedInstanceState")
        // Fragments are attached only on first creation. After a restore, the FragmentManager has
        // already brought back the fragment, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, true)
        }
    }

    fun dismissLoadingDialog() {
        if(alertDialog != null) {
            alertDialog?.dismiss()
            alertDialog = null
        }
    }

    fun isNotificationIntent(): Boolean {
        // This is true only when the extra "Bundle_Notification" holds exactly that same string. A
        // missing key or any other value gives false.
        if (intent.extras != null) {
            return intent.extras?.getString("Bundle_Notification") != null && intent.extras?.getString(
                "Bundle_Notification"
            ) == "Bundle_Notification"
        }
        return false
    }

    fun clearNotificationExtras(){
        dashBoardViewModel.firstArg = null;
        dashBoardViewModel.secondArg=null;
        dashBoardViewModel.target=null;
        HHLog.i("IS_NOTIFICATION_BUNDLE_DATA55" +getPreferenceManager().getBooleanPref("is notification bundle data"))
    }

    fun createNotificationBundle(fragment: Fragment, fragmentName: String) {
        HHLog.i("createNotificationBundle : $fragmentName")
        if(fragmentName == "AlertNotificationFragment") {
            // This condition is true when pendingNotification is non-null and also when it is
            // null, since isEmpty treats null as empty. So arguments are always set for
            // AlertNotificationFragment.
            if(dashBoardViewModel.pendingNotification!= null || TextUtils.isEmpty(dashBoardViewModel.pendingNotification)) {
                val bundle = Bundle()
                // The argument keys contain spaces, and the receiving fragment must read the same
                // keys. The stored values are cleared right after, so a second call passes nulls.
                bundle.putString("Contract Id", dashBoardViewModel.secondArg)
                bundle.putString("Category Id", dashBoardViewModel.target)
                fragment.arguments = bundle
                clearNotificationExtras();
            }
        }
    }

    override fun showProgress() {
        val message = resources.getString(R.string.progress_loading_text)
        // What 1 carries the loading text to messageHandler. The overlay is then shown in the
        // fragment with the title hidden. hideProgress restores only the overlay, not the title.
        messageHandler.sendMessage(Message.obtain().apply { what = 1;obj = message })
        DashboardFragment.binding?.apply {
            if(loadingLayout != null && titleView != null) {
                loadingLayout.visibility = View.VISIBLE
                titleView.visibility = View.GONE
            }
        }
    }

    override fun hideProgress() {
        DashboardFragment.binding?.apply {
            if(loadingLayout != null && titleView != null) {
                loadingLayout.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * This is static, so it outlives the activity instance. All of the view lookups here go
         * through it and do nothing while it is null.
         */
        var binding2: MainActivityBinding? = null
    }
}
