/*
 * Shows the shared-location links of one trip contract and lets the user share or delete them.
 * onCreateView binds the layout, makes the fragment the view model's navigator and reads the
 * contract ID from the arguments. onResume, when online, starts the shimmer and asks the view
 * model for that contract's list. The view model answers through the ShareLocationView overrides:
 * showLocations fills a new ShareLocationAdapter or shows the empty state, showError ends the
 * shimmer, showDeleteSuccess opens a result dialog and showMessage opens a share chooser. A system
 * back press runs handleBackNavigation, which returns to TripsFragment and hands the contract ID
 * to the activity-scoped TripHistoryViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response.TripShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response.TripShareLocationListResponse.Url
import com.dalrafen.suzukiconnect_generation_2.databinding.ListBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsharelocation.TripShareLocationViewModel

import java.math.BigInteger
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

/**
 * Acts as the ShareLocationView for TripShareLocationViewModel, so the results the view model
 * reports arrive in the override methods below, and screen state is kept in plain fields for the
 * fragment's lifetime.
 */
class TripShareLocationFragment : BaseFragment<ListBinding,
        TripShareLocationViewModel>(), ShareLocationView {
    /**
     * Confirmation dialog built by onLocationDeleteRequested; a new one is built only while this
     * is null.
     */
    var deleteDialog: Dialog? = null
    lateinit var mTripShareLocationBinding: ListBinding
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var mTripShareLocationViewModel: TripShareLocationViewModel
    lateinit var mUrlList: ArrayList<Url>
    /**
     * Result dialog of showDeleteSuccess; onResume dismisses and clears it, which lets a later
     * success show a new one.
     */
    var errorDialog: Dialog? = null
    lateinit var mTripSharedLocationListAdapter: ShareLocationAdapter
    var selectedUrl: Url? = null
    /**
     * Contract whose links are listed; it stays null when the argument is missing or not a number,
     * and then onResume fetches nothing.
     */
    var selectedContractId: BigInteger? = null
    /**
     * Activity-scoped, set in onViewCreated; handleBackNavigation stores the contract ID in it.
     */
    var tripsViewModel: TripHistoryViewModel? = null
    lateinit var dashBoardActivity: DashBoardActivity
    /**
     * Emptied by clearCache, which onDestroyView calls.
     */
    val requestMap: MutableMap<Any, Any> = mutableMapOf()

    override fun onAttach(context: Context) {
        // Dagger's support injection runs ahead of super.onAttach, the order its Android support
        // expects.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Hosting this fragment in any other activity fails here with a ClassCastException.
        dashboardActivity = context as DashBoardActivity
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()


        // Offline, neither the shimmer nor the request starts, so the screen keeps whatever it
        // showed before.
        if (activity != null && NetworkChecker.SingletonProvider.getInstance(activity!!)?.isConnected() == true) {
            toggleShimmer(true)
            // Runs only when the contract ID parsed; the list comes back through showLocations or
            // showError.
            selectedContractId?.let {
                mTripShareLocationViewModel.getTripSharedLocationList(it)
            }

        }

        // a result dialog left from before is dropped, as is any once the activity is finishing
        if (errorDialog != null || activity?.isFinishing!!) {
            errorDialog?.dismiss()
            errorDialog = null
        }
        // Bound to this fragment's lifecycle, so the dispatcher enables the callback only while
        // the fragment is started and drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the header back button when the view goes, then empties the request map.
        dashBoardActivity.headerView?.findViewById<TextView>(R.id.back)?.visibility = View.GONE
        clearCache()
    }

    override fun onPause() {
        super.onPause()
        dashBoardActivity.headerView?.findViewById<TextView>(R.id.back)?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        com.evtetra.android.Evtetra.view = "TripShareLocation"

        // Needed for onCreateOptionsMenu to be called, which is where the toolbar items are
        // hidden.
        setHasOptionsMenu(true)
        mTripShareLocationBinding = androidx.databinding.DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_trip_share_location,
                container,
                false
        )

        // The layout binds to the view model, and the view model reports back here through
        // navigator; showLocations later casts navigator to ShareLocationView for the adapter.
        mTripShareLocationBinding.viewmodel = mTripShareLocationViewModel

        mTripShareLocationViewModel.navigator = this

        setupToolbar()
        ListenerRegistry.addListener(ShareLocationConnectivityListener(this))

        try {
            // A missing argument gives null, whose toString is the text null, so BigInteger throws
            // and the catch leaves selectedContractId null; a value such as 4021 parses to
            // BigInteger 4021.
            selectedContractId = BigInteger(arguments?.get("TRIP SHARE LOCATION CONTRACT ID").toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mTripShareLocationBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tripsViewModel = activity?.let {
            // Keyed to the activity, so other fragments of that activity that ask for
            // TripHistoryViewModel get this same instance; without an activity the exception below
            // is thrown.
            ViewModelProvider(it).get(TripHistoryViewModel::class.java) as TripHistoryViewModel
        } ?: throw Exception("Invalid Activity")
    }

    override fun showMessage(message: String?) {
        // Sends the message as plain text through a chooser titled with share_via, and the same
        // string also goes in as the subject.
        val shareIntent: Intent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/*")
        shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                activity?.resources?.getString(R.string.share_via)
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        startActivity(Intent.createChooser(shareIntent, activity?.resources?.getString(R.string.share_via)))
    }


    override fun showDeleteSuccess(response: BaseResponse) {
        dismissProgressDialog()
        // Only one result dialog at a time: while errorDialog is kept, later successes show
        // nothing until onResume clears it.
        if (errorDialog == null && activity != null && !activity?.isFinishing!!) {
            errorDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    response.result.title,
                    response.result.message,
                    activity?.resources?.getString(R.string.ok),
                    ShareLocationClickListener(this, 1)
            )
            errorDialog?.show()
        }
    }

    override fun showDeleteError(errorResponse: ErrorResponse) {
        dismissProgressDialog()

    }

    override fun showError(errorResponse: ErrorResponse) {
        // toggleShimmer(false) also makes the list container visible, holding whatever was set
        // before.
        toggleShimmer(false)
        dashboardActivity.bottomNavigation?.visibility = View.GONE
    }

    override fun onLocationDeleteRequested(url: Url?) {
        // Yes passes the url on through ClickDispatcher; No goes to ActionClickListener.
        if (deleteDialog == null && activity != null && !activity?.isFinishing!!) {
            deleteDialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    activity?.resources?.getString(R.string.delete_confirmation_title),
                    activity?.resources?.getString(R.string.delete_location_message),
                    activity?.resources?.getString(R.string.yes),
                    ClickDispatcher(19, this, url),
                    activity?.resources?.getString(R.string.no),
                    ActionClickListener(this, 4)
            )
            deleteDialog?.show()
        }
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    override fun clearCache() {
        requestMap.clear()
    }

    override fun showProgress() {
        // Resolves the loading text and passes it to the String overload.
        val msg = resources.getString(R.string.progress_loading_text)
        showProgress(msg)
    }

    fun handleBackNavigation() {
        // TripsFragment is looked up by its canonical class name, the same tag that
        // replaceFragment is given below.
        if (dashBoardActivity.supportFragmentManager.findFragmentByTag(TripsFragment::class.java.canonicalName) != null) {
            //pop backstack
            activity?.run {
                val fragmentManager: FragmentManager = supportFragmentManager
                // Without the inclusive flag, entries above the one named with TripsFragment's
                // canonical name are popped and that entry stays; if no entry has that name,
                // nothing is popped.
                fragmentManager.popBackStack(
                    TripsFragment::class.java.canonicalName,
                    0
                )
            }

        } else {
            //add fragment
            val fragment = dashBoardActivity
            // With no TripsFragment present, a new one with an empty argument bundle replaces this
            // screen under that tag.
            val newFragment = TripsFragment.getInstance()
            val bundle = Bundle()
            newFragment.arguments = bundle
            fragment.replaceFragment(
                    newFragment,
                    TripsFragment::class.java.canonicalName,
                    false
            )
        }
        // Runs on both paths; a null selectedContractId is passed on as null.
        tripsViewModel?.setIntegerValue(selectedContractId)
    }

    /**
     * Every listed toolbar action is hidden except action_blank, which is shown; ids missing from
     * the menu are skipped.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        //for removing the other items menu
        var item: MenuItem? = menu.findItem(R.id.action_setting)
        if (item != null) {
            item.isVisible = false
        }
        item = menu.findItem(R.id.action_filter)
        if (item != null) {
            item.isVisible = false
        }
        item = menu.findItem(R.id.action_logout)
        if (item != null) {
            item.isVisible = false
        }
        item = menu.findItem(R.id.action_info)
        if (item != null) {
            item.isVisible = false
        }
        item = menu.findItem(R.id.action_call)
        if (item != null) {
            item.isVisible = false
        }
        item = menu.findItem(R.id.action_blank)
        if (item != null) {
            item.isVisible = true
        }
        item = menu.findItem(R.id.action_trash)
        if (item != null) {
            item.isVisible = false
        }
        item = menu.findItem(R.id.action_close)
        if (item != null) {
            item.isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    fun setupToolbar() {
        // Read from DashBoardActivity's static binding; the title is repositioned only when that
        // view exists.
        val headerTextView: View? = DashBoardActivity.binding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
        if (headerTextView != null) {
            val params: ConstraintLayout.LayoutParams? = context?.let {
                // A 0 by 0 size with all four sides tied to the parent makes the title fill the
                // parent under match constraints.
                val params = ConstraintLayout.LayoutParams(
                        0,  // match constraints
                        0
                )
                params.topToTop = ConstraintSet.PARENT_ID
                params.bottomToBottom = ConstraintSet.PARENT_ID
                params.leftToLeft = ConstraintSet.PARENT_ID
                params.rightToRight = ConstraintSet.PARENT_ID
                val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(metrics)
                // For a display 1080 pixels wide, the margin below is 1080 / 9 = 120 pixels;
                // integer division drops any remainder.
                val width = metrics.widthPixels
                // title starts a ninth of the screen width from the left
                params.setMargins(
                        width / 9,
                        0,
                        0,
                        0
                )
                params
            }
            headerTextView.layoutParams = params
        }

        dashboardActivity.configureHeader(
                getString(R.string.trip_share_location_title)
        )
        // Bottom navigation is hidden whenever the toolbar is set up, which happens on view
        // creation and on every resume.
        dashboardActivity.bottomNavigation?.visibility = View.GONE

        //back button handling
        val headerView: View? = dashBoardActivity.headerView
        if (headerView != null) {
            val backTextView: TextView? = headerView.findViewById(R.id.back)
            backTextView?.setOnClickListener(ShareLocationClickListener(this, 0))
        }
    }

    /**
     * Switches between the no-data container and the list with its title and bottom divider, so
     * exactly one of the two groups is visible.
     */
    fun showEmptyState(show: Boolean){
        if(show){
            mTripShareLocationBinding.noDataContainer.visibility= View.VISIBLE
            mTripShareLocationBinding.titleText.visibility= View.GONE
            mTripShareLocationBinding.recyclerView.visibility= View.GONE
            mTripShareLocationBinding.bottomDivider.visibility= View.GONE
        }else{
            mTripShareLocationBinding.noDataContainer.visibility= View.GONE
            mTripShareLocationBinding.titleText.visibility= View.VISIBLE
            mTripShareLocationBinding.recyclerView.visibility= View.VISIBLE
            mTripShareLocationBinding.bottomDivider.visibility= View.VISIBLE
        }
    }

    /**
     * While loading, the shimmer runs and shows along with the header divider, and the list
     * container is hidden; turning it off reverses all four.
     */
    fun toggleShimmer(enable: Boolean){
        if(enable){
            mTripShareLocationBinding.root.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).startShimmer()
            mTripShareLocationBinding.headerDivider.visibility=View.VISIBLE
            mTripShareLocationBinding.root.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).visibility=View.VISIBLE
            mTripShareLocationBinding.listContainer.visibility=View.GONE
        }else{
            mTripShareLocationBinding.root.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).stopShimmer()
            mTripShareLocationBinding.root.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).visibility=View.GONE
            mTripShareLocationBinding.headerDivider.visibility=View.GONE
            mTripShareLocationBinding.listContainer.visibility=View.VISIBLE
        }


    }

    override fun showLocations(response: TripShareLocationListResponse) {

        toggleShimmer(false)

        mUrlList = response.result.data.urlList
        // An empty url list shows the empty state without building an adapter.
        if (mUrlList.size == 0){
            showEmptyState(true)
        }
        else {
            // Without an activity nothing is rendered, though the shimmer has already been turned
            // off.
            if(activity!=null) {
                showEmptyState(false)
                // A new adapter is built for each result and is set on the recycler view only
                // after its list is filled.
                mTripSharedLocationListAdapter = ShareLocationAdapter(
                    activity!!, mTripShareLocationViewModel.navigator as ShareLocationView
                )
                val layoutManager = LinearLayoutManager(activity)
                // 1 is LinearLayoutManager's vertical orientation.
                layoutManager.orientation = 1
                mTripShareLocationBinding.recyclerView.layoutManager = layoutManager
                mTripSharedLocationListAdapter.apply {
                    // mLocationList is forced non-null here, and the adapter is filled and
                    // notified before it is attached.
                    mLocationList!!.addAll(mUrlList)
                    notifyDataSetChanged()
                }
                mTripShareLocationBinding.recyclerView.adapter = mTripSharedLocationListAdapter
            }

        }

        // Hidden on every outcome, whether the list is empty or not.
        dashboardActivity.bottomNavigation?.visibility = View.GONE



    }

    companion object {
        const val INITIAL_VALUE = 0
    }



    /**
     * Enabled from creation; once registered in onResume, it sends system back presses to
     * handleBackNavigation instead of the default back handling.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }
}
