/*
 * Routes clicks from many screens through one View.OnClickListener: each instance pairs a target
 * object with an integer action, and onClick casts target to the type that action expects before
 * running that screen's behaviour. Most branches dismiss a dialog held by the target and clear its
 * field. Others move the selection in the trip event list, navigate back towards the trip
 * overview, or forward a search click. Action and target must be created as a matching pair, since
 * every branch casts without checking and a mismatch throws ClassCastException only when the view
 * is clicked.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.SignUpFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui.MergeTripFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui.TripShareLocationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui.ShareTripFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.EventsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.ImpactFactorsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripEventAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment

class ActionClickListener(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val invitationFragment = target as InvitationFragment
                invitationFragment.denyDialog?.dismiss()
                // Dismissing through ?. makes a click with no dialog showing do nothing, and
                // nulling the field afterwards lets the fragment see that no dialog is open.
                invitationFragment.denyDialog = null
            }

            1 -> {
                val setMPinFragment = target as SetMPinFragment
                setMPinFragment.alertDialog?.dismiss()
                setMPinFragment.alertDialog = null
            }

            2 -> {
                val signUpFragment = target as SignUpFragment
                signUpFragment.dialog?.dismiss()
                signUpFragment.dialog = null
            }

            3 -> {
                val mergeTripFragment = target as MergeTripFragment
                mergeTripFragment.errorDialog?.dismiss()
                mergeTripFragment.errorDialog = null
                // popBackStackImmediate runs the pop synchronously, so the fragment is already off
                // the back stack when onDetach is called on it directly.
                mergeTripFragment.activity?.supportFragmentManager?.popBackStackImmediate()
                mergeTripFragment.onDetach()
            }

            4 -> {
                val tripShareLocationFragment = target as TripShareLocationFragment
                tripShareLocationFragment.deleteDialog?.dismiss()
                tripShareLocationFragment.deleteDialog = null
                // The whole shared-location list is redrawn after the delete dialog closes, not a
                // single row.
                tripShareLocationFragment.mTripSharedLocationListAdapter.notifyDataSetChanged()
            }

            5 -> {
                val shareTripFragment = target as ShareTripFragment
                shareTripFragment.errorDialog?.dismiss()
                shareTripFragment.errorDialog = null
            }

            6 -> {
                val holder = target as TripEventAdapter.TripEventViewHolder
                // The position is read when the click happens, so it reflects any inserts or
                // removals made since the row was bound.
                val position = holder.absoluteAdapterPosition
                val adapterRef = holder.bindingAdapter as TripEventAdapter
                // When showSelection is false the click changes nothing and no callback runs.
                // Every item read from eventList here must be an EventAnalytics, or the casts
                // below throw.
                if (adapterRef.showSelection) {
                    val oldSelectedPosition = adapterRef.selectedPosition
                    val list = adapterRef.onEventClick
                    val eventsList = adapterRef.eventList
                    if (oldSelectedPosition != RecyclerView.NO_POSITION) {
                        // Clicking the row that is already selected toggles it. For example, if
                        // selectedPosition is 3 and row 3 is clicked while its item is selected,
                        // isSelected becomes false and selectedPosition resets to NO_POSITION. If
                        // the item was unselected, it is reselected and selectedPosition stays 3.
                        // The return skips the fall-through selection code below.
                        if (oldSelectedPosition == position) {
                            val isSelected = !(eventsList[position] as EventAnalytics).isSelected
                            adapterRef.setSelectedState(isSelected)
                            if (!isSelected) {
                                adapterRef.selectedPosition = RecyclerView.NO_POSITION
                            }
                            adapterRef.notifyItemChanged(position)
                            TripEventAdapter.updateSelectedAcronyms(adapterRef, eventsList[position] as EventAnalytics)
                            list.invoke(position, eventsList[position])
                            return
                        } else {
                            // Clicking another row, say 5 while 3 is selected, first clears the
                            // state and redraws row 3. It then falls through so that row 5 becomes
                            // the selection.
                            adapterRef.setSelectedState(false)
                            adapterRef.notifyItemChanged(adapterRef.selectedPosition)
                        }
                    }
                    adapterRef.selectedPosition = position
                    // The new row counts as selected unless its position equals noSelection.
                    adapterRef.setSelectedState(adapterRef.noSelection != position)
                    adapterRef.notifyItemChanged(position)
                    TripEventAdapter.updateSelectedAcronyms(adapterRef, eventsList[position] as EventAnalytics)
                    // The callback receives both the clicked position and its item, after the
                    // adapter state and acronyms have been updated.
                    list.invoke(position, eventsList[position])
                }
            }

            7 -> {
                val eventsFragment = target as EventsFragment
                eventsFragment.trackEvent("event_back_clicked")
                // The fragment tag and the back-stack entry name are both the overview's canonical
                // class name. If that fragment exists, popBackStack with flag 0 pops every entry
                // above the named one and keeps the overview itself. Otherwise a new overview
                // instance is shown.
                if (eventsFragment.dashBoardActivity.supportFragmentManager
                        .findFragmentByTag(TripOverviewFragment::class.java.canonicalName) != null
                ) {
                    eventsFragment.activity?.supportFragmentManager?.popBackStack(
                        TripOverviewFragment::class.java.canonicalName,
                        0
                    )
                } else {
                    eventsFragment.dashBoardActivity
                        .replaceOrShowFragment(
                            TripOverviewFragment.newInstance(),
                            TripOverviewFragment::class.java.canonicalName,
                            false
                        )
                }
            }

            8 -> {
                val impactFactorsFragment = target as ImpactFactorsFragment
                val viewName = com.evtetra.android.Evtetra.view
                // The event is sent with the current time as its start, a zero duration, no
                // attributes and the name of the current view.
                val startTime = System.currentTimeMillis() - 0L
                com.evtetra.android.Evtetra.sendCustomEvent("impact_factors_back_clicked", startTime, 0L, emptyMap(), viewName)
                // When the activity or its fragment manager is missing, the count becomes -1, so
                // the overview is opened instead of popping the back stack.
                val previousFragmentCount = impactFactorsFragment.activity?.supportFragmentManager?.backStackEntryCount ?: -1

                if (previousFragmentCount > 0) {
                    // Touching the lateinit property fails early when the activity was never set
                    impactFactorsFragment.dashBoardActivity
                    // The dashboard root and header are fetched through static accessors on
                    // DashBoardActivity. Each is skipped if the accessor returns null.
                    DashBoardActivity.getRootLayout()?.setVisibility(View.VISIBLE)
                    impactFactorsFragment.dashBoardActivity
                    DashBoardActivity.getHeaderView()?.apply {
                        // The header is set up for the Events screen before popping: profile, logo
                        // and share icon are hidden, while the back button, action bar, lut label
                        // and an "events" title are shown.
                        findViewById<ConstraintLayout>(R.id.profile_cl).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.app_logo_cl).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.back).setVisibility(View.VISIBLE)
                        findViewById<View>(R.id.action_bar).setVisibility(View.VISIBLE)
                        findViewById<View>(R.id.action_bar).findViewById<TextView>(R.id.back)
                            .setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.screen_title).setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.screen_title).text =
                            impactFactorsFragment.activity?.resources?.getString(R.string.events)
                        findViewById<ImageView>(R.id.tripShareLocationIcon).setVisibility(View.GONE)
                        findViewById<View>(R.id.action_bar).findViewById<TextView>(R.id.lut)
                            .setVisibility(View.VISIBLE)

                        // The title is stretched between the parent's left and right edges and
                        // pinned to its top, with a left margin of one seventh of the screen
                        // width. On a display 1080 px wide, 1080 / 7 gives a margin of 154 px
                        // after integer division. Any exception yields null, and the title keeps
                        // its current layout.
                        val layoutParams = try {
                            impactFactorsFragment.requireContext().getSystemService(
                                Context.WINDOW_SERVICE
                            )
                                .let { it as WindowManager }.run {
                                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                                        topToTop = 0
                                        leftToLeft = 0
                                        rightToRight = 0
                                        setMargins(
                                            DisplayMetrics().apply {
                                                defaultDisplay.getMetrics(
                                                    this
                                                )
                                            }.widthPixels.div(7),
                                            0, 0, 0
                                        )
                                    }
                                }
                        } catch (_: Throwable) {
                            null
                        }
                        if (layoutParams != null) {
                            findViewById<TextView>(R.id.screen_title).layoutParams = layoutParams
                        }
                    }
                    // popBackStack only queues the pop, so it happens after this handler returns.
                    impactFactorsFragment.activity?.supportFragmentManager?.popBackStack()
                } else {
                    impactFactorsFragment.dashBoardActivity
                        .replaceOrShowFragment(
                            TripOverviewFragment.newInstance(),
                            TripOverviewFragment::class.java.canonicalName, false
                        )
                }
            }

            9 -> {
                val tripHistoryListAdapter = target as TripHistoryListAdapter
                // Nothing happens when no search listener has been set on the adapter.
                tripHistoryListAdapter.onSearchClickListener?.invoke()
            }

            else -> {
                val tripsFragment = target as TripsFragment
                tripsFragment.permissionDialog?.dismiss()
                tripsFragment.permissionDialog = null
                tripsFragment.dashboardActivity
                // After the permission dialog closes, setting selectedItemId switches the bottom
                // navigation to the dashboard item.
                DashBoardActivity.getBottomNavigation()?.selectedItemId = R.id.dashboard
            }
        }
    }

}
