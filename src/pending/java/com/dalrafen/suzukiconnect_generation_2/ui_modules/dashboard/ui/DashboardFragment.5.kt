package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

class DashboardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(),
    Injectable,
    DashBoardCallbacks,
    DashBoardActivity.DashBoardCallback {

    companion object {
        /**
         * This binding is shared by all instances, so updateFuelLevel draws into whichever
         * instance set it last.
         */
        @JvmField
        var binding: com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding? = null

    }

    override fun updateFuelLevel(level: Int) {
        var color: String? = null
        var icon: Drawable? = null
        // When the response holds no threshold, 20 is used. Level is compared with it directly, so
        // a level of 3 against a threshold of 20 counts as low and is drawn red.
        val threshold =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lowCNGThreshold
                ?: 20
        i("updateFueCnglLevel : fuelThreshold : $threshold, level : $level","MESSAGE")

        // Old slots are cleared first; without this, every update would append another row of
        // icons to the same layout.
        binding?.includedContent?.emptyLayout?.removeAllViews()

        var context: Context? = null
        // requireContext throws once the fragment is detached; the update is then dropped, since
        // no views can be built.
        try {
            context = requireContext()
        }catch (e: Throwable) {
            return
        }
        // Empty slots are drawn in grey
        val remaining = 10 - level
        for (i in 0 until remaining) {
            val gasTankImageView = ImageView(context)
            // The formatted colour string is kept as the view's content description, so each slot
            // carries a text tag naming its state.
            color = String.format("#%06X", 0x60066)
            gasTankImageView.contentDescription = color
            icon = context!!.resources.getDrawable(
                R.drawable.ic_fuel_grey,
                activity?.theme
            )
            gasTankImageView.setImageDrawable(icon)

            gasTankImageView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            gasTankImageView.setPadding(5, 0, 5, 0)
            binding?.includedContent?.emptyLayout?.addView(gasTankImageView, i)
        }

        // Filled slots: grey when the vehicle is blocked or blurred, otherwise green above the threshold and red below
        val fuelType =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType ?: ""
        // An EV on device type G3 in reject mode or with sconnect stopped shows grey filled slots
        // whatever the level, so both branches below pick the same icon.
        if (fuelType == "EV" && dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3"
            && (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON() == 1
                    || dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped() == 1)
        ) {
            if (level > threshold) {
                color = String.format("#%06X", 0x600CD)
                icon = activity?.let {
                    it.resources.getDrawable(
                        R.drawable.ic_fuel_lcs_gray,
                        it.theme
                    )
                }
            } else {
                color = String.format("#%06X", 0x600CD)
                icon = activity?.let {
                    it.resources.getDrawable(
                        R.drawable.ic_fuel_lcs_gray,
                        it.theme
                    )
                }
            }
        } else if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1") {
            if (level > threshold) {
                color = String.format("#%06X", 0x600CD)
                icon = activity?.let {
                    it.resources.getDrawable(
                        R.drawable.ic_fuel_lcs_gray,
                        it.theme
                    )
                }
            } else {
                color = String.format("#%06X", 0x600CD)
                icon = activity?.let {
                    it.resources.getDrawable(
                        R.drawable.ic_fuel_lcs_gray,
                        it.theme
                    )
                }
            }
        } else if (level > threshold) {
            color = String.format("#%06X", 0x600CA)
            icon = activity?.let {
                it.resources.getDrawable(
                    R.drawable.ic_fuel_green,
                    it.theme
                )
            }
        } else {
            color = String.format("#%06X", 0x600CE)
            icon = activity?.let {
                it.resources.getDrawable(
                    R.drawable.ic_fuel_red,
                    it.theme
                )
            }
        }

        // Filled slots are inserted at index 0..level-1, ahead of the grey ones added before. With
        // level 6 the row shows 6 filled slots, then 4 grey.
        for (i in 0 until level) {
            // One icon drawable is shared by every filled slot; if the activity is gone, icon is
            // null and the slots show no image.
            val gasTankImageView =
                ImageView(activity)
            gasTankImageView.setImageDrawable(icon)
            gasTankImageView.contentDescription = color

            gasTankImageView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            gasTankImageView.setPadding(5, 0, 5, 0)
            binding?.includedContent?.emptyLayout?.addView(gasTankImageView, i)
        }
    }

    var confirmDialog: Dialog? = null

    /**
     * Factory for creating a new DashboardFragment
     */
    object Factory {
        fun newInstance(): DashboardFragment {
            val fragment = DashboardFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    var alertNotification: AlertNotificationViewModel? = null


    override fun handleImageTagResult(result: ImageTagResponse) {
        var downloadUrl: String? = null

        run {
            i(
                "folder exist=imageTagSuccess=${result.result?.data?.vehicleImageData?.updatedDate}" +
                        "dashboard update date=${dashBoardFragmentViewModel.dashboardResponse?.result?.data?.userDetails?.imgUpdatedDate}","MESSAGE"
            )
            // The update date is reformatted and saved under the last response code, as a JSON map
            // of that code to ["SUCCESS", date]. For example 2020-01-02T03:04:05.000Z becomes
            // 02-01-2020-03:04:05.
            result.result?.data?.vehicleImageData?.updatedDate?.let {
                val savedList = arrayListOf<String>()
                savedList.clear()
                savedList.add("SUCCESS")

                val f: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                val f2 = SimpleDateFormat("dd-MM-yyyy-HH:mm:ss", Locale.ENGLISH)
                // parse throws on a date that does not match the ISO pattern, which ends this
                // handler before the download starts.
                val updatedDate = f2.format(f.parse(it))
                savedList.add(updatedDate)

                val savedResponseCode = dashBoardFragmentViewModel.lastResponseCode
                val saveMap = HashMap<String, ArrayList<String>>()
                saveMap[savedResponseCode.toString()] = savedList
                i("utils saveMap=${saveMap[savedResponseCode.toString()]}", "MESSAGE")
                val data = JSONObject(saveMap as Map<Any?, Any?>?).toString()
                preferenceManager2.putStringPref(savedResponseCode.toString(), data)
            }

            downloadUrl = result.result?.data?.vehicleImageData?.fileUrl
        }?.also {
            // The download starts only when the response code parses as an Int and the response
            // carries a file URL.
            dashBoardFragmentViewModel.lastResponseCode?.toInt()?.let { copyFile ->
                downloadUrl?.let { url ->
                    dashBoardFragmentViewModel.downloadManager.download(
                        copyFile,
                        url
                    )
                }
            }
        }
    }

    override fun onAlertReceived(
        alertType: Int,
        message: String?,
        dtc: ArrayList<Int>?,
        messageType: String?
    ) {
        // Types 117 and 119 close every open dialog and return without the pause and resume below.
        if (alertType == 117) {
            i("Stopping Service on$alertType","MESSAGE")
            if (confirmDialog != null) {
                confirmDialog!!.dismiss()
                confirmDialog = null
            }
            dismissAlertDialog()
            dismissSharedDialog()
            dismissSvtProgressDialog()
            return
        } else if (alertType == 119) {
            i("Stopping Service off$alertType","MESSAGE")
            if (confirmDialog != null) {
                confirmDialog!!.dismiss()
                confirmDialog = null
            }
            dismissAlertDialog()
            dismissSharedDialog()
            dismissSvtProgressDialog()
            return
        }
        // Any other alert calls onPause and onResume directly to rerun the fragment's resume
        // logic; this does not go through the fragment lifecycle.
        onPause()
        onResume()
    }
}
