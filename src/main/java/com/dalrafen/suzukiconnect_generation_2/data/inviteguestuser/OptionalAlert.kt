/*
 * Alert id, code, description and two Int settings; the numbers default to 0 and the strings to
 * null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser

class OptionalAlert {

    var alertTypeId = 0
    var alertCode: String? = null
    var alertDesc: String? = null
    var isOptional = 0
    var defaultSetting = 0
}
