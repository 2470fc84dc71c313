/*
 * Handles two buttons of the events screen: action 0 logs an analytics event and opens
 * ImpactFactorsFragment over the current screen, and any other action closes the fragment's
 * dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R

internal class TripOverviewClickListener(private val fragment: EventsFragment, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {
                fragment.trackEvent("event_impact_factor_clicked")

                fragment.activity?.apply {
                    supportFragmentManager
                        .beginTransaction()
                        .apply {
                            // Using add rather than replace keeps the current fragment underneath,
                            // and the back-stack entry lets Back remove the overlay again.
                            add(
                                R.id.fragment_container,
                                ImpactFactorsFragment(),
                                ImpactFactorsFragment::class.java.canonicalName
                            )
                            addToBackStack(ImpactFactorsFragment::class.java.canonicalName)
                            commit()
                        }
                }
            }

            else -> {
                fragment.dialog?.dismiss()
                // Clearing the reference makes a repeated click a no-op.
                fragment.dialog = null
            }
        }
    }
}
