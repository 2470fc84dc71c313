package com.dalrafen.suzukiconnect_generation_2.firebase

import androidx.work.s

class WorkResultLogger(private val result: s.a) {
    /**
     * The result text is appended directly, with no separator.
     */
    fun log() = "SuzukiConnectFirebaseTokenUpdater$result"
}
