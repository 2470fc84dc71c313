/*
 * Shows the FAQ page inside the dashboard. The view is a WebView that loads the FAQ URL from the
 * injected Keys, with JavaScript on and file, content and geolocation access off. Dagger injects
 * the fragment in onAttach, which then keeps the host as a DashBoardActivity. onResume uses that
 * host and DashBoardActivity's static views to reposition the screen title, set the FAQ header,
 * and hide the vehicle details text and the bottom navigation. The options menu leaves only the
 * blank action visible.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.faq

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.databinding.WebViewBinding2
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.SecureWebViewClient
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel
import javax.inject.Inject
import android.util.Log

class FaqFragment : BaseFragment<WebViewBinding2, SettingsViewModel>(), Injectable {
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    @Inject
    lateinit var keys: Keys

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Emptied by clearCache each time the view is destroyed; no shown code adds entries to it.
     */
    private val viewCache: MutableMap<String, Any> = LinkedHashMap()

    override fun clearCache() {
        viewCache.clear()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so keys and viewModelFactory are set before
        // onCreateView reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The host must be a DashBoardActivity, because any other host makes this cast throw
        // ClassCastException; onResume uses this field to configure the header.
        dashboardActivity = context as DashBoardActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Evtetra.view = "FAQs"
        setHasOptionsMenu(true)
        val binding = DataBindingUtil.inflate<WebViewBinding2>(
            inflater,
            R.layout.fragment_terms_and_condition,
            container,
            false,
            null
        )
        // faqUrl is called with the literal PROD, and the result is logged and then loaded. This
        // happens again each time the view is recreated.
        val url = keys.faqUrl("PROD")
        Log.i("MESSAGE", "string : " + url)
        val webSettings = binding.webView.settings
        // JavaScript stays enabled for the page, while the lines below deny it local file access,
        // content-provider access and geolocation.
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = false
        webSettings.setGeolocationEnabled(false)
        // The client is installed before loadUrl, so even the first request of the page goes
        // through SecureWebViewClient.
        binding.webView.webViewClient = SecureWebViewClient()
        binding.webView.loadUrl(url)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hide every toolbar action except the blank placeholder
        Utility.setMenuItemsVisible(menu, R.id.action_setting, false, R.id.action_filter, false)
        Utility.setMenuItemsVisible(menu, R.id.action_logout, false, R.id.action_info, false)
        Utility.setMenuItemsVisible(menu, R.id.action_call, false, R.id.action_trash, false)
        Utility.setMenuItemsVisible(menu, R.id.action_blank, true, R.id.action_close, false)
        Utility.setMenuItemsVisible(menu, R.id.action_merge_trips, false, R.id.action_list, false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        DashBoardActivity.binding2?.let { binding ->
            val title: TextView? =
                binding.includedBinding?.contentView?.findViewById(R.id.screen_title)
            if (title != null) {
                // Built only while the fragment has an activity. The title is constrained to all
                // four parent edges with MATCH_CONSTRAINT in both directions, so the left margin
                // narrows it instead of only moving it.
                val layoutParams: ConstraintLayout.LayoutParams? = activity?.let { acx ->
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                        this.topToTop = 0
                        this.bottomToBottom = 0
                        this.leftToLeft = 0
                        this.rightToRight = 0
                        // Shift the title right by an eighth of the screen width
                        val windowManager =
                            acx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val metrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(metrics)
                        // Integer division gives the margin: a 1080 px wide screen gives 135 px,
                        // and 1087 px also gives 135.
                        setMargins(metrics.widthPixels.div(8), 0, 0, 0)
                    }
                }
                title.layoutParams = layoutParams
            }
        }
        // The header text comes from faq_setting_title and is set again on every resume, including
        // when coming back from another screen.
        activity?.resources?.getString(R.string.faq_setting_title)?.let {
            dashboardActivity.configureHeader(
                it
            )
        }

        val headerView = DashBoardActivity.getHeaderView()

        if (headerView != null) {
            headerView.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        }

        // The vehicle details text and the bottom navigation are hidden on each resume, and
        // nothing in this fragment makes them visible again.
        DashBoardActivity.bottomNavigation?.visibility = View.GONE
    }


}
