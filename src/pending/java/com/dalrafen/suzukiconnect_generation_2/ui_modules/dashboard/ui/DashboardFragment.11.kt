package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class DashboardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(), Injectable,
    DashBoardCallback,
    DashBoardActivity.DashBoardListener

{
    var contractId: BigInteger? = null
    var alertDialog: Dialog? = null
    var alertNotification: AlertNotificationViewModel? = null

    var eventType: String = ""
    var messageDate: String = ""
    var address: String = ""


    companion object Factory {
        fun newInstance(): DashboardFragment {
            val args = Bundle()
            val fragment = DashboardFragment()
            fragment.setArguments(args)
            return fragment
        }
    }


    fun showVehicleDialog() {
        // Each field keeps its previous value when the response lacks it, so an older alert's text
        // can carry over.
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.eventType?.let {
            eventType =
                it
        }
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.messageDate?.let { messageDate = it }
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.address?.let { address = it }
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.contractID?.let {
            contractId = it
            dashBoardSharedViewModel.bigIntegerData.value = it
        }

        // Read before the dialog is built so the click handler compares against the value at the
        // time the dialog opened, not at tap time.
        var contractIdStored = preferenceManager2.getStringPref("contract_id", "0")
        // Closes any earlier alert first so only one alert dialog is held in alertDialog.
        dismissAlertDialog()
        // Input is expected as "yyyy-MM-dd HH:mm:ss"; for example "2021-03-05 14:07:00" becomes
        // "02:07 PM, 05 Mar 2021" in an English locale.
        if(messageDate.isNotEmpty()){
            // An unparseable date is shown as empty text
            messageDate = try {
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val d = formatter.parse(messageDate)
                val outputFormat = SimpleDateFormat("hh:mm a, dd MMM yyyy", Locale.getDefault())
                outputFormat.format(d)
            } catch (e: Exception) {
                ""
            }
        }

        // Returns without showing anything when the fragment is no longer attached, since the
        // dialog needs a context.
        val context = runCatching { requireContext() }.getOrElse { return }

        alertDialog = DialogUtils.showVehicleAlertDialog(
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.deviceType,
            messageDate, address, eventType, context, object : AlertDialogAdapter.ClickListener {
                override fun onPositionClicked(position: Int, action: String) {

                    // The stored id defaults to "0" when the preference is absent; only a real
                    // stored id republishes the contract id, and only when nothing is observing it
                    // yet.
                    if (contractIdStored != "0" && !contractIdStored.isNullOrEmpty()) {
                        if (!dashBoardSharedViewModel.bigIntegerData.hasActiveObservers())
                            dashBoardSharedViewModel.bigIntegerData.value = contractId
                    }

                    // The value is reset to "" before the tapped action is posted, so an observer
                    // sees a change even when the same action is tapped twice in a row.
                    if (customActionSharedViewModel.customObservableValue.value == null || customActionSharedViewModel.customObservableValue.value?.isEmpty()!!) {
                        customActionSharedViewModel.customActionsLiveData.l(viewModel.visionServiceRepository.prefManager.getCustomCommandsCall())

                        customActionSharedViewModel.customObservableValue.l("")

                    }

                    customActionSharedViewModel.customObservableValue.l(action)

                }
            }, object : ActionClickListener {
                override fun onActionItemClicked(position: Int, action: String) {

                    Log.v("DialogActions=", " Comm:$action")
                }
            }, object : DashBoardCallDialogClickListener {
                override fun onCallDialogPositiveButtonClick() {
                    try {
                        context.startActivityVoiceCall(alertNotification?.supportDetailsResult?.phone)
                    } catch (e: Exception) {
                        Toast.makeText(context, "UnKnown Exception", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onCallDialogNegativeButtonClick() {

                }

            },
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.vrn
        )

        // The alert must be closed through its own buttons, not by tapping outside it.
        alertDialog?.setCanceledOnTouchOutside(false)
        alertDialog?.show()

        dismissSharedDialog()

    }

}
