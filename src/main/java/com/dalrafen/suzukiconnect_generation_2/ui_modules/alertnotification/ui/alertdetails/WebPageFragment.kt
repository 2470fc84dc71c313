/*
 * Shows a details page in a WebView. onAttach injects dependencies and keeps the host
 * DashBoardActivity, onCreateView loads the "redirectionUrl" argument with JavaScript enabled, and
 * onViewCreated fetches the activity-scoped AlertNotificationViewModel. onResume reshapes the
 * dashboard header and hides its vehicle text and bottom navigation, and onDestroy sets that view
 * model's statusLiveData to true, so onViewCreated must have run before destruction.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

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
import com.dalrafen.suzukiconnect_generation_2.databinding.WebViewBinding2
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.PlaceholderViewModel
import java.util.LinkedHashMap
import javax.inject.Inject

class WebPageFragment : BaseFragment<WebViewBinding2, PlaceholderViewModel>(), Injectable {
    /**
     * Set in onViewCreated; onDestroy reads it, and reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertHistorySharedViewModel: AlertNotificationViewModel

    lateinit var dashboardActivity: DashBoardActivity



    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory



    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any other host.
        dashboardActivity = context as DashBoardActivity
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Every id must exist in the current menu, since a null item would throw on isVisible;
        // only action_blank is left visible.
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = true
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        com.evtetra.android.Evtetra.view = "View Details"
        setHasOptionsMenu(true)

        val binding: WebViewBinding2 = DataBindingUtil.inflate(

            inflater, R.layout.fragment_terms_and_condition, container, false, null
        )
        // With no arguments bundle the URL is empty; a bundle without "redirectionUrl" throws
        // IllegalArgumentException.
        val redirectUrl = if (arguments != null) {
            arguments?.getString("redirectionUrl") ?: throw IllegalArgumentException("Required value was null.")
        } else ""
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(redirectUrl)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts true on the shared status value when this fragment is destroyed.
        alertHistorySharedViewModel.statusLiveData.value = true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Empties cachedViews whenever the view is torn down.
        clearCache()
    }

    override fun onResume() {
        super.onResume()
        val binding = DashBoardActivity.binding2
        val screenTitle: TextView? =
            binding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
        if (screenTitle != null) {
            // The title is stretched between all four parent edges, since 0 is
            // ConstraintLayout.LayoutParams.PARENT_ID, and shifted right by one eighth of the
            // screen width; a 1080 px wide screen gives a 135 px left margin.
            screenTitle.layoutParams = (getActivity()?.let { activity ->

                val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = 0
                    bottomToBottom = 0
                    leftToLeft = 0
                    rightToRight = 0
                }
                val windowManager: WindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager


                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val screenWidth = displayMetrics.widthPixels


                val marginLeft = screenWidth / 8
                params.setMargins(marginLeft, 0, 0, 0)

                params
            })
        }

        // The header text is set only when the string resource resolves, that is while an activity
        // is attached.
        val string = activity?.resources?.getString(R.string.details)

        if (string != null){
            dashboardActivity.configureHeader(string)
        }



        // The vehicle details text and the bottom navigation are hidden here and not shown again
        // by this fragment.
        val headerView = DashBoardActivity.getHeaderView()

        val vdTextView: TextView? = headerView?.findViewById(R.id.vehicle_details_tv)
        vdTextView?.visibility = View.GONE

        val bottomNavigationView = DashBoardActivity.binding2?.bottomNavigation

        bottomNavigationView?.visibility = View.GONE

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment is not attached to an activity.
        val activity = activity ?: throw Exception("Invalid Activity")
        // Scoped to the activity, so this is the same AlertNotificationViewModel instance other
        // fragments of that activity receive.
        alertHistorySharedViewModel =
            ViewModelProvider(requireActivity()).get(AlertNotificationViewModel::class.java) as AlertNotificationViewModel

    }

    override fun clearCache() {

        cachedViews.clear()
    }

    /**
     * Insertion-ordered map with untyped keys and values, emptied by clearCache.
     */
    val cachedViews = LinkedHashMap<Any, Any>()


}
