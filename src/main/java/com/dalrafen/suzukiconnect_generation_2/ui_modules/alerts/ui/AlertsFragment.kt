/*
 * Hosts the alerts screen: it inflates a data-bound layout, hands the injected AlertsViewModel to
 * the binding and registers itself as that model's navigator. Injection happens in onAttach, which
 * must run before onCreateView because the view model is a lateinit field read there. While the
 * fragment's lifecycle is active, an always-enabled callback swallows the back button.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alerts.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.BaseActionBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import dagger.android.support.AndroidSupportInjection
import java.util.LinkedHashMap
import javax.inject.Inject

class AlertsFragment : BaseFragment<BaseActionBinding, AlertsViewModel>(), Injectable {
    private val viewCache = LinkedHashMap<Any, Any>()

    lateinit var alertsBinding : BaseActionBinding
    @Inject
    lateinit var alertsViewModel : AlertsViewModel

    /**
     * Kept as a field so the same callback instance is registered on attach; tying it to this
     * fragment as lifecycle owner keeps it active only while the fragment is started and removes
     * it when the fragment is destroyed.
     */
    private val backPressedCallback = AlertsBackPressedCallback()

    private class AlertsBackPressedCallback : OnBackPressedCallback(true) {
        // Back presses are consumed without any action
        override fun handleOnBackPressed() { }
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so alertsViewModel is set before any later lifecycle step
        // can reach it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        if(!isDetached) {
            listener?.onFragmentAttached()
        }
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Pans the window instead of resizing it when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "Alerts"
        alertsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_alerts, container, false)
        alertsBinding.viewModel = alertsViewModel
        alertsViewModel.setNavigator(this)
        return alertsBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun clearCache() {
        viewCache.clear()
    }
}
