/*
 * Handles taps on clickable text in the demo-user screen, choosing the action by the id of the
 * tapped view. A tap on the mobile-link text, only when the fragment's keys are non-null, logs an
 * analytics event, shows MobileLinkCheckFragment through the dashboard activity and hides the
 * toolbar, profile area, logo and bottom navigation. A tap on the video-link text opens a chooser
 * for a stored or default URL. The span also sets the link color and removes the underline.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsgD
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity

class DemoUserLinkSpan(val fragment: DemoUserFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        ": clickableSpanYoutubeLink view : $view".logMsgD()
        // The id is that of the view holding the span, so one class serves both text views; any
        // other id does nothing.
        when (view.id) {
            R.id.tv_check_mobile_link -> {
                // When keys is null the whole branch is skipped, including the analytics event and
                // the navigation.
                fragment.keys?.let {
                    Analytics.logEvent("Link_To_DownloadApp", hashMapOf(Pair("app_link_clicked", "1")))
                    val bundle = Bundle()
                    // This local shadows the fragment property, so the hosting fragment is reached
                    // below through this@DemoUserLinkSpan.
                    val fragment = MobileLinkCheckFragment()
                    fragment.arguments = bundle
                    this@DemoUserLinkSpan.fragment.dashboardActivity.replaceOrShowFragment(
                        fragment,
                        MobileLinkCheckFragment::class.java.canonicalName,
                        false
                    )
                    // Each step is null-safe, so a missing static binding or view skips only that
                    // step.
                    DashBoardActivity.binding2?.includedBinding?.toolbar?.isGone = true
                    DashBoardActivity.binding2?.includedBinding?.contentView
                        ?.findViewById<ConstraintLayout>(R.id.profile_cl)?.isGone = true
                    DashBoardActivity.binding2?.includedBinding?.contentView
                        ?.findViewById<ImageView>(R.id.app_logo_cl)?.isGone = true
                    this@DemoUserLinkSpan.fragment.dashboardActivity.getBottomNavigation()?.isGone = true
                }
            }

            R.id.tv_youtube_link -> {
                // A value saved under "demo teaser link" wins; the string resource is only the
                // fallback, and an empty string is used when there is no activity.
                val url: String? = fragment.preferenceManager.getStringPref(
                    "demo teaser link",
                    fragment.activity?.resources?.getString(R.string.demo_screen_youtube_link) ?: ""
                )
                // With a null or empty URL nothing is logged or launched.
                if (!url.isNullOrEmpty()) {
                    Analytics.logEvent("Link_To_DownloadApp", hashMapOf(Pair("app_link_clicked", "1")))
                    ("DemoUserFragment url: $url").logMsgD()
                    val uri = Uri.parse(url)
                    fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), "Open with"))
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The color resource is resolved against the activity's theme.
        ds.color = fragment.activity?.resources?.getColor(R.color.enabled_end_btn_color, fragment.activity?.theme)!!
        ds.isUnderlineText = false
    }
}
