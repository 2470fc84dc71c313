/*
 * Plain holder for name, relation, mobile and contract id; mobile defaults to 0L.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser

import java.math.BigInteger

class InviteGuestUserModel {
    var name: String? = ""
    var relation: String? = ""
    var mobile: Long? = 0L
    var contract_id: BigInteger? = null

}
