/*
 * Tests the profile screen and its vehicle cards, driving each screen through ProfileDriver and
 * the server behind SignInHelper. The first test seeds a connected vehicle with guests, a second
 * unconnected vehicle and an invitation from another account. It checks the header, the invitation
 * text, the guest slots, the Connect button and the switch of the selected vehicle. The second
 * test seeds an active, an expired and a pending vehicle. It checks the dialogs for the expired
 * and pending ones, then follows the active vehicle's renew path to a browser intent. The private
 * card helper finds a vehicle's card by its registration.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The profile reached from the dashboard's profile picture: the account, its vehicles and guests; an expired vehicle's renew path. */
@RunWith(RobolectricTestRunner::class) @Config(application = HostedApplication::class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    /**
     * Starts the test server once before the tests; each test calls startServer again to get the
     * server it configures.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() {
            SignInHelper.startServer()
        }
    }

    /** The card of the vehicle whose registration is [vrn], scrolled into the list. */
    private fun card(list: RecyclerView, vrn: String): View {
        // A RecyclerView only has child views for rows that are laid out, so each position is
        // scrolled into view before its rows are searched.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            // Lets the scroll lay out the new rows before they are read.
            SignInHelper.settle(100)
            // Cards show the registration in parentheses, so a match needs "(vrn)" as an exact
            // text entry. The first laid-out row holding it is returned.
            ProfileDriver.rows(list).firstOrNull { SignInHelper.texts(it).contains("($vrn)") }?.let { return it }
        }
        // Reached only after every position was tried; a card that never shows the registration
        // fails here.
        throw AssertionError("no card ($vrn)")
    }

    @Test fun profileShowsTheAccountItsVehiclesAndGuests() {
        val owner = 9200000001L
        val server = SignInHelper.startServer()
        // The returned contract is the first vehicle, which later gets its registration and
        // guests.
        val first = SignInHelper.seedOwner(owner, 2, 3, 7)
        val dash = SignInHelper.signInToDashboard(owner)
        // A second vehicle, not connected yet, added after the first sign-in.
        val second = server.addVehicle(owner, SignInHelper.vinOf(owner, 1))
        // These registrations are what card() searches for below.
        server.setVehicleDetails(first, "KA01AB1001", "Swift", "Swift ZXi")
        server.setVehicleDetails(second, "KA01AB1002", "Baleno", "Baleno Alpha")
        // One guest accepts and one is only invited. With them, the connected card is expected to
        // show guest_user_2cl and hide guest_user_3cl.
        server.guestAccepts(server.inviteGuest(first, 9200000101L, "Ravi Kumar", "Friend", 2, 3))
        server.inviteGuest(first, 9200000102L, "Meena Rao", "Sister", 2)
        // Another owner has invited this account as a guest.
        server.addUser(9200000009L, "Farah Khan", "f@mail.example", SignInHelper.PASSWORD)
        // Another account's vehicle invites this owner, which gives the profile an invitation
        // message to show.
        val other = server.addVehicle(9200000009L, SignInHelper.vinOf(9200000009L))
        // Fixes the invite's expected text. Its name argument "Owner" matches the header text
        // asserted below.
        server.inviteGuest(other, owner, "Owner", "Friend", 2)
        val profile = ProfileDriver.openProfile(dash)
        val binding = profile.binding!!
        val texts = SignInHelper.texts(profile.requireView())
        // textSix is the same line openProfile waits on before returning.
        assertEquals("Owner $owner", binding.textSix.text.toString())
        // texts is a list of whole strings, so this entry must match the shown text exactly, not
        // as a prefix of a longer one.
        assertTrue(texts.toString(), texts.contains("Farah invited you to the M"))
        // Both vehicles, the connected one with its two guests.
        val connected = card(binding.listThree, "KA01AB1001")
        assertEquals(View.VISIBLE, connected.findViewById<View>(R.id.guest_user_2cl).visibility)
        assertEquals(View.GONE, connected.findViewById<View>(R.id.guest_user_3cl).visibility)
        val unconnected = card(binding.listThree, "KA01AB1002")
        // A vehicle that is not connected yet offers Connect on its card instead of its usual
        // action.
        assertEquals("Connect", unconnected.findViewById<android.widget.TextView>(R.id.profile_btn).text.toString())
        // Scrolls back to the first card so the screenshot starts at the top of the list.
        binding.listThree.scrollToPosition(0)
        ProfileDriver.shot(dash, "profile.png")

        // A harmless mistake: the details of the vehicle not connected yet stay closed.
        unconnected.findViewById<View>(R.id.tv_view_details).performClick()
        // Waits long enough for any navigation to happen, so the next checks prove none did.
        SignInHelper.settle(300)
        // The profile is still the top fragment, so the tap opened no details.
        assertTrue(ProfileDriver.top(dash) is ProfileFragment)
        // The details link of this card is disabled.
        assertFalse(unconnected.findViewById<View>(R.id.tv_view_details).isEnabled)

        // The other vehicle becomes the one the dashboard shows.
        unconnected.findViewById<View>(R.id.profile_btn).performClick()
        // Tapping Connect leads back to the dashboard.
        ProfileDriver.waitFor<DashboardFragment>(dash)
        // The server now records the second vehicle as this owner's selected one.
        assertEquals(second, server.selectedVehicleOf(owner))
    }

    @Test fun anExpiredVehicleOffersItsRenewal() {
        val owner = 9200000003L
        val server = SignInHelper.startServer()
        val active = SignInHelper.seedOwner(owner, 2, 3)
        val dash = SignInHelper.signInToDashboard(owner)
        val expired = server.addVehicle(owner, SignInHelper.vinOf(owner, 1))
        val pending = server.addVehicle(owner, SignInHelper.vinOf(owner, 2))
        // Only the pending vehicle gets an explicit subscription state. The expired one gets none
        // here, yet the test expects its expired dialog.
        server.setSubscription(pending, "PENDING_ACTIVE")
        server.setVehicleDetails(active, "KA03AB3001", "Swift", "Swift ZXi")
        server.setVehicleDetails(expired, "KA03AB3002", "Ciaz", "Ciaz Alpha")
        server.setVehicleDetails(pending, "KA03AB3003", "Ertiga", "Ertiga VXi")
        // Both added vehicles are marked connected.
        server.vehicleConnected(expired)
        server.vehicleConnected(pending)
        val binding = ProfileDriver.openProfile(dash).binding!!
        val expiredCard = card(binding.listThree, "KA03AB3002")
        // The expired vehicle's card does not allow adding a guest.
        assertFalse(expiredCard.findViewById<View>(R.id.add_guest_user).isEnabled)
        expiredCard.findViewById<View>(R.id.tv_view_details).performClick()
        // waitForDialog returns the dialog's texts, so both its title and its body are checked.
        assertTrue(ProfileDriver.waitForDialog("Subscription expired").contains("Your Connect subscription has expired."))
        // The dialog is drawn on its own, since the activity screenshot does not include dialog
        // windows.
        ProfileDriver.shot(ProfileDriver.dialogWith("Subscription expired")!!, "profile_expired_dialog.png")
        // Taps okay_btn on the dialog, then settles so the next card can be tapped.
        ProfileDriver.answer("Subscription expired")
        // card() scans again from position 0, so the order in which cards are looked up does not
        // matter.
        card(binding.listThree, "KA03AB3003").findViewById<View>(R.id.tv_view_details).performClick()
        assertTrue(ProfileDriver.waitForDialog("Renewal pending").contains("Your renewal is being processed."))
        ProfileDriver.answer("Renewal pending")

        // The active vehicle's details offer the subscription page.
        card(binding.listThree, "KA03AB3001").findViewById<View>(R.id.tv_view_details).performClick()
        val details = ProfileDriver.waitFor<ProfileDetailsFragment>(dash)
        // The submit button asks for confirmation first, and answer() accepts it.
        details.mBinding.submitButton.performClick()
        ProfileDriver.answer("Open the subscription page to renew?")
        // Reads started activities one by one until the first ACTION_VIEW, skipping any other
        // intents started before it. If none is found, first() throws once nextStartedActivity
        // returns null.
        val browser = generateSequence { shadowOf(dash).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // Only the path is checked, so the host of the subscription page can change freely.
        assertTrue(browser.dataString!!.endsWith("/connected-car/subscribe"))
    }
}
