package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VehicleStatusModel
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardIGOFF
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.guidance.SpacingItemDecoration
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel as DashBoardFragmentViewModel
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardFragment : BaseFragment<MainContentBinding, DashBoardFragmentViewModel>(),
    Injectable, DashboardCallback, DashBoardActivity.DashBoardCallback {

    /**
     * newInstance attaches an empty arguments bundle, so the fragment takes no parameters.
     */
    object Factory {
        @JvmStatic
        fun newInstance(): DashboardFragment {
            val args = Bundle()
            val fragment = DashboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var dashBoardActivity: DashBoardActivity? = null
    var dashBoardSharedViewModel: DashboardViewModel? = null
    var profileSharedViewModel: SharedProfileViewModel? = null
    /**
     * Only a weak reference is kept here. While the view exists, the RecyclerView holds the
     * adapter strongly.
     */
    var adapterRef: WeakReference<CarIndicatorView>? = null
    var pendingRefresh = false

    companion object {
        @JvmField
        var sharedDialog: Dialog? = null
        @JvmField
        var binding: MainContentBinding? = null
    }

    var handler: Handler? = null
    var blinkHandler: Handler? = null
    var delayedRunnable: Runnable? = null
    var blinkRunnable: Runnable? = null
    var vehicleStatusList: ArrayList<VehicleStatusModel>? = null
    var adapter: VehicleStatusAdapter? = null
    var tripsController: TripHistoryViewModel? = null

    var alertNotification: AlertNotificationViewModel? = null

    var vehicleRecoveredLabel = "VEHICLE RECOVERED"

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only the settings action is visible on the dashboard. Every other toolbar action is
        // hidden.
        menu.findItem(R.id.action_setting).isVisible = true
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The fragment cannot work without its activity. When it is not attached, this throws
        // instead of continuing with null view models.
        dashBoardSharedViewModel = activity?.let { ViewModelProvider(it).get(DashboardViewModel::class.java) } ?: throw Exception("Invalid Activity")

        tripsController = activity?.let { ViewModelProvider(it).get(TripHistoryViewModel::class.java) } ?: throw Exception("Invalid Activity")
        alertNotification = activity?.let { ViewModelProvider(it).get(AlertNotificationViewModel::class.java) } ?: throw Exception("Invalid Activity")


        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false, null)

        binding?.let {
            it.dashBoardViewModel = dashBoardFragmentViewModel
        }
        dashBoardFragmentViewModel.setNavigator(this@DashboardFragment)
        // The bottom navigation is looked up only once dashBoardActivity has been assigned. Until
        // then the tab selection is left as it is.
        val bottomNavigationView: BottomNavigationView? = if (dashBoardActivity != null) DashBoardActivity.getBottomNavigation() else null
        if (bottomNavigationView != null) bottomNavigationView.setSelectedItemId(R.id.dashboard)

        ListenerRegistry.addListener(InternetConnectivityListener(this))

        profileSharedViewModel = ViewModelProvider(this).get(SharedProfileViewModel::class.java)
        setClickListeners()
        // A cached dashboard response is shown directly; otherwise the empty layout is shown.
        if (dashboardSharedViewModel.dashboardResponse.value != null&&DashboardViewModel.lastSelectedIndex==-1&&!dashboardSharedViewModel.isRetrying) {
            dashboardSharedViewModel.hasPendingAction = true
            dashboardSharedViewModel.isFirstLoad = false
            binding?.stateLayout?.visibility = View.VISIBLE

            // Falls back to "PETROL" when the response or any nested field is null.
            dashBoardFragmentViewModel.pendingToken =
                dashBoardFragmentViewModel.dashboardResponse?.getResult()?.getData()?.getDashboardData()?.getFuelType()
                    ?: "PETROL"

            val roleIds = dashBoardFragmentViewModel.dashboardResponse
                ?.getResult()?.getData()?.getDashboardData()?.getRoleIds()
            if (roleIds != null) {
                dashBoardActivity?.updateRoleId(roleIds)
            }

            lifecycleScope.launch(Dispatchers.Main) {
            }

            dashBoardActivity?.updateObservers(dashBoardFragmentViewModel)
            updateProfilePicture()

        }else{
            binding?.emptyLayout?.visibility = View.VISIBLE
            dashboardSharedViewModel.hasPendingAction = false
            dashboardSharedViewModel.isFirstLoad = true
            dashboardSharedViewModel.isRetrying = false
        }
        setClickListeners()
        refreshLastUpdatedView()

        lifecycleScope.launch {
            // Asks for notification permission only when it has not already been granted.
            val globalNotificationPer = NotificationUtils.isNotificationPermissionGranted(requireContext())
            if (!globalNotificationPer) {
                NotificationUtils.requestNotificationPermission(this@DashboardFragment)
            }
        }

        TransitionInflater.from(requireContext())
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dashBoardActivity?.let {
            // The in-app update helper is torn down together with the fragment. onResume resumes
            // it and checks its status again.
            it.getInAppUpdate().onDestroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoadingDialog()
        dashBoardFragmentViewModel.previousTiles = null
        dashboardSharedViewModel.isRefreshing = false

        // Each child fragment is removed in its own transaction. An IllegalStateException, such as
        // one raised after state has been saved, skips only that child and the loop carries on.
        for (element in childFragmentManager.fragments) {
            try {
                val fragmentManager =
                    childFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.l(element)
                transaction.i()
            } catch (e: IllegalStateException) {
                e.getStackTrace()
            }
        }
        dismissSharedDialog()
        dashboardSharedViewModel.loadingState.removeObservers(this@DashboardFragment)
        adapterRef?.clear()
        // binding lives in the companion object and would outlive this view, so it is cleared here
        // to drop the destroyed view hierarchy.
        binding = null
        clearCache()
    }

    override fun onDetach() {
        listener?.onFragmentDetached("DashBoardFragment")
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        dashBoardActivity?.removeListener(this)
        dashBoardFragmentViewModel.onCancel()
        dismissAlertDialog()
        if (handler != null) {
            // Removes the scheduled runnables so they do not fire while the fragment is paused.
            handler?.removeCallbacks(delayedRunnable!!)
        }
        if (blinkHandler != null) {
            blinkHandler?.removeCallbacks(blinkRunnable!!)
        }
        if (dashBoardActivity != null) {
            val rootLayout = DashBoardActivity.getRootLayout()
            val lutTextView = rootLayout?.findViewById<TextView>(R.id.lut)
            // Clears the shared last-updated text while paused. onResume calls
            // refreshLastUpdatedView to fill it again.
            lutTextView?.text = ""
        }
    }

    override fun onResume() {
        dashBoardActivity?.addListener(this@DashboardFragment)
        refreshLastUpdatedView()
        super.onResume()
        dashBoardActivity?.getInAppUpdate()?.resume()
        dashBoardActivity?.getInAppUpdate()?.checkUpdateStatus()
        dismissLoadingDialog()
        dashBoardActivity?.let {
            dashBoardActivity?.addListener(this@DashboardFragment)
        }
        if (getActivity() != null) {
            val networkStatus = NetworkChecker.getInstance(getActivity()!!)?.isNetworkAvailable() ?: false
            // The dashboard is requested on resume only when the network is available and no
            // refresh is pending. When offline the request is skipped.
            if (networkStatus && !pendingRefresh) {
                dashBoardFragmentViewModel.dashboard(dashBoardFragmentViewModel.buildDashboardRequest())
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity != null) {
            dashBoardSharedViewModel = ViewModelProvider(requireActivity()).get(DashboardViewModel::class.java)
            if (dashboardSharedViewModel.statusResponse.d() != null) {
                // The status observer is registered only when statusResponse already holds a
                // value.
                dashboardSharedViewModel.statusMessage?.observe(this) { result ->
                    onBaseResponse(result)
                }
            }
            dashboardSharedViewModel.loadingState.observe(this) { updateLoaderVisibility() }

            // Returns early when the fragment has no context, leaving the recycler view without an
            // adapter.
            val context = runCatching { requireContext() }.getOrElse { return }
            val recyclerView = binding?.includedContent?.recyclerView
            val adapter = CarIndicatorView(context, dashBoardFragmentViewModel.navigator)
            adapterRef = WeakReference(adapter)
            recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            recyclerView?.addItemDecoration(SpacingItemDecoration(0))
            recyclerView?.adapter = adapterRef?.get()

        } else throw Exception("Invalid Activity")

    }

    // Shows the vehicle status dialog unless another one is already up.
    fun showVehicleStatusDialog() {
        // Returns without showing anything when the host activity is gone or finishing, or when
        // DashboardIGOFF already has an active dialog, so the two screens never stack dialogs.
        if (getActivity() == null || getActivity()!!.isFinishing() || DashboardIGOFF.activeDialog != null) {
            return
        }
        // sharedDialog is shared through the companion object, so a dialog that is already showing
        // blocks a second one from any instance.
        if (sharedDialog != null && sharedDialog!!.isShowing) {
            return
        }
        val hostActivity = getActivity()!!
        val title = getResources().getString(R.string.vehicle_status)
        val closeListener = View.OnClickListener { dismissLoadingDialog() }
        val dialog = Dialog(hostActivity, R.style.VehicleStatusDialogTheme)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature must run before setContentView, because Android throws once content
            // has been set. That is why the window is set up first.
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.setContentView(R.layout.vehicle_status_dialog)
        dialog.findViewById<TextView>(R.id.tv_vehicle_status_header).text = title
        dialog.findViewById<ImageView>(R.id.img_dialog_close).setOnClickListener(closeListener)
        // Touching outside the dialog and pressing back both do nothing. The close icon's listener
        // is the only way out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        sharedDialog = dialog
        val rv: RecyclerView = sharedDialog!!.findViewById<RecyclerView>(R.id.vehicle_rv)
        val igOnTv: TextView = sharedDialog!!.findViewById<TextView>(R.id.tv_igon_txt)
        // The "ON" ignition label is shown only when the device type is exactly "G2.3" and the
        // view flag contains "ON". Every other combination hides it. All three branches fill and
        // show the status list in the same way.
        if (dashBoardFragmentViewModel.dashboardResponse?.getResult()
                ?.getData()?.getDashboardData()?.getDeviceType() == "G2.3"

        ) {
            // A missing link anywhere in the chain gives null, and null == true is false, so
            // missing data counts as ignition off.
            val isIgnitionIconON: Boolean = dashBoardFragmentViewModel.dashboardResponse
                ?.getResult()?.getData()?.getDashboardData()?.getVehicleData()?.getViewFlag()?.contains("ON") == true
            if (isIgnitionIconON) {
                igOnTv.visibility = View.VISIBLE
                rv.visibility = View.VISIBLE
                populateVehicleStatus()
                val manager = LinearLayoutManager(
                    getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = VehicleStatusAdapter(
                    getActivity(),
                    dashBoardFragmentViewModel.navigator
                )
                // With a null list the adapter stays empty, and the dialog still opens with no
                // rows.
                if (vehicleStatusList != null) {
                    adapter!!.setVehicleStatusList(vehicleStatusList!!)
                }
                rv.layoutManager = manager
                rv.adapter = adapter
                sharedDialog!!.show()
            } else {
                igOnTv.visibility = View.GONE
                rv.visibility = View.VISIBLE
                populateVehicleStatus()
                val manager = LinearLayoutManager(
                    getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = VehicleStatusAdapter(
                    getActivity(),
                    dashBoardFragmentViewModel.navigator
                )
                if (vehicleStatusList != null) {
                    adapter!!.setVehicleStatusList(vehicleStatusList!!)
                }
                rv.layoutManager = manager
                rv.adapter = adapter
                sharedDialog!!.show()
            }
        } else {
            igOnTv.visibility = View.GONE
            rv.visibility = View.VISIBLE
            populateVehicleStatus()
            val manager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
            adapter =
                VehicleStatusAdapter(getActivity(), dashBoardFragmentViewModel.navigator)
            if (vehicleStatusList != null) {
                adapter!!.setVehicleStatusList(vehicleStatusList!!)
            }
            rv.layoutManager = manager
            rv.adapter = adapter
            sharedDialog!!.show()
        }
    }
}
