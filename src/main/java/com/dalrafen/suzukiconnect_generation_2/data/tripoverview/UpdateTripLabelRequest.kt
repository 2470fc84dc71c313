/*
 * Holds the trip id, contract id, label type and label text sent to update a trip's label.
 */
package com.dalrafen.suzukiconnect_generation_2.data.tripoverview

import java.math.BigInteger

class UpdateTripLabelRequest {
    var TIDs: BigInteger? = null
    var contract_id: BigInteger? = null
    var trip_label_Type: String? = null
    var trip_label: String? = null
}
