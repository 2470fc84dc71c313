/*
 * Plain holder for a name and relation, both defaulting to empty strings.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser

class EditGuestUserModel {

    var name: String? = ""
    var relation: String? = ""

}
