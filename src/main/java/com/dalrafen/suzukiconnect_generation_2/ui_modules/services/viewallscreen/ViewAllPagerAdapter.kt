/*
 * Supplies the two pages of the view-all screen's ViewPager2: position 0 is the booking history
 * list and position 1 is the favourite parking list. Each page's fragment is created once and
 * stored in that fragment class's companion. Every later createFragment call, from any adapter,
 * returns that same object while it stays set, so the pager and any other caller share one
 * fragment per page.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory.ViewAllBookingHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking.ViewAllFavouriteParkingFragment

class ViewAllPagerAdapter(context: Fragment) : FragmentStateAdapter(context) {

    /**
     * Fixed at two pages. It must match the cases handled in createFragment, which throws for any
     * other position.
     */
    override fun getItemCount(): Int {
        return 2
    }

    // Each tab reuses a single cached fragment instance
    override fun createFragment(position: Int): BaseFragment<*, *> {

        var fragment: BaseFragment<*, *>? = null

        when (position) {

            0 -> {
                // Double-checked creation: the outer null test skips the lock once the fragment
                // exists, and the inner test stops two threads that both passed the first check
                // from each building one. The new fragment gets an empty arguments Bundle.
                if(ViewAllBookingHistoryFragment.instance == null) {
                    synchronized(ViewAllBookingHistoryFragment) {
                        if(ViewAllBookingHistoryFragment.instance == null) {
                            ViewAllBookingHistoryFragment.instance = ViewAllBookingHistoryFragment().apply {
                                arguments = Bundle()
                            }
                        }
                    }
                }
                fragment = ViewAllBookingHistoryFragment.instance!!
            }
            1 -> {
                if(ViewAllFavouriteParkingFragment.Companion.instance == null) {
                    synchronized(ViewAllFavouriteParkingFragment) {
                        if(ViewAllFavouriteParkingFragment.Companion.instance == null) {
                            ViewAllFavouriteParkingFragment.Companion.instance = ViewAllFavouriteParkingFragment().apply {
                                arguments = Bundle()
                            }
                        }
                    }
                }
                fragment = ViewAllFavouriteParkingFragment.Companion.instance!!
            }

            else -> throw IllegalStateException("Invalid adapter position")
        }

        return fragment
    }
}
