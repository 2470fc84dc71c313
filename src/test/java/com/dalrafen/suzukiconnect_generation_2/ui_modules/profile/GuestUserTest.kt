/*
 * Invites guest users to a seeded vehicle from its card on the profile, edits and removes them,
 * and asks for a guest code. Each step is checked both on screen and in what the server keeps
 * under the vehicle's contract, which seedOwner returns. invite walks the whole flow: the card,
 * the invite form, the features screen with its four switches, and send. The feature and guestCard
 * helpers find rows by the text they show. After an invitation the app lands on
 * ProfileDetailsFragment, so a test goes back before inviting again.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.EditGuestUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.GuestUserFeaturesFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.InviteGuestUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsFragment
import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Guest users of a vehicle, from its card on the profile: invite with chosen features, edit, remove, a guest code. */
@RunWith(RobolectricTestRunner::class) @Config(application = HostedApplication::class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestUserTest {
    companion object {
        @BeforeClass @JvmStatic fun server() {
            SignInHelper.startServer()
            ProfileDriver.catalogue()
        }
    }

    /** The switch of the feature [name] in a list of features. */
    private fun feature(list: RecyclerView, name: String): SwitchCompat =
        ProfileDriver.rows(list).first { it.findViewById<TextView>(R.id.role_title_tv).text == name }.findViewById(R.id.role_cb)

    /** The card of the guest whose first name is [name] in a vehicle's guest list. */
    private fun guestCard(list: RecyclerView, name: String): View =
        ProfileDriver.rows(list).first { SignInHelper.texts(it).contains(name) }.findViewById(R.id.guest_user_cl)

    /**
     * Gives invite the server handle it uses to count the guests already on a contract.
     */
    private fun server() = SignInHelper.startServer()

    private fun invite(dash: DashBoardActivity, contract: BigInteger, mobile: String, name: String, relation: Int, features: List<String>) {
        val profile = ProfileDriver.waitFor<ProfileFragment>(dash)
        // Waits for a vehicle card; invite always works on the first card in listThree.
        check(SignInHelper.waitFor { profile.binding!!.listThree.childCount > 0 }) { "no vehicle card" }
        // With no guest yet the whole add-guest area takes the tap, else its icon.
        val add = if (server().guestsOf(contract).isEmpty()) R.id.add_guest_user_view else R.id.add_guest_user
        ProfileDriver.find(profile.binding!!.listThree.getChildAt(0)) { it.id == add }!!.performClick()
        val form = ProfileDriver.waitFor<InviteGuestUserFragment>(dash)
        form.binding!!.inputOne.setText(mobile)
        form.binding!!.inputTwo.setText(name)
        // The relation is chosen by spinner index; index 8 is later shown as "Friend".
        form.binding!!.selectorSpinner.setSelection(relation)
        SignInHelper.settle(200)
        form.binding!!.submitButton.performClick()
        val screen = ProfileDriver.waitFor<GuestUserFeaturesFragment>(dash)
        val roles = screen.requireView().findViewById<RecyclerView>(R.id.role_rv)
        // All four feature rows must be bound before any switch is looked up by its title.
        check(SignInHelper.waitFor { roles.childCount == 4 }) { "features: ${roles.childCount}" }
        // Each named switch is tapped once; only tapped features show up in the stored roles
        // afterwards.
        for (feature in features) feature(roles, feature).performClick()
        SignInHelper.shot(dash, "profile_guest_features.png")
        screen.requireView().findViewById<View>(R.id.send_invite_btn).performClick()
        ProfileDriver.answer("$name has been invited as a guest user.")
    }

    @Test fun inviteEditAndRemoveGuestUsers() {
        val owner = 9200000006L
        val server = SignInHelper.startServer()
        val contract = SignInHelper.seedOwner(owner, 2, 3, 4, 5, 7)
        val dash = SignInHelper.signInToDashboard(owner)
        ProfileDriver.openProfile(dash)

        // A harmless mistake: the owner's own mobile number cannot be invited.
        val profile = ProfileDriver.top(dash) as ProfileFragment
        ProfileDriver.find(profile.binding!!.listThree.getChildAt(0)) { it.id == R.id.add_guest_user_view }!!.performClick()
        val form = ProfileDriver.waitFor<InviteGuestUserFragment>(dash)
        form.binding!!.inputOne.setText(owner.toString())
        form.binding!!.inputTwo.setText("Myself Again")
        // The owner's own number is entered, so the submit is refused with a dialog.
        form.binding!!.selectorSpinner.setSelection(9)
        SignInHelper.settle(200)
        SignInHelper.shot(dash, "profile_invite_guest.png")
        form.binding!!.submitButton.performClick()
        ProfileDriver.answer("You cannot invite your own mobile number.")
        // Leaving the filled form asks for confirmation before going back.
        dash.onBackPressedDispatcher.onBackPressed()
        ProfileDriver.answer("Your changes will be lost. Do you want to leave?")

        invite(dash, contract, "9200000301", "Kiran Das", 8, listOf("Trip Summary"))
        // The first invitation ends on the vehicle's details screen, so going back returns to the
        // profile and the second invite starts there, this time through the add_guest_user icon.
        val details = ProfileDriver.waitFor<ProfileDetailsFragment>(dash)
        dash.onBackPressedDispatcher.onBackPressed()
        invite(dash, contract, "9200000302", "Leela Nair", 7, listOf("Vehicle Tracking", "View Geo-Fence"))
        var guests = server.guestsOf(contract)
        assertEquals(listOf("Kiran Das", "Leela Nair"), guests.map { it["name"] })
        // In every case here the stored roles begin with 2 and 7 and then add one entry per chosen
        // feature. The assertions pair Trip Summary with 3, Vehicle Tracking with 5 and View
        // Geo-Fence with 4.
        assertEquals(listOf(2, 7, 3), guests[0]["roles"])
        assertEquals(listOf(2, 7, 5, 4), guests[1]["roles"])

        // Edit Kiran: Trip Summary off, Vehicle Tracking on.
        val shown = ProfileDriver.waitFor<ProfileDetailsFragment>(dash)
        // Waits until both guests are bound in resultList before a card is looked up.
        check(SignInHelper.waitFor { shown.mBinding.resultList.childCount == 2 }) { "guests shown: ${shown.mBinding.resultList.childCount}" }
        SignInHelper.shot(dash, "profile_details_guests.png")
        guestCard(shown.mBinding.resultList, "Kiran").performClick()
        val edit = ProfileDriver.waitFor<EditGuestUserFragment>(dash)
        check(SignInHelper.waitFor { edit.mBinding.optionList.childCount == 4 }) { "features: ${edit.mBinding.optionList.childCount}" }
        // On this form endDateInput holds the guest's name, noteInput the relation and
        // startDateLayout the name error. cancelButton is the update button, which is hidden while
        // the name is invalid.
        assertEquals("Kiran Das", edit.mBinding.endDateInput.text.toString())
        assertEquals("Friend", edit.mBinding.noteInput.text.toString())
        feature(edit.mBinding.optionList, "Trip Summary").performClick()
        feature(edit.mBinding.optionList, "Vehicle Tracking").performClick()
        // A name with a digit is refused: the field says so and the update button goes.
        edit.mBinding.endDateInput.setText("Kiran 2")
        assertTrue(edit.mBinding.startDateLayout.error.toString().contains("Enter a valid name"))
        assertEquals(View.GONE, edit.mBinding.cancelButton.visibility)
        edit.mBinding.endDateInput.setText("Kiran Dasgupta")
        // Relation index 6 is stored as "Brother".
        edit.mBinding.repeatSpinner.setSelection(6)
        SignInHelper.settle(200)
        SignInHelper.shot(dash, "profile_edit_guest.png")
        edit.mBinding.cancelButton.performClick()
        ProfileDriver.answer("Kiran Dasgupta's access has been updated.")
        guests = server.guestsOf(contract)
        assertEquals("Kiran Dasgupta", guests[0]["name"])
        assertEquals("Brother", guests[0]["relation"])
        // Turning Trip Summary off and Vehicle Tracking on changes [2, 7, 3] into [2, 7, 5].
        assertEquals(listOf(2, 7, 5), guests[0]["roles"])

        // Remove Leela.
        val again = ProfileDriver.waitFor<ProfileDetailsFragment>(dash)
        check(SignInHelper.waitFor { again.mBinding.resultList.childCount == 2 }) { "guests shown" }
        guestCard(again.mBinding.resultList, "Leela").performClick()
        ProfileDriver.waitFor<EditGuestUserFragment>(dash)
        // A guest is removed through the dashboard toolbar's trash action view while the edit
        // screen is on top.
        DashBoardActivity.binding2!!.includedBinding!!.toolbar!!.menu.findItem(R.id.action_trash).actionView!!.performClick()
        ProfileDriver.answer("Remove guest user Leela Nair?")
        ProfileDriver.answer("Leela Nair has been removed as a guest user.")
        assertEquals(listOf("Kiran Dasgupta"), server.guestsOf(contract).map { it["name"] })
        val left = ProfileDriver.waitFor<ProfileDetailsFragment>(dash)
        check(SignInHelper.waitFor { left.mBinding.resultList.childCount == 1 }) { "guests shown: ${left.mBinding.resultList.childCount}" }
        // Kiran has not accepted the invitation, so the remaining card shows Pending and offers
        // Show code.
        assertTrue(SignInHelper.texts(left.mBinding.resultList).contains("Pending"))

        // Kiran has not accepted yet: a guest code for Kiran is texted to the owner to pass on.
        ProfileDriver.withText(left.mBinding.resultList, "Show code").performClick()
        ProfileDriver.answer("The guest code has been sent to your mobile number. Share it with Kiran Dasgupta.")
        val code = server.guestsOf(contract)[0]["code"] as String
        // The code the server keeps for the guest equals the last OTP sent to the owner's number
        // and has four characters.
        assertEquals(code, server.lastOtpSentTo(owner))
        assertEquals(4, code.length)
    }

    /** A name with a digit keeps Next off; letters and spaces turn it on. */
    @Test fun aNameWithADigitIsRefused() {
        val owner = 9200000011L
        // This test takes no server handle; it relies on the server started before the class.
        SignInHelper.seedOwner(owner, 2, 3, 4, 5, 7)
        val dash = SignInHelper.signInToDashboard(owner)
        val profile = ProfileDriver.openProfile(dash)
        ProfileDriver.find(profile.binding!!.listThree.getChildAt(0)) { it.id == R.id.add_guest_user_view }!!.performClick()
        val form = ProfileDriver.waitFor<InviteGuestUserFragment>(dash)
        form.binding!!.inputOne.setText("9200000311")
        form.binding!!.inputTwo.setText("Kiran 2")
        form.binding!!.selectorSpinner.setSelection(8)
        SignInHelper.settle(200)
        // With "Kiran 2" Next stays disabled. The check after fixing the name has no settle, so
        // the button turns on as soon as the text changes.
        assertFalse(form.binding!!.submitButton.isEnabled)
        form.binding!!.inputTwo.setText("Kiran Das")
        assertTrue(form.binding!!.submitButton.isEnabled)
    }

    /** A fixed alert the app has no icon for (it stays in the catalogue) does not stop an invitation. */
    @Test fun aFixedAlertWithoutAnIcon() {
        val owner = 9200000012L
        val server = SignInHelper.startServer()
        // The alert is defined on the server before the owner is seeded and signed in.
        server.defineGuestAlert("GEOFENCE", "Geo-fence", false, "BOTH", 1)
        val contract = SignInHelper.seedOwner(owner, 2, 3, 4, 5, 7)
        val dash = SignInHelper.signInToDashboard(owner)
        ProfileDriver.openProfile(dash)
        invite(dash, contract, "9200000312", "Mira Sen", 8, listOf("Trip Summary"))
        // The roles match those of the same invitation without this alert, so the alert adds
        // nothing and the invitation still goes through.
        assertEquals(listOf(2, 7, 3), server.guestsOf(contract)[0]["roles"])
    }
}
