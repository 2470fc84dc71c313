/*
 * Mirrors the selected pager index into ShareTripFragment: it stores the index, refreshes the
 * counter, and toggles two layouts and the progress indicator so page 0 and every later page get
 * different controls.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import android.util.Log

/**
 * Keeps the share screen in step with the selected pager page. Only onPageSelected reacts; the
 * other two callbacks are left empty.
 */
class ShareTripPageChangeListener(
    private val fragment: ShareTripFragment
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Intentionally empty
    }

    override fun onPageSelected(position: Int) {
        Log.i("MESSAGE", "onPageSelected=" + position)
        fragment.currentImageIndex = position
        fragment.updateImageCounter(position)
        // Both branches set the same states, only in a different order: page 0 shows layoutSecond,
        // hides layoutThird (GONE) and passes true to setProgressVisibility; any other page shows
        // layoutThird, makes layoutSecond INVISIBLE and passes false.
        if (fragment.shareTripViewModel.tripId == "Link") {
            if (position != 0) {
                fragment.setProgressVisibility(false)
                fragment.mShareTripBinding.layoutSecond.visibility = View.INVISIBLE
                fragment.mShareTripBinding.layoutThird.visibility = View.VISIBLE
            } else {
                fragment.setProgressVisibility(true)
                fragment.mShareTripBinding.layoutSecond.visibility = View.VISIBLE
                fragment.mShareTripBinding.layoutThird.visibility = View.GONE
            }
        } else {
            // INVISIBLE keeps layoutSecond's space in the layout while hidden, whereas GONE on
            // page 0 removes layoutThird's space entirely.
            if (position != 0) {
                fragment.mShareTripBinding.layoutThird.visibility = View.VISIBLE
                fragment.mShareTripBinding.layoutSecond.visibility = View.INVISIBLE
                fragment.setProgressVisibility(false)
            } else {
                fragment.mShareTripBinding.layoutThird.visibility = View.GONE
                fragment.mShareTripBinding.layoutSecond.visibility = View.VISIBLE
                fragment.setProgressVisibility(true)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Intentionally empty
    }
}
