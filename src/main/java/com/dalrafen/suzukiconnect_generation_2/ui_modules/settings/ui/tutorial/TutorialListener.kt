/*
 * Callback through which a chosen tutorial video is passed on as a string.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial

interface TutorialListener {
        fun onVideoSelected(video: String)
}
