package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.Data
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.GetPlannedTripResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.Trips
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip.DeletePlannedTripRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip.DeletePlannedTripResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.toTripPlanData
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerLayoutBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ObserverCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.TripPlanningViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.adapter.TripPlanningAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.navigator.PlannedTripNavigator
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.viewmodel.PlannedTripViewModel
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class PlannedTripFragment :
    BaseFragment<RecyclerLayoutBinding, PlannedTripViewModel>(),
    Injectable,
    PlannedTripNavigator,
    View.OnClickListener {

    private var toast: Toast? = null
    lateinit var dashboardActivity: DashBoardActivity

    var popupWindow: PopupWindow? = null

    var isPendingRefresh: Boolean = false

    private lateinit var recyclerAdapter: TripPlanningAdapter

    lateinit var plannedTripViewModel: PlannedTripViewModel
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    private var tripData: Data? = null
    var dialog: Dialog? = null

    private var isMaxTripsReached: Boolean? = false

    private var binding: RecyclerLayoutBinding? = null
    private val requestCache: MutableMap<String?, String?> = mutableMapOf()
    private lateinit var parentMapFragment: SearchVehicleLocationMapFragment
    private lateinit var tripPlanningSharedViewModel: TripPlanningViewModel

    companion object {

        const val DEFAULT_INDEX = 0
    }




    /**
     * Deletes a planned trip.
     *
     * @param tripId The id of the trip to delete (nullable).
     *
     * Builds a DeletePlannedTripRequest with the given id as trip_id, notifies the view model's
     * client and launches the delete call in the view model's coroutine scope.
     */
    override fun onDeleteTripRequested(tripId: Int?) {
        val req = DeletePlannedTripRequest()
        req.trip_id = tripId
        with(plannedTripViewModel) {
            // onLoadingStarted shows the progress dialog, so the delete starts with a visible
            // "requesting" indicator that the error callbacks later dismiss.
            navigator?.onLoadingStarted()
            deletePlannedTripApi(req)
        }
    }

    /**
     * This function is called when the trips are loaded.
     * Passes the trip as trip planning data to the shared view model.
     * Navigate back to the map fragment.

     * @param trip - The loaded trip.
     */
    override fun onTripsLoaded(trip: Trips?) {

        // Loading a trip publishes it to the activity-scoped view model before going back, so the
        // map fragment can read it on return.
        trip?.toTripPlanData(true)?.let {
            tripPlanningSharedViewModel.tripPlans.value = it
        }

        navigateBack()
    }
    /**
     * Handles the successful retrieval of planned trip responses.
     * @param getPlannedTripResponse The response from the server containing planned trip details
     *
     */
    override fun onGetTripSuccess(getPlannedTripResponse: GetPlannedTripResponse) {
        setShimmerVisible(false)
         getPlannedTripResponse.result?.data?.trips?.size
        val data=getPlannedTripResponse.result?.data
        tripData =data
        binding?.apply {

            // A null data or null trips list is treated like an empty list and shows the empty
            // layout.
            if(data?.trips.isNullOrEmpty()){
                separator.visibility=View.VISIBLE
                SupportCategorySubLayout.visibility=View.GONE
                cAccountLayout.visibility=View.VISIBLE


            }else{
                separator.visibility=View.GONE
                SupportCategorySubLayout.visibility=View.VISIBLE

                data?.trips?.size
                // The adapter and layout manager are rebuilt on every successful load, replacing
                // the previous list.
                recyclerAdapter = TripPlanningAdapter(context, this@PlannedTripFragment, data?.trips)
                val manager = LinearLayoutManager(activity)
                manager.orientation = LinearLayoutManager.VERTICAL
                listView.layoutManager = manager
                listView.adapter = recyclerAdapter
                // The non-null assertion holds because this branch runs only when the trips list
                // is present and not empty. Five
                // or more trips (size > 4) disable the add button, so four trips still allow
                // adding one more.
                if (tripData?.trips?.size!! > 4) {
                    isMaxTripsReached = true
                    returningAccountClose?.background= context?.resources?.getDrawable(R.drawable.disabled_add_button,activity?.theme)
                    context?.resources?.let {
                        returningSubTitle?.setTextColor( it.getColor(R.color.charge_diable_button, context?.theme))
                    }
                }else{
                    isMaxTripsReached = false
                    returningAccountClose?.background= context?.resources?.getDrawable(R.drawable.add_schedule_icon,activity?.theme)
                    context?.resources?.let {
                        returningSubTitle?.setTextColor(
                            it.getColor(
                                R.color.download_invoice,
                                context?.theme
                            )
                        )
                    }
                }
            }
        }
    }

    override fun clearCache() {
        // The request cache is emptied when the view is destroyed so no entries outlive the
        // binding.
        requestCache.clear()
    }

    override fun onLoadingStarted() {
        showProgress(resources.getString(R.string.requesting_txt))
    }

    var skipErrorDialog: Boolean = false

    /**
     * This function is called when an error occurs during trip deletion.
     *
     * @param errorResponse - The error response containing details about the error.
     *
     * - Dismiss the progress dialog.
     * - Check if the error response is not empty and contains an error code that is not 111035.
     * - If no dialog is set yet, show a dialog with the error title, message and a confirmation button.
     */
    override fun onDeleteTripError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        // Response code 111035 is excluded from the dialog, and an empty error list shows nothing,
        // so indexing the first entry is reached only when it exists.
        if (errorResponse.error.isNotEmpty() && errorResponse.error[0].responseCode != 111035
        ) {
            // A dialog is shown only while none is held and the activity is alive; since this path
            // never clears the field, later delete errors are silent while the old dialog
            // reference remains.
            if (dialog == null && activity != null && !activity?.isFinishing!!) {
                dialog = DialogUtils.showOneButtonDialog(
                    activity,
                    errorResponse.error[0].errorTitle,
                    errorResponse.error[0].errorMessage,
                    getResources().getString(R.string.ok),
                    PlannedTripCancelClickListener(
                        this@PlannedTripFragment,
                        1
                    )
                    )
                dialog?.show()
            }
        }
    }
    /**
     * Navigates back to the map fragment.
     */
    fun navigateBack() {

        /*
         * Check if there are more than one fragments in the stack.
         * If there are, then show the Map tracking fragment.
         */
        if (parentFragmentManager.backStackEntryCount > 1) {
            parentMapFragment.showChildFragment(
                VehicleTrackingFragment().apply {
                    val args = Bundle()
                    arguments = args
                },
                VehicleTrackingFragment::class.java.canonicalName
            )
        } else {
            // If there is only one fragment in the stack, then pop the fragment.
            parentFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Sets up the toolbar for the Planned Trip Fragment.
     *
     * It sets the layout parameters for the screen title text view,
     * applies the title for the dashboard, hides the planned trip icon and
     * the bottom navigation, and sets the back button click listener.
     */
    private fun setupToolbar() {
        val sectionTitleView =
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                R.id.screen_title
            )
        sectionTitleView?.layoutParams = context?.let {
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                topToTop = 0
                bottomToBottom = 0
                leftToLeft = 0
                rightToRight = 0
                val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics: DisplayMetrics = Utility.displayMetrics(windowManager)
                windowManager.defaultDisplay.getMetrics(metrics)
                // The title is offset by a tenth of the screen width; on a 1080-pixel-wide screen
                // that is a 108-pixel left margin.
                setMargins(metrics.widthPixels / 10, 0, 0, 0)
            }
        }

        dashboardActivity.configureHeader(
            getActivity()?.resources?.getString(R.string.planned_trip_tittle).toString()
        )
        val infoIcon =
            dashboardActivity.headerView?.findViewById<ImageView>(R.id.iv_plannedTripIcon)
        infoIcon?.visibility = View.GONE
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.headerView?.findViewById<TextView>(R.id.back)?.setOnClickListener(
            PlannedTripDialogClickListener(
                this@PlannedTripFragment,
                0
            )
        )
    }

    /**
     * This function is responsible for toggling the shimmer effect and
     * controlling the visibility of different layouts based on the
     * [isVisible] parameter.
     *
     * @param isVisible - Boolean indicating whether the shimmer effect should be visible or not.
     *
     * If [isVisible] is true, the shimmer layout and the content layout
     * are shown, while the footer, root and bottom layouts are hidden.
     *
     * If [isVisible] is false, the shimmer layout and the content layout
     * are hidden, the footer and root layouts are shown and the bottom
     * layout is hidden.
     */
    fun setShimmerVisible(isVisible: Boolean) {
        binding?.apply {
            if (isVisible) {
                divider.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).startShimmer()
                divider.visibility = View.VISIBLE
                divider.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).visibility = View.VISIBLE
                SupportCategorySubLayout.visibility = View.GONE
                cAccountLayout.visibility = View.GONE
                separator.visibility = View.GONE
            } else {
                divider.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).stopShimmer()
                divider.visibility = View.GONE
                divider.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).visibility = View.GONE
                SupportCategorySubLayout.visibility = View.VISIBLE
                cAccountLayout.visibility = View.VISIBLE
                separator.visibility = View.GONE
            }
        }
    }

    /**
     * Handles the click events for the PlannedTripFragment.
     *
     * @param view The view that was clicked.
     *
     * If the clicked view is the layoutBtn (add button), a toast is shown when the
     * maximum number of planned trips is reached; otherwise the vehicle tracking
     * fragment is shown.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layoutBtn -> {
                // The flag is nullable, so the comparison with true treats null the same as false
                // and allows adding a trip.
                if(isMaxTripsReached == true){

                    val msg = activity?.resources?.getString(R.string.max_planned_trip_msg)
                    toast?.cancel() // Cancel the previous toast if it exists
                    toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG)
                    toast?.show()
                } else {
                        // An empty observer is attached with the view lifecycle as owner before
                        // moving to the tracking screen.
                        tripPlanningSharedViewModel.tripPlans.observe(viewLifecycleOwner, ObserverCallback(8) { })

                        parentMapFragment.showChildFragment(
                            VehicleTrackingFragment().apply {
                                val args = Bundle()
                                arguments = args
                            },
                            VehicleTrackingFragment::class.java.canonicalName
                        )
                    }
            }
        }
    }

    /**
     * This function is called when the options menu is first created.
     * It sets up the visibility of the toolbar's menu items; only 'Info' is shown.
     * @param menu - The options menu.
     * @param inflater - The menu inflater.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        with(menu) {
                        findItem(R.id.action_setting)?.isVisible = false
                        findItem(R.id.action_filter)?.isVisible = false
                        findItem(R.id.action_logout)?.isVisible = false

                        // Only the info item is made visible; its action view gets the click
                        // listener below, so the item must define an action view.
                        findItem(R.id.action_info)?.isVisible = true


                findItem(R.id.action_call)?.isVisible = false
                findItem(R.id.action_trash)?.isVisible = false
                findItem(R.id.action_blank)?.isVisible = false
                findItem(R.id.action_close)?.isVisible = false
                findItem(R.id.action_merge_trips)?.isVisible = false
                findItem(R.id.action_list)?.isVisible = false


            val record = menu.findItem(R.id.action_info)
            // findItem result is used without a null check here, so the menu must contain
            // action_info.
            val actionView = record.actionView
            actionView?.setOnClickListener(PlannedTripInfoClickListener(
                this@PlannedTripFragment,
                0
            ))
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setHasOptionsMenu(true)
        // A network callback is registered each time the view is created.
        ListenerRegistry.addListener(PlannedTripNetworkCallback(this@PlannedTripFragment))

        // The binding is nulled in onDestroyView, so every later use goes through a null-safe
        // access.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_planned_trip, container, false, null)
        binding?.setViewModel()
        plannedTripViewModel.setNavigator(this@PlannedTripFragment)
        binding?.returningImage?.setOnClickListener(this@PlannedTripFragment)

        setupToolbar()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        clearCache()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is set again on resume because other screens of the dashboard activity
        // change the shared title, header icon and bottom navigation.
        setupToolbar()
        if (activity != null) {
            val networkChecker = activity?.let { NetworkChecker.SingletonProvider.getInstance(it) }
            val isConnected = if (networkChecker != null) {
                val context = networkChecker.context
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // isConnected is called twice; the first result only guards against null so the
                // second can be asserted non-null, and a null answer counts as offline.
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                } else {
                    false
                }
            } else {
                false
            }
            // The trip list is requested only when connected; offline the shimmer stays hidden and
            // the previous layout state is kept.
            if (isConnected) {
                with(plannedTripViewModel) {
                    getPlannedTripDetail()
                }
                // The shimmer is started after launching the request; onGetTripSuccess and
                // onGetTripError both turn it off again.
                setShimmerVisible(true)
            }
        }
        // A new back callback is added on every resume with this fragment as owner, so it is
        // removed when the fragment's lifecycle is destroyed.
        dashboardActivity.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                if (parentFragmentManager.backStackEntryCount > 1) {
                    parentMapFragment.showChildFragment(
                        VehicleTrackingFragment.Factory.newInstance(),
                        VehicleTrackingFragment::class.java.canonicalName
                    )
                } else {
                    parentFragmentManager.popBackStackImmediate()
                }

            }
        })
    }

    /**
     * Saving no state leaves nothing in the bundle; the list is fetched again on resume.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         // This fragment must be hosted as a child of SearchVehicleLocationMapFragment; any other
         // parent makes this cast throw.
         parentMapFragment = parentFragment as SearchVehicleLocationMapFragment

        val appActivity = activity
        if (appActivity != null) {
            tripPlanningSharedViewModel =
                ViewModelProvider(appActivity).get(TripPlanningViewModel::class.java)
        } else {
            // The shared trip planning view model is scoped to the activity so the trip chosen
            // here reaches the map screens.
            throw Exception("Invalid Activity")
        }
    }



    /**
     * This function is called with the response of deleting a planned trip.
     * It dismisses the progress dialog and, if the result has a title and a message
     * and no dialog is set yet, shows them in a dialog.
     *
     * @param deletePlannedTripResponse The response from the server for the delete request.
     */
    override fun onDeleteTripSuccess(deletePlannedTripResponse: DeletePlannedTripResponse) {
        dismissProgressDialog()
        val title = deletePlannedTripResponse.result?.title
        // A dialog appears only when both title and message are present, and only if none is
        // already held.
        if (title != null) {
            val msg = deletePlannedTripResponse.result?.message

            if (msg != null && dialog == null && activity != null && !activity?.isFinishing!!) {
                dialog = DialogUtils.showOneButtonDialog(
                    activity,
                    title,
                    msg,
                    resources.getString(R.string.okay),
                    PlannedTripInfoClickListener(
                        this@PlannedTripFragment,
                        1
                    )
                    )
                dialog?.show()
            }
        }
    }

    override fun onGetTripError(errorResponse: ErrorResponse) {
        setShimmerVisible(false)
        // The activity checks avoid opening a dialog on a finishing or detached activity;
        // skipErrorDialog is read here but the shown code never sets it to true.
        if (!skipErrorDialog && activity != null && !activity?.isFinishing!!) {
            if (errorResponse.error.isNotEmpty() && errorResponse.error[0].responseCode != 111035
            ) {
                // Unlike the delete path, a trip load error replaces any existing dialog so the
                // newest error is always the one shown.
                dialog?.dismiss()
                dialog = null
                dialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    errorResponse.error[0].errorTitle,
                    errorResponse.error[0].errorMessage,
                    getString(R.string.okay),
                    PlannedTripCancelClickListener(
                        this@PlannedTripFragment,
                        0
                    ),
                    null,
                    PlannedTripDialogClickListener(
                        this@PlannedTripFragment,
                        1
                    )
                )

                dialog?.show()
            }

        }

    }


}
