/*
 * Turns a tap into a request for the owning InvitationFragment to open the guest code screen for
 * one invitation, passing its contract ID, invited unique ID, customer name and VinGen value.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VehicleData

class InviteVinClickListener(
    private val owner: InvitationFragment, private val inviteDetail: VehicleData.SecondaryVehicleList, private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
       when (mode) {
           0 -> {
               // The customer name is passed on without a null check.
               owner.showGuestCodeScreen(
                   inviteDetail.CONTRACT_ID, inviteDetail.INVITED_UNIQUE_ID,
                   inviteDetail?.P_CUSTOMER_NAME, inviteDetail.VinGen
               )
           }
           else -> {
               owner.showGuestCodeScreen(
                   inviteDetail.CONTRACT_ID, inviteDetail.INVITED_UNIQUE_ID,
                   inviteDetail?.P_CUSTOMER_NAME, inviteDetail.VinGen
               )
           }
       }
    }
}
