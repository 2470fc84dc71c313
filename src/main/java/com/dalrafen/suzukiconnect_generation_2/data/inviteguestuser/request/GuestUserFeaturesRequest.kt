/*
 * Top-level body that nests one GuestUserDetails under GUEST_USER_DETAILS, the same key that
 * EditGuestUserRequest uses for its own details type.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.GuestUserDetails

class GuestUserFeaturesRequest {
    @SerializedName("GUEST_USER_DETAILS")
    var GUEST_USER_DETAILS: GuestUserDetails? = null
}
