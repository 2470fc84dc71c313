/*
 * Drives a form screen that sends a remote immobiliser request. An activation request carries
 * name, email, mobile, VIN, location and two uploaded documents; a cancellation carries the
 * contact fields and location but no documents. Input fields feed focus and keyboard validation,
 * which reports back through the navigator callbacks to toggle inline errors. Picked and cropped
 * documents arrive in onActivityResult, are size-checked and stored as local paths on the view
 * model. Location comes from a permission request, a GPS check and a LiveData observer whose
 * coordinates are reverse geocoded. submitForm keeps the request in remoteRequest until a success
 * or generic error clears it, and onResume resends a held request once a stored r_key exists.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evtetra.android.Evtetra
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.Place
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.RemoteImmobilizerModel
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.RemoteImmobiliserRequest
import com.dalrafen.suzukiconnect_generation_2.databinding.ProfileFormBinding2
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImage
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImageView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.EvtetroHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer.navigator.RemoteImmobilizerNavigator
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionManager
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.remoteimmobilizer.RemoteImmobilizerViewModel
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Receives its own views' clicks and focus changes and dispatches them by view id. As the
 * navigator, it also receives the view model's validation results in the onToggle methods and in
 * showLoader(Boolean).
 */
class ActivateImmobilizationFragment : BaseFragment<ProfileFormBinding2, RemoteImmobilizerViewModel>(),
    Injectable, RemoteImmobilizerNavigator, View.OnClickListener, View.OnFocusChangeListener {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager

    /**
     * Stays null until the first back press with unsaved input builds it; later presses show the
     * same instance again.
     */
    var discardChangesDialog: Dialog? = null
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Holds the latest result or error dialog so onDestroyView can dismiss it; each new response
     * overwrites it.
     */
    var errorDialog: Dialog? = null
    lateinit var mBinding: ProfileFormBinding2
    /**
     * These four flags record which input currently has focus, so the keyboard listener knows
     * which single field to validate when the keyboard closes.
     */
    var mobileHasFocus = false
    var nameHasFocus = false
    var emailHasFocus = false
    var vinHasFocus = false
    val TAG = "ActivateImmobilizationFragment"
    /**
     * Only printed in the submit log; the request itself is built from the input fields.
     */
    val remoteImmobilizerModel: RemoteImmobilizerModel = RemoteImmobilizerModel()
    /**
     * Comes from the "IMMOBILISER STATUS" argument. A case-insensitive "DeactivateImmobiliser"
     * hides the name and content views and submits without the acceptance dialog. submitForm sends
     * INITIATE only for "ActivateImmobiliser" and CANCEL for every other value, including null.
     */
    var immobiliserStatus: String? = null
    /**
     * Acceptance dialog for activation, built on the first save click and kept afterwards.
     */
    var submitDialog: Dialog? = null
    /**
     * Set in onCreateView; when non-null, onDestroyView clears the registry's listeners.
     */
    var listenerRegistry: ListenerRegistry? = null
    lateinit var mViewModel: RemoteImmobilizerViewModel
    /**
     * Last cropped image URI; in the code shown it is read only for logging.
     */
    var selectedUri: Uri? = null
    var locationViewModel: LocationViewModel? = null
    lateinit var preferenceManager: SharedPrefsManager

    /**
     * The request in flight. submitForm sets it, success and generic errors clear it, and the
     * special error codes leave it set so onResume can send it again. Its requestType also picks
     * the analytics key in the response handlers.
     */
    var remoteRequest: RemoteImmobiliserRequest? = null
    /**
     * Non-null while the permission-required dialog is open; onActivityResult and the dialog's
     * deny action reset it, so another denial can open a fresh one.
     */
    var permissionDialog: Dialog? = null

    /**
     * Written by the upload icon clicks before the picker opens and read when the result returns.
     * True fills the KYC slot (engineNumber, kycMimeType, closeIcon), false fills the FIR slot
     * (chassisNumber, firMimeType, backIcon).
     */
    var isKycUpload = false


    /**
     * Passed to GpsStatusChecker.turnOnGps in checkLocationPermission, so location observation
     * starts only after GPS reports ready.
     */
    val locationCallback = object : GpsStatusChecker.LocationCallback {
        override fun onGpsReady() {
            startLocationUpdates()
        }

    }


    /**
     * Enabled from construction and registered in onResume, so the system back gesture goes
     * through handleBackPress instead of popping directly.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * Handle back press
     */
    fun handleBackPress() {
        // Any typed contact field or any stored document path counts as unsaved input; the
        // location field is not checked.
        if (mBinding.thirdInput.text.toString().isNotEmpty() || mBinding.fourthInput.text.toString()
                .isNotEmpty() || mBinding.lastInput.text.toString()
                .isNotEmpty() || !mViewModel.engineNumber.isNullOrEmpty() || !mViewModel.chassisNumber.isNullOrEmpty() || mBinding.secondInput.text.toString()
                .isNotEmpty()
        ) {
            // The dialog is built only once, and only with a live, non-finishing activity.
            if (discardChangesDialog == null && activity != null) {
                if (!activity?.isFinishing!!) {
                    DialogUtils.showTwoButtonDialog(
                        activity,
                        resources.getString(R.string.discard_changes_dialog_title),
                        resources.getString(R.string.discard_changes_dialog_message),
                        resources.getString(R.string.yes),
                        DialogButtonClickListener(this, 1),
                        resources.getString(R.string.no),
                        DismissClickListener(this, 0)
                    ).also { discardChangesDialog = it }.show()
                    // Returns so the new dialog is not shown a second time by the fallback below.
                    return
                }
            }
            // Reached when the dialog already exists, or when there was no usable activity; in the
            // latter case the field is still null and nothing appears.
            discardChangesDialog?.show()
        } else {
            // An empty form closes without asking.
            navigateBack()
        }
    }

    /**
     * Navigate to back
     */
    fun navigateBack() {
        // The event always carries user_goes_back, and adds the contract id whenever the
        // preference lookup returns a value ("0" is the lookup default).
        val contractId = preferenceManager.getStringPref("contract_id", "0")
        val attributes = mutableMapOf("user_goes_back" to "1")
        if (contractId != null) attributes["contract_id"] = contractId
        Analytics.logEvent("Remote_Immobilizer", attributes)

        // Pops the topmost back stack entry of the hosting activity.
        activity?.supportFragmentManager?.popBackStack()
        onDetach()
    }

    fun getViewModel(): RemoteImmobilizerViewModel = mViewModel

    fun showLoader() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    fun hideLoader() {
        dismissProgressDialog()
    }

    /**
     * Dismisses the last result dialog, empties the shared listener registry and drops every
     * pending post on mainHandler. A permission dialog still queued by
     * showPermissionRequiredDialog therefore never runs after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.dismiss()
        errorDialog = null
        if (listenerRegistry != null) {
            ListenerRegistry.clearListeners()
        }
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The analytics key depends on the request type: INITIATE logs "submit_request", CANCEL logs
     * "Immobilizer_deactivate", and anything else (including a null request) logs an empty key.
     * The value is always "success", and the server's title and message then appear in a
     * one-button dialog.
     */
    override fun onSuccessResponse(result: BaseResponse) {
        val contractId = preferenceManager.getStringPref("contract_id", "0")
        val requestType = remoteRequest?.requestType
        val attributes = mutableMapOf(Pair(
            if (requestType == "INITIATE") "submit_request"
            else if (requestType == "CANCEL") "Immobilizer_deactivate" else "",
            "success"
        ))
        if (contractId != null) attributes["contract_id"] = contractId
        Analytics.logEvent("Remote_Immobilizer", attributes)
        // Clearing the held request here stops onResume from sending it again.
        remoteRequest = null
        val title = result.result.title
        val message = result.result.message
        // The dialog is only shown while the activity exists and is not finishing; otherwise the
        // response is logged but not displayed.
        if (activity != null) {
            if (!activity?.isFinishing!!) {
                DialogUtils.showTwoButtonDialog(
                    activity,
                    title,
                    message,
                    getString(R.string.okay_button),
                    ActionButtonClickListener(this, 0),
                    null,
                    DialogButtonClickListener(this, 0)
                ).also { errorDialog = it }.show()
            }
        }
    }

    /**
     * Only the first entry of the error list is read. Its responseCode picks one of four branches:
     * two fixed service dialogs, the mPIN screen, or a generic failure dialog built from the
     * server's text.
     */
    override fun onErrorResponse(errorResponse: ErrorResponse) {
        val contractId = preferenceManager.getStringPref("contract_id", "0")
        Log.d("MESSAGE", "error is :" + errorResponse.error[0].message)
        // The two service-stopped branches show text from string resources rather than from the
        // server, and neither clears remoteRequest.
        if (errorResponse.error[0].responseCode != null && errorResponse.error[0].responseCode == 111168) {
            DialogUtils.showOkDialog(
                requireContext(),
                getString(R.string.service_stopped),
                getString(R.string.service_stopped_msg),
                ActionButtonClickListener(this, 2)
            ).also { errorDialog = it }.show()
        } else if (errorResponse.error[0].responseCode != null
            && errorResponse.error[0].responseCode == 111169
        ) {
            DialogUtils.showOkDialog(
                requireContext(),
                getString(R.string.service_stopped),
                getString(R.string.service_reject_msg),
                DialogButtonClickListener(this, 3)
            ).also { errorDialog = it }.show()
        }
        else if (errorResponse.error[0].responseCode != null && errorResponse.error[0].responseCode == 111087) {
            // mPIN verification is required: open the verify mPIN screen
            if (activity != null) {
                if (activity?.isFinishing == false) {
                    // The fragment currently in the container supplies the back stack entry name
                    // below.
                    val currentFragment =
                        activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
                    Log.d("MESSAGE", "current fragment" + currentFragment?.tag)
                    activity?.supportFragmentManager?.let {
                        val fragmentTransaction = it.beginTransaction()
                        // The source screen is recorded on the mPIN screen's class before that
                        // screen is created and added.
                        VerifyMPinFragment.sourceScreen = "ActivateImmobilizationFragment"
                        val bundle = Bundle()
                        val verify = VerifyMPinFragment()
                        verify.arguments = bundle
                        // Uses add rather than replace, so this fragment keeps its view and typed
                        // input underneath the mPIN screen.
                        fragmentTransaction.add(
                            R.id.fragment_container,
                            verify, null
                        )
                        fragmentTransaction.setReorderingAllowed(true)
                        // Paused under the mPIN screen, so its pop resumes this one and onResume resends the held request.
                        fragmentTransaction.setMaxLifecycle(this@ActivateImmobilizationFragment, Lifecycle.State.STARTED)
                        fragmentTransaction.addToBackStack(currentFragment?.tag.toString().javaClass.canonicalName)
                        fragmentTransaction.commit()
                    }

                }
            }
        } else {

            // Analytics: the submit request failed at the backend
            val attributes = mutableMapOf(Pair(
                if (remoteRequest?.requestType == "INITIATE") "submit_request"
                else if (remoteRequest?.requestType == "CANCEL") "Immobilizer_deactivate" else "",
                "failure"
            ))
            // The generic failure uses the same key rule as success with the value "failure". The
            // held request is then dropped, so resuming will not resend it.
            if (contractId != null) attributes["contract_id"] = contractId
            Analytics.logEvent("Remote_Immobilizer", attributes)
            remoteRequest = null
            // Unlike the special codes, this dialog shows the title and message returned by the
            // server.
            val title = errorResponse.error[0].title
            val message = errorResponse.error[0].message
            if (activity != null) {
                if (!activity?.isFinishing!!) {
                    DialogUtils.showTwoButtonDialog(
                        activity,
                        title,
                        message,
                        getString(R.string.okay_button),
                        DismissClickListener(this, 2),
                        null,
                        ActionButtonClickListener(this, 3)
                    ).also { errorDialog = it }.show()
                }
            }
        }
    }

    /**
     * Handles three request codes: 102 re-runs the permission and GPS check, 1 is the document
     * picker from openFilePicker, and 203 carries a crop result. Unknown codes do nothing. Any
     * open permission dialog is closed first, whatever the code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (permissionDialog != null) {
            permissionDialog?.dismiss()
            permissionDialog = null
        }
        when (requestCode) {
            102 -> {
                // Coming back under this code restarts the whole permission, GPS and location
                // chain.
                checkLocationPermission()
            }

            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful result without an intent is ignored.
                    if (data == null) return
                    Log.d("MESSAGE", "onActivityResult : data.data : ${data.data}   ")

                    // Extension, size and name are worked out here only for the log line; the
                    // checks below compute the extension and size again.
                    val fileExtension = data.data?.let { getFileExtension(context!!, it) }
                    val fileSize = getFileSizeInMb(context!!, data.data!!)
                    val fileContext = context!!
                    val fileUri = data.data!!
                    // For content URIs the name is the provider's display name taken from the
                    // first row. Otherwise it is the text after the last slash of the path; for
                    // example "/storage/docs/id.pdf" gives "id.pdf".
                    val fileName = run {
                        if (fileUri.scheme == "content") {
                            fileContext.contentResolver.query(fileUri, null, null, null, null).use { cursor ->
                                if (cursor!!.moveToFirst()) {
                                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                                    // Bytes divided by 1048576 (1024 × 1024) give megabytes; for
                                    // example 2097152 bytes is 2.0 and formats as "2.00".
                                    val sizeInMb = cursor.getLong(sizeIndex) / 1048576f
                                    val df = DecimalFormat("0.00")
                                    Log.d(
                                        "MESSAGE",
                                        "onACtivity Result : " + cursor.getLong(sizeIndex) + " " + df.format(sizeInMb) + " Mb"
                                    )
                                    val displayName: String =
                                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                    return@run displayName
                                }
                            }
                        }
                        val path = fileUri.path!!
                        path.substring(fileUri.path!!.lastIndexOf('/') + 1)
                    }
                    Log.d(
                        "MESSAGE",
                        "onActivityResult : fileName extension: $fileExtension size: $fileSize  filename: $fileName"
                    )

                    // The extension comes from the MIME type, so "pdf" means the source reported
                    // application/pdf. The compare is case-sensitive, and a null extension never
                    // matches. A PDF over 4 MB is refused with a toast and nothing is stored; for
                    // example "4.01" is rejected, while "4.00" passes.
                    if (data.data?.let { getFileExtension(context!!, it) }.equals("pdf", ignoreCase = false)) {
                        if (getFileSizeInMb(context!!, data.data!!).toFloat() > 4.0) {
                            Toast.makeText(
                                context, context?.resources?.getString(
                                    R.string.file_cannot_exceed_size
                                ), Toast.LENGTH_LONG
                            ).show()
                            return
                        }
                    }

                    // A PDF is copied into app storage, and the copy's absolute path is stored. A
                    // null return from copyUriToPdfFile is stored as it is.
                    if (data.data?.let { getFileExtension(context!!, it) }.equals("pdf", ignoreCase = false)) {

                        Log.d(
                            "MESSAGE",
                            "onActivityResult : getFileName pdf path: ${data.data!!}"
                        )

                        // After storing, the matching icon is shown and the view model
                        // re-evaluates whether submit may be enabled.
                        if (isKycUpload) {
                            mViewModel.engineNumber = copyUriToPdfFile(context!!, data.data!!)
                            mViewModel.kycMimeType = "application/pdf"
                            mBinding.closeIcon.visibility = View.VISIBLE
                            mViewModel.updateSubmitState()

                        } else {
                            mViewModel.chassisNumber = copyUriToPdfFile(context!!, data.data!!)
                            mViewModel.firMimeType = "application/pdf"
                            mBinding.backIcon.visibility = View.VISIBLE
                            mViewModel.updateSubmitState()
                        }

                    } else {
                        // Anything that is not a PDF is treated as an image. After the size check
                        // on the original, it is decoded to a bitmap, re-encoded as JPEG and
                        // written to a temp file in the cache directory.
                        val inputImagePath = data.data
                        if (inputImagePath != null) {
                            if (getFileSizeInMb(context!!, inputImagePath).toFloat() > 4.0) {
                                Toast.makeText(
                                    context, context?.resources?.getString(
                                        R.string.file_cannot_exceed_size
                                    ), Toast.LENGTH_LONG
                                ).show()
                            } else {

                                val bitmap = MediaStore.Images.Media.getBitmap(
                                    context!!.contentResolver, inputImagePath
                                )

                                Log.d("MESSAGE", "onActivityResult : data.data bitmap: $bitmap")
                                // createTempFile adds its own random digits between this prefix
                                // and the suffix, so two picks in the same millisecond still get
                                // distinct names.
                                val fileNameToSave = "test_" + System.currentTimeMillis()
                                var file: File?
                                try {
                                    file = File.createTempFile(
                                        fileNameToSave, // prefix
                                        ".jpeg", // suffix
                                        context!!.cacheDir // directory
                                    )
                                    val bos = ByteArrayOutputStream()
                                    // Quality 75 re-encoding is what is uploaded, not the original
                                    // bytes.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos)
                                    val bitmapdata: ByteArray = bos.toByteArray()

                                    // Write the bytes in file
                                    val fos = FileOutputStream(file)
                                    fos.write(bitmapdata)
                                    fos.flush()
                                    fos.close()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // Any failure while creating or writing the temp file leaves
                                    // file null.
                                    file = null
                                }

                                Log.d("MESSAGE", "onActivityResult : data.data file: $file")
                                // Parsing the file's path string gives a URI without a scheme.
                                // getFileSizeInMb therefore takes its local-file branch, and
                                // uri.path is the plain path stored below.
                                val uri: Uri = Uri.parse(file.toString())
                                val filePath = uri.toString()

                                Log.d(
                                    "MESSAGE",
                                    "onActivityResult : data.data image size: " + filePath + " " + getFileSizeInMb(context!!, uri)
                                )

                                // The same slot rule as for PDFs applies, with the path of the
                                // re-encoded temp file stored as the document.
                                if (isKycUpload) {
                                    mViewModel.engineNumber = uri.path

                                    mViewModel.kycMimeType = "image/png"

                                    mBinding.closeIcon.visibility = View.VISIBLE
                                    mViewModel.updateSubmitState()
                                } else {
                                    mViewModel.chassisNumber = uri.path

                                    mViewModel.firMimeType = "image/png"

                                    mBinding.backIcon.visibility = View.VISIBLE
                                    mViewModel.updateSubmitState()
                                }
                            }
                        }
                    }
                }
            }

            // Reads the crop result from the returned intent. It is used only for a successful
            // result that carries a URI; a cancelled or empty crop changes nothing.
            203 -> {
                // handle CropImage cropping here
                val result: CropImageView.CropResult? =
                    data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
                if (resultCode == Activity.RESULT_OK && result != null) {
                    val cropUri = result.uri
                    if (cropUri != null) {
                        // Kept in the field before the size check, so it updates even when the
                        // crop is then refused as too large.
                        selectedUri = cropUri

                        Log.d(
                            "MESSAGE",
                            "onActivityResult : getFileName : cropUri  " + getFileSizeInMb(context!!, selectedUri!!) + " "
                        )

                        Log.d(
                            "MESSAGE",
                            "onActivityResult : getFileName cropUri: ${selectedUri?.let {
                                getFileExtension(context!!, it)
                            }}"
                        )

                        // The 4 MB limit is checked on the cropped output itself.
                        if (getFileSizeInMb(context!!, cropUri).toFloat() > 4.0) {
                            Toast.makeText(
                                context, context?.resources?.getString(
                                    R.string.file_cannot_exceed_size
                                ), Toast.LENGTH_LONG
                            ).show()
                        } else if (isKycUpload) {
                            // Stores the crop URI's path directly, without copying it anywhere.
                            mViewModel.engineNumber = cropUri.path
                            mViewModel.kycMimeType = "image/png"
                            mBinding.closeIcon.visibility = View.VISIBLE
                            mViewModel.updateSubmitState()
                        } else {
                            mViewModel.chassisNumber = cropUri.path
                            mViewModel.firMimeType = "image/png"
                            mBinding.backIcon.visibility = View.VISIBLE
                            mViewModel.updateSubmitState()
                        }
                    }
                }
            }
        }
    }



    fun openFilePicker() {
        val intent = Intent("android.intent.action.OPEN_DOCUMENT")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        val mimetypes = arrayOf("image/png", "image/jpeg", "image/jpg", "image/heif","application/pdf")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.select_image)
            ), 1
        )

    }





    /**
     * Runs only while a view lifecycle exists and is not destroyed. Earlier observers are removed
     * first, so repeated calls from the GPS callback and the permission check leave a single
     * observer.
     */
    fun startLocationUpdates() {
        Log.d(
            "MESSAGE",
            "turnOnGPS startLocationUpdate : viewLifecycleOwnerLiveData : ${viewLifecycleOwnerLiveData.value}currentState : ${viewLifecycleOwnerLiveData.value?.lifecycle?.currentState}"
        )

        if (viewLifecycleOwnerLiveData.value != null && viewLifecycleOwnerLiveData.value?.lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            locationViewModel?.locationLiveData?.removeObservers(viewLifecycleOwner)

            // Each update is rounded to four decimals with Utility.roundTo and stored if it
            // differs. It is then passed to the reverse geocoder with a listener built on this
            // fragment.
            locationViewModel?.locationLiveData?.observe(viewLifecycleOwner) { locationData ->
                val receivedLatLong = LatLng(
                    Utility.roundTo(locationData.latitude, 4),
                    Utility.roundTo(locationData.longitude, 4)
                )
                Log.d(
                    "MESSAGE",
                    "turnOnGPS:: startLocationUpdate receivedLatLong : $receivedLatLong, vehicleTrackingViewModel.currentLocation : ${
                        mViewModel.location
                    }"
                )
                // Comparing first avoids rewriting an unchanged location, but the reverse geocode
                // runs on every update either way.
                if (receivedLatLong != mViewModel.location) {
                    mViewModel.location = receivedLatLong
                }

                EvtetroHelper.reverseGeocode(
                    mViewModel.location?.latitude,
                    mViewModel.location?.longitude,
                    LocationSearchResultListener(this)
                )
            }
        }

    }

    /**
     * Injection runs before super.onAttach so injected members are ready before anything else uses
     * them. The cast throws ClassCastException if the host is not DashBoardActivity.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    /**
     * Both callbacks are installed on the four text inputs in onCreateView, replacing their
     * selection and insertion action modes.
     */
    val selectionCallback = SelectionCallback()
    val insertionCallback = NoOpActionModeCallback()

    /**
     * The view is asserted non-null, and clicks are routed by view id.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.current_location_input -> {
                checkLocationPermission()
            }
            R.id.save_btn -> {
                // On the deactivation screen, save submits at once; otherwise the acceptance
                // dialog must be passed first.
                if (immobiliserStatus.equals("DeactivateImmobiliser", ignoreCase = true)) {
                    submitForm()

                } else {
                    // Only the first save click builds and shows the dialog; once submitDialog is
                    // set, this branch does nothing.
                    if (submitDialog == null && activity != null) {
                        if (!activity?.isFinishing!!) {
                            DialogUtils.showAcceptanceDialog(
                                activity,
                                context?.resources?.getString(R.string.remote_immobilizer_submit_dialog_title),
                                context?.resources?.getString(R.string.remote_immobilizer_submit_dialog_description),
                                activity?.resources?.getString(R.string.accept_remote_immobilizer_condition),
                                activity?.resources?.getString(R.string.proceed),
                                DialogButtonClickListener(this, 2),
                                DismissClickListener(this, 1)
                            ).also { submitDialog = it }.show()
                        }
                    }
                }
            }


            R.id.upload_kyc_icon -> {
                // The flag must be set before the picker opens, because the asynchronous result
                // reads it to choose the slot.
                isKycUpload = true
                openFilePicker()
            }

            R.id.upload_fir_icon -> {

                isKycUpload = false
                openFilePicker()
            }
        }
    }

    /**
     * Submit the form
     */
    fun submitForm() {
        // Nothing is sent without an activity or without network, and in the offline case no
        // message is shown either.
        Log.d("MESSAGE", "data to be uploaded on server $remoteImmobilizerModel")
        if (activity == null) return
        val fragmentActivity = activity!!

        val networkChecker = NetworkChecker.SingletonProvider.getInstance(fragmentActivity)
        // A null network checker counts as offline.
        val networkCheck = networkChecker?.isConnected() ?: false

        if (networkCheck) {
            // INITIATE carries both document paths and their MIME types from the view model; the
            // CANCEL branch below sends only the contact fields, VIN and location.
            if (immobiliserStatus.equals("ActivateImmobiliser", ignoreCase = true)) {
                remoteRequest = RemoteImmobiliserRequest()

                remoteRequest!!.requestType = "INITIATE"
                remoteRequest?.name = mBinding.fourthInput.text.toString().trim()
                remoteRequest?.emailId = mBinding.secondInput.text.toString().trim()
                remoteRequest?.mobile = mBinding.thirdInput.text.toString().trim()
                // The VIN is trimmed and upper-cased with the default locale.
                remoteRequest?.vin =
                    mBinding.lastInput.text.toString().trim().uppercase(Locale.getDefault())

                remoteRequest?.kyc = mViewModel.engineNumber
                remoteRequest?.fir = mViewModel.chassisNumber
                remoteRequest?.firMimeType = mViewModel.firMimeType
                remoteRequest?.kycMimeType = mViewModel.kycMimeType

                // Coordinates go as decimal strings; with no location known, both go as empty
                // strings.
                if (mViewModel.location != null) {
                    remoteRequest?.latitude = mViewModel.location?.latitude!!.toString()
                    remoteRequest?.longitude = mViewModel.location?.longitude!!.toString()
                } else {
                    remoteRequest?.latitude = ""
                    remoteRequest?.longitude = ""
                }
                Log.d("MESSAGE", "data to be uploaded on server $remoteRequest")

                // The request stays in remoteRequest after sending. The response handlers read its
                // type for analytics, and onResume can resend it.
                mViewModel.saveDetails(remoteRequest!!)

                // The loader shown here is dismissed by onRetry when the view model reports a
                // result.
                showProgress(getString(R.string.progress_loading_text))
            } else {
                remoteRequest = RemoteImmobiliserRequest()
                remoteRequest!!.requestType = "CANCEL"
                remoteRequest?.name = mBinding.fourthInput.text.toString().trim()

                remoteRequest?.emailId = mBinding.secondInput.text.toString().trim()
                remoteRequest?.mobile = mBinding.thirdInput.text.toString().trim()
                remoteRequest?.vin =
                    mBinding.lastInput.text.toString().trim().uppercase(Locale.getDefault())

                if (mViewModel.location != null) {
                    remoteRequest?.latitude = mViewModel.location?.latitude!!.toString()
                    remoteRequest?.longitude = mViewModel.location?.longitude!!.toString()
                } else {
                    remoteRequest?.latitude = ""
                    remoteRequest?.longitude = ""
                }
                Log.d("MESSAGE", "data to be uploaded on server $remoteRequest")

                mViewModel.saveDetails(remoteRequest!!)

                showProgress(getString(R.string.progress_loading_text))

            }

        }
    }



    /**
     * Hides every listed toolbar action except action_blank, which is made visible.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val itemSetting = menu.findItem(R.id.action_setting)
        itemSetting.isVisible = false
        val itemFilter = menu.findItem(R.id.action_filter)
        val itemLogout = menu.findItem(R.id.action_logout)
        itemLogout.isVisible = false
        itemFilter.isVisible = false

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
        savedInstanceState: Bundle?
    ): View {

        // Pan mode shifts the window so the focused field stays visible over the keyboard, instead
        // of resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setHasOptionsMenu(true)
        Evtetra.view = "Active Immobilization"
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_activate_immobilization,
            container,
            false
        )

        mBinding.executeRefresh()
        // Registers this fragment with the view model; the focus handlers later call back through
        // viewModel.getNavigator().
        mViewModel.attach(this)
        RemoteImmobilizerModel()
        mBinding.clearViews()

        listenerRegistry = ListenerRegistry
        // Added to the shared ListenerRegistry here and cleared again in onDestroyView.
        ListenerRegistry.addListener(DialogDismissHandler(this))
        // The status and the view model's action type are set only when the argument is present;
        // otherwise immobiliserStatus stays null.
        if (arguments?.getString("IMMOBILISER STATUS") != null) {
            immobiliserStatus = arguments?.getString("IMMOBILISER STATUS")!!
            mViewModel.actionType = immobiliserStatus
        }
        // Registered here and unregistered in onDetach.
        KeyboardToggleListener.KeyboardVisibility.register(requireActivity(), keyboardListener)
        mBinding.thirdInput.clearFocus()

        mBinding.submitButton.setOnClickListener(this)
        mBinding.closeIcon.setOnClickListener(this)
        mBinding.backIcon.setOnClickListener(this)
        mBinding.footerLayout.setOnClickListener(this)
        // The location field gets a touch listener rather than the click listener used by the
        // other views.
        mBinding.firstInput.setOnTouchListener(LocationDrawableTouchListener(this))

        // Sets the submit button's initial state before the user types anything.
        mViewModel.updateSubmitState()

        // The same callback instances are shared by all four inputs.
        mBinding.thirdInput.customSelectionActionModeCallback = selectionCallback
        mBinding.fourthInput.customSelectionActionModeCallback = selectionCallback
        mBinding.secondInput.customSelectionActionModeCallback = selectionCallback
        mBinding.lastInput.customSelectionActionModeCallback = selectionCallback

        mBinding.thirdInput.customInsertionActionModeCallback = insertionCallback
        mBinding.fourthInput.customInsertionActionModeCallback = insertionCallback
        mBinding.secondInput.customInsertionActionModeCallback = insertionCallback
        mBinding.lastInput.customInsertionActionModeCallback = insertionCallback

        // Focus changes of the four inputs drive validation in onFocusChange.
        mBinding.thirdInput.onFocusChangeListener = this
        mBinding.fourthInput.onFocusChangeListener = this
        mBinding.secondInput.onFocusChangeListener = this
        mBinding.lastInput.onFocusChangeListener = this

        mBinding.thirdInput.addTextChangedListener(MobileTextWatcher(this))

        mBinding.lastInput.addTextChangedListener(VinTextWatcher(this))

        mBinding.fourthInput.addTextChangedListener(NameTextWatcher(this))

        mBinding.secondInput.addTextChangedListener(EmailTextWatcher(this))


        // Deactivation hides the name field and the content layout; every other status shows them.
        if (immobiliserStatus.equals("DeactivateImmobiliser", ignoreCase = true)) {
            mBinding.fourthInputLayout.visibility = View.GONE
            mBinding.contentLayout.visibility = View.GONE
        } else {
            mBinding.fourthInputLayout.visibility = View.VISIBLE
            mBinding.contentLayout.visibility = View.VISIBLE
        }
        // Scoped to this fragment, so location data outlives view recreation, while
        // startLocationUpdates ties each observer to the view lifecycle.
        locationViewModel = ViewModelProvider(this)[LocationViewModel::class.java]

        return mBinding.root
    }

    companion object {
        const val NO_FLAG = 0

        /**
         * Function to show the dialog
         */
        @JvmStatic
        fun showPermissionRequiredDialog(activateImmobilizationFragment: ActivateImmobilizationFragment) {
            // Posts to the main handler, so the dialog is built after the current permission
            // callback returns. onDestroyView removes the post if it has not run yet.
            Log.d(
                "MESSAGE",
                "showPermissionRequiredDialog permissionDialog : ${activateImmobilizationFragment.permissionDialog}, activity : ${activateImmobilizationFragment.activity}, isFinishing : ${activateImmobilizationFragment.activity?.isFinishing}"
            )

            activateImmobilizationFragment.mainHandler.post {
                val fragment = activateImmobilizationFragment
                val activity = fragment.activity
                // One permission dialog at a time; allow opens the app settings, deny closes it.
                if (fragment.permissionDialog == null && activity != null && !activity.isFinishing) {
                    // Created only when none is open and the activity is live. The deny action
                    // dismisses it and clears the field, so a later permanent denial can show it
                    // again.
                    fragment.permissionDialog = DialogUtils.showTwoButtonDialog(
                        activity,
                        activity.resources.getString(R.string.contact_permission_required_title),
                        activity.resources.getString(R.string.location_permission_required_message),
                        activity.resources.getString(R.string.allow),
                        DialogButtonClickListener(fragment, 4),
                        activity.resources.getString(R.string.deny)
                    ) {
                        fragment.permissionDialog?.dismiss()
                        fragment.permissionDialog = null
                    }
                    fragment.permissionDialog?.show()
                }
            }
        }

        /**
         * updated reverse geocode address
         */
        @JvmStatic
        fun updateReverseGeoCodeAddress(
            activateImmobilizationFragment: ActivateImmobilizationFragment,
            evtetroResults: List<Place>?,
            formattedAddressAnyString: String?
        ) {
            // With a live, non-finishing activity, a non-empty result list and a non-null
            // formatted address, the address is written to the location field. Any other outcome
            // with a live activity returns without changes.
            if (activateImmobilizationFragment.activity != null) {
                if (!activateImmobilizationFragment.activity?.isFinishing!!) {
                    Log.d(
                        "MESSAGE",
                        " location:: updateReverseGeoCodeAddress formattedAddress : $formattedAddressAnyString, places : $evtetroResults, isVehicleLocation : false"
                    )
                    if (evtetroResults != null && evtetroResults.isNotEmpty()) {
                        activateImmobilizationFragment.mViewModel
                        evtetroResults[0]

                        if (formattedAddressAnyString != null) {
                            activateImmobilizationFragment.setLocationText(
                                activateImmobilizationFragment.mBinding.firstInput,
                                R.color.lightTextColor, formattedAddressAnyString
                            )
                            return
                        }
                    }
                    return
                }
            }
            // Reached only when the activity is null or finishing. It clears the view model
            // location and writes the not-available text, but only if resources can still be
            // obtained.
            Log.d(
                "MESSAGE",
                "calculateDistance : updateReverseGeoCodeAddress  isVehicleLocation false, places : $evtetroResults"
            )
            activateImmobilizationFragment.mViewModel.location = null
            activateImmobilizationFragment.mViewModel
            activateImmobilizationFragment.mViewModel
            val resources = activateImmobilizationFragment.activity?.resources
            val locationNotAvailable = resources?.getString(R.string.location_not_available_text)
            if (locationNotAvailable != null) {
                activateImmobilizationFragment.setLocationText(
                    activateImmobilizationFragment.mBinding.firstInput,
                    R.color.darkTextColor,
                    locationNotAvailable
                )
            }
        }

        /**
         * Copy URI to PDF file
         * @param context
         * @param uri
         * @return
         */
        @JvmStatic
        fun copyUriToPdfFile(context: Context, uri: Uri): String? {
            // Returns null when there is no resolver, when the stream cannot be opened, or when
            // copying throws an IOException.
            val contentResolver = context.contentResolver ?: return null

            // Every PDF is copied to its own timestamped path in the app data directory, so the
            // KYC and FIR paths point to separate files.
            val pdf =
                context.applicationInfo.dataDir + File.separator + "pdf_" + System.nanoTime()
            // The name uses System.nanoTime, so each call writes a new file in the app data
            // directory and never overwrites an earlier copy.
            val pdfOutputFile = File(pdf)
            try {
                val inputStream = contentResolver.openInputStream(uri) ?: return null
                val outputStream: OutputStream = FileOutputStream(pdfOutputFile)
                // Copies in 1 KB chunks until read returns zero or -1; for example, a 2500-byte
                // source takes reads of 1024, 1024 and 452 bytes.
                val buffer = ByteArray(1024)
                var length: Int
                while (inputStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }
                outputStream.close()
                inputStream.close()
            } catch (ignore: IOException) {
                return null
            }
            return pdfOutputFile.absolutePath
        }

        /**
         * Function to get the file extension
         * @param context
         * @param uri
         */
        @JvmStatic
        fun getFileExtension(context: Context, uri: Uri): String? {
            // Derives the extension from the MIME type, not from the name. Content URIs ask the
            // resolver, file URIs map the lower-cased URL extension to a MIME type, and other
            // schemes give no type. For example, a file URI ending ".PDF" maps "pdf" to
            // application/pdf and back to "pdf".
            val fileName = uri.path?.let { File(it).name } ?: ""

            val type = when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    val mime = context.contentResolver
                    mime.getType(uri)
                }
                ContentResolver.SCHEME_FILE -> MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(
                            uri.toString()
                        )
                            .lowercase(Locale.US)
                    )
                else -> null
            }

            // A null or unknown MIME type gives an empty extension.
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: ""

            // Null is returned when the URI has no path or no extension maps, and the callers'
            // "pdf" comparisons treat that as "not a PDF".
            return if (fileName.isNotEmpty() && extension.isNotEmpty()) extension else null
        }

    }

    /**
     * Sets the header title and screen text for the current mode, hides the bottom navigation,
     * repositions the header title and binds the header back button. After super, it resends any
     * held request and registers the back callback.
     */
    override fun onResume() {
        if (immobiliserStatus.equals("DeactivateImmobiliser", ignoreCase = true)) {
                dashboardActivity.showTitleLayout(
                    resources.getString(R.string.deactivate_immobilization)
                )
            mBinding.titleText.text =
                context?.resources?.getString(R.string.deactivation_screen_text)
        } else {
                dashboardActivity.showTitleLayout(
                    resources.getString(R.string.activate_immobilization)
                )

            mBinding.titleText.text =
                context?.resources?.getString(R.string.activation_screen_text)
        }

            DashBoardActivity.getBottomNavigation()?.visibility = View.GONE
            val screenTitle = DashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)
            if (screenTitle != null) {
                val context: Context = requireContext()
                // The title is constrained to all four parent edges and then pushed right by a
                // start margin of one sixth of the screen width; for example, a 1080 px wide
                // display gives 180 px.
                val layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()

                wm.defaultDisplay.getMetrics(dm)
                val width = dm.widthPixels

                layoutParams.setMargins(width / 6, 0, 0, 0)
                screenTitle.layoutParams = layoutParams
            }

            // The header's back view is bound on every resume, since other screens share the same
            // header.
            DashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)
                ?.setOnClickListener(ActionButtonClickListener(this, 1))

        super.onResume()

        Log.d("MESSAGE", "onResume : $remoteRequest")
        val rkey = preferenceManager.getStringPref("r_key", "")
        Log.d("MESSAGE", "onResume : rkey$rkey")
        // A request left in remoteRequest, for example when the mPIN screen was opened, is sent
        // again once the "r_key" preference is non-empty.
        if (remoteRequest != null && rkey != null && rkey.isNotEmpty()) {
            mViewModel.saveDetails(remoteRequest!!)

            showProgress(getString(R.string.progress_loading_text))
        }
        // Shows both document icons whenever a request is still held.
        if (remoteRequest != null) {
            mBinding.closeIcon.visibility = View.VISIBLE
            mBinding.backIcon.visibility = View.VISIBLE
        }

        val dispatcher: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Bound to this fragment's lifecycle, so the dispatcher only routes back presses here
        // while the fragment is started.
        dispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Unregisters the keyboard listener that onCreateView registered.
     */
    override fun onDetach() {
        listener?.onFragmentDetached("EmergencyContactFragment")
        super.onDetach()
        KeyboardToggleListener.KeyboardVisibility.unregister(keyboardListener)
    }

    /**
     * Shows or clears the inline email error. True sets the error icon text plus the invalid-email
     * message; false removes the error and collapses its space.
     */
    override fun showLoader(emailError: Boolean) {
        if (emailError) {
            mBinding.secondInputLayout.error =
                resources.getString(R.string.inline_error_icon) + getString(R.string.error_invalid_email_id)
        } else {
            mBinding.secondInputLayout.error = null
            mBinding.secondInputLayout.isErrorEnabled = false
        }
    }

    /**
     * True shows the invalid-mobile error on the mobile input; false clears it and collapses the
     * error area.
     */
    override fun onToggleEnabled(mobileEnabled: Boolean) {
        Log.d("MESSAGE", "mobileInLineError : isEnabled : $mobileEnabled")
        if (mobileEnabled) {
            mBinding.thirdInputLayout.error =
                getString(R.string.inline_error_icon) + getString(R.string.error_invalid_mobile_number)
        } else {
            mBinding.thirdInputLayout.error = null
            mBinding.thirdInputLayout.isErrorEnabled = false
        }
    }

    /**
     * True shows the invalid-name error on the name input; false clears it and collapses the error
     * area.
     */
    override fun onToggleVisible(toggleVisible: Boolean) {

        Log.d("MESSAGE", "nameFocusChangeValidation66$toggleVisible")
        if (toggleVisible) {
            mBinding.fourthInputLayout.error =
                resources.getString(R.string.inline_error_icon) + getString(R.string.error_invalid_name)
        } else {
            mBinding.fourthInputLayout.error = null
            mBinding.fourthInputLayout.isErrorEnabled = false
        }
    }

    /**
     * True shows the invalid-VIN error on the VIN input; false clears it and collapses the error
     * area.
     */
    override fun onToggleActive(toggleActive: Boolean) {
        Log.d("MESSAGE", "vinFocusChangeValidation66$toggleActive")
        if (toggleActive) {
            mBinding.lastInputLayout.error =
                resources.getString(R.string.inline_error_icon) + getString(R.string.error_invalid_vin_number)
        } else {
            mBinding.lastInputLayout.error = null
            mBinding.lastInputLayout.isErrorEnabled = false
        }
    }

    /**
     * Enables or disables the submit button
     */
    override fun onToggleSelected(enabled: Boolean) {
        mBinding.submitButton.isEnabled = enabled
    }

    /** Told before each result of the request: the loading dialog goes. */
    override fun onRetry() {
        dismissProgressDialog()
    }

    /** The screen closes from the result dialog's button, so nothing is done here. */
    override fun onNavigateBack() {
    }

    /**
     * Each input records its focus flag. Gaining focus clears that field's error at once, and
     * losing focus validates the value held in the view model.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val id = v?.id

        if (id != null && id == R.id.mobile_et) {
            Log.d("MESSAGE", "mobile focus change : hasFocus : $hasFocus")
            mobileHasFocus = hasFocus
            if (!hasFocus) {
                val viewModel = mViewModel
                Log.d("MESSAGE", "mobile focus change : mobileFocusChangeValidation mobile : ${viewModel.mobile}")
                val mobile = viewModel.mobile
                // The mobile number is valid only when it is non-empty and passes both Utility
                // checks, for number and for prefix; failing either shows the error.
                if (mobile != null && mobile.isNotEmpty()
                    && Utility.isValidMobileNumber(viewModel.mobile.toString())
                    && Utility.isValidMobilePrefix(viewModel.mobile.toString())
                ) {
                    viewModel.getNavigator().onToggleEnabled(false)
                } else {
                    viewModel.getNavigator().onToggleEnabled(true)
                }
            } else onToggleEnabled(false)
        } else if (id != null && id == R.id.name_et) {
            nameHasFocus = hasFocus
            if (!hasFocus) {
                val viewModel = mViewModel
                val name = viewModel.name
                // A name is valid when it is longer than two characters and holds only ASCII
                // letters and spaces. "Al" fails on length, "Ann Lee" passes and "Ann1" fails on
                // the digit. Length is measured before trimming, so "  a" passes.
                if (name != null && name.trim().isNotEmpty()) {
                    val enteredName = viewModel.name!!
                    val isValid = if (!TextUtils.isEmpty(enteredName) && enteredName.length > 2) {
                        !Regex("[^a-zA-Z ]").containsMatchIn(enteredName)
                    } else {
                        false
                    }
                    Log.d("MESSAGE", "checkIsFieldDataChanged name : isValid : $isValid")
                    if (isValid) {
                        viewModel.getNavigator().onToggleVisible(false)
                        return
                    }
                }
                // Reached for a blank or invalid name.
                viewModel.getNavigator().onToggleVisible(true)
            }
            else onToggleVisible(false)

        }
        else if (id != null && id == R.id.email_et) {
            emailHasFocus = hasFocus
            if (!hasFocus) {
                val viewModel = mViewModel
                // Email is checked only while the view model has a navigator.
                if (viewModel.getNavigator() != null) {
                    val email = viewModel.email
                    // A null email clears the error, while a blank or non-matching one shows it.
                    if (email != null) {
                        if (email.trim().isNotEmpty()) {
                            val enteredEmail = viewModel.email!!
                            if (Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})$")
                                    .matcher(enteredEmail).matches()
                            ) {
                                viewModel.getNavigator().showLoader(false)
                                return
                            }
                        }
                        viewModel.getNavigator().showLoader(true)
                    } else {
                        viewModel.getNavigator().showLoader(false)
                    }
                }
            }
            else showLoader(false)
        }
        else if (id != null && id == R.id.vin_et) {
            vinHasFocus = hasFocus
            if (!hasFocus)
                // VIN checks are left to the view model, which reports back through
                // onToggleActive.
                mViewModel.validateVin()
            else onToggleActive(false)
        }

    }

    /**
     * When the keyboard hides, the field that still has focus is validated through the view model.
     * Mobile, name, email and VIN are checked in that order, and at most one validation runs.
     */
    val keyboardListener = object : KeyboardToggleListener.KeyboardVisibilityCallback {
        override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
            // These lines will be executed when the Keyboard is opened (isVisible = true) or
            // when the Keyboard is closed (isVisible = false)
            Log.d("MESSAGE", "keyboard visible: $isVisible")
            Log.d("MESSAGE", "mobile focus change onToggleSoftKeyboard : isVisible : $isVisible, mobileHasFocus : $mobileHasFocus")
            if (!isVisible && mobileHasFocus) mViewModel.validateMobile()
            else if (!isVisible && nameHasFocus) mViewModel.validateName()
            else if (!isVisible && emailHasFocus) mViewModel.validateEmail()
            else if (!isVisible && vinHasFocus) mViewModel.validateVin()
        }
    }

    /**
     * Sets the given text on the location field
     */
    fun setLocationText(
        currentLocationEt: TextView,
        lightTextColor: Int,
        formattedAddressAnyString: String
    ) {
        if (activity != null) {
            val resources = activity?.resources

            resources?.getColor(
                lightTextColor,
                activity?.theme
            )


        }

        currentLocationEt.text = formattedAddressAnyString
    }

    /**
     * Function to check the location permission
     */
    fun checkLocationPermission() {
        // Needs a view lifecycle. The request runs in the view's coroutine scope, so it is
        // cancelled if the view is destroyed while the user decides.
        Log.d("MESSAGE", "checkLocationPermission permissionDialog : $permissionDialog")

        if (viewLifecycleOwnerLiveData.value != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // requestAndAwait suspends until the user answers the request, which uses code 1.
                when (val result = PermissionManager.PermissionRequester.requestAndAwait(
                    this@ActivateImmobilizationFragment,
                    1, Manifest.permission.ACCESS_FINE_LOCATION
                )) {
                    is PermissionResult.PermissionGranted -> {
                        if (activity != null) {
                            if (!activity?.isFinishing!!) {
                                // The grant is checked again directly before location is used.
                                if (ContextCompat.checkSelfPermission(
                                        requireActivity(),
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    Log.d("MESSAGE", "turnOnGPS isGPSDialogShown : ${mViewModel.isGpsDialogShown}")
                                    Log.d(
                                        "MESSAGE",
                                        "turnOnGPS isGPSAvailable : ${GpsStatusChecker(requireActivity()).checkGpsAvailable()}"
                                    )
                                    // The GPS prompt is offered at most once per view model
                                    // instance through isGpsDialogShown. When it is shown, updates
                                    // start later from locationCallback instead of here.
                                    if (!mViewModel.isGpsDialogShown) {
                                        if (!GpsStatusChecker(requireActivity()).checkGpsAvailable()) {
                                            mViewModel.isGpsDialogShown = true
                                            GpsStatusChecker(requireActivity()).turnOnGps(locationCallback)
                                            return@launch
                                        }
                                    }
                                    Log.d(
                                        "MESSAGE",
                                        "turnOnGPS checkGPSStatus isGPSAvailable : ${GpsStatusChecker(requireActivity()).checkGpsAvailable()}"
                                    )
                                    if (activity != null) {
                                        // With GPS on, updates start. With GPS off, or with the
                                        // activity gone, the location is cleared, so a submit
                                        // sends empty coordinates.
                                        if (GpsStatusChecker(requireActivity()).checkGpsAvailable()) {
                                            startLocationUpdates()
                                        } else {
                                            mViewModel.location = null
                                        }
                                    } else {
                                        mViewModel.location = null
                                    }
                                }
                            }
                        }
                    }
                    is PermissionResult.Denied -> {
                        // A plain denial is only logged; the next location tap asks again.
                        Log.d("MESSAGE", "PermissionDenied permissionDialog : $permissionDialog")
                    }
                    is PermissionResult.DeniedPermanently -> {
                        Log.d(
                            "MESSAGE",
                            "PermissionDeniedPermanently permissionDialog : $permissionDialog"
                        )
                        // Both permanent-denial results lead to the settings dialog.
                        showPermissionRequiredDialog(this@ActivateImmobilizationFragment)
                    }
                    is PermissionResult.PermissionPermanentlyDenied -> {
                        Log.d("MESSAGE", "ShowRational permissionDialog : $permissionDialog")
                        showPermissionRequiredDialog(this@ActivateImmobilizationFragment)
                    }
                }
            }
        }
    }

    /**
     * Main-looper handler used only for the permission dialog post; onDestroyView removes its
     * pending work.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns megabytes as a two-decimal string with "." as separator in every locale, so callers
     * can parse it with toFloat. Content URIs read OpenableColumns.SIZE; otherwise the path is
     * treated as a local file. For example, 5242880 bytes gives "5.00", which the 4 MB limit
     * rejects.
     */
    fun getFileSizeInMb(
        context: Context,
        fileUri: Uri
    ): String {
        val fileSize: Float
        if (fileUri.scheme == "content") {
            // A query that returns no rows falls through to the local-file check below.
            context.contentResolver.query(fileUri, null, null, null, null).use { cursor
                ->
                if (cursor!!.moveToFirst()) {
                    val sizeIndex =
                        cursor.getColumnIndex(OpenableColumns.SIZE)
                    val sizeInMb = cursor.getLong(sizeIndex) / 1048576f
                    val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
                    Log.d(
                        "MESSAGE", "onACtivity Result : " + cursor.getLong(sizeIndex) + " " + df
                            .format(sizeInMb) + " Mb"
                    )
                    return df.format(sizeInMb)
                }
            }
        }
        File(fileUri.path)
        // Covers file-scheme URIs and scheme-less paths such as the re-encoded temp JPEG.
        if (File(fileUri.path).exists()) {
            val sizeInBytes: Long = File(fileUri.path).length()
            fileSize = sizeInBytes / 1048576f
            val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
            Log.d(
                "MESSAGE", "onACtivity Result file uri: " + sizeInBytes + " " + df.format(
                    fileSize
                ) + " Mb"
            )
            return df.format(
                fileSize
            )
        }

        // A missing file or row reports "0", which always passes the 4 MB checks.
        return "0"
    }
}
