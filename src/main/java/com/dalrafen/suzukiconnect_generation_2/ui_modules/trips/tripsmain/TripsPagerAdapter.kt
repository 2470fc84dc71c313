package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment.DrivingAnalysisFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment

/**
 * Pager with two fixed pages: position 0 is trip history, position 1 is driving analysis.
 */
class TripsPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(
    fragment
) {
    /**
     * The pager's fragment manager, where it adds its pages under the tag "f" + position: the ones
     * [createFragment] made, and the ones it took back from its saved state when the tab's view
     * was made again (for those createFragment is not called, and the cache is empty).
     */
    private val pages = fragment.childFragmentManager

    /** The page at [position] that the pager holds; before it is added, the one [createFragment] cached. */
    fun getFragment(position: Int): Fragment? = pages.findFragmentByTag("f$position") ?: when (position) {
        0 -> TripHistoryFragment.currentInstance
        1 -> DrivingAnalysisFragment.currentInstance
        else -> null
    }

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Each page reuses the fragment cached in its class's companion while one is set, so the pager
     * keeps getting the same instance back.
     */
    override fun createFragment(position: Int): BaseFragment<*, *> {

        return when (position) {
            0 -> {
                // Locking on the companion makes check-then-create atomic, so two threads cannot
                // each build and store a separate instance.
                synchronized(TripHistoryFragment) {
                    var fragment = TripHistoryFragment.currentInstance
                    if (fragment == null) {
                        // The arguments Bundle is always empty; it is set only so that arguments
                        // is never null.
                        val args = Bundle()
                        fragment = TripHistoryFragment().apply { arguments = args }
                        TripHistoryFragment.currentInstance = fragment
                    }
                    fragment
                }
            }

            1 -> {
                synchronized(DrivingAnalysisFragment) {
                    var fragment = DrivingAnalysisFragment.currentInstance
                    if (fragment == null) {
                        val args = Bundle()
                        fragment = DrivingAnalysisFragment().apply { arguments = args }
                        DrivingAnalysisFragment.currentInstance = fragment
                    }
                    fragment
                }
            }

            else -> throw IllegalStateException("Invalid adapter position")
        }
    }
}
