/*
 * Runs the confirm-account-deletion screen, where the user types a mobile number and a password
 * and a tap on the done button sends an AccountDeletionRequest through the settings view model.
 * onAttach injects dependencies and keeps the host as a DashBoardActivity. onCreateView inflates
 * the form and registers this fragment as the view model's navigator, and onViewCreated fills the
 * header and wires the button, so mBinding and the view model must exist before any click. Results
 * come back through callback methods: onAccountSettingsUpdated and onRemoteError each show a
 * one-button dialog, and several others have empty bodies. Each dialog is kept in a field and
 * built only while that field is null, so a repeated event does not stack a second copy.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.app.Dialog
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
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountDeletionRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountSettingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.RemoteImmobilisationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.InputFormBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsView
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricAuthResult
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricCallback
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.sendAccountDeletionRequestToServer
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.viewModelScope

/**
 * The fragment serves as its own click listener, as the view model's navigator and as a biometric
 * callback, though its biometric callbacks below have empty bodies.
 */
class AccountDeleteFragment : BaseFragment<InputFormBinding, SettingsViewModel>(),
    Injectable, SettingsView, View.OnClickListener, BiometricCallback {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    /**
     * Holds the number-verification dialog from onClick; a new one is built only while this is
     * null.
     */
    var biometricDialog: Dialog? = null
    /**
     * Assigned in onAttach by casting the context, so the host must be a DashBoardActivity; any
     * other host throws ClassCastException.
     */
    lateinit var dashboardActivity: DashBoardActivity

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Read in onClick for the stored "mobile" string; as a lateinit it must be assigned before the
     * first click, or that access throws.
     */
    lateinit var preferenceManager: SharedPrefsManager

    /**
     * Emptied by clearCache, which onDestroyView calls.
     */
    private val cache: LinkedHashMap<Any, Any> = LinkedHashMap()

    /**
     * Assigned in onCreateView; onViewCreated and onClick depend on that having run first.
     */
    lateinit var mBinding: InputFormBinding

    /**
     * Guards onAccountSettingsUpdated, so its end-date dialog is shown at most once while this
     * field stays set.
     */
    var endDateDialog: Dialog? = null

    /**
     * The same guard for the dialog from onRemoteError.
     */
    var errorDialog: Dialog? = null

    @Inject
    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Must be set before onCreateView, which registers this fragment as its navigator; onClick
     * also launches the deletion request in its scope.
     */
    lateinit var settingsViewModel: SettingsViewModel

    override fun clearCache() {
        cache.clear()
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    /**
     * Leaves only action_blank visible. The menu must contain every one of these ids, because
     * findItem returns null for a missing id and setting isVisible on null throws.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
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

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, the usual order for Dagger's Android injection, so fields
        // are set before any later lifecycle code reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    /**
     * Shows the server's title and message in a one-button dialog only when the response carries
     * data with a non-null endDate and the activity is not finishing.
     */
    override fun onAccountSettingsUpdated(baseResponse: AccountSettingsResponse) {
        if (baseResponse.result.data != null) {
            val result = baseResponse.result
            if (result.data?.endDate != null) {
                // activity was checked for null just before, so the !! on isFinishing only unwraps
                // the Boolean that the safe call produced.
                if (endDateDialog == null && activity != null && !activity?.isFinishing!!) {
                    endDateDialog = DialogUtils.showOneButtonDialog(
                        activity, result.title, result.message,
                        activity?.resources?.getString(R.string.okay_caps),
                        ClickDispatcher(this, 17)
                    ).also {
                        it.show()
                    }
                }
            }
        }
    }

    override fun onAuthenticationStart() {
        //not Implemented
    }

    override fun onImmobilisationStatus(response: RemoteImmobilisationResponse) {
        //not Implemented
    }

    override fun onAuthenticationReset() {
        //not Implemented
    }

    override fun onRemoteError(baseResponse: ErrorResponse) {
        // Only error[0] is read, so the response must hold at least one error or this throws
        // IndexOutOfBoundsException; no dialog is shown when that entry has neither a title nor a
        // message.
        if (errorDialog == null && activity != null && !activity?.isFinishing!! &&
            (baseResponse.error[0].errorTitle != null || baseResponse.error[0].errorMessage != null)
        ) {
            errorDialog = DialogUtils.showOneButtonDialog(
                activity, baseResponse.error[0].errorTitle, baseResponse.error[0].errorMessage,
                activity?.resources?.getString(R.string.ok),
                ActionClickListener(this, 16)
            ).also { it.show() }
        }
    }

    override fun onSetupRequired() {
        //not Implemented
    }

    override fun onHelp() {
        //not Implemented
    }

    override fun onAuthenticationCancel() {
        //not Implemented
    }

    override fun onAccountError(baseResponse: ErrorResponse) {
        //not Implemented
    }

    override fun onDisableError(baseResponse: ErrorResponse) {
        //not Implemented
    }

    override fun onAccountSettingsLoaded(baseResponse: AccountSettingsResponse) {
        //not Implemented
    }

    override fun onAuthenticationSucceeded(result: BiometricAuthResult) {
        //not Implemented
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        //not Implemented
    }

    override fun onSuccess(baseResponse: BaseResponse) {
        //not Implemented
    }

    override fun onLogoutError(baseResponse: ErrorResponse) {
        //not Implemented
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_PAN makes the window pan when the keyboard opens, instead of resizing the form.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        com.evtetra.android.Evtetra.view = "AccountDelete"
        // Without this, onCreateOptionsMenu is not called and the toolbar actions are not hidden.
        setHasOptionsMenu(true)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_delete, container, false)
        mBinding.executeBindingActions()
        // Routes the view model's results to the callback methods in this fragment.
        settingsViewModel.setNavigator(this)
        return mBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onResume() {
        val bindingq =
            DashBoardActivity.binding?.includedBinding?.contentView?.findViewById<TextView>(
                R.id.screen_title
            )
        if (bindingq != null) {
            var layoutParams: ConstraintLayout.LayoutParams? = null
            if (activity != null) {
                // A constraint id of 0 is ConstraintLayout's PARENT_ID, so the four lines below
                // stretch the title to all edges of its parent.
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                layoutParams.topToTop = 0
                layoutParams.bottomToBottom = 0
                layoutParams.leftToLeft = 0
                layoutParams.rightToRight = 0
                val windowManager =
                    activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                // Example for the margin below: a 1080-pixel-wide display gives the title a
                // 135-pixel left margin; integer division means a 1085-pixel display also gives
                // 135.
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Shift the title right by an eighth of the screen width
                layoutParams.setMargins(
                    displayMetrics.widthPixels / 8,
                    0,
                    0,
                    0
                )
            }
            bindingq.layoutParams = layoutParams
        }
        activity?.resources?.getString(R.string.account_setting_title)?.let { title ->
            dashboardActivity.showTitleLayout(title)
        }
        // Hides the dashboard's bottom navigation while this screen is shown; nothing in this
        // fragment makes it visible again.
        DashBoardActivity.getBottomNavigation()?.visibility = View.GONE
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses the welcome header layout and replaces its two texts with the deletion title and
        // description.
        mBinding.containerLayout.findViewById<View>(R.id.welcome_header)
            .findViewById<TextView>(R.id.welcome_tv).text =
            getString(R.string.account_delete_title)
        mBinding.containerLayout.findViewById<View>(R.id.welcome_header)
            .findViewById<TextView>(R.id.login_to_your_acc_tv).text =
            getString(R.string.account_delete_description)
        mBinding.actionButton.setOnClickListener(this)
        // endInput is the password field, as onClick shows when it fills the request.
        mBinding.endInput.addTextChangedListener(ButtonEnablingTextWatcher(this))

    }

    /**
     * Acts only on the buttonAccountDeleteDone id; any other id falls through the when and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonAccountDeleteDone -> {
                val validatePhoneNumber: String =
                    preferenceManager.getStringPref("mobile", "")
                if (!mBinding.startInput.text.toString().isEmpty()) {
                    // The check is an exact string comparison with no trimming: "9876543210"
                    // matches a stored "9876543210", but " 9876543210" does not.
                    if ((mBinding.startInput.text.toString() == validatePhoneNumber)) {
                        val accountDeletionRequest =
                            AccountDeletionRequest()
                        // toLong drops leading zeros, so an entry of "09876" is sent as 9876;
                        // non-digit text that still matched the stored value would throw
                        // NumberFormatException.
                        accountDeletionRequest.mobile = mBinding.startInput.text.toString().toLong()
                        accountDeletionRequest.password = mBinding.endInput.text.toString()
                        val parentSettingsViewModel = settingsViewModel
                        when {
                            // The navigator is this fragment, set in onCreateView, so this calls
                            // its own showProgress.
                            parentSettingsViewModel.getNavigator() != null -> parentSettingsViewModel.getNavigator()
                                ?.showProgress()
                        }
                        // Because the launch uses viewModelScope, the request keeps running if
                        // this view is destroyed and is cancelled only when the view model is
                        // cleared.
                        parentSettingsViewModel.viewModelScope.launch { parentSettingsViewModel.sendAccountDeletionRequestToServer(accountDeletionRequest) }
                    } else {
                        // A number that differs from the stored one brings up the verification
                        // dialog, unless one is already held or the activity is finishing.
                        if (biometricDialog == null && activity != null && !activity?.isFinishing!!) {
                            biometricDialog = DialogUtils.showOneButtonDialog(
                                activity,
                                getString(R.string.account_delete_mobile_verification_dialog_title),
                                getString(R.string.account_delete_mobile_verification_dialog_message),
                                resources.getString(R.string.okay),
                                TaggedClickListener(this, 27)
                            ).also {
                                it.show()
                            }
                        }
                    }
                } else {
                    // An empty number field brings up the same verification dialog as a mismatch.
                    if (biometricDialog == null && activity != null && !activity?.isFinishing!!) {
                        biometricDialog = DialogUtils.showOneButtonDialog(
                            activity,
                            getString(R.string.account_delete_mobile_verification_dialog_title),
                            getString(R.string.account_delete_mobile_verification_dialog_message),
                            resources.getString(R.string.okay),
                            TaggedClickListener(this, 27)
                        ).also {
                            it.show()
                        }
                    }
                }

            }
        }
    }

}
