package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.TutorialResponse

/**
 * What the tutorial view model tells its screen: the video tutorials, or the error.
 */
interface TutorialView {
    fun showTutorials(response: TutorialResponse)
    fun showError(error: ErrorResponse)
}
