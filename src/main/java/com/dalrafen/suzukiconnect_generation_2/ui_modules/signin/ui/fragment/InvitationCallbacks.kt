/*
 * Callbacks for accepting or denying a vehicle invitation, passing contract id, invite id and
 * invited name.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import java.math.BigInteger

interface InvitationCallbacks {
    fun showGuestCodeScreen(contractId:BigInteger?, inviteId:BigInteger?, invitedName: String?, vinGen: String?)
    fun showDenyConfirmation(contractId:BigInteger?, inviteId:BigInteger?, invitedName: String?)
}
