package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel

class DashboardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(), Injectable,
    DashBoardCallback, DashBoardActivity.DashBoardCallback {

    companion object {
        var binding: MainContentBinding? = null
    }

    object Factory {
        fun newInstance(): DashboardFragment {
            // An empty Bundle is set so that arguments is not null.
            val args = Bundle()
            val fragment = DashboardFragment()
            fragment.setArguments(args)

            return fragment
        }
    }

    var activity: DashBoardActivity? = null

    lateinit var dashBoardFragmentViewModel: DashBoardViewModel
    lateinit var dashboardSharedViewModel: DashboardViewModel
    lateinit var preferenceManager: SharedPrefsManager
    var alertNotification: AlertNotificationViewModel? = null

    override fun onNotificationAction(
        action: Int,
        title: String,
        modelName: String,
        message: String,
        currentTime: String
    ) {

    }

    override fun onFuelGaugeClick(view: ImageView) {
        val isRejModeON =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON()

        val isSconnectStopped =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped()
        // Both flags must be exactly 0. A null from any missing part of the response skips the
        // click.
        if (isRejModeON == 0 && isSconnectStopped == 0) {
            handleFuelGaugeClick()
        }
    }

    fun setClickListeners() {

        // The second argument is passed as 0 to both listeners.
        binding?.includedContent?.root?.setOnClickListener(DashBoardClickListener(this, 0))

        binding?.includedContent?.footerLayout?.setOnClickListener(DashBoardRecoveryClickListener(this, 0))
    }

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // This cast throws if the host is not a DashBoardActivity.
        activity = context as DashBoardActivity?
        context as BaseActivity
        if (isDetached()) listener?.onFragmentAttached()

        // Registering with the fragment as lifecycle owner ties the callback to this fragment's
        // lifecycle.
        getActivity()?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back closes every activity in this task's affinity instead of popping the fragment.
            activity?.finishAffinity()
        }
    }

    override fun updateFuelLevel3(fuelLevel: Int) {
        val dd =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData
        val vd = dd?.vehicleData
        val fuelTypeFromConfig = dd?.fuelType
        val deviceType = dd?.deviceType
        // A missing lowFuelThreshold counts as 20.
        val fuelThreshold = vd?.lowFuelThreshold ?: 20
        val secondLayout: ViewGroup? = binding?.includedContent?.secondLayout
        var isLCSBlur = vd?.lcsBlur

        "updateFuelLevelGasoline : fuelThreshold : " + fuelThreshold + ", level : " + fuelLevel

        // Clearing first keeps repeated calls from stacking up more than ten segments.
        binding?.includedContent?.secondLayout?.removeAllViews()
        if (getActivity() != null) {
            // The gauge has ten segments: the empty ones are added first, the filled ones are inserted before them
            for (i in 0 until 10 - fuelLevel) {
                val child = ImageView(getActivity())
                val hexColor = String.format("#%06X", 0x060066)
                child.setImageDrawable(
                    getActivity()?.resources?.getDrawable(
                        R.drawable.ic_fuel_grey_gasoline,
                        getActivity()?.theme
                    )
                )

                child.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                child.setPadding(
                    6,
                    0,
                    6,
                    0
                )
                secondLayout?.addView(child, i)
            }

            // Every branch of the when sets this, so it is always assigned before use below.
            var fuelImageId: Int
            var colorId = ""
            when (fuelTypeFromConfig) {
                "EV" -> {

                    // On G3 with reject mode or S-Connect stopped, the grey image is used at every
                    // level.
                    if (deviceType == "G3" && (vd?.isRejectModeON() == 1 || vd?.isSconnectStopped() == 1)
                    ) {
                        // The threshold is compared in segments using integer division. With the
                        // default 20 the limit is 2, so level 2 is red and level 3 is green. A
                        // threshold of 25 also gives 2.
                        if (fuelLevel > (fuelThreshold / 10)) {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        } else {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        }
                    } else if (isLCSBlur?.equals("1") != true) {
                        if (fuelLevel > (fuelThreshold / 10)) {
                            colorId = String.format("#%06X", 0x0600CA)
                            fuelImageId = R.drawable.ic_fuel_green_gasoline
                        } else {
                            colorId = String.format("#%06X", 0x0600CE)
                            fuelImageId = R.drawable.ic_fuel_red_gasoline
                        }
                    } else if (deviceType == "G2.3" && vd?.first309EFlag == true) {

                        if (fuelLevel > (fuelThreshold / 10)) {
                            colorId = String.format("#%06X", 0x0600CA)
                            fuelImageId = R.drawable.ic_fuel_green_gasoline
                        } else {
                            colorId = String.format("#%06X", 0x0600CE)
                            fuelImageId = R.drawable.ic_fuel_red_gasoline
                        }
                    } else {
                        if (fuelLevel > (fuelThreshold / 10)) {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        } else {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        }
                    }
                }

                else -> if (isLCSBlur.equals("1")) {
                    // When blurred, only G2.3 with first309EFlag shows colour. Every other device
                    // stays grey.
                    if (deviceType == "G2.3") {

                        if (vd?.first309EFlag == true) {
                            if (fuelLevel > (fuelThreshold / 10)) {
                                colorId = String.format("#%06X", 0x0600CA)
                                fuelImageId = R.drawable.ic_fuel_green_gasoline
                            } else {
                                colorId = String.format("#%06X", 0x0600CE)
                                fuelImageId = R.drawable.ic_fuel_red_gasoline
                            }
                        } else {
                            if (fuelLevel > (fuelThreshold / 10)) {
                                colorId = String.format("#%06X", 0x0600CD)
                                fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                            } else {
                                colorId = String.format("#%06X", 0x0600CD)
                                fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                            }
                        }


                    } else {
                        if (fuelLevel > (fuelThreshold / 10)) {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        } else {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        }
                    }
                } else {
                    if (fuelLevel > (fuelThreshold / 10)) {
                        colorId = String.format("#%06X", 0x0600CA)
                        fuelImageId = R.drawable.ic_fuel_green_gasoline
                    } else {
                        colorId = String.format("#%06X", 0x0600CE)
                        fuelImageId = R.drawable.ic_fuel_red_gasoline
                    }
                }
            }

            run {
                val viewFlag = dashBoardFragmentViewModel.viewFlag
                // This runs after the when block and replaces only the image. colorId keeps the
                // value its branch chose, so contentDescription can name a colour the drawable no
                // longer shows.
                if (viewFlag != null && viewFlag != "OFF" && viewFlag != "UNKNOWN" && dd?.deviceType == "G2.3") {
                    fuelImageId = R.drawable.ic_fuel_lcs_gray
                }
            }

            // One drawable instance is shared by all filled segments
            val drawable = getActivity()?.resources?.getDrawable(fuelImageId, getActivity()?.theme)

            for (i in 0 until fuelLevel) {
                val child = ImageView(getActivity())

                child.setImageDrawable(drawable)
                // contentDescription gets the "#RRGGBB" string picked by the branch, not spoken
                // text.
                child.contentDescription = colorId
                child.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                child.setPadding(
                    6,
                    0,
                    6,
                    0
                )
                // Each filled segment goes in at index i, ahead of the grey ones added earlier, so
                // filled segments come first. With fuelLevel 3, seven grey views go in first, then
                // three filled views take indices 0 to 2.
                secondLayout?.addView(child, i)
            }
        }

    }

}
