/*
 * Shows the alert history of one vehicle and one alert category, with a filter panel for a date
 * range and alert types that opens over the list. A vehicle choice reaches openAlertDialog, which
 * builds an AlertHistoryRequest, keeps it in alertHistoryRequest and asks AlertDetailsViewModel to
 * fetch it. Results come back through the AlertDetailsView callbacks: showAlertDetails fills the
 * history list and the filter grid, and showError or showApiError open a single error dialog. The
 * binding, the open error dialog and the refetch flag live in the companion object, so the static
 * resetViews can close the filter panel from anywhere while a view exists. onAttach must inject
 * and cast the host before onCreateView binds the view model and registers this fragment as its
 * navigator.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.nearbylocation.NearByFlowData
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.nearbylocation.NearByLocationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.NavigationListBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertVehicle
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AlertDetailsAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AlertTypeFilterAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.VehicleCardAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyFlowViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyParentMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.ChargingHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.util.GridSpacingItemDecoration
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.AlertDetailsViewModel
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * The fragment is the view model's navigator and the touch and click listener for the filter
 * header. It is registered as a dashboard callback only between onResume and onPause.
 */
@SuppressLint("NotifyDataSetChanged")
class AlertDetailsFragment : BaseFragment<NavigationListBinding, AlertDetailsViewModel>(),
    Injectable, AlertDetailsView, View.OnClickListener, View.OnTouchListener,
    DashBoardActivity.DashBoardCallback {

    /**
     * The number of columns in the alert type filter grid. setAlertTypeAdapter passes it both to
     * the GridLayoutManager and to the spacing decoration.
     */
    private val spanCount = 3

    /**
     * Vehicle list refreshes from the dashboard cause no change on this screen.
     */
    override fun onVehicleListRefreshed() {

    }

    /**
     * Turns on the apply button and colours the header text view in the primary colour. The date
     * picker calls this only once both a from-date and a to-date are chosen.
     */
    override fun enableApplyButton() {
        binding?.headerBinding?.button?.isEnabled = true
        context?.let {
            val enabledColor = ContextCompat.getColor(it, R.color.primaryColor)
            binding?.headerBinding?.textView?.setTextColor(enabledColor)
        }
    }

    /**
     * Opens WebPageFragment on the given URL. It is added on top of this fragment rather than
     * replacing it, so this screen's view stays alive underneath and back returns to it.
     */
    override fun openViewDetails(redirectionUrl: String?) {
        val args = Bundle()
        val fragment = WebPageFragment()
        // The empty bundle set here is replaced two lines further on, so the web page fragment
        // receives only the bundle that holds redirectionUrl.
        fragment.arguments = args
        val args1 = Bundle()
        args1.putString("redirectionUrl", redirectionUrl)
        fragment.arguments = args1
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let {
            it.beginTransaction().addToBackStack("ViewDetailsFragment")
                .add(R.id.fragment_container, fragment, "ViewDetailsFragment").commit()
        }
    }

    /**
     * Replaces this screen with ChargingHistoryFragment and passes contractId as a string. If
     * contractId is still null, Kotlin's toString on the nullable value passes the text "null".
     */
    override fun openChargingHistory() {

        val args = Bundle()
        val fragment = ChargingHistoryFragment()
        fragment.arguments = args
        val args1 = Bundle()
        args1.putString("REMOTE CHARGING HISTORY CONTRACT ID", contractId.toString())
        fragment.arguments = args1
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let {
            // Because this is a replace, this fragment's view is destroyed, so onDestroyView runs
            // and clears the shared binding. commitAllowingStateLoss lets the transaction run even
            // after the activity has saved its state.
            it.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).setReorderingAllowed(true).addToBackStack("ChargingHistoryFragment")
                .replace(R.id.fragment_container, fragment, null).commitAllowingStateLoss()
        }
    }

    /**
     * Enables the header text view and colours it primary when the flag is true, or disables it
     * and colours it light otherwise. The date picker passes whether at least one of the two dates
     * is set.
     */
    override fun showSwipeRefresh(isselected: Boolean) {
        binding?.headerBinding?.textView?.isEnabled = isselected
        if (isselected) {
            context?.let {
                val enabledColor = ContextCompat.getColor(it, R.color.primaryColor)
                binding?.headerBinding?.textView?.setTextColor(enabledColor)
            }
        } else {
            context?.let {
                val enabledColor = ContextCompat.getColor(it, R.color.lightTextColor)
                binding?.headerBinding?.textView?.setTextColor(enabledColor)
            }
        }
    }

    /**
     * Shows the first error entry in a one-button dialog. It is skipped when the list is empty,
     * when the code equals 111035, when a dialog is already stored in errorDialog or when the
     * activity is gone or finishing. A null response code passes the code check.
     */
    override fun showError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (errorResponse.error.isNotEmpty()) {
            val responseCode = errorResponse.error[0].responseCode
            if ((responseCode == null || responseCode != 111035) && errorDialog == null && activity != null) {
                if (!activity?.isFinishing!!) {
                    val dialog = DialogUtils.showOneButtonDialog(
                        activity, errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok),
                        View.OnClickListener {
                            // Clearing the stored reference after the OK click lets the next error
                            // open its own dialog.
                            errorDialog?.dismiss()
                            errorDialog = null
                        }
                    )
                    errorDialog = dialog
                    // The reference is cleared only if it still points at this dialog, so
                    // dismissing an older dialog cannot wipe out a newer one.
                    dialog.setOnDismissListener { if (errorDialog === dialog) errorDialog = null }
                    dialog.show()
                }
            }
        }
    }

    /**
     * Takes the nearby search result that fetchNearByLocations requested, puts it in the
     * activity-scoped NearbyFlowViewModel and swaps this screen for the map.
     */
    override fun nearbyLocation(response: NearByLocationResponse) {
        dismissProgressDialog()
        // Dropping the filter adapter makes setAlertTypeAdapter build a new grid adapter when this
        // screen shows history again.
        alertAdapter = null
        val nearByFlowData = NearByFlowData()
        nearByFlowData.nearByResponse = response
        // The data is set before the transaction so the map fragment can read it from the shared
        // view model as soon as it starts.
        sharedViewModel.nearByFlowData.value = nearByFlowData

        activity?.supportFragmentManager?.let {
            it.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .setReorderingAllowed(true)
                .addToBackStack("SearchNearByMapFragment")
                .replace(
                    R.id.fragment_container,
                    Bundle().let {
                        // The map fragment receives an empty argument bundle; everything it needs
                        // travels through the shared view model.
                        NearbyParentMapFragment().apply {
                            arguments = it
                        }
                    },
                    null
                ).commitAllowingStateLoss()
        }
    }

    override fun onVehicleSwapHidden() {
    }

    /**
     * Labels the row action OPEN when the package has a launch intent on this device, or INSTALL
     * otherwise. A null package name gives no intent and so the INSTALL label.
     */
    override fun bindAlertType(packageName: String?, viewHolder: AlertDetailsAdapter.AlertDetailViewHolder) {
        val launchIntent: Intent? = packageName?.let { context?.packageManager?.getLaunchIntentForPackage(it) }
        val label = viewHolder.textAlertLocation
        if (launchIntent != null) {
            label.text = context?.resources?.getString(R.string.open_uppercase)
        } else {
            label.text = context?.resources?.getString(R.string.install_uppercase)
        }
    }

    /**
     * Works like showError, with one extra check: nothing is shown while suppressErrors is true.
     * locationError also sends its messages through here.
     */
    override fun showApiError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (!suppressErrors && errorResponse.error.isNotEmpty()) {
            val responseCode = errorResponse.error[0].responseCode
            if ((responseCode == null || responseCode != 111035) && errorDialog == null && activity != null) {
                if (!activity?.isFinishing!!) {
                    val dialog = DialogUtils.showOneButtonDialog(
                        activity,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        activity?.resources?.getString(R.string.ok),
                        View.OnClickListener {
                            errorDialog?.dismiss()
                            errorDialog = null
                        }
                    )
                    errorDialog = dialog
                    dialog.setOnDismissListener { if (errorDialog === dialog) errorDialog = null }
                    dialog.show()
                }
            }
        }
    }

    /**
     * Everything in this object is shared by all instances of the fragment. binding is set in
     * onCreateView and set back to null in onDestroyView, so the static resetViews changes nothing
     * while no view exists.
     */
    companion object {
        /**
         * Set to true by clearFilter and to false after a filter is applied.
         * handleFilterCrossClick reads it to choose between fetching unfiltered history again and
         * restoring the grid selection.
         */
        var resetBooleanHitApi = false
        var binding: NavigationListBinding? = null
        var errorDialog: Dialog? = null

        /**
         * Closes the filter panel. It hides the header content, the dashboard overlay and the
         * content layout, lets the car list and the history list lay out again, and re-enables the
         * toolbar and the empty-state views. The filter menu action undoes each of these steps
         * when it opens the panel.
         */
        fun resetViews() {
            binding?.headerBinding?.contentLayout?.visibility = View.GONE
            DashBoardActivity.binding2?.includedBinding?.relativeLayout?.visibility = View.GONE
            binding?.layoutContent?.visibility = View.GONE
            binding?.vehicleSwap?.swapContainer?.findViewById<RecyclerView>(R.id.car_details_recycler)?.suppressLayout(false)
            DashBoardActivity.binding2?.includedBinding?.contentView?.let { toolbarView ->
                Utility.setViewAndChildrenEnabled(toolbarView, true)
            }
            binding?.layoutEmpty?.let { layoutEmpty ->
                Utility.setViewAndChildrenEnabled(layoutEmpty, true)
            }
            binding?.listView?.suppressLayout(false)
        }
    }

    /**
     * Only the apply button is switched off; the dates and the selections are left as they are.
     */
    override fun clearAlertFilter() {
        binding?.headerBinding?.button?.isEnabled = false
    }

    /**
     * Stops the shimmer and stores the response in the view model, where onResume and getAlertList
     * read it later. With history details present, the list is shown and its adapter rebuilt.
     * Without them, the list is hidden and the footer with the empty message is shown.
     */
    override fun showAlertDetails(alertHistoryResponse: AlertHistoryResponse) {
        setShimmer(false)
        alertDetailsViewModel.alertHistoryResponse = alertHistoryResponse
        if (alertHistoryResponse.result.alertCategoryData?.alertHistoryDetails != null) {
            binding?.footerBinding?.root?.visibility = View.GONE
            binding?.listView?.visibility = View.VISIBLE
            if (alertDetailsViewModel.alertHistoryResponse?.result?.alertCategoryData != null) {
                if (alertDetailsViewModel.alertHistoryResponse?.result?.alertCategoryData?.alertHistoryDetails != null) {
                    val alertDetails = alertDetailsViewModel.alertHistoryResponse?.result?.alertCategoryData?.alertHistoryDetails
                    val infotainmentApp = alertDetailsViewModel.alertHistoryResponse?.result?.alertCategoryData?.infotainmentAppDetails
                    // firstInput is filled only by the date picker, so the "results for" line
                    // appears only after a from-date was chosen. Its two values are the
                    // day:month:year texts of both fields.
                    if (binding?.headerBinding?.firstInput?.text.toString() != "") {
                        binding?.textEmpty?.visibility = View.VISIBLE
                        binding?.textEmpty?.text = activity?.resources?.getString(R.string.results_for_text)?.let {
                            String.format(
                                it,
                                binding?.headerBinding?.firstInput?.text.toString(),
                                binding?.headerBinding?.secondInput?.text.toString()
                            )
                        }
                    }
                    setAlertDetailsAdapter(alertDetails, infotainmentApp)
                }
            }
        } else {
            binding?.textEmpty?.visibility = View.GONE
            binding?.listView?.visibility = View.GONE
            binding?.footerBinding?.root?.visibility = View.VISIBLE
        }

        // This runs in both branches. If the response has no category data, getAlertList returns
        // an empty list, and a newly built grid has no entries.
        setAlertTypeAdapter()
    }


    /**
     * The name passed to the listener in onDetach.
     */
    private val canonicalName: String? = AlertDetailsFragment::class.java.canonicalName
    /**
     * Set by openAlertDialog. It is read by the history request, the charging history, the nearby
     * search and both adapters.
     */
    var contractId: BigInteger? = null
    var deviceType: String? = null
    var alertHistoryRequest: AlertHistoryRequest? = null
    /**
     * 0 after clearFilter and 1 after a filter passes the date checks. It goes into each request,
     * and onCreateOptionsMenu shows the filter badge when it is 1.
     */
    var filterFlag: Int = 0
    var alertCallback: AlertCallback? = null
    var vehicleAdapter: VehicleCardAdapter? = null
    private var optionsMenu: Menu? = null
    /**
     * While true, showApiError shows no dialog; showError does not read this flag.
     */
    var suppressErrors = false
    /**
     * Makes sure the grid spacing decoration is added only once per view. onDestroyView resets it
     * because the next view has a new RecyclerView.
     */
    private var decorationAdded = false
    /**
     * The adapter of the filter grid. It is set to null in nearbyLocation and onDestroyView so
     * that setAlertTypeAdapter builds a new one.
     */
    var alertAdapter: AlertTypeFilterAdapter? = null
    @Inject
    lateinit var alertDetailsViewModel: AlertDetailsViewModel

    /**
     * A read-only alias of the injected view model.
     */
    val viewModel: AlertDetailsViewModel get() = alertDetailsViewModel
    private lateinit var dashboardActivity: DashBoardActivity
    private lateinit var sharedViewModel: NearbyFlowViewModel
    private lateinit var alertHistorySharedViewModel: AlertNotificationViewModel
    var screenTitle: String? = ""
    /**
     * Passed as the alert id list of the default request in openAlertDialog; this class only reads
     * it.
     */
    val alertIds = ArrayList<Int>()
    val selectedIds = ArrayList<Int>()
    /**
     * The buffer getAlertList clears and refills on each call, so every caller receives this same
     * list object.
     */
    val alertTypeList = arrayListOf<AlertCategoryDetailsResponse.Result.ALERTTYPELIST>()
    /**
     * Filled by the date picker as year-month-day. The day is padded to two digits but the month
     * is not, so day 5 of the third month gives month part 3 and day part 05.
     */
    var fromDate = ""
    var toDate = ""
    /**
     * Passed to the vehicle adapter. setToolbar shows the vehicle switch arrow only when this list
     * holds two or more vehicles.
     */
    var vehicleDataList = arrayListOf<AlertVehicle>()

    /**
     * Enabled from the start and tied to the fragment in onAttach. If the filter panel is open,
     * back only closes it. Otherwise back also pops the back stack, runs onDetach, which reports
     * the detach and runs handleFilterCrossClick, and shows the bottom navigation that setToolbar
     * hid.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding?.headerBinding?.contentLayout?.visibility == View.VISIBLE) {
                resetViews()
            } else {
                resetViews()
                activity?.let {
                    it.supportFragmentManager.apply {
                        popBackStack()
                    }
                }
                onDetach()
                dashboardActivity.getBottomNavigation()?.visibility = View.VISIBLE
            }
        }
    }

    override fun onAlertItemSelected(
        selectedId: Int,
        selectedVehicle: String?,
        alertType: String?,
        category: String?,
        referenceId: String?
    ) {

    }

    /**
     * The entry point when a vehicle is chosen. It resets the vehicle cards, stores the contract
     * in the fragment and the view model, tells the host activity, clears the filter and then
     * requests the default seven-day history.
     */
    override fun openAlertDialog(
        count: Int,
        vehicleInfo: String,
        alertSettings: AlertVehicle.AlertSettings,
        contractId: BigInteger,
        deviceType: String
    ) {
        // Resets the vehicle cards with an id of 0 and the current vehicle list.
        vehicleAdapter?.updateVehicleList(0.toBigInteger(), vehicleDataList)

        this.contractId = contractId
        this.deviceType = deviceType
        // getAlertList uses the view model's copy of contractId to find the matching alert
        // settings.
        alertDetailsViewModel.contractId = contractId
        alertCallback?.onAlertSelected(count, vehicleInfo)
        // Clearing first makes filterFlag 0 before it goes into the default request.
        clearFilter()
        val endDate = DateTimeUtils.todayDate()
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The default window runs from seven days before now up to the end date from todayDate(). The
        // start is formatted as yyyy-MM-dd, and with these the request is built end first, then
        // start.
        calendar.add(Calendar.DAY_OF_YEAR, -7)
        val startDate = calendar.time
        val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(startDate)
        alertHistoryRequest = AlertHistoryRequest(endDate, format1, filterFlag, alertDetailsViewModel.categoryId, alertIds, contractId)
        // The request is stored even when there is no network, so refreshAlertHistory and
        // onAlertReceived can send it later.
        if (activity == null || !Utility.isNetworkAvailable(requireActivity())) return
        setShimmer(true)
        if (alertHistoryRequest != null) {
            alertDetailsViewModel.fetchAlertHistory(alertHistoryRequest!!)
        }
    }

    /**
     * Empties both dates and fields, sets filterFlag to 0, hides the badge and the results line,
     * and disables the reset text and the apply button. It also clears the grid selection. Setting
     * resetBooleanHitApi and isEnabled to true makes the next handleFilterCrossClick fetch
     * unfiltered history.
     */
    fun clearFilter() {
        fromDate = ""
        toDate = ""
        filterFlag = 0
        alertDetailsViewModel.imageView?.visibility = View.GONE
        binding?.textEmpty?.visibility = View.GONE
        binding?.headerBinding?.secondInput?.setText("")
        binding?.headerBinding?.firstInput?.setText("")
        fromDate = ""
        toDate = ""
        binding?.headerBinding?.textView?.isEnabled = false

        context?.let {
            val disabledColor = ContextCompat.getColor(it, R.color.lightTextColor)
            binding?.headerBinding?.textView?.setTextColor(disabledColor)
        }
        binding?.headerBinding?.button?.isEnabled = false
        selectedIds.clear()
        resetBooleanHitApi = true
        alertDetailsViewModel.isEnabled = true
        alertAdapter?.selectedAlerts?.clear()
        alertAdapter?.notifyDataSetChanged()
    }

    /**
     * The arguments are not used. When the network checker reports a connection, the stored
     * request is sent again with the shimmer on; without a stored request only the shimmer starts.
     */
    override fun refreshAlertHistory(position: Int, alertType: String?, alertIds: ArrayList<Int>?, category: String?) {

        if (activity != null) {
            if (NetworkChecker.SingletonProvider.getInstance(activity!!)?.isConnected() ?: false) {
                setShimmer(true)

                if (alertHistoryRequest != null) {
                    alertDetailsViewModel.fetchAlertHistory(alertHistoryRequest!!)
                }
            }
        }

    }

    /**
     * Asks the view model for places near the current contract's vehicle; the answer arrives in
     * nearbyLocation.
     */
    override fun fetchNearByLocations() {
        if (activity != null) {
            if (NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() ?: false) {
                alertDetailsViewModel.getNearByLocation(contractId)
            }
        }
    }


    override fun onNotificationAction(
        alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?,
        contractId: String?
    ) {
    }

    /** An alert while the history is shown reloads it with the last request. */
    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        // Nothing happens until openAlertDialog or a filter action has stored a request.
        alertHistoryRequest?.let {
            setShimmer(true)
            alertDetailsViewModel.fetchAlertHistory(it)
        }
    }

    override fun onRetry() {
    }

    override fun onDismiss() {
    }

    /**
     * Loading is shown with a progress dialog here, while history fetches use the shimmer in
     * setShimmer.
     */
    override fun hideLoading() {
        dismissProgressDialog()
    }

    override fun showNestedLoader() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }


    /**
     * Dagger's support injection runs before super.onAttach, as that library requires for
     * fragments, so the view model exists before any view code uses it. The two casts throw
     * ClassCastException unless the host is both a DashBoardActivity and an AlertCallback.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = (context as DashBoardActivity)
        alertCallback = context as AlertCallback
        listener?.onFragmentAttached()

        // Because this fragment is the lifecycle owner, the back callback is removed automatically
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }


    /**
     * Inflates into the shared companion binding and makes this fragment the view model's
     * navigator, so the view model's callbacks arrive at the methods above.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        com.evtetra.android.Evtetra.view = "AlertDetails"
        setHasOptionsMenu(true)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alert_details, container, false)

        binding?.setViewModel(alertDetailsViewModel)
        alertDetailsViewModel.setNavigator(this)

        // TYPE_NULL keeps the soft keyboard from opening, so a touch on either field only opens
        // the date picker through onTouch.
        binding?.headerBinding?.secondInput?.inputType = InputType.TYPE_NULL
        binding?.headerBinding?.firstInput?.inputType = InputType.TYPE_NULL

        context?.let {
            val filterColor = ContextCompat.getColor(it, R.color.white)
            binding?.headerBinding?.imageView?.setColorFilter(filterColor, PorterDuff.Mode.SRC_IN)
        }
        binding?.headerBinding?.let {
            it.secondInput.setOnTouchListener(this)
            it.firstInput.setOnTouchListener(this)
            it.button.setOnClickListener(this)
            it.imageView.setOnClickListener(this)
            it.textView.setOnClickListener(this)
        }
        // A primary action in a dialog redraws this screen's toolbar.
        ListenerRegistry.addListener(object : DialogActionCallback {
            override fun onPrimaryAction() = setToolbar()
            override fun onSecondaryAction() {}
        })
        // Starts every new view with an empty filter and with both refetch flags set.
        clearFilter()
        return binding?.root
    }

    /**
     * Both view models are scoped to the activity, so other fragments in the same activity share
     * them. Without an activity this throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alertHistorySharedViewModel = activity?.run {
            ViewModelProvider(this)[AlertNotificationViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        sharedViewModel = activity?.run {
            ViewModelProvider(this)[NearbyFlowViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        // The observers are added only when a view lifecycle owner exists; a new title updates
        // screenTitle and redraws the toolbar.
        if (viewLifecycleOwnerLiveData.value != null) {
            alertHistorySharedViewModel.title.observe(viewLifecycleOwner) { title ->
                screenTitle = title
                setToolbar()
            }
            // The vehicle and category the alert list hands over.
            alertHistorySharedViewModel.alertHistoryLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
        }
    }

    override fun showShimmer() = setShimmer(true)

    override fun hideShimmer() = setShimmer(false)

    /** Nothing in the app reports a session event to this screen. */
    override fun session() {
    }

    /** Drops the history shown, as the view model reports before a new fetch. */
    override fun clearAlertHistory() {
        alertDetailsViewModel.alertHistoryResponse = null
    }

    /**
     * Reports whether the GPS location provider is on; the mac argument does not affect the
     * result.
     */
    override fun isGPSEnabled(context: Context, mac: String): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager)
            .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)

    /**
     * Wraps a plain message as an error with a null code and title, so showApiError displays it
     * unless suppressErrors is set.
     */
    override fun locationError(message: String) {
        showApiError(ErrorResponse(listOf(ErrorResponse.Error(null, null, message))))
    }

    /**
     * true starts the placeholder animation and hides the list; false stops it and shows the list.
     * Callers that need the list hidden afterwards, such as the empty branch of showAlertDetails,
     * change its visibility after this call.
     */
    fun setShimmer(value: Boolean) {
        if (value) {
            binding?.shimmerContainer?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.startShimmer()
            binding?.shimmerWrapper?.visibility = View.VISIBLE
            binding?.shimmerContainer?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility = View.VISIBLE
            binding?.listView?.visibility = View.GONE
        } else {
            binding?.shimmerContainer?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.stopShimmer()
            binding?.shimmerContainer?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility = View.GONE
            binding?.shimmerWrapper?.visibility = View.GONE
            binding?.listView?.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the arguments, the adapters and the open error dialog, and sets the shared binding to
     * null, which turns resetViews and later view updates into no-ops.
     */
    override fun onDestroyView() {
        arguments?.clear()
        decorationAdded = false
        alertAdapter = null
        vehicleAdapter = null
        errorDialog?.dismiss()
        errorDialog = null
        binding = null
        // handleFilterCrossClick runs inside onDetach after the binding is already null, so its
        // view changes are skipped while its request logic still runs.
        onDetach()
        super.onDestroyView()
    }

    /**
     * Runs from the system, from the back callback and from onDestroyView, so the detach report
     * and handleFilterCrossClick can run more than once per fragment.
     */
    override fun onDetach() {
        listener?.onFragmentDetached(canonicalName)
        super.onDetach()
        handleFilterCrossClick()
    }

    override fun onPause() {
        super.onPause()
        // Registered again in onResume, so dashboard callbacks reach this fragment only while it
        // is resumed.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        setToolbar()
        // When the shared view model sends true, the toolbar is drawn again.
        alertHistorySharedViewModel.refreshToolbar.observe(this) {
            if (it) {
                setToolbar()
            }
        }

        dashboardActivity.addListener(this)
        // On return to this screen, the list is rebuilt from the stored response, but only when
        // both the history list and the app list are non-null.
        val alertDetailsData = alertDetailsViewModel.alertHistoryResponse?.result?.alertCategoryData?.alertHistoryDetails
        val infotainmentApp = alertDetailsViewModel.alertHistoryResponse?.result?.alertCategoryData?.infotainmentAppDetails

        if (alertDetailsData != null && infotainmentApp != null) {
            setAlertDetailsAdapter(alertDetailsData, infotainmentApp)
        }
    }

    /**
     * Hides every menu action except the filter. The filter's badge view is stored in the view
     * model, where clearFilter and the apply path show or hide it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu = menu
        menu.findItem(R.id.action_merge_trips).setVisible(false)
        menu.findItem(R.id.action_setting).setVisible(false)
        menu.findItem(R.id.action_filter).setVisible(true)
        menu.findItem(R.id.action_filter).actionView?.isEnabled = true
        menu.findItem(R.id.action_filter).actionView?.findViewById<ImageView>(R.id.filter)?.visibility = View.VISIBLE
        menu.findItem(R.id.action_logout).setVisible(false)
        menu.findItem(R.id.action_info).setVisible(false)
        menu.findItem(R.id.action_call).setVisible(false)
        menu.findItem(R.id.action_trash).setVisible(false)
        menu.findItem(R.id.action_blank).setVisible(false)
        menu.findItem(R.id.action_close).setVisible(false)
        menu.findItem(R.id.action_list).setVisible(false)

        // The double bang throws if the inflated menu has no filter item.
        val item = menu.findItem(R.id.action_filter)!!
        // Opens the filter panel over the alert list
        item.actionView?.setOnClickListener {
            binding?.headerBinding?.contentLayout?.visibility = View.VISIBLE
            DashBoardActivity.binding2?.includedBinding?.relativeLayout?.visibility = View.VISIBLE
            binding?.layoutContent?.visibility = View.VISIBLE
            binding?.listView?.suppressLayout(true)
        }
        // filterFlag survives a menu rebuild, so an applied filter keeps its badge visible.
        alertDetailsViewModel.imageView = item.actionView?.findViewById(R.id.imageCircleFilter)
        if (filterFlag == 1) alertDetailsViewModel.imageView?.visibility = View.VISIBLE
        super.onCreateOptionsMenu(menu, inflater)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == binding?.headerBinding?.secondInput) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                context?.let { binding?.headerBinding?.secondInput?.setHintTextColor(ContextCompat.getColor(it, R.color.primaryColor)) }
                val list = context?.let { ColorStateList.valueOf(ContextCompat.getColor(it, R.color.primaryColor)) }
                val input: TextInputEditText? = binding?.headerBinding?.secondInput
                (input as? View)?.let { ViewCompat.setBackgroundTintList(it, list) }
                // The to-date picker receives the from-date, which only decides the day it opens
                // on.
                activity?.let { showDatePicker("toDate", it, fromDate, "") }
            }
        } else if (view == binding?.headerBinding?.firstInput) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                context?.let { binding?.headerBinding?.firstInput?.setHintTextColor(ContextCompat.getColor(it, R.color.primaryColor)) }
                val list = context?.let { ColorStateList.valueOf(ContextCompat.getColor(it, R.color.primaryColor)) }
                binding?.headerBinding?.firstInput?.let { ViewCompat.setBackgroundTintList(it, list) }
                // The from-date picker opens on the current to-date if one is set.
                activity?.let { showDatePicker("fromDate", it, "", toDate) }
            }
        }
        return view?.onTouchEvent(event) ?: true
    }

    /**
     * Both tags get the same range, 90 days ago to today. The two date strings only pick the day
     * the picker opens on.
     */
    private fun showDatePicker(
        tag: String, pActivity: FragmentActivity,
        fromMinDate: String, fromMaxDate: String
    ) {
        val calendar = Calendar.getInstance()
        val datePicker = DatePickerDialog(
            pActivity,
            R.style.DialogTheme,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // Only the day is padded. For example, day 7 with month index 2 gives the field
                // text 07:3:year and the value year-3-07.
                val day = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
                if (tag == "fromDate") {
                    binding?.headerBinding?.firstInput?.setText(day + ":" + (month + 1) + ":" + year)
                    fromDate = "$year-${month + 1}-" + day
                    binding?.headerBinding?.firstInput?.clearFocus()
                } else if (tag == "toDate") {
                    binding?.headerBinding?.secondInput?.setText(day + ":" + (month + 1) + ":" + year)
                    toDate = "$year-${month + 1}-" + day
                    binding?.headerBinding?.secondInput?.clearFocus()
                }
                // The reset text turns on as soon as either date is set; apply needs both.
                showSwipeRefresh(fromDate != "" || toDate != "")
                if (fromDate != "" && toDate != "") {
                    enableApplyButton()
                }
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // When the picker is dismissed, both fields stop taking focus in touch mode.
        datePicker.setOnDismissListener {
            binding?.headerBinding?.secondInput?.isFocusableInTouchMode = false
            binding?.headerBinding?.firstInput?.isFocusableInTouchMode = false
        }

        // Both limits go back 90 days from today.
        val getNDaysFroToDate = -90
        val getNDaysFroFroDate = -90
        if (tag == "toDate") {
            val date: Date = Date()
            val cal: Calendar = Calendar.getInstance()
            cal.setTime(date)
            cal.add(Calendar.DAY_OF_YEAR, getNDaysFroToDate)
            datePicker.datePicker.minDate = cal.time.time
            val maxCal: Calendar = Calendar.getInstance()
            maxCal.setTime(Date())
            // Adding zero days keeps the maximum at the current moment, so no future day can be
            // chosen.
            maxCal.add(Calendar.DAY_OF_YEAR, 0)
            datePicker.datePicker.maxDate = maxCal.time.time
        } else if (tag == "fromDate") {
            val date: Date = Date()
            val cal: Calendar = Calendar.getInstance()
            cal.setTime(date)
            cal.add(Calendar.DAY_OF_YEAR, getNDaysFroFroDate)
            datePicker.getDatePicker().setMinDate(cal.time.time)
            val maxCal: Calendar = Calendar.getInstance()
            maxCal.setTime(Date())
            maxCal.add(Calendar.DAY_OF_YEAR, 0)
            datePicker.getDatePicker().setMaxDate(maxCal.time.time)
        }

        // The year-month-day string is split on dashes. The month is lowered by one because
        // DatePicker months start at zero. Each call passes at most one non-empty string.
        if (fromMaxDate != "") {
            val max_time = fromMaxDate.split("-")
            datePicker.getDatePicker()
                .updateDate(max_time[0].toInt(), max_time[1].toInt() - 1, max_time[2].toInt())
        }
        if (fromMinDate != "") {
            val min_time = fromMinDate.split("-")
            datePicker.getDatePicker()
                .updateDate(min_time[0].toInt(), min_time[1].toInt() - 1, min_time[2].toInt())
        }
        datePicker.show()
    }

    @SuppressLint("SetTextI18n")
    fun setToolbar() {
        val rootLayout = dashboardActivity.getRootLayout()
        if (rootLayout != null && rootLayout.visibility != View.VISIBLE) {
            dashboardActivity.getRootLayout()?.visibility = View.VISIBLE
        }
        binding?.vehicleSwap?.swapContainer?.let { l ->
            screenTitle?.let { title ->
                val dashBoardActivity = dashboardActivity

                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
                    ?.setOnClickListener { dashBoardActivity.onBackPressed() }
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.app_logo_cl)?.visibility = View.GONE
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility = View.GONE
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.text = title
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.visibility = View.VISIBLE
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.let {
                    val param = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                    // constrain top, bottom and both sides to the parent
                    param.topToTop = 0
                    param.bottomToBottom = 0
                    param.leftToLeft = 0
                    param.rightToRight = 0
                    val windowManager = dashBoardActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // The title is offset by one seventh of the screen width, using integer
                    // division: a 1080 px wide screen gives a left margin of 154 px.
                    val width = (displayMetrics.widthPixels) / 7
                    param.setMargins(width, 0, 0, 0)
                    it.layoutParams = param
                }
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.profile_cl)?.visibility = View.GONE
                // The cast throws unless the swap container's root is a ConstraintLayout.
                dashBoardActivity.setVehicleSwapView(l as ConstraintLayout, title)
            }
        }
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        // INVISIBLE keeps the arrow's space in the header with a single vehicle, where GONE would
        // remove it.
        if (vehicleDataList.isNotEmpty() && vehicleDataList.size > 1) {
            dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility = View.VISIBLE
        } else {
            dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds a new adapter on each call. Without a context the adapter is null and the list shows
     * nothing. The cast throws if the view model's navigator is not an AlertDetailsView.
     */
    private fun setAlertDetailsAdapter(
        alertDetails: List<AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail>?,
        infotainmentApp: List<AlertHistoryResponse.AlertHistoryData.InfotainmentAppDetail>?
    ) {
        val manager = LinearLayoutManager(activity)
        val listView = binding?.listView
        val alertDetailsAdapter = context?.let {
            AlertDetailsAdapter(
                contractId, alertDetails.orEmpty(),
                alertDetailsViewModel.navigator as AlertDetailsView, it, infotainmentApp, alertDetailsViewModel, deviceType.orEmpty()
            )
        }
        listView?.layoutManager = manager
        listView?.adapter = alertDetailsAdapter
        // The list stays frozen while the filter panel is open, matching the state the filter
        // action and resetViews set.
        if (binding?.headerBinding?.contentLayout?.visibility == View.VISIBLE) {
            binding?.listView?.suppressLayout(true)
        } else {
            binding?.listView?.suppressLayout(false)
        }
    }

    @SuppressLint("SetTextI18n")
    fun handleFilterCrossClick() {
        resetViews()
        if (alertDetailsViewModel.isEnabled) {
            if (resetBooleanHitApi) {
                // This request has empty dates and no alert ids; filterFlag keeps its current
                // value.
                alertHistoryRequest = AlertHistoryRequest("", "", filterFlag, alertDetailsViewModel.categoryId, ArrayList<Int>(), contractId)
                if (activity != null) {
                    if (NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() ?: false) {
                        setShimmer(true)
                        alertDetailsViewModel.fetchAlertHistory(alertHistoryRequest!!)
                        binding?.footerBinding?.titleText?.text = activity?.resources?.getString(R.string.no_alert_seven_days)
                    }
                }
                // This runs outside the network check, so the flag is cleared even when nothing
                // was fetched.
                alertDetailsViewModel.isEnabled = false
            } else {
                alertAdapter?.selectedAlerts?.clear()
                // alertTypeList holds the types copied in by the last apply and any entries the
                // selection listener added.
                alertAdapter?.selectedAlerts?.addAll(alertDetailsViewModel.alertTypeList)
                alertAdapter?.notifyDataSetChanged()
            }
        } else {
            clearFilter()
            alertAdapter?.selectedAlerts?.clear()
            alertAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The ids are compared with the clicked view's id; any other id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.apply_btn -> {
                // The day count between the two dates is read as an integer. Above 30 or below 0
                // only a toast is shown, and the panel stays open with the filter unchanged.
                if (DateTimeUtils.daysBetween(toDate, fromDate) != null &&
                    DateTimeUtils.daysBetween(toDate, fromDate) != ""
                ) {
                    // toInt throws NumberFormatException if daysBetween returns text that is not a
                    // whole number.
                    if (DateTimeUtils.daysBetween(toDate, fromDate)?.toInt()!! > 30) {
                        if (activity != null) {
                            if (!activity?.isFinishing!!) {
                                Toast.makeText(
                                    getActivity(),
                                    getActivity()?.resources?.getString(R.string.date_exceed_validation),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else if (DateTimeUtils.daysBetween(toDate, fromDate)?.toInt()!! < 0) {
                        if (activity != null) {
                            if (!activity?.isFinishing!!) {
                                Toast.makeText(
                                    getActivity(),
                                    getActivity()?.resources?.getString(R.string.insert_valid_date),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        // The range passed the checks, so the filter becomes active and its badge
                        // is shown.
                        filterFlag = 1
                        alertDetailsViewModel.imageView?.visibility = View.VISIBLE
                        // Collects the alert ids for the request. For each saved alert type, the
                        // ids stored under the same description in alertTypeMap are added; for
                        // example, a type whose map entry holds 4 and 9 adds both. A description
                        // that appears twice in the list adds its ids twice.
                        val alertList = ArrayList<Int>()
                        alertDetailsViewModel.alertTypeList.clear()
                        alertDetailsViewModel.alertTypeList.addAll(alertDetailsViewModel.alertList.filterIsInstance<AlertCategoryDetailsResponse.Result.ALERTTYPELIST>())

                        for (alert in alertDetailsViewModel.alertTypeList) {
                            for (entry in alertDetailsViewModel.alertTypeMap.entries) {
                                if (entry.key == alert.aLERTDESC) {
                                    alertList.addAll(entry.value.selectedIds)
                                }
                            }
                        }

                        // The to-date comes first and the from-date second, in the same
                        // end-then-start order as the default request.
                        alertHistoryRequest = AlertHistoryRequest(
                            toDate,
                            fromDate,
                            filterFlag,
                            alertDetailsViewModel.categoryId,
                            alertList,
                            contractId
                        )

                        if (activity != null) {
                            if (NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() ?: false) {
                                setShimmer(true)
                                alertDetailsViewModel.fetchAlertHistory(alertHistoryRequest!!)
                                binding?.footerBinding?.titleText?.text = activity?.resources?.getString(R.string.no_alert)
                            }
                        }
                        // The panel closes and the flags change even without a network. The next
                        // cross click then takes the restore path instead of fetching again.
                        resetViews()
                        alertDetailsViewModel.isEnabled = true
                        resetBooleanHitApi = false
                    }
                }
            }
            R.id.imageCross -> {
                handleFilterCrossClick()
            }
            // Clears the dates and the flags, and removes the visible selections from the grid.
            R.id.reset_filter -> {
                clearFilter()
                alertAdapter?.selectedAlerts?.clear()
                alertAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun launchApp(context: Context, appPackageName: String?): Boolean {
        // Without a package name there is nothing to open. With no launch intent, it tries the
        // store app first and falls back to the web store page if no activity handles the market link.
        if (appPackageName == null) return false
        // A null package manager gives no launch intent, which leads to the store path.
        val launchIntent = context.packageManager?.getLaunchIntentForPackage(appPackageName)
        if (launchIntent != null) {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            context.startActivity(launchIntent)
            // Returns true whenever some activity was started; only a null package name gives
            // false.
            return true
        } else {
            try {
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                marketIntent.`package` = appPackageName
                context.startActivity(marketIntent)
                return true
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                return true
            }
        }
    }

    /**
     * Does nothing without an activity. The grid adapter is built only when alertAdapter is null,
     * from getAlertList without the entries whose alertSetting is -11. The selection listener is
     * set again on every call.
     */
    fun setAlertTypeAdapter() {
        if (activity == null) return
        if (alertAdapter == null) {
            val tempALERTTYPELIST = arrayListOf<AlertCategoryDetailsResponse.Result.ALERTTYPELIST>()
            tempALERTTYPELIST.clear()
            // getAlertList() is called again for every index. Each call clears and refills the
            // same list from the same stored response, so the size and the items read stay in
            // step.
            val size = getAlertList().size
            for (i in 0 until size) {
                val code = getAlertList()[i].alertSetting
                if (code == null || code != -11) {
                    tempALERTTYPELIST.add(getAlertList()[i])
                }
            }

            alertAdapter = AlertTypeFilterAdapter(requireActivity(), alertDetailsViewModel.navigator as AlertDetailsView, tempALERTTYPELIST, deviceType.orEmpty())

            // The layout manager and the decoration with spacing 40 are set only once per view, so
            // repeated adapter builds do not stack decorations.
            if (!decorationAdded) {
                decorationAdded = true
                binding?.headerBinding?.recyclerView?.apply {
                    layoutManager = GridLayoutManager(activity, spanCount)
                }
                binding?.headerBinding?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(spanCount, 40))
            }
            binding?.headerBinding?.recyclerView?.adapter = alertAdapter
        }
        alertAdapter?.onSelectionChanged = object : AlertTypeFilterAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(selectedCount: Int, totalCount: Int, selectedAlertName: String) {
                // Only selection counts of three or fewer update the saved list, and only for the
                // item whose name matches categoryName.
                if (selectedCount <= 3) {
                    // The name is compared ignoring case, while getAlertList compares categories
                    // by exact equality.
                    if (alertDetailsViewModel.categoryName.equals(selectedAlertName, true)) {
                        val tempAlertHours = AlertCategoryDetailsResponse.Result.ALERTTYPELIST()
                        tempAlertHours.aLERTDESC = alertDetailsViewModel.categoryName
                        // The saved entry only records whether anything is selected: 0 for none
                        // and 1 for one or more.
                        if (selectedCount == 0) {
                            tempAlertHours.aLERTSELECTEDID = 0
                        } else {
                            tempAlertHours.aLERTSELECTEDID = 1
                        }
                        val selectedList = alertDetailsViewModel.alertTypeList
                        // Removes the first entry with the same description but the other flag,
                        // then appends the new one. Going from no selection to one turns a 0 entry
                        // into a 1 entry; a second selection finds no entry with a different flag
                        // and appends another 1 entry.
                        for (i in selectedList.indices) {
                            if (selectedList[i].aLERTDESC == tempAlertHours.aLERTDESC && selectedList[i].aLERTSELECTEDID != tempAlertHours.aLERTSELECTEDID) {
                                selectedList.removeAt(i)
                                break
                            }
                        }
                        selectedList.add(tempAlertHours)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the shared alertTypeList from the stored response for the category whose name
     * equals categoryName. Each type gets its setting and an unselected flag, Remote A/C and
     * Charging stay single, and each type id is recorded in the view model's alertTypeMap under
     * its description. With no stored response, the list comes back empty.
     */
    private fun getAlertList(): ArrayList<AlertCategoryDetailsResponse.Result.ALERTTYPELIST> {
        alertTypeList.clear()
        val tempALERTTYPELIST = alertTypeList

        val alertCategoryDetails = alertDetailsViewModel.alertHistoryResponse?.result?.alertCategoryData?.alertCategoryDetails
        if (alertCategoryDetails != null) {
            var isRemoteAcAdded = false
            var isChargingAdded = false
            for (category in alertCategoryDetails) {
                if (category?.aLERTCATEGORY == alertDetailsViewModel.categoryName && category != null) {
                    val alertTypes = category.aLERTTYPELIST
                    if (alertTypes != null) {
                        for (alertType in alertTypes) {
                            if (alertType != null) {
                                // Each type's setting comes from the alert item whose contractId
                                // matches the selected contractId. If there is no match, or the
                                // code is not listed, the setting is null.
                                val alertItem = alertDetailsViewModel.alertItems.find { it.contractId == alertDetailsViewModel.contractId }
                                alertType.alertSetting = when (alertType.aLERTCODE) {
                                    "TRIP_START" -> alertItem?.alertSettings?.tripStart
                                    "TRIP_END" -> alertItem?.alertSettings?.tripEnd
                                    "GEOFENCE" -> alertItem?.alertSettings?.geofence
                                    "OSPEED" -> alertItem?.alertSettings?.overSpeed
                                    "BATTERY_STATUS" -> alertItem?.alertSettings?.batteryStatus
                                    "TOW_AWAY" -> alertItem?.alertSettings?.towAway
                                    "SVT" -> alertItem?.alertSettings?.svt
                                    "SVT_IG" -> alertItem?.alertSettings?.svtIgnition
                                    "CHARGE_ON" -> alertItem?.alertSettings?.chargeOn
                                    "BONNET" -> alertItem?.alertSettings?.bonnet
                                    "ALARM" -> alertItem?.alertSettings?.alarm
                                    "BCALL" -> alertItem?.alertSettings?.bcall
                                    "ECALL" -> alertItem?.alertSettings?.ecall
                                    "SBOFF" -> alertItem?.alertSettings?.sboff
                                    "VALET" -> alertItem?.alertSettings?.valet
                                    "POWERWINDOWCLOSE" -> alertItem?.alertSettings?.powerWindowClose
                                    "HAZARD_LIGHT" -> alertItem?.alertSettings?.hazardLight
                                    "REAR_SEAT" -> alertItem?.alertSettings?.rearSeat
                                    "TRUNKLOCK" -> alertItem?.alertSettings?.trunkLock
                                    "CARLOCK" -> alertItem?.alertSettings?.carLock
                                    "LOWBATT" -> alertItem?.alertSettings?.lowBattery
                                    "LOWFUEL" -> alertItem?.alertSettings?.lowFuel
                                    "HORN" -> alertItem?.alertSettings?.horn
                                    "SUN_ROOF" -> alertItem?.alertSettings?.sunRoof
                                    "LOW_RANGE" -> alertItem?.alertSettings?.lowRange
                                    "CHARGE_OFF" -> alertItem?.alertSettings?.chargeOff
                                    "LIGHT_ON" -> alertItem?.alertSettings?.lightOn
                                    "CHARGE_STATUS" -> alertItem?.alertSettings?.chargeStatus
                                    "AC_STATUS" -> alertItem?.alertSettings?.acStatus
                                    "PARKING_BRAKE" -> alertItem?.alertSettings?.parkingBrake
                                    "PARKING_BRAKE_FTO_G3" -> alertItem?.alertSettings?.parkingBrakeFtoG3
                                    "AC_DEFOG" -> alertItem?.alertSettings?.acDefog
                                    "AC_DEFROST" -> alertItem?.alertSettings?.acDefrost
                                    "AC_TEMP_CHECK" -> alertItem?.alertSettings?.acTempCheck
                                    "ACIDLE" -> alertItem?.alertSettings?.acIdle
                                    "AC_SHDL" -> alertItem?.alertSettings?.acSchedule
                                    "AC_START" -> alertItem?.alertSettings?.acStart
                                    "AC_END" -> alertItem?.alertSettings?.acEnd
                                    "POWERWINDOWCLOSEFTOG3" -> alertItem?.alertSettings?.powerWindowCloseFtog3
                                    else -> null
                                }

                                // Every rebuild marks every type as unselected again.
                                alertType.aLERTSELECTEDID = 0

                                // Remote A/C and Charging are listed only once each
                                if (alertType.aLERTDESC == "Remote A/C" && !isRemoteAcAdded) {
                                    tempALERTTYPELIST.add(alertType)
                                    isRemoteAcAdded = true
                                }
                                if (alertType.aLERTDESC == "Charging" && !isChargingAdded) {
                                    tempALERTTYPELIST.add(alertType)
                                    isChargingAdded = true
                                } else if (alertType.aLERTDESC != "Remote A/C" && alertType.aLERTDESC != "Charging") {
                                    tempALERTTYPELIST.add(alertType)
                                }

                                // The map lives in the view model, so ids gather across rebuilds;
                                // this method only adds to it and never removes an id.
                                if (alertDetailsViewModel.alertTypeMap.containsKey(alertType.aLERTDESC)) {
                                    val selectedAlertIds = alertDetailsViewModel.alertTypeMap[alertType.aLERTDESC]
                                    val isAdded: Boolean? = selectedAlertIds?.selectedIds?.contains(alertType.aLERTTYPEID)
                                    if (!isAdded!!) {
                                        alertType.aLERTTYPEID?.toInt()?.let {
                                            selectedAlertIds!!.selectedIds.add(it)
                                        }
                                    }
                                } else {
                                    alertType.aLERTDESC?.let {
                                        val selectedAlerts = SelectedAlertIds()
                                        // The double bang throws when a type has a description but
                                        // no id.
                                        selectedAlerts.selectedIds = arrayListOf(alertType.aLERTTYPEID!!)
                                        alertDetailsViewModel.alertTypeMap.put(it, selectedAlerts)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return tempALERTTYPELIST
    }
}

/*
 * The views of fragment_alert_details under the names this screen uses for them: the shimmer
 * include (layoutIncludeAlertDetails) and the vehicle card include (layout_vehicle_card).
 */
private val NavigationListBinding.shimmerContainer get() = divider
/**
 * This resolves to the same divider view as shimmerContainer, so setShimmer's wrapper and
 * container calls change one view.
 */
private val NavigationListBinding.shimmerWrapper get() = divider
/**
 * vehicleSwap maps to the toolbar binding, and its swapContainer is that binding's root view.
 */
private val NavigationListBinding.vehicleSwap get() = toolbarBinding
/**
 * setToolbar casts this root to ConstraintLayout, and resetViews searches it for the car details
 * list.
 */
private val com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerLayoutBinding2.swapContainer get() = root
