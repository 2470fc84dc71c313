/*
 * Robolectric tests of the tutorial screen reached from the dashboard's settings. The first test
 * drives the whole app against the shared server. With no videos published it expects an
 * explanatory dialog. After two videos are added it expects both titles in the list, in the order
 * they were added, and a view intent for the tapped one. The second test builds TutorialViewModel
 * directly over an API that answers with an empty result, and checks that the view's error
 * callback runs once.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.TutorialResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.SettingsTestSupport
import com.dalrafen.suzukiconnect_generation_2.viewmodels.apiAnswering
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.tutorial.TutorialViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** Tutorials from the dashboard's settings: the server's video list; a tapped video opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TutorialTest {
    companion object {
        /**
         * Started once for the class in startServer and shared by every test, so each test seeds
         * its own mobile number.
         */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun tutorialsListTheServersVideos() {
        val mobile = 9210000005L
        SignInHelper.seedOwner(mobile, 1, 2, 3)
        val dashboard = SignInHelper.signInToDashboard(mobile)

        // None published yet: the screen says so
        SettingsTestSupport.tap(SettingsTestSupport.openSettings(dashboard)) { it.layoutEleventh }
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("No video tutorials are available now.") })
        // The dialog is dismissed and settings left, so the next opening of the tutorials screen
        // is expected to fetch the list again, now with videos.
        SignInHelper.tapInDialog("OK")
        SignInHelper.pressBack(dashboard)

        server.addVideoTutorial("Connecting your vehicle", "https://www.youtube.com/watch?v=conn123")
        server.addVideoTutorial("Remote commands", "https://youtu.be/remote456")
        SettingsTestSupport.tap(SettingsTestSupport.openSettings(dashboard)) { it.layoutEleventh }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is TutorialFragment })
        // The !! relies on the wait above having found a TutorialFragment on top.
        val list = SignInHelper.topFragment(dashboard)!!.requireView().findViewById<RecyclerView>(R.id.tutorials_recycler_view)
        // Two children means both rows are bound, and only then are their texts read.
        assertTrue(SignInHelper.waitFor { list.childCount == 2 })
        SignInHelper.settle(200)
        assertEquals(listOf("Connecting your vehicle", "Remote commands"), SignInHelper.texts(list))
        SignInHelper.shot(dashboard, "settings-tutorials.png")
        // Child 1 is the second video added, so its link is the one expected to open.
        list.getChildAt(1).performClick()
        val video = SignInHelper.nextStarted(dashboard)
        assertEquals(Intent.ACTION_VIEW, video.action)
        // The short youtu.be link was stored, yet the watch form with the same id is expected, so
        // the screen is expected to rewrite short links.
        assertEquals("https://www.youtube.com/watch?v=remote456", video.dataString)
    }

    @Test
    fun anAnswerWithoutABodyReachesTheScreenAsAnError() {
        // A 2xx answer without a body (204) comes back from the fetch as null
        val api = apiAnswering(NetworkResult.Empty<TutorialResponse>())
        // A preferences file named for this test, opened in private mode 0.
        val prefs = SharedPrefsManager(RuntimeEnvironment.getApplication().getSharedPreferences("tutorial-test", 0))
        val viewModel = TutorialViewModel(SettingsRepository(TokenRefresher(api, Keys())), prefs)
        val errors = mutableListOf<ErrorResponse>()
        viewModel.setCallback(object : TutorialView {
            override fun showTutorials(response: TutorialResponse) {}
            override fun showError(error: ErrorResponse) { errors += error }
        })
        viewModel.fetchTutorials()
        // Runs the main looper's pending work, so the callback has been delivered before errors is
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, errors.size)
    }
}
