/*
 * Runs a form for adding a new emergency contact, or for editing or deleting one whose details
 * arrive in the fragment arguments. An "Invite Id" argument switches it to edit mode: the mobile
 * field is locked, the fields are prefilled, and the view model's validity flags are seeded.
 * Without that argument the form starts blank in add mode. Focus changes and keyboard hiding run
 * field validation, and the view model calls back through the EmergencyContactView methods to show
 * inline errors, toggle the save or update button and report network results. Success dialogs
 * close the screen, failure dialogs only dismiss, and back navigation asks before discarding
 * edits.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.request.EmergencyContact
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.request.EmergencyContactRequest
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.AddEmergencyContactResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.DeleteEmergencyContactResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.EmergencyContactModel
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.UpdateEmergencyContactResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.EmergencyContactDetails
import com.dalrafen.suzukiconnect_generation_2.databinding.EmergencyContactBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.emergencycontact.EmergencyContactViewModel

import java.math.BigInteger
import java.util.regex.Pattern

import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Serves as the EmergencyContactView that the view model reports to, and as the click and focus
 * listener for its own form fields; BaseFragment supplies showProgress, dismissProgressDialog and
 * listener.
 */
class EmergencyContactFragment : BaseFragment<EmergencyContactBinding?, EmergencyContactViewModel?>(),
    Injectable, EmergencyContactView, View.OnClickListener,
    View.OnFocusChangeListener {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager

    /**
     * Injected by the Dagger call at the start of onAttach, so it is set before onCreateView binds
     * it into the layout.
     */
    @Inject
    lateinit var mViewModel: EmergencyContactViewModel

    /** The name the object graph sets [mViewModel] by. */
    var viewModel: EmergencyContactViewModel
        get() = mViewModel
        set(value) {
            mViewModel = value
        }
    /**
     * Used as the selection action mode callback for the mobile, name and relation fields, but not
     * for the email field.
     */
    private val selectionCallback = SelectionCallback()
    /**
     * Used as the insertion action mode callback for the same three fields as selectionCallback.
     */
    private val insertionCallback = InsertionCallback()
    lateinit var mBinding: EmergencyContactBinding
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    val PICK_CONTACT_REQUEST = 1
    /**
     * Request code passed to requestPermissions for READ_CONTACTS and checked again in
     * onRequestPermissionsResult.
     */
    val permissionRequestCode: Int = 104
    /**
     * Counts denials that come back with no rationale to show; the settings dialog appears only
     * from the second such denial.
     */
    private var permissionDenyCount = 0
    /**
     * Filled from the arguments in onCreateView; a non-null invitedUniqueId marks edit mode
     * everywhere in this class, from button and menu visibility to change detection.
     */
    val contactDetails = EmergencyContactDetails()
    /**
     * These three flags mirror which field last gained focus and are read by keyboardListener when
     * the keyboard hides.
     */
    private var isMobileFocused = false
    private var isNameFocused = false
    private var isEmailFocused = false
    /**
     * Assigned only when an "Invalid Invite Number" argument is present, and compared with the
     * typed mobile number when Save is tapped.
     */
    lateinit var mInvalidInviteMobileNumber: String
    /**
     * An activity result carrying this code makes onActivityResult request READ_CONTACTS.
     */
    val rationaleRequestCode = 102
    val contactModel = EmergencyContactModel()
    /**
     * Contact URI from the last successful pick; readContactName queries it again for the display
     * name.
     */
    private var selectedUri: Uri? = null
    var isFreshState = true
    /**
     * Built at most once by showContactPermissionDialog while this field is null; onActivityResult
     * and onDestroyView dismiss it and clear it.
     */
    var contactPermissionDialog: Dialog? = null
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Cast from the attach context, so the host must be a DashBoardActivity or onAttach throws
     * ClassCastException.
     */
    private lateinit var dashboardActivity: DashBoardActivity

    /**
     * While true, the add, update and delete failure callbacks skip their error dialog.
     */
    var isInvalidState = false
    /**
     * Holds both error dialogs and the success dialog built by showResultDialog, so a new dialog
     * replaces the reference to the old one.
     */
    var errorDialog: Dialog? = null
    var invalidMobileDialog: Dialog? = null
    var invalidNameDialog: Dialog? = null
    var extraDialog: Dialog? = null
    /**
     * The dialog fields from here up to sameNumberDialog are all dismissed and nulled in
     * onDestroyView.
     */
    var discardChangesDialog: Dialog? = null
    var sameNumberDialog: Dialog? = null
    /**
     * When the keyboard hides, validates only the field that last had focus, checked in the order
     * mobile, name, email; a keyboard shown or hidden with the relation field focused triggers
     * nothing.
     */
    private val keyboardListener: KeyboardToggleListener.KeyboardVisibilityCallback =
        object : KeyboardToggleListener.KeyboardVisibilityCallback {
            override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
                if (!isVisible && isMobileFocused) {
                    mViewModel.validateMobile()
                } else if (!isVisible && isNameFocused) {
                    mViewModel.validateName()
                } else if (!isVisible && isEmailFocused) {
                    mViewModel.validateEmail()
                }
            }
        }

    /**
     * Enabled from creation, so the system back gesture always goes through handleBackPress.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are ready for any work done
        // during attach.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
        // Registering with this fragment as lifecycle owner removes the callback automatically
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode moves the window rather than resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        Evtetra.view = "Emergency Contact"
        // Needed so onCreateOptionsMenu is called and can set the trash and blank items.
        setHasOptionsMenu(true)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency_contact, container, false)
        mBinding.viewModel = mViewModel
        // Lets the view model call setNameError and the other view methods, and makes getView
        // return this fragment in onFocusChange.
        mViewModel.setView(this)
        mBinding.setContact(EmergencyContactModel())
        ListenerRegistry.addListener(ContactInitAction(this))
        val args = arguments
        val inviteId = args?.getString("Invite Id")
        if (inviteId != null) {
            // The id is parsed as a BigInteger, so a non-numeric string throws
            // NumberFormatException here.
            contactDetails.invitedUniqueId = BigInteger(inviteId)
        }
        // The remaining invite fields are copied only in edit mode.
        if (contactDetails.invitedUniqueId != null) {
            contactDetails.invitedRelation = arguments?.getString("Invited Relation")
            contactDetails.invitedName = arguments?.getString("Invited Name")
            contactDetails.invitedEmailId = arguments?.getString("Email Id")
            // Bundle.getLong gives 0 when the key is missing, so a missing number becomes 0 and
            // the locked mobile field later shows "0".
            contactDetails.invitedMobileNumber = arguments?.getLong("Invited Mobile Number")
        }
        if (arguments?.get("Contract Id") != null) {
            BigInteger(arguments?.get("Contract Id").toString())
        }
        // The lateinit field is assigned only when this argument exists.
        if (arguments?.getString("Invalid Invite Number") != null) {
            mInvalidInviteMobileNumber = arguments?.getString("Invalid Invite Number")!!
        }
        // The spinner is wired only while an activity is attached and not finishing.
        if (activity != null && !requireActivity().isFinishing) {
            val categories =
                activity?.resources?.getStringArray(R.array.relations)
            val categoryAdapter =
                ArrayAdapter(requireActivity(), R.layout.spinner_item, categories!!)
            categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            mBinding.relationSpinner.adapter = categoryAdapter
            // Removing the key listener stops typing into the relation field while it stays
            // clickable and focusable, so every value comes from the spinner.
            mBinding.relationEt.keyListener = null
            // Position 0 is the first entry of R.array.relations and acts as a placeholder:
            // onItemSelected never copies it into relationEt.
            mBinding.relationSpinner.setSelection(0)
            mBinding.relationEt.setOnClickListener {
                mBinding.relationSpinner.performClick()
            }
            // Gaining focus opens the dropdown, and the event is still forwarded to onFocusChange
            // so the relation check runs when focus leaves.
            mBinding.relationEt.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    mBinding.relationSpinner.performClick()
                }
                onFocusChange(view, hasFocus)
            }
            mBinding.relationSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        val relationShip = categoryAdapter.getItem(position)
                        // The view model is told of every selection, including the placeholder at
                        // position 0.
                        mViewModel.preSetRelation(view, relationShip)
                        if (position != 0) {
                            mBinding.relationEt.setText(relationShip)
                            if (mBinding.relationEt.hasFocus() &&
                                mBinding.relationEt.text.toString().isNotEmpty()
                            ) {
                                // Clearing focus sends the relation_et branch of onFocusChange a
                                // focus loss, which validates the choice and refreshes the button
                                // state.
                                mBinding.relationEt.clearFocus()
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        }
        // Paired with the unregister call in onDetach.
        KeyboardToggleListener.KeyboardVisibility.register(requireActivity(), keyboardListener)
        mBinding.mobileEt.clearFocus()
        mBinding.saveBtn.setOnClickListener(this)
        mBinding.updateBtn.setOnClickListener(this)
        if (contactDetails.invitedUniqueId != null) {
            // The title and Save button are hidden; whether Update shows is left to
            // setSaveButtonVisibility.
            mBinding.saveBtn.visibility = View.GONE
            mBinding.title.visibility = View.GONE
            mBinding.mobileLayout.setPrefixTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.darkTextColor
                    )
                )
            )
            val typeface = androidx.core.content.res.ResourcesCompat.getFont(requireActivity(), R.font.nunitosans_bold)
            mBinding.mobileEt.setTypeface(typeface)
            mBinding.mobileEt.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.darkTextColor
                )
            )
            // The mobile number stays read-only in edit mode, and the update request built in
            // onClick never sends a mobile number.
            mBinding.mobileEt.isEnabled = false
            // The stored Long is turned into text, for example 9876543210 becomes "9876543210".
            val result = contactDetails.invitedMobileNumber.toString()
            mBinding.mobileEt.setText(result)
            mBinding.nameEt.setText(contactDetails.invitedName)
            mBinding.relationEt.setText(contactDetails.invitedRelation)
            mBinding.emailEt.setText(contactDetails.invitedEmailId)
            mBinding.mobileEt.setCompoundDrawables(null, null, null, null)
            val viewModel = mViewModel
            val mobileNumber = contactDetails.invitedMobileNumber.toString()
            val invitedName = contactDetails.invitedName!!
            val invitedEmailId = contactDetails.invitedEmailId
            val invitedRelation = contactDetails.invitedRelation!!
            // Seeding the view model fields lets validation and updateButtonState see the
            // prefilled values without any typing.
            viewModel.mobile = mobileNumber
            viewModel.name = invitedName
            if (invitedEmailId != null) {
                viewModel.email = invitedEmailId
            } else {
                viewModel.email = ""
            }
            viewModel.relationship = invitedRelation
            // Ten digits starting with 6, 7, 8 or 9
            val pattern = Pattern.compile("^[9876]")
            // For example "9876543210" passes: it has 10 characters, all digits, and starts with
            // 9; "5876543210" fails only the prefix check.
            if (mobileNumber.isNotEmpty() && mobileNumber.length == 10 &&
                TextUtils.isDigitsOnly(mobileNumber) && pattern.matcher(mobileNumber).find()
            ) {
                viewModel.mobileValid = true
                viewModel.validateMobile()
            } else {
                viewModel.mobileValid = false
            }
            val emailId = viewModel.email
            if (emailId != null) {
                if (!Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})\$")
                        .matcher(emailId).matches()
                ) {
                    if (viewModel.email!!.trim().isNotEmpty()) {
                        viewModel.emailValid = false
                    } else {
                        viewModel.emailValid = true
                        viewModel.validateEmail()
                    }
                } else {
                    viewModel.emailValid = true
                    viewModel.validateEmail()
                }
            } else {
                viewModel.emailValid = false
            }
            // Names need more than two characters, made only of ASCII letters and spaces: "Al"
            // fails on length, "Ann-Marie" fails on the hyphen, and "Ann Marie" passes.
            val isNameValid = if (!TextUtils.isEmpty(invitedName) && invitedName.length > 2) {
                !Regex("[^a-zA-Z ]").containsMatchIn(invitedName)
            } else {
                false
            }
            if (isNameValid) {
                viewModel.nameValid = true
                viewModel.validateName()
            } else {
                viewModel.nameValid = false
            }
            // The relation is assumed valid in edit mode because it arrives prefilled.
            viewModel.relationshipValid = true
        } else {
            // Add mode restores the editable mobile field with the regular font and white prefix
            // and text.
            mBinding.title.visibility = View.VISIBLE
            mBinding.saveBtn.visibility = View.VISIBLE
            mBinding.updateBtn.visibility = View.GONE
            mBinding.mobileEt.isEnabled = true
            val typeface = androidx.core.content.res.ResourcesCompat.getFont(requireActivity(), R.font.nunitosans_regular)
            mBinding.mobileEt.setTypeface(typeface)
            mBinding.mobileLayout.setPrefixTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.white
                    )
                )
            )
            mBinding.mobileEt.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
        }
        // Runs after the flags are seeded, so the first button state reflects any prefilled
        // values.
        mViewModel.updateButtonState()
        mBinding.mobileEt.customSelectionActionModeCallback = selectionCallback
        mBinding.nameEt.customSelectionActionModeCallback = selectionCallback
        mBinding.relationEt.customSelectionActionModeCallback = selectionCallback
        mBinding.mobileEt.customInsertionActionModeCallback = insertionCallback
        mBinding.nameEt.customInsertionActionModeCallback = insertionCallback
        mBinding.relationEt.customInsertionActionModeCallback = insertionCallback
        mBinding.mobileEt.onFocusChangeListener = this
        mBinding.nameEt.onFocusChangeListener = this
        mBinding.emailEt.onFocusChangeListener = this
        // The event is handed to the field's own onTouchEvent so cursor and focus still work;
        // returning true then consumes it, so no other touch handling sees it.
        mBinding.mobileEt.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            view.onTouchEvent(motionEvent)
            on_mobile_field_click()
            true
        })
        // Blocks invalid leading digits. A first character from 0 to 5 is cleared with one toast,
        // and longer text starting with "0", as from a paste, is cleared with another. Because
        // setText("") runs this watcher again with empty text, the else branch then runs and
        // on_mobile_field_click shows the required error. For example, typing "3" is removed;
        // typing "9" is kept.
        mBinding.mobileEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty() && editable.toString().trim { it <= ' ' }
                        .isNotEmpty() && !editable.toString().startsWith("+") &&
                    editable.toString().length == 1 && (editable.toString() == "0" || editable.toString() == "1" || editable.toString() == "2" || editable.toString() == "3" || editable.toString() == "4" || editable.toString() == "5")
                ) {
                    mBinding.mobileEt.setText("")
                    Toast.makeText(
                        activity,
                        resources.getString(R.string.invalid_number_anything__error),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (editable.toString().startsWith("0")) {
                    mBinding.mobileEt.setText("")
                    Toast.makeText(
                        activity,
                        resources.getString(R.string.invalid_number_anything_end__error),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    on_mobile_field_click()
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Added after the inline watcher, so it is notified second for each edit.
        mBinding.mobileEt.addTextChangedListener(MobileTextWatcher(this))
        return mBinding.root
    }

    /**
     * Clears any mobile error, then puts back the required error if the field is blank, so the
     * field is left either error-free or marked as required.
     */
    private fun on_mobile_field_click() {
        // Disabling the error first also drops an invalid-number message that was on the field.
        mBinding.mobileLayout.isErrorEnabled = false
        isFreshState = false
        mBinding.mobileEt.setCompoundDrawables(null, null, null, null)
        val test = mBinding.mobileEt.text
        if (test!!.isBlank()) {
            mBinding.mobileLayout.setError(getString(R.string.error_required))
        }
    }

    /**
     * Showing an error puts the inline icon string in front of the message; hiding it sets the
     * error to null and turns error mode off, which also removes the space kept for the error
     * line. The next three setters follow the same rule.
     */
    override fun setNameError(isShow: Boolean) {
        if (isShow) {
            val errorStr = resources.getString(R.string.inline_error_icon) +
                    getString(R.string.error_invalid_name)
            mBinding.nameLayout.error = errorStr
        } else {
            mBinding.nameLayout.error = null
            mBinding.nameLayout.isErrorEnabled = false
        }
    }

    override fun setMobileError(isShow: Boolean) {
        if (isShow) {
            val errorStr =
                getString(R.string.inline_error_icon) + getString(R.string.error_invalid_mobile_number)
            mBinding.mobileLayout.error = errorStr
        } else {
            mBinding.mobileLayout.error = null
            mBinding.mobileLayout.isErrorEnabled = false
        }
    }

    override fun setEmailError(isShow: Boolean) {
        if (isShow) {
            val errorStr = resources.getString(R.string.inline_error_icon) +
                    getString(R.string.error_invalid_email_id)
            mBinding.emailLayout.error = errorStr
        } else {
            mBinding.emailLayout.error = null
            mBinding.emailLayout.isErrorEnabled = false
        }
    }

    /**
     * Relation errors are shown on addressLayout.
     */
    override fun setRelationError(isShow: Boolean) {
        if (isShow) {
            val errorStr = resources.getString(R.string.inline_error_icon) +
                    getString(R.string.error_invalid_relation)
            mBinding.addressLayout.error = errorStr
        } else {
            mBinding.addressLayout.error = null
            mBinding.addressLayout.isErrorEnabled = false
        }
    }

    /**
     * Records focus for the keyboard listener, clears a field's error when the field gains focus,
     * and validates the field when it loses focus.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (view?.id) {
            R.id.name_et -> {
                isNameFocused = hasFocus
                if (!hasFocus) {
                    val viewModel = mViewModel
                    val name = viewModel.name
                    // Returns early when the name is valid; a null, blank or invalid name falls
                    // through to the error below.
                    if (name != null && name.trim().isNotEmpty()) {
                        val isValid = if (!TextUtils.isEmpty(name) && name.length > 2) {
                            !Regex("[^a-zA-Z ]").containsMatchIn(name)
                        } else {
                            false
                        }
                        if (isValid) {
                            // getView()!! relies on setView having been called in onCreateView.
                            viewModel.getView()!!.setNameError(false)
                            return
                        }
                    }
                    viewModel.getView()!!.setNameError(true)
                } else {
                    setNameError(false)
                }
            }
            R.id.mobile_et -> {
                isMobileFocused = hasFocus
                if (!hasFocus) {
                    val viewModel = mViewModel
                    val mobileNumber = viewModel.mobile
                    // The mobile checks are delegated to Utility.isValidMobileNumber and
                    // Utility.isValidMobilePrefix.
                    if (mobileNumber != null && mobileNumber.isNotEmpty() &&
                        Utility.isValidMobileNumber(mobileNumber) && Utility.isValidMobilePrefix(mobileNumber)
                    ) {
                        viewModel.getView()!!.setMobileError(false)
                    } else {
                        viewModel.getView()!!.setMobileError(true)
                    }
                } else {
                    setMobileError(false)
                }
            }
            R.id.email_et -> {
                isEmailFocused = hasFocus
                if (!hasFocus) {
                    val viewModel = mViewModel
                    // The whole email check is skipped when the view model has no view attached.
                    val contactView = viewModel.getView()
                    if (contactView != null) {
                        val emailId = viewModel.email
                        if (emailId != null) {
                            // A null or blank email is accepted, since the field is optional; only
                            // non-blank text that fails the pattern shows an error.
                            if (emailId.trim().isNotEmpty()) {
                                if (!Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})\$")
                                        .matcher(emailId).matches()
                                ) {
                                    contactView.setEmailError(true)
                                    return
                                }
                            }
                            contactView.setEmailError(false)
                        } else {
                            contactView.setEmailError(false)
                        }
                    }
                } else {
                    this.setEmailError(false)
                }
            }
            // This branch keeps no focus flag, so relation is checked only here, never by the
            // keyboard listener.
            R.id.relation_et -> {
                if (!hasFocus) {
                    val viewModel = mViewModel
                    val contactView = viewModel.getView()
                    if (contactView != null) {
                        val relation = viewModel.relationship
                        if (relation != null) {
                            if (relation.trim().isNotEmpty()) {
                                // The text of R.string.relationship is treated as unselected and
                                // shows the error, as do null and blank values.
                                if (!relation.equals(getString(R.string.relationship))) {
                                    contactView.setRelationError(false)
                                } else {
                                    contactView.setRelationError(true)
                                }
                            } else {
                                contactView.setRelationError(true)
                            }
                        } else {
                            contactView.setRelationError(true)
                        }
                    }
                    // Called on every focus loss, whatever the check decided.
                    viewModel.updateButtonState()
                } else {
                    setRelationError(false)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.save_btn -> if (activity != null) {
                // Save works only while NetworkChecker reports a connection; otherwise the tap
                // does nothing.
                if (NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() == true) {
                    // Re-entering the number named in the "Invalid Invite Number" argument shows a
                    // dialog instead of sending a request.
                    if (mInvalidInviteMobileNumber == mBinding.mobileEt.text.toString()) {
                        val title = activity?.resources?.getString(R.string.error_same_number_title)
                        if (title != null) {
                            val message =
                                activity?.resources?.getString(R.string.emergency_contact_error_same_number)!!
                            // The dialog is built once and reused on later taps until
                            // onDestroyView clears it.
                            if (sameNumberDialog == null && activity != null && !requireActivity().isFinishing) {
                                sameNumberDialog = DialogUtils.showOneButtonDialog(
                                    activity,
                                    title,
                                    message,
                                    resources.getString(R.string.ok),
                                    View.OnClickListener { sameNumberDialog?.dismiss() }
                                )
                                sameNumberDialog?.show()
                            } else {
                                sameNumberDialog?.show()
                            }
                        }
                    } else {
                        val contact =
                            EmergencyContact()
                        val emergencyContactRequest =
                            EmergencyContactRequest()
                        // The mobile text goes through toLong, so this path depends on the field
                        // holding only digits.
                        emergencyContactRequest.INVITED_MOBILE_NUMBER = mBinding.mobileEt.text.toString().toLong()
                        // The email is sent only when typed, so it stays optional in the request.
                        if (mBinding.emailEt.text.toString().isNotEmpty()) {
                            emergencyContactRequest.INVITED_EMAIL_ID = mBinding.emailEt.text.toString()
                        }
                        emergencyContactRequest.INVITED_NAME = mBinding.nameEt.text.toString()
                        emergencyContactRequest.RELATION = mBinding.relationEt.text.toString()
                        contact.EMER_CONT = emergencyContactRequest
                        // The progress dialog opens after the request starts; onAddContactSuccess
                        // or onAddContactFailure closes it.
                        mViewModel.saveContact(contact)
                        showProgress(getString(R.string.progress_loading_text))
                    }
                }
            }
            R.id.update_btn -> if (activity != null) {
                if (NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() == true) {
                    val contact =
                        EmergencyContact()
                    val emergencyContactRequest =
                        EmergencyContactRequest()
                    // The update request identifies the contact by the unique id and never
                    // includes the mobile number.
                    emergencyContactRequest.INVITED_UNQ_ID = contactDetails.invitedUniqueId
                    // The email is sent only when it differs from the original. If the original
                    // was null and the field is empty, "" differs from null, so an empty email is
                    // sent.
                    if (mBinding.emailEt.text.toString() != contactDetails.invitedEmailId) {
                        emergencyContactRequest.INVITED_EMAIL_ID = mBinding.emailEt.text.toString()
                    }
                    emergencyContactRequest.INVITED_NAME = mBinding.nameEt.text.toString()
                    emergencyContactRequest.RELATION = mBinding.relationEt.text.toString()
                    contact.EMER_CONT = emergencyContactRequest
                    mViewModel.updateContact(contact)
                    showProgress(getString(R.string.progress_loading_text))
                }
            }
        }
    }

    /**
     * In edit mode, reports whether any field differs from its original value. In add mode,
     * reports whether any field has text, but counts email only when isSaveContact is true.
     * handleBackPress passes true and setSaveButtonVisibility passes false, so an email typed
     * alone triggers the discard prompt but does not enable Save.
     */
    fun isModuleDataChanged(
        isSaveContact: Boolean
    ): Boolean {
        if (contactDetails.invitedUniqueId != null) {
            // Compares against the Long in text form, the same conversion used to fill the field.
            if (mBinding.mobileEt.text.toString() != contactDetails.invitedMobileNumber.toString()) {
                return true
            }
            if (mBinding.nameEt.text.toString() != contactDetails.invitedName) {
                return true
            }
            // A null original email counts as unchanged only while the field stays empty.
            if (contactDetails.invitedEmailId != null) {
                if (mBinding.emailEt.text.toString() != contactDetails.invitedEmailId) {
                    return true
                }
            } else if (mBinding.emailEt.text.toString() != "") {
                return true
            }
            if (mBinding.relationEt.text.toString() != contactDetails.invitedRelation) {
                return true
            }
        } else {
            if (mBinding.mobileEt.text.toString().isNotEmpty()) {
                return true
            } else if (mBinding.nameEt.text.toString().isNotEmpty()) {
                return true
            } else if (isSaveContact) {
                if (mBinding.emailEt.text.toString().isNotEmpty()) {
                    return true
                }
            }
            if (mBinding.relationEt.text.toString().isNotEmpty()) {
                return true
            }
        }
        return false
    }

    override fun onResume() {
        // Hides the bottom navigation and sets the title every time the screen resumes, since the
        // host activity is shared with other screens.
        dashboardActivity.showTitleLayout(resources.getString(R.string.emergency_contact))
        val bottomNavigation = dashboardActivity.getBottomNavigation()
        if (null != bottomNavigation) bottomNavigation.visibility = View.GONE
        val headerView =
            dashboardActivity.getHeaderView()
        val headerViewTextView =
            headerView?.findViewById<TextView>(R.id.screen_title)
        if (headerViewTextView != null) {
            val ctx = requireContext()
            // Constraining all four edges to 0, which is ConstraintLayout's parent id, lets the
            // title fill the header.
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            params.topToTop = 0
            params.bottomToBottom = 0
            params.leftToLeft = 0
            params.rightToRight = 0
            val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            // For example, a 1080 px wide display gives 1080 / 8 = 135 px.
            params.setMargins(metrics.widthPixels / 8, 0, 0, 0) // left margin of an eighth of the screen width
            headerViewTextView.layoutParams = params
        }
        val headerBackView =
            dashboardActivity.getHeaderView()
        val headerBack = headerBackView?.findViewById<TextView>(R.id.back)
        // The header back arrow follows the same discard check as the system back gesture.
        headerBack?.setOnClickListener {
            handleBackPress()
        }
        super.onResume()
    }

    /**
     * Logs the failure, dismisses the progress dialog, and shows the title and message of the
     * first error in the response, so the response must hold at least one error.
     */
    override fun onAddContactFailure(errorResponse: ErrorResponse) {
        Analytics.logEvent(
            "Emergency_Contacts",
            mutableMapOf("emergency_contacts_added" to "failure")
        )
        dismissProgressDialog()
        if (!isInvalidState && activity != null && !requireActivity().isFinishing) {
            errorDialog = DialogUtils.showTwoButtonDialog(
                activity,
                errorResponse.getError()[0].getErrorTitle()!!,
                errorResponse.getError()[0].getErrorMessage(),
                getString(R.string.okay),
                View.OnClickListener { errorDialog?.dismiss() },
                null,
                View.OnClickListener { errorDialog?.dismiss() }
            )
            errorDialog?.show()
        }
    }

    override fun onAddContactSuccess(result: AddEmergencyContactResponse) {
        // The stored contract id, defaulting to "0", is attached to the success event when the
        // lookup returns non-null.
        val contractId = preferenceManager.getStringPref("contract_id", "0")
        val eventParams = mutableMapOf("emergency_contacts_added" to "success")
        if (contractId != null) {
            eventParams["contract_id"] = contractId
        }
        Analytics.logEvent("Emergency_Contacts", eventParams)
        dismissProgressDialog()
        // The result dialog closes the fragment when dismissed.
        showResultDialog(
            result.result.title,
            result.result.message
        )
    }

    override fun onUpdateContactSuccess(result: UpdateEmergencyContactResponse) {
        dismissProgressDialog()
        showResultDialog(
            result.result.title,
            result.result.message
        )
    }

    /**
     * Same dialog as the add failure but with no analytics event; the screen stays open so the
     * user can retry.
     */
    override fun onUpdateFailure(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (!isInvalidState && activity != null && !requireActivity().isFinishing) {
            errorDialog = DialogUtils.showTwoButtonDialog(
                activity,
                errorResponse.getError()[0].getErrorTitle()!!,
                errorResponse.getError()[0].getErrorMessage(),
                getString(R.string.okay),
                View.OnClickListener { errorDialog?.dismiss() },
                null,
                View.OnClickListener { errorDialog?.dismiss() }
            )
            errorDialog?.show()
        }
    }

    /**
     * A successful delete also ends with showResultDialog, which closes the screen.
     */
    override fun onDeleteSuccess(result: DeleteEmergencyContactResponse) {
        dismissProgressDialog()
        showResultDialog(
            result.result.title,
            result.result.message
        )
    }

    override fun onDeleteFailure(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (!isInvalidState && activity != null && !requireActivity().isFinishing) {
            errorDialog = DialogUtils.showTwoButtonDialog(
                activity,
                errorResponse.getError()[0].getErrorTitle()!!,
                errorResponse.getError()[0].getErrorMessage(),
                getString(R.string.okay),
                View.OnClickListener { errorDialog?.dismiss() },
                null,
                View.OnClickListener { errorDialog?.dismiss() }
            )
            errorDialog?.show()
        }
    }

    /**
     * The view model's validity and a real change are both required. In edit mode the Update
     * button is shown or hidden; in add mode Save is enabled or disabled. For example, in edit
     * mode with every field valid but nothing edited, Update stays hidden.
     */
    override fun setSaveButtonVisibility(isEnable: Boolean) {
        if (contactDetails.invitedUniqueId != null) {
            if (isEnable && isModuleDataChanged(false)) {
                mBinding.updateBtn.visibility = View.VISIBLE
            } else {
                mBinding.updateBtn.visibility = View.GONE
            }
        } else {
            mBinding.saveBtn.isEnabled =
                (isEnable && isModuleDataChanged(false))
        }
    }

    override fun showLoading() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /**
     * Every dialog is dismissed so none stays on the activity window after the view is gone, and
     * each reference is nulled so the create-once checks in onClick, handleBackPress and
     * showContactPermissionDialog build fresh dialogs next time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (null != errorDialog) {
            errorDialog!!.dismiss()
        }
        errorDialog = null
        if (null != contactPermissionDialog) {
            contactPermissionDialog!!.dismiss()
        }
        contactPermissionDialog = null
        if (null != invalidMobileDialog) {
            invalidMobileDialog!!.dismiss()
        }
        invalidMobileDialog = null
        if (null != invalidNameDialog) {
            invalidNameDialog!!.dismiss()
        }
        invalidNameDialog = null
        if (null != extraDialog) {
            extraDialog!!.dismiss()
        }
        extraDialog = null
        if (null != discardChangesDialog) {
            discardChangesDialog!!.dismiss()
        }
        discardChangesDialog = null
        if (null != sameNumberDialog) {
            sameNumberDialog!!.dismiss()
        }
        sameNumberDialog = null
    }

    /**
     * Each findItem result is dereferenced directly, so the menu inflated by the host must contain
     * all of these ids.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        // Trash appears only in edit mode and the blank item only in add mode.
        menu.findItem(R.id.action_trash).isVisible = contactDetails.invitedUniqueId != null
        menu.findItem(R.id.action_blank).isVisible = contactDetails.invitedUniqueId == null
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
        val menuSetting = menu.findItem(R.id.action_trash)!!
        val rootSetting = menuSetting.actionView
        // Taps are read from the trash item's action view instead of through
        // onOptionsItemSelected.
        rootSetting?.setOnClickListener {
            if (activity != null && !requireActivity().isFinishing) {
                extraDialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    "",
                    resources.getString(R.string.delete_alert_message),
                    resources.getString(R.string.yes),
                    View.OnClickListener {
                        extraDialog?.dismiss()
                        if (NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() == true) {
                            // The contract id is read again from the arguments at tap time, and
                            // delete runs only while online.
                            mViewModel.delete(
                                BigInteger(
                                    arguments?.get("Contract Id").toString()
                                ), contactDetails.invitedUniqueId
                            )
                            showProgress(getString(R.string.progress_deleting))
                        }
                    },
                    resources.getString(R.string.no),
                    View.OnClickListener { extraDialog?.dismiss() }
                )
                extraDialog?.show()
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDetach() {
        // The listener is notified with the fragment's name before the base detach runs.
        listener?.onFragmentDetached("EmergencyContactFragment")
        super.onDetach()
        // Balances the register call in onCreateView.
        KeyboardToggleListener.KeyboardVisibility.unregister(keyboardListener)
    }

    /**
     * With unsaved edits, shows a Yes/No dialog that is built once and reused; Yes closes the
     * fragment and No keeps editing. With no edits the fragment closes at once.
     */
    fun handleBackPress() {
        if (isModuleDataChanged(true)) {
            if (discardChangesDialog == null && activity != null && !requireActivity().isFinishing) {
                discardChangesDialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    resources.getString(R.string.discard_changes_dialog_title),
                    resources.getString(R.string.discard_changes_dialog_message),
                    resources.getString(R.string.yes),
                    View.OnClickListener {
                        discardChangesDialog?.dismiss()
                        closeFragment()
                    },
                    resources.getString(R.string.no),
                    View.OnClickListener { discardChangesDialog?.dismiss() }
                )
                discardChangesDialog?.show()
            } else if (discardChangesDialog != null) {
                discardChangesDialog?.show()
            }
        } else {
            closeFragment()
        }
    }

    /**
     * Pops the back stack and then calls onDetach directly, which sends the listener notification
     * and unregisters the keyboard listener at this point.
     */
    fun closeFragment() {
        if (null != activity) {
            val fragmentManager = requireActivity().supportFragmentManager
            if (null != fragmentManager) fragmentManager.popBackStack()
        }
        onDetach()
    }

    /**
     * Reads DISPLAY_NAME from the first row of the picked contact and fills the name field only
     * when it passes the name rule; otherwise shows the invalid-name dialog. Called from
     * onActivityResult once the mobile number has been accepted.
     */
    @SuppressLint("Recycle")
    fun readContactName() {
        val cursor = requireActivity().contentResolver.query(
            selectedUri!!, null, null, null, null
        )
        var name: String? = null
        if (cursor!!.moveToFirst()) {
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
        }
        cursor.close()
        val contactName = name!!
        val isValid = if (!TextUtils.isEmpty(contactName) && contactName.length > 2) {
            !Regex("[^a-zA-Z ]").containsMatchIn(contactName)
        } else {
            false
        }
        if (isValid) {
            mBinding.nameEt.setText(contactName)
        } else if (activity != null && !requireActivity().isFinishing) {
            invalidNameDialog = DialogUtils.showTwoButtonDialog(
                activity,
                resources.getString(R.string.invalid_name),
                resources.getString(R.string.invalid_name_msg),
                getString(R.string.okay),
                View.OnClickListener { invalidNameDialog?.dismiss() },
                null,
                View.OnClickListener { invalidNameDialog?.dismiss() }
            )
            invalidNameDialog?.show()
        }
    }

    /**
     * Allow opens the system app-details settings for this package, where contacts access can be
     * granted after repeated denials.
     */
    fun showContactPermissionDialog() {
        if (contactPermissionDialog == null && activity != null && !requireActivity().isFinishing) {
            contactPermissionDialog = DialogUtils.showTwoButtonDialog(
                requireActivity(),
                resources.getString(R.string.contact_permission_required_title),
                resources.getString(R.string.contact_permission_required),
                resources.getString(R.string.allow),
                View.OnClickListener {
                    contactPermissionDialog?.dismiss()
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package URI makes the settings screen open on this app's own page.
                    val uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.data = uri
                    startActivity(intent)
                },
                resources.getString(R.string.deny),
                View.OnClickListener { contactPermissionDialog?.dismiss() }
            )
            contactPermissionDialog?.show()
        }
    }

    /**
     * Shown when a picked contact has no phone number or fails the mobile check.
     */
    fun showInvalidMobileDialog() {
        if (activity != null && !requireActivity().isFinishing) {
            invalidMobileDialog = DialogUtils.showTwoButtonDialog(
                activity,
                resources.getString(R.string.invalid_mobile_number_title),
                resources.getString(R.string.invalid_mobile_number_message),
                getString(R.string.okay),
                View.OnClickListener { invalidMobileDialog?.dismiss() },
                null,
                View.OnClickListener { invalidMobileDialog?.dismiss() }
            )
            invalidMobileDialog?.show()
        }
    }

    /**
     * Both the OK button and the second listener close the fragment, so dismissing a result always
     * leaves the screen.
     */
    fun showResultDialog(title: String, message: String) {
        if (activity != null && !requireActivity().isFinishing) {
            errorDialog = DialogUtils.showTwoButtonDialog(
                activity,
                title,
                message,
                getString(R.string.okay),
                View.OnClickListener {
                    errorDialog?.dismiss()
                    closeFragment()
                },
                null,
                View.OnClickListener {
                    errorDialog?.dismiss()
                    closeFragment()
                }
            )
            errorDialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The permission dialog is dismissed on any result, including a return from the settings
        // screen.
        if (null != contactPermissionDialog) {
            contactPermissionDialog!!.dismiss()
        }
        contactPermissionDialog = null
        if (requestCode == PICK_CONTACT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a successful pick replaces selectedUri.
                selectedUri = data!!.data
            }
            if (selectedUri != null) {
                // The projection limits the query to the id, the name and the has-phone flag.
                val projection =
                    arrayOf(
                        ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER
                    )
                val cursor = requireActivity().contentResolver.query(
                    selectedUri!!,
                    projection,
                    null,
                    null,
                    null
                )
                var name: String? = null
                var phoneNumber: String? = null
                if (cursor != null && cursor.moveToFirst()) {
                    name =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val contactId =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    val hasPhoneNumber =
                        cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))

                    // If the contact has a phone number
                    if (hasPhoneNumber > 0) {
                        // Phone rows are matched by CONTACT_ID, and only the first row is used
                        // when a contact has several numbers.
                        val phoneCursor =
                            requireActivity().contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                (ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?"),
                                arrayOf(contactId),
                                null
                            )

                        // Retrieve the phone number
                        if (phoneCursor != null && phoneCursor.moveToFirst()) {
                            phoneNumber =
                                phoneCursor.getString(
                                    phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                )
                            phoneCursor.close()
                        }
                    }
                }
                try {
                    if (phoneNumber != null) {
                        val cleanedNumber = Utility.cleanPhoneNumber(phoneNumber)
                        // The country prefix is stripped before the leading zeros, so
                        // "+919876543210" becomes "9876543210" before validation.
                        val mobileNumber = Utility.removeLeadingZeros(cleanedNumber.replace("+91", ""))
                        if (Utility.isValidMobileNumber(mobileNumber)) {
                            mBinding.mobileEt.setText(mobileNumber)
                            setMobileError(false)
                            name!!
                            // The name is filled by readContactName only after the number is
                            // accepted, so a contact with a bad number leaves both fields
                            // unchanged.
                            readContactName()
                        } else {
                            showInvalidMobileDialog()
                        }
                    } else {
                        showInvalidMobileDialog()
                    }
                } catch (e: NumberFormatException) {
                    setMobileError(true)
                    Toast.makeText(
                        activity,
                        resources.getString(R.string.invalid_number_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (requestCode == rationaleRequestCode) {
            // Returning from the rationale screen asks for READ_CONTACTS again with the same
            // request code that onRequestPermissionsResult checks.
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_CONTACTS
                ),
                permissionRequestCode
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // The permission is checked again directly instead of reading grantResults; if
            // granted, the contact picker opens.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startActivityForResult(
                    Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI
                    ), PICK_CONTACT_REQUEST
                )
            } else {
                try {
                    // A denial with no rationale to show increments the counter. The first one
                    // shows nothing; from the second the settings dialog appears, so for example
                    // counts of 1 and then 2 give no dialog and then the dialog.
                    if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                        permissionDenyCount++
                        if (permissionDenyCount > 1) {
                            showContactPermissionDialog()
                        }
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
