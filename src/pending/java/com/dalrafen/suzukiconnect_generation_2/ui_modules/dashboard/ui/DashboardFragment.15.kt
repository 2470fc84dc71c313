package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class DashboardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(), Injectable,
    DashBoardCallback, DashBoardActivity.DashBoardCallback {
    companion object {
        var binding: MainContentBinding? = null

        fun newInstance(): DashboardFragment {
            val bundle = Bundle()
            val fragment = DashboardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    private var activity: DashBoardActivity? = null
    private lateinit var sharedViewModel: SharedProfileViewModel
    private var errorDialog: Dialog? = null
    private var infoDialog: Dialog? = null
    private var pendingRefresh = false
    private var alertNotification: AlertNotificationViewModel? = null

    override fun updateRangeValue(rangeValue: String, colorId: Int, extraValue: Int?) {
        val stringBuilder = SpannableStringBuilder()
        // Both "000" and "0" count as no reading and show the hyphen placeholder instead of a zero
        // range.
        val string = if (rangeValue.equals("000") || rangeValue.equals("0")) {
            // If the fragment is detached, context is null and SpannableString is built from a
            // null string.
            SpannableString(context?.resources?.getString(R.string.invalid_value_hyphens))

        } else {
            SpannableString(rangeValue)
        }

        // This clears the text to the empty builder first; the final text is set only after all
        // spans are applied at the end.
        binding?.includedContent?.totalText?.setText(stringBuilder, TextView.BufferType.SPANNABLE)
        // A blurred range (lcsBlur "1") resolves to colour id 0, so applyRangeColor gets no tint
        // from the caller.
        val resolvedColorId = if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1") {
            0
        } else {
            colorId
        }

        when {
            // With blur on, only a G2.3 device whose first309EFlag is true keeps the normal
            // colouring; every other device is greyed.
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1" -> {
                when {
                    dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3" -> {
                        when {
                            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.first309EFlag == true -> {
                                applyRangeColor(
                                    rangeValue, colorId, extraValue, string, resolvedColorId
                                )
                            }

                            else -> {
                                val grayColor = getActivity()?.resources?.let {
                                    ForegroundColorSpan(
                                        it.getColor(R.color.dashboard_details_grey, getActivity()?.theme)
                                    )
                                }
                                // The span covers the whole string, so the grey span colour wins
                                // over the TextView's own text colour for every character.
                                string.setSpan(
                                    grayColor,
                                    0,
                                    string.length,
                                    0
                                )
                                binding?.includedContent?.totalText?.setTextColor(
                                    Color.parseColor(
                                        String.format(
                                            "#%06X",
                                            0x060066
                                        )
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        val grayColor = getActivity()?.resources?.let {
                            ForegroundColorSpan(
                                it.getColor(R.color.dashboard_details_grey, getActivity()?.theme)
                            )
                        }
                        string.setSpan(
                            grayColor,
                            0,
                            string.length,
                            0
                        )
                        binding?.includedContent?.totalText?.setTextColor(
                            Color.parseColor(
                                String.format(
                                    "#%06X",
                                    0x060066
                                )
                            )
                        )
                    }
                }
            }

            // Both this branch and the else branch call applyRangeColor with the same arguments,
            // so pendingToken "EV" changes nothing here.
            dashBoardFragmentViewModel.pendingToken == "EV" -> {
                applyRangeColor(
                    rangeValue, colorId, extraValue, string, resolvedColorId
                )
            }

            else -> {
                applyRangeColor(
                    rangeValue, colorId, extraValue, string, resolvedColorId
                )
            }
        }


        // This runs after the colouring above and can overwrite it: when viewFlag is set and is
        // neither "OFF" nor "UNKNOWN", a G2.3 device without first309EFlag is greyed even if
        // applyRangeColor ran.
        if (dashBoardFragmentViewModel.viewFlag != null && dashBoardFragmentViewModel.viewFlag != "OFF" && dashBoardFragmentViewModel.viewFlag != "UNKNOWN") {
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") {
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.first309EFlag != true) {
                    val grayColor = getActivity()?.resources?.let {
                        ForegroundColorSpan(
                            it.getColor(R.color.dashboard_details_grey, getActivity()?.theme)
                        )
                    }
                    string.setSpan(
                        grayColor,
                        0,
                        string.length,
                        0
                    )
                    binding?.includedContent?.totalText?.setTextColor(
                        Color.parseColor(
                            String.format(
                                "#%06X",
                                0x060066
                            )
                        )
                    )
                }
            }
        }


        // For a G3 EV, reject mode or a stopped connection greys the range regardless of the
        // earlier branches.
        if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV") {
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3") {
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON == 1 || dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped == 1) {
                    val grayColor = getActivity()?.resources?.let {
                        ForegroundColorSpan(
                            it.getColor(R.color.dashboard_details_grey, getActivity()?.theme)
                        )
                    }
                    string.setSpan(
                        grayColor,
                        0,
                        string.length,
                        0
                    )
                    binding?.includedContent?.totalText?.setTextColor(
                        Color.parseColor(
                            String.format(
                                "#%06X",
                                0x060066
                            )
                        )
                    )
                }
            }
        }

        // The builder takes the string only after every span is set, so all greying must happen
        // above this line.
        stringBuilder.append(string)
        binding?.includedContent?.totalText?.setText(stringBuilder, TextView.BufferType.SPANNABLE)
    }

    private fun updateProfilePicture() {
        val context = context ?: return
        val userDetails =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.userDetails
        if (userDetails?.profilePic != null &&
            userDetails.profilePicRef != null
        ) {
            val profileUrl: String? = preferenceManager2.getStringPref(
                "profile_url", ""
            )
            // A null stored URL yields null here, so the picture is reloaded only when a URL
            // exists and lacks profilePicRef.
            if (profileUrl?.contains(userDetails.profilePicRef) == false) {
                // The picture URL is kept in currentScreenTitle and read back from there for both
                // the view model and the loader.
                activity?.currentScreenTitle = userDetails.profilePic
                sharedViewModel.setProfilePicUrl(preferenceManager2, activity?.currentScreenTitle)
                // The image view lives in the activity's static binding; if that binding is null,
                // nothing is loaded.
                val profile_image = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
                if (profile_image != null) {
                    ImageLoader.loadImage(context , profile_image,activity?.currentScreenTitle ,resources.getDrawable(R.drawable.ic_guest_userinvite,getActivity()?.theme))
                }

            }

        } else {
            // Missing profilePic or profilePicRef loads the guest placeholder with a null URL.
            val profile_image = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
            if (profile_image != null) {
                ImageLoader.loadImage(context , profile_image,null,context.resources.getDrawable(R.drawable.ic_guest_userinvite,getActivity()?.theme))
            }


        }
    }


     fun showInfoDialog(title:String?, message:String?) {
        // Only one info dialog is created per fragment instance; while infoDialog is non-null,
        // later calls show nothing.
        if (infoDialog == null && getActivity() != null && !getActivity()!!.isFinishing) {
            infoDialog = DialogUtils.showOneButtonDialog(getActivity(), title,
                    message, resources.getString(R.string.ok), DashBoardRecoveryClickListener(
                        this
                    )
                )
            infoDialog?.show()
        }
    }


    override fun showApiError(result: BaseResponse){
        // Title and message come from the response's result block and are passed through
        // unchanged.
        showErrorDialog(result.result.title, result.result.message)

    }




    fun showErrorDialog(title:String?, message:String?) {
        val activity = getActivity() ?: return
        // As with the info dialog, a non-null errorDialog blocks every further error dialog, and
        // nothing is shown while the activity is finishing.
        if (errorDialog == null && !activity.isFinishing) {
            errorDialog = DialogUtils.showOneButtonDialog(getActivity(), title, message, resources.getString(R.string.ok), DashBoardCallDialogClickListener(this))
            errorDialog?.show()
        }
    }

}
