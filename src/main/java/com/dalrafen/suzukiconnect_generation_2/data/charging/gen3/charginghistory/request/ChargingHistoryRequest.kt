/*
 * Mutable holder for charging-history query fields; each is nullable and stays null until
 * assigned.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.request

class ChargingHistoryRequest {

     var contractId: String?= null
     var chargingType: String?= null
     var fromDate: String?= null
     var toDate: String?= null
     var filter: String?= null


}
