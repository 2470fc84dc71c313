/*
 * Runs a guest-code entry screen inside the dashboard activity. It loads invitation arguments into
 * a GuestCodeRequest held on the binding, and on proceed it copies that request and hands it to
 * the view model when a network is available. The view model reports back through the
 * GuestCodeCallback methods. onGuestCodeSuccess routes to MPIN setup, pops the back stack or
 * starts DashBoardActivity, depending on the caller-screen argument and the response;
 * onGuestCodeError shows an inline field error or a dialog. The binding and dialog are cleared in
 * onDestroyView, so later callbacks become no-ops through safe calls, and onCreateView must set
 * callerScreen before onResume reads it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.GuestCodeResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.GuestCodeBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.GuestCodeCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.GuestCodeViewModel
import java.math.BigInteger
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.viewModelScope

/**
 * Injected through Dagger in onAttach, and acts as its own click listener for the views it
 * registers in onCreateView.
 */
class GuestCodeFragment :
    BaseFragment<GuestCodeBinding, GuestCodeViewModel>(), Injectable,
    GuestCodeCallback, View.OnClickListener {
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set only when the host context is a DashBoardActivity. onResume reads it for
     * "ProfileFragment" callers, so that caller needs a DashBoardActivity host.
     */
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Must be assigned before onCreateView, which registers this fragment as the view model's
     * navigator.
     */
    lateinit var guestCodeViewModel: GuestCodeViewModel

    /**
     * Set in onCreateView and nulled in onDestroyView. Its guestCodeRequest holds the form state,
     * including the auth_code read on proceed.
     */
    var binding: GuestCodeBinding? = null

    /**
     * onGuestCodeError opens a dialog only while this is null; onDestroyView dismisses it and
     * resets it.
     */
    var dialog: Dialog? = null
    /**
     * Assigned in onGuestCodeSuccess before navigateToSetMpin reads its key, so that navigation
     * can only follow a success.
     */
    private lateinit var guestData: GuestCodeResponse

    /**
     * Both come from required arguments in onCreateView; a missing argument throws there through
     * the non-null assertion.
     */
    private lateinit var invitedName: String
    private lateinit var callerScreen: String

    lateinit var preferenceManager: SharedPrefsManager

    /**
     * Closes the progress indicator first so every branch ends it, then picks one route. Example:
     * with caller "InvitationFragment", RPIN 0 and deviceType "G1", MPIN setup is skipped,
     * contract_id is stored, is_login is set to true and DashBoardActivity starts.
     */
    override fun onGuestCodeSuccess(result: GuestCodeResponse) {
        dismissProgressDialog()
        guestData = result
        // An RPIN of 0 with any device type other than "G1" sends Invitation callers to MPIN setup
        // and stops here.
        if (guestData.result.data.RPIN == 0) {
            if (callerScreen == "InvitationFragment") {
                if (guestData.result.data.deviceType != "G1") {
                    navigateToSetMpin()
                    return
                }
            }
        }
        // Applies the same test to Profile callers, so only these two callers can reach MPIN
        // setup.
        if (callerScreen == "ProfileFragment") {
            if (guestData.result.data.RPIN == 0) {
                if (guestData.result.data.deviceType != "G1") {
                    navigateToSetMpin()
                    return
                }
            }
        }
        // A Profile caller that needs no MPIN just returns one screen.
        if (callerScreen == "ProfileFragment") {
            activity?.supportFragmentManager?.let {
                    fragmentManager -> fragmentManager.popBackStack()
            }
        } else {
            // Read from the bound request, so if the view is already destroyed the value stored is
            // null.
            val contractId = binding?.guestCodeRequest?.contract_id
            preferenceManager.putStringPref("contract_id", contractId)
            if (callerScreen == "InvitationFragment") {

                preferenceManager.putBooleanPref("is_login", true)
                val myIntent = Intent(activity, DashBoardActivity::class.java)
                startActivity(myIntent)
            } else {
                activity?.supportFragmentManager?.let {
                    // Flags 0 pops the entries above the "DashBoardFragment" entry and leaves that
                    // entry on top.
                    it.popBackStack("DashBoardFragment", 0)
                }

            }
        }
    }

    private fun navigateToSetMpin() {
        val fragmentBundle = Bundle()

        val fragment = SetMPinFragment()
        fragment.arguments = fragmentBundle

        // Sends the response key and the contract id to SetMPinFragment under string keys, naming
        // this screen as the caller. This bundle replaces the arguments set just above.
        val bundle = Bundle()
        bundle.putString("Set M Pin Caller Screen", "GuestCodeFragment")
        bundle.putString("Set M Pin Key", guestData.result.data.key)
        bundle.putString("SET MPIN SCREEN NAVIGATE SCREEN", "GuestCodeFragment")
        bundle.putString("CONTRACT ID VERIFY", binding?.guestCodeRequest?.contract_id)
        fragment.arguments = bundle
        // Replaces the content of fragment_container and records the change under
        // "SetMPinFragment", so Back returns here. The commit runs asynchronously.
        activity?.let { dashboardActivityInstance ->
            dashboardActivityInstance.supportFragmentManager?.let { fragmentManager ->
                fragmentManager.beginTransaction().addToBackStack("SetMPinFragment")
                    .replace(R.id.fragment_container, fragment, "SetMPinFragment").commit()
            }
        }
    }


    /**
     * If suppressErrorDialog is set or the error list is empty, only the progress indicator is
     * dismissed.
     */
    override fun onGuestCodeError(errorResponse: ErrorResponse?) {
        val errorResponse = errorResponse ?: return
        dismissProgressDialog()
        if (suppressErrorDialog || errorResponse.error.isEmpty()) {
            return
        }
        // Only the first error entry is read; an empty error list shows nothing. Code 111035 is
        // absorbed silently, while 111029 shows its message inline under the input.
        if (errorResponse.error[0].responseCode == 111035 ||
            errorResponse.error[0].responseCode == 111029
        ) {
            if (errorResponse.error[0].responseCode == 111029) {
                setInputError(errorResponse.error[0].message, true)
            }

        } else {
            // A new dialog opens only when none is held and the activity is alive and not
            // finishing. Before that, the inline error is cleared and the typed code is emptied.
            // Both the button listener and the last listener report back tagged 29.
            if (dialog == null && activity != null && activity?.isFinishing == false) {
                setInputError(null, false)
                binding?.otpEditText?.text?.clear()
                dialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    errorResponse.error[0].errorTitle,
                    errorResponse.error[0].errorMessage,
                    getString(R.string.okay),
                    TaggedClickListener(this, 29),
                    null,
                    TaggedClickListener(this, 29)
                )
                dialog?.show()
            }
        }
    }

    var suppressErrorDialog: Boolean = false

    /** The code is complete (four characters): proceed may be tapped. */
    override fun showProgress(show: Boolean) = setProceedEnabled(show)

    /**
     * Calls the String overload of showProgress from the base class, not the Boolean override
     * declared above.
     */
    override fun onGuestCodeStart() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    /**
     * The error text is the inline icon string followed by the message. isSet turns the error
     * display on or off and switches both OTP indicator colours between the validation-error
     * colour and white. For example, (null, false) hides the error and restores white.
     */
    fun setInputError(errorMessage: String?, isSet: Boolean) {
        binding?.inputLayout?.error =
            resources.getString(R.string.inline_error_icon) + errorMessage
        binding?.inputLayout?.isErrorEnabled = isSet
        if (isSet) {
            binding?.otpEditText?.setOevPrimaryColor(
                resources.getColor(
                    R.color.pwd_validation_error_indicator,
                    activity?.theme
                )
            )
        } else {
            binding?.otpEditText?.setOevPrimaryColor(
                resources.getColor(
                    R.color.white,
                    activity?.theme
                )
            )
        }
        if (isSet) {
            binding?.otpEditText?.setOevSecondaryColor(
                resources.getColor(
                    R.color.pwd_validation_error_indicator,
                    activity?.theme
                )
            )
        } else {
            binding?.otpEditText?.setOevSecondaryColor(
                resources.getColor(
                    R.color.white,
                    activity?.theme
                )
            )
        }
    }

    /**
     * Injection runs before super.onAttach so that injected fields exist before any base-class
     * attach logic. Attach listeners are notified only for DashBoardActivity hosts.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        if (context is DashBoardActivity) {
            dashboardActivity = context
            listener?.onFragmentAttached()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode shifts the window rather than resizing it, so the code field stays visible
        // above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        com.evtetra.android.Evtetra.view = "GuestCode"
        setHasOptionsMenu(true)
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_guest_code,
                container,
                false
            )
        binding?.clearInputs()
        guestCodeViewModel.setNavigator(this)
        // A fresh request is bound and then filled from the arguments that the proceed handler
        // later copies.
        binding?.guestCodeRequest = GuestCodeRequest()
        binding?.guestCodeRequest?.accept = arguments?.getString("Is Accept")
        binding?.guestCodeRequest?.contract_id = arguments?.getString("Contract Id")
        // "Invite Id" must be present, and its text form must be a number. A missing value becomes
        // the text "null", and BigInteger then throws NumberFormatException.
        binding?.guestCodeRequest?.invite_id = BigInteger(arguments?.get("Invite Id").toString())
        // Required argument; its value is not used here
        val vinGen = arguments?.getString("VIN GEN")!!
        invitedName = arguments?.getString("Invited Name")!!
        callerScreen = arguments?.getString("Guest Code Caller Screen")!!

        binding?.submitButton?.setOnClickListener(this)

        binding?.loader?.unitText?.text = resources.getString(R.string.enter_guest_code)
        // Keeps only the first word of the name, and cuts it to 22 characters plus "..." when it
        // is longer than 25. Example: a 30-character first word becomes 25 characters.
        binding?.loader?.valueText?.let { view ->
            var name = invitedName
            if (name.contains(" ")) {
                name = name.split(" ")[0]
            }
            if (name.length > 25) {
                name = name.substring(0, 22) + "..."
            }
            view.text =
                resources?.getString(R.string.enter_passcode)?.plus(
                    name
                )
        }

        binding?.otpEditText?.addTextChangedListener(
            GuestCodeTextWatcher(this)
        )
        binding?.includedLayout?.rootLayout?.setOnClickListener(this)

        ListenerRegistry.addListener(DialogStateListener(this))

        // The activity is captured outside the posted block, so the block does not look it up
        // again when it runs.
        binding?.otpEditText?.let { otpEditText ->
            val fragmentActivity = activity!!
            otpEditText.requestFocus()
            // Show the keyboard once the view is laid out
            otpEditText.post {
                val imm = fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(otpEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // If the binding is null, a plain inflation of the same layout is returned.
        return binding?.root ?: inflater.inflate(
            R.layout.fragment_guest_code,
            container,
            false
        )
    }

    /**
     * Hides every listed toolbar action except action_blank; items missing from the menu are
     * skipped by the safe calls.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting)?.isVisible = false
        menu.findItem(R.id.action_filter)?.isVisible = false
        menu.findItem(R.id.action_logout)?.isVisible = false
        menu.findItem(R.id.action_info)?.isVisible = false
        menu.findItem(R.id.action_call)?.isVisible = false
        menu.findItem(R.id.action_trash)?.isVisible = false
        menu.findItem(R.id.action_blank)?.isVisible = true
        menu.findItem(R.id.action_close)?.isVisible = false
        menu.findItem(R.id.action_merge_trips)?.isVisible = false
        menu.findItem(R.id.action_list)?.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Dismissing the dialog keeps it from outliving the view. Clearing the binding turns later
     * callback updates into no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
        binding?.unbind()
        binding = null
    }

    override fun onResume() {
        // For Profile callers, the dashboard's root layout and bottom navigation are hidden before
        // super.onResume runs.
        if (callerScreen == "ProfileFragment") {
            var rootLayout = dashboardActivity.getRootLayout()
            rootLayout?.visibility = View.GONE
            var bottomNavigation = dashboardActivity.getBottomNavigation()
            bottomNavigation?.visibility = View.GONE
        }
        super.onResume()
        // The keyboard reopens only while fewer than four characters are typed; the elvis operator
        // binds before the comparison. Example: with 2 characters the field takes focus, and with
        // 4 it does not.
        binding?.otpEditText?.let { otpEditText ->
            val focusedView =
                if (otpEditText.text?.length ?: 0 < 4) otpEditText else null
            focusedView?.let {
                activity?.let { it1 ->
                    it.requestFocus()
                    it.post {
                        val imm = it1.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }

    }


    /**
     * requireActivity throws if the fragment is detached. When no view has focus, the window token
     * comes from a new unattached View.
     */
    fun setProceedEnabled(enabled: Boolean) {
        binding?.submitButton?.isEnabled = enabled
        if (enabled) {
            val activity = requireActivity()
            val inputMethodManager = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken, 0
            )
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.back_main -> {
                activity?.supportFragmentManager?.let {
                        fragmentManager -> fragmentManager.popBackStack()
                }
            }
            // Copies the four bound fields into a new request, so the view model receives a
            // separate object from the one the form keeps editing. The return skips the offline
            // dialog below.
            R.id.proceed_btn -> {
                activity?.let {
                    if (NetworkChecker.getInstance(activity!!)?.isNetworkAvailable() ?: false) {
                        showProgress(resources.getString(R.string.progress_loading_text))
                        val guestCodeRequest = GuestCodeRequest()
                        guestCodeRequest.accept = binding?.guestCodeRequest?.accept
                        guestCodeRequest.contract_id = binding?.guestCodeRequest?.contract_id
                        guestCodeRequest.auth_code = binding?.guestCodeRequest?.auth_code
                        guestCodeRequest.invite_id = binding?.guestCodeRequest?.invite_id
                        guestCodeViewModel.proceedClick(guestCodeRequest)
                        return
                    }
                }
                // Reached when there is no activity or no network; a null NetworkChecker counts as
                // offline. The dialog uses tag 21 and opens without checking whether another
                // dialog is already held.
                activity?.let {
                    if (!it.isFinishing) {
                        dialog = DialogUtils.showTwoButtonDialog(
                            it,
                            getString(R.string.network_error),
                            getString(R.string.no_internet),
                            getString(R.string.okay),
                            ClickDispatcher(this, 21),
                            null,
                            null
                        )
                        dialog?.show()
                    }
                }
            }
        }
    }
}
