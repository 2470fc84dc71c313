/*
 * Gson-mapped payload of a named file, with its content held as a string.
 */
package com.dalrafen.suzukiconnect_generation_2.data.triphistory

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("fileData") var fileData: String? = null,
    @SerializedName("fileName") var fileName: String? = null
)
