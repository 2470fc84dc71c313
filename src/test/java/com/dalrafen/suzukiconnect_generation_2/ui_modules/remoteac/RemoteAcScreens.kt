package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import java.math.BigInteger
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** What the climate control tests of this package share: the owner, the way in, dialogs, MPIN, screenshots. */
object RemoteAcScreens {
    lateinit var server: StandInServer

    fun start() {
        server = SignInHelper.startServer()
    }

    /** An owner whose one vehicle is of this kind, with the role the app's owner has (1). */
    fun owner(mobile: Long, generation: String, fuelType: String): BigInteger {
        // Role 1 is the app's owner role.
        val contract = SignInHelper.seedOwner(mobile, 1)
        server.setVehicleKind(contract, generation, fuelType)
        return contract
    }

    /** Signs in and opens the climate control screen from the dashboard's A/C tile. */
    fun openFromDashboard(mobile: Long): DashBoardActivity {
        val dashboard = SignInHelper.signInToDashboard(mobile)
        // The id can appear on several views, and only a shown, clickable one is the tile. The
        // lambda looks again on every poll.
        val tile = { withId(dashboard.window.decorView, R.id.ac_car).firstOrNull { it.isShown && it.hasOnClickListeners() } }
        check(waitFor { tile() != null }) { "no A/C tile on the dashboard: ${SignInHelper.texts(dashboard.window.decorView)}" }
        tile()!!.performClick()
        SignInHelper.settle(300)
        return dashboard
    }

    /** Every view under [root] with [id] (a screen may hold several, e.g. one per kind of vehicle). */
    fun withId(root: View, id: Int, out: MutableList<View> = mutableListOf()): List<View> {
        // Depth first, each view before its children, all collected into [out].
        if (root.id == id) out += root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) withId(root.getChildAt(i), id, out)
        return out
    }

    /**
     * Walks child managers recursively, so nested fragments, such as those in a pager, are found
     * too.
     */
    fun allFragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** The shown fragment of type [T] (a pager may still hold an earlier one), else any added one. */
    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? =
        allFragments(activity.supportFragmentManager).filterIsInstance<T>().let { all ->
            all.lastOrNull { it.isAdded && it.isVisible } ?: all.firstOrNull { it.isAdded } }

    /**
     * The last dialog still showing is the one on top.
     */
    fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /**
     * Fails with the texts of the dialogs on screen when the view is missing.
     */
    fun <T : View> inDialog(id: Int): T = checkNotNull(topDialog()?.findViewById<T>(id)) { "no such view in the dialog: ${SignInHelper.dialogTexts()}" }

    /** Taps the main button (okay_btn) of the dialog on top, once one shows. */
    fun okay() {
        // Waits until the button is on screen, since the dialog may open after a server reply.
        check(waitFor { topDialog()?.findViewById<View>(R.id.okay_btn)?.isShown == true }) { "no dialog to answer: ${SignInHelper.dialogTexts()}" }
        topDialog()!!.findViewById<View>(R.id.okay_btn).performClick()
        SignInHelper.settle(100)
    }

    /** Types the MPIN on the verify screen the app opened and submits it. */
    fun enterMpin(activity: FragmentActivity, pin: String) {
        // The app opens the MPIN screen on its own, so the test waits for its binding.
        check(waitFor { fragment<VerifyMPinFragment>(activity)?.binding != null }) { "no MPIN screen" }
        val pinScreen = fragment<VerifyMPinFragment>(activity)!!
        (pinScreen.binding!!.otpInput as EditText).setText(pin)
        pinScreen.binding!!.buttonSubmit.performClick()
    }
}
