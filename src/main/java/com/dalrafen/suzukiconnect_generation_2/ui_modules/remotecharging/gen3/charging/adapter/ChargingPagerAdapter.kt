/*
 * Supplies the two pages of a ViewPager2 charging screen: position 0 builds a new
 * ChargeNowFragment and position 1 a ScheduleChargingFragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments.ChargeNowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment

class ChargingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Must match the cases in createFragment. Raising the count without adding a case makes the
     * new position hit the throw.
     */
    override fun getItemCount(): Int = 2

    /**
     * Each call returns a new instance, and the return type is narrowed to BaseFragment.
     */
    override fun createFragment(position: Int): BaseFragment<*, *> {
        return when (position) {
            0 -> {
                ChargeNowFragment.newInstance()
            }

            1 -> {
                ScheduleChargingFragment.newInstance()
            }

            else -> throw IllegalStateException("Invalid adapter position")
        }
    }
}
