/*
 * Collects the host activity's connectivity flow and toggles the no-internet dialog, only when the
 * host is a DashBoardActivity. When offline, a non-cancelable NoInternetDialogFragment is shown
 * and kept in helper. When back online, that dialog is dismissed, cleared and followed by
 * notifyDisappear. registerNetworkListener suspends for as long as the flow is being collected.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity

import kotlinx.coroutines.flow.FlowCollector

class RegisterNetworkListenerJob(
    private val host: BaseActivity<*, *>
) {
    suspend fun registerNetworkListener() {
        host.internetConnectivity.observeConnectivity()
            .collect(NetworkStateCollector(host))
    }

    private class NetworkStateCollector<T>(
        private val host: BaseActivity<*, *>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each emitted value is cast to Boolean, so a non-Boolean emission throws
            // ClassCastException.
            val isConnected = value as Boolean
            if (host is DashBoardActivity) {

                // Checking helper keeps repeated offline emissions from stacking a second dialog,
                // and makes repeated online emissions do nothing.
                if (isConnected && host.helper != null) {
                    host.helper!!.let { fragment ->
                        fragment.dismiss()
                        fragment.onDetach()
                        fragment.onDestroy()
                    }
                    host.helper = null
                    ListenerRegistry.ListenerNotifier.notifyDisappear()

                } else if (host.helper == null && !isConnected) {
                    host.helper = NoInternetDialogFragment().apply {
                        isCancelable = false
                    }
                    host.helper?.showNow(host.supportFragmentManager, "networkDialog")
                }
            }
        }
    }
}
