package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import standin.server.StandInServer

/** The [alerts] tests' own steps: the back end's alert catalogue, and reaching the alert screens from the dashboard. */
object AlertsTestSupport {
    /** The alert types the back end knows, in three categories. */
    fun defineCatalogue(server: StandInServer) {
        // Safety gets 3 types, Convenience 2 and Services 2: the counts AlertListTest expects in
        // the headers.
        server.defineAlertType(1, "Safety", 3, "BREAKDOWN", "Breakdown")
        server.defineAlertType(1, "Safety", 15, "OSPEED", "Over speeding")
        server.defineAlertType(1, "Safety", 1, "TOW_AWAY", "Tow away")
        server.defineAlertType(2, "Convenience", 16, "LOWFUEL", "Low fuel")
        server.defineAlertType(2, "Convenience", 37, "LOWCNG", "Low CNG")
        server.defineAlertType(3, "Services", 113, "CAMPAIGN", "Campaign")
        server.defineAlertType(3, "Services", 115, "MAINTENANCE", "Maintenance")
    }

    /** Taps the notifications tab of the bottom navigation; returns the alert list once its categories show. */
    fun openAlertList(dashboard: DashBoardActivity): AlertNotificationFragment {
        dashboard.findViewById<View>(R.id.notification).performClick()
        // Throws IllegalStateException naming the top fragment and any dialog texts if the list
        // never shows.
        check(SignInHelper.waitFor { dashboard.findViewById<View>(R.id.safetyHeader)?.isShown == true }) {
            "no alert list: ${SignInHelper.topFragment(dashboard)} ${SignInHelper.dialogTexts()}"
        }
        return SignInHelper.topFragment(dashboard) as AlertNotificationFragment
    }

    /** Taps the category block whose header starts with [name]; returns the alert details once loaded. */
    fun openCategory(dashboard: DashBoardActivity, name: String): AlertDetailsFragment {
        // Headers carry a count, such as "Safety (3)", hence startsWith. first throws if no shown
        // header matches.
        val header = AlertNotificationFragment.CATEGORY_BLOCKS.map { dashboard.findViewById<TextView>(it.first) }
            .first { it.isShown && it.text.startsWith(name) }
        header.performClick()
        // Loaded means the empty-state text shows or at least one row does.
        check(SignInHelper.waitFor { (SignInHelper.topFragment(dashboard) as? AlertDetailsFragment)?.let { loaded(dashboard) } == true }) {
            "no alert details: ${SignInHelper.topFragment(dashboard)} ${SignInHelper.dialogTexts()}"
        }
        SignInHelper.settle(200)
        return SignInHelper.topFragment(dashboard) as AlertDetailsFragment
    }

    /**
     * Either the empty-state text shows or rows are present.
     */
    private fun loaded(dashboard: DashBoardActivity): Boolean =
        dashboard.findViewById<View>(R.id.textNoView)?.isShown == true || rows(dashboard).isNotEmpty()

    /** The alert rows the details screen shows, top to bottom. */
    fun rows(dashboard: DashBoardActivity): List<View> {
        val list = dashboard.findViewById<RecyclerView>(R.id.recycler_alert_details) ?: return emptyList()
        // A hidden list counts as having no rows.
        if (!list.isShown) return emptyList()
        // Only the rows laid out as children, which can be fewer than the adapter's items.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The titles of the alert rows, top to bottom. */
    fun titles(dashboard: DashBoardActivity): List<String> =
        rows(dashboard).map { it.findViewById<TextView>(R.id.textAlertType).text.toString() }
}
