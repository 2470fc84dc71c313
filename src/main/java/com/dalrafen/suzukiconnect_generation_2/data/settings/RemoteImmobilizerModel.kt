/*
 * Plain holder for a mobile number, email, name and VIN, whose toString prints every field and
 * shows null where one is unset.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings

class RemoteImmobilizerModel {
    var mobile: Long ?= 0
    var emailId: String ?= null
    var name: String ?= ""
    var vin: String ?= ""

    override fun toString(): String {
        return "RemoteImmobilizerModel(mobile=$mobile, emailId=$emailId, name=$name, vin=$vin)"
    }

}
