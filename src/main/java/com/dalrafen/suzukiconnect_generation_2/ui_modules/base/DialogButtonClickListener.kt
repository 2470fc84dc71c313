/*
 * Click handler for a host fragment's session or error dialog buttons, with behaviour chosen by
 * dialogType. Every branch dismisses and clears the host's concurrentSessionDialog and sets
 * LoginFragment.loginResult to true.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.view.View

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.LoginFragment

class DialogButtonClickListener(private val host: BaseFragment<*, *>, private val dialogType: Int)
    : View.OnClickListener {
    override fun onClick(view: View) {
        // Type 0 only resets concurrentSessionError. Any other value resets generalErrorResponse
        // and then logs out, and that cast throws if the host is not inside a DashBoardActivity.
        when (dialogType) {
            0 -> {
                host.concurrentSessionDialog?.let {
                    it.dismiss()
                    host.concurrentSessionDialog = null
                }
                LoginFragment.loginResult.value = true
                BaseFragment.concurrentSessionError.value = false
            }
            else -> {
                host.concurrentSessionDialog?.let {
                    it.dismiss()
                    host.concurrentSessionDialog = null
                }
                LoginFragment.loginResult.value = true
                BaseFragment.generalErrorResponse.value = false
                (host.activity as DashBoardActivity).logout(true)

            }
        }
    }
}
