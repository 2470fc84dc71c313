/*
 * Drives the feedback form end to end under Robolectric: an owner is seeded on a shared server
 * along with three feedback categories, then signs in, opens the form from a settings tile, fills
 * it in and sends it. The server's categories fill the form's spinner, and the spinner's choice is
 * mirrored into the area field. Send turns on only once a message joins the rating and category.
 * The test then checks what the server recorded and follows the thank-you dialog back to settings.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.SettingsTestSupport
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui.FeedbackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** Feedback from the dashboard's settings: the server's categories, a rating and a message sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackTest {
    /**
     * The server is started once for the class and shared by its tests, so each test seeds under
     * its own mobile number.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun feedbackWithACategoryAndAMessageIsSent() {
        val mobile = 9210000004L
        SignInHelper.seedOwner(mobile, 1, 2, 3)
        // A category without a description comes first; the app leaves it out of the list
        server.addFeedbackCategory(3, null)
        server.addFeedbackCategory(1, "App")
        server.addFeedbackCategory(2, "Vehicle features")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        SettingsTestSupport.tap(SettingsTestSupport.openSettings(dashboard)) { it.layoutSixth }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is FeedbackFragment })
        val form = SignInHelper.topFragment(dashboard)!!.requireView()
        val spinner = form.findViewById<Spinner>(R.id.spinnerAreaSelectionForFeedback)
        // Three categories were added but only two have a description, so a count of 2 shows the
        // null one was left out. Index 1 being Vehicle features shows the rest keep the order they
        // were added in.
        assertTrue(SignInHelper.waitFor { spinner.adapter?.count == 2 })
        assertEquals("Vehicle features", spinner.adapter.getItem(1))
        val send = form.findViewById<View>(R.id.buttonSend)

        // Four stars and the first category, but no message: Send stays off
        form.findViewById<View>(R.id.star4).performClick()
        // The area field follows the spinner's selection, which is delivered after layout, so the
        // test settles before reading it. With nothing chosen yet, that selection is the first
        // item.
        SignInHelper.settle(200)
        assertEquals("App", form.findViewById<EditText>(R.id.editTextArea).text.toString())
        assertFalse(send.isEnabled)

        // The second category and a message: sent and kept
        spinner.setSelection(1)
        SignInHelper.settle(200)
        assertEquals("Vehicle features", form.findViewById<EditText>(R.id.editTextArea).text.toString())
        form.findViewById<EditText>(R.id.editTextMessage).setText("Door lock answers quickly")
        // Send turns on as soon as the message is set, because the rating and category were
        // already in place.
        assertTrue(send.isEnabled)
        SignInHelper.settle(300)
        SignInHelper.shot(dashboard, "settings-feedback.png")
        send.performClick()
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("Thank you for your feedback.") })
        // The stored string holds the selected category's id 2, the four stars and the message, in
        // that order.
        assertEquals(listOf("2 4 Door lock answers quickly"), server.feedbackOf(mobile))
        SignInHelper.tapInDialog("OK")
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is SettingsFragment })
    }
}
