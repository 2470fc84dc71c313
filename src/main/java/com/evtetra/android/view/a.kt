/*
 * Holds the application context, a value taken from config.d, an optional e, and the connectivity
 * and telephony system services, all fetched once at construction.
 */
package com.evtetra.android.view

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

class a(context: Application, @JvmField val e: com.evtetra.android.core.e?, config: com.evtetra.android.core.a) {
    @JvmField
    val d: Context = context
    @JvmField
    val a = config.d
    @JvmField
    val b = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @JvmField
    val c = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

}
