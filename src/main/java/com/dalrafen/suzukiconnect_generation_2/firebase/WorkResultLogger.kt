/*
 * Builds a log string by appending the operation state directly to a fixed prefix, with no
 * separator.
 */
package com.dalrafen.suzukiconnect_generation_2.firebase

import androidx.work.Operation

class WorkResultLogger(private val result: Operation.State) {
    fun log() = "SuzukiConnectFirebaseTokenUpdater$result"
}
