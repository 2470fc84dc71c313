/*
 * Turns a tap into a deny-confirmation request on the owning InvitationFragment, passing the
 * contract ID, invited unique ID and customer name of the invitation it was built with.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VehicleData

class InviteDetailClickListener(
    private val owner: InvitationFragment, private val inviteDetail: VehicleData.SecondaryVehicleList, private val mode: Int
) : View.OnClickListener {

    /**
     * The fields are read at tap time, so they reflect the invitation object as it is then.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
            owner.showDenyConfirmation(
                inviteDetail.CONTRACT_ID, inviteDetail.INVITED_UNIQUE_ID, inviteDetail.P_CUSTOMER_NAME
            )
            }
            else -> {
                owner.showDenyConfirmation(
                    inviteDetail.CONTRACT_ID, inviteDetail.INVITED_UNIQUE_ID, inviteDetail.P_CUSTOMER_NAME
                )
            }
        }
    }
}
