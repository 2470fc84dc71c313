package com.dalrafen.suzukiconnect_generation_2.util

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout

/**
 * Displays a fullscreen player in an overlay view. The [onHideCustomView] callback is invoked
 * when the player is exited.
 *
 * @param parentContainer The [LinearLayout] that hosts the fullscreen view.
 * @param webView the primary [WebView] which is hidden while we're viewing an overlay.
 */
class FullScreenVideoChromeClient(
    private val parentContainer: LinearLayout,
    private val webView: WebView
) : WebChromeClient() {

    private val customViewLayoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    private var customView: View? = null

    /**
     * Restores the page and drops the overlay reference; removing a null view is a no-op when
     * nothing was shown.
     */
    override fun onHideCustomView() {
        super.onHideCustomView()
        webView.visibility = View.VISIBLE
        parentContainer.removeView(customView)
        customView = null
    }

    /**
     * The view and its callback are not kept beyond the view reference, so only one overlay is
     * tracked at a time.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)

        customView = view
        // Sharing one params instance is fine because only one custom view is attached at a time.
        view.layoutParams = customViewLayoutParams
        parentContainer.addView(view)
        // GONE rather than INVISIBLE so the web view takes no space while the player fills the
        // container.
        webView.visibility = View.GONE
    }
}
