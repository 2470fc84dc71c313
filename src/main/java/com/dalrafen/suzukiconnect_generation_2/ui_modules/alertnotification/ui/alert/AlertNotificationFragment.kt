/*
 * Shows the account's vehicles as a sideways card strip and the alert categories of one chosen
 * vehicle in five fixed screen blocks. onViewCreated picks a contract id, fetchAlerts asks the
 * view model for that vehicle's categories, and the answers come back through the listener
 * callbacks: onAlertCategoryLoaded fills the blocks and rebuilds the cards, and tapping a card
 * sets a new id and fetches again. Tapping a category puts the chosen vehicle and category into an
 * activity-scoped view model and opens the details screen. Only one dialog is kept at a time: the
 * companion alertDialog2 holds the offline prompt for every instance, and the instance alertDialog
 * guards the call and error dialogs.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.AlertHistorySharedData
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.AlertNotificationBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alert.AlertNotificationViewModel
import com.evtetra.android.Evtetra
import com.google.gson.Gson
import dagger.android.support.AndroidSupportInjection
import java.math.BigInteger
import javax.inject.Inject

/**
 * The alert list: the vehicles of the account as cards, with the alert categories of the chosen
 * vehicle. The view model fetches the categories (getAlertCategoryDetails) and the call-center
 * numbers (getContactUs) and reports back through [AlertVehicleListener].
 */
class AlertNotificationFragment : BaseFragment<AlertNotificationBinding, AlertNotificationViewModel>(),
    Injectable, AlertVehicleListener, DashBoardActivity.DashBoardCallback {

    /**
     * Holds the stored contract_id that onViewCreated falls back to when the arguments carry no
     * contract id.
     */
    @Inject
    lateinit var preferenceManager: SharedPrefsManager

    @Inject
    lateinit var dataManager: SharedPrefsManager

    /**
     * Set by injection in onAttach; this fragment registers as its listener, and every fetch goes
     * through it.
     */
    @Inject
    lateinit var alertNotificationViewModel: AlertNotificationViewModel

    /**
     * Set to null in onDestroyView; every view access below goes through ?. or returns early, so a
     * late call after that point finds no view to update.
     */
    var binding: AlertNotificationBinding? = null
    /**
     * While this holds a dialog, neither onContactUsLoaded nor showError opens another. Inside the
     * class this name resolves to this instance field, not to the companion's alertDialog.
     */
    var alertDialog: Dialog? = null
    /**
     * Starts true and is checked by onAlertReceived before it refetches.
     */
    var isActive = true
    /**
     * The vehicle whose categories are shown. It is null when the id text is not a number, and
     * then fetchAlerts makes no request even when online.
     */
    var contractId: BigInteger? = null
    var categoryId: String? = null
    /**
     * Backs the sideways vehicle strip; onAlertCategoryLoaded replaces its vehicles and
     * openCategory copies them.
     */
    var vehicleAdapter: AlertVehicleAdapter? = null
    /**
     * A new adapter is created for each call dialog in onContactUsLoaded.
     */
    var callAdapter: CallListAdapter? = null
    /**
     * Records the offline dialog this instance created, so that onDestroyView dismisses the shared
     * alertDialog2 only while it is still this instance's dialog.
     */
    private var shownOfflineDialog: Dialog? = null

    /**
     * Companion members belong to the class rather than to one fragment, so there is only one
     * offline dialog across every instance of this screen.
     */
    companion object {
        /** The one connectivity/error dialog shared by the alert screens. */
        var alertDialog2: Dialog? = null

        /** The alert dialog the dashboard checks before it opens this screen. */
        var alertDialog: Dialog? = null

        /** The screen's category blocks: a header and the rows of its alert types. */
        val CATEGORY_BLOCKS = listOf(
            R.id.safetyHeader to listOf(R.id.eCall, R.id.two_away, R.id.seatBelt, R.id.break_down, R.id.overSpeeding),
            R.id.securityHeader to listOf(R.id.theft, R.id.geofence, R.id.safe_time, R.id.valet_alert, R.id.immobilizer_alert),
            R.id.convenience1_header_tv to listOf(
                R.id.trip_start, R.id.trip_end, R.id.low_fuel, R.id.low_range, R.id.low_battery,
                R.id.ac_idling, R.id.sunRoof, R.id.rearSeat, R.id.parkingBreakGen3, R.id.powerWindowGen3
            ),
            R.id.services_header_tv to listOf(R.id.alertSettings, R.id.campaign, R.id.maintenance, R.id.server, R.id.contract, R.id.guestUser),
            R.id.InfotainmentHeader to listOf(R.id.uploadWallpaper, R.id.tv_smartplaypro, R.id.tv_smartplayprosync)
        )
    }

    @JvmName("alertNotificationViewModelOf") fun getAlertNotificationViewModel(): AlertNotificationViewModel = alertNotificationViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, the usual order for dagger.android, so the
        // injected fields are set before onCreateView uses the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Reports the attach to the host listener, if there is one; onDetach sends the matching
        // detach report.
        listener?.onFragmentAttached()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Evtetra.view = "AlertNotification"
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alert_notification, container, false)
        // Registered before any fetch, so the first answer already reaches this fragment;
        // onDestroyView sets it back to null.
        alertNotificationViewModel.setListener(this)
        vehicleAdapter = AlertVehicleAdapter(activity, this)
        binding?.footerBinding?.recyclerView?.let {
            // The vehicles scroll sideways in the footer, one card for each vehicle.
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            it.adapter = vehicleAdapter
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dashboard passes the ids of a tapped notification; otherwise the stored vehicle is used.
        val contract = arguments?.getString("Contract Id") ?: preferenceManager.getStringPref("contract_id", "0")
        categoryId = arguments?.getString("Category Id")
        // toBigIntegerOrNull turns "12345" into 12345 and any non-numeric text into null. The
        // preference default "0" becomes 0, which is fetched like any other id.
        contractId = contract.toBigIntegerOrNull()
        // This runs each time the view is created, so coming back from the details screen through
        // the back stack fetches again.
        fetchAlerts()
    }

    /** Fetches the categories when online; offline, the shared dialog offers a retry. */
    fun fetchAlerts() {
        // A null NetworkChecker instance counts as offline.
        val connected = NetworkChecker.SingletonProvider.getInstance(activity)?.isConnected() ?: false
        val id = contractId
        // The outcomes: online with an id shows the shimmer and sends the request; offline with no
        // shared dialog open shows the dialog; online without an id, or offline while a dialog is
        // already up, does nothing.
        if (connected && id != null) {
            showShimmer()
            alertNotificationViewModel.fetchAlertCategoryDetails(id)
        } else if (!connected && alertDialog2 == null && activity != null) {
            // Each button builds a new ConnectivityCallbackListener for this fragment and calls
            // its primary or secondary action.
            alertDialog2 = DialogUtils.showTwoButtonDialog(
                activity, null, getString(R.string.no_internet),
                getString(R.string.ok), { ConnectivityCallbackListener(this).onPrimaryAction() },
                getString(R.string.cancel), { ConnectivityCallbackListener(this).onSecondaryAction() }
            )
            // Recorded so that this instance can tell, when its view goes, whether the shared
            // dialog is its own.
            shownOfflineDialog = alertDialog2
            alertDialog2?.show()
        }
    }

    /**
     * The shimmer placeholder and the real content swap visibility. fetchAlerts shows the shimmer
     * and onLoadFinished brings the content back.
     */
    fun showShimmer() {
        binding?.root?.findViewById<View>(R.id.notification_shimmer_layout)?.visibility = View.VISIBLE
        binding?.root?.findViewById<View>(R.id.mainLayout)?.visibility = View.GONE
    }

    fun hideShimmer() {
        binding?.root?.findViewById<View>(R.id.notification_shimmer_layout)?.visibility = View.GONE
        binding?.root?.findViewById<View>(R.id.mainLayout)?.visibility = View.VISIBLE
    }

    override fun onLoadStarted() {
        // The progress dialog appears on top of the shimmer. onLoadFinished clears both, while
        // hideLoader only dismisses the dialog.
        showProgress(getString(R.string.progress_loading_text))
    }

    override fun onLoadFinished() {
        dismissProgressDialog()
        hideShimmer()
    }

    override fun hideLoader() {
        dismissProgressDialog()
    }

    override fun onAlertCategoryLoaded(response: AlertCategoryDetailsResponse) {
        // Stored on the view model before display. The list may be null, and the display treats a
        // null list as empty.
        alertNotificationViewModel.alertCategoryDetailList =
            response.result.alertCategoryData.alertCategoryDetails
        showCategories(response.result.alertCategoryData.alertCategoryDetails.orEmpty())
        // Without an adapter the categories are still shown, but the vehicle cards stay as they
        // were.
        val adapter = vehicleAdapter ?: return
        // Clearing first makes each answer replace the cards rather than add to them. A missing
        // vehicle list leaves the strip empty.
        adapter.vehicles.clear()
        // The list entries carry the same server names as AlertVehicle, alert settings included.
        val gson = Gson()
        response.result.alertCategoryData.vEHICLEDATA?.pRIMARYVEHICLELIST?.forEach {
            // Each entry is written to JSON and read back as AlertVehicle, so a field carries over
            // only where the serialised names match. vehicleImageUrl is then set straight from the
            // entry, so it does not depend on those names.
            val vehicle = gson.fromJson(gson.toJson(it), AlertVehicle::class.java)
            vehicle.vehicleImageUrl = it.vehicleImageUrl
            // The category answer names no user for the account's own vehicles.
            vehicle.customerName = vehicle.customerName ?: ""
            adapter.vehicles.add(vehicle)
        }
        // A full refresh, since the whole list was replaced.
        adapter.notifyDataSetChanged()
    }

    /**
     * The categories in the order the server lists them, one to each of the screen's category
     * blocks: its name with the number of its alert types, and the types under it. A tap on the
     * block opens the category's alerts.
     */
    private fun showCategories(categories: List<AlertCategoryDetailsResponse.Result.AlertCategoryDetail>) {
        // Nothing is drawn once the binding is gone.
        val root = binding?.root ?: return
        // Block i takes server category i, so the server's order decides which header a category
        // falls under. The blocks have 5, 5, 10, 6 and 3 rows. A category with 7 types in a 5-row
        // block shows rows 0 to 4, leaves types 5 and 6 out, and its header still reads 7. With 3
        // types, rows 3 and 4 are hidden. Categories after the fifth are not shown, and a block
        // with no category hides its header and all its rows.
        CATEGORY_BLOCKS.forEachIndexed { index, (headerId, typeIds) ->
            val category = categories.getOrNull(index)
            val types = category?.aLERTTYPELIST.orEmpty()
            val header = root.findViewById<TextView>(headerId)
            header.visibility = if (category != null) View.VISIBLE else View.GONE
            // The header text is set even when the header is hidden; with no category it gets an
            // empty name and 0.
            header.text = getString(R.string.alert_category_count, category?.aLERTCATEGORY.orEmpty(), types.size)
            // A tap on the header or on any row of the block opens the same category; with no
            // category the tap does nothing.
            header.setOnClickListener { category?.let { openCategory(it) } }
            typeIds.forEachIndexed { position, typeId ->
                val row = root.findViewById<TextView>(typeId)
                row.visibility = if (position < types.size) View.VISIBLE else View.GONE
                // Rows past the end of the list get null text as well as being hidden, so text
                // from an earlier, longer answer does not remain.
                row.text = types.getOrNull(position)?.aLERTDESC
                row.setOnClickListener { category?.let { openCategory(it) } }
            }
        }
    }

    /** Hands the chosen vehicle and [category] to the alert details screen and opens it. */
    fun openCategory(category: AlertCategoryDetailsResponse.Result.AlertCategoryDetail) {
        // Without a host activity there is no shared-data update and no transaction.
        val host = activity ?: return
        // ArrayList(...) copies the list of vehicles, not the vehicles themselves, so later
        // changes to the strip do not change the list handed on.
        val vehicles = ArrayList(vehicleAdapter?.vehicles.orEmpty())
        // The vehicle matching contractId is preferred, with the first card as the fallback. With
        // no cards, vehicle is null, so contractId and a null device type are passed.
        val vehicle = vehicles.firstOrNull { it.contractId == contractId } ?: vehicles.firstOrNull()
        // The view model is scoped to the activity, so other fragments of that activity get the
        // same instance. The value is set before the transaction is committed.
        ViewModelProvider(host)[com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel::class.java]
            .alertHistoryLiveData.value = AlertHistorySharedData(
                vehicle?.contractId ?: contractId, vehicle?.deviceType, vehicles,
                category.aLERTCATEGORY, category.aLERTCATEGORYID
            )
        // The transaction goes on the back stack, so Back returns to this screen, and
        // onViewCreated then fetches again.
        host.supportFragmentManager.beginTransaction().addToBackStack("AlertDetailsFragment")
            .replace(R.id.fragment_container, AlertDetailsFragment(), "AlertDetailsFragment").commit()
    }

    override fun onAlertFetchError(error: ErrorResponse) {
        showError(error)
    }

    /**
     * Only the selected id is used: it becomes contractId, the category request repeats for it,
     * and openCategory then picks that vehicle's card.
     */
    override fun onVehicleSelected(
        index: Int, title: String, alerts: AlertVehicle.AlertSettings, selectedId: BigInteger,
        vin: String, engineNo: String
    ) {
        contractId = selectedId
        fetchAlerts()
    }

    /** Lists the call-center numbers; a tapped number is dialled by [CallCenterDialLambda]. */
    override fun onContactUsLoaded(response: ContactUsResponse) {
        // The numbers from every contact entry are flattened into one list in server order; null
        // entries and null number lists are skipped.
        val numbers = ArrayList<String>()
        response.result.data?.forEach { data -> data?.contactNOS?.forEach { numbers.add(it.toString()) } }
        val host = activity ?: return
        // The list is built first, but no dialog appears while another alertDialog is open or the
        // activity is finishing.
        if (alertDialog != null || host.isFinishing) return
        val dialog = Dialog(host)
        // requestFeature has to run before setContentView, because Android rejects window features
        // once content is set. The transparent background means only the layout's own drawing
        // shows.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.layout_dialog_call)
        callAdapter = CallListAdapter(host, numbers)
        callAdapter?.callSelectedListener = { CallCenterDialLambda(this).invoke(it) }
        dialog.findViewById<RecyclerView>(R.id.call_list)?.let {
            it.layoutManager = LinearLayoutManager(host)
            it.adapter = callAdapter
        }
        dialog.findViewById<TextView>(R.id.cancel)?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener(AlertFragmentClickListener(this, 1))
        }
        // Stored before show, so a second contact answer that arrives in the meantime is turned
        // away.
        alertDialog = dialog
        dialog.show()
    }

    override fun onContactUsError(error: ErrorResponse) {
        showError(error)
    }

    private fun showError(error: ErrorResponse) {
        // The same guard as the call dialog: one dialog at a time, and none for a missing or
        // finishing activity.
        if (alertDialog != null || activity == null || requireActivity().isFinishing) return
        // Only the first error entry is shown. An empty or null error list gives a dialog with a
        // null title and message.
        alertDialog = DialogUtils.showOneButtonDialog(
            activity, error.error?.getOrNull(0)?.errorTitle, error.error?.getOrNull(0)?.errorMessage,
            getString(R.string.ok), AlertFragmentClickListener(this, 1)
        )
        alertDialog?.show()
    }

    override fun onNotificationAction(
        alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?,
        contractId: String?
    ) {
    }

    /** An alert about the vehicle on screen reloads its categories. */
    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        // The refetch uses this screen's contractId; the contractId passed with the alert is not
        // read here.
        if (isActive) fetchAlerts()
    }

    /**
     * Goes through the same online check as the first load.
     */
    override fun onRetry() {
        fetchAlerts()
    }

    override fun onDismiss() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before the binding is dropped, so this fragment is no longer the view model's
        // listener once its view is gone.
        alertNotificationViewModel.setListener(null)
        alertDialog?.dismiss()
        alertDialog = null
        // Only the offline dialog this instance opened is dismissed. If another instance's dialog
        // now sits in the shared field, it stays.
        if (alertDialog2 != null && alertDialog2 === shownOfflineDialog) {
            alertDialog2?.dismiss()
            alertDialog2 = null
        }
        shownOfflineDialog = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Sends the simple class name, AlertNotificationFragment, to match the attach report from
        // onAttach.
        listener?.onFragmentDetached(AlertNotificationFragment::class.java.simpleName)
    }
}
