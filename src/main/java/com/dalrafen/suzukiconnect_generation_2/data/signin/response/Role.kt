/*
 * A role with an optional flag, id and name from JSON, plus isSelected, which has no key
 * annotation and starts false.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName

class Role {
    @SerializedName("OPTNL")
    var OPTNL: Int? = 0

    @SerializedName("ROLE_ID")
    var ROLE_ID: Int? = 0

    @SerializedName("ROLE_NAME")
    var ROLE_NAME: String? = null

    var isSelected = false
}
