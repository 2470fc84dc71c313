/*
 * Shows one vehicle's trip history as a list and runs three tools around it: a filter panel with a
 * date range and a distance seek bar, a download form that saves a CSV file to Downloads, and a
 * check-box selection that opens a merge screen. Most controls live in TripsFragment.tripsBinding
 * and DashBoardActivity's static bindings rather than in this fragment's own binding, so the
 * companion helpers and many instance methods act on that shared UI. Data flows from the view
 * model's getTripHistory into onTripHistoryLoaded, which caches unfiltered results in the
 * activity-scoped TripHistoryViewModel and rebuilds the adapter through setupListAdapter.
 * TripsHistoryViewModel.defaultTripType "1" selects the check-box mode and "0" plain browsing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerListBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.RangeSeekBarListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryDownloadResponse
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import java.io.File
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import androidx.lifecycle.viewModelScope
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui.MergeTripFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.ConnectivityRetryListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryCallbacks
import androidx.lifecycle.ViewModelProvider
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewTripSharedData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.LiveDataDispatchObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity.DashBoardCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.FragmentCheckedChangeListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.RadioFilterListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ServicesObserverWrapper
import java.math.BigInteger
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyTouchListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.NoOpTouchListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment
import javax.inject.Inject
import androidx.lifecycle.Observer
import android.app.DatePickerDialog
import android.widget.Button
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.DatePickerListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import android.content.res.ColorStateList
import androidx.core.view.ViewCompat
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.Data
import com.dalrafen.suzukiconnect_generation_2.databinding.TripsMainBinding2

/**
 * Implements TripHistoryCallbacks so the view model can report loaded data, errors and loading
 * state; getTripsHistoryViewModel().callback is set to this in onCreateView and onResume and
 * cleared in onDestroyView. The fragment is also the click, touch and range listener for views in
 * TripsFragment's binding, and a DashBoardCallback that is registered with the activity only
 * between onResume and onPause.
 */
class TripHistoryFragment : BaseFragment<RecyclerListBinding, TripsHistoryViewModel>(), Injectable,
    TripHistoryCallbacks, View.OnClickListener, RangeSeekBarListener, View.OnTouchListener,
    DashBoardActivity.DashBoardCallback {
    /**
     * Inflated in onCreateView and set to null as the last view step of onDestroyView; reads go
     * through ?. (or !! right after a null check), so calls that arrive after the view is gone
     * touch nothing.
     */
    var binding: RecyclerListBinding? = null
    /**
     * lateinit: loadTripHistory, onVehicleChanged and resetFilter check isInitialized first, while
     * the other methods read it directly and throw UninitializedPropertyAccessException if it is
     * still unset.
     */
    lateinit var viewModel: TripsHistoryViewModel
    /**
     * Scoped to the activity in onViewCreated, so its cached unfiltered response, selectedIndex
     * flag and LiveData outlive this fragment's view and are shared with the other trip screens.
     */
    lateinit var tripsSharedViewModel: TripHistoryViewModel
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var dataManager: SharedPrefsManager
    lateinit var dashBoardActivity: DashBoardActivity
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    var tripsAdapter: TripHistoryListAdapter? = null
    var tripHistoryResponse: TripHistoryResponse? = null
    /**
     * Rebuilt by onTripsUpdated from the rows whose tripCheckedState is true, each keeping its
     * list index as position; the merge button branch of onClick checks it and sends it to
     * MergeTripFragment.
     */
    var selectedTrips: ArrayList<TripItem> = ArrayList()
    var tripsList = ArrayList<TripItem>()
    var progressDialog: Dialog? = null
    var errorDialog: Dialog? = null
    var discardDialog: Dialog? = null
    var alertDialog: Dialog? = null
    var discardMergeDialog: Dialog? = null
    var mergeDialog: Dialog? = null
    var confirmationDialog: Dialog? = null
    var dialog: Dialog? = null
    /**
     * Read by onShareError, which shows no error dialog while this is true.
     */
    var filterApplied = false
    /**
     * The JVM setter of a property called isLoading would be setLoading(Boolean), which has the
     * same signature as the overridden setLoading below; renaming the setter to assignLoading lets
     * both exist. The flag makes initializeListAdapter drop the attached adapter once.
     */
    @set:JvmName("assignLoading") var isLoading = false
    /**
     * Set by loadTripHistory; once it is true, onResume stops showing cached or shimmer content
     * and stops fetching trips on its own.
     */
    var hasLoaded = false
    var mHasLoaded = false
    /**
     * Starts true for the empty adapter built in onCreateView; setupListAdapter overwrites it with
     * the response's isFuelAllowed value, which is then passed on as the adapter's isActive
     * argument.
     */
    var isFirstLoad: Boolean? = true
    var fromDate: String? = null
    var toDate: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var filterSummary: String? = null
    var tripFilterValue: String? = null
    var selectedValue: String? = null
    var isSelectionMode = false
    var isMergeMode = false
    var permissionDialog: Dialog? = null

    /**
     * Plain accessor used by the companion helpers and most instance code; because viewModel is
     * lateinit, calling it before the field is set throws UninitializedPropertyAccessException.
     */
    fun getTripsHistoryViewModel(): TripsHistoryViewModel = viewModel




    /**
     * Registered at construction because the Activity Result API requires registration before the
     * fragment is started. The download starts once the permission is granted.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) downloadTripHistory()
        }

    /**
     * Static helpers that work on TripsFragment.tripsBinding and DashBoardActivity.binding2
     * instead of a fragment view; most of their statements do nothing while those bindings are
     * null.
     */
    companion object {
        var currentInstance: TripHistoryFragment? = null



        /**
         * Records the download form's choice in the view model. A one- or three-month preset sets
         * monthData and clears both download dates, while a picked start or end date sets
         * monthData to 0 and stores that field's converted text, or an empty string when
         * convertDate yields null. Finally it recomputes submitButton. The date-picker callbacks
         * in onClick pass only isFromDateSelected or isToDateSelected.
         */
        fun updateFilterState(
            tripsFragment: TripHistoryFragment,
            isOneMonthSeleted: Boolean = false,
            isThreeMonthSeleted: Boolean = false,
            isFromDateSelected: Boolean = false,
            isToDateSelected: Boolean = false
        ) {

            if (isOneMonthSeleted) {
                tripsFragment.getTripsHistoryViewModel().monthData = 1
                tripsFragment.getTripsHistoryViewModel().toDateDownload = ""
                tripsFragment.getTripsHistoryViewModel().fromDateDownload = ""
            }
            if (isThreeMonthSeleted) {
                tripsFragment.getTripsHistoryViewModel().monthData = 3
                tripsFragment.getTripsHistoryViewModel().toDateDownload = ""
                tripsFragment.getTripsHistoryViewModel().fromDateDownload = ""
            }
            // Picking a date switches away from any preset, so the download uses the explicit
            // range; the other date field keeps whatever value was stored before.
            if (isFromDateSelected || isToDateSelected) {
                tripsFragment.getTripsHistoryViewModel().monthData = 0

                if (isFromDateSelected) {
                    tripsFragment.getTripsHistoryViewModel().fromDateDownload = TripsHistoryViewModel.convertDate(
                        TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.text.toString()
                    ) ?: ""
                }
                if (isToDateSelected) {
                    tripsFragment.getTripsHistoryViewModel().toDateDownload = TripsHistoryViewModel.convertDate(
                        TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.text.toString()
                    ) ?: ""
                }
            }


            // Submit is enabled when both date fields hold text, or when a preset flag was passed.
            // For example, picking only a start date leaves the end field empty with no preset
            // flag, so the button stays disabled until the end date is picked too.
            TripsFragment.tripsBinding?.toolbarInclude?.submitButton?.isEnabled =
                (!TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.text.isNullOrEmpty() &&
                        !TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.text.isNullOrEmpty()) || (
                        isOneMonthSeleted || isThreeMonthSeleted
                        )
        }

        /**
         * Writes bounds and thumb positions straight into the shared range seek bar: min and max
         * become both the normalized and the raw bounds, and the two width arguments become the
         * selected low and high positions. refreshSeekBarData calls it with the distance bounds
         * and the chosen start and end km, or with 0, 500, 0, 0 when no usable range exists.
         */
        fun setSeekBarValues(min: Float, max: Float, mMinWidthInRange: Float, mMaxWidthInRange: Float) {
            TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.run {
                this.mNormalizedMinValue = min
                this.mMinRawValue = min
                this.mMinWidthInRange = mMinWidthInRange
                this.mMinWidth = mMinWidthInRange

                this.mNormalizedMaxValue = max
                this.mMaxRawValue = max
                this.mMaxWidthInRange = mMaxWidthInRange
                this.mMaxWidth = mMaxWidthInRange

                // Called after all eight fields are written, so the bar redraws once with a
                // consistent range.
                this.refreshRange()
            }
        }

        /**
         * Closes the download form and its overlay, clears both date fields, reselects the
         * one-month preset and unchecks rememberCheckBox, so the form is reset for its next
         * opening. Used after a download, by the form's close icon, on back and in onDestroyView.
         */
        fun resetFilters() {
            TripsFragment.tripsBinding?.toolbarInclude?.formLayout?.visibility = android.view.View.GONE
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<android.view.View>(R.id.imageCircleFilter)?.visibility = android.view.View.GONE
            TripsFragment.tripsBinding?.contentLayout?.visibility = android.view.View.GONE

            TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.text?.clear()
            TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.text?.clear()
            TripsFragment.tripsBinding?.toolbarInclude?.genderGroup?.check(R.id.rbOneMonthTrip)
            TripsFragment.tripsBinding?.toolbarInclude?.rememberCheckBox?.isChecked = false
            // formLayout was hidden at the start of this method, and a missing binding also fails
            // the VISIBLE test, so this step ends with the bottom navigation shown in every case.
            if (TripsFragment.tripsBinding?.toolbarInclude?.formLayout?.visibility == android.view.View.VISIBLE) {
                DashBoardActivity.binding2?.bottomNavigation?.visibility =
                    android.view.View.GONE
            } else DashBoardActivity.binding2?.bottomNavigation?.visibility =
                android.view.View.VISIBLE


        }

        fun updateSeekBarRange(
            toggleEnable: Boolean,
            mMinRawValu: Int?,
            mMaxRawValue: Int?
        ) {

            // Disabling the bar stops dragging; refreshSeekBarData does this when the bounds and
            // the selection collapse to one value or when no distance range exists.
            TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.isEnabled =
                toggleEnable
            // The two values are colours (callers pass white/range colour or the dark text
            // colour): the first paints both thumbs, the second the bar between them. A null
            // colour leaves that part of the seek bar unchanged.
            mMinRawValu?.let { min ->
                TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.let {
                    it.setThumbColor(min)
                }
            }
            mMaxRawValue?.let { max ->
                TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.let {
                    it.setBarHighlightColor(max)
                }
            }
        }

        /**
         * Smallest number of checked trips that enables the merge button (retryButton) in
         * onTripsUpdated.
         */
        const val SLIDER_MIN_VALUE = 2

        /**
         * When the selection reaches this size, onTripsUpdated shows a toast and leaves the merge
         * button in whatever state it already had.
         */
        const val MERGE_TRIP_LIMIT = 6

        private val TAG = TripHistoryFragment::class.java.simpleName
    }




    /**
     * Created enabled; onResume registers it with the activity's back dispatcher bound to this
     * fragment's lifecycle, so it acts only while the fragment is started and is removed when the
     * fragment is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // An open filter panel is closed first in both modes. Otherwise, in the check-box mode
            // ("1") the discard dialog asks before leaving; in browse mode the bottom navigation
            // jumps to the dashboard unless the download form is open.
            when {
                TripsHistoryViewModel.defaultTripType == "1" -> {
                    if (TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.isVisible == true) {
                        updateVisibilities()
                    } else {
                        showDiscardMergeDialog()
                    }
                }

                else -> {
                    if (TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.isVisible == true) {
                        updateVisibilities()
                    } else if (TripsFragment.tripsBinding?.toolbarInclude?.formLayout?.isVisible != true) {
                        DashBoardActivity.binding2?.bottomNavigation?.selectedItemId =
                            R.id.dashboard
                    }
                }
            }
            // Runs after the when block, so with the download form open a back press only closes
            // and resets the form; in browse mode the else-if above has already skipped the
            // dashboard jump for that case.
            if (TripsFragment.tripsBinding?.toolbarInclude?.formLayout?.isVisible == true) {
                resetFilters()
            }
        }
    }

    /**
     * Exposes the same callback instance, so outside code can enable, disable or remove the
     * handler this fragment registers.
     */
    val backPressed get() = backPressedCallback
    /**
     * Enables the reset label (minLabel) with the accent colour when loading is true, and disables
     * it with the dark text colour otherwise. refreshTrips reads minLabel.isEnabled as a flag, so
     * this call also decides whether a later refresh drops an active filter.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {

            TripsFragment.tripsBinding?.bottomInclude?.minLabel?.isEnabled = true

            activity?.resources?.let { resources ->
                val color = resources.getColor(R.color.enabled_start_btn_color, activity?.theme)
                TripsFragment.tripsBinding?.bottomInclude?.minLabel?.setTextColor(
                    color
                )
            }
        } else {
            TripsFragment.tripsBinding?.bottomInclude?.minLabel?.isEnabled = false
            activity?.resources?.let { resources ->
                val color = resources.getColor(R.color.darkTextColor, activity?.theme)
                TripsFragment.tripsBinding?.bottomInclude?.minLabel?.setTextColor(color)
            }
        }
    }

    /**
     * Only logs a trip_download_failed analytics event, adding the contract id when it is known
     * and sending an empty map otherwise; no dialog or toast is shown.
     */
    override fun onTripsError(errorResponse: ErrorResponse) {
        val fbTripDownloadFailed = mutableMapOf<String, String>()
        getTripsHistoryViewModel().contractId?.let {
            fbTripDownloadFailed.put("contract_id", it.toString())
        }

        Analytics.logEvent(
            "trip_download_failed",
            fbTripDownloadFailed
        )
    }

    /**
     * Calls this fragment's own onPause and onResume directly and re-runs their work: the error
     * dialog is closed, the dashboard listener is removed and added back, and, while hasLoaded is
     * false, the list is reloaded.
     */
    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        onPause()
        onResume()
    }

    override fun onRetry() {
    }

    /**
     * Reports a day count that failed a range check. Above 30 shows the too-long message, below 0
     * the invalid-date message, and 0 to 30 shows nothing. Both the filter check (0..30) and the
     * download check (0..90) call this, so a 95-day download range gets the same too-long toast as
     * a 31-day filter range, and -2 gets the invalid-date toast.
     */
    override fun showDateDifferenceFailure(tripDays: Int) {
        activity?.let {
            if (!activity?.isFinishing!!)
                if (tripDays > 30) {
                    Toast.makeText(
                        activity,
                        activity?.resources?.getString(R.string.trips_date_exceed_validation),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (tripDays < 0) {
                    Toast.makeText(
                        activity,
                        activity?.resources?.getString(R.string.trips_insert_valid_date),
                        Toast.LENGTH_SHORT
                    ).show()
                }
        }

    }




    /**
     * Handles a finished download: logs success, closes and resets the download form, then writes
     * the returned CSV text to a file. writeCSVToFile runs on the calling thread and resets the
     * form once more after writing.
     */
    override fun onTripDownloaded(tripHistoryDownloadResponse: TripHistoryDownloadResponse) {
        val params = mutableMapOf<String, String>()
        getTripsHistoryViewModel().contractId?.let {
            params["contract_id"] = it.toString()
        }
        Analytics.logEvent(
            "trip_download_success",
            params
        )
        resetFilters()
        val fileData = tripHistoryDownloadResponse.result?.data?.fileData
        // A missing file name falls back to a fixed default; writeCSVToFile applies the same
        // default to names that reduce to nothing.
        val fileName =
            tripHistoryDownloadResponse.result?.data?.fileName ?: "Acme_Drive_Trip_Data"

        writeCSVToFile(fileData, fileName)
    }

    /**
     * Live update while a thumb is dragged: the km label shows both ends truncated to whole
     * numbers (12.7 becomes 12), and the view model is asked to enable the apply button.
     */
    override fun onRangeChanged(min: Number?, max: Number?) {
        TripsFragment.tripsBinding?.bottomInclude?.titleText?.text = activity?.resources?.getString(
            R.string.km_range,
            min?.toInt(),
            max?.toInt()
        )
        getTripsHistoryViewModel().enableApplyButton()
    }


    /**
     * Writes csvData into the public Downloads directory under a name no existing file uses, then
     * offers the file through a chooser to any app that opens text/csv. The file is shared as a
     * content URI from this app's FileProvider, and the receiving app reads it through a granted
     * URI permission. Ends by closing the progress dialog and resetting the download form.
     */
    private fun writeCSVToFile(csvData: String?, fileName: String) {
        val path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).absolutePath

        val myDir = File(path)

        val localFileName = File(fileName).name.let {
            if (it.isEmpty() || it == "." || it == "..") "Acme_Drive_Trip_Data" else it
        }

        var file = File(myDir, localFileName)

        if (!file.exists()) {
            file.createNewFile()
        } else {
            // Add a counter to the name until no such file exists
            val dotIndex = localFileName.indexOf('.')
            val baseName = if (dotIndex != -1) localFileName.substring(0, dotIndex) else localFileName
            val extension = if (dotIndex != -1) localFileName.substring(dotIndex) else ""
            // i is incremented before use, so numbering starts at 2: with trips.csv taken the loop
            // tries tripsv_(2).csv, then tripsv_(3).csv, and so on. The split is at the first dot,
            // so a.b.csv becomes av_(2).b.csv.
            var i = 1
            var newFileName: String
            do {
                i++
                newFileName = "${baseName}v_($i)$extension"
                file = File(myDir, newFileName)
            } while (file.exists())
            file.createNewFile()
        }

        val filePath = file.absolutePath ?: "Acme_Drive_Trip_Data"
        var fileOutputStream: FileWriter? = null

        // FileWriter truncates and fills the file created above; an IOException is only printed,
        // and the finally block still runs.
        try {
            fileOutputStream = FileWriter(filePath)
            fileOutputStream.append(csvData)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Flush and close come before the file is opened elsewhere, so the viewer sees the
                // complete content.
                fileOutputStream?.flush()
                fileOutputStream?.close()

                Toast.makeText(requireContext(), getString(R.string.download_completed), Toast.LENGTH_SHORT).show()
                val downloadedFile = File(filePath)

                if (downloadedFile.exists()) {
                    // ACTION_VIEW with type text/csv lists the apps that declare they can display
                    // CSV files.
                    val intent = Intent(Intent.ACTION_VIEW)
                    val uri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.dalrafen.suzukiconnect_generation_2.provider",
                        downloadedFile
                    )
                    intent.setDataAndType(uri, "text/csv")
                    // NEW_TASK lets the start work from any context; GRANT_READ_URI_PERMISSION
                    // gives the chosen app read access to this one content URI.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // resolveActivity returns null when no installed app handles the intent; then
                    // a toast explains this instead of opening an empty chooser.
                    if (context?.packageManager?.let { intent.resolveActivity(it) } != null) {
                        context?.startActivity(Intent.createChooser(intent, "Open with"))
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.no_app_found_to_open_csv_files),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    getString(R.string.no_file_found)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs once the write and open steps have finished, even if they threw inside the try
        // blocks, so the progress dialog opened by onLoadingStarted is closed.
        dismissProgressDialog()
        resetFilters()
    }

    /**
     * Called by downloadTripHistory through the navigator just before the download request; the
     * progress dialog it opens is closed by writeCSVToFile.
     */
    override fun onLoadingStarted() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun onLoadingFinished() {}

    /**
     * Reloads the list in browse mode: sets hasLoaded, forces defaultTripType to "0" and clears
     * any filter through resetFilter. With a cached unfiltered response for the current contract
     * it rebuilds the list at once; otherwise it detaches the adapter and shows the shimmer.
     * Either way it then requests fresh data when online, and onTripHistoryLoaded replaces the
     * rows.
     */
    fun loadTripHistory() {
        hasLoaded = true
        TripsHistoryViewModel.defaultTripType = "0"
        this.resetFilter()
        if (this@TripHistoryFragment::viewModel.isInitialized) {
            var shouldReuseExistingResponse = false
            setListBottomPadding(false)
            // The shared cache is reused only for the unfiltered view and only when its
            // selectedContractId equals the current contract id; a null contract id never matches.
            if (tripsSharedViewModel.tripHistoryResponse != null && getTripsHistoryViewModel().filter == 0) {
                val contractId = getTripsHistoryViewModel().contractId
                if (contractId != null && contractId == tripsSharedViewModel.tripHistoryResponse?.result?.data?.selectedContractId) {
                    if (binding?.recyclerView?.adapter != null) {
                        binding?.recyclerView?.adapter = null
                        tripsAdapter = null
                    }
                    // Copies this fragment's own tripHistoryResponse field, not the shared cache,
                    // and only when that field is set; otherwise the view model keeps the response
                    // it already holds.
                    tripHistoryResponse?.let {
                        getTripsHistoryViewModel().tripHistoryResponse = it
                    }
                    shouldReuseExistingResponse = true
                    setShimmerLoading(false)
                    setupListAdapter()
                }
            }
            if (!shouldReuseExistingResponse) {
                if (binding?.recyclerView?.adapter != null) {
                    binding?.recyclerView?.adapter = null
                    tripsAdapter = null
                }
                setShimmerLoading(true)
            }
            // isConnected() may return null; this block treats null, a missing checker and a
            // missing activity alike as offline, and offline sends no request, so any shimmer
            // started above stays up.
            if (activity != null) {
                var tripsConnected = false
                val networkChecker = NetworkChecker.SingletonProvider.getInstance(activity)
                if (networkChecker != null) {
                    val checkerContext = networkChecker.context
                    val connectivityManager =
                        checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                        tripsConnected = NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                    }
                }
                if (tripsConnected) {
                    getTripsHistoryViewModel().getTripHistory()
                }
            }
        }
    }

    /**
     * Called on resume and when the view is destroyed; only errorDialog and discardMergeDialog are
     * handled, and the other dialog fields are left as they are.
     */
    fun dismissDialogs() {
        // A dialog is left alone only when it is already gone and the activity is still running
        if (errorDialog != null || activity?.isFinishing != false) {
            errorDialog?.dismiss()
            errorDialog = null
        }

        if (discardMergeDialog != null || activity?.isFinishing != false) {
            discardMergeDialog?.dismiss()
            discardMergeDialog = null
        }

    }

    /**
     * Starts the CSV download chosen in the form. An explicit range must span 0 to 90 days; with a
     * month preset (monthData not 0) the range result is ignored and the request goes out anyway.
     * It then needs a connection, logs the click and the request parameters, shows progress and
     * calls tripHistoryDownload; onTripDownloaded writes a successful result to a file.
     */
    fun downloadTripHistory() {
        val tripsViewModel = getTripsHistoryViewModel()
        val from = tripsViewModel.fromDateDownload
        val to = tripsViewModel.toDateDownload

        val validRange = if (from != null && to != null && !TextUtils.isEmpty(from) && !TextUtils.isEmpty(
                to
            )
        ) {
            // Same argument order as the filter check in onClick. A count outside 0..90, such as
            // 95 or -1, goes to showDateDifferenceFailure, and a null count is rejected without a
            // message.
            val diff = DateTimeUtils.daysBetween(to, from)
            if (diff == null) {
                false
            } else if (diff.toInt() in 0..90) {
                true
            } else {
                // Range outside 0..90 days: hand the day count to the callbacks
                tripsViewModel.getNavigator()?.showDateDifferenceFailure(diff.toInt())
                false
            }
        } else false

        // An invalid date range stops the download only while no month preset is chosen
        // (monthData 0); a one- or three-month download needs no dates.
        if (!validRange && getTripsHistoryViewModel().monthData == 0) {
            return
        }

        // Connectivity is read the same way as in loadTripHistory; without a connection the method
        // ends silently, with no toast and no analytics.
        if (activity != null) {
            var tripsConnected = false
            val networkChecker = NetworkChecker.SingletonProvider.getInstance(activity)
            if (networkChecker != null) {
                val checkerContext = networkChecker.context
                val connectivityManager =
                    checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                    tripsConnected = NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                }
            }

            if (tripsConnected) {

                val params = mutableMapOf<String, String>()
                getTripsHistoryViewModel().contractId?.let {
                    params["contract_id"] = it.toString()
                }
                Analytics.logEvent(
                    "trip_download_button_clicked",
                    params
                )

                val params1 = mutableMapOf<String, String>()
                // The request built by the view model is read here only for analytics; each
                // present value is added to the map as a string, and absent values are left out.
                val tripDownload = getTripsHistoryViewModel().buildDownloadRequest()

                getTripsHistoryViewModel().contractId?.let {
                    params1["contract_id"] = it.toString()
                }

                tripDownload.fromDateTripDownload?.let {
                    params1["from_Date_Trip_Download"] = it
                }
                tripDownload.toDateTripDownload?.let {
                    params1["to_Date_Trip_Download"] = it
                }
                tripDownload.isOneKm?.let {
                    params1["is_One_Km_trip_download"] = it.toInt().toString()
                }
                tripDownload.isMonthData?.let {
                    params1["is_month_data_trip_download"] = it.toInt().toString()
                }
                Analytics.logEvent(
                    "trip_download_start",
                    params1
                )
                val downloadViewModel = getTripsHistoryViewModel()
                // onLoadingStarted is reached through the navigator rather than called directly,
                // so the progress dialog opens only when the view model has a navigator attached.
                downloadViewModel.getNavigator()?.onLoadingStarted()
                downloadViewModel.tripHistoryDownload()
            }
        }
    }






    /**
     * Tints the merge action's icon with colorResId, sets its enabled state and attaches a new
     * TripActionClickListener with code 1 on every call. onTripHistoryLoaded passes the accent
     * colour and false in check-box mode, and white and true in browse mode. Does nothing while
     * detached or when the options menu or the merge item is missing.
     */
    fun setMergeIconState(colorResId: Int, isEnable:Boolean) {
        if(activity != null) {

            val color =
                activity?.resources?.getColor(
                    colorResId,
                    activity?.theme
                )
            if (color != null) {
                val mainBinding = TripsFragment.tripsBinding
                mainBinding?.tripsViewModel?.optionsMenu?.findItem(R.id.action_merge_trips)?.actionView?.findViewById<ImageView>(
                    R.id.merge_trip
                )
                    ?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }

            if (TripsFragment.tripsBinding?.tripsViewModel != null) {
                val mergeItem =
                    TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu?.findItem(R.id.action_merge_trips)
                if (mergeItem != null) {
                    mergeItem.actionView?.isEnabled = isEnable
                    mergeItem.actionView?.setOnClickListener(TripActionClickListener(this, 1))
                }
            }
        }
    }


    /**
     * Injection runs before super.onAttach, so whatever the injector fills is in place before
     * onCreateView and the later callbacks run.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Sets the list's bottom padding and the empty-state overlay. true shows emptyStateLayout,
     * hides the bottom navigation and uses dp_85 padding; setupListAdapter passes true in
     * check-box mode. false hides the overlay, uses dp_20 padding and shows the bottom navigation
     * unless the filter panel or download form is open. dashBoardActivity is read without a check,
     * so it must be set first.
     */
    fun setListBottomPadding(isShowEmptyLayout: Boolean) {
        if(context != null) {
            if (binding != null && binding?.recyclerView != null) {
                if (isShowEmptyLayout) {
                    binding!!.emptyStateLayout?.visibility = View.VISIBLE
                    dashBoardActivity.getBottomNavigation()?.visibility = View.GONE
                    binding?.recyclerView?.setPadding(
                        0,
                        0,
                        0,
                        context!!.resources!!.getDimension(R.dimen.dp_85).toInt()
                    )

                } else {
                    binding!!.emptyStateLayout?.visibility = View.GONE
                    // Bottom navigation stays hidden while the filter or form panel is open
                    if (TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.visibility == View.VISIBLE || TripsFragment.tripsBinding?.toolbarInclude?.formLayout?.visibility == View.VISIBLE) {
                        dashBoardActivity.getBottomNavigation()?.visibility = View.GONE

                    } else {
                        dashBoardActivity.getBottomNavigation()?.visibility = View.VISIBLE
                    }
                    binding?.recyclerView?.setPadding(
                        0,
                        0,
                        0,
                        context!!.resources!!.getDimension(R.dimen.dp_20).toInt()
                    )
                }
            }
        }
    }

    /**
     * Closes the filter panel and its overlay, restores the bottom navigation when resumed in
     * browse mode, then calls refreshTrips. Used by back, the panel's clear icon, the apply button
     * and onDestroyView.
     */
    fun updateVisibilities() {
        TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.visibility = View.GONE
        DashBoardActivity.binding2?.includedBinding?.relativeLayout?.visibility = View.GONE
        TripsFragment.tripsBinding?.contentLayout?.visibility = View.GONE
        // filterContainer was just hidden, so inside this branch the bottom navigation is always
        // made visible; a paused fragment or check-box mode leaves it untouched.
        if (isResumed && TripsHistoryViewModel.defaultTripType == "0") {
            if (TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.visibility == View.VISIBLE) {
                DashBoardActivity.binding2?.bottomNavigation?.visibility = View.GONE
            } else {
                DashBoardActivity.binding2?.bottomNavigation?.visibility = View.VISIBLE
            }
        }
        refreshTrips()
    }

    /**
     * Feeds trip rows to the list. When both tripsAdapter and the RecyclerView's adapter exist,
     * the adapter's data is replaced in place and the whole list redrawn; otherwise a new
     * TripHistoryListAdapter is built with stable ids and a vertical LinearLayoutManager. The
     * isLoading argument only goes into the view state, while the field of the same name drives
     * the reset at the top.
     */
    fun initializeListAdapter(
        data: List<TripHistoryResponse.TripData>?, isLoading: Boolean, isEmpty: Boolean, isActive: Boolean
    ) {
        // A pending isLoading flag forces a fresh adapter: the attached one is dropped so the else
        // branch below builds a new one, and the flag is cleared so this happens once.
        if(this.isLoading){
           if(binding?.recyclerView?.adapter != null){
               binding?.recyclerView?.adapter = null
               tripsAdapter = null
              this.isLoading = false
           }
        }

        val tripsViewState = TripsViewState()
        tripsViewState.tripList = data ?: emptyList()
        tripsViewState.vehicleDetails = TripsHistoryViewModel.vehicleDetails
        tripsViewState.isLoading = isLoading
        tripsViewState.isEmpty = isEmpty
        // The state's isActive comes from the view model's role check, not from the isActive
        // argument, which goes to the adapter separately; a null from hasRoleId() throws here.
        tripsViewState.isActive = viewModel.hasRoleId()!!
        // isPaused marks the filtered view: it is true only when filter equals 1.
        tripsViewState.isPaused = viewModel.filter != null && viewModel.filter == 1
        if(viewModel.tripHistoryResponse != null) {
            tripsViewState.data = viewModel.tripHistoryResponse?.result?.data!!
        }
        if (tripsAdapter != null && binding?.recyclerView?.adapter!= null) {
            // Without an activity the existing adapter is left unchanged.
            if (activity == null) return
            tripsAdapter?.setTripsData(tripsViewState,isActive,tripsViewState.tripList,tripsViewState.isPaused)
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        } else {
            val deviceType = viewModel.tripHistoryResponse?.result?.devicetype
            // A null activity leaves tripsAdapter null and the RecyclerView without an adapter.
            tripsAdapter = activity?.let {
                TripHistoryListAdapter(
                    tripsViewState,
                    it,this, isActive,deviceType)
            }
            tripsAdapter?.setHasStableIds(true)
            binding?.recyclerView?.adapter = tripsAdapter
            val linearLayoutManager = LinearLayoutManager(activity)
            binding?.recyclerView?.layoutManager = linearLayoutManager
            binding?.recyclerView?.setHasFixedSize(true)
        }
    }

    /**
     * Switches to another vehicle: stores its contract id and details, drops the current response
     * and filter, resets the seek bar through refreshTrips and returns to browse mode before
     * calling onResume. onResume fetches the new contract's trips only while hasLoaded is false;
     * once loadTripHistory has run, onResume sends no request.
     */
    fun onVehicleChanged(vehicleData: SettingVehicleData.VehicleDetails) {
        if (this::viewModel.isInitialized) {
            viewModel.contractId = vehicleData.CONTRACT_ID
            viewModel.tripHistoryResponse = null
            viewModel.filter = 0
            TripsHistoryViewModel.vehicleDetails = vehicleData
            refreshTrips()
            TripsHistoryViewModel.defaultTripType = "0"
            onResume()
        }
    }
    /**
     * With a filter active, clears it and refetches only when the reset label is disabled (see
     * setLoading); an active filter with the label enabled is kept. With no filter, only the seek
     * bar and filter inputs are reset through resetFilters2, with no network call.
     */
    fun refreshTrips() {
        if(viewModel.filter != 0){
            if(TripsFragment.tripsBinding?.bottomInclude?.minLabel?.isEnabled == false){
                viewModel.filter = 0
                setShimmerLoading(true)
                if (activity != null) {
                    val isNetworkAvailable =
                        NetworkChecker.SingletonProvider.getInstance(activity)?.isConnected() ?: false
                    if (isNetworkAvailable) {
                        viewModel.getTripHistory()
                    }
                }
            }
        }else {
                resetFilters2()
            }
    }
    /**
     * Resets the filter panel's inputs: the view model recomputes its distance range, both date
     * fields are cleared, the reset label is disabled in the light colour and the seek bar is
     * rebuilt from the current response.
     */
    fun resetFilters2(){
        viewModel.updateDistanceRange()
        TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text?.clear()
        TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text?.clear()
        TripsFragment.tripsBinding?.bottomInclude?.minLabel?.isEnabled =  false
        val color = activity?.resources?.getColor(
            R.color.lightTextColor, activity?.theme)
        if (color != null) {
            TripsFragment.tripsBinding?.bottomInclude?.minLabel?.setTextColor(color)
        }
        refreshSeekBarData()

    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {

    }

    /**
     * Does nothing while viewModel is uninitialized; otherwise clears the filter and runs
     * refreshTrips, which then takes its unfiltered branch.
     */
    fun resetFilter(){
        if(this::viewModel.isInitialized) {
            viewModel.filter = 0
            refreshTrips()
            }

    }





    //localstorage Shared preference variables






    override fun onClick(view: View?) {
        // Dispatches by comparing the clicked view's id with ids from this fragment's binding and
        // from TripsFragment's shared binding; branches are tried in order and the first equal id
        // wins. onViewCreated made this fragment the listener of all these views.
        when (view?.id) {
            // Filter start date: the field's text is converted so the picker opens on it; flag is
            // true for this field and false for the end field below.
            TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.id -> {
                val date = TripsHistoryViewModel.convertDate(
                    TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text.toString()
                )
                TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.let {
                    showDatePicker(it, date, flag = true)
                }
            }

            TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.id -> {
                val date = TripsHistoryViewModel.convertDate(
                    TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text.toString()
                )
                TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.let {
                    showDatePicker(it, date, flag = false)
                }
            }

            TripsFragment.tripsBinding?.bottomInclude?.minLabel?.id -> {
                resetFilters2()
            }

            // Apply button: the view model's stored fromDate and toDate must span 0 to 30 days; 31
            // days or a negative count shows a toast and keeps the old filter, and a missing date
            // or null count does nothing. A valid range takes the km selection from the seek bar,
            // sets filter to 1, reloads from the date fields and closes the panel.
            TripsFragment.tripsBinding?.bottomInclude?.filterButton?.id -> {
                val viewModel = getTripsHistoryViewModel()
                Log.i("MESSAGE", "validDateRange fromDate : ${viewModel.fromDate} toDate : ${viewModel.toDate}")
                val rangeFromDate = viewModel.fromDate
                // the selected date range must span 0 to 30 days
                var isValidRange = false
                if (rangeFromDate != null && viewModel.toDate != null &&
                    !TextUtils.isEmpty(rangeFromDate) && !TextUtils.isEmpty(viewModel.toDate)
                ) {
                    val diffBtwDates = DateTimeUtils.daysBetween(viewModel.toDate, rangeFromDate)
                    Log.i("MESSAGE", "validDateRange diffBtwDates : $diffBtwDates")
                    if (diffBtwDates != null) {
                        if (diffBtwDates.toInt() in 0..30) {
                            isValidRange = true
                        } else {
                            viewModel.getNavigator()?.showDateDifferenceFailure(diffBtwDates.toInt())
                        }
                    }
                }

                if (isValidRange) {
                    getTripsHistoryViewModel().startKm = TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.minSelectedValue?.toFloat()
                    getTripsHistoryViewModel().endKm = TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.maxSelectedValue?.toFloat()
                    getTripsHistoryViewModel().filter = 1

                    getTripsHistoryViewModel().fromDate = TripsHistoryViewModel.convertDate(
                        TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text.toString()
                    )
                    getTripsHistoryViewModel().toDate = TripsHistoryViewModel.convertDate(
                        TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text.toString()
                    )

                    // Analytics only: the fragment's own fromDate and toDate, which share names
                    // with the view model's fields, are converted and compared with the newly
                    // stored dates; "false" is logged when both match, "true" when they differ or
                    // are empty.
                    if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
                        if (TripsHistoryViewModel.convertDate(fromDate) == getTripsHistoryViewModel().fromDate &&
                            TripsHistoryViewModel.convertDate(toDate) == getTripsHistoryViewModel().toDate
                        ) {
                            Analytics.logTripFilterApplied(
                                "false",
                                getTripsHistoryViewModel().contractId.toString()
                            )
                        } else {
                            Log.i("MESSAGE", "start $fromDate , end $toDate")
                            Analytics.logTripFilterApplied(
                                "true",
                                getTripsHistoryViewModel().contractId.toString()
                            )
                        }
                    } else {

                        Analytics.logTripFilterApplied(
                            "true",
                            getTripsHistoryViewModel().contractId.toString()
                        )
                    }

                    // filterSummary is the km label text saved when the panel opened; its first
                    // and fourth space-separated tokens are compared with the new startKm and
                    // endKm to log whether the km range changed.
                    if (!TextUtils.isEmpty(filterSummary)) {
                        val kmValue = filterSummary?.replace("[^-?0-9]+", " ")?.trim()?.split(" ")
                        Log.i("MESSAGE", "start - ${kmValue?.get(0)}, End - ${kmValue?.get(3)}")
                        if (!TextUtils.isEmpty(kmValue?.get(0)) && !TextUtils.isEmpty(kmValue?.get(3))) {
                            if ((kmValue?.get(0).isNullOrEmpty() || kmValue?.get(0)
                                    ?.toFloat() == getTripsHistoryViewModel().startKm) &&
                                (kmValue?.get(3).isNullOrEmpty() || kmValue?.get(3)
                                    ?.toFloat() == getTripsHistoryViewModel().endKm)
                            ) {
                                val contractId = getTripsHistoryViewModel().contractId.toString()
                                val map = mutableMapOf("filter_applied_km" to "false")
                                map["contract_id"] = contractId
                                Analytics.logEvent("trips_history_filter_applied_km", map)
                            } else {
                                val contractId = getTripsHistoryViewModel().contractId.toString()
                                val map = mutableMapOf("filter_applied_km" to "true")
                                map["contract_id"] = contractId
                                Analytics.logEvent("trips_history_filter_applied_km", map)
                            }
                        }
                    }


                    Log.i(
                        "MESSAGE",
                        "startKm : ${TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.minStartValue}, " +
                                "endKm : ${TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.maxStartValue}"
                    )
                    // The shimmer starts before the request and stays until onTripHistoryLoaded
                    // hides it; offline, no request is sent.
                    setShimmerLoading(true)
                    if (activity != null) {
                        val fragmentActivity = activity
                        var isConnected = false
                        val networkChecker = NetworkChecker.SingletonProvider.getInstance(fragmentActivity)
                        if (networkChecker != null) {
                            val networkContext = networkChecker.context
                            val connectivityManager =
                                networkContext.getSystemService("connectivity") as ConnectivityManager
                            if (NetworkChecker.SingletonProvider.getInstance(networkContext)?.isConnected() != null) {
                                isConnected = NetworkChecker.SingletonProvider.getInstance(networkContext)?.isConnected()!!
                            }
                        }
                        if (isConnected) {
                            getTripsHistoryViewModel().getTripHistory()
                        }
                    }
                    // Closes the panel; its refreshTrips call sees filter 1 and acts according to
                    // the reset label's enabled state.
                    updateVisibilities()
                }
            }

            TripsFragment.tripsBinding?.bottomInclude?.clearIcon?.id -> {
                updateVisibilities()
            }

            TripsFragment.tripsBinding?.toolbarInclude?.logoImage?.id -> {
                val map = LinkedHashMap<String, String>()
                getTripsHistoryViewModel().contractId?.let {
                    map["contract_id"] = it.toString()
                }
                Analytics.logEvent(
                    "trip_download_close_download_view_clicked",
                    map
                )
                resetFilters()

            }

            // Merge button: the selected trips must be consecutive rows. With two, their positions
            // must differ by exactly 1; with more, every inner item must sit one after its
            // predecessor and one before its successor. The check runs over selectedTrips in its
            // sorted order, and a single selection never passes.
            binding?.retryButton?.id -> {
                var isSelectedNext = false
                val array: ArrayList<TripItem> = selectedTrips


                if (array.size > 1) {
                    if (array.size == 2) {
                        for (i in 0..<array.size) {
                            Log.i("MESSAGE", "array : print= if" + array.size)
                            if (array[1].position!! - array[0].position!! == 1) {
                                Log.i("MESSAGE", "array : sorting= " + array[i])
                                isSelectedNext = true
                            } else {
                                Log.i("MESSAGE", "array : sorting= else" + array[i])
                                isSelectedNext = false
                            }
                        }
                    } else {
                        Log.i("MESSAGE", "array : print= else" + array.size)
                        var i = 1

                        // Example with positions 3, 4, 6: at i = 1, 4-3 is 1 but 6-4 is 2, so the
                        // loop stops with false. With 3, 4, 5 the only inner index passes and the
                        // result is true.
                        while (i < array.size - 1) {
                            if (array[i].position!! - array[i - 1].position!! == 1 && array[i + 1].position!! - array[i].position!! == 1) {
                                isSelectedNext = true
                                i++
                            } else {
                                isSelectedNext = false
                                break
                            }
                        }
                    }
                }

                // A consecutive selection opens MergeTripFragment with the contract id and the
                // selected list as arguments; otherwise a toast explains the sequence rule.
                if (isSelectedNext) {
                    val map = mutableMapOf(
                        "trips_selected_to_merge" to
                        selectedTrips.size.toString()
                    )
                    getTripsHistoryViewModel().contractId?.let {
                        map["contract_id"] = it.toString()
                    }
                    Analytics.logEvent("trips_merge", map)
                    val arguments = Bundle()
                    val tripshistoryFragment: Fragment = MergeTripFragment()
                    tripshistoryFragment.arguments = arguments

                    val bundle = Bundle()
                    //passing merge trip list data to merge Fragment
                    bundle.putString(
                        "Trips Selected Contract Id",
                        getTripsHistoryViewModel().tripHistoryResponse?.result?.data?.selectedContractId?.toString()
                    )
                    bundle.putParcelableArrayList("INTENT MERGE SELECTED LIST", selectedTrips)
                    tripshistoryFragment.arguments = bundle

                    // The merge screen replaces fragment_container and is put on the back stack,
                    // so back returns to this list.
                    activity?.supportFragmentManager?.let {
                        it.beginTransaction().apply {
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            setReorderingAllowed(true)
                            addToBackStack("MergeTripFragment")
                            replace(R.id.fragment_container, tripshistoryFragment, null)
                            commit()
                        }
                    }
                } else if (activity != null && !activity!!.isFinishing)
                    Toast.makeText(
                        activity,
                        activity?.resources?.getString(R.string.merge_sequence_error),
                        Toast.LENGTH_SHORT
                    ).show()
            }

            binding?.headerText?.id -> {
                showDiscardMergeDialog()
            }

            // Download form start date: logs the click and opens DialogUtils' picker on the
            // current value. When a date is chosen, any checked month preset is cleared and
            // updateFilterState stores the start date and recomputes the submit button.
            TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.id -> {
                val map = LinkedHashMap<String, String>()
                getTripsHistoryViewModel().contractId?.let {
                    map["contract_id"] = it.toString()
                }
                Analytics.logEvent(
                    "trip_download_start_date_clicked",
                    map
                )
                val date = TripsHistoryViewModel.convertDate(
                    TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.text?.toString()
                )
                TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.let { textInput ->
                    DialogUtils.showTripDatePicker(textInput, date, requireContext(), getTripsHistoryViewModel(), true) {
                        TripsFragment.tripsBinding?.toolbarInclude?.genderGroup?.apply {
                            if (checkedRadioButtonId != -1)
                                clearCheck()
                        }
                        updateFilterState(this, isFromDateSelected = true)
                    }
                }
            }

            // End date field: same flow as the start date, with the end-date analytics event and
            // isToDateSelected.
            TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.id -> {
                val map = LinkedHashMap<String, String>()
                getTripsHistoryViewModel().contractId?.let {
                    map["contract_id"] = it.toString()
                }
                Analytics.logEvent(
                    "trip_download_end_date_clicked",
                    map
                )
                val date = TripsHistoryViewModel.convertDate(
                    TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.text.toString()
                )
                TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.let { textInput ->
                    DialogUtils.showTripDatePicker(textInput, date, requireContext(), getTripsHistoryViewModel(), false) {
                        TripsFragment.tripsBinding?.toolbarInclude?.genderGroup?.apply {
                            if (checkedRadioButtonId != -1)
                                clearCheck()
                        }
                        updateFilterState(this, isToDateSelected = true)
                    }
                }
            }

            // Submit: below Android 11 (Build.VERSION_CODES.R) without the write-storage
            // permission, asks for it and leaves the download to the launcher's callback, which
            // runs it only when granted, so a refusal starts nothing. Otherwise the download
            // starts at once.
            TripsFragment.tripsBinding?.toolbarInclude?.submitButton?.id -> {

                if (ContextCompat.checkSelfPermission(
                        requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED &&
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        true
                    else
                        false
                ) {
                    requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    downloadTripHistory()
                }


            }

        }
    }




    /**
     * Inflates fragment_trips_history with data binding, wires the view model into the layout and
     * as callback target, and loads the contract id saved under contract_id. Pan mode shifts the
     * window instead of resizing it when the keyboard opens.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_trips_history, container, false
        )
        binding?.apply {
            viewModel = getTripsHistoryViewModel()
        }

        getTripsHistoryViewModel().callback = this
        // The preference defaults to "0", which parses to zero; text that is not a number gives a
        // null contract id.
        val storedContractId = preferenceManager.getStringPref("contract_id", "0")
        getTripsHistoryViewModel().contractId = storedContractId?.toBigIntegerOrNull()

        // Starts with an empty adapter so the list exists before any data arrives; isFirstLoad is
        // still true at this point.
        initializeListAdapter(emptyList(), false, true, isFirstLoad!!)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Teardown order matters: views are still bound while dialogs are closed, the filter UI is
     * reset and the share icon hidden, and binding is cleared only at the end. Clearing
     * tripHistoryDataLiveData lets the next onTripHistoryLoaded publish again, and the view
     * model's callback is set to null so this fragment is no longer its target.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialogs() // Ensure dialog is dismissed

        // filter and contractId are cleared so a new view starts unfiltered and reads the contract
        // id from preferences again in onCreateView.
        getTripsHistoryViewModel().apply {
            updateDistanceRange()
            filter = 0
            contractId = null

        }
        tripsSharedViewModel.tripHistoryDataLiveData.value = null
        TripsHistoryViewModel.defaultTripType = "0"
        val shareIcon = dashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)
        shareIcon?.visibility = View.GONE
        updateVisibilities()
        resetFilters()
        getTripsHistoryViewModel().callback = null
        TripsHistoryViewModel.vehicleDetails = null
        binding?.recyclerView?.adapter = null
        tripsAdapter = null
        isLoading = false
        binding = null
        clearCache()
    }

    /**
     * Undoes the resume-time registration: the error dialog is closed while attached, and the
     * dashboard listener added in onResume is removed.
     */
    override fun onPause() {
        super.onPause()
        errorDialog?.let {
            if (activity != null) {
                it.dismiss()
                errorDialog = null
            }
        }
        dashBoardActivity.removeListener(this)
    }

    /**
     * Each resume closes old dialogs, registers this fragment with the dashboard and the back
     * dispatcher, restores the view-model callback if onDestroyView cleared it, and adds a
     * connectivity retry listener. Until loadTripHistory sets hasLoaded, it also shows cached or
     * loading content and fetches trips when online; the header share icon gets its click handler
     * every time.
     */
    override fun onResume() {
        super.onResume()
        dismissDialogs()
        // selectedIndex -1 asks for the adapter to be dropped once; setting it to -999 marks the
        // request as handled, so later resumes keep the adapter.
        if (tripsSharedViewModel.selectedIndex == -1) {
            tripsAdapter = null
            binding?.recyclerView?.adapter = null
            tripsSharedViewModel.selectedIndex = -999
        }
        dashBoardActivity.addListener(this)
        if (getTripsHistoryViewModel().callback == null) {
            getTripsHistoryViewModel().callback = this
        }

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        ListenerRegistry.addListener(ConnectivityRetryListener(this))
        // Same cache rule as loadTripHistory: the shared unfiltered response is shown at once only
        // for filter 0 and a matching non-null contract id, and a fetch follows either way when
        // online.
        if (!hasLoaded) {
            val filter = getTripsHistoryViewModel().filter
            val contractId = getTripsHistoryViewModel().contractId
            val userTripsContractId = tripsSharedViewModel.tripHistoryResponse?.result?.data?.selectedContractId
            val isContractMatch = contractId != null && contractId == userTripsContractId

            // If we have cached data and it matches the current selection for default filter (0)
            if (tripsSharedViewModel.tripHistoryResponse != null && filter == 0 && isContractMatch) {
                getTripsHistoryViewModel().tripHistoryResponse = tripsSharedViewModel.tripHistoryResponse
                setShimmerLoading(false)
                setupListAdapter()
            } else {
                // Otherwise clear previous data and show shimmer before fresh fetch
                if (binding?.recyclerView?.adapter != null) {
                    binding?.recyclerView?.adapter = null
                    tripsAdapter = null
                }
                setShimmerLoading(true)
            }
            if (activity != null) {
                val networkChecker = NetworkChecker.SingletonProvider.getInstance(activity)
                val isConnected = if (networkChecker != null) {
                    val context = networkChecker.context
                    context.getSystemService("connectivity") as ConnectivityManager
                    if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                        NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                    } else {
                        false
                    }
                } else {
                    false
                }
                if (isConnected) {
                    getTripsHistoryViewModel().getTripHistory()
                }
            }
        }


        // Share icon clicks go through TripActionClickListener with code 0, while the merge action
        // uses code 1.
        dashBoardActivity.getHeaderView()?.let { view ->
            view.findViewById<ImageView>(R.id.tripShareLocationIcon)?.setOnClickListener(
                    TripActionClickListener(this, 0)
            )
        }
    }

    /**
     * Registered on emptyStateLayout; returning true consumes every touch, so taps on that overlay
     * do not pass to the views behind it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Consume the event
        return true
    }






    /**
     * Binds listeners once the view exists: this fragment's own buttons plus the controls in
     * TripsFragment's shared binding, which must already be inflated or the ?. chain skips those
     * registrations. It then observes two shared LiveData streams, one for the selected contract
     * and one for state handed back from the trip overview.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws when there is no activity, because the shared view model has to be scoped to one.
        tripsSharedViewModel = activity?.let {
            ViewModelProvider(it).get(TripHistoryViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        binding?.retryButton?.setOnClickListener(this)
        binding?.headerText?.setOnClickListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.setOnRangeSeekbarChangeListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.setOnClickListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.setOnClickListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.minLabel?.setOnClickListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.filterButton?.setOnClickListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.clearIcon?.setOnClickListener(this)

        TripsFragment.tripsBinding?.toolbarInclude?.logoImage?.setOnClickListener(this)
        TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.setOnClickListener(this)
        TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.setOnClickListener(this)
        TripsFragment.tripsBinding?.toolbarInclude?.submitButton?.setOnClickListener(this)
        binding?.emptyStateLayout?.setOnTouchListener(this)
        TripsFragment.tripsBinding?.toolbarInclude?.genderGroup?.setOnCheckedChangeListener(
            RadioFilterListener(
                this,
                1
            )
        )
        TripsFragment.tripsBinding?.toolbarInclude?.rememberCheckBox
            ?.setOnCheckedChangeListener(FragmentCheckedChangeListener(this, 3))
        // Starts with the shimmer hidden; loadTripHistory or onResume turn it on before a fetch.
        setShimmerLoading(false)

        // Every non-null contract id posted to integerLiveData becomes the view model's contract
        // id, and null is ignored. Observing with viewLifecycleOwner stops delivery once the view
        // is destroyed.
        tripsSharedViewModel
            .integerLiveData
            .observe(viewLifecycleOwner, Observer(fun(contractId: BigInteger?) {
                println("onViewCreated : selectedContractID : contractId $contractId")
                contractId?.let { getTripsHistoryViewModel().contractId = it }
                println("onViewCreated : contractId : " + getTripsHistoryViewModel().contractId)
            }))

        tripsSharedViewModel.tripSharedDataLiveData.observe(
            viewLifecycleOwner,
            Observer(fun(tripOverviewTripSharedData: TripOverviewTripSharedData?) {
                tripOverviewTripSharedData?.let {
                    println(
                        "onViewCreated : selectedContractID : tripDataHistoryOverview contractId : "
                                + it.contractId + ", :tripOverviewTripSharedData.isBackFromTripOverView : "
                                + it.isBackFromTripOverView
                    )
                    // State from the overview is applied once: only while isBackFromTripOverView
                    // is true, and the flag is cleared at the end of this block, so a redelivered
                    // value does nothing. A filter of 1 restores the dates, the km range and the
                    // date field text, and switches to browse mode.
                    if (it.isBackFromTripOverView == true) {
                        getTripsHistoryViewModel().contractId = it.contractId
                        if (it.filter == 1) {
                            getTripsHistoryViewModel().filter = it.filter
                            getTripsHistoryViewModel().fromDate =
                                TripsHistoryViewModel.convertDate(it.filterStartDate)
                            getTripsHistoryViewModel().toDate =
                                TripsHistoryViewModel.convertDate(it.filterEndDate)
                            getTripsHistoryViewModel().startKm = it.filterStartKm
                            getTripsHistoryViewModel().endKm = it.filterEndKm
                            TripsHistoryViewModel.defaultTripType = "0"
                            println(
                                "onviewCreated seekbar getMaxSelectedValue startKm: "
                                        + it.filterStartKm + ",  endKm : " + it.filterEndKm
                            )
                            if (getTripsHistoryViewModel().filter == 1) {
                                TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.setText(it.filterStartDate)
                                TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.setText(it.filterEndDate)

                                println(
                                    "setFilterData seekbar getMaxSelectedValue :apiResponseStartKm  "
                                            + getTripsHistoryViewModel().minDistance
                                            + ",  apiResponseEndKm : " + getTripsHistoryViewModel().maxDistance
                                )
                                println(
                                    "setFilterData seekbar getMaxSelectedValue : "
                                            + TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.maxSelectedValue?.toFloat().toString()
                                            + ",  getMinSelectedValue : "
                                            + TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.minSelectedValue?.toFloat().toString()
                                            + ",  getMinStartValue : "
                                            + TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.minStartValue.toString()
                                            + "  getMaxStartValue : "
                                            + TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.maxStartValue.toString()
                                )

                            }
                            // The emitted object itself is changed: its filter goes back to 0 and
                            // its contract id is reloaded from preferences, so the next reader
                            // sees the default state.
                            it.filter = 0
                        }
                        it.contractId = preferenceManager.getStringPref("contract_id", "0")?.toBigInteger()
                        it.isBackFromTripOverView = false
                    }
                }
            }))
    }


    /**
     * Rebuilds the distance seek bar from the response's tripDistanceRange and the view model's km
     * values. Unfiltered, startKm and endKm are both the bounds and the thumbs; filtered (filter
     * 1), the bounds come from minDistance and maxDistance while the thumbs stay at startKm and
     * endKm. A missing or empty range, or any null value, gives a 0..500 bar with both thumbs at
     * 0.
     */
    fun refreshSeekBarData() {
        val defaultRating =
            getTripsHistoryViewModel().tripHistoryResponse?.result?.data?.tripDistanceRange
        if (defaultRating != null) {
            if (getTripsHistoryViewModel().tripHistoryResponse?.result?.data?.tripDistanceRange!!
                    .isNotEmpty()) {
                var fromDate = getTripsHistoryViewModel().startKm
                var toDate = getTripsHistoryViewModel().endKm
                var minRange = getTripsHistoryViewModel().startKm
                var maxRange = getTripsHistoryViewModel().endKm
                // Example: filter 1 with minDistance 0, maxDistance 300, startKm 20 and endKm 80
                // gives a 0..300 bar with thumbs at 20 and 80 and a label of 20 to 80. Unfiltered
                // with startKm 0 and endKm 120, the bar spans 0..120 with the thumbs at its ends.
                if (getTripsHistoryViewModel().filter == 1) {
                    minRange = getTripsHistoryViewModel().minDistance
                    maxRange = getTripsHistoryViewModel().maxDistance
                }
                println(
                    "seekbar setSeekBarValues filter : " + getTripsHistoryViewModel().filter
                            + ", minimumTripDistance : " + minRange + ", maximumTripDistance : " + maxRange
                            + ", minimumStartTripDistance : " + fromDate + ", maximumEndTripDistance : " + toDate
                )
                // When the bounds and the selection are each a single value there is nothing to
                // choose, so the bar is disabled and drawn in the dark text colour; otherwise the
                // thumbs are white and the range uses range_seekbar_color.
                if (fromDate == toDate && minRange == maxRange) {
                    updateSeekBarRange(
                        false,
                        activity?.resources?.getColor(R.color.darkTextColor, activity?.theme),
                        activity?.resources?.getColor(R.color.darkTextColor, activity?.theme)
                    )
                } else {
                    updateSeekBarRange(
                        true,
                        activity?.resources?.getColor(R.color.white, activity?.theme),
                        activity?.resources?.getColor(
                            R.color.range_seekbar_color,
                            activity?.theme
                        )
                    )
                }
                // The label shows the selected km truncated to whole numbers through km_range.
                if (minRange != null && maxRange != null && fromDate != null && toDate != null) {
                    setSeekBarValues(minRange, maxRange, fromDate, toDate)
                    TripsFragment.tripsBinding?.bottomInclude?.titleText?.text =
                        activity?.resources?.getString(
                            R.string.km_range,
                            fromDate.toInt(),
                            toDate.toInt()
                        )?.let { String.format(it) }
                } else {
                    TripsFragment.tripsBinding?.bottomInclude?.titleText?.text =
                        activity?.resources?.getString(R.string.km_range, 0, 0)?.let { String.format(it) }
                    setSeekBarValues(0f, 500f, 0f, 0f)
                }

            } else {
                updateSeekBarRange(
                    false,
                    activity?.resources?.getColor(R.color.darkTextColor, activity?.theme),
                    activity?.resources?.getColor(R.color.darkTextColor, activity?.theme)
                )
                setSeekBarValues(0f, 500f, 0f, 0f)
            }
        }
        else {
            updateSeekBarRange(
                false,
                activity?.resources?.getColor(R.color.darkTextColor, activity?.theme),
                activity?.resources?.getColor(R.color.darkTextColor, activity?.theme)
            )
            setSeekBarValues(0f, 500f, 0f, 0f)
        }

    }







    /**
     * Enables or disables the filter panel's apply button (filterButton) to match toEnable.
     */
    override fun setEmptyState(toEnable: Boolean) {
        Log.i("MESSAGE", "enableApplyButton : toEnable : " + toEnable)
        if (toEnable) {
            TripsFragment.tripsBinding?.bottomInclude?.filterButton?.isEnabled = true
        } else {
            TripsFragment.tripsBinding?.bottomInclude?.filterButton?.isEnabled = false
        }
    }

    /**
     * Builds the list from the view model's current response and attaches the adapter callbacks: a
     * row click opens TripOverviewFragment, the filter callback opens the filter panel and the
     * search callback opens the download form. Nothing is built when the response has no
     * tripHistoryDetails. In check-box mode ("1") it clears every row's check state, hides the
     * download icon and uses the empty-state padding.
     */
    fun setupListAdapter() {
        val tripData = viewModel.tripHistoryResponse?.result?.data?.tripHistoryDetails
        Log.i("MESSAGE", "setupListAdapter : tripData : $tripData")
        // isFuelAllowed is read with !!, so a response without it throws here; its value becomes
        // isFirstLoad and the adapter's isActive argument.
        isFirstLoad = viewModel.tripHistoryResponse?.result?.data?.isFuelAllowed!!
        val isDownloadIAllowed = TripsHistoryViewModel.defaultTripType == "1"
        tripData?.let {
            initializeListAdapter(it, isDownloadIAllowed, false, isFirstLoad!!)
            val isAllowDownload = TripsHistoryViewModel.defaultTripType == "1"
            // The check states are cleared on the same TripData objects that were passed to the
            // adapter just above, so the rows appear unchecked.
            if (isAllowDownload) {
               val size = tripData.size

                for(i in 0 until size){
                    tripData[i].tripCheckedState = false
                }

                dashBoardActivity
                DashBoardActivity.getIvDownload()?.visibility  = View.GONE

                setListBottomPadding(true)
            } else {
                setListBottomPadding(false)
            }



            // Row click: logs trips_overview_opened, hides the share icon and opens
            // TripOverviewFragment through the activity with the trip id, type, contract, role and
            // trajectory image. With filter 1 it also passes the date field text and km range, the
            // same fields the tripSharedDataLiveData observer in onViewCreated puts back when
            // isBackFromTripOverView is set.
            tripsAdapter?.onTripClickListener = {
                val params = mutableMapOf("trip_overview_opened" to "1").also {
                    if (viewModel.contractId != null) {
                        it["contract_id"] = viewModel.contractId.toString()
                    }
                }
                Analytics.logEvent("trips_overview_opened", params)
                Log.i("MESSAGE", "openTripOverview :tripData :$it : viewModel.contractId : ${viewModel.contractId}")
                dashBoardActivity
                DashBoardActivity.getShareTrip()
                    ?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.visibility = View.GONE
                val tripOverviewFragment = TripOverviewFragment.newInstance()
                val tripOverviewTripSharedData =
                    TripOverviewTripSharedData().also { tripOverviewData ->
                        tripOverviewData.tId = it.tId
                        tripOverviewData.tripType = it.tripType
                        tripOverviewData.contractId = viewModel.contractId
                        tripOverviewData.isPrimaryUser = viewModel.hasRoleId()
                        tripOverviewData.trajectoryImageUrl = it.tripTrajectoryImageUrl!!
                        tripOverviewData.filter = viewModel.filter
                        if( viewModel.filter != null && viewModel.filter == 1) {
                            tripOverviewData.filterStartDate =
                                TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text.toString()
                            tripOverviewData.filterEndDate =
                                TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text.toString()
                            tripOverviewData.filterStartKm = viewModel.startKm
                            tripOverviewData.filterEndKm = viewModel.endKm
                            Log.i("MESSAGE", "seekbar getMaxSelectedValue : ${TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.getMaxSelectedValue()?.toFloat()},  getMinSelectedValue : ${TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.getMinSelectedValue()?.toFloat()},  getMinStartValue : ${
                                    TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.getMinStartValue()
                                }  getMaxStartValue : ${
                                    TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.getMaxStartValue()
                                }")
                        }
                    }

                val bundle = Bundle().apply {
                    putParcelable("TRIP OVERVIEW BUNDLE DATA", tripOverviewTripSharedData)
                }
                tripOverviewFragment.arguments = bundle
                dashBoardActivity.replaceOrShowFragment(
                    tripOverviewFragment,
                    TripOverviewFragment::class.java.canonicalName, true
                )


            }
            // Opens the filter panel. A true argument hides the km title, label and seek bar, and
            // false shows them. Date fields are emptied when the view model holds no dates, the
            // bottom navigation is hidden and the seek bar is rebuilt; the start date, end date
            // and km label text are then saved so the apply button can log whether they changed.
            tripsAdapter?.onFilterChangeListener = {
                val showFilterView = !it
                Log.i("MESSAGE", "showFilterView$showFilterView")
                if (showFilterView) {
                    TripsFragment.tripsBinding?.bottomInclude?.titleText?.visibility = View.VISIBLE
                    TripsFragment.tripsBinding?.bottomInclude?.maxLabel?.visibility = View.VISIBLE
                    TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.visibility = View.VISIBLE
                } else {
                    TripsFragment.tripsBinding?.bottomInclude?.titleText?.visibility = View.INVISIBLE
                    TripsFragment.tripsBinding?.bottomInclude?.maxLabel?.visibility = View.INVISIBLE
                    TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.visibility = View.INVISIBLE
                }
                if (viewModel.fromDate == null && viewModel.toDate == null) {
                    TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text = null
                    TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text = null
                }
                TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.visibility = View.VISIBLE
                TripsFragment.tripsBinding?.contentLayout?.visibility = View.VISIBLE
                DashBoardActivity.binding?.includedBinding?.relativeLayout?.visibility = View.VISIBLE
                DashBoardActivity.binding?.bottomNavigation?.visibility = View.GONE
                DashBoardActivity.binding?.includedBinding?.relativeLayout?.setOnTouchListener(
                    NearbyTouchListener(5)
                )
                refreshSeekBarData()
                startDate = TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text.toString()
                endDate = TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text.toString()
                filterSummary = TripsFragment.tripsBinding?.bottomInclude?.titleText?.text?.toString()
            }

            // Opens the download form over the list, hides the bottom navigation, sets a touch
            // listener on the overlay and logs trip_download_icon_clicked with the contract id
            // when it is known.
            tripsAdapter?.onSearchClickListener = {
                TripsFragment.tripsBinding?.toolbarInclude?.formLayout?.visibility = View.VISIBLE
                TripsFragment.tripsBinding?.contentLayout?.visibility = View.VISIBLE
                DashBoardActivity.binding?.includedBinding?.relativeLayout?.visibility = View.VISIBLE
                DashBoardActivity.binding?.bottomNavigation?.visibility = View.GONE
                DashBoardActivity.binding?.includedBinding?.relativeLayout?.setOnTouchListener(
                    NoOpTouchListener(4)
                )
                val eventsMap = mutableMapOf<String, String>()
                if (viewModel.contractId != null) {
                        eventsMap["contract_id"] = viewModel.contractId.toString()
                    }
                Analytics.logEvent(
                    "trip_download_icon_clicked",
                    eventsMap
                )
            }
        }

    }

    /**
     * Shows at most one error dialog: only when no filter is applied, none is already shown, the
     * activity is alive and the first error entry has a title or a message. onPause and
     * dismissDialogs close it and clear the field.
     */
    override fun onShareError(errorResponse: ErrorResponse) {
        if (!filterApplied && (errorDialog == null && this.activity != null && activity?.isFinishing == false
                    && (errorResponse.error.get(0).errorTitle != null
                    || errorResponse.error.get(0).errorMessage != null))
        ) {
            errorDialog = DialogUtils.showOneButtonDialog(
                activity,
                errorResponse.error.get(0).errorTitle,
                errorResponse.error.get(0).errorMessage,
                activity?.resources?.getString(R.string.ok),
                DialogDismissClickListener(
                    this, 0
                )
            )
            errorDialog?.show()
        }
    }


    /**
     * local properties
     */

    fun showDatePicker(mView: TextInputEditText, dateReceive: String?, flag: Boolean) {
        // Opens a date picker for a filter field, limited to the 90 days before today through
        // today, and preselects dateReceive when given. The hint is recoloured first, and
        // TextFieldDismissListener runs when the dialog closes. dateReceive must be in yyyy-MM-dd
        // form, since SimpleDateFormat.parse throws ParseException otherwise.
        applyHintColor(
            mView,
            R.color.enabled_start_btn_color
        )
        // Earliest selectable date is 90 days before today
        val startDate = Calendar.getInstance()
        startDate.time = Date()
        startDate.add(Calendar.DAY_OF_YEAR, -90)
        val endDate = Calendar.getInstance()
        val datePickerDialog = activity?.let {
            DatePickerDialog(
                it,
                R.style.DialogTheme, DatePickerListener(fragment = this, endDate, mView, flag),
                endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DAY_OF_MONTH)
            )
        }
        // Both limits are set before any preselection, so the picker only offers dates in that
        // 90-day window.
        datePickerDialog?.datePicker?.minDate = startDate.timeInMillis
        datePickerDialog?.datePicker?.maxDate = endDate.timeInMillis

        // With a date given, endDate is moved to it and the picker's selection follows; endDate is
        // the same Calendar handed to DatePickerListener above.
        if (TextUtils.isEmpty(dateReceive) || dateReceive == null) {
            datePickerDialog?.datePicker?.maxDate = endDate.timeInMillis
        } else {
            val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val selectedDate = inputFormat.parse(dateReceive)
            endDate.time = selectedDate!!
            datePickerDialog?.datePicker?.updateDate(
                endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DAY_OF_MONTH)
            )
        }
        datePickerDialog?.show()
        // The dismiss listener is set after show(), and it still receives the later dismissal.
        datePickerDialog?.setOnDismissListener(TextFieldDismissListener(fragment = this, mView))
    }

    override fun onDismiss() {}

    /**
     * function to show dialog on discard changes for drawer
     */
    fun showDiscardMergeDialog() {
        val activity = activity
        // The dialog is kept in discardMergeDialog, which its Yes and No buttons close and clear, so
        // later calls do nothing only while it is open; nothing shows once the activity is gone
        // or finishing.
        if (discardMergeDialog == null && activity != null) {
            if (!activity.isFinishing) {
                val dialogTitle = activity.resources?.getString(R.string.discard_merge_dialog_title)
                val dialogMessage =
                    activity.resources?.getString(R.string.discard_changes_dialog_message)
                val positiveMessage = activity.resources?.getString(R.string.yes)
                // Code 24 routes the Yes button through ActionClickListener; No goes through
                // DialogDismissClickListener with code 1.
                val actionClickListener = ActionClickListener(this, 24)
                val negativeMessage = activity.resources?.getString(R.string.no)
                discardMergeDialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    dialogTitle,
                    dialogMessage,
                    positiveMessage,
                    actionClickListener, negativeMessage,
                    DialogDismissClickListener(fragment = this, 1)
                )
                discardMergeDialog?.show()
            }
        }
    }

    /**
     * Recomputes the merge selection from the adapter's rows: each checked row becomes a TripItem
     * holding its index as position, duplicates are dropped through the HashSet, and the result is
     * sorted. Below MERGE_TRIP_LIMIT the merge button is enabled from SLIDER_MIN_VALUE selections
     * upwards; at the limit or beyond a toast is shown instead.
     */
    override fun onTripsUpdated(mFilteredTripData: List<TripHistoryResponse.TripData>) {
        selectedTrips = ArrayList()
        val set = HashSet<TripItem>()

        for (index in mFilteredTripData.indices) {
            if (mFilteredTripData[index].tripCheckedState) {
                set.add(
                    TripItem(
                        index,
                        mFilteredTripData[index].tId,
                        mFilteredTripData[index].tripStartLocation,
                        mFilteredTripData[index].tripEndLocation,
                        mFilteredTripData[index].tripImageUrl,
                        mFilteredTripData[index].tripTrajectoryImageUrl
                    )
                )
                // Clearing and refilling on each checked row leaves selectedTrips equal to the set
                // when the loop ends; with no checked rows it stays the empty list created above.
                selectedTrips.clear()
                selectedTrips.addAll(set)
            }
        }

        // Example: one checked row leaves the button disabled, two to five enable it, and a sixth
        // shows the limit toast while the button keeps its state.
        selectedTrips.sort()
        if (selectedTrips.size < MERGE_TRIP_LIMIT) {
            binding?.retryButton?.isEnabled = selectedTrips.size >= SLIDER_MIN_VALUE
        } else {
            if (activity != null && !requireActivity().isFinishing)
                Toast.makeText(
                    activity, activity?.resources?.getString(R.string.merge_greater_than_five),
                    Toast.LENGTH_SHORT
                ).show()
        }
    }

    /**
     * Toggles the check placeholders in the two shimmer rows: true shows the first one and keeps
     * the other two as invisible spacers, false removes all three from the layout.
     */
    fun setCheckIconsVisible(isVisible: Boolean) {
        if (isVisible) {
            val shimmerIncludeContainer1 =
                binding?.emptyView?.findViewById<View>(R.id.shimmerIncludeContainer1)
            shimmerIncludeContainer1?.findViewById<Button>(R.id.imageCheckShimmer)?.visibility =
                View.VISIBLE
            shimmerIncludeContainer1?.findViewById<Button>(R.id.imageCheckShimmer2)?.visibility =
                View.INVISIBLE
            shimmerIncludeContainer1?.findViewById<Button>(R.id.imageCheckShimmer3)?.visibility =
                View.INVISIBLE
            val shimmerIncludeContainer2 =
                binding?.emptyView?.findViewById<View>(R.id.shimmerIncludeContainer2)
            shimmerIncludeContainer2?.findViewById<Button>(R.id.imageCheckShimmer)?.visibility =
                View.VISIBLE
            shimmerIncludeContainer2?.findViewById<Button>(R.id.imageCheckShimmer2)?.visibility =
                View.INVISIBLE
            shimmerIncludeContainer2?.findViewById<Button>(R.id.imageCheckShimmer3)?.visibility =
                View.INVISIBLE
        } else {
            val shimmerIncludeContainer1 =
                binding?.emptyView?.findViewById<View>(R.id.shimmerIncludeContainer1)
            shimmerIncludeContainer1?.findViewById<Button>(R.id.imageCheckShimmer)?.visibility =
                View.GONE
            shimmerIncludeContainer1?.findViewById<Button>(R.id.imageCheckShimmer2)?.visibility =
                View.GONE
            shimmerIncludeContainer1?.findViewById<Button>(R.id.imageCheckShimmer3)?.visibility =
                View.GONE
            val shimmerIncludeContainer2 =
                binding?.emptyView?.findViewById<View>(R.id.shimmerIncludeContainer2)
            shimmerIncludeContainer2?.findViewById<Button>(R.id.imageCheckShimmer)?.visibility =
                View.GONE
            shimmerIncludeContainer2?.findViewById<Button>(R.id.imageCheckShimmer2)?.visibility =
                View.GONE
            shimmerIncludeContainer2?.findViewById<Button>(R.id.imageCheckShimmer3)?.visibility =
                View.GONE
        }
    }

    /**
     * Switches between the loading shimmer and the real list. Loading starts the shimmer, shows
     * the list container, hides the RecyclerView, and greys out and disables the header share
     * icon; not loading reverses each of these steps.
     */
    fun setShimmerLoading(isLoading: Boolean) {
        if (isLoading) {
            // Without a context the loading branch returns at once and leaves every view
            // unchanged.
            val context = runCatching { requireContext() }.getOrElse { return }
            binding?.emptyView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.startShimmer()
            dashBoardActivity
            DashBoardActivity.getHeaderView()
                ?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.setColorFilter(
                    resources.getColor(R.color.darkTextColor, context.theme),
                    PorterDuff.Mode.SRC_IN
                )
            dashBoardActivity
            DashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.isEnabled =
                false

            binding?.listContainer?.visibility = View.VISIBLE
            binding?.emptyView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                ?.visibility = View.VISIBLE

            binding?.recyclerView?.visibility = View.GONE
            // In check-box mode the placeholders show check icons, so the skeleton matches the
            // rows that follow.
            if (TripsHistoryViewModel.defaultTripType == "1") {
                setCheckIconsVisible(true)
            } else {
                setCheckIconsVisible(false)
            }
        } else {
            binding?.emptyView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.stopShimmer()
            binding?.emptyView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                ?.visibility = View.GONE
            binding?.listContainer?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
            dashBoardActivity
            DashBoardActivity.getHeaderView()
                ?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.isEnabled = true
            dashBoardActivity
            DashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.setColorFilter(
                resources.getColor(R.color.normalTextColor, context?.theme),
                PorterDuff.Mode.SRC_IN
            )
        }
    }




    /**
     * Entry point for fresh data: stores the response, caches it in the shared view model only
     * when unfiltered, updates the merge icon and, when data is present, sets the km range,
     * rebuilds the list and hides the shimmer.
     */
    override fun onTripHistoryLoaded(tripHistoryResponse: TripHistoryResponse) {
        getTripsHistoryViewModel().tripHistoryResponse = null
        mHasLoaded = false
        getTripsHistoryViewModel().tripHistoryResponse = tripHistoryResponse
        // Keeping filtered results out of the shared cache means loadTripHistory and onResume only
        // ever reuse an unfiltered list.
        if (getTripsHistoryViewModel().filter == 0) {
            tripsSharedViewModel.tripHistoryResponse = tripHistoryResponse
        }
        val tripHistoryData =
            tripHistoryResponse!!.result.data

        if (TripsHistoryViewModel.defaultTripType == "1") {
            setMergeIconState(R.color.enabled_start_btn_color, false)
        } else {
            setMergeIconState(R.color.white, true)
        }

        // With null data the list and the shimmer are left as they were.
        if (tripHistoryData != null && tripHistoryData!!.toString().length > 0) {
            getTripsHistoryViewModel().tripDataList =
                tripHistoryData!!.tripHistoryDetails


            // Only the first response after the LiveData was cleared in onDestroyView is
            // published; later loads leave it unchanged.
            if (tripsSharedViewModel.tripHistoryDataLiveData.value == null)
                tripsSharedViewModel.tripHistoryDataLiveData.value = tripHistoryData

            val fragmentBinding: TripsMainBinding2? =
                TripsFragment.tripsBinding


            // The merge icon is shown only on the first tab when the role allows merging
            if (getTripsHistoryViewModel()!!.hasRoleId()!!
                && fragmentBinding?.tripsTabs?.selectedTabPosition == 0
            ) {
                val imageViewItem: ImageView? =
                    TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu
                        ?.findItem(R.id.action_merge_trips)
                        ?.actionView
                        ?.findViewById(R.id.merge_trip)

                imageViewItem?.visibility = View.VISIBLE
            } else {
                val imageViewItem: ImageView? =
                    TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu
                        ?.findItem(R.id.action_merge_trips)
                        ?.actionView
                        ?.findViewById(R.id.merge_trip)

                imageViewItem?.visibility = View.INVISIBLE
            }

            var localDataResponse =
                getTripsHistoryViewModel()!!.tripHistoryResponse
            val dataObject: TripHistoryResponse.Data? = localDataResponse?.result?.data


            // Unfiltered loads take startKm and endKm from the first distance range entry; a
            // filtered load keeps the user's km selection.
            if (getTripsHistoryViewModel()!!.filter != 1 && dataObject?.tripDistanceRange != null && !dataObject.tripDistanceRange.isNullOrEmpty()) {
                getTripsHistoryViewModel()!!.startKm =
                    dataObject.tripDistanceRange?.get(0)?.minimumTripDistance
                getTripsHistoryViewModel()!!.endKm =
                    dataObject.tripDistanceRange?.get(0)?.maximumTripDistance
            }
            // setupListAdapter runs before the shimmer is hidden, so the RecyclerView becomes
            // visible with its rows already bound.
            setupListAdapter()

            setShimmerLoading(false)
        }
    }

    /**
     * Applies the given colour to the hint text and to the background tint
     */
    fun applyHintColor(textInputEditText: TextInputEditText, resource: Int) {
        // Returns while detached, because both colours are resolved through requireContext(),
        // which throws without a context.
        if (null == context) return
        textInputEditText.apply {
            setHintTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    resource
                )
            )
            val colorStateList: ColorStateList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(),resource)
            )
            ViewCompat.setBackgroundTintList(this, colorStateList)
        }
    }


}
