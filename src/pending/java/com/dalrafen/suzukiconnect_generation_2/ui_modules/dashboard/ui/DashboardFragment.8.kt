package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagModel
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VehicleStatusModel
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import java.util.ArrayList
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class DashboardFragment() : BaseFragment<MainContentBinding, DashBoardViewModel>(),
    Injectable, DashBoardCallback, DashBoardActivity.DashBoardCallback {

    var vehicleStatusList: ArrayList<VehicleStatusModel>? = null
    var lastUpdatedText: String? = null

    var blinkHandler: Handler? = null

    lateinit var alertNotification: AlertNotificationViewModel
    var dashBoardActivity: DashBoardActivity? = null

    companion object Factory {
        /**
         * Held in the companion, so every instance shares this binding and it outlives any single
         * fragment.
         */
        var dashboardBinding: MainContentBinding? = null

        /**
         * Arguments are set to an empty bundle, so callers reading arguments get non-null.
         */
        fun newInstance(): DashboardFragment {
            val args = Bundle()
            val fragment = DashboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onRetry() {
    }

    override fun onLutUpdated(timeInMilliSecs: Long, lutText: String?) {
        lastUpdatedText = activity?.let {
            DateTimeUtils.lastUpdatedText(
                it, timeInMilliSecs
            )
        }
        // The header is only looked up while dashBoardActivity is set; otherwise the text is
        // computed but not shown.
        val rootView = (if (dashBoardActivity != null) DashBoardActivity.getHeaderView() else null)
            ?.findViewById<TextView>(R.id.lut)
        rootView?.text = lastUpdatedText
        // A viewFlag that is null, "OFF" or "UNKNOWN" skips the header override below. The cards
        // are refreshed on every branch, so updateDashboardCards must stay in each one.
        if (dashBoardViewModel.viewFlag != null && dashBoardViewModel.viewFlag != "OFF" && dashBoardViewModel.viewFlag != "UNKNOWN") {
            // context!! throws if the fragment is detached. When DateTimeUtils.isConnectivityLost returns true on the first
            // load, the header shows the connectivity-lost string instead of lastUpdatedText, and
            // outOfConnectivity gets the computed text.
            if (DateTimeUtils.isConnectivityLost(timeInMilliSecs, context!!) == true && dashboardSharedViewModel.isFirstLoad) {
                val rootView = (if (dashBoardActivity != null) DashBoardActivity.getHeaderView() else null)
                    ?.findViewById<TextView>(R.id.lut)
                rootView?.text =
                    Html.fromHtml(context?.resources?.getString(R.string.dashboard_connectivity_lost))
                updateDashboardCards()
                lastUpdatedText?.let { outOfConnectivity(it) }
            } else {
                updateDashboardCards()
                val rootView = (if (dashBoardActivity != null) DashBoardActivity.getHeaderView() else null)
                    ?.findViewById<TextView>(R.id.lut)
                rootView?.text = lastUpdatedText
            }
        } else {
            updateDashboardCards()
        }
    }

    override fun showProgress() {
        // remoteOperationInProgress must be non-null. The loader is shown only when no remote
        // operation is running and no dashboard data has arrived yet, so cached data is never
        // hidden.
        if (!dashboardSharedViewModel.remoteOperationInProgress!! && dashboardSharedViewModel.dashboardLiveData.value == null) {
            dashboardBinding?.loadingLayout?.visibility = View.VISIBLE
        }
    }

    override fun updateLoaderVisibility() {
        // Unlike showProgress, this hides the loader whenever no remote operation is running.
        if (dashboardSharedViewModel.remoteOperationInProgress!!) {
            dashboardBinding?.loadingLayout?.visibility = View.VISIBLE
        } else {
            dashboardBinding?.loadingLayout?.visibility = View.GONE
        }
    }

    /**
     * Does nothing while vehicleStatusList is null.
     */
    fun addVehicleStatus(id: Int, tittle: String, status: String) {
        vehicleStatusList?.add(VehicleStatusModel(tittle, status, id))
    }

    override fun setBatteryValue(batteryValue: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        val ssBuilder = SpannableString(batteryValue)
        val lcsBlur = dashBoardViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur
        // The text colours below are fixed hex values passed through "#%06X"
        if (lcsBlur == "1") {
            val brownColor = context?.let {
                ContextCompat.getColor(
                    it,
                    R.color.dashboard_details_grey
                )
            }
            ssBuilder.setSpan(ForegroundColorSpan(brownColor!!), 0, batteryValue.length, 0)
            dashboardBinding?.listContent?.emptyText?.setTextColor(Color.parseColor("#%06X".format(0x060066)))

        } else {
            val lowBatterythreashold =
                dashBoardViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lowBatteryThreshold
            if (batteryValue == resources.getString(R.string.invalid_value_hyphens)) {
                val brownColor = context?.let {
                    ContextCompat.getColor(
                        it,
                        R.color.dashboard_details_grey
                    )
                }
                ssBuilder.setSpan(ForegroundColorSpan(brownColor!!), 0, batteryValue.length, 0)
                dashboardBinding?.listContent?.emptyText?.setTextColor(Color.parseColor("#%06X".format(0x060066)))
            } else if (lowBatterythreashold == null || batteryValue.toInt() > lowBatterythreashold
            ) {
                val brownColor = context?.let {
                    ContextCompat.getColor(
                        it,
                        R.color.indicator_green
                    )
                }
                ssBuilder.setSpan(ForegroundColorSpan(brownColor!!), 0, batteryValue.length, 0)
                dashboardBinding?.listContent?.emptyText?.setTextColor(Color.parseColor("#%06X".format(0x0600CA)))
            } else {
                val brownColor = context?.let {
                    ContextCompat.getColor(
                        it,
                        R.color.indicator_red
                    )
                }
                ssBuilder.setSpan(ForegroundColorSpan(brownColor!!), 0, batteryValue.length, 0)
                dashboardBinding?.listContent?.emptyText?.setTextColor(Color.parseColor("#%06X".format(0x0600CE)))
            }
        }
        // For EV on G3 with reject mode or stopped state, a grey span is added over the whole text
        // after the earlier colour, so that state wins over the battery level.
        if (dashBoardViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV") {
            if (dashBoardViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3") {
                val isRejectModeON =
                    dashBoardViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON()
                val isSconnectStopped =
                    dashBoardViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped()
                if (isRejectModeON == 1 || isSconnectStopped == 1) {
                    var span: ForegroundColorSpan? = null
                    val activityResources = activity?.resources
                    // If the activity is gone, span stays null and no grey colour is applied.
                    if (activityResources != null)
                        span = ForegroundColorSpan(
                            activityResources.getColor(
                                R.color.dashboard_details_grey,
                                activity?.theme
                            )
                        )
                    ssBuilder.setSpan(span, 0, batteryValue.length, 0)
                    dashboardBinding?.listContent?.emptyText?.setTextColor(Color.parseColor("#%06X".format(0x060066)))

                }
            }
        }
        spannableStringBuilder.append(ssBuilder)
        dashboardBinding?.listContent?.emptyText?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    fun updateImageTag(imageTag: Int) {
        val imageTagModel = ImageTagModel()
        imageTagModel.setImageTag(imageTag)
        if (activity != null) {
            val networkChecker = NetworkChecker.getInstance(activity!!)
            // Stays false when no NetworkChecker is available, so no image request is made.
            var isConnected = false
            if (networkChecker != null) {
                val checkerContext = networkChecker.context
                val connectivityManager = checkerContext.getSystemService("connectivity") as ConnectivityManager
                if (NetworkChecker.getInstance(checkerContext)?.isConnected() != null) {
                    isConnected = NetworkChecker.getInstance(checkerContext)?.isConnected()!!
                }
            }
            // Dynamic images are requested only when connected; otherwise the tag is dropped and
            // nothing is retried here.
            if (isConnected) {
                dashBoardViewModel.getDynamicImages(imageTagModel)
            }
        }
    }
}
