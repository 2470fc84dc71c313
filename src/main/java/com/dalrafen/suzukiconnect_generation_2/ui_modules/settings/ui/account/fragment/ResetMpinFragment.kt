/*
 * Takes the account password and a new four-digit MPIN entered twice, then sends them through
 * ResetMpinViewModel. The data-bound ResetMpinModel holds the entries, and the watcher classes get
 * this fragment. Here, onRetry decides whether Done is enabled, setLoading shows the mismatch
 * notice and setEnabled shows the incomplete notice. The keyboard's Done action and the submit
 * button both go through ResetMpinEditorActionListener. The request runs in a coroutine; onError
 * or onSuccess closes the progress dialog and shows the outcome in the shared dialog slot.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.ResetMpinModel
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.ResetMPinRequest
import com.dalrafen.suzukiconnect_generation_2.databinding.ResetMpinBinding2
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.navigator.AccountNavigator
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.account.ResetMPinCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.account.ResetMpinViewModel
import kotlinx.coroutines.launch

/**
 * Resets the MPIN: the user gives the account password and the new MPIN twice; Done sends them
 * through [ResetMpinViewModel] and a dialog tells the outcome.
 */
class ResetMpinFragment : BaseFragment<ResetMpinBinding2, ResetMpinViewModel>(), Injectable,
    AccountNavigator {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    /**
     * Only mBinding (in onCreateView) and dashboardActivity (in onAttach) are assigned here.
     * viewModel is used in onCreateView, so it must be set before then.
     */
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var dataManager: SharedPrefsManager
    lateinit var viewModel: ResetMpinViewModel
    lateinit var mBinding: ResetMpinBinding2
    lateinit var dashboardActivity: DashBoardActivity

    /** Set by the watchers: true while an edit has not yet been checked. */
    var hasChanges: Boolean = false

    /** The error or success dialog showing, if any. */
    var dialog: Dialog? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, which is the order AndroidSupportInjection expects
        // for fragments.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Throws ClassCastException if the host is any activity other than DashBoardActivity.
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hides every toolbar action except the blank one, two items per call, as on the other
        // account screens.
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
        setHasOptionsMenu(true)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_mpin, container, false)
        // Each new view gets a fresh model, so the fields start empty.
        mBinding.setModel(ResetMpinModel())
        viewModel.setNavigator(this)
        // The password goes into the model before the change watcher re-checks the button.
        mBinding.mpinInput.doAfterTextChanged { mBinding.model?.pwd = it.toString() }
        mBinding.mpinInput.addTextChangedListener(ResetMpinChangeWatcher(this))
        mBinding.confirmOtpInput.addTextChangedListener(ResetMpinMpinWatcher(this))
        mBinding.otpInput.addTextChangedListener(ResetMpinCPinWatcher(this))
        mBinding.otpInput.setOnEditorActionListener(ResetMpinEditorActionListener(this))
        // The button takes the same path as Done on the keyboard, with a null key event.
        mBinding.submitButton.setOnClickListener {
            ResetMpinEditorActionListener(this).onEditorAction(
                mBinding.otpInput, android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null
            )
        }
        // Sets Done's initial state; with the fresh, empty model it starts disabled.
        onRetry()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.showTitleLayout(getString(R.string.reset_mpin_title))
    }

    /** Sends the password and the new MPIN, once the watchers have found them complete and equal. */
    fun resetMpin() {
        // Nothing is sent without a model.
        val model = mBinding.model ?: return
        // The keyboard is hidden before the progress dialog appears.
        BaseFragment.hideKeyboard(requireActivity(), view)
        showProgress(getString(R.string.progress_loading_text))
        val request = ResetMPinRequest().apply {
            pwd = model.pwd
            // A missing MPIN is sent as an empty string.
            mPin = model.mPin ?: ""
            cPin = model.cPin ?: ""
        }
        // Runs in the view model's scope, so the request is not cancelled when the view is
        // destroyed. onError and onSuccess are the callbacks that close the progress dialog shown
        // above.
        viewModel.viewModelScope.launch { ResetMPinCoroutine(viewModel, request).run() }
    }

    override fun onError(errorResponse: ErrorResponse) {
        // Closes the progress and any open dialog before showing the first server error's message,
        // which is null when the list is empty. Its button goes to ResetMpinDialogDismissListener
        // with tag 0.
        dismissProgressDialog()
        dialog?.dismiss()
        dialog = DialogUtils.showOkDialog(
            activity, getString(R.string.try_again_title),
            errorResponse.error.firstOrNull()?.message, ResetMpinDialogDismissListener(this, 0)
        )
        dialog?.show()
    }

    override fun onSuccess(response: BaseResponse) {
        // The success dialog's button goes to ClickDispatcher with tag 18, which decides what
        // happens next.
        dismissProgressDialog()
        dialog?.dismiss()
        dialog = DialogUtils.showOkDialog(
            activity, getString(R.string.congratulations),
            getString(R.string.reset_mpin_success), ClickDispatcher(this, 18)
        )
        dialog?.show()
    }

    override fun onRefresh() {
    }

    /** Clears the mismatch notice once an edit starts over. */
    override fun onFinished() {
        // The mismatch notice is hidden by calling setLoading with false.
        setLoading(false)
    }

    /** Shows or hides the notice that the two MPINs differ. */
    override fun setLoading(loading: Boolean) {
        mBinding.titleView.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) mBinding.titleView.text = getString(R.string.mpin_not_match)
    }

    /** Enables Done only with a password and two complete, equal MPINs. */
    override fun onRetry() {
        val model = mBinding.model
        // For example, password "abc" with MPINs "1234" and "1234" enables Done, but "123" (too
        // short) or a confirmation of "1243" (not equal) does not. A null MPIN already fails the
        // length check, so a null confirmation never matches a valid one.
        mBinding.submitButton.isEnabled = model != null && !model.pwd.isNullOrEmpty() &&
            model.mPin?.length == 4 && model.mPin == model.cPin
    }

    /** Shows the notice that the MPIN is not complete. */
    override fun setEnabled(isEnabled: Boolean) {
        // Shares nothing with the mismatch notice: statusText and titleView are separate views and
        // can show together.
        mBinding.statusText.visibility = if (isEnabled) View.VISIBLE else View.GONE
        if (isEnabled) mBinding.statusText.text = getString(R.string.invalid_mpin)
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onFragmentDetached(ResetMpinFragment::class.java.simpleName)
    }
}
