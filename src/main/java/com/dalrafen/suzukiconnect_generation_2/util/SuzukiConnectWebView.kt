/*
 * A WebView that clears its cache and history on creation, enables JavaScript, turns off file,
 * content and geolocation access, and installs SecureWebViewClient.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class SuzukiConnectWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0) {
    init {
        clearCache(true)
        clearHistory()

        settings.javaScriptEnabled = true
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.setGeolocationEnabled(false)

        webViewClient = SecureWebViewClient()
    }
}
