/*
 * Describes a remote operation by key, name and type. Code outside this class can read these
 * values but not set them.
 */
package com.dalrafen.suzukiconnect_generation_2.data.dashboard

class RemoteOperations {

    var operationKey: String? = null
        private set

    /*Operation Name*/
    var operationName: String? = null
        private set

    /*Operation Type*/
    var operationType: String? = null
        private set
}
