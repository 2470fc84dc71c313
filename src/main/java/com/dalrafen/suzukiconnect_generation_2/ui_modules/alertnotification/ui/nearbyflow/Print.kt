package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import com.dalrafen.suzukiconnect_generation_2.util.logMsgD

/** The log tag of the nearby-help screens. */
internal const val MESSAGE = "MESSAGE"

/** Writes a debug line of the nearby-help screens under [tag]. */
internal fun logD(message: String, tag: String) = message.logMsgD(tag)

/** Debug log lines of the nearby-help screens, under [MESSAGE]. */
class Print {
    fun message(message: String) = logD(message, MESSAGE)
}
