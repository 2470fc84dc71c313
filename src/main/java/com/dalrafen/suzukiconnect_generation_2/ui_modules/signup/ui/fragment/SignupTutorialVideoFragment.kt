/*
 * Builds its view in code: a vertical LinearLayout holding a WebView that loads YouTube's embed
 * page for the id in the arguments. FullScreenVideoChromeClient is given both the layout and the
 * WebView. onDestroyView destroys the WebView and drops the reference.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.dalrafen.suzukiconnect_generation_2.util.FullScreenVideoChromeClient

/**
 * Plays the sign-up tutorial (the YouTube video named by the "youtube_video_id" argument) in a
 * dialog over the sign-up screen; the video can go full screen.
 */
class SignupTutorialVideoFragment : DialogFragment() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        val video = WebView(requireContext())
        // The embedded player needs JavaScript to run.
        video.settings.javaScriptEnabled = true
        video.webChromeClient = FullScreenVideoChromeClient(layout, video)
        layout.addView(video, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val videoId = arguments?.getString("youtube_video_id")
        // Without an id, the WebView stays blank.
        if (!videoId.isNullOrEmpty()) video.loadUrl("https://www.youtube.com/embed/$videoId")
        webView = video
        return layout
    }

    override fun onDestroyView() {
        // Destroyed before super.onDestroyView so the page and its playback are released together
        // with the dialog's view.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
