package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import java.util.LinkedHashMap
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class ParkingMapFragment : BaseFragment<ParkingMapScreenBinding,ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks, View.OnClickListener, OnMapReadyCallback,
    EvtetroMap.OnMarkerClickListener, DashBoardActivity.DashBoardCallback,
    TextView.OnEditorActionListener, VehicleClickListener
{

    var evtetroMap : EvtetroMap? = null
    var mapController: MapOverlayManager? = null
    var binding: ParkingMapScreenBinding? = null

    var filterDialog: Dialog? = null

    val viewCache = LinkedHashMap<Int, View>()
    var maxDistance = 6_000
    var sortOrder = "distance"
    var cameraZoom = 0.0

    var chargesFilter = 0
    var hoursFilter = 0
    var coverageFilter = 0
    var bookingFilter = 0

    companion object Factory {
        /**
         * The bundle is empty. It is attached so that arguments is non-null for any code that
         * reads it.
         */
        fun newInstance(): ParkingMapFragment {
            val bundle = Bundle()
            return ParkingMapFragment().apply {
                arguments = bundle
            }
        }
    }



    fun showTimeRange(text: String, text1: String,text2:String) {
        (findCachedViewById(R.id.tvTimeRange) as TextView).text = text
        binding?.parkingListBinding?.subtitleText?.text = text

        // If DateTimeUtils.minutesBetween returns null, only the time range text is updated and both titles keep their
        // previous text.
        var result=  DateTimeUtils.minutesBetween(text1,text2)
        result?.let { result->
            activity?.let {
                val time = DateTimeUtils.formatHoursAndMinutes(it,result)
                binding?.subtitleText?.text= it.resources.getString(R.string.vrn_in_bracket).format(time)
                binding?.parkingListBinding?.titleText?.text= it.resources.getString(R.string.vrn_in_bracket).format(time)
            }
        }
    }

    fun setResetEnabled(enable: Boolean) {
        binding?.layoutFilterSortList?.applyButton?.isEnabled=enable

        // Reset is enabled when any value differs from its starting default: distance sort, 6000
        // max distance, zero zoom, or any filter index other than 0. Changing a default here
        // without changing the field initializers would leave Reset enabled on a fresh screen.
        if (sortOrder != "distance" || maxDistance != 6_000 || cameraZoom != 0.0 || chargesFilter != 0 || hoursFilter != 0 ||coverageFilter != 0 ||bookingFilter != 0){
            binding?.layoutFilterSortList?.resetButton?.isEnabled=true
            activity?.let {
                binding?.layoutFilterSortList?.resetButton?.setTextColor(it.resources.getColor(R.color.reset_enable_color,it.theme))
            }
        }
        else{
            binding?.layoutFilterSortList?.resetButton?.isEnabled=false
            activity?.let {
                binding?.layoutFilterSortList?.resetButton?.setTextColor(it.resources.getColor(R.color.darkTextColor,it.theme))
            }
        }
    }

    // To show saved filter values on UI
    fun restoreFilterState() {
        // The result is discarded, so this call only fills the view cache for the filter layout.
        findCachedViewById(R.id.layoutFilterSortList)
        val vm = getViewModel()

        // Restore sort order
        when (vm.sortOrder) {
            "distance" -> binding?.run { setSortButtonStates(layoutFilterSortList.tvDistance, layoutFilterSortList.tvPrice, layoutFilterSortList.tvRatings) }
            "price" -> binding?.run { setSortButtonStates(layoutFilterSortList.tvPrice, layoutFilterSortList.tvDistance, layoutFilterSortList.tvRatings) }
            "ratings" -> binding?.run { setSortButtonStates(layoutFilterSortList.tvRatings, layoutFilterSortList.tvDistance, layoutFilterSortList.tvPrice) }
        }

        // The lastLatitude value selects the filter tab to highlight: 0.0 gives the left tab, 4.0
        // the middle, 5.0 the right, and 3.0 the rating filters. Any other value leaves the tabs
        // unchanged.
        when (getViewModel().lastLatitude) {
            0.0 -> selectFilterLeftTab()
            5.0 -> selectFilterRightTab()
            4.0 -> selectFilterMiddleTab()
            3.0 -> highlightRatingFilters()
        }

        // Restore Charges Filter
        when (getViewModel().lastLongitudeIndex) {
            0 -> binding?.run { updateTabSelection(layoutFilterSortList.tvChargesAny, layoutFilterSortList.tvChargesFree, layoutFilterSortList.tvChargesPaid) }
            1 -> binding?.run { selectMiddleOption(layoutFilterSortList.tvChargesAny, layoutFilterSortList.tvChargesFree, layoutFilterSortList.tvChargesPaid) }
            2 -> binding?.run { selectRightOption(layoutFilterSortList.tvChargesAny, layoutFilterSortList.tvChargesFree, layoutFilterSortList.tvChargesPaid) }
        }

        // Restore Hours Operational Filter
        when (getViewModel().selectedIndex) {
            0 -> binding?.run { updateTabSelection(layoutFilterSortList.tvHoursOperationalAny, layoutFilterSortList.tvHoursOperational24Hrs, layoutFilterSortList.tvHoursOperationalSetTime) }
            // Hours has no middle branch, so index 1 highlights the right-hand option. Index 2
            // falls through and changes nothing.
            1 -> binding?.run { selectRightOption(layoutFilterSortList.tvHoursOperationalAny, layoutFilterSortList.tvHoursOperational24Hrs, layoutFilterSortList.tvHoursOperationalSetTime) }
        }

        // Restore Coverage Filter
        when (getViewModel().pendingCount) {
            0 -> binding?.run { updateTabSelection(layoutFilterSortList.tvCoverageAny, layoutFilterSortList.tvCoverageCovered, layoutFilterSortList.tvCoverageOpen) }
            // For coverage, index 2 selects the middle option and index 1 the right one, unlike
            // the charges and booking filters, where 1 is middle and 2 is right.
            2 -> binding?.run { selectMiddleOption(layoutFilterSortList.tvCoverageAny, layoutFilterSortList.tvCoverageCovered, layoutFilterSortList.tvCoverageOpen) }
            1 -> binding?.run { selectRightOption(layoutFilterSortList.tvCoverageAny, layoutFilterSortList.tvCoverageCovered, layoutFilterSortList.tvCoverageOpen) }
        }

        // Restore Online Booking Filter
        when (getViewModel().pageIndex) {
            0 -> binding?.run { updateTabSelection(layoutFilterSortList.tvOnlineBookingAny, layoutFilterSortList.tvOnlineBookingYes, layoutFilterSortList.tvOnlineBookingNo) }
            1 -> binding?.run { selectMiddleOption(layoutFilterSortList.tvOnlineBookingAny, layoutFilterSortList.tvOnlineBookingYes, layoutFilterSortList.tvOnlineBookingNo) }
            2 -> binding?.run { selectRightOption(layoutFilterSortList.tvOnlineBookingAny, layoutFilterSortList.tvOnlineBookingYes, layoutFilterSortList.tvOnlineBookingNo) }
        }

        // Restore Search Radius
        when (getViewModel().searchRadius) {
            // Each saved radius maps to a fixed seek bar position, roughly 22 progress units per
            // 125 step (250 gives 25, 375 gives 47). 6000 jumps to the 200 end. A radius not
            // listed here leaves the bar where it was.
            250 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(25f)
            375 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(47f)
            500 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(69f)
            625 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(91f)
            750 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(113f)
            875 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(134f)
            1000 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(156f)
            6000 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(200f)
        }
    }

    // Empties viewCache so later lookups fetch views again instead of reusing ones from a
    // destroyed view hierarchy.
    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    fun selectMiddleOption(ordinaryTab: TextView, electricTab: TextView, hybridTab: TextView) {
        // Returns without changing any styling when the fragment has no activity, because
        // drawables and colours need a context.
        val context = activity ?: return

        // Exactly one tab gets a background and normal text colour. The other two are cleared and
        // take the accent colour, so calling this after another selection fully replaces it.
        ordinaryTab.background = null

        electricTab.background = ContextCompat.getDrawable(context, R.color.enabled_start_btn_color)

        hybridTab.background = null

        electricTab.setTextColor(ContextCompat.getColor(context, R.color.normalTextColor))
        ordinaryTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
        hybridTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
    }

    fun selectRightOption(ordinaryTab: TextView, electricTab: TextView, hybridTab: TextView) {

        val context = activity ?: return

        // The right tab takes the rounded selected background. The middle tab keeps a left border
        // so it stays divided from the unselected left tab.
        val drawable = ContextCompat.getDrawable(context, R.drawable.right_rounded_corner_bg_selected)

        hybridTab.background = drawable

        ordinaryTab.background = null

        electricTab.background = ContextCompat.getDrawable(context, R.drawable.left_border_bg) // Left border for middle tab

        // Set text colors based on selection
        hybridTab.setTextColor(ContextCompat.getColor(context, R.color.normalTextColor))
        electricTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
        ordinaryTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
    }

    // status is passed straight to View.setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
    // It applies to the image and the list together.
    fun setOverlayVisibility(status: Int) {
        binding?.imageView?.visibility = status
        binding?.parkingRecyclerView?.visibility = status
    }

}
