package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings

import android.app.Activity
import android.Manifest
import android.view.View
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.databinding.ConstraintGridBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings area's way in: an owner signed in, then the dashboard's settings action. */
object SettingsTestSupport {
    /** Taps the dashboard's settings action (unless the settings show already); returns the settings screen once its vehicle list is loaded. */
    fun openSettings(dashboard: DashBoardActivity): SettingsFragment {
        // Open dialogs are dismissed first, so the tap below reaches the toolbar.
        SignInHelper.dismissDialogs()
        if (SignInHelper.topFragment(dashboard) !is SettingsFragment) dashboard.findViewById<View>(R.id.action_setting).performClick()
        // The settings screen counts as loaded once its view model holds
        // remoteImmobilisationResponse.
        check(SignInHelper.waitFor {
            (SignInHelper.topFragment(dashboard) as? SettingsFragment)?.settingsViewModel?.remoteImmobilisationResponse != null
        }) { "no settings screen: ${SignInHelper.dialogTexts()}" }
        // Gives the tiles time to bind after the response.
        SignInHelper.settle(200)
        return SignInHelper.topFragment(dashboard) as SettingsFragment
    }

    /** Taps a tile of the settings screen. */
    fun tap(settings: SettingsFragment, tile: (ConstraintGridBinding) -> View) {
        tile(settings.binding!!).performClick()
        SignInHelper.settle(300)
    }

    /** Whether [activity] opens the sign-in screen (other activities it started on the way are passed over). */
    fun opensSignIn(activity: Activity): Boolean = SignInHelper.waitFor {
        // Started intents are taken until one opens sign-in or none is left. Those started after a
        // match stay queued.
        generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == SignInActivity::class.java.name }
    }

    /**
     * The phone has already allowed the app's notifications, so the dashboard opens no permission
     * prompt (a prompt left unanswered would take the screens' later activity results first).
     */
    fun notificationsAllowed() {
        // POST_NOTIFICATIONS exists from API 33 on. On lower levels nothing prompts for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The text of the view [id] under [root]. */
    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()
}
