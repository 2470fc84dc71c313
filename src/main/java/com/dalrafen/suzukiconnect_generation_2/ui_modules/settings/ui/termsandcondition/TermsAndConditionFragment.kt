/*
 * Shows the terms and conditions or an FAQ page in a WebView inside DashBoardActivity. onAttach
 * injects dependencies and keeps the host activity, and onCreateView inflates the layout that
 * fills binding. onViewCreated reads three string arguments into fields and picks which address to
 * load. onResume uses one of those fields to pick the title, and also restyles the shared title
 * view and hides the header's vehicle details and the bottom navigation. dashboardActivity and
 * binding are lateinit, so those callbacks must run in lifecycle order before they are read.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.termsandcondition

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
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.databinding.WebViewBinding2
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel
import javax.inject.Inject

class TermsAndConditionFragment : BaseFragment<WebViewBinding2, SettingsViewModel>(), Injectable  {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    lateinit var preferenceManager: com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager


    @Inject
    lateinit var keys: Keys

    lateinit var dashboardActivity: DashBoardActivity

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding:WebViewBinding2
    /**
     * All three fields start as "all", but onViewCreated overwrites each one, so a missing
     * argument becomes the text "null" rather than keeping "all".
     */
    var termsConditionType: String = "all"
    var parkingFaqTnc: String = "all"
    var faqUrl: String = "all"



    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so keys and viewModelFactory are filled before any
        // later callback reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The cast throws if another activity hosts this fragment; onResume depends on this
        // reference for the title, header and navigation.
        dashboardActivity = context as DashBoardActivity

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Only the blank placeholder stays visible; each listed id must exist in the host's menu,
        // since a null lookup would throw on the property access.
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = true
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false


        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // report the screen name to Evtetra
        com.evtetra.android.Evtetra.view = "Terms and Conditions"

        // Without this, onCreateOptionsMenu is not called, and the host toolbar keeps its other
        // actions.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_condition, container, false, null)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        // The title view is reached through the activity's static binding; if any link is null,
        // view is null and no layout params are applied.
        val view: TextView? = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
        view?.layoutParams = activity?.run {
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                // anchor the title to the parent (id 0)
                topToTop = 0
                bottomToBottom = 0
                leftToLeft = 0
                rightToRight = 0
                val metric = DisplayMetrics()
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metric)
                // The left margin is one eighth of the screen width, so a 1080 px wide display
                // gives 135 px; the other margins are zero.
                setMargins(metric.widthPixels/8,0,0,0)
            }
        }
        // The FAQ title is used only when PARKING_FAQ_TNC_TO_LOAD is exactly "FAQ"; any other
        // value, including a missing one, shows the terms title.
        if(parkingFaqTnc == "FAQ"){
            activity?.resources?.getString(R.string.faq_setting_title)?.let {
                dashboardActivity.showTitleLayout(it)
            }
        } else {
            activity?.resources?.getString(R.string.terms_condition_title)?.let {
                dashboardActivity.showTitleLayout(it)
            }
        }

        val headerView = dashboardActivity.getHeaderView()
        val vehicleTextView = headerView?.findViewById<TextView>(R.id.vehicle_details_tv)
        vehicleTextView?.visibility = View.GONE

        val bottomNavigation = dashboardActivity.getBottomNavigation()
        bottomNavigation?.visibility = View.GONE
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        termsConditionType = arguments?.getString("TERM_CONDITION_TYPE").toString()
        faqUrl = arguments?.getString("FAQs").toString()
        parkingFaqTnc = arguments?.getString("PARKING_FAQ_TNC_TO_LOAD").toString()
        binding.webView.settings.builtInZoomControls = true

        // Branch order matters: a type of "all" wins even when an FAQ is requested. With type
        // "x.pdf" and "FAQ", the FAQ address loads. Otherwise the type value is used as the
        // document address.
        if(termsConditionType=="all"){
            val termsAndConditionURl = keys.termsAndConditionUrl("PROD")
            binding.webView.loadUrl(termsAndConditionURl)
        } else if(parkingFaqTnc == "FAQ"){
            // This local faqUrl shadows the field, whose address is appended unencoded as the url
            // parameter of an embedded document viewer page.
            val faqUrl = "https://docs.google.com/gview?embedded=true&url=$faqUrl"
            binding.webView.loadUrl(faqUrl)
        } else {
            val faqUrl = "https://docs.google.com/gview?embedded=true&url=$termsConditionType"
            binding.webView.loadUrl(faqUrl)
        }
    }
}
