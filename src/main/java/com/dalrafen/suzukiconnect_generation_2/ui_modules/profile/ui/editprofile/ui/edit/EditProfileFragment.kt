/*
 * Runs the edit-profile screen. It fills a form from profile details published by an
 * activity-scoped SharedProfileViewModel and lets the user change name, email, date of birth,
 * gender, home and work addresses and profile photo. Saves, verification-link resends and photo
 * uploads are started as EditProfileViewModel coroutines. The view model reports back through the
 * EditProfileView callbacks implemented here, which fill fields, toggle inline errors and show
 * dialogs whose nullable fields double as show-once guards until onDestroyView clears them. Photos
 * come from the gallery (request 1) or the camera launcher, go through the crop activity (request
 * 203), and are then compressed and handed to SetImageCoroutine.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.DeleteProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.EditProfileResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.ResendLinkResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile_details.ProfileDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.EditProfileBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImage
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImageActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImageOptions
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImageView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DialogClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.crop.ProfilePictureActionsDialog
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageCompressor
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImagePathListener
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageUriListener
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.EditProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.ResendLinkCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.UpdateProfileCoroutine
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.LiveDataDispatchObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver
import com.dalrafen.suzukiconnect_generation_2.R
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

/**
 * Needs API 23 or higher. The fragment is its own click, focus-change and touch listener for the
 * form views, and it is registered as the view model's navigator in onCreateView.
 */
@RequiresApi(Build.VERSION_CODES.M)
class EditProfileFragment : BaseFragment<EditProfileBinding, EditProfileViewModel>(), Injectable, EditProfileView, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    /**
     * Read only for the "contract_id" value attached to the profile-picture analytics events, with
     * "0" as the default when the preference is absent.
     */
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Nullable because it exists only from onCreateView until onDestroyView. Every access
     * therefore uses safe calls, so a view-model callback that arrives after the view is gone
     * changes nothing.
     */
    var binding: EditProfileBinding? = null
    /**
     * Injected by AndroidSupportInjection in onAttach. The rest of the class reads it through
     * getEditProfileViewModel.
     */
    @Inject
    lateinit var editProfileViewModel: EditProfileViewModel

    /**
     * Reported to listener.onFragmentDetached when the fragment detaches.
     */
    private val fragmentTag: String = EditProfileFragment::class.java.canonicalName
    /**
     * Each dialog field is non-null only while its dialog exists. The == null checks before
     * creating one stop a second copy being stacked on a visible one, and onDestroyView dismisses
     * and resets every field so the next view can show them again.
     */
    var discardChangesDialog: Dialog? = null
    var messageDialog: Dialog? = null
    var uploadResultDialog:Dialog? = null
    var permissionDialog: Dialog? = null
    var deleteConfirmDialog: Dialog? = null
    /**
     * Emptied by clearCache, which runs as the last step of onDestroyView.
     */
    private val requestMap = LinkedHashMap<String, Any>()
    /**
     * Written by launchCamera just before the camera starts, because the TakePicture result holds
     * only a success flag and the crop step needs to know which file the photo was written to.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Assigned only when the edit-photo button is tapped. onLoadingStarted, onDataLoaded and
     * openGallery dismiss it, so they rely on that tap having happened first; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetFragment: ProfilePictureActionsDialog
    var apiErrorDialog: Dialog? = null
    var deleteImageDialog: Dialog? = null
    /**
     * When true, the error callbacks dismiss the progress dialog but show no error dialog.
     */
    var isPaused: Boolean = false

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. On success the full-size photo is already in
     * cameraImageUri and goes to cropping; on failure or cancel the capture-failure dialog is
     * shown instead.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            launchImageCrop(cameraImageUri)
        } else {
            showImageCaptureFailure()
        }
    }
    /**
     * Remembers the cropped image so that onUploadProfileImageSuccess can show the local file at
     * once, without downloading the uploaded copy.
     */
    private var selectedImageUri: Uri? = null

    /**
     * Dismissed in onPause as well as onDestroyView, so the failure message does not outlive the
     * screen leaving the foreground.
     */
    var imageCaptureFailureDialog:Dialog? = null

    /**
     * Returning false from onCreateActionMode stops the insertion action mode (the paste handle
     * menu) from starting on the name, email and mobile fields.
     */
    val insertionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    /**
     * Same refusal for the selection action mode, so no copy, cut or select-all toolbar appears on
     * those three fields.
     */
    private val selectionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    /**
     * Registered in onViewCreated and unregistered in onDetach. When the keyboard hides, focus is
     * cleared from the address layout so an address field does not stay focused with no keyboard
     * showing.
     */
    private val keyboardVisibilityCallback = object : KeyboardToggleListener.KeyboardVisibilityCallback {
        override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
            System.out.println("keyboard visible: $isVisible")
            if(!isVisible) {
                binding?.layoutAddress?.clearFocus()
            }
        }
    }

    /**
     * Closes the photo-actions sheet, then asks for a yes/no delete confirmation. Yes goes to
     * PhotoOptionsClickListener index 0 and No to EditProfileClickListener index 1.
     */
    override fun onLoadingStarted() {
        bottomSheetFragment.dismiss()

        // The activity checks avoid building a dialog on an activity that is absent or finishing.
        // The null check keeps a single confirmation on screen.
        if (deleteConfirmDialog == null && activity != null && !requireActivity().isFinishing) {
            deleteConfirmDialog = DialogUtils.showTwoButtonDialog(
                requireActivity(),
                resources.getString(R.string.delete_confirmation_title),
                activity?.resources?.getString(R.string.delete_confirmation_message),
                activity?.resources?.getString(R.string.yes),
                PhotoOptionsClickListener(this, 0),
                activity?.resources?.getString(R.string.no),
                EditProfileClickListener(this, 1)
            )
            deleteConfirmDialog?.show()
        }
    }

    /**
     * Closes the photo-actions sheet and runs CheckCameraPermissionCoroutine in the fragment's
     * lifecycleScope, so the coroutine is cancelled if the fragment is destroyed first.
     */
    override fun onDataLoaded() {
        bottomSheetFragment.dismiss()
        lifecycleScope.launch {
            CheckCameraPermissionCoroutine(this@EditProfileFragment)()
        }
    }

    /**
     * Shows the shared progress dialog. The save and resend paths in onClick call this through the
     * navigator before starting their coroutines, and each success or error callback dismisses it
     * again.
     */
    override fun onFinish() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /**
     * Opens a chooser for any image type using ACTION_GET_CONTENT. The result comes back to
     * onActivityResult with request code 1.
     */
    override fun openGallery() {
        bottomSheetFragment.dismiss()
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 1)
    }

    /**
     * Routes three request codes. Code 1 is a gallery pick that goes on to cropping, code 3 starts
     * the camera when the result is OK, and code 203 is the crop result, which is compressed and
     * set as the new photo. Cancelled or failed results in branches 1 and 3 are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful result with no intent is dropped silently, and so is one whose
                    // data URI is null.
                    data ?: return
                    System.out.println("onActivityResult : data.data : ${data.data}")
                    val pickedUri = data.data
                    pickedUri?.let {
                        launchImageCrop(it)
                    }
                }
            }

            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    launchCamera()
                }
            }

            203 -> {
                // The crop activity returns its CropImage.ActivityResult under
                // "CROP_IMAGE_EXTRA_RESULT", the key read here. A missing extra yields null and
                // skips the whole branch.
                val cropResult: CropImageView.CropResult? = data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
                if (resultCode == Activity.RESULT_OK && cropResult != null) {
                    val uri = cropResult.uri
                    if (uri != null) {
                        selectedImageUri = uri
                        // Compression runs before the coroutine is launched. The compressed file,
                        // not the cropped URI, is what SetImageCoroutine receives, while
                        // selectedImageUri keeps the cropped URI for later display.
                        val file = ImageCompressor.compressImage(requireActivity(), uri)

                        // Launch a coroutine to perform the SetImageCoroutine function
                        lifecycleScope.launch {
                            SetImageCoroutine(this@EditProfileFragment, file)()
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates an empty temp file such as profileImage123.jpg in the app cache directory for the
     * camera to write into. If createTempFile throws IOException, imageFile is null and the camera
     * is simply not started.
     */
    fun launchCamera() {
        val imageFile = try {
            File.createTempFile("profileImage", ".jpg", requireActivity().cacheDir).also {
                it.absolutePath
            }
        } catch (e: IOException) {
            null
        }

        imageFile?.let { file ->
            val uri = FileProvider.getUriForFile(requireActivity(), "${activity?.packageName}.provider", file)
            // The URI comes from FileProvider with authority "<package>.provider". That authority
            // must match a provider declared in the manifest, or getUriForFile throws
            // IllegalArgumentException.
            cameraImageUri = uri
            cameraLauncher.launch(uri)
        }
    }

    @JvmName("editProfileViewModelOf") fun getEditProfileViewModel(): EditProfileViewModel = editProfileViewModel

    companion object {
        const val DEFAULT_ID = 0

        @JvmStatic
        fun showCameraPermissionDialog(fragment: EditProfileFragment) {
            if (fragment.permissionDialog == null && fragment.activity != null && !fragment.requireActivity().isFinishing) {
                fragment.permissionDialog = DialogUtils.showTwoButtonDialog(
                    fragment.requireActivity(),
                    fragment.resources.getString(R.string.contact_permission_required_title),
                    fragment.resources.getString(R.string.camera_permission_required),
                    fragment.resources.getString(R.string.allow),
                    EditProfileClickListener(fragment, 0),
                    fragment.resources.getString(R.string.deny),
                    AddressDialogClickListener(fragment, 0)
                )
                fragment.permissionDialog?.show()
            }
        }
    }

    /**
     * Injection runs before super.onAttach so injected fields are ready for anything super
     * triggers.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The cast requires the host to be DashBoardActivity; any other activity throws
        // ClassCastException here. setupToolbar relies on this field.
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
        // The fragment is passed as lifecycle owner, so the callback intercepts Back only while
        // this fragment is at least STARTED and is removed automatically when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /**
     * Declared below onAttach but, as a property initializer, it is built when the fragment is
     * constructed, so it is ready when onAttach registers it.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            confirmDiscardOrExit()
        }
    }

    /**
     * Called for system Back and for the toolbar back control (through EditProfileClickListener
     * index 2).
     */
    fun confirmDiscardOrExit() {

        // Leaves immediately only when nothing looks unsaved: the Save button is not visible and
        // neither the name nor the email field shows an inline error. Otherwise the user is asked
        // whether to discard changes.
        if (binding?.btnSave?.visibility != View.VISIBLE && binding?.tilEmail?.isErrorEnabled != true && binding?.tilName?.isErrorEnabled != true) {
            navigateBack()

        } else {
            // Yes goes to AddressDialogClickListener index 1 and No to PhotoOptionsClickListener
            // index 2. The null check prevents two discard prompts on repeated Back presses.
            if (discardChangesDialog == null && activity != null && !activity!!.isFinishing) {
                discardChangesDialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    resources.getString(R.string.discard_changes_dialog_title),
                    resources.getString(R.string.discard_changes_dialog_message),
                    resources.getString(R.string.yes),
                    AddressDialogClickListener(this, 1),
                    resources.getString(R.string.no),
                    PhotoOptionsClickListener(this, 2)
                )
                discardChangesDialog?.show()
            }
        }
    }

    /**
     * Replaces this screen with SearchAddressFragment and passes addressType under the key
     * "Address Type". Only the second bundle survives, because the arguments are overwritten.
     */
    fun openAddressFragment(addressType: String) {
        val emptyArguments = Bundle()
        val addressFragment: Fragment = SearchAddressFragment()
        addressFragment.arguments = emptyArguments
        val arguments = Bundle()
        arguments.putString("Address Type", addressType)
        addressFragment.arguments = arguments
        activity?.let {
            val supportFragmentManager: FragmentManager = it.supportFragmentManager
            supportFragmentManager.commit {
                // The transaction is added to the back stack, so popping it rebuilds this
                // fragment's view while keeping the same injected view model.
                addToBackStack(SearchAddressFragment::class.java.canonicalName)
                replace(
                    R.id.fragment_container,
                    addressFragment,
                    SearchAddressFragment::class.java.canonicalName
                )
            }
        }
        // Setting isSubmitting makes onViewCreated skip re-subscribing to profileDetails when the
        // view is rebuilt. Server data therefore cannot overwrite the address the user just
        // picked.
        getEditProfileViewModel().isSubmitting = true
    }

    /**
     * Dispatches clicks on the photo button, resend link, Save, the three gender radios and the
     * date-of-birth field. All of them were registered with this listener in onViewCreated.
     */
    override fun onClick(view: View?) {
        val clickedId = view?.id
        if (clickedId == binding?.editPhotoButton?.id) {
            System.out.println("showBottomSheetDialogFragment : editProfileViewModel.profileImageUrl : ${getEditProfileViewModel().profileImageUrl}")
            // profileImageUrl is filled elsewhere with toString() on a possibly-null value, which
            // produces the text "null". Both that text and a real null therefore count as "no
            // photo" when the sheet's options are chosen.
            val hasProfileImage = getEditProfileViewModel().profileImageUrl != "null" && getEditProfileViewModel().profileImageUrl != null
            bottomSheetFragment = ProfilePictureActionsDialog(getEditProfileViewModel().navigator, hasProfileImage)
            bottomSheetFragment.show(requireActivity().supportFragmentManager, bottomSheetFragment.tag)
        } else if (clickedId == binding?.tvResendLink?.id) {
            // Resend the verification link only when the network is available
            val networkChecker = NetworkChecker.SingletonProvider.getInstance(requireActivity())
            // isConnected is true only when a NetworkChecker instance exists and its isConnected()
            // returns a non-null true; every other case gives false. When false, the tap does
            // nothing and no message is shown.
            val isConnected = if (networkChecker != null) {
                val checkerContext = networkChecker.context
                checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                    NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                } else {
                    false
                }
            } else {
                false
            }
            if (isConnected) {
                val viewModel = getEditProfileViewModel()
                // The progress dialog is shown through the navigator before ResendLinkCoroutine
                // starts in viewModelScope, so the request survives configuration changes of this
                // view. onResendLinkSuccess or onResendLinkError closes the dialog.
                viewModel.navigator.onFinish()
                viewModel.viewModelScope.launch {
                    ResendLinkCoroutine(viewModel).execute()
                }
            }
        } else if (clickedId == binding?.btnSave?.id) {
            // Update the profile only when the network is available
            val networkChecker = NetworkChecker.SingletonProvider.getInstance(requireActivity())
            // Same connectivity rule as the resend link: Save is ignored unless a checker exists
            // and reports connected.
            val isConnected = if (networkChecker != null) {
                val checkerContext = networkChecker.context
                checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                    NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                } else {
                    false
                }
            } else {
                false
            }
            if (isConnected) {
                val viewModel = getEditProfileViewModel()
                // Shows the progress dialog and runs UpdateProfileCoroutine in viewModelScope. The
                // outcome returns through onEditProfileSuccess or onEditProfileError.
                viewModel.navigator.onFinish()
                viewModel.viewModelScope.launch {
                    UpdateProfileCoroutine(viewModel).execute()
                }
            }
        } else if (clickedId == binding?.rbMale?.id) {
            // The radios are kept mutually exclusive by hand: the chosen one stays checked, the
            // other two are unchecked, and only the matching label is enabled. The view model then
            // gets the code "M", "F" or "O" plus an onValueChanged notice with the radio id, using
            // 0 when the binding is gone.
            binding?.rbFemale?.isChecked = false
            binding?.rbOther?.isChecked = false
            binding?.tvMale?.isEnabled = true
            binding?.tvFemale?.isEnabled = false
            binding?.tvOther?.isEnabled = false
            getEditProfileViewModel().gender = "M"
            getEditProfileViewModel().onValueChanged(binding?.rbMale?.id ?: 0, true)
        } else if (clickedId == binding?.rbFemale?.id) {
            binding?.rbMale?.isChecked = false
            binding?.rbOther?.isChecked = false
            binding?.tvMale?.isEnabled = false
            binding?.tvFemale?.isEnabled = true
            binding?.tvOther?.isEnabled = false
            getEditProfileViewModel().gender = "F"
            getEditProfileViewModel().onValueChanged(binding?.rbFemale?.id ?: 0, true)
        } else if (clickedId == binding?.rbOther?.id) {
            binding?.rbMale?.isChecked = false
            binding?.rbFemale?.isChecked = false
            binding?.tvMale?.isEnabled = false
            binding?.tvFemale?.isEnabled = false
            binding?.tvOther?.isEnabled = true
            getEditProfileViewModel().gender = "O"
            getEditProfileViewModel().onValueChanged(binding?.rbOther?.id ?: 0, true)
        } else if (clickedId == binding?.etDob?.id) {
            // Focus is requested and the keyboard hidden so the date field behaves like a picker
            // trigger rather than a text input.
            binding?.etDob?.requestFocus()
            hideKeyboard(requireActivity(), binding?.etDob)
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val dialog = DatePickerDialog(
                requireActivity(),
                R.style.DialogTheme,
                DateSetHandler(calendar, this, 0),
                year,
                month,
                day
            )
            // maxDate is today, so no future birth date can be chosen. The picker opens on today
            // unless a stored date exists.
            dialog.datePicker.maxDate = calendar.timeInMillis
            if (TextUtils.isEmpty(getEditProfileViewModel().dob) && getEditProfileViewModel().dob == null) {
                dialog.datePicker.maxDate = calendar.timeInMillis
            } else {
                // A stored date must be in "dd MMM yyyy" form with English month names, or parse
                // throws ParseException. For example, "05 Mar 1990" opens the picker at year 1990,
                // month index 2 (Calendar months start at 0), day 5.
                val format: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                val date: Date = format.parse(getEditProfileViewModel().dob!!)!!
                calendar.time = date
                dialog.datePicker.updateDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            }
            dialog.show()
        }
    }

    /**
     * Hides every shared toolbar action except action_blank. Each item must exist in the
     * activity's menu, because findItem returning null would throw a NullPointerException on the
     * isVisible assignment.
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
     * Set from the attaching context in onAttach, and used for the toolbar title and the
     * screen-title value after an upload.
     */
    lateinit var dashboardActivity: DashBoardActivity

    /**
     * Obtained from the activity's ViewModelProvider, so this screen and other fragments of the
     * same activity share one instance. The address search results and the profile data reach this
     * screen through it.
     */
    lateinit var sharedViewModel: SharedProfileViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment has no activity, which cannot happen between onAttach and
        // onDetach.
        sharedViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(SharedProfileViewModel::class.java) as SharedProfileViewModel
        System.out.println("onViewCreated editProfileViewModel.profileDetails : ${getEditProfileViewModel().profileDetails}")

        // Subscribed only on the first view, not after returning from the address search. Each
        // profileDetails value copies every non-null user field into the view model; date of birth
        // goes through formatDateOfBirth, and emailVerified is stored in genderValidationCode.
        // Gender is taken from the server only while the view model has none, so a choice the user
        // already made survives. Afterwards onEmailVerificationRequired pushes the values into the
        // fields.
        if (!getEditProfileViewModel().isSubmitting) {
            // This block of code is used to observe any new profile details
            // and update the Editprofile Fragment with new data

            sharedViewModel.profileDetails.observe(this.viewLifecycleOwner, LiveDataDispatchObserver(13, { profileDetailsValue: Any? -> val profileDetails = profileDetailsValue as ProfileDetailsResponse?
                getEditProfileViewModel().profileDetails =
                    profileDetails // Update profileDetails in ViewModel

                if (getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.customerName != null) {
                    getEditProfileViewModel().fullName =
                        getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.customerName
                }

                if (getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.mobileNo != null) {
                    getEditProfileViewModel().mobileNumber =
                        getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.mobileNo.toString()
                }

                if (getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.emailId != null) {
                    getEditProfileViewModel().email =
                        getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.emailId
                }

                if (getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.dob != null) {
                    getEditProfileViewModel().dob = EditProfileViewModel.formatDateOfBirth(
                        getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.dob!!
                    )
                }

                if (getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.homeLocationAddress != null) {
                    getEditProfileViewModel().homeAddress =
                        getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.homeLocationAddress
                }

                if (getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.workLocationAddress != null) {
                    getEditProfileViewModel().workAddress =
                        getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.workLocationAddress
                }

                if (getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.emailVerified != null) {
                    getEditProfileViewModel().genderValidationCode =
                        getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.emailVerified
                }

                if (getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.gender != null
                    && getEditProfileViewModel().gender == null) {
                    System.out.println("setGenderRadio : profileGender : ${getEditProfileViewModel().gender}")
                    val profileGender = getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.gender.toString()
                    System.out.println("setGenderRadio : gender : $profileGender")

                    // Unknown codes are still stored, but all three flags are then false, so no
                    // radio gets checked.
                    getEditProfileViewModel().gender = profileGender
                    when (profileGender) {
                        "M" -> {
                            getEditProfileViewModel().isMale = true
                            getEditProfileViewModel().isFemale = false
                            getEditProfileViewModel().isOther = false
                        }
                        "F" -> {
                            getEditProfileViewModel().isMale = false
                            getEditProfileViewModel().isFemale = true
                            getEditProfileViewModel().isOther = false
                        }
                        "O" -> {
                            getEditProfileViewModel().isMale = false
                            getEditProfileViewModel().isFemale = false
                            getEditProfileViewModel().isOther = true
                        }
                        else -> {
                            getEditProfileViewModel().isMale = false
                            getEditProfileViewModel().isFemale = false
                            getEditProfileViewModel().isOther = false
                        }
                    }
                }

                // Runs after every field above has been copied, so the form is filled from a
                // complete set of values.
                getEditProfileViewModel().navigator.onEmailVerificationRequired()

                // toString() on a null URL stores the text "null", which the photo-button check
                // treats as no image.
                getEditProfileViewModel().profileImageUrl =
                    getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.profilePicUrl.toString()
            }))
        }

        // Click listeners and other UI setup
        binding?.contentLayout?.clearFocus()
        // The fragment is the single click handler for these views, and onClick tells them apart
        // by id.
        binding?.editPhotoButton?.setOnClickListener(this)
        binding?.tvResendLink?.setOnClickListener(this)
        binding?.btnSave?.setOnClickListener(this)
        binding?.rbMale?.setOnClickListener(this)
        binding?.rbFemale?.setOnClickListener(this)
        binding?.rbOther?.setOnClickListener(this)
        binding?.etDob?.setOnClickListener(this)
        // The mobile number is shown in bold, and together with the callbacks below its text
        // cannot be selected or pasted through the action menus.
        val boldTypeface: Typeface? = androidx.core.content.res.ResourcesCompat.getFont(requireActivity(), R.font.nunitosans_bold)
        binding?.etMobile?.typeface = boldTypeface
        binding?.etName?.customSelectionActionModeCallback = selectionActionModeCallback
        binding?.etEmail?.customSelectionActionModeCallback = selectionActionModeCallback
        binding?.etMobile?.customSelectionActionModeCallback = selectionActionModeCallback

        binding?.etName?.customInsertionActionModeCallback = insertionActionModeCallback
        binding?.etEmail?.customInsertionActionModeCallback = insertionActionModeCallback
        binding?.etMobile?.customInsertionActionModeCallback = insertionActionModeCallback

        // Only these four fields send focus changes here, which is why onFocusChange can cast
        // every view it receives to EditText.
        binding?.etName?.onFocusChangeListener = this
        binding?.etEmail?.onFocusChangeListener = this
        binding?.etHomeAddress?.onFocusChangeListener = this
        binding?.etWorkAddress?.onFocusChangeListener = this

        // Tapping the end icon of the home address goes to PhotoOptionsClickListener index 1, and
        // that of the work address to EditProfileClickListener index 3. Touches on the address
        // layout hide the keyboard through onTouch.
        binding?.tilHomeAddress?.setEndIconOnClickListener(PhotoOptionsClickListener(this, 1))
        binding?.tilWorkAddress?.setEndIconOnClickListener(EditProfileClickListener(this, 3))
        binding?.layoutAddress?.setOnTouchListener(this)

        System.out.println("addObservers : profileGender : ${getEditProfileViewModel().gender}")

        // Text watchers
        binding?.etName?.addTextChangedListener(FilteredTextWatcher(this))
        // Each field gets its own watcher class, taking this fragment, so text changes reach the
        // view model as the user types.
        binding?.etEmail?.addTextChangedListener(ValidatingTextWatcher(this))
        binding?.etDob?.addTextChangedListener(FieldChangeWatcher(this))
        binding?.etHomeAddress?.addTextChangedListener(HomeAddressTextWatcher(this))
        binding?.etWorkAddress?.addTextChangedListener(WorkAddressTextWatcher(this))

        // Handling gender selection
        val gender = getEditProfileViewModel().gender
        // Restores the radios from a gender already held by the view model, for example after
        // returning from the address search. A null gender leaves all radios as they are in the
        // layout.
        if (gender != null) when (gender) {
            "M" -> {
                binding?.rbMale?.isChecked = true
                binding?.rbFemale?.isChecked = false
                binding?.rbOther?.isChecked = false
                binding?.tvMale?.isEnabled = true
                binding?.tvFemale?.isEnabled = false
                binding?.tvOther?.isEnabled = false
                getEditProfileViewModel().onValueChanged(binding?.rbMale?.id ?: 0, true)
            }
            "F" -> {
                binding?.rbMale?.isChecked = false
                binding?.rbFemale?.isChecked = true
                binding?.rbOther?.isChecked = false
                binding?.tvMale?.isEnabled = false
                binding?.tvFemale?.isEnabled = true
                binding?.tvOther?.isEnabled = false
                getEditProfileViewModel().onValueChanged(binding?.rbFemale?.id ?: 0, true)
            }
            "O" -> {
                binding?.rbMale?.isChecked = false
                binding?.rbFemale?.isChecked = false
                binding?.rbOther?.isChecked = true
                binding?.tvMale?.isEnabled = false
                binding?.tvFemale?.isEnabled = false
                binding?.tvOther?.isEnabled = true
                getEditProfileViewModel().onValueChanged(binding?.rbOther?.id ?: 0, true)
            }
        }

        // Keyboard listener
        KeyboardToggleListener.KeyboardVisibility.register(requireActivity(), keyboardVisibilityCallback)

        // Handling profile picture changes
        sharedViewModel.profilePicUrl.observe(viewLifecycleOwner, ScreenLiveDataObserver(16, { urlValue: Any? -> val url = urlValue as String?
            if (url != null) {
                // Loads the photo with Glide, using as cache signature the last path segment with
                // any query removed. For "…/pic_7.jpg?t=9" the key is "pic_7.jpg", so a URL that
                // differs only in its query reuses the cached image. An empty path clears the
                // image and shows the placeholder.
                getEditProfileViewModel().profileImageUrl = url
                val currentUrl = getEditProfileViewModel().profileImageUrl
                if (currentUrl != null) {
                    val path = getEditProfileViewModel().profileImageUrl!!
                    if (!TextUtils.isEmpty(path)) {
                        System.out.println("setImageWithGlide : path : $path")
                        System.out.println("setImageWithGlide : File(path).name : " + File(path).name.split("?").get(0))
                        binding?.ivEditStart?.let { imageView ->
                            Glide.with(requireContext())
                                .load(path)
                                .signature(ObjectKey(File(path).name.split("?").get(0)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.IMMEDIATE)
                                .skipMemoryCache(false)
                                .listener(ImagePathListener(path))
                                .into(imageView)
                        }
                    } else {
                        binding?.ivEditStart?.setImageDrawable(null)
                        binding?.ivProfilePlaceholder?.visibility = View.VISIBLE
                    }
                } else {
                    binding?.ivEditStart?.setImageDrawable(null)
                    binding?.ivProfilePlaceholder?.visibility = View.VISIBLE
                    binding?.ivProfileBadge?.visibility = View.GONE
                }
            }
            System.out.println("onViewCreated Edit Profile : url : $url")
        }))

        // Values published to profileName are written into the home address field. The text is
        // replaced only when it differs, so re-delivery of the same value does not reset the
        // cursor.
        sharedViewModel.profileName.observe(viewLifecycleOwner, ScreenLiveDataObserver(17, { addressValue: Any? -> val address = addressValue as String?
            System.out.println("onViewCreated homeAddressData : it : $address")

            if (address != null && !TextUtils.isEmpty(address)) {
                if (address != binding?.etHomeAddress?.text.toString()) {
                    binding?.etHomeAddress?.setText(address)
                    binding?.etHomeAddress?.requestFocus()

                    // After 50 ms the text present at that moment is read again and the cursor is
                    // placed after its last character.
                    binding?.etHomeAddress?.postDelayed({
                        binding?.etHomeAddress?.text?.let { text ->
                            binding?.etHomeAddress?.setSelection(text.length)
                        }
                    }, 50)
                }
            }
        }))

        // Works like the home-address observer, but values from profileEmail go into the work
        // address field.
        sharedViewModel.profileEmail.observe(viewLifecycleOwner, LiveDataDispatchObserver(14, { addressValue: Any? -> val address = addressValue as String?
            System.out.println("onViewCreated workAddressData : it : $address")
            if (address != null && !TextUtils.isEmpty(address)) {
                if (address != binding?.etWorkAddress?.text.toString()) {
                    binding?.etWorkAddress?.setText(address)
                    binding?.etWorkAddress?.requestFocus()

                    binding?.etWorkAddress?.postDelayed({
                        binding?.etWorkAddress?.text?.let { text ->
                            binding?.etWorkAddress?.setSelection(text.length)
                        }
                    }, 50)

                }
            }
        }))

        // If both flags are set, the work address ends with the focus, because it is requested
        // last.
        if (getEditProfileViewModel().isLoaded) {
            binding?.etHomeAddress?.requestFocus()
        }

        if (getEditProfileViewModel().hasChanges) {
            binding?.etWorkAddress?.requestFocus()
        }
    }

    /**
     * Switches the window to pan mode, so the keyboard shifts the content rather than resizing it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "Edit Profile"

        setHasOptionsMenu(true)
        // The view model is bound as profileModel for the layout's data binding and registered as
        // navigator before the toolbar is set up. If the binding is null, a plain inflated layout
        // is returned instead.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false)
        binding?.profileModel = getEditProfileViewModel()
        getEditProfileViewModel().setNavigator(this)
        setupToolbar()
        // Registers a DialogLifecycleListener built with this fragment in ListenerRegistry each
        // time the view is created.
        ListenerRegistry.addListener(DialogLifecycleListener(this))
        return binding?.root ?: inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    /**
     * Centres the shared title by constraining it to all four parent edges, then adds a start
     * margin of one eighth of the screen width. A 1080 px wide screen gives 1080 / 8 = 135 px. The
     * method also hides the bottom navigation and vehicle details, and routes the header back
     * control to EditProfileClickListener index 2.
     */
    fun setupToolbar() {
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.let { titleTextView ->
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, // width
                ConstraintLayout.LayoutParams.WRAP_CONTENT // height
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                // Calculate margin based on the screen width
                val displayMetrics = requireContext().getSystemService(Context.WINDOW_SERVICE)
                    .let { it as WindowManager }
                    .defaultDisplay.let { display ->
                        DisplayMetrics().also { display.getMetrics(it) }
                    }
                val marginValue = displayMetrics.widthPixels / 8
                setMargins(marginValue, 0, 0, 0)
            }
            titleTextView.layoutParams = layoutParams
        }

        // Runs from both onCreateView and onResume, so the title and hidden navigation are put
        // back whenever this screen returns to the front.
        dashboardActivity.showTitleLayout(resources.getString(R.string.toolbar_title_edit_profile))
        DashBoardActivity.bottomNavigation?.visibility = View.GONE
        DashBoardActivity.headerView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        DashBoardActivity.headerView?.findViewById<TextView>(R.id.back)?.setOnClickListener(
            EditProfileClickListener(this, 2)
        )
    }

    /**
     * Hides the keyboard on any touch of the address layout. Returning false leaves the touch
     * unconsumed, so normal handling continues.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        view?.performClick()
        hideKeyboard(
            requireActivity(),
            requireView()
        )
        return false
    }

    /**
     * Reads the first entry of the error list, so the response must contain at least one error.
     * The progress dialog is closed even when isPaused suppresses the message.
     */
    override fun onResendLinkError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (!isPaused) {
            showMessageDialog(errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage, false)
        }
    }

    override fun onResendLinkSuccess(result: ResendLinkResponse) {
        dismissProgressDialog()
        showMessageDialog(result.result.title, result.result.message, false)
    }

    override fun onProfileImageError(errorResponse: ErrorResponse) {
        // Logs a "Profile_Pic" event with Profile_Pic_Uploaded set to failure, plus the stored
        // contract id, before showing the API error with one OK button.
        val trackingId = preferenceManager.getStringPref("contract_id","0")
        val event = hashMapOf<String,String>("Profile_Pic_Uploaded" to "failure")
        trackingId?.let { event.put("contract_id", it) }
        Analytics.logEvent("Profile_Pic", event)
        dismissProgressDialog()
        if (!isPaused) {
            if (activity != null && !activity!!.isFinishing) {
                apiErrorDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    errorResponse.error[0].errorTitle,
                    errorResponse.error[0].errorMessage,
                    resources.getString(R.string.okay),
                    AddressDialogClickListener(this, 2)
                )
                apiErrorDialog?.show()
            }
        }
    }

    override fun onEditProfileError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (!isPaused) {
            showMessageDialog(errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage, false)
        }
    }

    /**
     * The saved addresses are published back to profileName and profileEmail. The observers above
     * then see text equal to the fields and leave them unchanged; the success message is shown
     * with isSuccess true.
     */
    override fun onEditProfileSuccess(result: EditProfileResponse) {
        dismissProgressDialog()
        sharedViewModel.profileName.value = binding?.etHomeAddress?.text.toString()
        sharedViewModel.profileEmail.value = binding?.etWorkAddress?.text.toString()
        binding?.etWorkAddress?.clearFocus()
        showMessageDialog(result.result.title, result.result.message, true)
    }

    /**
     * Logs the success event, then stores the returned URL in the view model and the shared view
     * model. setProfilePicUrl also receives preferenceManager, and the same URL is written to
     * dashboardActivity.currentScreenTitle.
     */
    override fun onUploadProfileImageSuccess(result: UploadProfileImageResponse) {
        val trackingId = preferenceManager.getStringPref("contract_id","0")
        val event = hashMapOf<String,String>("Profile_Pic_Uploaded" to "success")
        trackingId?.let { event.put("contract_id", it) }
        Analytics.logEvent("Profile_Pic", event)
        dismissProgressDialog()
        getEditProfileViewModel().profileImageUrl = result.result.uploadImageData.profileUrl.toString()
        dashboardActivity.currentScreenTitle = result.result.uploadImageData.profileUrl.toString()
        sharedViewModel.setProfilePicUrl(preferenceManager, getEditProfileViewModel().profileImageUrl)
        // Shows the locally cropped image rather than the uploaded URL, centre-cropped with
        // corners rounded by dp_5. Its cache signature is the last segment of the URI text, and
        // nothing is loaded if the activity or the selected URI is gone.
        binding?.ivEditStart?.let {
            val context: Context? = activity
            val uri = selectedImageUri
            System.out.println("file image :$uri")

            if (context != null && uri != null) {
                Glide.with(context)
                    .load(uri)
                    .signature(ObjectKey(File(uri.toString()).name))
                    .listener(ImageUriListener(uri))
                    .transform(
                        CenterCrop(),
                        RoundedCorners(context.resources.getDimension(R.dimen.dp_5).toInt())
                    )
                    .into(it)
            }
        }

        val title = result.result.title
        val message = result.result.message
        if (uploadResultDialog == null && activity != null) {
            if (activity != null && !activity!!.isFinishing) {
                uploadResultDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    title,
                    message,
                    resources.getString(R.string.ok),
                    EditProfileClickListener(this, 4)
                )
                uploadResultDialog?.show()
            }
        }
    }

    /**
     * Shows the server's title and message once, with OK going to PhotoOptionsClickListener index
     * 3.
     */
    override fun onDeleteProfileImageSuccess(result: DeleteProfileImageResponse) {
        dismissProgressDialog()
        val title = result.result.title
        val message = result.result.message
        if (deleteImageDialog == null && activity != null) {
            if (activity != null && !activity!!.isFinishing) {
                deleteImageDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    title,
                    message,
                    resources.getString(R.string.ok),
                    PhotoOptionsClickListener(this, 3)
                )
                deleteImageDialog?.show()
            }
        }
    }

    override fun onDeleteProfileImageError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (!isPaused) {
            showMessageDialog(errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage, false)
        }
    }

    /**
     * Copies the view-model values into every field, then refreshes the email-verification
     * controls. validationEnabled is set only at the end, after the setText calls have run.
     */
    override fun onEmailVerificationRequired() {
        binding?.etName?.setText(getEditProfileViewModel().fullName)
        binding?.etMobile?.setText(getEditProfileViewModel().mobileNumber)
        binding?.etEmail?.setText(getEditProfileViewModel().email)
        updateEmailVerificationUi()
        binding?.etDob?.setText(getEditProfileViewModel().dob)
        binding?.etHomeAddress?.setText(getEditProfileViewModel().homeAddress)
        binding?.etWorkAddress?.setText(getEditProfileViewModel().workAddress)

        // The !! calls require isMale, isFemale and isOther to be non-null. The profileDetails
        // observer sets all three only when the server sends a gender and the view model had none
        // before.
        binding?.rbMale?.isChecked = getEditProfileViewModel().isMale!!
        binding?.rbFemale?.isChecked = getEditProfileViewModel().isFemale!!
        binding?.rbOther?.isChecked = getEditProfileViewModel().isOther!!
        binding?.tvMale?.isEnabled = getEditProfileViewModel().isMale!!
        binding?.tvFemale?.isEnabled = getEditProfileViewModel().isFemale!!
        binding?.tvOther?.isEnabled = getEditProfileViewModel().isOther!!

        getEditProfileViewModel().validationEnabled = true
    }

    /**
     * Shows or clears the inline error on the name field. The error text is the error-icon string
     * followed by the invalid-name message.
     */
    override fun setProgressVisible(show: Boolean) {
        System.out.println("nameInlineError : show : $show")
        binding?.tilName?.isErrorEnabled = show
        if (show) {
            binding?.tilName?.error = resources.getString(R.string.inline_error_icon) +
                    resources.getString(R.string.error_invalid_name)
        } else {
            binding?.tilName?.error = null
        }
    }

    /**
     * Shows or clears the inline error on the email field, in the same icon-plus-message form as
     * the name error.
     */
    override fun setSaveEnabled(show: Boolean) {
        System.out.println("emailInlineError : show : $show")
        binding?.tilEmail?.isErrorEnabled = show
        if (show) {
            binding?.tilEmail?.error = resources.getString(R.string.inline_error_icon) +
                    resources.getString(R.string.error_invalid_email_id)
        } else {
            binding?.tilEmail?.error = null
        }
    }

    /**
     * Controls whether Save is shown and mirrors the flag into validationEnabled. A visible Save
     * button is what confirmDiscardOrExit treats as unsaved changes.
     */
    override fun setButtonsEnabled(show: Boolean) {
        System.out.println("showUpdateButton : show : $show")
        getEditProfileViewModel().validationEnabled = show
        binding?.btnSave?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun clearCache() {
        requestMap.clear()
    }

    /**
     * Pops this fragment off the activity back stack and then runs onDetach directly, which
     * notifies the listener and unregisters the keyboard callback.
     */
    fun navigateBack() {
        activity?.supportFragmentManager?.popBackStack()
        onDetach()
    }

    /**
     * The toolbar is restored before super.onResume runs.
     */
    override fun onResume() {
        setupToolbar()
        super.onResume()
    }

    /**
     * The resend control is shown only when the email in the field equals the one in the loaded
     * profile and no email error is visible. A genderValidationCode other than 0 counts as
     * verified and shows a green tick with a dp_50 end padding; 0 shows the resend text with a
     * dp_80 end padding.
     */
    fun updateEmailVerificationUi() {
        if (getEditProfileViewModel().profileDetails?.result?.profileData?.userDetails?.emailId == getEditProfileViewModel().email
            && (binding?.tilEmail?.isErrorEnabled != true)) {
            binding?.tvResendLink?.visibility = View.VISIBLE
            val isVerified = getEditProfileViewModel().genderValidationCode != 0
            if (!isVerified) {
                binding?.tvResendLink?.text = resources.getString(R.string.resend_link)
                binding?.tvResendLink?.setCompoundDrawables(null, null, null, null)
                binding?.etEmail?.setPadding(
                    10,
                    resources.getDimension(R.dimen.dp_12).toInt(),
                    resources.getDimension(R.dimen.dp_80).toInt(),
                    resources.getDimension(R.dimen.dp_12).toInt()
                )
            } else {
                binding?.tvResendLink?.text = ""
                binding?.tvResendLink?.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, activity?.resources?.getDrawable(R.drawable.ic_email_greentick, activity?.theme), null
                )
                binding?.etEmail?.setPadding(
                    10,
                    resources.getDimension(R.dimen.dp_12).toInt(),
                    resources.getDimension(R.dimen.dp_50).toInt(),
                    resources.getDimension(R.dimen.dp_12).toInt()
                )
            }
        } else {
            // For an edited or invalid email the control is hidden but keeps its space
            // (INVISIBLE), and the field loses its end padding.
            binding?.tvResendLink?.visibility = View.INVISIBLE
            binding?.etEmail?.setPadding(
                10,
                resources.getDimension(R.dimen.dp_12).toInt(),
                0,
                resources.getDimension(R.dimen.dp_12).toInt()
            )
        }
    }

    /**
     * Every dialog is dismissed and nulled so that none stays attached to a dead window, and the
     * show-once guards reset for the next view. The binding is unbound and dropped last among the
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        discardChangesDialog?.dismiss()
        discardChangesDialog = null

        messageDialog?.dismiss()
        messageDialog = null

        uploadResultDialog?.dismiss()
        uploadResultDialog = null

        permissionDialog?.dismiss()
        permissionDialog = null

        deleteConfirmDialog?.dismiss()
        deleteConfirmDialog = null

        apiErrorDialog?.dismiss()
        apiErrorDialog = null

        deleteImageDialog?.dismiss()
        deleteImageDialog = null

        imageCaptureFailureDialog?.dismiss()
        imageCaptureFailureDialog = null

        binding?.unbind()
        binding = null

        clearCache()
    }

    /**
     * Notifies the listener with this class's canonical name and removes the keyboard callback
     * registered in onViewCreated.
     */
    override fun onDetach() {
        listener?.onFragmentDetached(fragmentTag)
        super.onDetach()
        KeyboardToggleListener.KeyboardVisibility.unregister(keyboardVisibilityCallback)
    }

    /**
     * Single shared dialog for resend, save and delete results and their errors. While one is
     * showing, later messages are dropped; isSuccess is passed on to DialogClickListener along
     * with index 2.
     */
    private fun showMessageDialog(title: String?, message: String?, isSuccess: Boolean) {
        if (messageDialog == null && activity != null) {
            if (activity != null && !activity!!.isFinishing) {
                messageDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    title,
                    message,
                    resources.getString(R.string.ok),
                    DialogClickListener(2, this, isSuccess)
                )
                messageDialog?.show()
            }
        }
    }

    /**
     * Moves the cursor to the end on both focus gain and focus loss. Each change first clears the
     * field's error, and only when focus leaves is the current view-model value checked and the
     * error shown on failure.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val editText = view as EditText
        editText.setSelection(editText.text.length)

        when (editText.id) {
            binding?.etName?.id -> {
                getEditProfileViewModel().navigator.setProgressVisible(false)
                if (!hasFocus) {
                    val name = getEditProfileViewModel().fullName.toString()
                    // A valid name has more than two characters, all of them letters or spaces.
                    // "Ann" passes, "Al" fails on length and "Ann1" fails on the digit.
                    val isValid = !TextUtils.isEmpty(name) && name.length > 2 && !Regex("[^a-zA-Z ]").containsMatchIn(name)
                    System.out.println("checkIsFieldDataChanged name : isValid : $isValid")
                    getEditProfileViewModel().navigator.setProgressVisible(!isValid)
                }
            }
            binding?.etEmail?.id -> {
                getEditProfileViewModel().navigator.setSaveEnabled(false)
                if (!hasFocus) {
                    val email = getEditProfileViewModel().email.toString()
                    val isValidEmail = Pattern.compile(
                        "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})\$"
                    ).matcher(email).matches()
                    if (isValidEmail) {
                        getEditProfileViewModel().navigator.setSaveEnabled(false)
                    } else {
                        getEditProfileViewModel().navigator.setSaveEnabled(true)
                    }
                }
            }
        }
    }

    /**
     * Closes a visible capture-failure dialog when the screen pauses and resets its field, so it
     * can be shown again later.
     */
    override fun onPause() {
        super.onPause()
        if(imageCaptureFailureDialog != null && imageCaptureFailureDialog?.isShowing ?: false) {
            imageCaptureFailureDialog?.dismiss()
            imageCaptureFailureDialog = null
        }
    }

    /**
     * Starts the crop activity on the image with guidelines shown and a rectangle fixed at
     * 1920:1080, which is 16:9. A null URI does nothing.
     */
    fun launchImageCrop(uri: Uri?) {
        System.out.println("launchImageCrop : uri $uri")
        uri?.let {
            val options = CropImageOptions()
            options.guidelines = CropImageView.Guidelines.ON
            options.aspectRatioX = 1920
            options.aspectRatioY = 1080
            options.fixAspectRatio = true
            options.cropShape = CropImageView.CropShape.RECTANGLE

            val context = requireActivity()
            // Options are validated before being put in the bundle, so the crop activity receives
            // them already checked. Source and options travel together under
            // "CROP_IMAGE_EXTRA_BUNDLE".
            options.validate()
            val intent = Intent()
            intent.setClass(context, CropImageActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)

            // Request code 203 is the one onActivityResult reads to pick up the crop result.
            startActivityForResult(intent, 203)
        }
    }

    /**
     * Reached when TakePicture reports failure or cancel. It shows one message with OK going to
     * EditProfileClickListener index 5, and the null check stops a second copy while one is up.
     */
    fun showImageCaptureFailure() {
        if (imageCaptureFailureDialog == null && activity != null) {
            if (activity != null && !activity!!.isFinishing) {
                imageCaptureFailureDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    activity?.resources?.getString(R.string.failure_capturing_image_title),
                    activity?.resources?.getString(R.string.failure_capturing_image_message),
                    activity?.resources?.getString(R.string.ok),
                    EditProfileClickListener(this, 5)
                )
                imageCaptureFailureDialog?.show()
            }
        }
    }
}
