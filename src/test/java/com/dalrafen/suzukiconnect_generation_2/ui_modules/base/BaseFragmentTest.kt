/*
 * Hosts a bare BaseFragment subclass in a minimal activity that records every callback it
 * receives. It then checks that the fragment's listener is that activity, and that the progress
 * dialog shows and hides.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.os.Bundle
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Nothing here needs the app's start: a plain Application hosts the screen.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    /**
     * The container gets id 1, the id the add transaction below targets.
     */
    class HostActivity : FragmentActivity(), BaseFragment.BaseFragmentCallback {
        val heard = mutableListOf<String?>()
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = 1 })
        }
        override fun onFragmentAttached() { heard.add("attached") }
        override fun onFragmentDetached(tag: String?) { heard.add(tag) }
    }

    /**
     * Has no layout or view model of its own, so only BaseFragment's own behaviour is exercised.
     */
    class PlainScreen : BaseFragment<ViewDataBinding, BaseViewModel<Any>>()

    @Test
    fun theHostHearsTheScreenAndTheLoadingDialogComesAndGoes() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val screen = PlainScreen()
        /**
         * commitNow attaches the fragment synchronously, so listener is set before it is read.
         */
        host.supportFragmentManager.beginTransaction().add(1, screen, "plain").commitNow()

        assertSame(host, screen.listener)
        /**
         * The test calls the callbacks itself through listener; heard records "attached", then the
         * tag passed in.
         */
        screen.listener?.onFragmentAttached()
        screen.listener?.onFragmentDetached(screen.tag)
        assertEquals(listOf("attached", "plain"), host.heard)

        screen.showProgress("Loading")
        /**
         * Keeps the dialog from showProgress so the same instance can be checked after dismissal.
         */
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        screen.dismissProgressDialog()
        assertFalse(dialog.isShowing)
    }
}
