/*
 * Decides what the system back action does on the dashboard screen, choosing among three cases by
 * which fragments the activity's fragment manager holds. When the dashboard fragment is showing
 * with no other fragment attached, the app exits. When the impact factors screen is present, the
 * shared header is reset to its events look before popping. Otherwise one entry is popped. The
 * callback is created enabled, so it receives every back press while it is registered.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.ImpactFactorsFragment

class DashBoardBackPressedCallback(@JvmField val activity: DashBoardActivity) :
    androidx.activity.OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {

        // attachedFragmentCount comes from the activity's view model; both conditions must hold,
        // so finding the dashboard tag alone does not exit.
        if (activity.dashBoardViewModel.attachedFragmentCount == 0 && activity.supportFragmentManager
                .findFragmentByTag(DashboardFragment::class.java.canonicalName) != null
        ) {
            // Passing a null name with flag 1 (POP_BACK_STACK_INCLUSIVE) pops every back stack
            // entry before finishAffinity closes this activity and those below it in the task with
            // the same affinity.
            activity.supportFragmentManager.popBackStack(null, 1)
            activity.finishAffinity()

        } else if (activity.supportFragmentManager.findFragmentByTag(ImpactFactorsFragment::class.java.canonicalName) != null) {
            // rootLayout and headerView are static on DashBoardActivity and may be null; in that
            // case the header changes are skipped, but the pop at the end still runs.
            DashBoardActivity.rootLayout?.visibility = View.VISIBLE
            DashBoardActivity.headerView?.run {
                findViewById<ConstraintLayout>(R.id.profile_cl).visibility = View.GONE
                findViewById<ImageView>(R.id.app_logo_cl).visibility = View.GONE
                findViewById<TextView>(R.id.back).visibility = View.VISIBLE
                findViewById<View>(R.id.action_bar).visibility = View.VISIBLE
                findViewById<View>(R.id.action_bar).findViewById<TextView>(R.id.back).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.screen_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.screen_title).text =
                    activity.resources?.getString(R.string.events)
                findViewById<ImageView>(R.id.tripShareLocationIcon).visibility = View.GONE
                findViewById<View>(R.id.action_bar).findViewById<TextView>(R.id.lut).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.screen_title).apply {
                    // The title is pinned to the parent's top, left and right edges, then pushed
                    // right by a seventh of the screen width. On a display 1080 pixels wide, 1080
                    // / 7 gives a left margin of 154 pixels after integer division.
                    val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                    params.topToTop = 0
                    params.leftToLeft = 0
                    params.rightToRight = 0
                    val windowManager: WindowManager =
                        activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    params.setMargins(displayMetrics.widthPixels / 7, 0, 0, 0)
                    layoutParams = params
                }
            }
            // This pop is queued rather than immediate, unlike the last branch, so its result is
            // not checked.
            activity.supportFragmentManager.popBackStack()
        } else {
            // When nothing can be popped, the activity closes.
            if (!activity.supportFragmentManager.popBackStackImmediate()) {
                activity.finish()
            }
        }
    }

}
