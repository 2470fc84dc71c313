/*
 * Runs the account settings screen inside DashBoardActivity. It shows or hides the fingerprint
 * switch from stored preference flags and biometric availability, and shows the account-deletion
 * label in a state taken from the server's account status. onCreateView sets this fragment as the
 * view model's navigator before onResume starts GetAccountStatusInformationCoroutine, so results
 * can come back through the SettingsView callbacks such as onAccountSettingsLoaded.
 * showBiometricPrompt passes this fragment as the BiometricCallback, and a SUCCEEDED result leads
 * to onAuthSuccess. onAttach must run first: it injects the fields and casts the context to
 * DashBoardActivity, which the other lifecycle methods use.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountSettingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.RemoteImmobilisationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.SwitchSettingsBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity.DashBoardCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.FragmentCheckedChangeListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsView
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricAuthResult
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricCallback
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricPrompt
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.GetAccountStatusInformationCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel

import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Implements several callback interfaces at once. Many of the SettingsView and DashBoardCallback
 * methods below have empty bodies, so those events change nothing on this screen.
 */
class AccountSettingsFragment : BaseFragment<SwitchSettingsBinding, SettingsViewModel>(), Injectable, SettingsView,
    View.OnClickListener, BiometricCallback, DashBoardCallback {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    /**
     * Source of the boolean flags that decide the fingerprint switch. onViewCreated, onResume and
     * updateFingerprintToggle read it, and onAuthenticationError writes to it.
     */
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Assigned in onAttach by casting the attaching context. Attaching this fragment to any other
     * activity throws ClassCastException there.
     */
    lateinit var dashboardActivity: DashBoardActivity

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Used from onCreateView onward, so it has to be assigned before then; onAttach runs the
     * injector ahead of that.
     */
    lateinit var settingsViewModel: SettingsViewModel

    /**
     * Assigned in onCreateView. Being lateinit, any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: SwitchSettingsBinding
    /**
     * The fragment's own record of whether fingerprint is on. updateFingerprintToggle and
     * onAuthSuccess set it, and the reset_tv click copies it back into the switch.
     */
    var fingerprintEnabled: Boolean =false

    /**
     * Holds the deletion dialog once shown. The textViewDelete click only builds a new dialog
     * while this is null.
     */
    var deleteDialog:Dialog?=null

    /**
     * Status 1 in the result data leads to the account_delete_request_sent text in the dark color
     * with clicks turned off. Any other status, or null data, shows the delete label in the
     * enabled color and makes it clickable.
     */
    override fun onAccountSettingsLoaded(accountSettings: AccountSettingsResponse) {
        // requireContext throws when the fragment is detached; runCatching turns that into an
        // early return before any view is touched.
        val context = runCatching { requireContext() }.getOrElse { return }

        if(accountSettings.result.data != null  && accountSettings.result.data!!.status == 1) {
            mBinding?.detailText?.setText(getString(R.string.account_delete_request_sent))
            mBinding?.detailText?.setTextColor( context.resources?.getColor(
                R.color.darkTextColor, this.context?.theme)!!)
            mBinding?.detailText?.setClickable(false)
        } else {
            mBinding?.detailText?.setText(getString(R.string.delete_label))
            mBinding?.detailText?.setTextColor( context.resources?.getColor(
                R.color.enabled_start_btn_color, this.context?.theme)!!)
            mBinding?.detailText?.setClickable(true)
        }
    }
    override fun onAccountSettingsUpdated(accountSettings: AccountSettingsResponse) {

    }

    override fun onLogoutError(errorResponse: ErrorResponse) {
    }

    override fun onDisableError(errorResponse: ErrorResponse) {

    }

    override fun onAccountError(errorResponse: ErrorResponse) {
    }

    override fun onSuccess(accountSettings: BaseResponse) {
    }

    override fun onRetry() {
    }

    override fun onDismiss() {
    }

    override fun onRemoteError(errorResponse: ErrorResponse) {
    }

    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        onPause()
        onResume()
    }



    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {
    }

    override fun onImmobilisationStatus(response: RemoteImmobilisationResponse) {
    }

    override fun onHelp() {
    }

    override fun onAuthenticationStart() {

    }

    override fun onAuthenticationReset() {
    }

    override fun onSetupRequired() {
        TODO("Not yet implemented")
    }

    /**
     * Delegates to the base fragment's progress dialog with the loading text, which is null when
     * the fragment has no activity.
     */
    override fun showProgress() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    /**
     * Turns the switch back off and re-enables the label. Neither fingerprintEnabled nor any
     * stored preference is changed here.
     */
    override fun onAuthenticationCancel() {
        mBinding.toggleSwitch.setChecked(false)
        mBinding.toggleLabel.setEnabled(true)
    }

    /**
     * Acts only while the activity exists and is not finishing. It marks fingerprint as on in both
     * the flag and the switch, then shows a congratulations dialog handled by
     * BiometricDialogClickListener with code 0. It writes no preference itself, and it replaces
     * whatever accountDialog held before.
     */
    fun onAuthSuccess() {
        if (activity != null && !activity!!.isFinishing) {
            fingerprintEnabled = true
            mBinding.toggleSwitch.isChecked = true
            accountDialog = DialogUtils.showTwoButtonDialog(
                activity,
                activity?.resources?.getString(R.string.congratulations),
                activity?.resources?.getString(R.string.fingerprint_congratulations_info),
                activity?.resources?.getString(R.string.okay),
                BiometricDialogClickListener(this, 0),
                null,
                null
            )
            accountDialog!!.show()
        }
    }

    /**
     * Hides every toolbar action listed except action_blank, which is made visible. findItem
     * returns null for an id the menu lacks, and that would throw here, so the inflated menu must
     * contain all of these ids.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).isVisible = false
        menu!!.findItem(R.id.action_filter).isVisible = false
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
        savedInstanceState: Bundle?)
    : View {

        // Pans instead of resizing when the keyboard opens; this sets the whole activity window,
        // not just this fragment.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )

        // This names the current screen for Evtetra monitoring.
        Evtetra.view = "AccountSettings"

        // Without this call, onCreateOptionsMenu above is never invoked for this fragment.
        setHasOptionsMenu(true)
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_account_settings,
            container,
            false
        )
        mBinding.refreshViews()
        // Makes this fragment the view model's SettingsView before onResume starts any status
        // request.
        settingsViewModel.setNavigator(this)
        return mBinding.root
    }

    /**
     * Paired with addListener in onResume, so the dashboard only calls back into this fragment
     * while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {


        // The header title is reached through the activity's static binding. When that binding or
        // the title view is missing, the whole layout step is skipped.
        val v =
            DashBoardActivity.binding2?.includedBinding?.contentView
        val headerTitle = v?.findViewById<TextView>(R.id.screen_title)

        if(headerTitle != null) {

            // Builds params that fill the header and are constrained to the parent on all four
            // sides; 0 is ConstraintLayout's PARENT_ID.
            val layoutParams: ConstraintLayout.LayoutParams? = if (activity != null) {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT)
            } else {
                null
            }

            layoutParams?.topToTop = 0
            layoutParams?.bottomToBottom = 0
            layoutParams?.leftToLeft = 0
            layoutParams?.rightToRight = 0

            if(activity != null) {
                val width: Int
                val wm = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)

                // Example: a 1080-pixel-wide display gives a left margin of 1080 / 8 = 135 pixels,
                // and integer division drops any remainder.
                width = metrics.widthPixels / 8

                layoutParams?.setMargins(width,0,0,0)
            }
            headerTitle.layoutParams = layoutParams
        }

        activity?.resources?.getString(R.string.account_setting_title)?.let {
            dashboardActivity.showTitleLayout(it)
        }

        val bView: View?
        bView = dashboardActivity.getHeaderView()
        // Hides the vehicle details subtitle in the dashboard header while this screen is shown.
        val tvTitleSub = bView?.findViewById<TextView>(R.id.vehicle_details_tv)
        if (tvTitleSub != null) {
            tvTitleSub.visibility = View.GONE
        }

        // Hides the bottom navigation while this screen is shown.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE

        dashboardActivity.addListener(this@AccountSettingsFragment)
        if (activity != null) {
            // Re-reads the stored allow flag on every resume, so the switch shows the current
            // stored state after returning from another screen.
            val packageManager: PackageManager = activity!!.packageManager
            packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
            val isAllowedFingerPrint = preferenceManager.getBooleanPref(
                "fingerprint_allow_deny"
            )
            updateFingerprintToggle(isAllowedFingerPrint as Boolean)
        }

        // Runs after updateFingerprintToggle and overrides the visibility it set. If biometrics
        // are available, the container shows even when the flags left the switch off and hidden.
        if(activity != null && Utility.isBiometricAvailable(activity!!)) {
            mBinding.toggleContainer.visibility = View.VISIBLE
        } else {
            mBinding.toggleContainer.visibility = View.GONE
        }

        // Cancels whatever request the view model reports as current before the new status job
        // starts.
        settingsViewModel.getCurrentRequest()?.cancel()

        // The job runs in viewModelScope, so it is tied to the view model rather than to this
        // fragment's view, and the view model keeps it in accountStatusJob.
        settingsViewModel.accountStatusJob = settingsViewModel.viewModelScope.launch { GetAccountStatusInformationCoroutine(settingsViewModel).run() }


        super.onResume()
    }

    /**
     * Only the reset_tv and textViewDelete ids do anything; other ids fall through. view must be
     * non-null.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.reset_tv -> {
                // Puts the switch back to the recorded fingerprint state before leaving the
                // screen.
                mBinding.toggleSwitch.isChecked = fingerprintEnabled

                val bundle = Bundle()
                val fragment: Fragment = ResetMpinFragment()
                fragment.arguments = bundle
                fragment.arguments = Bundle()
                // Replaces fragment_container with ResetMpinFragment and adds the transaction to
                // the back stack, so Back returns here. Nothing happens when the activity is null.
                val trans = activity?.supportFragmentManager?.beginTransaction()
                trans?.addToBackStack("ResetMpinFragment")
                trans?.replace(R.id.fragment_container, fragment, "ResetMpinFragment")
                trans?.commit()
            }

            R.id.textViewDelete -> {
                // Shows nothing while a deletion dialog is still held or while the activity is
                // gone or finishing, so repeated clicks cannot stack dialogs.
                if(deleteDialog == null && activity != null && !activity!!.isFinishing) {

                    deleteDialog = DialogUtils.showAcceptanceDialog(
                        activity,
                        context?.resources?.getString(R.string.account_delete_dialog_title),
                        context?.resources?.getString(R.string.account_deletion_text),
                        activity?.resources?.getString(R.string.accept_account_deletion_condition),
                        activity?.resources?.getString(R.string.proceed),
                        BiometricDialogClickListener(this, 1),
                        PermissionDialogClickListener(this, 0x0)
                    )
                    deleteDialog?.show()
                }
            }
        }
    }

    /**
     * Shared by the congratulations dialog in onAuthSuccess and the lockout alert in
     * onAuthenticationError. The lockout alert is only built while this is null.
     */
    var accountDialog: Dialog? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The detail row shows only when this boolean argument is true; missing arguments or a
        // missing key hide it.
        if (arguments?.getBoolean(" device type mpin") == true) {
            mBinding.detailContainer.visibility = View.VISIBLE
        } else {
            mBinding.detailContainer.visibility = View.GONE
        }

        mBinding.toggleLabel.setOnClickListener(this)
        mBinding.detailText.setOnClickListener(this)

        if (activity != null) {
            val packageManager: PackageManager = activity!!.packageManager
            packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
            val isAllowedFingerPrint = preferenceManager.getBooleanPref(
                "fingerprint_allow_deny"
            )
            updateFingerprintToggle(isAllowedFingerPrint!!)
        }


        // Attached after updateFingerprintToggle has set the switch, so that initial setChecked
        // call does not fire this listener.
        val switchClickListener = FragmentCheckedChangeListener(this, 1)
        mBinding.toggleSwitch.setOnCheckedChangeListener(switchClickListener)
    }

    /**
     * Called from onViewCreated and onResume with the stored fingerprint_allow_deny flag. Each !!
     * read throws if a flag comes back null.
     */
    private fun updateFingerprintToggle(isAllowedFingerPrint: Boolean) {
        if (isAllowedFingerPrint) {
            // The switch is shown as on only when all three stored flags are true and the activity
            // passes the Utility.isBiometricAvailable check; any other mix hides the switch and leaves fingerprintEnabled
            // false.
            if (preferenceManager.getBooleanPref("is_fingerprint_authentication_permission_status_saved")!!
                && preferenceManager.getBooleanPref("fingerprint_allow_deny")!! &&
                preferenceManager.getBooleanPref("is_fingerprint_congratulations_displayed")!! &&
                (activity != null && Utility.isBiometricAvailable(activity!!))
            ) {
                mBinding.toggleContainer.visibility = View.VISIBLE
                mBinding.toggleSwitch.isChecked = true
                fingerprintEnabled = true
            } else {
                mBinding.toggleContainer.visibility = View.GONE
                mBinding.toggleSwitch.isChecked = false
                fingerprintEnabled = false
            }
        } else {
            mBinding.toggleContainer.visibility = View.GONE
            mBinding.toggleSwitch.isChecked = false
            fingerprintEnabled = false
        }
    }

    /**
     * On a lockout code, at most one alert is built while accountDialog is null, using
     * AccountDialogYesListener with code 0. Any other code clears the stored allow flag and resets
     * the switch, but only when is_finger_print_login is false; when it is true, nothing changes.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // 7 and 9 are the temporary and permanent biometric lockout codes
        if (errorCode == 7
            || errorCode == 9) {

            if (accountDialog == null && ( activity != null && !activity!!.isFinishing)) {
                this.accountDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    activity?.resources?.getString(R.string.alert),
                    activity?.resources?.getString(R.string.please_try_again_from_settings),
                    activity?.resources?.getString(R.string.ok),
                    AccountDialogYesListener(this, 0)
                )
                accountDialog!!.show()
            }

        } else {
            if (!this.preferenceManager.getBooleanPref("is_finger_print_login")!!) {
                this.preferenceManager.putBooleanPref(
                    "fingerprint_allow_deny",
                    false
                )
                mBinding.toggleSwitch.isChecked = false
                mBinding.toggleLabel.isEnabled = true
            }
        }
    }

    /**
     * Returns without prompting when there is no activity, since the title comes from its
     * resources. It builds the prompt with the custom bottom-sheet layout and an empty subtitle,
     * then authenticates with this fragment as the callback.
     */
    fun showBiometricPrompt() {
        val message: String = activity?.resources?.getString(R.string.try_again_title) ?: return
        val biometricPromptBuilder =
            BiometricPrompt.BiometricPromptBuilder(activity as Context)
        biometricPromptBuilder.title = message
        biometricPromptBuilder.subtitle = ""
        biometricPromptBuilder.layoutRes = R.layout.custom_view_bottom_sheet
        biometricPromptBuilder.description = activity?.resources?.getString(R.string.biometric_description)!!
        biometricPromptBuilder.negativeButtonText = activity?.resources?.getString(R.string.deny)!!
        val biometricPrompt = BiometricPrompt(biometricPromptBuilder)
        biometricPrompt.authenticate(this)
    }

    /**
     * Only SUCCEEDED changes state. The three listed failures show a short toast, and any other
     * result is ignored.
     */
    override fun onAuthenticationSucceeded(biometricResult: BiometricAuthResult) {
        when (biometricResult) {
            BiometricAuthResult.SUCCEEDED -> onAuthSuccess()
            BiometricAuthResult.FAILED_BIOMETRIC_SDK_NOT_SUPPORTED ->
                Toast.makeText(
                    activity, activity?.resources?.getString(R.string.biometric_error_sdk_not_supported),
                    Toast.LENGTH_SHORT
                ).show()

            BiometricAuthResult.FAILED_BIOMETRIC_HARDWARE_NOT_SUPPORTED ->
                Toast.makeText(
                    activity,
                    activity?.resources?.getString(R.string.biometric_error_hardware_not_supported),
                    Toast.LENGTH_SHORT
                ).show()

            BiometricAuthResult.FAILED_BIOMETRIC_PERMISSION_NOT_GRANTED -> Toast.makeText(
                activity,
                activity?.resources?.getString(R.string.biometric_error_permission_not_granted),
                Toast.LENGTH_SHORT
            ).show()
            else -> {}
        }
    }

    /**
     * Injection runs before super.onAttach, so injected fields are set before the base class and
     * the lifecycle methods that follow use them. The attaching context must be a
     * DashBoardActivity.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
