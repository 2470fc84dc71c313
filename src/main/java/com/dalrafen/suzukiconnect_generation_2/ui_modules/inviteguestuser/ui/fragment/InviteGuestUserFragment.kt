/*
 * Collects a guest's mobile number, name and relation, checks the number against values passed in
 * the arguments, and starts the invite request through the injected view model. The view model
 * drives the screen through the navigator callbacks: they show or clear inline errors on the three
 * input layouts, enable the submit button, and report success or error. On success the response
 * goes into the activity-scoped shared view model, and this screen is replaced by
 * GuestUserFeaturesFragment. A READ_CONTACTS permission flow leads to the system contact picker,
 * whose result fills the mobile field and then the name field. The order matters: onAttach injects
 * the view model, onCreateView sets the navigator, and onViewCreated obtains sharedViewModel,
 * which the success callback needs.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.InviteGuestUserModel
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.FormSpinnerBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.NextClickCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.navigator.InviteGuestUserNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.InviteGuestUserViewModel
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

import java.math.BigInteger
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import androidx.lifecycle.ViewModelProvider

class InviteGuestUserFragment : BaseFragment<FormSpinnerBinding, InviteGuestUserViewModel>(), Injectable,
    InviteGuestUserNavigator, View.OnClickListener, View.OnFocusChangeListener {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager

    /**
     * Read only in onInviteGuestUserSuccess, to attach the stored contract id (default "0") to the
     * analytics event.
     */
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Holds a value only between onCreateView and onDestroyView. Every access uses a safe call, so
     * navigator callbacks that arrive after the view is gone change nothing.
     */
    var binding: FormSpinnerBinding? = null

    /**
     * Injected by AndroidSupportInjection in onAttach, then bound to the layout and given this
     * fragment as its navigator in onCreateView.
     */
    @Inject
    lateinit var mViewModel: InviteGuestUserViewModel
    /**
     * Each dialog is kept in a field so its own buttons and onDestroyView can dismiss it. For the
     * permission, discard and info dialogs, null also means "not created yet", so repeated
     * triggers reuse one dialog instead of stacking new ones.
     */
    var mPermissionDialog: Dialog? = null
    var mAlertDialog: Dialog? = null
    var discardChangesDialog: Dialog? = null
    var mInfoDialog: Dialog? = null

    /**
     * Filled from the three inputs in onClick just before the request. It is read back in
     * onInviteGuestUserSuccess to build the next screen's arguments. The layout's model binding
     * gets a separate new instance.
     */
    val mInviteModel = InviteGuestUserModel()
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var sharedViewModel: SharedProfileViewModel
    /**
     * Assigned only in onInviteGuestUserSuccess, from the response passed to it.
     */
    lateinit var mInvitedContactData: InviteGuestUserResponse
    /**
     * Kept current by onFocusChange and read by keyboardListener, so that opening the keyboard
     * clears the inline error of the field that has focus.
     */
    var mobileFocused = false
    var nameFocused = false
    /**
     * Starts false and is only read, in onInviteGuestUserError. When true, the error is still
     * logged and the progress is hidden, but no dialog appears.
     */
    var suppressErrorDialog = false

    /**
     * The request codes route results: 1 is the contact picker, read in onActivityResult. The
     * settings screen (102) and the READ_CONTACTS request (104) are defined below.
     */
    val mContactPickRequestCode = 1
    /**
     * URI of the last contact picked. fillNameFromContact queries it again, so it must be set
     * before that call.
     */
    var mContactUri: Uri? = null
    /**
     * Parsed from the "Contract Id" argument string. If the argument is absent it stays null, and
     * the next screen receives the text "null".
     */
    var mContractId: BigInteger? = null

    /**
     * Numbers that onClick refuses with the "existing invite" dialog. The list is replaced by the
     * "Invalid Invite Number List" argument when that argument is present.
     */
    var mInvalidInviteNumbers: ArrayList<String> = ArrayList()
    /**
     * A single number that onClick refuses with the "same number" dialog. It is assigned only from
     * the "Invalid Invite Number" argument.
     */
    lateinit var mInvalidInviteMobileNumber: String
    val mSettingsRequestCode = 102
    val mContactPermissionRequestCode = 104

    /**
     * Counts permission denials that come without a rationale. The settings dialog appears only
     * from the second such denial on.
     */
    var mPermissionDenyCount = 0
    /**
     * Taken from the success response and passed to the next screen as "device_type".
     */
    var deviceType: String? = null

    fun getViewModel(): InviteGuestUserViewModel {
        return mViewModel
    }

    /**
     * Shows or clears the inline error on inputLayoutThree, the relation field. true sets the
     * error icon text followed by the invalid-relation message. false clears the text and turns
     * error display off.
     */
    override fun setSwipeRefreshing(isEnabled: Boolean) {
        Log.d("MESSAGE", "relationInLineError : isEnabled : $isEnabled")
        if (isEnabled) {
            binding?.inputLayoutThree?.error =
                resources.getString(R.string.inline_error_icon) +
                        getString(R.string.error_invalid_relation)
        } else {
            binding?.inputLayoutThree?.error = null
            binding?.inputLayoutThree?.isErrorEnabled = false
        }
    }

    /**
     * Same pattern for inputLayoutTwo, the name field: true shows the invalid-name message, false
     * clears it. onFocusChange and keyboardListener call it with false when the name field is
     * being edited.
     */
    override fun setLoadingVisible(isEnabled: Boolean) {
        if (isEnabled) {
            binding?.inputLayoutTwo?.error =
                resources.getString(R.string.inline_error_icon) +
                        getString(R.string.error_invalid_name)
        } else {
            binding?.inputLayoutTwo?.error = null
            binding?.inputLayoutTwo?.isErrorEnabled = false
        }
    }

    /**
     * Same pattern for inputLayoutOne, the mobile field. The contact-pick flow calls it with true
     * on a NumberFormatException and with false after a valid pick.
     */
    override fun setFormEnabled(isEnabled: Boolean) {
        Log.d("MESSAGE", "mobileInLineError : isEnabled : $isEnabled")
        if (isEnabled) {
            binding?.inputLayoutOne?.error =
                getString(R.string.inline_error_icon) +
                        getString(R.string.error_invalid_mobile_number)
        } else {
            binding?.inputLayoutOne?.error = null
            binding?.inputLayoutOne?.isErrorEnabled = false
        }
    }

    /**
     * Toggles the submit button: enabled means the active text colour and the ic_next_active left
     * icon, disabled means darkTextColor and ic_next_disabled. Top, right and bottom drawables are
     * always cleared (0).
     */
    override fun setSubmitEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding?.submitButton?.isEnabled = true
            binding?.submitButton?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.enabled_start_btn_color))
            binding?.submitButton?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_next_active,
                0,
                0,
                0
            )
        } else {
            binding?.submitButton?.isEnabled = false
            binding?.submitButton?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.darkTextColor))
            binding?.submitButton?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_next_disabled, 0, 0, 0)
        }
    }


    /**
     * Runs for system back presses (through backPressCallback) and for the header back button set
     * in onResume. Because DEFAULT_VALUE is 0, a single character in any of the three inputs is
     * enough to ask before discarding. For example, a one-digit mobile number brings up the dialog
     * instead of popping right away.
     */
    fun handleBackPressed() {
        if (binding?.inputTwo?.text.toString().length > DEFAULT_VALUE ||
            binding?.inputOne?.text.toString().length > DEFAULT_VALUE ||
            binding?.inputThree?.text.toString().length > DEFAULT_VALUE
        ) {
            // The discard dialog is created once and shown again on later back presses. It is not
            // created while the activity is missing or finishing.
            if (discardChangesDialog == null && activity != null && activity?.isFinishing == false) {
                discardChangesDialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    resources.getString(R.string.discard_changes_dialog_title),
                    resources.getString(R.string.discard_changes_dialog_message),
                    resources.getString(R.string.yes),
                    View.OnClickListener {
                        discardChangesDialog?.dismiss()
                        activity?.supportFragmentManager?.popBackStack()
                    },
                    resources.getString(R.string.no),
                    View.OnClickListener {
                        discardChangesDialog?.dismiss()
                    }
                )
                discardChangesDialog?.show()
            } else {
                discardChangesDialog?.show()
            }
        } else {
            if (activity != null) {
                activity?.supportFragmentManager?.popBackStack()
            }
            // With no input, the back stack is popped and onDetach is also run directly, which
            // reports "InviteGuestUserFragment" to the listener and unregisters keyboardListener.
            onDetach()
        }
    }

    /**
     * Builds a new dialog on every call and overwrites mAlertDialog. Both the OK button and the
     * null-labelled second button only dismiss it.
     */
    fun showInvalidMobileDialog() {
        mAlertDialog = DialogUtils.showTwoButtonDialog(
            activity,
            resources.getString(R.string.invalid_mobile_number_title),
            resources.getString(R.string.invalid_mobile_number_message),
            getString(R.string.okay),
            View.OnClickListener {
                mAlertDialog?.dismiss()
            }, null,
            View.OnClickListener {
                mAlertDialog?.dismiss()
            }
        )
        mAlertDialog?.show()
    }
    /**
     * The dialog is built only on the first call. Later calls show that same dialog again, so the
     * title and message passed on those later calls are not applied.
     */
    fun showMessageDialog(title: String, message: String) {
        if (mInfoDialog == null && activity != null && activity?.isFinishing == false) {
            mInfoDialog = DialogUtils.showOneButtonDialog(
                activity,
                title,
                message,
                resources.getString(R.string.ok),
                View.OnClickListener {
                    mInfoDialog?.dismiss()
                }
            )
            mInfoDialog?.show()
        } else {
            mInfoDialog?.show()
        }
    }

    /**
     * Loading indicator with the standard loading text. The hideProgress override below removes it
     * through dismissProgressDialog.
     */
    override fun showProgress() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    /**
     * Logs a "success" analytics event, hides the progress and publishes the response through
     * sharedViewModel. It then replaces this screen with GuestUserFeaturesFragment. It relies on
     * onClick having filled mInviteModel and on the response carrying a device type.
     */
    override fun onInviteGuestUserSuccess(result: InviteGuestUserResponse) {
        val contractId: String? = preferenceManager.getStringPref("contract_id","0")
        Analytics.logEvent("Guest_Invite" ,hashMapOf("guest_invite_validated" to "success").apply {
            contractId?.let {
                put("contract_id" , it)
            }
        })
        dismissProgressDialog()
        mInvitedContactData = result
        deviceType = result.result.data.deviceType
        // sharedViewModel is scoped to the activity, so the fragment shown next sees the same data
        // that is stored here.
        val guestUserDetails = sharedViewModel.inviteGuestData
        guestUserDetails.value = mInvitedContactData
        val bundle = Bundle()

        val fragment = GuestUserFeaturesFragment()
        fragment.arguments = bundle
        val bundle2 = Bundle()
        bundle2.putString("Contract Id", mContractId.toString())

        // Argument keys the next screen reads: "Contract Id", "Invited Name", "Invited Relation",
        // "Invited Mobile Number" (a Long) and "device_type".
        bundle2.putString("Invited Name", mInviteModel.name!!)
        bundle2.putString("Invited Relation", mInviteModel.relation!!)
        bundle2.putLong("Invited Mobile Number", mInviteModel.mobile!!)
        bundle2.putString("device_type", deviceType!!)

        fragment.arguments = bundle2
        val activity = activity
        if (activity != null) {
            // Added to the back stack under "InviteGuestUserFragment", so going back from the
            // features screen returns to this form.
            activity.supportFragmentManager.beginTransaction().addToBackStack("InviteGuestUserFragment")
                .replace(R.id.fragment_container, fragment, "GuestUserFeaturesFragment").commit()
        }
    }


    /**
     * Logs a "failure" analytics event and hides the progress, then shows the title and message of
     * the first entry in the response's error list.
     */
    override fun onInviteGuestUserError(errorResponse: ErrorResponse) {
        Analytics.logEvent("Guest_Invite" , hashMapOf("guest_invite_validated" to "failure"))
        dismissProgressDialog()
        if (!suppressErrorDialog) {
            mAlertDialog = DialogUtils.showTwoButtonDialog(
                activity,
                errorResponse.error[0].errorTitle!!,
                errorResponse.error[0].errorMessage,
                getString(R.string.okay),
                View.OnClickListener {
                    mAlertDialog?.dismiss()
                }, null,
                View.OnClickListener {
                    mAlertDialog?.dismiss()
                }
            )
            mAlertDialog?.show()
        }
    }

    /**
     * Any pending permission dialog is dismissed and reset first, because both the picker and the
     * settings screen end that flow. A later denial can then build it again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPermissionDialog?.dismiss()
        mPermissionDialog = null
        if (requestCode == mContactPickRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful pick replaces the stored URI; on cancel the URI from an earlier
                // pick stays but is not read below.
                mContactUri = data!!.data
            }
            // Stays null unless the contact has a phone row. A null value leads to the
            // invalid-mobile dialog below.
            var phoneNumber: String? = null
            var columnName: String? = null
            // On cancel or with no URI nothing is read and no dialog is shown.
            if (resultCode == Activity.RESULT_OK && mContactUri != null) {
                // Reads the picked contact's id, display name and has-number flag from the URI the
                // picker returned.
                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER
                )
                val cursor = requireActivity().contentResolver
                    .query(mContactUri!!, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    columnName =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val columnId =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
                    val hasPhone =
                        cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))
                    // A positive flag triggers a second query for Phone rows whose CONTACT_ID
                    // equals the contact's id. Only the first row is used, so for a contact with
                    // two numbers the first returned number is taken.
                    if (hasPhone > 0) {
                        val phones =
                            requireActivity().contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(columnId),
                                null
                            )
                        if (phones != null && phones.moveToFirst()) {
                            val columnNumberIndex = phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            )
                            phoneNumber = phones.getString(columnNumberIndex)
                            phones.close()
                        }
                    }
                }
                Log.d("MESSAGE", "Contact Phone Number: $phoneNumber")
                try {
                    if (phoneNumber != null) {
                        // The cleaned number has every "+91" removed, and
                        // Utility.removeLeadingZeros then strips leading zeros. For example, if
                        // cleaning yields "+919876543210", the "+91" removal gives "9876543210".
                        val cNum = Utility.removeLeadingZeros(
                            Utility.cleanPhoneNumber(phoneNumber).replace(
                                "+91",
                                ""
                            )
                        )
                        // A valid number fills the mobile field, clears its error and then tries
                        // to fill the name from the same contact URI. An invalid number only shows
                        // the invalid-mobile dialog, and neither field changes.
                        if (Utility.isValidMobileNumber(cNum)) {
                            binding?.inputOne?.setText(cNum)
                            setFormEnabled(false)
                            columnName!!
                            fillNameFromContact()
                        } else {
                            showInvalidMobileDialog()
                        }
                    } else {
                        showInvalidMobileDialog()
                    }
                } catch (e: NumberFormatException) {
                    // A number that fails to parse marks the mobile field as wrong and shows a
                    // short toast in place of a dialog.
                    setFormEnabled(true)
                    Toast.makeText(
                        activity,
                        resources.getString(R.string.invalid_number_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (requestCode == mSettingsRequestCode) {
            // Coming back from the app's settings screen requests the permission again. If it was
            // granted there, onRequestPermissionsResult opens the picker.
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                mContactPermissionRequestCode
            )
        }
    }

    /**
     * Checks the live permission state with checkSelfPermission (0 is PERMISSION_GRANTED) rather
     * than grantResults. When granted, it opens the contact picker on the Contacts content URI.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == mContactPermissionRequestCode) {
            val permission = Manifest.permission.READ_CONTACTS
            val granted =
                ContextCompat.checkSelfPermission(requireActivity(), permission) == 0
            if (granted) {
                startActivityForResult(
                    Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                    mContactPickRequestCode
                )
            } else if (permissions.isNotEmpty()) {
                // When the rationale is not to be shown after a denial, the system will not prompt
                // again. For example, the first such denial sets the count to 1 and shows nothing.
                // The second sets it to 2 and offers the settings dialog, if none is open and the
                // activity is alive.
                val showRationale = shouldShowRequestPermissionRationale(permissions[0])
                if (!showRationale) {
                    mPermissionDenyCount++
                    if (mPermissionDenyCount > 1 && mPermissionDialog == null && activity != null && !requireActivity().isFinishing) {
                        mPermissionDialog = DialogUtils.showTwoButtonDialog(
                            requireActivity(),
                            resources.getString(R.string.contact_permission_required_title),
                            resources.getString(R.string.contact_permission_required),
                            resources.getString(R.string.allow),
                            View.OnClickListener {
                                // the permission can only be granted from the app's settings screen now
                                startActivityForResult(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", requireActivity().packageName, null)
                                    ),
                                    mSettingsRequestCode
                                )
                            },
                            resources.getString(R.string.deny),
                            View.OnClickListener {
                                mPermissionDialog?.dismiss()
                            }
                        )
                        mPermissionDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Reads DISPLAY_NAME from the picked contact and accepts it only if it is longer than 2
     * characters and holds nothing but ASCII letters and spaces. For example, "Ann Lee" fills the
     * name field, while "Al" (too short) and "José" (é) show the invalid-name dialog.
     */
    @SuppressLint("Recycle")
    fun fillNameFromContact() {
        val resolver = requireActivity().contentResolver
        val cursor = resolver.query(mContactUri!!, null, null, null, null)
        var contactName: String? = null
        if (cursor!!.moveToFirst()) contactName =
            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
        cursor.close()
        Log.d("SConnect", "Contact Name: $contactName")
        val lNameRegxPttrn = "[^a-zA-Z ]"
        // The regex matches any character outside a–z, A–Z and space, so one match rejects the
        // whole name.
        val database = contactName!!.isNotEmpty() && contactName.length > 2 && !Regex(lNameRegxPttrn).containsMatchIn(contactName)  // check for name length and allowed characters
        Log.d("MESSAGE", "checkIsFieldDataChanged name : isValid : $database")
        if (database) {
            binding?.inputTwo?.setText(contactName)
        } else {
            mAlertDialog = DialogUtils.showTwoButtonDialog(
                activity, resources.getString(R.string.invalid_name),
                resources.getString(R.string.invalid_name_msg),
                getString(R.string.okay),
                View.OnClickListener { mAlertDialog?.dismiss() },
                null,
                View.OnClickListener { mAlertDialog?.dismiss() })
            mAlertDialog?.show()
        }
    }

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /**
     * Acts only for the next_btn id and only while NetworkChecker reports a connection; otherwise
     * the click does nothing. The mobile text is checked against the list first and then against
     * the single refused number. Either match shows a message and stops the request.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId != null && viewId == R.id.next_btn) {
            if (activity != null && NetworkChecker.SingletonProvider.getInstance(
                    activity!!
                )?.isConnected() == true) {
                var isValid = true
                if (mInvalidInviteNumbers.contains(binding?.inputOne?.text.toString())) {
                    isValid = false
                    if (activity?.resources?.getString(R.string.error_existed_invite_number_title) != null) {
                        showMessageDialog(activity?.resources
                            ?.getString(R.string.error_existed_invite_number_title)!!,
                            activity?.resources
                                ?.getString(R.string.error_existed_invite_number)!!)
                    }
                } else if (mInvalidInviteMobileNumber == binding?.inputOne?.text.toString()) {
                    isValid = false
                    showMessageDialog(
                        resources.getString(R.string.error_same_number_title),
                        resources.getString(R.string.error_same_number)
                    )
                }
                // The model is filled from the current field texts, and the view model's coroutine
                // is launched in viewModelScope. The progress shown right after stays until
                // hideProgress or one of the result callbacks dismisses it.
                if (isValid) {
                    mInviteModel.mobile = binding?.inputOne?.text.toString().toLong()
                    mInviteModel.contract_id = mContractId
                    mInviteModel.name = binding?.inputTwo?.text.toString()
                    mInviteModel.relation = binding?.inputThree?.text.toString()
                    getViewModel().viewModelScope.launch { NextClickCoroutine(getViewModel(), mInviteModel).execute() }
                    showProgress(getString(R.string.progress_loading_text))
                }
            }
        }
    }

    /**
     * Hides every toolbar action this screen knows of except action_blank.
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

    /**
     * Inflates and binds the form, reads the contract id and the refused numbers from the
     * arguments, sets up the relation spinner and attaches the listeners for focus, text, touch
     * and keyboard.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity != null) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        Evtetra.view = "Invite Guest User"
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_invite_guest_user,
            container, false
        )
        binding?.viewModel = getViewModel()
        getViewModel().setNavigator(this@InviteGuestUserFragment)
        binding?.model = InviteGuestUserModel()
        ListenerRegistry.addListener(InviteDialogCallback(this))

        // Uses get(...).toString() after a getString null check. For a String value both give the
        // same text, which BigInteger then parses.
        if (arguments?.getString("Contract Id") != null) mContractId =
            BigInteger(arguments?.get("Contract Id").toString())

        if (arguments?.getStringArrayList("Invalid Invite Number List") != null) {
            mInvalidInviteNumbers =
                arguments?.getStringArrayList("Invalid Invite Number List")!!
        }
        if (arguments?.getString("Invalid Invite Number") != null) {
            mInvalidInviteMobileNumber = arguments?.getString("Invalid Invite Number")!!
        }

        // The relation field cannot be typed into because its key listener is removed. Tapping or
        // focusing it opens the spinner, and selections reach the field through
        // SpinnerSelectionListener.
        val options = resources.getStringArray(R.array.relations)
        val adapter =
            ArrayAdapter(requireActivity(), R.layout.spinner_item, options)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding?.let {
            it.selectorSpinner.adapter = adapter
            it.inputThree.keyListener = null
            it.selectorSpinner.setSelection(0)
        }

        binding?.inputThree?.setOnClickListener { binding?.selectorSpinner?.performClick() }
        binding?.inputThree?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding?.selectorSpinner?.performClick()
        }
        binding?.selectorSpinner?.onItemSelectedListener = SpinnerSelectionListener(this)
        binding?.inputOne?.clearFocus()
        binding?.submitButton?.setOnClickListener(this)
        binding?.inputOne?.onFocusChangeListener = this
        binding?.inputTwo?.onFocusChangeListener = this
        binding?.inputOne?.setOnTouchListener(ContactPickTouchListener(this))
        // Sets the initial button state once the listeners are attached and before any text
        // changes.
        getViewModel().updateNextButton()
        binding?.inputOne?.addTextChangedListener(MobileTextWatcher(this))

        // The same callback instances are shared by all three inputs.
        binding?.inputOne?.customSelectionActionModeCallback = selectionCallback
        binding?.inputTwo?.customSelectionActionModeCallback = selectionCallback
        binding?.inputThree?.customSelectionActionModeCallback = selectionCallback

        binding?.inputOne?.customInsertionActionModeCallback =insertionCallback
        binding?.inputTwo?.customInsertionActionModeCallback=insertionCallback
        binding?.inputThree?.customInsertionActionModeCallback=insertionCallback
        //for keyboard events
        KeyboardToggleListener.KeyboardVisibility.register(
            requireActivity(),
            keyboardListener
        )
        // The name and relation watchers are added last, after the spinner's initial selection(0)
        // has been set.
        binding?.inputTwo?.addTextChangedListener(NameTextWatcher(this))
        binding?.inputThree?.addTextChangedListener(RelationTextWatcher(this))
        return binding?.root
    }

    /**
     * Dismisses every dialog so none outlives the view. Nulling them resets the "created once"
     * guards, so a recreated view builds fresh dialogs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
        mPermissionDialog?.dismiss()
        mPermissionDialog = null
        mAlertDialog?.dismiss()
        mAlertDialog = null
        discardChangesDialog?.dismiss()
        discardChangesDialog = null
        mInfoDialog?.dismiss()
        mInfoDialog = null
    }

    /**
     * The listener is told before super.onDetach, and the keyboard callback registered in
     * onCreateView is removed afterwards.
     */
    override fun onDetach() {
        listener?.onFragmentDetached("InviteGuestUserFragment")
        super.onDetach()
        KeyboardToggleListener.KeyboardVisibility.unregister(keyboardListener)
    }

    /**
     * Leaving name_et, mobile_et or relation_et asks the view model to re-check the next button.
     * Entering one of them clears only that field's inline error.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val id: Int? = v?.id
        if (id != null && id == R.id.name_et) {
            nameFocused = hasFocus
            if (!hasFocus) {
                getViewModel().updateNextButton()
            } else {
                setLoadingVisible(false)
            }
        } else if (id != null && id == R.id.mobile_et) {
            mobileFocused = hasFocus
            if (!hasFocus) {
                getViewModel().updateNextButton()
            } else {
                setFormEnabled(false)
            }
        } else if (id != null && id == R.id.relation_et) {
            if (!hasFocus) {
                getViewModel().updateNextButton()
            } else {
                setSwipeRefreshing(false)
            }
        }
    }

    /**
     * Shows the screen title, hides the vehicle details and the bottom navigation, and points the
     * header back button at handleBackPressed.
     */
    override fun onResume() {
        dashboardActivity.showTitleLayout(resources.getString(R.string.invite_guest_user))
        val screenTitle = DashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)
        if (screenTitle != null) {
            val context = requireContext()
            // The title is stretched to all four parent edges and then shifted right by an eighth
            // of the screen width. For example, a 1080 px wide display gives a 135 px left margin.
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            layoutParams.topToTop = 0
            layoutParams.bottomToBottom = 0
            layoutParams.leftToLeft = 0
            layoutParams.rightToRight = 0
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = Utility.displayMetrics(windowManager)
            // getMetrics fills the metrics object in place before its width is read below.
            windowManager.defaultDisplay.getMetrics(metrics)
            // shift the title by an eighth of the screen width
            layoutParams.setMargins(metrics.widthPixels / 8, 0, 0, 0)
            screenTitle.layoutParams = layoutParams
        }
        DashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        DashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)?.setOnClickListener { handleBackPressed() }
        super.onResume()
    }

    /**
     * Fails with an exception when there is no host activity. The shared view model is taken from
     * the activity's store so that it outlives this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: throw Exception("Invalid Activity")
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedProfileViewModel::class.java) as SharedProfileViewModel
    }

    /**
     * Created with the fragment and attached to the inputs in onCreateView.
     */
    val selectionCallback = SelectionCallback()

    val insertionCallback = InsertionCallback()


    /**
     * Registered in onCreateView and unregistered in onDetach. When the keyboard opens, the inline
     * error of whichever field has focus (mobile first, then name) is cleared.
     */
    val keyboardListener: KeyboardToggleListener.KeyboardVisibilityCallback =
        object : KeyboardToggleListener.KeyboardVisibilityCallback {
            override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
                Log.d("MESSAGE", "keyboard visible: $isOpen")
                if (isOpen && mobileFocused) {
                    setFormEnabled(false)
                } else if (isOpen && nameFocused) {
                    setLoadingVisible(false)
                }
            }
        }

    /**
     * Enabled from creation, so while this fragment is active every system back press goes through
     * handleBackPressed.
     */
    val backPressCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        }
    companion object {
        /**
         * Length threshold for the back check: any input longer than 0 characters counts as
         * unsaved.
         */
        const val DEFAULT_VALUE = 0
    }
}
