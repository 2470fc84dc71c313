/*
 * Checks the smart watch screen under settings. A watch registered on the StandInServer with
 * showWatchCode is logged in by typing the code that call returned, shown as active, then logged
 * out. The settings row textThird follows the server's state: hidden with no watch, filled with
 * the watch's name once one is signed in, and hidden again after logout. After each step the test
 * asks the server's smartWatchOf which watch, if any, is tied to the mobile number.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch

import android.view.View
import android.widget.EditText
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.SettingsTestSupport
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** Smart watch settings from the dashboard's settings: a watch logged in with the code it shows, seen, logged out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmartWatchSettingsTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun watchLoggedInWithItsCodeIsShownAndLoggedOut() {
        val mobile = 9210000003L
        SignInHelper.seedOwner(mobile, 1, 2, 3)
        // The returned code is the one the app must accept; any other text is refused.
        val code = server.showWatchCode("Galaxy Watch 6", "Wear OS")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        var settings = SettingsTestSupport.openSettings(dashboard)
        // With no watch tied to the account, the settings row for the active watch is hidden.
        assertFalse(settings.binding!!.textThird.isShown)
        // Row layoutNinth opens the smart watch screen.
        SettingsTestSupport.tap(settings) { it.layoutNinth }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is SmartWatchSettingsFragment })
        val screen = SignInHelper.topFragment(dashboard)!!.requireView()
        val codeField = screen.findViewById<EditText>(R.id.authCodeEt)
        val confirm = screen.findViewById<View>(R.id.loginBtn)
        assertFalse(screen.findViewById<View>(R.id.logoutBtn).isShown)

        // A code the watch did not show is refused; the code field empties
        codeField.setText("ZZZZZZ")
        assertTrue(confirm.isEnabled)
        SignInHelper.shot(dashboard, "settings-smart-watch.png")
        confirm.performClick()
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().any { it.startsWith("The code is wrong") } })
        // A refused code empties the field, and the server ties no watch to the number.
        assertEquals("", codeField.text.toString())
        SignInHelper.tapInDialog("OK")
        assertNull(server.smartWatchOf(mobile))

        // The watch's code logs it in; the settings show it as the active watch
        codeField.setText(code)
        confirm.performClick()
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("Your watch is now signed in.") })
        assertEquals("Galaxy Watch 6", server.smartWatchOf(mobile))
        SignInHelper.tapInDialog("OK")
        // After OK the app returns to settings. The test waits until that screen's row is shown,
        // then reads the fragment again so the checks use the instance now on top rather than the
        // one opened first.
        assertTrue(SignInHelper.waitFor { (SignInHelper.topFragment(dashboard) as? SettingsFragment)?.binding?.textThird?.isShown == true })
        settings = SignInHelper.topFragment(dashboard) as SettingsFragment
        // The row's text holds the label directly followed by the watch's name, with no space
        // between them.
        assertEquals("Active watchGalaxy Watch 6", settings.binding!!.textThird.text.toString())

        // Its screen now shows the watch and logs it out
        SettingsTestSupport.tap(settings) { it.layoutNinth }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is SmartWatchSettingsFragment })
        val active = SignInHelper.topFragment(dashboard)!!.requireView()
        assertEquals("Galaxy Watch 6", SettingsTestSupport.text(active, R.id.activeDeviceTv))
        // The time after the label varies, so only the start of the text is compared.
        assertTrue(SettingsTestSupport.text(active, R.id.lastActiveTimeTv).startsWith("Last active session:"))
        SignInHelper.shot(dashboard, "settings-smart-watch-active.png")
        active.findViewById<View>(R.id.logoutBtn).performClick()
        assertTrue(SignInHelper.dialogTexts().contains("Do you want to log out?"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okay_btn).performClick()
        // Logging out must both clear the watch on the server and return to settings, after which
        // the row hides again.
        assertTrue(SignInHelper.waitFor { server.smartWatchOf(mobile) == null && SignInHelper.topFragment(dashboard) is SettingsFragment })
        assertTrue(SignInHelper.waitFor { (SignInHelper.topFragment(dashboard) as SettingsFragment).binding?.textThird?.isShown == false })
    }
}
