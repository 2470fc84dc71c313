package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.ApiResponseHandler
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertListenerInterface
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyPinListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import dagger.android.HasAndroidInjector
import java.math.BigInteger
import java.util.ArrayList
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/*
 * This file holds one section of the DashBoardActivity class. The section
 * covers reading incoming intents, stopping location tracking,
 * swapping fragments in and out of the container, and building the header.
 * It relies on these members declared elsewhere in the class or its base class:
 *
 * val dashBoardViewModel: DashBoardViewModel
 * fun createNotificationBundle(fragment: Fragment, tag: String)
 * fun handleNotification(alertId: Int?, contractId: String?, title: String?, actionType: String?, categoryId: String?, fuelType: String?, deviceType: String?, chargeType: String?, orderId: BigInteger?, roleIds: ArrayList<Int>?)
 * fun showVerifyPinFragment()
 * var switchVehicleDialog: Dialog?
 * val listeners: CopyOnWriteArrayList<DashBoardCallback>
 * val preferenceManager: PreferenceManager
 */
class DashBoardActivity : BaseActivity(), HasAndroidInjector, View.OnClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    ApiResponseHandler.BaseResponseCallBack,
    VerifyPinListener,
    AlertListenerInterface {

    companion object {
        var binding2: MainActivityBinding? = null
        var isActive: Boolean = false
    }

    interface DashBoardCallback {
        fun onNotificationAction(
            alertId: Int,
            contractId: String,
            alertTitle: String,
            actionType: String,
            categoryId: String
        )

        fun onAlertReceived(
            alertId: Int,
            contractId: String,
            roleIds: ArrayList<Int>,
            actionType: String
        )

        fun onDismiss()
        fun onRetry()
    }

    var notificationIntent: Intent? = null
    private var dialog: Dialog? = null

    var badgeCount = 0
    private var vehicleRecoveredLabel = "VEHICLE RECOVERED"

    private lateinit var connectivityCallback: ContractDialogListener

    fun handleIntent(intent: Intent?, showAlertDialog: Boolean) {
        // A missing alertId reads as 0, while a null intent gives null for every extra.
        val alertId = intent?.getIntExtra("alertId", 0)
        var contractIdFirebase = intent?.getStringExtra("contractId")
        val alertTitle = intent?.getStringExtra("actionType")
        var roleIds = intent?.getIntegerArrayListExtra("roleIds")
        val categoryId = intent?.getStringExtra("categoryId")
        val notificationTag = intent?.extras?.getString("Bundle_Notification")
        val fuelType = intent?.extras?.getString("fuelType")

        val deviceType = intent?.getStringExtra("deviceType")
        val silent = intent?.extras?.getBoolean("silent")
        val orderId = intent?.extras?.get("orderId")
        // A non-null orderId is converted through its string form, so any numeric type or digit
        // string becomes a BigInteger; a value that is not a plain integer string throws
        // NumberFormatException here.
        val orderIdToLong = orderId?.toString()?.let { BigInteger(it) }
        val chargeType = intent?.getStringExtra("chargeType")
        val alertLable = intent?.extras?.getString("alertTitle")
        dashBoardViewModel.setContactId(contractIdFirebase)
        val remoteOps = intent?.extras?.getString("remoteOps")
        Log.d(
            "MESSAGE",
            "$remoteOps dashboard acti parse first  $alertId  $contractIdFirebase $alertTitle $roleIds $categoryId $notificationTag $fuelType $remoteOps"
        )

        categoryId?.let { dashBoardViewModel.setSubCategoryID(it) }
        //IF CONTRACT ID FROM INTENT IS NOT EQUAL TO CONTRACTID IN SHARED PREFERENCE, KEEP THE INTENT
        if (contractIdFirebase != preferenceManager.getString("contract_id", "0")){
            // Only when the contract differs, the intent is tagged with whether it came from a
            // foreground click and kept in notificationIntent for later use; both branches then
            // call handleNotification with the same arguments.
            intent?.putExtra("foregroundClickNotification", showAlertDialog)
            this.notificationIntent = intent
            // Argument order differs from the parameter names: notificationTag is passed as title
            // and alertTitle (read from the "actionType" extra) as actionType.
            handleNotification(alertId,contractIdFirebase, notificationTag, alertTitle, categoryId, fuelType,deviceType,chargeType,orderIdToLong, roleIds)

        }else {
            handleNotification(alertId, contractIdFirebase, notificationTag, alertTitle, categoryId, fuelType, deviceType, chargeType, orderIdToLong, roleIds)
        }
    }

    fun disableTracking() {
        var disableSVTTrackRequest = SVTDisableRequest()
        var reason = vehicleRecoveredLabel
        disableSVTTrackRequest.reasonDesc = reason.toString()
        // A stored contract id that is not a decimal integer makes toBigInteger throw; the default
        // "0" gives contract zero.
        disableSVTTrackRequest.contractID = preferenceManager.getString("contract_id", "0")?.toBigInteger()
        // With no connection the request is built but silently dropped; nothing retries it.
        var connectivityStatus = NetworkChecker.isConnected(this)
        if (connectivityStatus) {
            dashBoardViewModel.disableSvtTracking(disableSVTTrackRequest)
        }
    }

    override fun onGenericErrorOnActivity(errorResponse: ErrorResponse) {
        if (errorResponse.error.isNotEmpty()) {
            // Error code 111035 never opens a dialog. A dialog is only created while none is held
            // and the activity is not finishing, so at most one of these dialogs shows at a time.
            if ((errorResponse.error[0].responseCode == null || errorResponse.error[0].responseCode != 111035) && switchVehicleDialog == null && !isFinishing ) {
                switchVehicleDialog = DialogUtils.showOneButtonDialog(
                    this, errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage,
                    resources.getString(R.string.ok), ActivityDialogClickListener(this, 2)
                )


                switchVehicleDialog?.show()
            }
        }

    }

    fun performTrackingOperation(operationFlag: String?) {
        // Any flag other than exactly "DISABLE TRACKING", including null, does nothing.
        if (operationFlag == "DISABLE TRACKING") {
            Log.d("MESSAGE", "performEnableTrackingOperation : operation :" + preferenceManager.getIntPref(0, "contract_id"))
            val preference = preferenceManager.getString("r_key", "")
            // An empty or missing "r_key" sends the user to PIN verification instead of sending
            // the disable request.
            if (preference != null && !TextUtils.isEmpty(preference)) {
                var disableSVTTrackRequest = SVTDisableRequest()
                var reason = vehicleRecoveredLabel

                disableSVTTrackRequest.reasonDesc = reason.toString()
                disableSVTTrackRequest.contractID = preferenceManager.getString("contract_id", "0")?.toBigInteger()
                val status = NetworkChecker.isConnected(this)
                if (status) {
                    dashBoardViewModel.disableTrackEvent(disableSVTTrackRequest)
                }
            } else {
                showVerifyPinFragment()
            }
        }
    }


    fun replaceFragment(toReplace: Fragment, tag: String, isAlert: Boolean) {
        Log.d("MESSAGE", "replaceFragment : onSaveInstanceState  tag : $tag, fragment.isAdded : ${toReplace.isAdded}")
        Log.d("MESSAGE", "replaceFragment : onSaveInstanceState fragment.isAdded : ${toReplace.arguments}")
        // A fragment already in the manager is not re-added; only the else branch refreshes it.
        if (!toReplace.isAdded) {
            Log.d("MESSAGE", "clearChildFragments fragments : ${supportFragmentManager.fragments}")
            val fragments = supportFragmentManager.fragments
            for (f in fragments) {

                // The map fragment is kept out of the manual teardown so it survives every
                // replace.
                if (f !is SearchVehicleLocationMapFragment) {
                    if (f.isAdded) {
                        val list = f.childFragmentManager.fragments
                        for (childFragment in list) {
                            Log.d("MESSAGE", "showSwitchVehicleDialog fragments to remove : $f, isStateSaved : ${f.isStateSaved}")
                            Log.d("MESSAGE", "showSwitchVehicleDialog fragments to remove : $f, isAdded : ${f.isAdded}")
                            // A fragment whose state is already saved is taken down by hand
                            if (f.isStateSaved) {
                                f.onPause()
                                f.onStop()
                                f.onDestroyView()
                                f.onDestroy()
                                f.onDetach()
                            }
                        }
                    }
                }
            }


            // Arguments are attached before the transaction commits, so the new fragment sees them
            // when it is created.
            createNotificationBundle(toReplace,tag)
            // If binding2 is null, no container id is known and the replace is skipped without
            // error.
            binding2?.navHostContainer?.id?.let {
                supportFragmentManager.beginTransaction().replace(
                    it, toReplace, tag
                ).setReorderingAllowed(isAlert).addToBackStack(tag).commit()
            }
        }
        else {
            Log.d("MESSAGE", "refreshFragment in else tag : $tag")
            // An added fragment is refreshed only while visible; DashBoardFragment is refreshed
            // even when hidden.
            if (toReplace.isVisible || toReplace is DashBoardFragment) {
                createNotificationBundle(toReplace,tag)
                toReplace.onResume()
            }
        }
    }

    fun addListener(listener: DashBoardCallback) {
        // The check keeps each listener registered at most once, so a callback never fires twice
        // for one event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: DashBoardCallback) {
        if (listeners.isNotEmpty() && listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }


    override fun onRegisterResponse(result: BaseResponse) {
        val title = result.result.title
        val message = result.result.message
        // Only one dialog is held in switchVehicleDialog; while it is set, further responses are
        // not shown.
        if (switchVehicleDialog == null && !isFinishing) {
            switchVehicleDialog = DialogUtils.showOneButtonDialog(
                this, title, message,
                resources?.getString(R.string.ok), ActivityDialogClickListener(this, 0)
            )
            switchVehicleDialog?.show()
        }
    }

    override fun onResponseUpdate(result: BaseResponse) {
    }

    fun showAlertNotification(contractId: String?, categoryId: String?, notificationTag: String?) {
        Log.d("MESSAGE", "replaceAlertNotificationFragment : contractId : $contractId, categoryId : $categoryId, tag : $notificationTag")
        val dialog = AlertNotificationFragment.alertDialog
        val bundle = Bundle()
        val frg = AlertNotificationFragment()
        frg.arguments = bundle
        // Only a notification tagged "Bundle_Notification" passes contract and category ids;
        // otherwise the fragment gets an empty bundle.
        if (notificationTag == "Bundle_Notification") {
            val bundle = Bundle()
            bundle.putString("Contract Id", contractId)
            bundle.putString("Category Id", categoryId)
            frg.arguments = bundle
        }


        replaceOrShowFragment(frg,"AlertNotificationFragment",false)


    }

    fun replaceOrShowFragment(
        toReplace: BaseFragment<*, *>,
        tag: String,
        isAlert: Boolean
    ){
        Log.d("MESSAGE", "replaceFragment : fragments : ${supportFragmentManager.fragments}")
        // An existing fragment with the same tag is reused instead of the new instance, so its
        // arguments stay as they were and the new instance is discarded.
        val tempFragment = supportFragmentManager.findFragmentByTag(tag)

        Log.d(
            "MESSAGE",
            "replaceFragment : onSaveInstanceState  toReplace : " + tempFragment + ", tag : " + tag + ", toReplace.isVisible : " + (tempFragment?.isVisible) + ", in layout : " + tempFragment?.isInLayout
        )
        if (null != tempFragment) {
            this.replaceFragment(tempFragment, tag, isAlert)
        } else {
            this.replaceFragment(toReplace, tag, isAlert)
        }

    }


    override fun onStatusResponse(result: BaseResponse) {
        // The inner null check repeats the outer one.
        if (switchVehicleDialog == null && !isFinishing) {
            val title = result.result.title
            val message = result.result.message
            if (switchVehicleDialog == null) {
                switchVehicleDialog = DialogUtils.showOneButtonDialog(
                    this, title, message,
                    resources?.getString(R.string.ok), BackButtonEnabler(this, 2)
                )
                switchVehicleDialog?.show()
            }
        }
    }

    fun configureHeader(screenTitle: String) {
        with(binding2) {
            // The header switches to a titled screen with a back button, hiding profile, logo,
            // vehicle and info views; a missing view is skipped through the safe calls.
            this?.includedBinding?.constraintLayout?.visibility = View.VISIBLE
            this?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.profile_cl)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<ImageView>(R.id.app_logo_cl)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.visibility =
                View.VISIBLE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.visibility =
                View.VISIBLE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.text =
                screenTitle
            this?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<ImageView>(R.id.info_icon)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
                ?.setOnClickListener(
                    BackButtonEnabler(this@DashBoardActivity, 0)
                )
        }
    }

}
