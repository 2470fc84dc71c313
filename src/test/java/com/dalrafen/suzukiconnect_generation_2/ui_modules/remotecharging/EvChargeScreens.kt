package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment
import java.io.File
import java.math.BigInteger
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** What the charging tests share: an EV owner, the way in from the dashboard, dialogs, the MPIN. */
object EvChargeScreens {
    /**
     * Set by start(); used before that, it throws.
     */
    lateinit var server: StandInServer

    fun start() {
        server = SignInHelper.startServer()
    }

    /**
     * An owner of one EV of the third generation with the owner's remote features (role 1), parked
     * and unplugged at [level] percent, normal charging, 120 km of range.
     */
    fun evOwner(mobile: Long, level: Int): BigInteger {
        val contract = SignInHelper.seedOwner(mobile, 1)
        server.setVehicleKind(contract, "G3", "EV")
        // All values go as strings except driving_range, which is set as an Int.
        mapOf("currentChargeLevel" to level.toString(), "charge_st" to "0", "chargerConnected_st" to "0",
            "chargerLocked_st" to "0", "chargeType" to "0", "driving_range" to 120)
            .forEach { (key, value) -> server.setVehicleState(contract, key, value) }
        return contract
    }

    /** Signs in and opens the charging screen from the dashboard's charging tile. */
    fun openCharging(mobile: Long): DashBoardActivity {
        val dashboard = SignInHelper.signInToDashboard(mobile)
        tapChargingTile(dashboard)
        return dashboard
    }

    fun tapChargingTile(dashboard: DashBoardActivity) {
        var tile: View? = null
        // Several views may carry charging_tv. The tile is the one with a click listener.
        check(waitFor { tile = withId(dashboard.window.decorView, R.id.charging_tv).firstOrNull { it.hasOnClickListeners() }; tile != null }) { "no charging tile on the dashboard" }
        tile!!.performClick()
        check(waitFor { fragment<ChargingFragment>(dashboard)?.isResumed == true }) { "no charging screen: ${dialogTexts()}" }
    }

    /**
     * Depth first, with v itself checked before its children. All calls add to the same out list.
     */
    fun withId(v: View, id: Int, out: MutableList<View> = mutableListOf()): List<View> {
        if (v.id == id) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) withId(v.getChildAt(i), id, out)
        return out
    }

    /**
     * Each fragment comes before those of its child manager, so nested fragments follow their
     * parents.
     */
    fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /**
     * When several of type T are added, the last in that order is taken.
     */
    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? =
        allFragments(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isAdded }

    /** The shown fragment of type T once its view is there. */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        // Resumed alone is not enough, since requireView needs the view created.
        check(waitFor { fragment<T>(activity)?.let { it.isResumed && it.view != null } == true }) { "no ${T::class.java.simpleName}: ${dialogTexts()}" }
        return fragment<T>(activity)!!
    }

    /**
     * The last showing dialog in show order, taken as the one on top.
     */
    fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Waits for a dialog that says [text]. */
    fun dialogSaying(text: String) {
        check(waitFor { dialogTexts().any { it.contains(text) } }) { "no dialog saying \"$text\": ${dialogTexts()}" }
    }

    /** Types the MPIN on the verify screen the app opened and submits it. */
    fun enterMpin(activity: FragmentActivity, pin: String) {
        // A binding means the PIN screen's view exists, so its input can be typed into.
        check(waitFor { fragment<VerifyMPinFragment>(activity)?.binding != null }) { "no MPIN screen: ${dialogTexts()}" }
        val pinScreen = fragment<VerifyMPinFragment>(activity)!!
        (pinScreen.binding!!.otpInput as EditText).setText(pin)
        pinScreen.binding!!.buttonSubmit.performClick()
    }

    /** A wrong MPIN shows its message; then the right one is typed. */
    fun enterWrongThenRightMpin(activity: FragmentActivity) {
        enterMpin(activity, "9999")
        // One wrong entry leaves "2 attempt(s) left". This holds only while "9999" is not
        // SignInHelper.MPIN.
        check(waitFor { SignInHelper.texts(activity.window.decorView).any { it.contains("2 attempt(s) left") } }) { "no wrong-MPIN message" }
        enterMpin(activity, SignInHelper.MPIN)
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /** Draws [view] at the screen's width and [height] px (a long screen shows whole, as if scrolled through) into target/screens/[name]. */
    fun shot(view: View, name: String, height: Int = 900) {
        // A view not yet laid out has width 0, so the display's width is used instead.
        val width = view.width.takeIf { it > 0 } ?: view.resources.displayMetrics.widthPixels
        // The height is forced EXACTLY, so content past the screen is laid out and drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Areas the view leaves transparent show white in the PNG.
        canvas.drawColor(Color.WHITE)
        // Check marks animate to their state, which no frame moves on here
        view.jumpDrawablesToCurrentState()
        view.draw(canvas)
        File("target/screens").mkdirs()
        File("target/screens", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Lets the view lay itself out again after the forced size.
        view.requestLayout()
    }
}
