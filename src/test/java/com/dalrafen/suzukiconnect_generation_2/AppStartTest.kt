/*
 * Starts the test server once for the class and calls useForKeys on it. It then runs the app's
 * launcher path under Robolectric with native graphics, so real pixels can be drawn. The test
 * resolves the package's launch intent and checks that it names SplashActivity, then sets that
 * activity up. It runs two seconds of main-looper time and checks that the next started activity
 * is SignInActivity before setting that one up. screenshot draws each window's decor view into a
 * bitmap and saves it as a PNG.
 */
package com.dalrafen.suzukiconnect_generation_2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.splash.ui.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/**
 * The start: the stand-in server, then the app's launcher activity opened as a phone's launcher
 * opens it, with a screenshot of each screen it shows in target/ (start-splash.png,
 * start-signin.png).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        /**
         * Shared by the class: started before the first test and closed after the last.
         */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            server.useForKeys()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun launcherShowsSplashThenSignIn() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        screenshot(splash, "start-splash.png")

        // Nobody is signed in: when the splash animation ends, the sign-in screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The intent the splash asked to start; if it started none, the next line fails on null.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component?.className)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, next).setup().get()
        // Runs the posted main-thread work so the sign-in screen is laid out before it is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(signIn, "start-signin.png")
    }

    private fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when the view has no layout
        // yet; such a shot is 1 px.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, so the files land under the test run's working directory.
        File("target").mkdirs()
        File("target", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
