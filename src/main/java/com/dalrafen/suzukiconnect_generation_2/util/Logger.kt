package com.dalrafen.suzukiconnect_generation_2.util

import android.util.Log

/** The app's log calls: error and info lines under the "MESSAGE" tag, or a tag of the caller's. */
object Logger {

    @JvmStatic
    fun e(message: String) {
        // Error lines go straight to Log. The i and m calls go through Utility.logger at info
        // level.
        Log.e("MESSAGE", message)
    }

    @JvmStatic
    fun i(message: String, tag: String = "MESSAGE") {
        Utility.logger(tag, message)
    }

    @JvmStatic
    fun m(tag: String, message: String) {
        Utility.logger(tag, message)
    }
}

/** Logs this text at info level under [tag]. */
fun String.logMsg(tag: String = "MESSAGE") {
    Utility.logger(tag, this)
}

/** Logs this text at debug level under [tag]. */
fun String.logMsgD(tag: String = "MESSAGE") {
    // Debug level, unlike logMsg, which logs at info level through Utility.logger.
    Log.d(tag, this)
}
