/*
 * Mutable holder for one nullable NearByLocationResponse, null until something assigns it.
 */
package com.dalrafen.suzukiconnect_generation_2.data.alertnotification.nearbylocation

class NearByFlowData {
    var nearByResponse: NearByLocationResponse? = null
}
