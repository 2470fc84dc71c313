/*
 * Holds a Gson-mapped string "value" plus a "valueObject" whose nested class declares no fields.
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.profile_details

import com.google.gson.annotations.SerializedName

class ProfileDetails {
    @SerializedName("value")
    lateinit var value: String




    @SerializedName("valueObject")
    lateinit var valueObject: Value

    class Value {



    }

}
