package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.RemoteOperationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeTimeBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetAlertFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment
import com.dalrafen.suzukiconnect_generation_2.util.compressor.hasCachedImage
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadFileImage
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardFragmentViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOff.RemoteOperationPresenter
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.File
import javax.inject.Inject

/**
 * Dashboard view shown while the ignition is off: the car picture with its indicators and the
 * remote-operation tiles (door, hazard, lights, alarm, ...). A tile asks for confirmation, then
 * the command goes through the presenter; without a stored MPIN key the PIN screen comes first.
 */
class DashboardIGOFF : BaseFragment<ChargeTimeBinding, RemoteOperationPresenter>(), Injectable,
    RemoteOperationCallback {

    companion object {
        /** The pending-alert list, one at a time across instances; cleared by its okay button. */
        @JvmField
        var pendingAlertDialog: Dialog? = null

        /** Any dialog of this screen that is showing; the dashboard opens none of its own then. */
        @JvmField
        var activeDialog: Dialog? = null

        /** The command that waits for the MPIN; kept here because the PIN screen replaces the dashboard and this view. */
        private var waitingOperation: String? = null

        /**
         * Clears the field too, so the next pending-alert list can open; does nothing when none is
         * showing.
         */
        @JvmStatic
        fun dismissPendingAlertDialog() {
            pendingAlertDialog?.dismiss()
            pendingAlertDialog = null
        }
    }

    @Inject
    lateinit var preferenceManager: SharedPrefsManager

    @Inject
    lateinit var firebaseHelper: FirebaseTokenManager

    @Inject
    lateinit var presenter: RemoteOperationPresenter

    @Inject
    lateinit var dataManager: SharedPrefsManager

    /**
     * Null once the view is destroyed; every use goes through ?., so late callbacks draw nothing.
     */
    var binding: ChargeTimeBinding? = null
    lateinit var dashboardSharedViewModel: DashboardViewModel

    /** The remote-operation presenter, under the name the dialogs and collectors use. */
    val dashboardViewModel: RemoteOperationPresenter
        get() = presenter

    /**
     * While this holds a dialog, requestRemoteOperation opens no new confirmation; onDismiss
     * clears it.
     */
    var dialog: Dialog? = null
    var alertDialog: Dialog? = null
    var pendingDialog: Dialog? = null
    var noticeDialog: Dialog? = null
    var remoteDialog: Dialog? = null
    var resumeDialog: Dialog? = null
    var confirmDialog: Dialog? = null

    /**
     * Cancelled and cleared in onDestroyView so it cannot tick into a destroyed view.
     */
    var countDownTimer: CountDownTimer? = null
    var isTicking = false
    var animating = false
    var moving = false

    /** The dashboard's view model, held by the parent DashboardFragment. */
    fun viewModel(): DashBoardFragmentViewModel =
        (parentFragment as DashboardFragment).dashBoardFragmentViewModel

    /**
     * Injection runs before super.onAttach, so the presenter and preferences are set before
     * onCreateView reads them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Evtetra.view = "Dashboard IG OFF"
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_ig_off, container, false)
        // The presenter's callbacks (tile states, results, errors) come back to this view.
        presenter.setNavigator(this)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope: the same instance the activity's other fragments get, so a statusMessage
        // posted from the PIN screen reaches this view.
        dashboardSharedViewModel = ViewModelProvider(requireActivity()).get(DashboardViewModel::class.java)
        val collector = DownloadStatusCollector(this)
        // Collected in the view's lifecycle scope: it stops with the view and starts again with
        // the next one.
        presenter.downloadState.onEach { collector(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Draws at once from the response the parent already holds; with none yet, the view waits
        // for the next updateDashboardData.
        viewModel().dashboardResponse?.let { updateDashboardData(it) }
        // A command that waited for the MPIN runs once the verified key arrives.
        dashboardSharedViewModel.statusMessage.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
    }

    /** Takes a new dashboard response: the tiles and the car picture are drawn again from it. */
    fun updateDashboardData(response: DashBoardResponse) {
        presenter.dashBoardResponse = response
        presenter.modelCode = response.result.data?.dashboardData?.deviceType
        presenter.powerType = response.result.data?.dashboardData?.fuelType
        // showCarImage looks up the cached image set by this id, so it must be set before
        // showCarImage runs below.
        presenter.vehicleId = viewModel().lastResponseCode
        presenter.updateRemoteOperationStates()
        // Only the remote-command panel of this vehicle's generation shows.
        val panel = remoteView()
        // With no panel found, all three panels are hidden.
        binding?.footerBinding?.let { f -> listOf(f.firstInclude.root, f.secondInclude.root, f.thirdInclude.root).forEach { it.visibility = if (it == panel) View.VISIBLE else View.GONE } }
        refreshCarStateUi()
        showCarImage()
    }

    /**
     * The car from the vehicle's downloaded image set, as the IG-on view draws its own: a car that was
     * shown driving first plays its back-to-top GIF (GifAnimationCallback), then car_img shows the top view.
     */
    private fun showCarImage() {
        val carImg = binding?.footerBinding?.fifthInclude?.fourthIcon
        // No cached image set for this vehicle: car_img keeps whatever it showed.
        if (carImg == null || !hasCachedImage(activity, presenter.vehicleId.toString())) return
        val previousFlag = viewModel().previousDashboardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag
        // A car that was not shown driving (no previous flag, OFF or UNKNOWN) goes straight to the
        // top view.
        if (previousFlag == null || previousFlag == "OFF" || previousFlag == "UNKNOWN") return onGifTopFinished()
        Glide.with(this).asGif().load(File(presenter.getImagePath(), "back_to_top.gif")).listener(object : RequestListener<GifDrawable?> {
            override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // Played once so the animation ends; a looping GIF would never reach its end
                // callback.
                resource.setLoopCount(1)
                resource.registerAnimationCallback(GifAnimationCallback(this@DashboardIGOFF, "back_to_top.gif"))
                // false lets Glide put the GIF into car_img itself.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable?>, isFirstResource: Boolean): Boolean {
                // Glide starts no load into car_img from its own callback: the picture follows.
                carImg.post { onGifTopFinished() }
                // false leaves the failed load to Glide's own handling of the target.
                return false
            }
        }).into(carImg)
    }

    fun refreshCarStateUi() {
        updateCarIndicators()
    }

    fun updateCarIndicators() {
        // Outside a DashboardFragment nothing is drawn.
        val parent = parentFragment as? DashboardFragment ?: return
        parent.updateCarIndicators(
            viewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData,
            viewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur,
            true
        )
    }

    fun updateLoaderVisibility() {
        (parentFragment as? DashboardFragment)?.updateLoaderVisibility()
    }

    /** First tick of an operation timer: the tiles are redrawn so the running one shows as busy. */
    fun startTicking(isIgOnWhileRunning: Boolean) {
        // While the ignition is on, the tiles are left as they are.
        if (!isIgOnWhileRunning) presenter.updateRemoteOperationStates()
    }

    /** The view of the remote-operation tiles of this vehicle generation. */
    private fun remoteView(): View? {
        val footer = binding?.footerBinding
        // The panel follows the response's deviceType, not presenter.modelCode: "G2.3" third, "G3"
        // first, anything else (null too) second.
        return when (viewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType) {
            "G2.3" -> footer?.thirdInclude?.root
            "G3" -> footer?.firstInclude?.root
            else -> footer?.secondInclude?.root
        }
    }

    /**
     * Draws one tile: 0 disabled, 1 ready (a tap asks to confirm [operation]), 2 an operation of
     * this tile is pending.
     */
    private fun setTileState(tileId: Int, status: Int, operation: String) {
        // The tile is looked up in the shown panel first, then in the whole layout; missing from
        // both, the state is dropped.
        val tile = remoteView()?.findViewById<View>(tileId) ?: binding?.root?.findViewById<View>(tileId) ?: return
        // Any status but 1 (0, 2 or another value) draws the tile disabled with no click action.
        tile.isEnabled = status == 1
        tile.alpha = if (status == 1) presenter.enabledAlpha else presenter.disabledAlpha
        tile.setOnClickListener(if (status == 1) View.OnClickListener { requestRemoteOperation(operation) } else null)
    }

    private fun requestRemoteOperation(operation: String) {
        // One confirmation at a time, and none over a finishing activity.
        if (dialog != null || activity == null || requireActivity().isFinishing) return
        // The health tiles open the health check, which asks for no MPIN.
        if (operation == "car_health" || operation == "vehicle_health") {
            val health = VehicleHealthDetailFragment()
            health.arguments = Bundle().apply { putString("device_type", presenter.modelCode) }
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, health, VehicleHealthDetailFragment::class.java.canonicalName)
                .addToBackStack(VehicleHealthDetailFragment::class.qualifiedName)
                .commit()
            return
        }
        // The operation name is the dialog text with underscores as spaces, e.g. "lock_car" shows
        // "lock car".
        dialog = DialogUtils.showTwoButtonDialog(
            requireContext(),
            getString(R.string.confirm_txt),
            operation.replace('_', ' '),
            getString(R.string.ok),
            ClickDispatcher(2, this, operation),
            getString(R.string.cancel),
            View.OnClickListener { onDismiss() }
        )
        activeDialog = dialog
        dialog?.show()
    }

    /** The command waiting for the MPIN key; the PIN-key observer sends it once the key arrives (on the view shown after the PIN screen). */
    var pendingOperation: String?
        get() = waitingOperation
        set(value) { waitingOperation = value }

    /** The confirmed command is sent; without a stored MPIN key the PIN screen opens instead. */
    fun onActionConfirmed(operation: String?) {
        // Cleared first, even when no operation comes with the confirmation.
        activeDialog = null
        if (operation == null) return
        // An empty stored key sends the user to the PIN screen; the command waits in the
        // companion, since that screen replaces this view.
        if (preferenceManager.getStringPref("r_key", "").isEmpty()) {
            pendingOperation = operation
            (activity as? DashBoardActivity)?.showVerifyPinFragment()
        } else {
            presenter.performRemoteOperation(operation)
        }
    }

    override fun onStatusCode(result: Int?) {
        // A panel without a valet tile ignores the status.
        val valet = remoteView()?.findViewById<View>(R.id.valet_alert) ?: return
        // Only -1 disables; null and any other value enable the tile.
        valet.isEnabled = result != -1
        valet.alpha = if (result != -1) presenter.enabledAlpha else presenter.disabledAlpha
        // As the IG-on view's valet button: the valet alert screen opens over the dashboard.
        valet.setOnClickListener(if (result == -1) null else View.OnClickListener {
            // Added, not replaced: the dashboard stays beneath and back returns to it.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, ValetAlertFragment.newInstance(Bundle()), null)
                .setReorderingAllowed(true)
                .addToBackStack(ValetAlertFragment::class.java.canonicalName)
                .commit()
        })
    }

    override fun onErrorResponse(errorResponse: ErrorResponse) {
        dismissSvtProgressDialog()
        // An empty error list shows nothing; the progress is already gone.
        if (errorResponse.error.isEmpty()) return
        // 111087: the stored MPIN key is not valid any more, so the PIN is asked again.
        if (errorResponse.error[0].responseCode == 111087) {
            (activity as? DashBoardActivity)?.showVerifyPinFragment()
            return
        }
        // One error dialog at a time; onDismiss clears alertDialog so the next can show.
        if (alertDialog == null && activity != null && !requireActivity().isFinishing) {
            alertDialog = DialogUtils.showOneButtonDialog(
                requireContext(),
                errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                getString(R.string.ok),
                DialogDismissResumeListener(this, 0)
            )
            alertDialog?.show()
        }
    }

    override fun onRemoteOperationStarted() {
        showSvtProgress(getString(R.string.progress_loading_text))
    }

    override fun onRemoteOperationResult(response: RemoteOperationResponse) {
        dismissSvtProgressDialog()
        // Shown only while resumeDialog is null and the activity is live.
        if (resumeDialog == null && activity != null && !requireActivity().isFinishing) {
            resumeDialog = DialogUtils.showOneButtonDialog(
                requireContext(),
                response.result.title,
                response.result.message,
                getString(R.string.ok),
                DialogDismissResumeListener(this, 1)
            )
            resumeDialog?.show()
        }
    }

    /**
     * Each callback below draws one fixed tile, the one its id names; the callback's name says
     * nothing about the tile.
     */
    override fun onResult(code: Int, message: String) = setTileState(R.id.power_window, code, message)

    override fun onSuccess(code: Int, message: String) = setTileState(R.id.carhealthView, code, message)

    override fun onCancelled(code: Int, message: String) = setTileState(R.id.lock_cancel_trunk_only, code, message)

    override fun onProgress(code: Int, message: String) = setTileState(R.id.horn_sounding, code, message)

    override fun onWarning(code: Int, message: String) = setTileState(R.id.hazard_light, code, message)

    override fun onCommandFailure(code: Int, message: String) = setTileState(R.id.head_light, code, message)

    override fun onTimeout(code: Int, message: String) = setTileState(R.id.lock_car, code, message)

    override fun onRetryFailure(code: Int, message: String) = setTileState(R.id.alarm, code, message)

    override fun onDialogResult(code: Int, message: String) = setTileState(R.id.car_health, code, message)

    override fun onAccepted(code: Int, message: String) = setTileState(R.id.lead_battery, code, message)

    /** Climate state of a non-EV vehicle, as [onMessage] gives it for an EV ("BadHealth" too keeps the tile live). */
    override fun onHint(message: String) = onMessage(message)

    /** An EV's charging state ("-1": no remote charging now); its tile opens the charging screen. */
    override fun onInfo(message: String?) {
        val tile = remoteView()?.findViewById<View>(R.id.charging_tv) ?: return
        // Only "-1" disables; null and any other value leave charging open.
        tile.isEnabled = message != "-1"
        tile.alpha = if (tile.isEnabled) presenter.enabledAlpha else presenter.disabledAlpha
        tile.setOnClickListener(if (tile.isEnabled) View.OnClickListener {
            (activity as? DashBoardActivity)?.replaceOrShowFragment(ChargingFragment(), ChargingFragment::class.java.canonicalName, false)
        } else null)
    }

    /** Climate state: "1" on, "0" off, "2" mixed, "NA" not available (tile disabled). */
    override fun onMessage(message: String) {
        val ac = remoteView()?.findViewById<View>(R.id.ac_car) ?: return
        // Only the exact string "NA" disables; "1", "0", "2" and any other value keep the tile
        // live.
        ac.isEnabled = message != "NA"
        ac.alpha = if (message != "NA") presenter.enabledAlpha else presenter.disabledAlpha
        ac.setOnClickListener(if (message != "NA") View.OnClickListener { openClimateControl() } else null)
    }

    /** The A/C tile opens the climate control screen of the vehicle's kind: gen3 for EV, gasoline otherwise. */
    private fun openClimateControl() {
        val data = viewModel().dashboardResponse?.result?.data?.dashboardData
        val host = activity as? DashBoardActivity ?: return
        // Without dashboard data the gasoline screen opens with a null device type.
        if (data?.fuelType == "EV") host.openRemoteAcGen3Screen(data.deviceType, "") else host.openRemoteAcScreen(data?.deviceType, "")
    }

    override fun onDismiss() {
        // Clearing the fields lets the next confirmation and error dialog open; the other dialog
        // fields are left as they are.
        dialog?.dismiss()
        dialog = null
        alertDialog?.dismiss()
        alertDialog = null
        activeDialog = null
    }

    /** Hides the transition icons a car-view animation showed. */
    fun resetGifState() {
        val fifth = binding?.footerBinding?.fifthInclude
        fifth?.fourthIcon?.visibility = View.GONE
        fifth?.twentiethIcon?.visibility = View.GONE
        fifth?.thirdIcon?.visibility = View.GONE
        fifth?.seventeenthIcon?.visibility = View.GONE
    }

    /** The car reached its top view: car_img shows it from the vehicle's image set. */
    fun onGifTopFinished() {
        moving = false
        binding?.footerBinding?.fifthInclude?.fourthIcon?.let { loadFileImage(activity, it, "file://${presenter.getImagePath()}top_view.png") }
    }

    /** A car-view animation ended: the indicators are drawn for the view now shown. */
    fun onGifFinished() {
        refreshCarStateUi()
    }

    fun collapsePanel() {
        binding?.footerBinding?.container2?.visibility = View.GONE
    }

    fun expandPanel() {
        binding?.footerBinding?.container2?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // Stopped before the view goes so no tick reaches a destroyed view.
        countDownTimer?.cancel()
        countDownTimer = null
        isTicking = false
        // Dialogs are dismissed while their window is still attached.
        onDismiss()
        super.onDestroyView()
        // Cleared after super so later callbacks see no binding and draw nothing.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onFragmentDetached(DashboardIGOFF::class.java.canonicalName)
    }
}
