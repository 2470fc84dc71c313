/*
 * Holds a user's mobile, email and name, each starting empty.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signup

class WelcomeModel {
    var mobile:String=""
    var email:String=""
    var name:String=""
}
