/*
 * Request body naming a contract, a trip id and a trip type.
 */
package com.dalrafen.suzukiconnect_generation_2.data.tripoverview

import java.math.BigInteger

class TripOverviewRequest {
    var contract_id: BigInteger? = null
    var tid: BigInteger? = null
    var trip_type: String? = null
}
