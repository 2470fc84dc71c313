/*
 * Walks a guest's sign-in through invitations against the StandInServer. Each test seeds owners
 * and invitations, signs in on SignInActivity and reads the invitation screen. That screen shows
 * one card for a single invitation and the list invitation_rv for several. Accepting needs the
 * guest code the server issued, after which enterCodeAndSetMPin sets the MPIN and expects the
 * dashboard to start; declining asks for confirmation first and then removes the invitation from
 * the server. After each step the test checks the invitation status, roles and sign-in on the
 * server to show what reached it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.MPIN
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.PASSWORD
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.find
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.nextStarted
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.google.android.material.textfield.TextInputLayout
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
import standin.server.StandInServer

/**
 * A guest's way in: the owner has asked for a guest code for the invitation, the guest signs in, sees
 * the invitation (one, or a list of several), accepts it with the code, sets an MPIN and reaches
 * the dashboard with the features the owner chose.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestSignInTest {
    /**
     * Shared by the three tests, which each use their own mobile numbers.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /** On the guest code screen: types the code, proceeds, sets the MPIN; the dashboard is started. */
    private fun enterCodeAndSetMPin(signIn: SignInActivity, code: String) {
        find<EditText>(signIn, R.id.guest_code_et).setText(code)
        find<View>(signIn, R.id.proceed_btn).performClick()
        // The MPIN fields appear only after the code is taken, so they are awaited; the same MPIN
        // goes into both fields.
        assertTrue(waitFor { signIn.findViewById<View>(R.id.set_mpin_et)?.isShown == true })
        find<EditText>(signIn, R.id.set_mpin_et).setText(MPIN)
        find<EditText>(signIn, R.id.confirm_mpin_et).setText(MPIN)
        find<View>(signIn, R.id.done_btn).performClick()
        // The next started activity must be the dashboard, compared by class name.
        assertEquals(DashBoardActivity::class.java.name, nextStarted(signIn).component?.className)
    }

    @Test
    fun theOwnersGuestCodeLetsTheGuestIn() {
        val owner = 9110000031L
        val guest = 9110000032L
        // seedOwner returns the contract the guest is invited to; the numbers passed to seedGuest
        // become the guest's roles, checked at the end as listOf(1, 3).
        val contract = SignInHelper.seedOwner(owner, 1, 2, 3)
        server.addUser(owner, "Ravi Menon", "ravi@mail.example", PASSWORD)
        val invite = SignInHelper.seedGuest(contract, guest, 1, 3)

        // The owner asks for a guest code (on the vehicle's profile screen, the profile's part) and
        // gets it by SMS to pass on
        val code = server.issueGuestCode(invite)
        // The code is issued for the invitation and sent to the owner's number, not the guest's.
        assertEquals(code, server.lastOtpSentTo(owner))

        val signIn = SignInHelper.openSignIn()
        SignInHelper.typeAndLogin(signIn, guest, PASSWORD)
        assertTrue(waitFor { signIn.findViewById<View>(R.id.accept_btn)?.isShown == true })
        SignInHelper.shot(signIn, "auth-invitation.png")
        // The invitation text uses the first name given to addUser, and each string must match a
        // view's text exactly.
        assertTrue(texts(signIn.window.decorView).containsAll(listOf("Hey", "You have an invitation", "Ravi invited you to the M", "Deny", "Accept")))
        find<View>(signIn, R.id.accept_btn).performClick()
        assertTrue(waitFor { signIn.findViewById<View>(R.id.guest_code_et)?.isShown == true })
        SignInHelper.shot(signIn, "auth-guest-code.png")
        assertTrue(texts(signIn.window.decorView).containsAll(listOf("Enter guest code", "Enter the passcode shared by Ravi", "Proceed")))

        // A wrong code is refused under the field
        find<EditText>(signIn, R.id.guest_code_et).setText(if (code == "1111") "2222" else "1111")
        find<View>(signIn, R.id.proceed_btn).performClick()
        assertTrue(waitFor { find<TextInputLayout>(signIn, R.id.guest_code_input).error?.contains("The guest code is wrong.") == true })
        // A refused code leaves the invitation pending on the server.
        assertEquals("PENDING", server.invitationStatus(invite))

        enterCodeAndSetMPin(signIn, code)
        assertEquals("ACCEPTED", server.invitationStatus(invite))
        assertTrue(server.hasMPin(guest, contract))
        assertEquals(listOf(1, 3), server.rolesOf(contract, guest))
        // The accepted contract is kept in the app's preferences as text under contract_id.
        assertEquals(contract.toString(), signIn.preferenceManager.getStringPref("contract_id", ""))
    }

    @Test
    fun aGuestWithSeveralInvitationsDeclinesOneAndAcceptsTheOther() {
        val first = 9110000041L
        val second = 9110000042L
        val guest = 9110000043L
        val firstContract = SignInHelper.seedOwner(first, 1, 2)
        server.addUser(first, "Asha Rao", "asha@mail.example", PASSWORD)
        val secondContract = SignInHelper.seedOwner(second, 1, 2, 3)
        server.addUser(second, "Vikram Shah", "vikram@mail.example", PASSWORD)
        val declined = SignInHelper.seedGuest(firstContract, guest, 1)
        // This invitation is created directly with roles 2 and 3; the one seeded with role 1 is
        // declined later and never gives the guest roles.
        val accepted = server.inviteGuest(secondContract, guest, "Guest", "Brother", 2, 3)
        val code = server.issueGuestCode(accepted)

        val signIn = SignInHelper.openSignIn()
        SignInHelper.typeAndLogin(signIn, guest, PASSWORD)
        // A lambda, so each call looks the list up again and reads the view on screen at that
        // moment.
        val list = { signIn.findViewById<ViewGroup>(R.id.invitation_rv) }
        // Both rows must be bound, not just the list shown.
        assertTrue(waitFor { list()?.isShown == true && list().childCount == 2 })
        SignInHelper.shot(signIn, "auth-invitations.png")
        assertTrue(texts(signIn.window.decorView).containsAll(listOf("Asha invited you to the M", "Vikram invited you to the M")))

        // Decline Asha's: asked first, then gone from the list and from the server
        val row = (0 until 2).map { list().getChildAt(it) }.first { texts(it).contains("Asha invited you to the M") }
        row.findViewById<View>(R.id.deny_btn).performClick()
        assertTrue(waitFor { dialogTexts().contains("Decline the invitation from Asha?") })
        SignInHelper.shotDialog("auth-decline-invitation.png")
        SignInHelper.tapInDialog("Yes")
        // With one invitation left, the screen switches from the list to the single card.
        assertTrue(waitFor { find<View>(signIn, R.id.single_invite_card).isShown })
        // A declined invitation is removed from the server, so its status is null rather than a
        // declined value.
        assertNull(server.invitationStatus(declined))
        assertTrue(dialogTexts().isEmpty())
        assertTrue(texts(signIn.window.decorView).contains("Vikram invited you to the M"))

        find<View>(signIn, R.id.accept_btn).performClick()
        assertTrue(waitFor { signIn.findViewById<View>(R.id.guest_code_et)?.isShown == true })
        enterCodeAndSetMPin(signIn, code)
        assertEquals("ACCEPTED", server.invitationStatus(accepted))
        assertEquals(listOf(2, 3), server.rolesOf(secondContract, guest))
        // The guest holds no roles on the first contract after declining it.
        assertEquals(emptyList<Int>(), server.rolesOf(firstContract, guest))
    }

    @Test
    fun anOwnerDeclinesHisOnlyInvitationAndKeepsHisOwnVehicle() {
        val owner = 9110000061L
        val inviter = 9110000062L
        // The invited user owns a vehicle of his own.
        SignInHelper.seedOwner(owner, 1)
        val contract = SignInHelper.seedOwner(inviter, 1, 2)
        server.addUser(inviter, "Meera Iyer", "meera@mail.example", PASSWORD)
        val invite = server.inviteGuest(contract, owner, "Friend", "Friend", 1)

        val signIn = SignInHelper.openSignIn()
        SignInHelper.typeAndLogin(signIn, owner, PASSWORD)
        assertTrue(waitFor { signIn.findViewById<View>(R.id.deny_btn)?.isShown == true })
        assertTrue(texts(signIn.window.decorView).contains("Meera invited you to the M"))
        find<View>(signIn, R.id.deny_btn).performClick()
        assertTrue(waitFor { dialogTexts().contains("Decline the invitation from Meera?") })
        SignInHelper.tapInDialog("Yes")

        // The single invitation's form goes with it; the owner keeps his session (he has a vehicle)
        assertTrue(waitFor { !find<View>(signIn, R.id.single_invite_card).isShown })
        assertNull(server.invitationStatus(invite))
        assertFalse(texts(signIn.window.decorView).contains("Meera invited you to the M"))
        assertTrue(server.signedIn(owner))
        SignInHelper.shot(signIn, "auth-invitation-declined.png")

        // Back from the invitations logs out
        SignInHelper.pressBack(signIn)
        assertTrue(waitFor { !server.signedIn(owner) })
    }
}
