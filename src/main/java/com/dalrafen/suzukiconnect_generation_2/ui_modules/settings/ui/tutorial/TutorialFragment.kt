/*
 * Shows the tutorial list. onCreateView sets up the list, registers the fragment as the view
 * model's callback, shows the placeholder state and starts the fetch. The view model answers
 * through showTutorials or showError, and both end the placeholder state. Each tutorial row
 * reports back through TutorialListener, and onVideoSelected turns the video id it is given into a
 * YouTube watch link. onAttach injects the fragment and keeps the host DashBoardActivity, which
 * onResume needs for the title; errorDialog holds the single error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.TutorialResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.TutorialsBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.tutorial.TutorialViewModel

/**
 * Lists the app's video tutorials (fetched through [TutorialViewModel]); picking one opens the
 * video.
 */
class TutorialFragment : BaseFragment<TutorialsBinding, TutorialViewModel>(), Injectable,
    TutorialView, TutorialListener {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    lateinit var preferenceManager: SharedPrefsManager
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Must be set before onCreateView, which registers the callback and starts the fetch on it; as
     * a lateinit, reading it earlier throws.
     */
    lateinit var viewModel: TutorialViewModel
    lateinit var mBinding: TutorialsBinding
    /**
     * Set in onAttach by casting the context, so hosting this fragment in any other activity
     * throws a ClassCastException there.
     */
    lateinit var dashboardActivity: DashBoardActivity

    /** The error dialog showing, if any. */
    var errorDialog: Dialog? = null

    /** Set by the error dialog's buttons: true once the user has closed the error. */
    var errorShown: Boolean = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are ready for the rest of
        // the lifecycle.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Each call sets two toolbar items; of the ten items these calls touch, only action_blank
        // stays visible on this screen.
        Utility.setMenuItemsVisible(menu, R.id.action_setting, false, R.id.action_filter, false)
        Utility.setMenuItemsVisible(menu, R.id.action_logout, false, R.id.action_info, false)
        Utility.setMenuItemsVisible(menu, R.id.action_call, false, R.id.action_trash, false)
        Utility.setMenuItemsVisible(menu, R.id.action_blank, true, R.id.action_close, false)
        Utility.setMenuItemsVisible(menu, R.id.action_merge_trips, false, R.id.action_list, false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Without this, the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false)
        mBinding.listRecycler.layoutManager = LinearLayoutManager(requireContext())
        // The callback is registered before the fetch starts so its answer has a receiver; the
        // placeholder state stays until that answer arrives.
        viewModel.setCallback(this)
        toggleShimmer(true)
        viewModel.fetchTutorials()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the title comes back when this screen returns from the back
        // stack.
        dashboardActivity.showTitleLayout(getString(R.string.tutorial_title))
    }

    private fun toggleShimmer(show: Boolean) {
        // With show true the divider is visible and the list gone; with show false it is the
        // reverse.
        mBinding.divider.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.listRecycler.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun showTutorials(response: TutorialResponse) {
        toggleShimmer(false)
        // A new adapter is built for each response, with this fragment as the listener its rows
        // report to.
        mBinding.listRecycler.adapter = TutorialAdapter(response.result.data, this)
    }

    override fun showError(error: ErrorResponse) {
        toggleShimmer(false)
        // The placeholder state ends even when the fragment is detached; the dialog needs an
        // activity, so without one nothing more happens.
        if (activity == null) return
        // Closes a dialog still showing from an earlier error, so only one stays on screen.
        errorDialog?.dismiss()
        errorDialog = DialogUtils.showOkDialog(
            activity, getString(R.string.try_again_title),
            error.error.firstOrNull()?.message, ClickDispatcher(this, 20)
        )
        errorDialog?.show()
    }

    /** Opens the picked video in the YouTube app or the browser. */
    override fun onVideoSelected(video: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$video")))
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onFragmentDetached(TutorialFragment::class.java.simpleName)
    }
}
