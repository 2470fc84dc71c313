/*
 * Carries the contract id for a session-validation call as a BigInteger.
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile

import java.math.BigInteger

class ValidateUserSessionRequest {
    var contract_id: BigInteger? = null
}
