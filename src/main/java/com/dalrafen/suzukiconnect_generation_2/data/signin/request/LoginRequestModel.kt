/*
 * Pairs mobile and password strings, both empty until set, with no JSON key annotations.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.request

class LoginRequestModel {
    var mobile: String = ""

    var password: String = ""
}
