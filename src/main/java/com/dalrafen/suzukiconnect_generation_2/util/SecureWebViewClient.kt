/*
 * Limits a WebView to an allow list of https hosts, blocks navigation to other hosts, refuses
 * pages with SSL errors and logs load events. shouldOverrideUrlLoading and onPageStarted both rely
 * on isTrustedUrl. Links to other hosts are therefore not loaded, and any such page that starts
 * loading anyway is stopped.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.regex.Pattern

open class SecureWebViewClient : WebViewClient() {

    /**
     * Holds only the last url that was reloaded, so a page that stays untitled is not reloaded
     * forever.
     */
    private var reloadedUrl: String? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        Logger.e("onPageFinished -> $url")
        view?.let {
            // A page with no title triggers a single reload for that url.
            if (view.title.isNullOrEmpty() && url != reloadedUrl) {
                reloadedUrl = url
                view.reload()
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val webViewUrl = Uri.parse(url)

        if (isTrustedUrl(webViewUrl)) {
            // URL is valid, call the super method to proceed
            Logger.e("onPageStartedIf-> $url")
            super.onPageStarted(view, url, favicon)
        } else {
            // URL is invalid, consider cancelling the navigation
            Logger.e("onPageStartedElse-> $url")
            // Stop loading instead of the super call for hosts outside the allow list.
            view?.stopLoading()
        }
    }

    companion object {
        /**
         * An https url whose host is either of the first two listed domains or any subdomain of
         * them passes. An http url, a url without a host, or a subdomain of the third domain
         * fails.
         */
        fun isTrustedUrl(uri: Uri?): Boolean {
            if (uri?.scheme != "https") {
                return false
            }

            val authority = uri.host ?: return false

            // Define your allowed domains (whitelisting)
            val allowedDomains = "^(([a-z0-9-]+\\.)*vehiclehub\\.example)$|^(([a-z0-9-]+\\.)*ccavenue\\.com)$|^docs\\.google\\.com$"

            val pattern = Pattern.compile(allowedDomains)
            val matcher = pattern.matcher(authority)

            return matcher.matches()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        Logger.e("onReceivedError -> ${error?.description}")
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        Logger.e("onReceivedError -> ${error?.primaryError}")
        // Cancelling the handler aborts the load instead of continuing past the certificate error.
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val webViewUrl = request?.url
        Logger.e("shouldOverrideUrlLoading-> ${!isTrustedUrl(webViewUrl)} $webViewUrl")
        // Returning true tells the WebView not to load the url itself.
        return !isTrustedUrl(webViewUrl)
    }
}
