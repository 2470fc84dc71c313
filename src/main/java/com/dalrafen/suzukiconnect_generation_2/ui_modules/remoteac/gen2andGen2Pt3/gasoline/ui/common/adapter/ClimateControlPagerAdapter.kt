/*
 * Supplies the two pages of a ViewPager2 and gives each the device type under the argument key
 * "device_type": position 0 is the immediate climate page and position 1 is the schedule page.
 * Each page is cached in a nullable field, so repeated createFragment calls for one position
 * return the same instance with a fresh arguments bundle. The owner clears these fields when the
 * pager is torn down.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.GasolineImmediateClimateFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.ClimateControlScheduleFragment

class ClimateControlPagerAdapter(fragment: Fragment, val deviceType: String) : FragmentStateAdapter(fragment) {
    var immediateFragment: GasolineImmediateClimateFragment? = null
    var scheduleFragment: ClimateControlScheduleFragment? = null

    /**
     * Fixed at 2, so positions are only ever 0 or 1 and the else branch below is not reached by
     * the pager.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): BaseFragment<*, *> =
        when (position) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("device_type", deviceType)
                if (immediateFragment == null) {
                    immediateFragment = GasolineImmediateClimateFragment()
                }
                immediateFragment?.arguments = bundle
                immediateFragment!!
            }
            1 -> {
                val bundle = Bundle()
                bundle.putString("device_type", deviceType)
                if (scheduleFragment == null) {
                    // The empty Bundle given to newInstance is superseded, because the next line
                    // assigns the device-type bundle as this instance's arguments.
                    scheduleFragment = ClimateControlScheduleFragment.newInstance(Bundle())
                }
                scheduleFragment?.arguments = bundle
                scheduleFragment!!
            }
            else -> throw IllegalStateException("Invalid adapter position")
        }
}
