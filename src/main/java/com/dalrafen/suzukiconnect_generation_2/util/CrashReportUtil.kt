package com.dalrafen.suzukiconnect_generation_2.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Leaves a line in the crash reports' log, so a later crash report shows the steps before it.
 */
object CrashReportUtil {

    @JvmStatic
    fun crashReport(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
