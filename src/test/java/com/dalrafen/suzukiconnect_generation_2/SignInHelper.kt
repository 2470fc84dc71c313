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
    const val PASSWORD = "Secret#123"
    const val MPIN = "1234"

    private val server: StandInServer by lazy {
        // Crashlytics wraps the JVM's default handler; without one a crash on the main thread is hidden behind an NPE.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught on ${t.name}: ${e.stackTraceToString()}") }
        StandInServer.start()
    }

    /** The JVM's stand-in server, with the app's keys pointed at it. */
    fun startServer(): StandInServer = server.also { it.useForKeys() }

    /** Runs the main looper in short steps until [done] holds (network answers arrive on other threads); false on timeout. */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(10)
        }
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
        server.addUser(mobile, "Owner $mobile", "o$mobile@mail.example", password)
        val contract = server.addVehicle(mobile, vinOf(mobile))
        server.setSubscription(contract, "ACTIVE", *roles.toTypedArray())
        return contract
    }

    /** Launcher, splash, then the sign-in activity it opens when nobody is signed in. */
    fun openSignIn(): SignInActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, next).setup().get()
        settle(200)
        return signIn
    }

    /** Types the mobile number and password on the sign-in screen and taps the login button. */
    fun typeAndLogin(signIn: SignInActivity, mobile: Long, password: String) {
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
        check(waitFor { signIn.findViewById<View>(R.id.connect_btn)?.isShown == true }) { "no connect screen: ${dialogTexts()}" }
        find<View>(signIn, R.id.connect_btn).performClick()
        check(waitFor { signIn.findViewById<View>(R.id.vin_et)?.isShown == true }) { "no verify-VIN screen" }
        find<EditText>(signIn, R.id.vin_et).setText(vinOf(mobile).takeLast(4))
        find<View>(signIn, R.id.verify_btn).performClick()
        check(waitFor { signIn.findViewById<View>(R.id.set_mpin_et)?.isShown == true }) { "no set-MPIN screen: ${dialogTexts()}" }
        find<EditText>(signIn, R.id.set_mpin_et).setText(mpin)
        find<EditText>(signIn, R.id.confirm_mpin_et).setText(mpin)
        find<View>(signIn, R.id.done_btn).performClick()
        var next: android.content.Intent? = null
        check(waitFor { next = shadowOf(signIn).nextStartedActivity; next != null }) { "no dashboard: ${dialogTexts()}" }
        check(next!!.component?.className == DashBoardActivity::class.java.name) { "opened ${next!!.component}" }
        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java, next).setup().get()
        waitFor(3000) { false }
        return dashboard
    }

    fun <T : View> find(activity: Activity, id: Int): T = activity.findViewById<T>(id)
        ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} on ${activity.javaClass.simpleName}")

    /** The visible texts under [v], depth first. */
    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** The texts of the dialogs now showing. */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { d -> d.window?.decorView?.let { texts(it) } ?: emptyList() }

    fun dismissDialogs() = ShadowDialog.getShownDialogs().forEach { it.dismiss() }

    /** The visible fragment shown last (the screen on top). */
    fun topFragment(a: FragmentActivity): Fragment? = a.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /** Draws the activity's window to target/screens/[name]. */
    fun shot(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
