/*
 * Lets the user choose a four-character PIN by typing it twice, checks that both entries match,
 * and submits them to a view model that reports back through the SetMPinNavigator callbacks. Text
 * watchers copy each input into the bound SetMPinRequest, and updateDoneButtonState enables the
 * submit button only when both values are four characters long and equal. submitMPin checks
 * connectivity, shows a progress dialog and picks setMPin or setSecMPin from the caller screen
 * argument. On success with RPIN equal to 1, onSetMPinSuccess stores the login flag and then
 * starts DashBoardActivity, pops the back stack or shows DashboardFragment, depending on the
 * navigate-screen argument.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.SetMPinRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SetMPinResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.AbstractMPinBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.SetMPinNavigator
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.util.AlertUtil
import com.dalrafen.suzukiconnect_generation_2.util.CrashReportUtil
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SetMpinViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Implements the navigator, so the view model's results arrive in onSetMPinSuccess, onSetMPinError
 * and onSetMPinCancel; it is also the click and focus listener for its own input views.
 */
class SetMPinFragment : BaseFragment<AbstractMPinBinding, SetMpinViewModel>(), Injectable,
    SetMPinNavigator, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Being lateinit, it must be assigned before onCreateView runs, because setNavigator is called
     * on it there; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var setMpinViewModel: SetMpinViewModel

    /**
     * Its request holds the live mPin and cPin strings: the watchers write them, and
     * updateDoneButtonState and submitMPin read them.
     */
    private var binding: AbstractMPinBinding? = null

    /**
     * Holds the most recent alert so that the alert's button callbacks can dismiss that same
     * dialog.
     */
    var alertDialog: Dialog? = null
    /**
     * In this code it is assigned only by the signInData observer registered in onViewCreated for
     * ConnectFragment; onSetMPinSuccess reads it for the name, profile picture, role ids, default
     * contract id and contact data.
     */
    var signInResponse: SignInResponse? = null

    private lateinit var navigationScreen: String
    private lateinit var sharedViewModel: SharedProfileViewModel
    private lateinit var key: String
    private lateinit var mCallerScreen: String
    /**
     * It stays -1 until a text change or a confirm_mpin_et focus event sets it to 1; onFocusChange
     * clears the set_mpin_et error only while it is still -1.
     */
    private var focusState: Int = -1
    /**
     * Injected in onAttach; it receives the login flag, contract id, demo flag and contact data
     * that are written on success.
     */
    @Inject
    lateinit var preferenceManager: SharedPrefsManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Panning instead of resizing keeps the layout size fixed while the keyboard is open.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "SetMPin"
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_mpin, container, false)
        binding?.bindActions()
        // Registers this fragment as the receiver of the view model's result callbacks; without it
        // no submit result would reach this screen.
        setMpinViewModel.setNavigator(this)
        // A fresh request becomes the shared holder of both PIN strings for the watchers, the
        // button check and submitMPin.
        binding?.request = SetMPinRequest()
        // Arguments are read here and again in onViewCreated; either call throws if a required key
        // is missing.
        readArguments()
        binding?.confirmOtpInput?.let {
            // activity!! throws if the fragment is not attached; the captured activity is then
            // used inside the posted block.
            val act = activity!!
            it.requestFocus()
            // Show the keyboard once the view is laid out
            it.post {
                val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        return binding?.root
    }

    /**
     * All four keys must be present: the !! on each read throws NullPointerException when the
     * bundle or a key is missing. mCallerScreen picks the view model call, key goes into the
     * request, and navigationScreen selects the success branch.
     */
    private fun readArguments() {
        mCallerScreen = this.arguments?.getString("Set M Pin Caller Screen")!!
        key = this.arguments?.getString("Set M Pin Key")!!
        navigationScreen = this.arguments?.getString("SET MPIN SCREEN NAVIGATE SCREEN")!!
        this.arguments?.getString("CONTRACT ID VERIFY")!!
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so preferenceManager is set before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The progress dialog is dismissed first whatever the result; everything else runs only when
     * RPIN is non-null and equal to 1, so an RPIN of 0 or null leaves the user on this screen with
     * nothing else changed.
     */
    override fun onSetMPinSuccess(result: SetMPinResponse) {
        dismissProgressDialog()
        result.result.data.RPIN?.let {
            if (it == 1) {
                // The login flag is written before branching, so every path below, the back-stack
                // pops included, leaves the user marked as logged in.
                preferenceManager.putBooleanPref("is_login", true)
                CrashReportUtil.crashReport("within setMPinSuccess55 navigationScreen" + navigationScreen)

                if (activity != null) {
                    // ConnectFragment path: store the response's contract id, then start
                    // DashBoardActivity with the customer name (or the invited name when that is
                    // null) and finish the current activity.
                    if (navigationScreen == "ConnectFragment") {
                        result.result.data.contractId?.let { it1 ->
                            preferenceManager.putStringPref("contract_id", it1)
                        }
                        val intent = Intent(activity, DashBoardActivity::class.java)
                        if (signInResponse != null && signInResponse?.result?.data?.user_details != null) {

                            intent.putExtra(
                                "Name",
                                signInResponse?.result?.data?.user_details?.CUSTOMER_NAME ?: signInResponse?.result?.data?.user_details?.INVITED_NAME
                            )
                            CrashReportUtil.crashReport(
                                "name : " + signInResponse?.result?.data?.user_details?.CUSTOMER_NAME
                            )

                        }
                        startActivity(intent)
                        activity?.finish()
                    }
                    else if (navigationScreen == "GuestCodeFragment" && sharedViewModel.hasLoaded) {
                        // Loaded GuestCodeFragment path: the response's contract id is written
                        // first and may be overwritten below by DEFAULT_CONTRACT_ID from the
                        // sign-in details, so the sign-in value wins when both exist.
                        result.result.data.contractId?.let { it1 ->
                            preferenceManager.putStringPref("contract_id", it1)
                        }

                        if (signInResponse != null) {
                                // Passes the sign-in answer back to the shared view model, so
                                // other screens reading signInData see it.
                                sharedViewModel.setSignInData(signInResponse!!)

                        }
                        preferenceManager.putBooleanPref("is_login", true)

                        if (activity != null) {
                            val intent = Intent(activity!!, DashBoardActivity::class.java)
                            if (signInResponse != null && signInResponse?.result?.data?.user_details != null) {
                                intent.putExtra(
                                    "ProfileUrl",
                                    signInResponse!!.result.data?.user_details?.PROFILE_PIC
                                )

                                // user_details was checked just above, so data is non-null here;
                                // DEFAULT_CONTRACT_ID is stored as a string.
                                signInResponse?.result?.data!!.user_details?.DEFAULT_CONTRACT_ID?.let {
                                    preferenceManager
                                        .putStringPref("contract_id", it.toString())
                                }
                                intent.putIntegerArrayListExtra(
                                    "RoleIds",
                                    signInResponse!!.result.data?.dashboard_data?.roleId
                                )
                                // Set to false only when sign-in details are present; otherwise
                                // the stored demo flag keeps its previous value.
                                preferenceManager.putBooleanPref("is demo user", false)
                            }
                            val contactList = signInResponse?.result?.data?.contactUsData
                            // Contact data is saved as JSON only when the list has at least one
                            // item; a null or empty list leaves the earlier contact_data
                            // preference untouched.
                            if (!contactList.isNullOrEmpty()) {
                                val listJson = Gson().toJson(contactList)
                                preferenceManager.putStringPref("contact_data", listJson)
                                CrashReportUtil.crashReport(listJson.toString())
                            }
                            // CLEAR_TASK together with NEW_TASK drops the current task's
                            // activities, so DashBoardActivity becomes the new root and Back
                            // cannot return here.
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            activity?.startActivity(intent)
                            activity?.finish()
                        }
                    }else if (navigationScreen == "GuestCodeFragment") {
                        // GuestCodeFragment path without a loaded shared profile: go back to an
                        // earlier fragment instead of opening the dashboard.
                        val fragmentManager = activity?.supportFragmentManager
                        var isFragmentInBackStack = false
                        // The !! throws if there is no fragment manager, but this point is reached
                        // only inside the activity null check above.
                        val count: Int = fragmentManager?.backStackEntryCount!!
                        CrashReportUtil.crashReport("count : $count")
                        // Loop through the back stack to find the specific fragment
                        for (i in 0 until count) {
                            // Entries are matched by the name given to addToBackStack; the compare
                            // is case-sensitive, so only an entry named exactly ProfileFragment
                            // matches.
                            val fragmentTag = fragmentManager.getBackStackEntryAt(i)!!.name
                            CrashReportUtil.crashReport("Found fragment: $fragmentTag")
                            // Check if the fragmentTag matches "ProfileFragment"
                            if (fragmentTag.equals("ProfileFragment", false)) {
                                isFragmentInBackStack = true
                                break
                            }
                        }

                        // With flags 0, popping by name removes everything above the
                        // ProfileFragment entry and keeps that entry. Otherwise two separate pops
                        // are queued: with entries [A, B, C] and no ProfileFragment, they leave
                        // [A].
                        if (isFragmentInBackStack) {
                            // Pop back stack to the ProfileFragment if it's in the stack
                            fragmentManager.popBackStack("ProfileFragment", 0)
                        } else {
                            // Pop back stack to the entry before "SetMPinFragment"
                            fragmentManager.popBackStack()  // Pop "SetMPinFragment"
                            fragmentManager.popBackStack()  // Pop the previous fragment
                        }
                    }
                    else {
                        // For any other navigationScreen value, store the contract id and replace
                        // fragment_container with a DashboardFragment that has an empty argument
                        // bundle.
                        result.result.data.contractId?.let { it1 ->
                            preferenceManager.putStringPref("contract_id", it1)
                        }

                        val dashboardIntent = Bundle()
                        val dashboardFragment: Fragment = DashboardFragment()
                        dashboardFragment.arguments = dashboardIntent
                        val fragmentManager = this.activity?.supportFragmentManager
                        if (fragmentManager != null) {
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            // Adding the transaction to the back stack lets Back undo the replace
                            // and bring this screen back.
                            fragmentTransaction.addToBackStack("DashBoardFragment")

                            fragmentTransaction.replace(
                                R.id.fragment_container,
                                dashboardFragment, "DashBoardFragment"
                            )
                            fragmentTransaction.commit()
                        }
                    }

                    // hasLoaded is reset after every branch, so the loaded GuestCodeFragment path
                    // is taken again only after something sets it back to true.
                    if (sharedViewModel.hasLoaded) {
                        sharedViewModel.hasLoaded = false
                    }
                }
            }
        }
    }

    /**
     * A null response returns before the progress dialog is dismissed, so the dialog stays up in
     * that case.
     */
    override fun onSetMPinError(errorResponse: ErrorResponse?) {
        val errorResponse = errorResponse ?: return
        dismissProgressDialog()
        if (activity != null && !activity?.isFinishing!!) {
            // Response code 111035 shows no alert. Any other code shows the first error's title
            // and message, and an empty error list shows nothing.
            if (errorResponse.error.firstOrNull()?.responseCode == 111035) {
            } else {
                if (errorResponse.error.isNotEmpty()) {
                    // Both callbacks dismiss through the alertDialog field, which is assigned
                    // before either of them can run.
                    alertDialog = AlertUtil.showAlert(
                        activity,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        activity?.resources?.getString(R.string.okay),
                        { alertDialog?.dismiss() },
                        null,
                        { alertDialog?.dismiss() }
                    )
                    alertDialog?.show()
                }

            }

        }
    }

    /**
     * Shows the loading progress dialog; it does not dismiss anything.
     */
    override fun onSetMPinCancel() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    /**
     * Only a click on the view with id done_btn submits; view!! throws if the method is called
     * with null.
     */
    override fun onClick(view: View?) {
        val id = view!!.id
        if(id == R.id.done_btn){
            submitMPin()

        }

    }

    /**
     * Connectivity counts as false when either the NetworkChecker instance or its isConnected
     * result is null. When connected, a new request is built, with empty strings in place of null
     * PINs, and the method returns right after dispatching. Otherwise the no-internet alert is
     * shown, but only while the activity exists and is not finishing.
     */
    fun submitMPin() {
        if (activity != null) {
            val isConnected = NetworkChecker.getInstance(activity!!)?.let { checker ->
                val context = checker.context
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.getInstance(context)?.isConnected() != null) {
                    NetworkChecker.getInstance(context)?.isConnected()!!
                } else {
                    false
                }
            } ?: false
            if (isConnected) {
                showProgress(activity?.resources?.getString(R.string.progress_loading_text))
                val request = SetMPinRequest()
                request.cPin = binding?.request?.cPin ?: ""
                request.mPin = binding?.request?.mPin ?: ""
                request.key = key
                // Only the VerifyVinFragment caller uses setMPin; every other caller screen uses
                // setSecMPin. The result arrives later through the navigator callbacks.
                if (mCallerScreen == "VerifyVinFragment") {
                    setMpinViewModel.setMPin(request)
                } else {
                    setMpinViewModel.setSecMPin(request)
                }
                return
            }
        }
        if (activity != null && !activity?.isFinishing!!) {
            alertDialog = AlertUtil.showAlert(
                activity,
                activity?.resources?.getString(R.string.network_error),
                activity?.resources?.getString(R.string.no_internet),
                activity?.resources?.getString(R.string.okay),
                { alertDialog?.dismiss() },
                null,
                null
            )
            alertDialog?.show()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the arguments again here ensures navigationScreen is set before it is compared
        // below.
        readArguments()
        if (activity != null) {
            // Scoped to the activity, so this fragment shares one SharedProfileViewModel instance
            // with the other fragments of that activity.
            sharedViewModel =
                ViewModelProviders.of(activity!!).get(SharedProfileViewModel::class.java)

            // For "ConnectFragment" the sign-in answer is kept for onSetMPinSuccess; every caller
            // gets the header text, click listener, text watchers and focus listeners.
            if (navigationScreen == "ConnectFragment") {
                sharedViewModel.signInData.observe(viewLifecycleOwner, Observer
                {
                    // Null emissions are ignored, so the last non-null sign-in answer is kept.
                    if (it != null) {
                        signInResponse = it
                    }
                })
            }
            setupViews()

        } else {
            // Without an activity the shared view model cannot be obtained, so the fragment fails
            // here.
            throw Exception("Invalid Activity")
        }

    }

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Called from onViewCreated; it sets the header texts, the submit listener, one text watcher
     * per input, the focus listeners and the editor action on otpInput.
     */
    fun setupViews() {
        binding?.headerBinding?.let {
            it.unitText?.text = activity?.resources?.getString(R.string.secure_your_actions)
        }
        binding?.headerBinding?.let {
            it.valueText?.text =
                activity?.resources?.getString(R.string.set_mpin_to_secure_your_actions)
        }

        binding?.submitButton?.setOnClickListener(this)

        binding?.confirmOtpInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // confirmOtpInput feeds mPin. An edit clears that input's own error, re-evaluates the
            // button, and shows the mismatch error on the other input once both values have four
            // characters and differ, for example 1234 and 1243.
            override fun afterTextChanged(s: Editable) {
                focusState = 1
                binding?.request?.mPin = s.toString()
                showSetMpinError(null, false)

                updateDoneButtonState()

                if (binding?.request?.cPin!!.length == 4 &&
                    binding?.request?.mPin?.length == 4 && !binding?.request?.cPin.equals(binding?.request?.mPin, false)
                ) {
                    showConfirmMpinError(getString(R.string.mpin_not_match), true)
                } else {
                    showConfirmMpinError(null, false)
                }
            }
        })


        binding?.otpInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // otpInput feeds cPin. The mismatch check runs only when cPin has four characters: if
            // mPin is shorter or different at that point the error shows, and any shorter cPin
            // hides it.
            override fun afterTextChanged(s: Editable) {
                focusState = 1
                binding?.request?.cPin = s.toString()

                if (binding?.request?.cPin != null && binding?.request?.cPin?.length == 4) {
                    if (!binding?.request?.cPin.equals(binding?.request?.mPin, false)) {
                        showConfirmMpinError(getString(R.string.mpin_not_match), true)
                    } else {
                        showConfirmMpinError(null, false)
                    }
                } else {
                    showConfirmMpinError(null, false)
                }

                updateDoneButtonState()
            }
        })
        // Both inputs share onFocusChange, which tells them apart by view id.
        binding?.confirmOtpInput?.onFocusChangeListener = this
        binding?.otpInput?.onFocusChangeListener = this

        binding?.otpInput?.setOnEditorActionListener(EditorDoneActionListener(this))

    }


    /**
     * Despite the name, it acts on otpInputLayout and otpInput. The text always gets the
     * inline_error_icon prefix, and when isShow is false the error is disabled rather than
     * cleared.
     */
    private fun showConfirmMpinError(error: String?, isShow: Boolean) {
        binding?.otpInputLayout?.error = resources.getString(R.string.inline_error_icon) + error
        binding?.otpInputLayout?.isErrorEnabled = isShow
        binding?.otpInput?.let {
            it.setOevPrimaryColor(
                resources.getColor(
                    if (isShow) R.color.pwd_validation_error_indicator else R.color.white,
                    activity?.theme
                )
            )
            it.setOevSecondaryColor(
                resources.getColor(
                    if (isShow) R.color.pwd_validation_error_indicator else R.color.white,
                    activity?.theme
                )
            )
        }
    }

    /**
     * Works like showConfirmMpinError but on confirmOtpInputLayout and confirmOtpInput; colours
     * switch between the error indicator and white.
     */
    private fun showSetMpinError(error: String?, isShow: Boolean) {
        binding?.confirmOtpInputLayout?.error = resources.getString(R.string.inline_error_icon) + error
        binding?.confirmOtpInputLayout?.isErrorEnabled = isShow
        binding?.confirmOtpInput?.let {
            it.setOevPrimaryColor(
                resources.getColor(
                    if (isShow) R.color.pwd_validation_error_indicator else R.color.white,
                    activity?.theme
                )
            )
            it.setOevSecondaryColor(
                resources.getColor(
                    if (isShow) R.color.pwd_validation_error_indicator else R.color.white,
                    activity?.theme
                )
            )
        }
    }


    /**
     * Enabled only when both strings have exactly four characters and are equal: 1234 and 1234
     * enable it, while 1234 and 1243, or 123 and 123, do not.
     */
    private fun updateDoneButtonState() {
        binding?.submitButton?.isEnabled = (binding?.request?.mPin != null &&
                binding?.request?.cPin != null &&
                binding?.request?.mPin?.isNotEmpty() == true && binding?.request?.mPin?.length == 4 &&
                binding?.request?.cPin?.isNotEmpty() == true && binding?.request?.cPin?.length == 4 &&
                binding?.request?.cPin == binding?.request?.mPin)

        CrashReportUtil.crashReport("updateDoneBtnState22" + binding?.submitButton?.isEnabled)

        // The keyboard is hidden once the focused input holds four characters; confirmOtpInput is
        // checked before otpInput.
        if (binding?.confirmOtpInput?.isFocused == true && binding?.confirmOtpInput?.text.toString().length == 4) {
            // requireActivity throws IllegalStateException if the fragment is detached.
            val activity = requireActivity()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken,
                0
            )
        } else if (binding?.otpInput?.isFocused == true && binding?.otpInput?.text.toString().length == 4) {
            val activity = requireActivity()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken,
                0
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }




    /**
     * Focus and the keyboard are requested again only when confirmOtpInput holds fewer than four
     * characters, so a finished entry is not reopened when the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        // Trigger keyboard again to make sure it shows up
        binding?.confirmOtpInput?.let {
            val currentInputCount = it.text?.length ?: 0
            if(currentInputCount < 4){
                val act = activity
                if (act != null) {
                    it.requestFocus()
                    // Show the keyboard once the view is laid out
                    it.post {
                        val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }

    }


    /**
     * Losing focus with a value of zero to three characters shows an error: the mismatch message
     * for confirm_mpin_et and the invalid PIN message for set_mpin_et. A null value shows nothing.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.confirm_mpin_et -> {
                focusState = 1
                if (!hasFocus) {
                    if (binding?.request?.cPin != null &&
                        (binding?.request?.cPin?.isEmpty()!! ||
                        binding?.request?.cPin?.length!! <= 3)
                    ) {
                        showConfirmMpinError(activity?.resources?.getString(R.string.mpin_not_match), isShow = true)
                    }
                }
            }
            // When set_mpin_et loses focus with a non-null mPin, the method returns early whether
            // or not an error was shown; the clear below happens only on other events while
            // focusState is still -1.
            R.id.set_mpin_et -> {
                if (!hasFocus && binding?.request?.mPin != null) {
                    if (binding?.request?.mPin?.isEmpty()!! ||
                        binding?.request?.mPin?.length!! <= 3
                    ) {
                        showSetMpinError(activity?.resources?.getString(R.string.invalid_mpin), isShow = true)
                    }
                    return
                }
                if (focusState == -1)
                    showSetMpinError(null, isShow = false)
            }
        }
    }
}
