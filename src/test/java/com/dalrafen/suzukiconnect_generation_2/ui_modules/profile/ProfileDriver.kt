package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import org.robolectric.shadows.ShadowDialog

/** What the profile area's tests do on its screens: open them from the dashboard, find, tap, read. */
object ProfileDriver {
    /** The guest features and alerts the back office offers, and the first sign-in of [mobile]'s owner. */
    fun catalogue() {
        val server = SignInHelper.startServer()
        server.defineGuestFeature(2, "Dashboard", false)
        server.defineGuestFeature(3, "Trip Summary", true)
        server.defineGuestFeature(4, "View Geo-Fence", true)
        server.defineGuestFeature(5, "Vehicle Tracking", true)
        server.defineGuestAlert("ECALL", "Emergency call", false, "BOTH", 1)
        server.defineGuestAlert("TRIP_START", "Trip start", true, "BOTH", 1)
        server.defineGuestAlert("OSPEED", "Overspeeding", true, "BOTH", 999)
    }

    /** Taps the profile picture of the dashboard's toolbar and waits for the profile to load. */
    fun openProfile(dash: DashBoardActivity): ProfileFragment {
        SignInHelper.dismissDialogs()
        // binding2 is static on DashBoardActivity, so the dashboard must already be bound; the tap
        // goes through the toolbar's included layout.
        DashBoardActivity.binding2!!.includedBinding!!.contentView!!.findViewById<ImageView>(R.id.profile_image).performClick()
        // A filled textSix is the sign the profile has loaded, not just that the fragment is on
        // top.
        check(SignInHelper.waitFor { (top(dash) as? ProfileFragment)?.binding?.textSix?.text?.isNotBlank() == true }) {
            "no profile: ${top(dash)} ${SignInHelper.dialogTexts()}"
        }
        SignInHelper.settle(200)
        return top(dash) as ProfileFragment
    }

    /**
     * A screenshot once the screen's lists have slid in: their layout animation starts with the
     * first drawing, and a drawing outside a frame does not move it on, so it is ended.
     */
    fun shot(dash: DashBoardActivity, name: String) {
        // The first drawing starts the lists' layout animations; the second, under the same name,
        // replaces that file with the ended state.
        SignInHelper.shot(dash, name)
        fun end(v: View) {
            v.clearAnimation()
            if (v is ViewGroup) for (i in 0 until v.childCount) end(v.getChildAt(i))
        }
        end(dash.window.decorView)
        SignInHelper.shot(dash, name)
    }

    /** Draws a dialog's window (a sheet or dialog over the screen) to target/screens/[name]. */
    fun shot(dialog: Dialog, name: String) {
        val root = dialog.window!!.decorView
        // Bitmap.createBitmap rejects a width or height of 0, which a window not laid out yet has,
        // so each side is at least 1.
        val bitmap = android.graphics.Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/screens").mkdirs()
        java.io.File("target/screens", name).outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun top(dash: DashBoardActivity): Fragment? = SignInHelper.topFragment(dash)

    /**
     * Reified so that "is T" can be checked at run time; the fragment is read again after
     * settling.
     */
    inline fun <reified T : Fragment> waitFor(dash: DashBoardActivity): T {
        check(SignInHelper.waitFor { top(dash) is T }) { "no ${T::class.simpleName}: ${top(dash)} ${SignInHelper.dialogTexts()}" }
        SignInHelper.settle(200)
        return top(dash) as T
    }

    /** The shown view under [root] whose text is [text]. */
    fun withText(root: View, text: String): View = find(root) { it is TextView && it.text.toString() == text }
        ?: throw AssertionError("no \"$text\" in ${SignInHelper.texts(root)}")

    fun find(root: View, match: (View) -> Boolean): View? {
        // A hidden view's whole subtree is skipped. The search is depth first, so the first match
        // in child order wins.
        if (!root.isShown) return null
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    fun tap(root: View, text: String) {
        withText(root, text).performClick()
        SignInHelper.settle(100)
    }

    /** The item views of a list, laid out. */
    fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Answers (denies) the system permission prompts still open over [dash] (the dashboard asks for
     * some as it opens), as the user does before going on; an unanswered one would take the next
     * activity result meant for a screen.
     */
    fun answerPermissionPrompts(dash: DashBoardActivity) {
        // nextStartedActivity gives null once the queue is empty, which ends the sequence. Every
        // started activity is taken from the queue, and those that are not permission requests are
        // dropped.
        generateSequence { org.robolectric.Shadows.shadowOf(dash).nextStartedActivity }.toList()
            .filter { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
            .forEach { org.robolectric.Shadows.shadowOf(dash).receiveResult(it, android.app.Activity.RESULT_CANCELED, null) }
        SignInHelper.settle(100)
    }

    /** The dialog now showing whose texts include [text], or null. */
    fun dialogWith(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && d.window?.decorView?.let { SignInHelper.texts(it).any { t -> t.contains(text) } } == true
    }

    /** Waits for a dialog that shows [text]; returns that dialog's texts. */
    fun waitForDialog(text: String): List<String> {
        check(SignInHelper.waitFor { dialogWith(text) != null }) { "no dialog \"$text\": ${SignInHelper.dialogTexts()}" }
        return SignInHelper.texts(dialogWith(text)!!.window!!.decorView)
    }

    /** Waits for the dialog that shows [text] and taps its confirming (okay_btn) or going-back (back) button. */
    fun answer(text: String, button: Int = R.id.okay_btn) {
        waitForDialog(text)
        dialogWith(text)!!.findViewById<View>(button).performClick()
        SignInHelper.settle(200)
    }
}
