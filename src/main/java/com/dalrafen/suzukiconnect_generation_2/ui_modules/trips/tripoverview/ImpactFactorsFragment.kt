/*
 * Fragment that inflates the impact factors screen and labels its three rows, road type, time of
 * the day and traffic condition, each with a header and a left and right end text. onCreateView
 * inflates and keeps the binding, onViewCreated writes the row texts through it, and onDestroyView
 * clears it. On each resume, the fragment hides the dashboard's bottom navigation and vehicle
 * details text and gives the shared screen title new layout parameters with a left margin. It then
 * sets the header title through dashBoardActivity and points the back view at ActionClickListener
 * with action 8.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ConstraintViewsBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ActionClickListener

/**
 * Class extends BaseFragment class.
 */
class ImpactFactorsFragment : BaseFragment<ConstraintViewsBinding, BaseViewModel<*>>(), Injectable {
    /**
     * Holds the binding only between onCreateView and onDestroyView; code outside that span sees
     * null, hence the safe calls.
     */
    var binding: ConstraintViewsBinding? = null
    /**
     * onResume reads this property, so it must be assigned before the fragment resumes or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dashBoardActivity: DashBoardActivity
    /**
     * Called when options menu is created
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Both menu ids must exist in the menu, since findItem returns null for a missing id and
        // assigning that to the non-null MenuItem type throws.
        val menuQuestion: MenuItem = menu.findItem(com.dalrafen.suzukiconnect_generation_2.R.id.action_question)
        menuQuestion.isVisible = false
        val menuQuestionPlaceHolder: MenuItem =
            menu.findItem(com.dalrafen.suzukiconnect_generation_2.R.id.action_question_placeholder)
        menuQuestionPlaceHolder.isVisible = true
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // ADJUST_PAN pans the window to keep the focused view visible when the keyboard opens,
        // instead of resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        var screenTitle = resources.getString(R.string.impact_factors)
        com.evtetra.android.Evtetra.view = screenTitle
        // Without this call, onCreateOptionsMenu is not invoked for this fragment and the menu
        // items keep their previous visibility.
        setHasOptionsMenu(true)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_impact_factors, container, false, null)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here stops it from holding
        // the destroyed view hierarchy.
        binding = null
    }

    /**
     * Set screen title across all screens
     * Handle screen title left margin
     */
    override fun onResume() {
        super.onResume()
        val screenTitle = resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.impact_factors)

        DashBoardActivity.binding?.bottomNavigation?.visibility = View.GONE
        // The title view is looked up through DashBoardActivity's static binding; if any link in
        // the chain is null, the title keeps its current layout.
        DashBoardActivity.binding?.includedBinding?.contentView?.findViewById<TextView>(com.dalrafen.suzukiconnect_generation_2.R.id.screen_title)?.let {
            it.layoutParams = context?.run {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    // Zero is ConstraintLayout.LayoutParams.PARENT_ID, so all four sides are
                    // pinned to the parent, and MATCH_CONSTRAINT size stretches the title across
                    // it.
                    topToTop = 0
                    bottomToBottom = 0
                    leftToLeft = 0
                    rightToRight = 0
                    val windowManager =
                        this@run.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // The left margin is one thirteenth of the screen width in pixels with integer
                    // division, e.g. 1080 / 13 = 83 px.
                    setMargins(displayMetrics.widthPixels / 13, 0, 0, 0)
                }
            }
        }

        DashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
            View.GONE
        dashBoardActivity.configureHeader(screenTitle)
        DashBoardActivity.getBottomNavigation()?.visibility = View.GONE
        // setOnClickListener replaces whatever listener the back view already had, so this
        // screen's handler is set again on every resume.
        DashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)?.setOnClickListener(ActionClickListener(this,8))

    }

    /**
     * This is a overridden Lifecycle method
     * In this method, UI components are assigned to variables and initialized or the values to be set and the listeners are initialized.
     * @param view View
     * @param savedInstanceState Bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewFirst, viewSecond and viewThird each contain the same ids row_header, tv_left and
        // tv_right, so each lookup is scoped to its own row view.
        binding?.let {
            it.viewFirst.findViewById<TextView>(R.id.row_header).text = getString(R.string.road_type)
            it.viewFirst.findViewById<TextView>(R.id.tv_left).text =
                getString(R.string.streets_lanes)
            it.viewFirst.findViewById<TextView>(R.id.tv_right).text =
                getString(R.string.express_highway)


            it.viewThird.findViewById<TextView>(R.id.row_header).text =
                getString(R.string.traffic_condition)
            it.viewThird.findViewById<TextView>(R.id.tv_left).text = getString(R.string.severe)
            it.viewThird.findViewById<TextView>(R.id.tv_right).text = getString(R.string.light)

            it.viewSecond.findViewById<TextView>(R.id.row_header).text =
                getString(R.string.time_of_the_day)
            it.viewSecond.findViewById<TextView>(R.id.tv_left).text = getString(R.string.peak_hrs)
            it.viewSecond.findViewById<TextView>(R.id.tv_right).text = getString(R.string.leisure_hrs)


        }
    }
}
