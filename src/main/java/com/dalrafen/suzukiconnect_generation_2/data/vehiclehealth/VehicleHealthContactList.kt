/*
 * Plain holder for a contact entry; type defaults to 0.
 */
package com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth

class VehicleHealthContactList {
    var associatedWith: String? = null
    var displayString: String? = null
    var type = 0
}
