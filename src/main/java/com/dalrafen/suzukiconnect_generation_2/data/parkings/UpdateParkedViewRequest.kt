/*
 * Gson request body carrying one integer under the key parkedViweValue.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings

import com.google.gson.annotations.SerializedName

class UpdateParkedViewRequest {

    @SerializedName("parkedViweValue")
    var parkedViweValue: Int? = null
}
