package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthStatusResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.AbstractTitleBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.viewmodels.vehiclehealth.VehicleHealthViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The health check in progress: a scanner line runs over the car while the vehicle health status
 * is fetched; once it arrives the result screen (VehicleHealthFragment) takes over, reading the
 * same view model.
 */
class VehicleHealthDetailFragment : BaseFragment<AbstractTitleBinding, VehicleHealthViewModel>(), Injectable,
    VehicleHealthView {

    @Inject
    lateinit var preferenceManager: SharedPrefsManager

    @Inject
    lateinit var firebaseHelper: FirebaseTokenManager

    @Inject
    lateinit var vehicleHealth: VehicleHealthViewModel

    @Inject
    lateinit var dataManager: SharedPrefsManager

    @JvmField
    var activity: DashBoardActivity? = null

    private val TAG = VehicleHealthDetailFragment::class.qualifiedName

    var binding: AbstractTitleBinding? = null
    var errorDialog: Dialog? = null
    private var scannerAnimator: ValueAnimator? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        activity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Evtetra.view = "Vehicle Health Check"
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_health_remote_operation, container, false)
        binding?.setVariable(3, vehicleHealth)
        vehicleHealth.setNavigator(this)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The line sweeps the scanner area top to bottom and back until the status arrives.
        binding?.dividerView?.let { scannerLayout ->
            scannerAnimator = ValueAnimator.ofFloat(0f, scannerLayout.height.toFloat()).apply {
                duration = 1500L
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(ScannerLineAnimatorListener(scannerLayout))
                start()
            }
        }
        vehicleHealth.getVehicleHealth(preferenceManager.getStringPref("contract_id", "0").toBigInteger())
    }

    override fun onResume() {
        super.onResume()
        activity?.configureHeader(resources.getString(R.string.vehicle_health))
        activity?.getBottomNavigation()?.visibility = View.GONE
    }

    override fun onStatusLoaded(result: VehicleHealthStatusResponse) {
        scannerAnimator?.cancel()
        // The result screen gets this screen's arguments (device_type) and is stacked under the
        // detail screen's name, which its back press pops inclusively.
        val fragment = VehicleHealthFragment()
        fragment.arguments = arguments ?: Bundle()
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, fragment, VehicleHealthFragment::class.java.canonicalName)
            ?.addToBackStack(VehicleHealthDetailFragment::class.qualifiedName)
            ?.commit()
    }

    override fun onError(result: ErrorResponse) {
        scannerAnimator?.cancel()
        if (errorDialog != null || result.error.isEmpty()) return
        val host = activity ?: return
        if (host.isFinishing) return
        errorDialog = DialogUtils.showOneButtonDialog(
            host,
            result.error[0].errorTitle,
            result.error[0].errorMessage,
            resources.getString(R.string.ok),
            View.OnClickListener {
                errorDialog?.dismiss()
                errorDialog = null
                host.supportFragmentManager.popBackStack(
                    VehicleHealthDetailFragment::class.java.canonicalName,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        )
        errorDialog?.show()
    }

    /** A demo user's request for a demonstration of the health check, reported for this contract. */
    fun submitDemoRequest() {
        Analytics.logEvent(
            "vehicle_health_demo_requested",
            mapOf("contract_id" to preferenceManager.getStringPref("contract_id", "0"))
        )
    }

    override fun onDestroyView() {
        scannerAnimator?.cancel()
        scannerAnimator = null
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onFragmentDetached(TAG)
    }
}
