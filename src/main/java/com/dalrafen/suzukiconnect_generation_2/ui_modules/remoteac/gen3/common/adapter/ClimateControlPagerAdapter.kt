/*
 * Supplies the two pages of the climate control pager: position 0 is a new ImmediateAcFragment and
 * position 1 is a new schedule list fragment from its factory. Each call to createFragment builds
 * a fresh instance.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.adapter

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment

class ClimateControlPagerAdapter(context: androidx.fragment.app.Fragment) : FragmentStateAdapter(context) {
    override fun getItemCount(): Int {
        // This count must stay in step with createFragment's branches and the host's two tab
        // titles, because any other position throws.
        return 2 // ImmediateAc and Schedule List Fragments
    }

    override fun createFragment(position: Int): BaseFragment<*, *> {
            return when (position) {
                0 ->{
                    ImmediateAcFragment()
                }
                1 -> {
                    ClimateControlScheduleListFragment.newInstance()
                }
                else -> throw IllegalStateException("Invalid adapter position")
            }
    }
}
