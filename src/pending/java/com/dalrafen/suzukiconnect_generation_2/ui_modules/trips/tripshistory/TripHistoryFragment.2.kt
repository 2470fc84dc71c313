package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryDownloadResponse
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerListBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.RangeSeekBarListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripHistoryDownloadCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import java.io.File
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import androidx.lifecycle.viewModelScope

class TripHistoryFragment : BaseFragment<RecyclerListBinding, TripsHistoryViewModel>(),
    Injectable, TripHistoryCallbacks, View.OnClickListener, RangeSeekBarListener,
    View.OnTouchListener, DashBoardActivity.DashBoardCallback {

    var binding: RecyclerListBinding? = null
    var hasLoaded = false
    lateinit var viewModel: TripsHistoryViewModel
    private lateinit var tripsSharedViewModel: TripHistoryViewModel
    private var tripsAdapter: TripHistoryListAdapter? = null
    var tripHistoryResponse: TripHistoryResponse? = null
    var filterApplied: Boolean = false
    private var progressDialog5: Dialog? = null
    private var errorDialog: Dialog? = null

    companion object

    override fun onTripDownloaded(tripHistoryDownloadResponse: TripHistoryDownloadResponse) {
        val params = mutableMapOf<String, String>()
        getTripsHistoryViewModel().contractId?.let {
            params["contract_id"] = it.toString()
        }
        Analytics.logEvent(
            "trip_download_success",
            params
        )
        // Filters are reset here and again once the file is written, so both points leave the list
        // unfiltered.
        resetFilters()
        val fileData = tripHistoryDownloadResponse.result?.data?.fileData
        val fileName =
            tripHistoryDownloadResponse.result?.data?.fileName ?: "Acme_Drive_Trip_Data"

        writeCSVToFile(fileData, fileName)
    }

    override fun onRangeChanged(min: Number?, max: Number?) {
        TripsFragment.tripsBinding?.bottomInclude?.titleText?.text = activity?.resources?.getString(
            R.string.km_range,
            min?.toInt(),
            max?.toInt()
        )
        getTripsHistoryViewModel().onKmRangeChanged()
    }


    private fun writeCSVToFile(csvData: String?, fileName: String) {
        val path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).absolutePath

        val myDir = File(path)

        // Only the last path segment of the server-supplied name is kept, so separators in it
        // cannot move the file out of the downloads directory; an empty name, "." or ".." falls
        // back to the fixed default.
        val localFileName = File(fileName).name.let {
            if (it.isEmpty() || it == "." || it == "..") "Acme_Drive_Trip_Data" else it
        }

        var file = File(myDir, localFileName)

        // The file is created empty here so the later FileWriter opens an existing path; the
        // counter branch tries names until an unused one turns up.
        if (!file.exists()) {
            file.createNewFile()
        } else {
            // Add a counter to the name until no such file exists
            val dotIndex = localFileName.indexOf('.')
            val baseName = if (dotIndex != -1) localFileName.substring(0, dotIndex) else localFileName
            val extension = if (dotIndex != -1) localFileName.substring(dotIndex) else ""
            // The counter is incremented before its first use, so the first retry name carries
            // (2), never (1).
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

        try {
            fileOutputStream = FileWriter(filePath)
            fileOutputStream.append(csvData)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fileOutputStream?.flush()
                fileOutputStream?.close()

                // The completion toast and the open-file attempt sit in the finally block, so they
                // run even when the write threw an IOException and the file may be empty or
                // partial.
                Toast.makeText(requireContext(), getString(R.string.download_completed), Toast.LENGTH_SHORT).show()
                val downloadedFile = File(filePath)

                if (downloadedFile.exists()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val uri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.dalrafen.suzukiconnect_generation_2.provider",
                        downloadedFile
                    )
                    intent.setDataAndType(uri, "text/csv")
                    // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI;
                    // FLAG_ACTIVITY_NEW_TASK is included because the start goes through a Context
                    // rather than an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Checking resolveActivity first avoids starting an intent that no installed
                    // app can handle; in that case a toast is shown instead.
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

        // Progress is hidden and filters reset after the write, whatever its outcome, because any
        // exception inside the try blocks is caught rather than thrown.
        dismissProgressDialog()
        resetFilters()
    }

    override fun onLoadingStarted() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun onLoadingFinished() {}

    fun loadTripHistory() {
        hasLoaded = true
        TripsHistoryViewModel.defaultTripType = "0"
        this.resetFilter()
        // viewModel is lateinit; until it is set, only the flag, the default trip type and the
        // filter reset take effect and no fetch happens.
        if (this@TripHistoryFragment::viewModel.isInitialized) {
            var shouldReuseExistingResponse = false
            setListBottomPadding(false)
            // A stored response is reused only when no filter is active and it was built for the
            // currently selected contract; otherwise the list is cleared and the shimmer is shown
            // until fresh data arrives.
            if (tripsSharedViewModel.tripHistoryResponse != null && getTripsHistoryViewModel().filter == 0) {
                val contractId = getTripsHistoryViewModel().contractId
                if (contractId != null && contractId == tripsSharedViewModel.tripHistoryResponse?.result?.data?.selectedContractId) {
                    // The adapter is detached before setupListAdapter so the list is rebuilt from
                    // the response now set on the view model.
                    if (binding?.recyclerView?.adapter != null) {
                        binding?.recyclerView?.adapter = null
                        tripsAdapter = null
                    }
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
            if (activity != null) {
                var tripsConnected = false
                val networkChecker = NetworkChecker.getInstance(activity)
                if (networkChecker != null) {
                    val checkerContext = networkChecker.context
                    val connectivityManager =
                        checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // isConnected() is compared with null before the non-null assertion; if the
                    // checker instance is absent, tripsConnected stays false and no request is
                    // made.
                    if (NetworkChecker.getInstance(checkerContext)?.isConnected() != null) {
                        tripsConnected = NetworkChecker.getInstance(checkerContext)?.isConnected()!!
                    }
                }
                // With no connection, the shimmer state set above is left as it is and
                // getTripHistory is not called.
                if (tripsConnected) {
                    getTripsHistoryViewModel().getTripHistory()
                }
            }
        }
    }

    fun dismissDialogs() {
        // A dialog is left alone only when it is already gone and the activity is still running
        if (errorDialog != null || activity?.isFinishing != false) {
            errorDialog?.dismiss()
            errorDialog = null
        }

        if (progressDialog5 != null || activity?.isFinishing != false) {
            progressDialog5?.dismiss()
            progressDialog5 = null
        }

    }

    fun downloadTripHistory() {
        val tripsViewModel = getTripsHistoryViewModel()
        val from = tripsViewModel.fromDateDownload
        val to = tripsViewModel.toDateDownload

        // Both dates must be present and non-empty before the day difference is taken; otherwise
        // the range counts as invalid.
        val validRange = if (from != null && to != null && !TextUtils.isEmpty(from) && !TextUtils.isEmpty(
                to
            )
        ) {
            val diff = DateTimeUtils.daysBetween(to, from)
            if (diff == null) {
                false
            } else if (diff.toInt() in 0..90) {
                true
            } else {
                // Range outside 0..90 days: hand the day count to the callbacks
                tripsViewModel.getCallbacks()?.onTripDeleted(diff.toInt())
                false
            }
        } else false

        // An invalid date range stops the download only while isOneKm is 0; with any other value
        // the request still goes ahead.
        if (!validRange && getTripsHistoryViewModel().isOneKm == 0) {
            return
        }

        if (activity != null) {
            var tripsConnected = false
            val networkChecker = NetworkChecker.getInstance(activity)
            if (networkChecker != null) {
                val checkerContext = networkChecker.context
                val connectivityManager =
                    checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.getInstance(checkerContext)?.isConnected() != null) {
                    tripsConnected = NetworkChecker.getInstance(checkerContext)?.isConnected()!!
                }
            }

            // Analytics events and the download itself are sent only while a connection is
            // reported; when offline this method returns without any feedback.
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
                // Flag values are sent as integer strings, so a value of 1.0 becomes "1".
                tripDownload.isOneKm()?.let {
                    params1["is_One_Km_trip_download"] = it.toInt().toString()
                }
                tripDownload.isMonthData()?.let {
                    params1["is_month_data_trip_download"] = it.toInt().toString()
                }
                Analytics.logEvent(
                    "trip_download_start",
                    params1
                )
                val downloadViewModel = getTripsHistoryViewModel()
                // The loading callback fires before the coroutine launches, so progress shows
                // while the request is in flight; it is hidden in writeCSVToFile once the file has
                // been handled.
                downloadViewModel.getCallbacks()?.onLoadingStarted()
                downloadViewModel.viewModelScope.launch(
                    block = TripHistoryDownloadCoroutine(downloadViewModel, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }


}
