/*
 * Shows the About screen inside the dashboard activity, using a two-text layout with a clickable
 * primary text and a version label. onAttach injects dependencies and stores the host activity, so
 * the preference manager and view model exist by onCreateView. onCreateView inflates the binding
 * and routes primary-text clicks to onClick, which logs an analytics event carrying the stored
 * contract id. onResume moves the dashboard title, hides the vehicle details and bottom
 * navigation, and fills in the version text.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.aboutus

import android.content.Context
import android.os.Bundle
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
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.databinding.TwoTextBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.aboutus.AboutUsViewModel
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class AboutUsFragment : BaseFragment<TwoTextBinding, AboutUsViewModel>(), Injectable,
    View.OnClickListener {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    lateinit var mBinding: TwoTextBinding
    lateinit var dashboardActivity: DashBoardActivity

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    @Inject
    lateinit var aboutUsViewModel: AboutUsViewModel

    /**
     * The layout inflated in onCreateView must yield a TwoTextBinding, because the inflate result
     * is assigned to mBinding.
     */
    val layoutId: Int
        get() = R.layout.fragment_about_us_settings

    // Logs the link click to analytics
    override fun onClick(view: View?) {
        when (view?.id) {
            // Only clicks on the view with this id are logged; any other id falls through the when
            // and does nothing.
            R.id.nexa_experience_string -> {
                // Falls back to "0" when no contract id is stored. If null is still returned, the
                // check below leaves the event with only url_clicked.
                val contractId = preferenceManager.getStringPref(
                    "contract_id", "0"
                )
                val params = mutableMapOf("url_clicked" to "1")
                if (contractId != null) {
                    params["contract_id"] = contractId
                }
                Analytics.logEvent("About_Us", params)
            }
        }
    }

    /**
     * Injects dependencies and keeps a reference to the hosting dashboard
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are already set when the base
        // class attach logic runs.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than DashBoardActivity.
        this.dashboardActivity = context as DashBoardActivity
        this.listener?.onFragmentAttached()
    }

    /**
     * Leaves only the blank action visible in the toolbar menu
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Utility.setMenuItemsVisible(menu, R.id.action_setting, false, R.id.action_filter, false)
        Utility.setMenuItemsVisible(menu, R.id.action_logout, false, R.id.action_info, false)
        Utility.setMenuItemsVisible(menu, R.id.action_call, false, R.id.action_trash, false)
        Utility.setMenuItemsVisible(menu, R.id.action_blank, true, R.id.action_close, false)
        Utility.setMenuItemsVisible(menu, R.id.action_merge_trips, false, R.id.action_list, false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Inflates AboutUsFragment
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        com.evtetra.android.Evtetra.view = "About Demo App"
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Fails early when the view model has not been injected
        aboutUsViewModel
        mBinding.refreshViews()
        // Without this call, onCreateOptionsMenu is never invoked and the toolbar items keep their
        // previous visibility.
        setHasOptionsMenu(true)
        mBinding.primaryText.setOnClickListener(this)
        return mBinding.root
    }

    /**
     * OnDestroyView of AboutUsFragment
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * OnResume of AboutUsFragment
     */
    override fun onResume() {
        super.onResume()
        // The title is looked up through the activity's static binding. If any link in that chain
        // is null, count stays null and no layout change happens.
        val count = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
            R.id.screen_title
        )
        count?.layoutParams = activity?.let { context ->
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            // Constraining all four sides to id 0, the parent, with MATCH_CONSTRAINT sizes makes
            // the title fill its parent apart from the margin.
            params.topToTop = 0
            params.bottomToBottom = 0
            params.leftToLeft = 0
            params.rightToRight = 0
            val windowManager = context.getSystemService("window") as WindowManager
            val metrics = Utility.displayMetrics(windowManager)
            // getMetrics fills metrics with the display size, and the width sets the margin below.
            // For example, a 1080 px wide screen gives a 180 px left margin.
            windowManager.defaultDisplay.getMetrics(metrics)
            // Shift the title right by a sixth of the screen width
            params.setMargins(metrics.widthPixels / 6, 0, 0, 0)
            params
        }
        // The title is shown only while the fragment has an activity; otherwise the let block is
        // skipped.
        activity?.resources?.getString(R.string.about_suzuki_connect)
            ?.let { dashboardActivity.showTitleLayout(it) }
        dashboardActivity.headerView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        // The version resource is a format pattern, and format fills its placeholder with the
        // literal "1.1.16".
        mBinding.secondaryText.text =
            activity?.resources?.getString(R.string.version_name)
                ?.format("1.1.16")
    }
}
