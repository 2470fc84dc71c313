/*
 * Request body with contract and device ids, plus an origin that is always "DEVICE".
 */
package com.dalrafen.suzukiconnect_generation_2.data.dashboard

class DashBoardRequest() {
    var contract_id: String? = null

    val origin: String = "DEVICE"

    var deviceId: String? = null
}
