/*
 * Shows the ignition-on dashboard view. onDashboardResponse compares the current viewFlag with the
 * previous response held by the parent DashboardFragment's view model, then either plays a
 * one-shot transition GIF from the response-code image folder or shows the static car view with
 * its back image. All methods share the data-bound layout, the DynamicImageViewModel (which
 * supplies the image path, response code and current response) and a main-looper handler. Every
 * view access goes through the nullable binding, so calls that arrive after onDestroyView do
 * nothing. onViewCreated observes the activity-scoped DashboardViewModel, a successful download
 * hides the shimmer, and the valet button opens ValetAlertFragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ShimmerBaseBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetAlertFragment
import com.dalrafen.suzukiconnect_generation_2.util.compressor.*
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOn.DynamicImageViewModel
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.flow.catch
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.DownloadResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.File

class DashboardIgOnFragment : BaseFragment<ShimmerBaseBinding, DynamicImageViewModel>(),
    Injectable, View.OnClickListener {

    companion object {
        /**
         * Index of the first GPS icon and label that ReverseGeocodeCallback makes visible.
         */
        const val INITIAL_STATE = 0
    }

    lateinit var dashboardIGONViewModel: DynamicImageViewModel
    var binding: ShimmerBaseBinding? = null

    var countDownTimer: CountDownTimer? = null // Timer instance
    /**
     * Bound to the main looper so the delayed shimmer hide in setCarViewVisible runs on the UI
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A pending lastSelectedIndex wins: the static view is shown and the index is reset to -1, so
     * only this response is affected. Otherwise the static view is shown when there is no previous
     * response or when viewFlag is unchanged. For example, a previous viewFlag "OFF" with topView
     * "0", followed by a different current flag, plays front_to_back.gif if hasCachedImage passes.
     */
    fun onDashboardResponse(response: DashBoardResponse) {

        if (DashboardViewModel.lastSelectedIndex != -1) {
            setCarViewVisible(true)
            DashboardViewModel.lastSelectedIndex = -1  // Reset after showing static view
        } else {
            // The parent must be a DashboardFragment; the cast throws if the parent is missing or
            // of another type.
            val previousDashboardResponse = (parentFragment as DashboardFragment).dashBoardFragmentViewModel.previousDashboardResponse

            Log.d("MESSAGE", "callAnimationMethod" + "previousDashboardResponse" + previousDashboardResponse + "prev trip flag==" + previousDashboardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag + "curent_tripflag" + response.result.data?.dashboardData?.vehicleData?.viewFlag)


            if (previousDashboardResponse == null) {
                setCarViewVisible(true)
            } else {

                Log.d(
                    "MESSAGE", "status==prev" + previousDashboardResponse.result.data?.dashboardData?.vehicleData?.viewFlag + "status==current==" + response.result.data?.dashboardData?.vehicleData?.viewFlag

                )
                if (previousDashboardResponse.result.data?.dashboardData?.vehicleData?.viewFlag != response.result.data?.dashboardData?.vehicleData?.viewFlag
                ) {
                    // The car view is hidden before the GIF branch is chosen; if viewFlag changed
                    // but the previous flag is neither "OFF" nor "UNKNOWN", it is shown again
                    // below.
                    setCarViewVisible(false)
                    if (previousDashboardResponse.result.data?.dashboardData?.vehicleData?.viewFlag == "OFF" || previousDashboardResponse.result.data?.dashboardData?.vehicleData?.viewFlag == "UNKNOWN") {
                        // topView "1" and any value other than "0", including null, use
                        // top_to_back.gif; only "0" uses front_to_back.gif. Each branch falls back
                        // to the static view when hasCachedImage reports nothing cached for the
                        // response code.
                        if (previousDashboardResponse.result.data?.dashboardData?.vehicleData?.topView == "1") {
                            if(hasCachedImage(activity,dashboardIGONViewModel.responseCode.toString())) {
                                loadGifAnimation("top_to_back.gif")
                            }else{
                                setCarViewVisible(true)
                            }
                        } else if (previousDashboardResponse.result.data?.dashboardData?.vehicleData?.topView == "0") {


                            if(hasCachedImage(activity,dashboardIGONViewModel.responseCode.toString())) {
                                loadGifAnimation("front_to_back.gif")
                            }else{
                                setCarViewVisible(true)
                            }

                        }else{
                            if(hasCachedImage(activity,dashboardIGONViewModel.responseCode.toString())) {
                                loadGifAnimation("top_to_back.gif")
                            }else{
                                setCarViewVisible(true)
                            }
                        }
                    } else {
                        setCarViewVisible(true)
                    }
                } else {
                    setCarViewVisible(true)
                }
            }
        }
    }

    /**
     * Resolves the GIF inside the response-code folder: with dynamicImagePath "/x/" and
     * responseCode 7, title top_to_back.gif becomes /x/7/top_to_back.gif.
     */
    private fun loadGifAnimation(title: String) {

        val gifDirectory = dashboardIGONViewModel.run {
            File("$dynamicImagePath$responseCode/", title)
        }
        binding?.gifView?.visibility = View.VISIBLE
        binding?.gifView?.let {
            Glide.with(activity!!).asGif().load(gifDirectory.toString())
                .listener(object : RequestListener<GifDrawable?> {
                    override fun onResourceReady(
                        resource: GifDrawable, model: Any, target: Target<GifDrawable?>?, dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        // A loop count of 1 makes the transition play once, and the registered
                        // callback receives this fragment. Returning false lets Glide still put
                        // the drawable into gifView.
                        resource!!.setLoopCount(1)
                        resource!!.registerAnimationCallback(GifAnimationCallback(this@DashboardIgOnFragment))
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<GifDrawable?>, isFirstResource: Boolean
                    ): Boolean {
                        // A missing or unreadable GIF falls back to the static car view; returning
                        // false leaves Glide's default failure handling on the target.
                        setCarViewVisible(true)
                        return false
                    }
                }).into(it)
        }
    }


    /**
     * true shows and animates the shimmer and hides loaderView; false does the reverse, so exactly
     * one of the two is visible after each call.
     */
    fun setShimmerVisible(shimmerVisible: Boolean) {
        if (shimmerVisible) {
            binding?.shimmerLayout?.visibility = View.VISIBLE
            binding?.shimmerLayout?.startShimmer()
            binding?.loaderView?.visibility = View.GONE
        } else {
            binding?.shimmerLayout?.visibility = View.GONE
            binding?.shimmerLayout?.stopShimmer()
            binding?.loaderView?.visibility = View.VISIBLE
        }
    }

    /**
     * Any running timer is cancelled before a new one is created, so only one
     * SessionCountdownTimer is held. Showing requires valetDetails.timeRemng to be non-null,
     * because the !! throws otherwise.
     */
    fun setValetTimerVisible(value: Boolean) {
        if (value) {
            binding?.valetTimerView?.visibility = View.VISIBLE
            countDownTimer?.cancel()
            countDownTimer = null

            countDownTimer = SessionCountdownTimer(
                this,
                dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.valetDetails?.timeRemng!!
            ).start()
        } else {
            binding?.valetTimerView?.visibility = View.GONE
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * true restores the static car view: back_view.png is loaded from the same response-code
     * folder as the GIFs, gifView and the overlays are hidden, and the shimmer shows for 3000 ms
     * before the posted runnable hides it. false hides only the car view, loader, ray layout and
     * valet button, leaving gifView free for the animation.
     */
    fun setCarViewVisible(value: Boolean) {
        if (value) {
            binding?.carView?.visibility = View.VISIBLE
            binding?.loaderView?.visibility = View.VISIBLE
            // The ray layout is shown for every deviceType except "G2.3", including a null one.
            if(dashboardIGONViewModel.dashBoardResponse?.result?.data?.dashboardData?.deviceType!="G2.3"){
                binding?.includedBinding?.rayLayout?.visibility = View.VISIBLE
            }
            binding?.backViewImage?.let { backViewImage ->
                dashboardIGONViewModel.run {
                    loadFileImage(
                        this@DashboardIgOnFragment.activity,
                        backViewImage,
                        "file://$dynamicImagePath$responseCode/" + "back_view.png"
                    )
                }
            }
            binding?.valetButton?.visibility = View.VISIBLE
            binding?.gifView?.visibility = View.GONE
            binding?.gifShimmerLayout?.visibility = View.VISIBLE
            binding?.gifShimmerLayout?.startShimmer()
            binding?.overlayImage?.visibility = View.GONE
            binding?.overlayView?.visibility = View.GONE


            setShimmerVisible(true)
            val runnable = Runnable {
                setShimmerVisible(false)
            }
            // The runnable touches views only through binding, so if it fires after onDestroyView
            // it does nothing.
            mainHandler.postDelayed(runnable, 3000)

        } else {
            binding?.carView?.visibility = View.GONE
            binding?.loaderView?.visibility = View.GONE
            binding?.includedBinding?.rayLayout?.visibility = View.GONE
            binding?.valetButton?.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, the order dagger-android requires for support
        // fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onClick(v: View?) {
        if (v?.id == binding?.valetButton?.id) {
            activity?.supportFragmentManager?.apply {
                // add keeps the dashboard underneath, and the back stack entry named after
                // ValetAlertFragment lets Back return to it.
                beginTransaction().add(
                    R.id.fragment_container, ValetAlertFragment.newInstance(
                        Bundle()), null
                ).setReorderingAllowed(true)
                    .addToBackStack(ValetAlertFragment::class.java.canonicalName).commit()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "DashboardIGON"
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_dashboard_ig_on, container, false
        )
        binding?.run {
            setVariable(3, dashboardIGONViewModel)
            executePendingBindings()
        }
        dashboardIGONViewModel.setListener(this)
        // The flow is collected in the fragment's lifecycleScope, so collection outlives the view,
        // and the null-safe binding absorbs updates after onDestroyView. catch swallows any
        // upstream error, which ends collection without a crash.
        dashboardIGONViewModel.downloadState
            .onEach { downloaded ->
                if (downloaded is DownloadResult.Success) {
                    setShimmerVisible(false)
                }
            }
            .catch { }
            .launchIn(lifecycleScope)

        return binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every other access uses ?., so callbacks arriving after this become no-ops.
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // DashboardViewModel is scoped to the activity, so its dashboardResponse is shared
            // with that activity's other fragments. Observing with viewLifecycleOwner stops
            // delivery when the view is destroyed, and a missing activity throws.
            ViewModelProvider(it).get(DashboardViewModel::class.java).apply {
                dashboardResponse.observe(viewLifecycleOwner, ObserverDispatcher(this@DashboardIgOnFragment, 3))
            }
        } ?: throw Exception("Invalid Activity")
    }

}
