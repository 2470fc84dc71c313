/*
 * Adds, edits and deletes emergency contacts through the profile's contact form. Results are
 * checked three ways: the form's validation state, the first names on the profile's contact cards,
 * and the records the server keeps. fill writes the form, contactsShown waits on the profile until
 * the card count matches, and trash deletes from the dashboard toolbar. The single test calls them
 * in the order a user would act.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui.EmergencyContactFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Emergency contacts from the profile: add (the mobile number checked), edit, delete. */
@RunWith(RobolectricTestRunner::class) @Config(application = HostedApplication::class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmergencyContactTest {
    companion object {
        @BeforeClass @JvmStatic fun server() {
            SignInHelper.startServer()
        }
    }

    /**
     * A null mobile leaves the number field untouched, as on an edit where that field is disabled,
     * and a negative relation skips the spinner. The 300 ms settle lets validation and the save
     * button catch up before the caller asserts.
     */
    private fun fill(form: EmergencyContactFragment, mobile: String?, name: String, email: String, relation: Int) {
        val b = form.mBinding
        if (mobile != null) b.mobileEt.setText(mobile)
        b.nameEt.setText(name)
        b.emailEt.setText(email)
        if (relation >= 0) b.relationSpinner.setSelection(relation)
        SignInHelper.settle(300)
    }

    /** Back on the profile after a saved change: its contact cards' names. */
    private fun contactsShown(dash: DashBoardActivity, count: Int): List<String> {
        val profile = ProfileDriver.waitFor<ProfileFragment>(dash)
        // Waits on the adapter's count rather than on laid-out rows, then settles 200 ms so the
        // rows exist before their names are read. The cards show first names only, so "Anita
        // Sharma" is read as "Anita".
        check(SignInHelper.waitFor { profile.binding!!.listOne.adapter?.itemCount == count }) { "contacts: ${profile.binding!!.listOne.adapter?.itemCount}" }
        SignInHelper.settle(200)
        return ProfileDriver.rows(profile.binding!!.listOne).map { it.findViewById<android.widget.TextView>(R.id.contact_name).text.toString() }
    }

    private fun trash(dash: DashBoardActivity) {
        // The trash item sits in the dashboard toolbar, reached through the static binding2, and
        // is clicked through its action view.
        DashBoardActivity.binding2!!.includedBinding!!.toolbar!!.menu.findItem(R.id.action_trash).actionView!!.performClick()
        SignInHelper.settle(200)
    }

    @Test fun addEditAndDeleteEmergencyContacts() {
        val owner = 9200000005L
        val server = SignInHelper.startServer()
        SignInHelper.seedOwner(owner, 2)
        val dash = SignInHelper.signInToDashboard(owner)
        val profile = ProfileDriver.openProfile(dash)
        // Open dialogs are cleared first so that the tap on buttonAction reaches the profile.
        SignInHelper.dismissDialogs()
        profile.binding!!.buttonAction.performClick()
        var form = ProfileDriver.waitFor<EmergencyContactFragment>(dash)

        // A harmless mistake: a mobile number that is too short is refused and save stays off.
        fill(form, "98765", "Anita Sharma", "anita@mail.example", 3)
        assertTrue(form.mBinding.mobileLayout.error.toString(), form.mBinding.mobileLayout.error.toString().contains("Enter a valid mobile number"))
        // "98765" has five digits, so the layout shows the error and save stays disabled; the
        // ten-digit number turns it on.
        assertFalse(form.mBinding.saveBtn.isEnabled)
        form.mBinding.mobileEt.setText("9200000201")
        SignInHelper.settle(200)
        SignInHelper.shot(dash, "profile_emergency_contact.png")
        assertTrue(form.mBinding.saveBtn.isEnabled)
        // Clearing the number turns save off again
        form.mBinding.mobileEt.setText("")
        // This is checked with no settle, so save must switch off as soon as the text changes.
        assertFalse(form.mBinding.saveBtn.isEnabled)
        form.mBinding.mobileEt.setText("9200000201")
        form.mBinding.saveBtn.performClick()
        ProfileDriver.answer("Anita Sharma has been added as an emergency contact.")
        assertEquals(listOf("Anita"), contactsShown(dash, 1))

        (ProfileDriver.top(dash) as ProfileFragment).binding!!.imageOne.performClick()
        // With one contact saved, the next one is started from imageOne on the profile instead of
        // buttonAction.
        form = ProfileDriver.waitFor(dash)
        // An empty e-mail is accepted here.
        fill(form, "9200000202", "Rahul Sharma", "", 6)
        form.mBinding.saveBtn.performClick()
        ProfileDriver.answer("Rahul Sharma has been added as an emergency contact.")
        assertEquals(listOf("Anita", "Rahul"), contactsShown(dash, 2))

        // Edit the first: its mobile number stays, its name, e-mail and relation change.
        val cards = ProfileDriver.rows((ProfileDriver.top(dash) as ProfileFragment).binding!!.listOne)
        // Tapping the card's emergency_contact_cl opens the same form in edit mode.
        cards[0].findViewById<View>(R.id.emergency_contact_cl).performClick()
        form = ProfileDriver.waitFor(dash)
        // The edit form arrives with the saved number and its field disabled, which is why fill
        // gets null for the mobile.
        assertEquals("9200000201", form.mBinding.mobileEt.text.toString())
        assertFalse(form.mBinding.mobileEt.isEnabled)
        fill(form, null, "Anjali Verma", "anjali@mail.example", 2)
        assertEquals(View.VISIBLE, form.mBinding.updateBtn.visibility)
        form.mBinding.updateBtn.performClick()
        ProfileDriver.answer("Anjali Verma's details have been updated.")
        // The edited contact keeps its place as the first card.
        assertEquals(listOf("Anjali", "Rahul"), contactsShown(dash, 2))

        // Delete the second.
        ProfileDriver.rows((ProfileDriver.top(dash) as ProfileFragment).binding!!.listOne)[1]
            .findViewById<View>(R.id.emergency_contact_cl).performClick()
        ProfileDriver.waitFor<EmergencyContactFragment>(dash)
        trash(dash)
        ProfileDriver.answer("Do you want to delete this emergency contact?")
        ProfileDriver.answer("Rahul Sharma has been removed from your emergency contacts.")
        assertEquals(listOf("Anjali"), contactsShown(dash, 1))

        val stored = server.emergencyContacts(owner)
        assertEquals(1, stored.size)
        // The id is assigned by the server, so it is filtered out before comparing. The number is
        // stored as a Long, and relation index 2 is stored as "Mother".
        assertEquals(mapOf("name" to "Anjali Verma", "mobile" to 9200000201L, "email" to "anjali@mail.example", "relation" to "Mother"),
            stored[0].filterKeys { it != "id" })
    }
}
