/*
 * Runs the VIN check step. The arguments supply the caller screen, a contract id, the known part
 * of the VIN to show and prefix, and a generation tag, and the user types the remaining
 * characters. Submit checks the network, builds a VerifyVinRequest from the prefix plus the typed
 * text and launches the view model's verify coroutine; the view model answers through the
 * VerifyVinNavigator methods, which reach this fragment because it sets itself as navigator. A
 * success opens either SetMPinFragment or the dashboard and stores the contract id, while an error
 * shows a server dialog. The dialog field is shared by the help, network and error dialogs, and
 * every close path dismisses it and sets it to null. onAttach must inject before onCreateView
 * reads the preferences, and onCreateView must set mCallerScreen before onViewCreated and onResume
 * read it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.VerifyVinRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VerifyVinResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.VinEntryBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.VerifyVinNavigator
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.VerifyVinViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.verifyClickCoroutine

import javax.inject.Inject

import kotlinx.coroutines.launch

import java.math.BigInteger
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.viewModelScope

/**
 * Acts as its own click, focus, dialog-action and navigator listener, so view events, dialog
 * buttons and view model results all end up in methods of this one class.
 */
class VerifyVinFragment : BaseFragment<VinEntryBinding, VerifyVinViewModel>(), Injectable,
    VerifyVinNavigator, View.OnClickListener, View.OnFocusChangeListener, DialogActionCallback {
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    /**
     * Caller screen name from the "Vin Caller Screen" argument. The values "ConnectFragment" and
     * "ProfileFragment" decide the header labels, whether the dashboard views are hidden, and the
     * route after a successful check.
     */
    private lateinit var mCallerScreen: String
    /**
     * Known leading part of the VIN from the "displayVin" argument. The request's VIN is this text
     * followed by what the user typed, so it must be set before submit.
     */
    private lateinit var displayVin: String
    private lateinit var mFragmentVerifyVinBinding: VinEntryBinding

    @Inject
    lateinit var verifyVinViewModel: VerifyVinViewModel

    private var dashboardViewModel: DashboardViewModel? = null
    /**
     * Mirrors whether vin_et has focus and is updated by onFocusChange.
     */
    var vinFocused: Boolean = false
    /**
     * Set only in onVerifyVinSuccess. navigateToSetMPin reads its key, so it may only run after a
     * successful response.
     */
    private lateinit var verifyVinData: VerifyVinResponse
    private lateinit var sharedViewModel: SharedProfileViewModel;

    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Generation tag from the "VIN GEN" argument. Only the value "G1" changes routing, sending a
     * successful check to the dashboard instead of SetMPinFragment.
     */
    private lateinit var vinGen: String
    /**
     * The one dialog this screen has open: the find-VIN help, the no-network notice or a server
     * error. A new dialog overwrites the reference, and onSecondaryAction, clickAction and
     * ResetDialogClickListener each dismiss it and set it to null.
     */
    var dialog: Dialog? = null
    private lateinit var dashboardActivity: DashBoardActivity;

    companion object {
        /**
         * Index of the first entry in an error response's error list.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Returning false from onCreateActionMode stops the action mode from starting, so the VIN
     * field shows no text toolbar at the cursor handle; it is used as the insertion callback of
     * vin_et.
     */
    class ResetEmptyActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
        }
    }

    /**
     * Refuses to start in the same way as ResetEmptyActionModeCallback and is used as the
     * selection callback of vin_et, so selected text gets no toolbar either.
     */
    class ResetEmptyActionModeCallbackSecond : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {

        }
    }

    /**
     * Reads the arguments into the binding's request and into the fields used by submit and
     * routing, and sets itself as the view model's navigator before returning the inflated layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            //disable adjust resize on this screen
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            //Analytics
            Analytics.logScreenView("VerifyVin")
            //Analytics for Vehicle_Connect tile
            val contractId: String? = preferenceManager.getStringPref("contract_id","0")
            // Example: with contract_id stored as "42", the event carries vehicle_connect_clicked
            // "1" and contract_id "42".
            val clickedParams = mutableMapOf("vehicle_connect_clicked" to "1")
            // The "0" default means contractId is rarely null; this check covers a stored null
            // value.
            if (contractId != null) {
                clickedParams["contract_id"] = contractId
            }
            Analytics.logEvent("Vehicle_Connect", clickedParams)
            // Every later method reads this binding through mFragmentVerifyVinBinding.
            mFragmentVerifyVinBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_vin, container, false)
            mFragmentVerifyVinBinding.bindClicks()
            // From here on the view model's results, such as onVerifyVinSuccess and
            // onVerifyVinError, arrive in this fragment.
            verifyVinViewModel.navigator = this

            // The request bound here must exist, because the contract id assignment below reads
            // vinRequest with a not-null assertion.
            mFragmentVerifyVinBinding.bindRequest(VerifyVinRequest())
            if (arguments != null) {
                if (arguments?.getString("Vin Caller Screen") != null) {
                    mCallerScreen = arguments?.getString("Vin Caller Screen")!!
                }
                // "Contract Id" must be a decimal number string, or BigInteger throws; a missing
                // value leaves the request's contract id null.
                mFragmentVerifyVinBinding.vinRequest!!.contract_id =
                        (if ((arguments?.getString("Contract Id") != null)) arguments?.getString("Contract Id")
                                ?.let { BigInteger(it) } else {
                            null
                        })
                if (arguments?.getString("displayVin") != null) {
                    displayVin = arguments?.getString("displayVin")!!
                }
                if (arguments?.getString("maskedVin") != null) {
                    val maskedVin = arguments?.getString("maskedVin")!!
                    var maskingChar = "-".uppercase(Locale.ROOT)
                    // The hint shows the masked part with a trailing "-", marking where the typed
                    // characters go.
                    mFragmentVerifyVinBinding.hintText.text = maskedVin + maskingChar
                }
                // toString on a missing argument gives the text "null", so vinGen is never null
                // and a missing value counts as not "G1".
                this.vinGen = arguments?.getString("VIN GEN").toString()
                // The generation tag is also handed to the view model as confirmPin, which
                // openDashboard later logs.
                verifyVinViewModel.confirmPin = vinGen
            }
            // mCallerScreen is lateinit and set only from the "Vin Caller Screen" argument;
            // without it this read throws UninitializedPropertyAccessException.
            if (mCallerScreen == "ProfileFragment") {
                hideDashboardViews()
            }
            return mFragmentVerifyVinBinding.root
    }

    /**
     * Tells the listener this screen is leaving before the base class detaches it.
     */
    override fun onDetach() {
        listener?.onFragmentDetached("VerifyVinFragment")
        super.onDetach()
        // This matches the register call in onViewCreated.
        KeyboardToggleListener.KeyboardVisibility.unregister(keyboardListener)

    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so preferenceManager and verifyVinViewModel are
        // ready when onCreateView uses them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // dashboardActivity is set only when the host is DashBoardActivity; hideDashboardViews and
        // the non-ConnectFragment path of openDashboard rely on that.
        if (context is DashBoardActivity) {
            dashboardActivity = context
            // The listener hears of the attach only when the host is a DashBoardActivity.
            listener?.onFragmentAttached()
        }
    }

    /**
     * Gets the activity-scoped view models and wires the VIN field, buttons, labels, keyboard
     * listener and text watcher to the view built in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to the activity so their data is shared with other screens;
        // a detached fragment throws here.
        sharedViewModel = activity?.let { ViewModelProvider(it)[SharedProfileViewModel::class.java] } ?: throw Exception("Invalid Activity")
        dashboardViewModel =
            activity?.let { ViewModelProvider(it)[DashboardViewModel::class.java] } ?: throw Exception("Invalid Activity")

        sharedViewModel.signInData.observe(viewLifecycleOwner) { }

        // Both callbacks refuse to start, so neither selected text nor the cursor handle in the
        // VIN field shows a cut, copy or paste bar.
        mFragmentVerifyVinBinding.vinEditText.customSelectionActionModeCallback = selectionCallback
        mFragmentVerifyVinBinding.vinEditText.customInsertionActionModeCallback = insertionCallback
        // Focus changes of vin_et reach onFocusChange, which validates when focus is lost.
        mFragmentVerifyVinBinding.vinEditText.onFocusChangeListener = this
        mFragmentVerifyVinBinding.submitButton.setOnClickListener(this)
        mFragmentVerifyVinBinding.errorText.setOnClickListener(this)
        // The header labels depend on the caller: the connect flow shows the almost-there and
        // verify texts, and every other caller shows the connect-with-car and complete-verify
        // texts.
        if (mCallerScreen == "ConnectFragment") {
            mFragmentVerifyVinBinding.buttonBar.unitText.text=activity?.resources?.getString(R.string.almost_there)
            mFragmentVerifyVinBinding.buttonBar.valueText.text=activity?.resources?.getString(R.string.verify_vin)
        }else{
            mFragmentVerifyVinBinding.buttonBar.unitText.text=activity?.resources?.getString(R.string.connect_with_car)
            mFragmentVerifyVinBinding.buttonBar.valueText.text=activity?.resources?.getString(R.string.complete_verify_vin)
        }
        mFragmentVerifyVinBinding.headerBinding.rootLayout.setOnClickListener(this)
        // The listener registered here is removed in onDetach, so it cannot outlive the fragment.
        KeyboardToggleListener.KeyboardVisibility.register(requireActivity(), keyboardListener)
        mFragmentVerifyVinBinding.vinEditText.addTextChangedListener(TextChangeWatcher(this@VerifyVinFragment))


    }

    //disable items in toolbar overflow menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        // Only the blank item stays visible, so the overflow menu shows no actions here.
        menu.findItem(R.id.action_blank).isVisible = true
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrimaryAction() {
    }

    /**
     * Positive-button handler of the network and server error dialogs; it acts only while the
     * dialog is showing.
     */
    override fun onSecondaryAction() {
        // The reference is cleared so a later check sees no open dialog.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Dispatches by view id: back pops the fragment back stack, where_to_find opens the help
     * dialog and verify_btn starts the check. Any other id does nothing.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.back_main) {
            activity?.supportFragmentManager?.popBackStack()
            return
        } else if (view.id == R.id.where_to_find) {
            // Builds the find-VIN help dialog; the window settings inside apply only when the
            // dialog has a window.
            var dialogView = Dialog(requireActivity())
            var dialogMPin: Dialog = dialogView.apply {
                if (dialogView.window != null) {
                    dialogView.window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    dialogView.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // requestFeature must come before setContentView, which follows below.
                    dialogView.window?.requestFeature(Window.FEATURE_NO_TITLE)
                    // The mask covers both flags but the value holds only FLAG_DIM_BEHIND, so
                    // dimming is turned on and FLAG_ALLOW_LOCK_WHILE_SCREEN_ON is turned off.
                    dialogView.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    )
                }
                setContentView(R.layout.find_vin_dialog_layout)
                findViewById<TextView>(R.id.vin_okay)
                    .setOnClickListener { clickAction(it) }
                setCanceledOnTouchOutside(false)
                // The dialog cannot be closed by back or outside touch; only the vin_okay button
                // closes it through clickAction.
                setCancelable(false)
            }
            // Storing the dialog in the shared field lets clickAction find and close it.
            this.dialog = dialogMPin

            dialogMPin.show()
        } else if (view.id == R.id.verify_btn) {
            checkConnectivityAndViewModelCall()
        }
    }

    /**
     * Runs whenever the keyboard shows or hides, for as long as it stays registered between
     * onViewCreated and onDetach.
     */
    private val keyboardListener: KeyboardToggleListener.KeyboardVisibilityCallback = @RequiresApi(Build.VERSION_CODES.M)
    object : KeyboardToggleListener.KeyboardVisibilityCallback {
        override fun onKeyboardVisibilityChanged(visible: Boolean) {
            Log.d("MESSAGE", "keyboard visible: $visible")
            // Validation runs on every keyboard change, shown or hidden; the field styling below
            // is updated only when it hides.
            verifyVinViewModel.validatePin()
            if (!visible) {
                val pin = verifyVinViewModel.pin
                // The flag is true for 1 to 3 or for 5 or more characters: "12" gives true, "1234"
                // gives false, and an empty or null pin gives false.
                verifyVinViewModel.navigator.setVinInputEnabled(
                    pin != null && !pin.isEmpty() && pin.length != 4
                )
                // Only 1 to 3 typed characters count as a partial entry and turn the underline
                // red; an empty field or 4 or more characters shows the neutral colour.
                if (mFragmentVerifyVinBinding.vinEditText.text.length in 1..3) {
                    val color = ColorStateList.valueOf(
                            requireActivity().getColor(R.color.indicator_red)
                    )
                    mFragmentVerifyVinBinding.vinEditText.backgroundTintList = color
                    mFragmentVerifyVinBinding.stepTwoLayout.visibility = View.VISIBLE
                } else {
                    val color = ColorStateList.valueOf(
                        requireActivity().getColor(R.color.lightTextColor)
                    )
                    mFragmentVerifyVinBinding.vinEditText.backgroundTintList = color
                    mFragmentVerifyVinBinding.stepTwoLayout.visibility = View.GONE
                }
            }

        }

    }


    override fun onResume() {
        // The dashboard views are hidden again on every resume, not only when the view is first
        // created.
        if (mCallerScreen == "ProfileFragment") {
            hideDashboardViews()
        }
        super.onResume()
    }

    /**
     * Kept as fields so that the same callback instances are handed to vin_et in onViewCreated.
     */
    private val selectionCallback: ResetEmptyActionModeCallbackSecond =
            ResetEmptyActionModeCallbackSecond()
    private val insertionCallback: ResetEmptyActionModeCallback =
            ResetEmptyActionModeCallback()


    /**
     * Only vin_et is handled. Losing focus runs the view model's validation, the same check the
     * keyboard listener runs.
     */
    override fun onFocusChange(view: View?, isFocused: Boolean) {
        val viewId = view?.id
        if (viewId == R.id.vin_et) {
            vinFocused = isFocused
            if (!isFocused) {
                verifyVinViewModel.validatePin()
            }
        }
    }


    override fun setVerifyLoading(isLoading: Boolean) {
        mFragmentVerifyVinBinding.submitButton.isEnabled = isLoading

    }

    override fun setVinInputEnabled(isPinValid: Boolean) {
    }

    /**
     * Logs the verified event, clears the loading state, keeps the response and routes by caller,
     * RPIN and generation. A null result returns before any of this.
     */
    override fun onVerifyVinSuccess(result: VerifyVinResponse?) {
        val result = result ?: return
        Log.d("MESSAGE", "verifyVinSuccess contract_id : ${mFragmentVerifyVinBinding.vinRequest?.contract_id}")

        //Analytics for Vehicle_Connect tile
        val contractId = mFragmentVerifyVinBinding.vinRequest?.contract_id
        val verifiedParams = mutableMapOf("vehicle_connect_verified" to "success")
        // The contract id is added only when one was passed in the arguments.
        contractId?.let { verifiedParams["contract_id"] = it.toString() }
        Analytics.logEvent("Vehicle_Connect", verifiedParams)
        dismissProgressDialog()
        mFragmentVerifyVinBinding.submitButton.isEnabled = true
        verifyVinData = result
        Log.d("MESSAGE", "handleVerifyVinData : ${verifyVinData.result.data.RPIN}, mCallerScreen : $mCallerScreen, vinGen : $vinGen")
        // Only rpin 0 on a non-G1 vehicle leads to setting an MPIN, with the caller screen passed
        // on; every other combination, G1 included, opens the dashboard.
        if (verifyVinData.result.data.RPIN == 0 && mCallerScreen == "ConnectFragment" && vinGen != "G1") {
            navigateToSetMPin("ConnectFragment")
        } else if (mCallerScreen == "ProfileFragment" && verifyVinData.result.data.RPIN == 0 && vinGen != "G1") {
            navigateToSetMPin("ProfileFragment")
        } else if (mCallerScreen == "ProfileFragment" && verifyVinData.result.data.RPIN == 1 && vinGen != "G1") {
            openDashboard()
        } else if (mCallerScreen == "ProfileFragment" && verifyVinData.result.data.RPIN == 1 && vinGen == "G1") {
            openDashboard()
        } else {
            openDashboard()
        }
    }

    /**
     * Marks the user as logged in, swaps the stored contract id for the verified one, then shows
     * the dashboard either as a new activity or inside the current one.
     */
    fun openDashboard() {
        preferenceManager.putBooleanPref("is_login", true)
        // The stored id must be a decimal string, or BigInteger throws NumberFormatException; if
        // no id is stored, the default "0" is parsed and compared.
        var contractId: BigInteger? = preferenceManager.getStringPref("contract_id","0")?.let {
            BigInteger(it)
        }
        // A change of contract clears the cached dashboard response so the dashboard reloads for
        // the newly verified contract instead of showing the old one.
        if (mFragmentVerifyVinBinding.vinRequest?.contract_id != contractId) {
            // Example: a stored "5" and a verified 7 differ, so the cached response is cleared; a
            // stored "7" and a verified 7 keep it.
            dashboardViewModel?.dashboardResponse?.value = null
        }
        // The verified contract id replaces the stored one only after the comparison above has
        // used the old value.
        preferenceManager.putStringPref("contract_id", mFragmentVerifyVinBinding.vinRequest?.contract_id?.toString())
        if (mCallerScreen == "ConnectFragment") {
            Log.d("MESSAGE","openDashBoardScreen, vinGen : ${verifyVinViewModel.confirmPin}, contract id : ${mFragmentVerifyVinBinding.vinRequest?.contract_id}")
            // From the connect flow a new DashBoardActivity is started; otherwise the dashboard
            // fragment is shown inside the current DashBoardActivity.
            startActivity(Intent(activity, DashBoardActivity::class.java))
        } else {
            Log.d("MESSAGE","verifyVinViewModel.vinGen00${verifyVinViewModel.confirmPin}")
            Log.d("MESSAGE","verifyVinViewModel.vinGen11${verifyVinViewModel.confirmPin}")
            val bundle2 = Bundle()
            dashboardActivity.replaceOrShowFragment(
                    DashboardFragment().apply { arguments = bundle2 },
                DashboardFragment::class.java.canonicalName,
                true
            )
        }
    }

    /**
     * Opens SetMPinFragment with the caller, the key from the last successful response, the screen
     * to return to and the contract id as text.
     */
    fun navigateToSetMPin(navigateScreen: String) {
        var bundle = Bundle()
        var setMPinFragment = SetMPinFragment().apply { arguments = bundle }
        var bundle1 = Bundle().apply {
            putString("Set M Pin Caller Screen", "VerifyVinFragment")
            // The key from the verify response goes to SetMPinFragment along with the caller and
            // contract id.
            putString("Set M Pin Key", verifyVinData.result.data.key)
            putString("SET MPIN SCREEN NAVIGATE SCREEN", navigateScreen)
            // The contract id travels as a decimal string, or as null when none was passed in.
            putString("CONTRACT ID VERIFY", mFragmentVerifyVinBinding.vinRequest?.contract_id?.toString())
        }
        // This replaces the empty bundle given at creation, so only bundle1's values reach
        // SetMPinFragment.
        setMPinFragment.arguments = bundle1
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            addToBackStack("SetMPinFragment")
            // Replacing in fragment_container and adding to the back stack lets back return to
            // this screen.
            replace(R.id.fragment_container, setMPinFragment, "SetMPinFragment")
            commit()
        }

    }

    /**
     * Starts the check only when the network is connected; otherwise it shows a no-internet dialog
     * and sends nothing.
     */
    private fun checkConnectivityAndViewModelCall() {
        var positiveParentDialog: String? = null
        if (activity != null && NetworkChecker.getInstance(activity!!)
                        ?.isConnected() == true
        ) {
            // A new request is built instead of reusing the bound one. For example, displayVin
            // "AB12" and typed "3456" make its VIN "AB123456".
            val verifyVinRequest =
                    VerifyVinRequest()
            // This requires a "Contract Id" argument; without one the contract id is null and the
            // assertion throws.
            verifyVinRequest.contract_id = mFragmentVerifyVinBinding.vinRequest?.contract_id!!

            //handling concate displayVin and input after complete read of Vin Number.

            verifyVinRequest.VIN = "$displayVin${mFragmentVerifyVinBinding.vinEditText.text}"
            val viewModel = verifyVinViewModel
            val provider = viewModel.navigator;
            // The navigator is this fragment, so this call shows the progress dialog before the
            // request is launched.
            provider.onVerifyVinCancel();
            // The request runs in the view model's scope rather than the fragment's, and its
            // outcome comes back through onVerifyVinSuccess or onVerifyVinError.
            viewModel.viewModelScope.launch {
                viewModel.verifyClickCoroutine(verifyVinRequest)

            }
            // Submit stays disabled while the request runs; onVerifyVinSuccess and
            // onVerifyVinError turn it back on.
            mFragmentVerifyVinBinding.submitButton.isEnabled = false
            positiveParentDialog = activity?.resources?.getString(R.string.progress_loading_text)
            showProgress(positiveParentDialog)
        } else {
            // Same guard as in the error path: no dialog on a finishing activity.
            if (activity != null && !requireActivity().isFinishing) {
                var negativeParentDialog: String? = null
                var title: String? = activity?.resources?.getString(R.string.network_error)
                var message: String? = activity?.resources?.getString(R.string.no_internet)
                positiveParentDialog = activity?.resources?.getString(R.string.okay)
                negativeParentDialog = null
                // Only the positive button is given, with onSecondaryAction as its handler; the
                // negative text and handler are null.
                dialog  = DialogUtils.showTwoButtonDialog(
                    activity,
                    title,
                    message,
                    positiveParentDialog,
                    { onSecondaryAction() },
                    negativeParentDialog,
                    null
                )
                // The dialog is kept in the field so onSecondaryAction can dismiss it and clear
                // the reference.
                dialog!!.show()

            }
        }

    }

    /**
     * Despite its name, this shows the loading progress. checkConnectivityAndViewModelCall reaches
     * it through the navigator right before launching the request.
     */
    override fun onVerifyVinCancel() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    /**
     * Logs the failure event, stops the loading state and shows the first server error in a
     * dialog. A null response returns before anything else.
     */
    override fun onVerifyVinError(errorResponse: ErrorResponse?) {
        val errorResponse = errorResponse ?: return
        Analytics.logEvent(
            "Vehicle_Connect",
            mutableMapOf("vehicle_connect_verified" to "failure")
        )
        dismissProgressDialog()
        mFragmentVerifyVinBinding.submitButton.isEnabled = true
        var positiveParentDialog: String? = null
        var negativeParentDialog: String? = null
        // A dialog on a finishing activity would have no valid window, so it is skipped.
        if (activity != null && !requireActivity().isFinishing) {
            // Only the first error is read. Code 111035 gets no dialog; the progress dialog is
            // still dismissed and the button re-enabled.
            if (!errorResponse.error.isNullOrEmpty() && errorResponse.error[DEFAULT_VALUE].responseCode != 111035) {
                // Title and message come from error[0], the same entry whose code was checked.
                var title: String? = errorResponse.error[0].errorTitle
                var message: String? = errorResponse.error[0].errorMessage
                positiveParentDialog = activity?.resources?.getString(R.string.okay)
                // Both buttons close the dialog through onSecondaryAction.
                dialog  = DialogUtils.showTwoButtonDialog(
                    activity,
                    title,
                    message,
                    positiveParentDialog,
                    { onSecondaryAction() },
                    negativeParentDialog,
                    { onSecondaryAction() }
                )
                dialog!!.show()
            }
        }
    }

    /**
     * Handler for the help dialog's vin_okay button; it closes and clears the dialog only while
     * the dialog is showing.
     */
    private fun clickAction(view: View) {
        when (view.id) {
            R.id.vin_okay -> {
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                    dialog = null
                }
            }
        }
    }

    /**
     * Hides the dashboard's root layout and bottom navigation while this screen is shown from the
     * profile. dashboardActivity must have been set in onAttach, or the lateinit read throws.
     */
    fun hideDashboardViews() {
        // checking null condition
        dashboardActivity.getRootLayout()?.visibility = View.GONE
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
    }


}
