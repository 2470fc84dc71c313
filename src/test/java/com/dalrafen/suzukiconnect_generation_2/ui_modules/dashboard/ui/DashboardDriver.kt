package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardIGOFF
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import org.robolectric.shadows.ShadowDialog

/** The dashboard area's way of driving its screens as a user does: tap tiles and dialog words, type the MPIN. */
object DashboardDriver {
    /**
     * Only a visible instance counts, so this is null while another tab's screen replaces the
     * dashboard.
     */
    fun dashboardFragment(activity: DashBoardActivity): DashboardFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().firstOrNull { it.isVisible }

    /**
     * Looked up by tag in the dashboard's child manager; null when the dashboard is not shown or
     * the panel was never added.
     */
    fun igOff(activity: DashBoardActivity): DashboardIGOFF? =
        dashboardFragment(activity)?.childFragmentManager?.findFragmentByTag("DashboardIGOFF") as? DashboardIGOFF

    /** A remote-command tile of the shown IG-off panel, once it is live. */
    fun tile(activity: DashBoardActivity, id: Int): View {
        var tile: View? = null
        // The lookup repeats on each try, so the view returned is the last one found; it must be
        // both shown and enabled. On timeout the message lists every text on screen.
        check(SignInHelper.waitFor { tile = panelTile(activity, id); tile?.isShown == true && tile!!.isEnabled }) {
            "tile ${activity.resources.getResourceEntryName(id)} not live: ${SignInHelper.texts(activity.window.decorView)}"
        }
        return tile!!
    }

    /** The tile in the remote-command panel of the vehicle's generation (the one panel shown). */
    private fun panelTile(activity: DashBoardActivity, id: Int): View? {
        val root = igOff(activity)?.view ?: return null
        // The id is searched only inside the shown container, so a tile of a hidden panel is never
        // returned.
        return listOf(R.id.container3, R.id.container4, R.id.container5).mapNotNull { root.findViewById<View>(it) }
            .firstOrNull { it.isShown }?.findViewById(id)
    }

    /**
     * Depth first, a group before its children; a view that is no group yields just itself.
     */
    fun allViews(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else listOf(v)

    /** Taps the word in a dialog that is showing; false when no dialog shows it. */
    fun tapInDialog(word: String): Boolean {
        // Reversed so the latest shown dialog is tried first when several hold the word.
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()) {
            // The whole text must equal the word, not merely contain it.
            val view = allViews(dialog.window!!.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == word }
            if (view != null) {
                view.performClick()
                return true
            }
        }
        return false
    }

    /**
     * A part of a dialog's text is enough here, unlike tapInDialog.
     */
    fun waitForDialog(text: String): Boolean = SignInHelper.waitFor { SignInHelper.dialogTexts().any { it.contains(text) } }

    /**
     * Only a resumed screen counts, so a PIN screen left behind on the back stack is ignored.
     */
    fun pinScreen(activity: DashBoardActivity): VerifyMPinFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<VerifyMPinFragment>().firstOrNull { it.isResumed }

    /** Types the MPIN on the shown PIN screen and taps proceed. */
    fun enterMpin(activity: DashBoardActivity, pin: String) {
        check(SignInHelper.waitFor { pinScreen(activity)?.view?.isShown == true }) { "no MPIN screen: ${SignInHelper.texts(activity.window.decorView)}" }
        val screen = pinScreen(activity)!!.requireView()
        screen.findViewById<EditText>(R.id.mPin_et).setText(pin)
        screen.findViewById<View>(R.id.proceed_btn).performClick()
    }

    /** Title and value of each row of the vehicle status dialog. */
    fun statusRows(): Map<String, String> {
        // Empty when the dialog was never made, so callers can wait for a non-empty result.
        val dialog = DashboardFragment.sharedDialog ?: return emptyMap()
        val list = dialog.findViewById<RecyclerView>(R.id.vehicle_rv)
        // Only rows laid out as children are read; each row holds the title first and the value
        // second. Duplicate titles keep the last row.
        return (0 until list.childCount).associate { i ->
            val row = list.getChildAt(i) as ViewGroup
            (row.getChildAt(0) as TextView).text.toString() to (row.getChildAt(1) as TextView).text.toString()
        }
    }
}
