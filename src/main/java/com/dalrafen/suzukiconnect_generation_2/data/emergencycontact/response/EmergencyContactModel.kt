/*
 * Plain in-app holder for one contact, with no JSON key annotations.
 */
package com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response

class EmergencyContactModel {
    var invited_unique_id: Int?=0
    var name: String?=""
    var emailId: String?=null
    var relation: String?=""
    var mobile: Long?=0
    var ecId: Int?=0

}
