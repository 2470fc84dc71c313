/*
 * Request body for checking an MPIN. mPin stays null until it is set.
 */
package com.dalrafen.suzukiconnect_generation_2.data.dashboard

class VerifyMPinRequest {

    /*Pin number*/
    var mPin: String? = null
}
