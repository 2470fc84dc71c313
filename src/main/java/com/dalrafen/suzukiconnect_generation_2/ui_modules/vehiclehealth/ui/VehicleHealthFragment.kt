/*
 * Shows the vehicle health screen inside the dashboard activity, using health and job data the
 * injected view model already holds. onAttach injects the view model and registers the back
 * callback, and onCreateView inflates the layout and binds the view model. onResume then resets
 * the activity's shared header, and onViewCreated chooses between a job-status layout and the
 * health list. The header back view and the system back both run backPressedCallback, which pops
 * the back stack through the detail screen. The dialog field is public so CallCenterDialListener
 * can dismiss and clear it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import dagger.android.support.AndroidSupportInjection
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthStatusResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.TextListBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.viewmodels.vehiclehealth.VehicleHealthViewModel

import java.text.SimpleDateFormat
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class VehicleHealthFragment : BaseFragment<TextListBinding, VehicleHealthViewModel>(), Injectable,
    VehicleHealthView {
    /**
     * Set by injection in onAttach; onCreateView and onViewCreated use it unchecked, so injection
     * must happen before the view is built.
     */
    lateinit var vm: VehicleHealthViewModel
    private lateinit var dashboardActivity: DashBoardActivity

    private val TAG = VehicleHealthFragment::class.qualifiedName

    private var binding: TextListBinding? = null
    /**
     * The open dialog, if any; CallCenterDialListener dismisses it and sets this back to null.
     */
    var dialog: Dialog? = null
    var popupWindow: PopupWindow? = null
    private var deviceType: String? = null

    companion object {
        const val INDEX = 0
    }

    override fun onError(result: ErrorResponse) {
    }

    override fun onStatusLoaded(result: VehicleHealthStatusResponse) {
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, as dagger.android expects for fragments, so vm is
        // ready for every later lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Throws ClassCastException if any other activity hosts this fragment.
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
        // Using the fragment as lifecycle owner ties the callback to this fragment, so it handles
        // back only while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Pops the back stack up to and including the detail screen
            activity?.supportFragmentManager?.popBackStack(
                VehicleHealthDetailFragment::class.qualifiedName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            // Calling onDetach directly makes listener receive onFragmentDetached(TAG) as the
            // screen is popped.
            this@VehicleHealthFragment.onDetach()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Of these ten actions only action_call stays visible; findItem returns null for a missing
        // id, so the activity's menu must contain all ten.
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = true
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false

        val openItem: MenuItem = menu.findItem(R.id.action_call)
        // Clicks on the call item's action view go to ClickDispatcher; an item without an action
        // view gets no listener.
        var countryView = openItem.actionView
        countryView?.setOnClickListener(
            ClickDispatcher(
                this, 28
            )
        )
        super.onCreateOptionsMenu(menu, inflater);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        Evtetra.view = "Vehicle Health"
        setHasOptionsMenu(true)
        // Inflated without attaching, because the fragment manager adds the returned root to
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_health, container, false)
        binding?.setVariable(3, vm)
        vm.setNavigator(this)

        // deviceType stays null unless the arguments hold a device_type string; onViewCreated
        // passes it to the adapter.
        arguments?.let {
            it.getString("device_type")?.let { deviceType2 ->
                deviceType = deviceType2
            }
        }
        return binding?.root
    }

    override fun onDestroy() {
        // Removes the listener set in onResume so the activity's shared back view stops
        // referencing this destroyed fragment.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.setOnClickListener(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; every later use goes through binding?, so it is
        // skipped.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onFragmentDetached(TAG)
    }

    override fun onResume() {
        // The header views belong to the activity, so each resume resets the title position and
        // text, hides the bottom navigation and vehicle details, and points the back view at
        // backPressedCallback.
        super.onResume()
        val view1 =
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
        view1?.apply {
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            // Define constraints
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

            val wm =
                requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val display = wm.defaultDisplay
            val widthPx = DisplayMetrics().also(display::getMetrics).widthPixels
            // Title starts at one sixth of the screen width
            layoutParams.setMargins(widthPx / 6, 0, 0, 0)
            this.layoutParams = layoutParams
        }
        dashboardActivity.configureHeader(
            resources.getString(
                R.string.vehicle_health
            )
        )
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
            View.GONE
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.apply {
            setOnClickListener {
                // Reuses the system back handling, so both pop the same back stack entries.
                backPressedCallback.handleOnBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("MESSAGE", "onViewCreated : jobStatus : ${vm.result?.data?.jobStatus.takeIf { vm.result != null && vm.result?.data != null }}")
        binding?.subtitleTv?.apply {
            text = this@VehicleHealthFragment.resources.getString(
                R.string.status_as_on,
                vm.vehicleHealthStatus?.lastUpdatedTime?.let {
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault()
                    ).parse(it)?.let {
                        SimpleDateFormat(
                            "dd MMM yyyy",
                            Locale.getDefault()
                        ).format(it)
                    }
                }
            )
        }
        // Only a jobStatus of exactly true shows the support-category layout; a null result, data
        // or status, or false, shows the health list instead.
        if (vm.result?.data?.jobStatus.takeIf { vm.result != null && vm.result?.data != null } == true) {
            binding?.supportCategoryLayout?.visibility = View.VISIBLE
            binding?.titleTv?.visibility = View.INVISIBLE
            binding?.supportCategoryList?.visibility = View.GONE
            binding?.infoIcon?.visibility = View.INVISIBLE

        } else {

            binding?.supportCategoryLayout?.visibility = View.GONE
            binding?.titleTv?.visibility = View.VISIBLE
            binding?.infoIcon?.visibility = View.VISIBLE
            binding?.supportCategoryList?.visibility = View.VISIBLE

            // A healthStatus of 1 counts as good; any other value, null included, takes the
            // attention branch and logs bad.
            if (vm.vehicleHealthStatus?.healthStatus == 1) {
                Analytics.logEvent(
                    "remote_operations_vehicle_health",
                    mutableMapOf("vehicle_health" to "good")
                )
                // The colour is set only while an activity is attached, resolved against that
                // activity's theme.
                activity?.let {
                    binding?.titleTv?.setTextColor(
                        it.resources.getColor(
                            R.color.lightTextColor,
                            it.theme
                        )
                    )
                }
                binding?.titleTv?.text =
                    resources.getString(R.string.everything_seems_good)
            } else {
                Analytics.logEvent(
                    "remote_operations_vehicle_health",
                    mutableMapOf("vehicle_health" to "bad")
                )
                activity?.let {
                    binding?.titleTv?.setTextColor(
                        it.resources.getColor(
                            R.color.pending_alert_highlight,
                            it.theme
                        )
                    )
                }
                binding?.titleTv?.text =
                    resources.getString(R.string.some_parameters_needs_your_attention)
            }


            // A new adapter is built on each view creation and filled from vm.healthItems, with a
            // null deviceType replaced by "".
            val adapter = VehicleHealthAdapter(
                requireContext(),
                deviceType ?: ""
            )
            binding?.supportCategoryList?.adapter = adapter
            adapter.submitList(vm.healthItems)

            binding?.infoIcon?.setOnClickListener(VehicleInfoClickListener(this, 0))
        }
    }

}
