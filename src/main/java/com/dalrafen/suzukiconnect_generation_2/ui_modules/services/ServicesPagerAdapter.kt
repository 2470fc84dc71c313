/*
 * Supplies the two pages of a ViewPager2: position 0 is AllServicesHistoryFragment and position 1
 * is FavouriteListFragment, both from getInstance. Because getItemCount is 2, ViewPager2 asks only
 * for those positions; any other position throws IllegalStateException.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen.AllServicesHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavouriteListFragment

class ServicesPagerAdapter(context: Fragment) : FragmentStateAdapter(context) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): BaseFragment<*, *> {

        return when (position) {
            0 -> AllServicesHistoryFragment.getInstance()
            1 -> FavouriteListFragment.getInstance()
            else -> {
                throw IllegalStateException("Invalid adapter position")
            }
        }


    }


}
