/*
 * Runs the PIN-entry screen, hands submission to a view model and sends the user on by the
 * outcome. onCreateView binds the layout and registers this fragment with the view model, whose
 * results arrive through the listener overrides below. On success it logs analytics, navigates by
 * the shared sourceScreen value, then stores any returned key and publishes it on the
 * activity-wide DashboardViewModel. A back press, a back_main click or message 1 on mainHandler
 * all run resetPinFlow, which clears that stored state and reports a false result.
 * dashboardSharedViewModel is only assigned in onViewCreated, so anything that reads it must run
 * after view creation.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin

import com.dalrafen.suzukiconnect_generation_2.util.Logger
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VerifyMPinResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.OtpInputBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.verifympin.VerifyMPinViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

class VerifyMPinFragment : BaseFragment<OtpInputBinding, VerifyMPinViewModel>(), Injectable,
    VerifyMPinListener,
    View.OnClickListener {
    companion object {
        /**
         * Shared by every instance of this fragment and read only in onVerifyMPinSuccess. The
         * empty default matches none of the named screens there, so it falls through to the
         * generic branch.
         */
        var sourceScreen = ""
    }

    val logTag: String? = VerifyMPinFragment::class.java.canonicalName
    /**
     * It is read in onCreateView, so it must be assigned before the view is created, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var verifyMPinViewModel: VerifyMPinViewModel
    /**
     * Nulled in onDestroyView, so every use goes through ?. and does nothing once the view is
     * gone.
     */
    var binding: OtpInputBinding? = null
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Obtained from a ViewModelProvider scoped to the activity, so it is the same instance that
     * other fragments of that activity get.
     */
    lateinit var dashboardSharedViewModel: DashboardViewModel
    /**
     * Acts as a guard in onVerifyMPinError: no new dialog opens while this is non-null. onPause
     * dismisses it and clears it.
     */
    var errorDialog: Dialog? = null

    // Hands the successful PIN result back to whoever listens for it
    fun sendPinResult(fm: FragmentManager) {
        // resetPinFlow posts under the same key with RESULT false, so one listener can tell
        // success from cancellation.
        val result = bundleOf("RESULT" to true)

        fm.setFragmentResult("HANDLE_PIN_SCREEN_RESULT", result)
    }

    override fun onVerifyMPinSuccess(response: VerifyMPinResponse) {
        // The contract id is added only when the lookup returns non-null, so the event may carry
        // just mpin_entered.
        preferenceManager.getStringPref("contract_id", "0").let {
            val attributes = hashMapOf<String, String>(
                "mpin_entered" to "success"
            )
            it?.let { contractId -> attributes.put("contract_id", contractId) }
            Analytics.logEvent("MPIN", attributes)
        }

        when {
            // Branches are tested top-down and the first match wins. Only this Dashboard case
            // navigates without checking that the activity is still alive.
            sourceScreen == "Dashboard" ->
                dashboardActivity.replaceOrShowFragment(
                    DashboardFragment().apply { arguments = Bundle() },
                    DashboardFragment::class.java.canonicalName,
                    false
                )

            // popBackStack only queues the pop. The named sources below all just go back, without
            // posting any fragment result.
            sourceScreen == "AcStartNowFragment" && activity != null && !requireActivity().isFinishing() -> {
                activity?.supportFragmentManager?.popBackStack()
            }

            sourceScreen == "CreateScheduleFragment" && activity != null && !requireActivity().isFinishing() -> {
                activity?.supportFragmentManager?.popBackStack()
            }

            sourceScreen == "NowFragment" && activity != null && !requireActivity().isFinishing() -> {
                activity?.supportFragmentManager?.popBackStack()
            }

            sourceScreen == "ChargeNowFragment" && activity != null && !requireActivity().isFinishing() -> {
                activity?.supportFragmentManager?.popBackStack()
            }

            sourceScreen == "CreateOrUpdateScheduleFragment" && activity != null && !requireActivity().isFinishing() -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            sourceScreen == "ChargingScheduleListsFragment" && activity != null && !requireActivity().isFinishing() -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            sourceScreen == "AcScheduleFragment" && activity != null && !requireActivity().isFinishing() -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            sourceScreen == "ClimateControlScheduleListFragment" && activity != null && !requireActivity().isFinishing() -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            sourceScreen == "ClimateControlCreateOrUpdateScheduleFragment" && activity != null && !requireActivity().isFinishing() -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            sourceScreen == "ActivateImmobilizationFragment" && activity != null && !requireActivity().isFinishing() -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            // Fallback for any other sourceScreen, including the empty default. The result is set
            // before popBackStackImmediate pops synchronously, so a listener on the previous
            // screen gets RESULT true as it returns.
            activity != null && !requireActivity().isFinishing() -> activity?.supportFragmentManager?.let {
                sendPinResult(it)
                it.popBackStackImmediate()
            }
            else -> {}
        }
        // This runs after the navigation above within the same call. If data or its key is null,
        // no key is stored and statusMessage is left as it was.
        val rPinKey = response.result.data?.rPinKey
        rPinKey?.let {
            Logger.i("verifyMPinSuccess : key received", logTag ?: "MESSAGE")
            preferenceManager.putStringPref(
                "r_key", response.result.data?.rPinKey
            )
            dashboardSharedViewModel.statusMessage.value = rPinKey
        }
    }

    override fun onVerifyMPinError(errorResponse: ErrorResponse) {
        // The failure event is logged for every error, even when the error list is empty.
        Analytics.logEvent("MPIN", hashMapOf<String, String>("mpin_entered" to "failure"))
        dismissProgressDialog()
        // With an empty error list, only the progress dialog is dismissed and nothing is shown to
        // the user.
        if (errorResponse.error.isNotEmpty()) {
            when (errorResponse.error[0].responseCode) {
                111031 -> {
                    // The !! throws if this error carries no message.
                    showInlineError(errorResponse.error[0].errorMessage!!, true)
                }
                // These two codes open a two-button dialog. Each button routes back to this
                // fragment through a listener given an integer tag (1 for reset, 3 for cancel).
                111059, 111055 -> {
                    // The null check stops dialogs from stacking, and the finishing check keeps a
                    // dialog from opening on an activity that is closing.
                    if (errorDialog == null && activity != null && !requireActivity().isFinishing()) {
                        errorDialog = DialogUtils.showTwoButtonDialog(
                            activity,
                            errorResponse.error[0].errorTitle!!,
                            errorResponse.error[0].errorMessage,
                            getString(R.string.reset),
                            ClickDispatcher(this, 1),
                            getString(R.string.cancel),
                            ActionClickListener(this, 3)
                        )
                        errorDialog?.show()
                    }
                }
                else -> {
                    if (errorDialog == null && activity != null && !requireActivity().isFinishing()) {
                        // Clears any inline error first, so the dialog is the only error shown for
                        // these codes.
                        showInlineError(null, false)
                        errorDialog = DialogUtils.showOneButtonDialog(
                            activity,
                            errorResponse.error[0].errorTitle!!,
                            errorResponse.error[0].errorMessage,
                            resources.getString(R.string.okay),
                            TaggedClickListener(this, 3)
                        )
                        errorDialog?.show()
                    }
                }
            }
        }
    }

    override fun onPinLoading() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    override fun onPinCleared() {
        dismissProgressDialog()
    }

    /**
     * The message is appended after the icon string. With isEnabled false the error is switched
     * off and both PIN colours go back to white; onResume and the generic error branch call it
     * that way with a null message.
     */
    fun showInlineError(visibilityString: String?, isEnabled: Boolean) {
        if (activity != null) {
            binding?.inputLayout?.error = "${activity?.resources?.getString(R.string.inline_error_icon)}${visibilityString}"
            binding?.inputLayout?.isErrorEnabled = isEnabled
            if (isEnabled) {
                // The primary colour is looked up through the nullable activity, while the
                // secondary colour below uses the fragment's resources. Both are guarded by the
                // activity check above.
                val colorValue = activity?.resources?.getColor(
                    R.color.pwd_validation_error_indicator, activity?.theme
                )
                if (colorValue != null) {
                    binding?.otpInput?.setOevPrimaryColor(colorValue)
                }
            } else {
                val colorValue = activity?.resources?.getColor(
                    R.color.white,
                    activity?.theme
                )
                if (colorValue != null) {
                    binding?.otpInput?.setOevPrimaryColor(colorValue)
                }
            }
            if (isEnabled) {
                binding?.otpInput?.setOevSecondaryColor(
                    resources.getColor(
                        R.color.pwd_validation_error_indicator,
                        activity?.theme
                    )
                )
            } else {
                binding?.otpInput?.setOevSecondaryColor(
                    resources.getColor(
                        R.color.white,
                        activity?.theme
                    )
                )
            }
        }

    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so injected fields are ready before any
        // base-class attach logic runs.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
        // The callback is tied to this fragment's lifecycle, so it handles back presses only while
        // the fragment is started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
    }

    /**
     * Undoes the success path: it clears r_key, the published key, the retry count and the error
     * message. It then posts RESULT false and pops the back stack.
     */
    fun resetPinFlow() {
        preferenceManager.putStringPref(
            "r_key", null
        )
        dashboardSharedViewModel.statusMessage.value = null
        dashboardSharedViewModel.retryCount.value = 0
        dashboardSharedViewModel.setErrorMessage(null)
        activity?.supportFragmentManager?.let {
            it.setFragmentResult("HANDLE_PIN_SCREEN_RESULT", bundleOf("RESULT" to false))
            it.popBackStack()
        }
    }

    override fun onClick(v: View?) {
        // Clicks on views whose id is neither of these are ignored.
        when (v?.id) {
            R.id.proceed_btn -> verifyMPinViewModel.onSubmitClicked()
            R.id.back_main -> resetPinFlow()
        }
    }

    /**
     * Enabling submit also hides the keyboard. When nothing has focus, a new View supplies the
     * window token the call needs.
     */
    override fun setSubmitEnabled(enable: Boolean) {
        binding?.buttonSubmit?.isEnabled = enable
        if (enable) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                (requireActivity().currentFocus
                    ?: View(requireActivity())).windowToken, 0
            )
        }
    }

    /**
     * findItem is dereferenced directly, so the menu must contain every one of these ids. Only
     * action_blank is left visible.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.apply {
            findItem(R.id.action_setting).isVisible = false
            findItem(R.id.action_filter).isVisible = false
            findItem(R.id.action_logout).isVisible = false
            findItem(R.id.action_info).isVisible = false
            findItem(R.id.action_call).isVisible = false
            findItem(R.id.action_trash).isVisible = false
            findItem(R.id.action_blank).isVisible = true
            findItem(R.id.action_close).isVisible = false
            findItem(R.id.action_merge_trips).isVisible = false
            findItem(R.id.action_list).isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // With pan mode, the window slides up to keep the PIN field in view instead of resizing
        // when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setHasOptionsMenu(true)
        Evtetra.view = "VerifyMPin"
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_verify_mpin, container, false, null
        )
        binding?.setVariable(3, verifyMPinViewModel)
        verifyMPinViewModel.setNavigator(this)
        binding?.includeButton?.valueText?.text = resources.getString(R.string.enter_mpin_text)
        binding?.includeButton?.unitText?.text = resources.getString(R.string.please_enter_mPIN_text)
        binding?.includeContactUs?.rootLayout?.setOnClickListener(this)
        binding?.buttonSubmit?.setOnClickListener(this)
        binding?.otpInput?.addTextChangedListener(PinTextWatcher(this))
        return binding?.root

    }

    override fun onDestroyView() {
        // Cleared before super so that late dialog or view-model callbacks find no binding and
        // skip their view updates.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing and clearing the dialog here keeps it from outliving the window. It also lets
        // the guard in onVerifyMPinError open a fresh dialog after resume.
        errorDialog?.dismiss()
        errorDialog = null
    }

    override fun onResume() {
        // Every resume clears the inline error and hides the activity's root layout and bottom
        // navigation.
        showInlineError(null, false)
        dashboardActivity.getRootLayout()?.visibility = View.GONE
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        super.onResume()
        // Fewer than four characters brings back focus and the keyboard. For example, two digits
        // entered trigger it and four do not; with no binding the length counts as 0.
        if ((binding?.otpInput?.text?.length ?: 0) < 4) {
            binding?.otpInput?.let { pinEditText ->
                activity?.let { activity ->
                    pinEditText.requestFocus()

                    // Posting defers the keyboard request until the view can take it. The activity
                    // is checked again because the runnable runs later.
                    pinEditText.post(Runnable {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            imm?.showSoftInput(pinEditText, InputMethodManager.SHOW_IMPLICIT)
                        }
                    })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment has no activity. This is what assigns the shared view model used
        // on success and reset.
        dashboardSharedViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(DashboardViewModel::class.java) as DashboardViewModel
    }

    /**
     * Enabled from construction, so every back press while it is registered resets the flow
     * instead of leaving the screen normally.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            resetPinFlow()
        }
    }

    // Resets the PIN flow when message 1 arrives on the main thread
    val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.`what` == 1) {
                // Runs on the main looper, so the fragment-manager calls in resetPinFlow happen on
                // the main thread whichever thread sent the message.
                resetPinFlow()
            }
        }
    }

}
