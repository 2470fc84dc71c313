/*
 * Hosts the nearby-search screen. It inflates a layout that holds a map view and a root container,
 * and on first creation it places a NearbyFlowFragment into that container. It also sets up the
 * dashboard header, the bottom navigation and the options menu for this screen. The map view is
 * created in onViewCreated with the saved Bundle. The start, resume, pause, stop, low-memory,
 * save-state and destroy-view callbacks then forward the matching call to it.
 * parentFragmentViewModel and dashboardActivity are lateinit and are read in onCreateView and
 * onResume, so they must be assigned before those calls.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import com.evtetra.android.Evtetra
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.AbstractMapBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity

/**
 * This fragment registers itself through getMapAsync in onViewCreated. onMapReady and onMapError
 * have empty bodies, so map readiness and map errors cause no action here.
 */
class NearbyParentMapFragment: BaseFragment<AbstractMapBinding, NearbyParentViewModel>(),
    OnMapReadyCallback {

    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    lateinit var mFragmentParentMapBinding: AbstractMapBinding
    /**
     * Never assigned in this class, but read in onCreateView, so it must be set before
     * onCreateView runs.
     */
    lateinit var parentFragmentViewModel: NearbyParentViewModel
    /**
     * Stays null until onViewCreated, so lifecycle calls forwarded before that point do nothing.
     */
    var mapView: MapView? = null
    /**
     * Read without a null check in onResume, so it must be assigned before the first resume.
     */
    lateinit var dashboardActivity: DashBoardActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Pan mode slides the window to keep the focused field above the keyboard instead of
        // resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "SearchNearByMap"
        // Without this flag the framework does not call onCreateOptionsMenu below, so none of the
        // menu visibility changes would apply.
        setHasOptionsMenu(true)
        Print().message("onCreateView : onSaveInstanceState : $savedInstanceState")
        // Inflate the layout for this fragment
        mFragmentParentMapBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_near_by_parent_map,
            container, false
        )
        mFragmentParentMapBinding.setVariable(3, parentFragmentViewModel)
        parentFragmentViewModel.attachView(this)

        // The root is inflated unattached (attachToParent is false) because the fragment manager
        // adds it to container itself.
        return mFragmentParentMapBinding.root
    }
    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been restored in to the view
     *
     * Check if any child/existing fragment there or Not
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores its fragments and back stack by
        // itself, so adding the child again here would stack a duplicate.
        if(savedInstanceState == null) {
            val bundle = NearbyFlowFragment.DEFAULT_CODE
            val bindData = Bundle()
            val nearbyFragment = NearbyFlowFragment().apply {
                arguments = bindData
            }
            // The canonical class name serves as both the fragment tag and the back stack name. A
            // lookup by that tag therefore finds a child added by the else branch on an earlier
            // pass.
            val detailFragmentKey = NearbyFlowFragment::class.java.canonicalName
            var existingFragment = childFragmentManager.findFragmentByTag(detailFragmentKey)
            Print().message("existingFragment: $existingFragment")
            // If a child with that tag already exists, that same instance is put back into
            // rootLayout and keeps its state. Otherwise the new NearbyFlowFragment, with an empty
            // arguments Bundle, is used.
            if (existingFragment != null) {
                childFragmentManager.beginTransaction().apply {
                    replace(
                        mFragmentParentMapBinding.rootLayout.id,
                        existingFragment!!,
                        existingFragment!!.javaClass.canonicalName
                    )
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    setReorderingAllowed(false)
                    // The transaction is recorded on the child back stack, so popping that stack
                    // reverses it and leaves rootLayout empty.
                    addToBackStack(detailFragmentKey)
                }.commit()
            } else {
                childFragmentManager.beginTransaction().apply {
                    replace(
                        mFragmentParentMapBinding.rootLayout.id,
                        nearbyFragment,
                        NearbyFlowFragment::class.java.canonicalName
                    )
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    addToBackStack(detailFragmentKey)
                    setReorderingAllowed(false)
                }.commit()
            }
        }

        // mapView is created with the Bundle that onSaveInstanceState wrote into, and getMapAsync
        // then registers this fragment for onMapReady.
        mapView = mFragmentParentMapBinding.mapView
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(this)
    }

    override fun onDetach() {
        // Reports the detach to listener, when it is non-null, keyed by this class's canonical
        // name, before the base class runs its own detach.
        listener?.onFragmentDetached(NearbyParentMapFragment::class.java.canonicalName)
        super.onDetach()
    }

    /**
     * The map view belongs to the view hierarchy, so it is destroyed with the view even though the
     * fragment itself may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapView?.onDestroy()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, the order AndroidSupportInjection expects for
        // support fragments, so injected fields exist before later callbacks read them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
    }
    /**
     * Of the ten items touched here, only action_blank stays visible. Each of these ids must be
     * present in the menu passed in.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).apply {
            isVisible = false
        }
        menu.findItem(R.id.action_filter).apply {
            isVisible = false
        }
        menu.findItem(R.id.action_logout).apply {
            isVisible = false
        }
        menu.findItem(R.id.action_info).apply {
            isVisible = false
        }
        menu.findItem(R.id.action_call).apply {
            isVisible = false
        }
        menu.findItem(R.id.action_trash).apply {
            isVisible = false
        }
        menu.findItem(R.id.action_blank).apply {
            isVisible = true
        }
        menu.findItem(R.id.action_close).apply {
            isVisible = false
        }
        menu.findItem(R.id.action_merge_trips).apply {
            isVisible = false
        }
        menu.findItem(R.id.action_list).apply {
            isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onMapReady(evtetroMap: EvtetroMap) {
    }


    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }
    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }
    override fun onResume() {
        super.onResume()
        // Reapplied on every resume: the header shows only the location tracking title, and the
        // bottom navigation is visible, selected and enabled. Each lookup uses ?. so a missing
        // view is skipped.
        dashboardActivity.getRootLayout()?.visibility = View.VISIBLE
        dashboardActivity.getRootLayout()?.findViewById<TextView>(R.id.lut)?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.apply {
            findViewById<ConstraintLayout>(R.id.profile_cl)?.visibility = View.GONE
            findViewById<ImageView>(R.id.app_logo_cl)?.visibility = View.GONE
            findViewById<TextView>(R.id.back)?.visibility = View.GONE
            findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.screen_title)?.text = activity?.resources?.getString(R.string.location_tracking_title)
            findViewById<ImageView>(R.id.tripShareLocationIcon)?.visibility = View.GONE
            findViewById<ImageView>(R.id.imageDownArrow)?.visibility = View.GONE
            findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
            findViewById<TextView>(R.id.vehicleNumber)?.visibility = View.GONE
        }
        dashboardActivity.getBottomNavigation()?.visibility = View.VISIBLE
        dashboardActivity.getBottomNavigation()?.isSelected = true
        dashboardActivity.getBottomNavigation()?.isEnabled = true
        // The map resumes only after the dashboard views are set.
        mapView?.onResume()
    }
    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Map state goes into the same outState Bundle that onViewCreated later passes to
        // mapView.onCreate.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onMapError(code: Int, message: String?) {
    }
}
