/*
 * Plain mutable alert holder whose String fields start null and whose three Int fields start at 0.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser

class DefaultAlert {
    var alertCode: String? = null
    var alertDesc: String? = null
    var alertTypeId = 0
    var defaultSetting = 0
    var isOptional = 0
}
