/*
 * Drives the dashboard's settings under Robolectric against the StandInServer and checks four help
 * pages in one test: contact us, about, terms and FAQ. Help lines seeded on the server are read
 * back as space-separated strings and compared field by field with the contact screen. A tapped
 * number is checked through the intent the dashboard starts next. Each page is reached by
 * reopening settings from the dashboard, tapping one of its rows and waiting for the expected
 * fragment on top, and the test presses back before moving to the next page.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui

import android.content.Intent
import android.webkit.WebView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.faq.FaqFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.SettingsTestSupport
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.aboutus.AboutUsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus.ContactUsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.termsandcondition.TermsAndConditionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** Contact us, about, terms and FAQ from the dashboard's settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpPagesTest {
    /**
     * Started once for the class and held in a static field, so every test in this class shares
     * the server and whatever it has been seeded with.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun contactUsShowsTheHelpLinesAndThePagesOpenTheirUrls() {
        val mobile = 9210000006L
        SignInHelper.seedOwner(mobile, 1, 2, 3)
        // Contact us lays out two help lines (other tests of this JVM may have added the first)
        if (server.helpLines().isEmpty()) server.addHelpLine("Arena", "arena@mail.example", 18001021000L, 18001021001L)
        server.addHelpLine("Nexa", "nexa@mail.example", 18001022000L, 18001022001L)
        // Each help line comes back as one string; splitting on spaces gives name, email, first
        // number and second number, in the order addHelpLine took them, so the asserts below read
        // indexes 0 to 3 of the first and second line.
        val lines = server.helpLines().map { it.split(" ") }
        val dashboard = SignInHelper.signInToDashboard(mobile)

        val settings = SettingsTestSupport.openSettings(dashboard)
        SignInHelper.shot(dashboard, "settings-home.png")
        // Row layoutFourth opens contact us; further down, layoutFirst opens about, layoutTenth
        // the terms and layoutFifth the FAQ.
        SettingsTestSupport.tap(settings) { it.layoutFourth }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is ContactUsFragment })
        val contact = SignInHelper.topFragment(dashboard)!!.requireView()
        // The fragment can be on top before its content is filled, so the test waits for
        // layoutContactUsComplete to be shown; reading the texts earlier could read an empty
        // layout.
        assertTrue(SignInHelper.waitFor { contact.findViewById<android.view.View>(R.id.layoutContactUsComplete).isShown })
        SignInHelper.shot(dashboard, "settings-contact-us.png")
        assertEquals(lines[0][0], SettingsTestSupport.text(contact, R.id.arena_textview))
        assertEquals(lines[0][1], SettingsTestSupport.text(contact, R.id.email))
        // The first number is shown with a trailing comma: a stored 18001021000 must read
        // "18001021000," on screen, while the second number is shown without one.
        assertEquals("${lines[0][2]},", SettingsTestSupport.text(contact, R.id.number1))
        assertEquals(lines[0][3], SettingsTestSupport.text(contact, R.id.number2))
        // The second line's name is shown upper-cased, while the first line's name is compared
        // exactly as stored.
        assertEquals(lines[1][0].uppercase(), SettingsTestSupport.text(contact, R.id.nexa_text_view))
        assertEquals(lines[1][1], SettingsTestSupport.text(contact, R.id.nexa_email))
        assertEquals("${lines[1][2]},", SettingsTestSupport.text(contact, R.id.nexa_call_number))
        assertEquals(lines[1][3], SettingsTestSupport.text(contact, R.id.nexa_call_number2))
        // A tapped number opens the dialer with that number
        contact.findViewById<android.view.View>(R.id.nexa_call_number2).performClick()
        // nextStarted gives the intent the dashboard started after the click; its data must be the
        // tel: URI of the second number, the one that was clicked.
        val dial = SignInHelper.nextStarted(dashboard)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:${lines[1][3]}", dial.dataString)
        SignInHelper.pressBack(dashboard)

        // About: the app's version
        SettingsTestSupport.tap(SettingsTestSupport.openSettings(dashboard)) { it.layoutFirst }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is AboutUsFragment })
        // The version text is compared exactly, so any change to the app's version string fails
        // this line.
        assertEquals("Version 1.1.16", SettingsTestSupport.text(SignInHelper.topFragment(dashboard)!!.requireView(), R.id.version_number))
        SignInHelper.shot(dashboard, "settings-about.png")
        SignInHelper.pressBack(dashboard)

        // Terms and FAQ: the pages under the server's base URL
        SettingsTestSupport.tap(SettingsTestSupport.openSettings(dashboard)) { it.layoutTenth }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is TermsAndConditionFragment })
        // The loaded URL is read from Robolectric's WebView shadow, which records the last URL
        // passed to the WebView.
        val terms = SignInHelper.topFragment(dashboard)!!.requireView().findViewById<WebView>(R.id.webViewTermsAndCondition)
        // The expected URL is the server's base URL with "terms" appended directly, so the page
        // follows whichever server the test started.
        assertEquals(server.baseUrl() + "terms", shadowOf(terms).lastLoadedUrl)
        SignInHelper.pressBack(dashboard)
        SettingsTestSupport.tap(SettingsTestSupport.openSettings(dashboard)) { it.layoutFifth }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is FaqFragment })
        // The FAQ screen is searched with the same WebView id as the terms screen,
        // webViewTermsAndCondition.
        val faq = SignInHelper.topFragment(dashboard)!!.requireView().findViewById<WebView>(R.id.webViewTermsAndCondition)
        assertEquals(server.baseUrl() + "faq", shadowOf(faq).lastLoadedUrl)
    }
}
