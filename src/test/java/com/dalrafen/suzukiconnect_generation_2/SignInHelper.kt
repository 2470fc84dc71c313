/*
 * Test helpers that seed accounts on StandInServer and then walk the real activities, from the
 * launcher's splash through sign-in to DashBoardActivity, by setting text and clicking views.
 * Every wait goes through waitFor, which advances the main looper in 50 ms steps and polls a
 * condition so that answers from other threads get handled; settle and openDashboard run it with a
 * condition that never holds. Activities are created with build, which records each one with its
 * Application so openSignIn can tear down those of earlier tests. Views are looked up with find,
 * which throws AssertionError, and waitFor treats that error as not yet done.
 */
package com.dalrafen.suzukiconnect_generation_2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.splash.ui.SplashActivity
import java.io.File
import java.math.BigInteger
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/**
 * The shared test helper of every area: one stand-in server for the JVM, the app driven as a user
 * drives it (type, tap, wait for the network while the main looper runs), and the first sign-in of
 * an owner from the launcher to the dashboard through the sign-in screens.
 * Call [startServer] in @BeforeClass, before the Application (and its graph) is created.
 */
object SignInHelper {
    /**
     * Default password and MPIN of every seeded account and every sign-in unless a test passes
     * others.
     */
    const val PASSWORD = "Secret#123"
    const val MPIN = "1234"

    /**
     * Started once per JVM on first use, whichever of startServer or a seed method comes first.
     */
    private val server: StandInServer by lazy {
        // Crashlytics wraps the JVM's default handler; without one a crash on the main thread is hidden behind an NPE.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught on ${t.name}: ${e.stackTraceToString()}") }
        StandInServer.start()
    }

    /** The JVM's stand-in server, with the app's keys pointed at it. */
    fun startServer(): StandInServer = server.also { it.useForKeys() }

    /**
     * Runs the main looper in short steps until [done] holds (network answers arrive on other threads); false on timeout.
     * A view that [find] doesn't find yet counts as not done until the time is up.
     */
    fun waitFor(timeoutMs: Long = 15000, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time, while each pass advances the looper 50 ms and sleeps
        // only 10 ms, so looper time can run well ahead of wall time.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // An AssertionError from the condition, such as find's for a missing view, counts as
            // false; any other exception ends the wait and reaches the test.
            if (try { done() } catch (notYet: AssertionError) { false }) return true
            Thread.sleep(10)
        }
        // One last check after the deadline, without the AssertionError guard, so a view still
        // missing then fails the test with find's message.
        return done()
    }

    /** Runs the main looper for [ms] (for what shows no sign of being done). */
    fun settle(ms: Long = 300) {
        waitFor(ms) { false }
    }

    /** A vehicle's VIN for a mobile number, unique per owner. */
    fun vinOf(mobile: Long, index: Int = 0) = "MA3VIN" + index + mobile.toString().padStart(10, '0')

    /** A registered owner with one vehicle whose subscription is active for [roles]; returns its contract id. */
    fun seedOwner(mobile: Long, vararg roles: Int, password: String = PASSWORD): BigInteger {
        // The email address is built from the mobile number, so each seeded owner gets a different
        // one.
        server.addUser(mobile, "Owner $mobile", "o$mobile@mail.example", password)
        val contract = server.addVehicle(mobile, vinOf(mobile))
        // roles is an IntArray, so toTypedArray boxes it before it is spread into the server's
        // vararg.
        server.setSubscription(contract, "ACTIVE", *roles.toTypedArray())
        return contract
    }

    /** Another vehicle (VIN [vinOf] (mobile, index)) of a seeded owner, active for [roles]; returns its contract id. */
    fun seedVehicle(mobile: Long, index: Int, vararg roles: Int): BigInteger {
        val contract = server.addVehicle(mobile, vinOf(mobile, index))
        server.setSubscription(contract, "ACTIVE", *roles.toTypedArray())
        return contract
    }

    /**
     * A registered guest invited by the owner of [contract] to use [roles]; returns the invite id.
     * The guest accepts it in [signInGuestToDashboard].
     */
    fun seedGuest(contract: BigInteger, guestMobile: Long, vararg roles: Int, password: String = PASSWORD): BigInteger {
        server.addUser(guestMobile, "Guest $guestMobile", "g$guestMobile@mail.example", password)
        return server.inviteGuest(contract, guestMobile, "Guest $guestMobile", "Friend", *roles.toTypedArray())
    }

    /**
     * The first sign-in of a seeded guest with one invitation: sign in, accept the invitation, type
     * the guest code the owner asked for (generateGuestAuthCode), set the MPIN; returns the
     * dashboard activity that opens, built and shown.
     */
    fun signInGuestToDashboard(guestMobile: Long, inviteId: BigInteger, password: String = PASSWORD, mpin: String = MPIN): DashBoardActivity {
        // The code is issued before the app starts, so it already exists when the guest code
        // screen asks for it.
        val code = server.issueGuestCode(inviteId)
        val signIn = openSignIn()
        typeAndLogin(signIn, guestMobile, password)
        // Each step waits until the next screen's view is shown; a failed wait reports the texts
        // of any dialog the app raised instead.
        check(waitFor { signIn.findViewById<View>(R.id.accept_btn)?.isShown == true }) { "no invitation: ${dialogTexts()}" }
        find<View>(signIn, R.id.accept_btn).performClick()
        check(waitFor { signIn.findViewById<View>(R.id.guest_code_et)?.isShown == true }) { "no guest code screen" }
        find<EditText>(signIn, R.id.guest_code_et).setText(code)
        find<View>(signIn, R.id.proceed_btn).performClick()
        return setMPinToDashboard(signIn, mpin)
    }

    /** The intent of the next activity that [activity] starts, waited for (the network may come first). */
    fun nextStarted(activity: Activity): android.content.Intent {
        // Assigned inside the condition, so the intent found by the successful poll is the one
        // returned.
        var next: android.content.Intent? = null
        check(waitFor { next = shadowOf(activity).nextStartedActivity; next != null }) { "nothing started: ${dialogTexts()}" }
        return next!!
    }

    /** The system back button. */
    fun pressBack(activity: FragmentActivity) {
        // Goes through the dispatcher, so back callbacks registered by fragments run as they would
        // for the hardware key.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(100)
    }

    /** Taps the button or text that shows [word] in the dialogs now showing. */
    fun tapInDialog(word: String) {
        // Searches only dialogs still showing, each through its decor view; the first match in
        // shown order is tapped.
        val view = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .firstNotNullOfOrNull { d -> d.window?.decorView?.let { findByText(it, word) } }
            ?: throw AssertionError("no \"$word\" in the dialogs: ${dialogTexts()}")
        view.performClick()
        settle(100)
    }

    private fun findByText(v: View, word: String): View? {
        // Hidden subtrees are skipped, so a word that is present but not visible is never tapped.
        if (!v.isShown) return null
        // Matching is on the full text and ignores case: "ok" finds a button labelled OK but not
        // one labelled Okay.
        if (v is TextView && v.text.toString().equals(word, ignoreCase = true)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findByText(v.getChildAt(i), word)?.let { return it }
        return null
    }

    /** The activities built here, with the Application (the test) they belong to. */
    private val built = mutableListOf<Pair<android.app.Application, org.robolectric.android.controller.ActivityController<*>>>()

    /**
     * setup takes the activity through create, start and resume to visible; the controller is
     * recorded first so a later openSignIn can destroy it once its test is over.
     */
    private fun <T : Activity> build(type: Class<T>, intent: android.content.Intent): T =
        Robolectric.buildActivity(type, intent).also { built += RuntimeEnvironment.getApplication() to it }.setup().get()

    /** Launcher, splash, then the sign-in activity it opens when nobody is signed in. */
    fun openSignIn(): SignInActivity {
        // The current test's Application; activities recorded under any other Application belong
        // to earlier tests.
        val app = RuntimeEnvironment.getApplication()
        // The activities of earlier tests end as a closed app's do: their timers would still reach the server (a
        // session ended there is reported to the dashboard that listens now)
        built.filter { it.first !== app }.onEach { runCatching { it.second.pause().stop().destroy() } }.let { built.removeAll(it) }
        // Activity starts queued before (an activity left by an earlier test class of this JVM can still start one) are not the splash's
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The launcher intent from the manifest, as a home screen would send it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = build(SplashActivity::class.java, launch)
        // Two seconds of looper time run at once before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The splash opens sign-in when its animation ends (its composition loads off the main thread): waited for, not assumed after 2 s
        var next: android.content.Intent? = null
        check(waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }) { "the splash opened nothing" }
        val signIn = build(SignInActivity::class.java, next!!)
        settle(200)
        return signIn
    }

    /** Types the mobile number and password on the sign-in screen and taps the login button. */
    fun typeAndLogin(signIn: SignInActivity, mobile: Long, password: String) {
        // Text is set directly, so no key events or keyboard are involved, only the fields' text
        // listeners.
        find<EditText>(signIn, R.id.mobile_et).setText(mobile.toString())
        find<EditText>(signIn, R.id.login_password_anchor).setText(password)
        find<View>(signIn, R.id.login_btn).performClick()
    }

    /**
     * The first sign-in of a seeded owner: sign in, connect the vehicle, verify the VIN's last four
     * characters, set the MPIN; returns the dashboard activity that opens, built and shown.
     */
    fun signInToDashboard(mobile: Long, password: String = PASSWORD, mpin: String = MPIN): DashBoardActivity {
        val signIn = openSignIn()
        typeAndLogin(signIn, mobile, password)
        var next: android.content.Intent? = null
        // Three outcomes end the wait: another activity started, a single connect button shown, or
        // a vehicle list with rows.
        check(waitFor {
            next = shadowOf(signIn).nextStartedActivity
            next != null || signIn.findViewById<View>(R.id.connect_btn)?.isShown == true || connectList(signIn) != null
        }) { "no connect screen: ${dialogTexts()}" }
        // An account that finished its first sign-in earlier goes straight to the dashboard
        if (next != null) return openDashboard(next!!)
        // Several vehicles: the list's first (vinOf(mobile, 0)) is connected
        val card = connectList(signIn)?.getChildAt(0) ?: signIn.window.decorView
        // With one vehicle there is no list, and the button is looked up in the whole window.
        card.findViewById<View>(R.id.connect_btn).performClick()
        check(waitFor { signIn.findViewById<View>(R.id.vin_et)?.isShown == true }) { "no verify-VIN screen" }
        // The last four VIN characters are the last four digits of the padded mobile number, e.g.
        // mobile 9876543210 gives 3210.
        find<EditText>(signIn, R.id.vin_et).setText(vinOf(mobile).takeLast(4))
        find<View>(signIn, R.id.verify_btn).performClick()
        return setMPinToDashboard(signIn, mpin)
    }

    /**
     * Null while the list is hidden or empty, so a list that has not filled yet doesn't end the
     * wait.
     */
    private fun connectList(signIn: SignInActivity): ViewGroup? =
        signIn.findViewById<ViewGroup>(R.id.connect_rv)?.takeIf { it.isShown && it.childCount > 0 }

    /** On the set-MPIN screen: types [mpin] twice and taps done; returns the dashboard that opens. */
    private fun setMPinToDashboard(signIn: SignInActivity, mpin: String): DashBoardActivity {
        check(waitFor { signIn.findViewById<View>(R.id.set_mpin_et)?.isShown == true }) { "no set-MPIN screen: ${dialogTexts()}" }
        find<EditText>(signIn, R.id.set_mpin_et).setText(mpin)
        find<EditText>(signIn, R.id.confirm_mpin_et).setText(mpin)
        find<View>(signIn, R.id.done_btn).performClick()
        var next: android.content.Intent? = null
        check(waitFor { next = shadowOf(signIn).nextStartedActivity; next != null }) { "no dashboard: ${dialogTexts()}" }
        return openDashboard(next!!)
    }

    private fun openDashboard(next: android.content.Intent): DashBoardActivity {
        // Fails, naming the component that did open, when the started activity is not the
        // dashboard.
        check(next.component?.className == DashBoardActivity::class.java.name) { "opened ${next.component}" }
        val dashboard = build(DashBoardActivity::class.java, next)
        // Runs three seconds of looper time after building, so the dashboard's first requests and
        // their answers are handled before the dashboard is returned.
        waitFor(3000) { false }
        return dashboard
    }

    /** Draws the dialog shown last to target/screens/[name]. */
    fun shotDialog(name: String) {
        // last throws when no dialog is showing.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        val root = dialog.window!!.decorView
        // Width and height are raised to at least 1 because createBitmap rejects a zero size,
        // which a window that has not been laid out reports.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // The quality of 100 has no effect on PNG, which is lossless; an existing file of the same
        // name is overwritten.
        File("target/screens", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A missing view throws AssertionError naming the id's resource entry and the activity, which
     * waitFor reads as not yet done.
     */
    fun <T : View> find(activity: Activity, id: Int): T = activity.findViewById<T>(id)
        ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} on ${activity.javaClass.simpleName}")

    /** The visible texts under [v], depth first. */
    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        // A view that is not VISIBLE ends the walk for its whole subtree.
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** The texts of the dialogs now showing. */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { d -> d.window?.decorView?.let { texts(it) } ?: emptyList() }

    /**
     * Calls dismiss on every dialog recorded, whether or not it is still showing.
     */
    fun dismissDialogs() = ShadowDialog.getShownDialogs().forEach { it.dismiss() }

    /** The visible fragment shown last (the screen on top). */
    fun topFragment(a: FragmentActivity): Fragment? = a.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /** Draws the activity's window to target/screens/[name]. */
    fun shot(activity: Activity, name: String) {
        // Draws like shotDialog, with the activity window's decor view as the root; a file with
        // the same name is overwritten.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
