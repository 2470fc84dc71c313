/*
 * Top-level body that nests one EditGuestUserDetails under the GUEST_USER_DETAILS key, so the
 * guest fields sit one level down in the JSON.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.EditGuestUserDetails

class EditGuestUserRequest {

    @SerializedName("GUEST_USER_DETAILS")
    var GUEST_USER_DETAILS: EditGuestUserDetails? = null
}
