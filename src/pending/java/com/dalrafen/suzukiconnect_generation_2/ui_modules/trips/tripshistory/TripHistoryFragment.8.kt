package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerListBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.RangeSeekBarListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.DatePickerListener
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class TripHistoryFragment : BaseFragment<RecyclerListBinding, TripsHistoryViewModel>(),
    Injectable, TripHistoryCallbacks, View.OnClickListener, RangeSeekBarListener, View.OnTouchListener, DashBoardActivity.DashBoardCallback {

    /**
     * local properties
     */
    var selectedTrips: ArrayList<TripItem> = ArrayList()
    var discardMergeDialog: Dialog? = null
    var binding: RecyclerListBinding? = null

    /**
     * Opens a date picker limited to the last 90 days up to today for the given field; flag is
     * handed on to DatePickerListener unchanged.
     */
    fun showDatePicker(mView: TextInputEditText, dateReceive: String?, flag: Boolean) {
        applyHintColor(
            mView,
            R.color.enabled_start_btn_color
        )
        // Earliest selectable date is 90 days before today
        val startDate = Calendar.getInstance()
        // Counting back from today's date gives a 90-day window, e.g. on 31 March the earliest
        // selectable day falls on 1 January.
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
        datePickerDialog?.datePicker?.minDate = startDate.timeInMillis
        datePickerDialog?.datePicker?.maxDate = endDate.timeInMillis

        // With no prior date the picker opens on today; otherwise it opens on the passed date,
        // which must be in yyyy-MM-dd form or parse fails.
        if (TextUtils.isEmpty(dateReceive) || dateReceive == null) {
            datePickerDialog?.datePicker?.maxDate = endDate.timeInMillis
        } else {
            val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val selectedDate = inputFormat.parse(dateReceive)
            // Only the picker's displayed day changes here; maxDate was already set from today, so
            // moving endDate after that leaves the upper bound untouched.
            endDate.time = selectedDate!!
            datePickerDialog?.datePicker?.updateDate(
                endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DAY_OF_MONTH)
            )
        }
        datePickerDialog?.show()
        // The dismiss listener is attached after show, and runs for both a picked date and a
        // cancel.
        datePickerDialog?.setOnDismissListener(TextFieldDismissListener(fragment = this, mView))
    }

    override fun onDismiss() {}

    /**
     * function to show dialog on discard changes for drawer
     */
    fun showDiscardMergeDialog() {
        val activity = activity
        // The dialog is built once and kept in discardMergeDialog, so later calls do nothing while
        // that reference is non-null; nothing shows once the activity is gone or finishing.
        if (discardMergeDialog == null && activity != null) {
            if (!activity.isFinishing) {
                val dialogTitle = activity.resources?.getString(R.string.discard_merge_dialog_title)
                val dialogMessage =
                    activity.resources?.getString(R.string.discard_changes_dialog_message)
                val positiveMessage = activity.resources?.getString(R.string.yes)
                // 24 identifies this dialog's positive action to ActionClickListener.
                val actionClickListener = ActionClickListener(fragment = this, 24)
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
     * Rebuilds the selection from scratch on each update, keeping the list index of each checked
     * trip so it can be matched back to its row.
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
                // The list is rebuilt from the set on every checked row, so after the loop it
                // holds exactly the checked trips; the set drops a trip that compares equal to one
                // already added.
                selectedTrips.clear()
                selectedTrips.addAll(set)
            }
        }

        selectedTrips.sort()
        // Selections of 6 or more trips are refused with a toast and leave the button state
        // unchanged; below that, at least 2 selected trips (SLIDER_MIN_VALUE) enables it, so 0 or
        // 1 disables it and 2 to 5 enable it.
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
     * Visible shows the first check icon of each shimmer row and keeps the other two INVISIBLE so
     * row spacing holds; hidden sets all three to GONE.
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
     * While loading, the list is hidden behind the shimmer and the header share icon is dimmed and
     * disabled so it cannot be used mid-load; clearing it reverses each of those steps.
     */
    fun setShimmerLoading(isLoading: Boolean) {
        if (isLoading) {
            // Returns without changes if the fragment is no longer attached, since requireContext
            // would throw.
            val context = runCatching { requireContext() }.getOrElse { return }
            binding?.emptyView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.startShimmer()
            getDashBoardActivity()
            DashBoardActivity.getHeaderView()
                ?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.setColorFilter(
                    resources.getColor(R.color.darkTextColor, context.theme),
                    PorterDuff.Mode.SRC_IN
                )
            getDashBoardActivity()
            DashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.isEnabled =
                false

            binding?.listContainer?.visibility = View.VISIBLE
            binding?.emptyView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                ?.visibility = View.VISIBLE

            binding?.recyclerView?.visibility = View.GONE
            // Trip type "1" shows a single check icon per shimmer row so the placeholder resembles
            // a selectable list; other types hide all of them.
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
            getDashBoardActivity()
            DashBoardActivity.getHeaderView()
                ?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.isEnabled = true
            getDashBoardActivity()
            DashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.setColorFilter(
                resources.getColor(R.color.normalTextColor, context?.theme),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    companion object {
        /**
         * Fewest trips needed to enable the merge button.
         */
        const val SLIDER_MIN_VALUE = 2

        /**
         * Selecting this many trips or more is refused; the limit is exclusive, so at most 5 can
         * be merged.
         */
        const val MERGE_TRIP_LIMIT = 6
    }
}
