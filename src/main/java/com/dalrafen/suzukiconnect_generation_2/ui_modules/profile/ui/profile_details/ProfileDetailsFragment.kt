/*
 * Shows one vehicle of the profile and the actions around it. onCreateView wires the two lists and
 * the buttons, stores the contract id in ProfileDetailsViewModel and asks it to refresh; the view
 * model answers through the ProfileDetailsCallbacks methods this class implements. Vehicle details
 * fill the text fields and both adapters, while errors and auth-code answers share the single
 * errorDialog slot, so a new dialog replaces the old one. A downloaded invoice is handed to
 * WriteFilePermissionCheck, and sendInvoiceIfOnline is the method that writes the PDF. A tapped
 * guest either triggers an auth-code request or is passed, with the vehicle data, to
 * SharedProfileViewModel before EditGuestUserFragment opens.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.AuthCodeResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.resubscription.response.DownloadInvoiceResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ProfileDetailsBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.EditGuestUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.GuestUserAdapter
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile_details.ProfileDetailsViewModel
import kotlinx.coroutines.launch
import java.io.File
import java.math.BigInteger

/**
 * The details of one vehicle of the profile: model, registration, VIN, service term, the renewal
 * invoices (a tap downloads one as a PDF) and the guest users. The contract id comes in the
 * "ContractId" argument.
 */
class ProfileDetailsFragment : BaseFragment<ProfileDetailsBinding, ProfileDetailsViewModel>(), Injectable,
    ProfileDetailsCallbacks {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    /**
     * None of these is assigned in this class except mBinding (in onCreateView) and
     * dashboardActivity (in onAttach). profileDetailsViewModel is used in onCreateView, so it must
     * be set before then. Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var profileDetailsViewModel: ProfileDetailsViewModel
    lateinit var mBinding: ProfileDetailsBinding
    lateinit var dashboardActivity: DashBoardActivity

    /**
     * errorDialog holds the one OK dialog for errors and auth-code messages, and confirmDialog
     * holds the renewal question. Each is dismissed before it is replaced, so only one of each
     * kind is on screen.
     */
    var errorDialog: Dialog? = null
    var confirmDialog: Dialog? = null

    /** Set by the error dialog's buttons: true once the user closed it. */
    var suppressErrors: Boolean = false

    /** The number of the invoice being downloaded; the PDF is saved under it. */
    var fileName: String = ""

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, which is the order AndroidSupportInjection expects
        // for fragments.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Throws ClassCastException if the host is any activity other than DashBoardActivity.
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hides every toolbar action except the blank one, two items per call. This runs because
        // setHasOptionsMenu(true) in onCreateView asks for a menu.
        Utility.setMenuItemsVisible(menu, R.id.action_setting, false, R.id.action_filter, false)
        Utility.setMenuItemsVisible(menu, R.id.action_logout, false, R.id.action_info, false)
        Utility.setMenuItemsVisible(menu, R.id.action_call, false, R.id.action_trash, false)
        Utility.setMenuItemsVisible(menu, R.id.action_blank, true, R.id.action_close, false)
        Utility.setMenuItemsVisible(menu, R.id.action_merge_trips, false, R.id.action_list, false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_details, container, false)
        // The callback must be set before refreshProfileDetails at the end of this method, because
        // results come back through this fragment's callback methods.
        profileDetailsViewModel.setCallback(this)
        // A missing or non-numeric argument leaves contractId null. For example, "12345" becomes
        // 12345, while "abc" gives null.
        profileDetailsViewModel.contractId = arguments?.getString("ContractId")?.toBigIntegerOrNull()
        mBinding.resultList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.optionList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.optionList.visibility = View.GONE
        // The renewal history header opens and closes the invoice list.
        mBinding.footerLayout.setOnClickListener {
            mBinding.optionList.visibility =
                if (mBinding.optionList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Yes goes to SubscribeDialogClickListener, and No goes to TaggedClickListener with tag
        // 16, which decides what follows. The earlier dialog is dismissed first, so repeated taps
        // do not stack dialogs.
        mBinding.submitButton.setOnClickListener {
            confirmDialog?.dismiss()
            confirmDialog = DialogUtils.showTwoButtonDialog(
                activity, getString(R.string.profile_details_title), getString(R.string.renew_subscription_text),
                getString(R.string.yes), SubscribeDialogClickListener(this, 0),
                getString(R.string.no), com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener(this, 16)
            )
            confirmDialog?.show()
        }
        // The placeholder stays until the vehicle-details callback or showError calls
        // toggleShimmer(false).
        toggleShimmer(true)
        profileDetailsViewModel.refreshProfileDetails()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, because the activity's title bar is also set by other
        // screens, such as the one this screen opens for a guest.
        dashboardActivity.showTitleLayout(getString(R.string.profile_details_title))
    }

    /** Shows the loading placeholder instead of the details, or the details again. */
    fun toggleShimmer(show: Boolean) {
        // dividerView serves as the placeholder here. A value of true shows it and hides
        // scrollPane; false does the reverse.
        mBinding.dividerView.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.scrollPane.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun showLoader() {
        showProgress(getString(R.string.progress_loading_text))
    }

    override fun hideLoader() {
        dismissProgressDialog()
    }

    override fun onVehicleDetailsReceived(vehicleDetailsResponse: VehicleDetailsResponse) {
        toggleShimmer(false)
        // The response and its profile data are kept in the view model, so onGuestUserDetails can
        // later pass vehicleData on.
        profileDetailsViewModel.vehicleDetailsResponse = vehicleDetailsResponse
        val profileData = vehicleDetailsResponse.result.profileData
        profileDetailsViewModel.vehicleData = profileData
        // Only the first vehicle is shown. With an empty vehicleDetails list, every field below
        // gets null and appears blank.
        val vehicle = profileData.vehicleDetails.firstOrNull()
        mBinding.nameText.text = vehicle?.model
        mBinding.labelText.text = vehicle?.modelDesc
        mBinding.valueText.text = vehicle?.regNo
        mBinding.countText.text = vehicle?.vin
        // The renewal end date takes precedence over the vehicle's expiry whenever the
        // resubscription data has one.
        mBinding.hintText.text = profileData.resubscriptionData?.currentEndDate ?: vehicle?.expiry
        mBinding.resultList.adapter = GuestUserAdapter(profileData.guestUserDetails, requireContext(), this)
        mBinding.optionList.adapter =
            InvoiceAdapter(profileData.resubscriptionData?.invoiceList ?: mutableListOf(), VehicleSelectionHandler(this))
    }

    /** Saves the downloaded invoice, when the storage permission allows it. */
    override fun onInvoiceDownloaded(pdfResponse: DownloadInvoiceResponse) {
        // The check runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { WriteFilePermissionCheck(this@ProfileDetailsFragment, pdfResponse)() }
    }

    /** Writes the invoice's PDF to the app's download folder, under the invoice number. */
    fun sendInvoiceIfOnline(response: DownloadInvoiceResponse) {
        // A response without PDF content writes nothing and shows no toast.
        val content = response.result.downloadInvoice?.rawPDFContent ?: return
        // Uses the app-specific external Downloads folder, or the internal files folder when
        // getExternalFilesDir returns null (external storage unavailable).
        val folder = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: requireContext().filesDir
        // writeBytes overwrites any existing file with the same invoice number.
        val file = File(folder, "$fileName.pdf")
        // The content is Base64 text; Base64.decode throws IllegalArgumentException on malformed
        // input, and this method does not catch it.
        file.writeBytes(Base64.decode(content, Base64.DEFAULT))
        Toast.makeText(activity, getString(R.string.invoice_downloaded), Toast.LENGTH_SHORT).show()
    }

    /**
     * All three error kinds are handled by showError.
     */
    override fun onProfileError(error: ErrorResponse) = showError(error)

    override fun onAuthError(error: ErrorResponse) = showError(error)

    override fun onVehicleError(error: ErrorResponse) = showError(error)

    private fun showError(error: ErrorResponse) {
        // Both forms of loading (placeholder and progress dialog) end before the activity check,
        // so they clear even when no dialog can be shown. The message is the first error's; an
        // empty error list passes null as the message.
        toggleShimmer(false)
        dismissProgressDialog()
        if (activity == null) return
        errorDialog?.dismiss()
        errorDialog = DialogUtils.showOkDialog(
            activity, getString(R.string.try_again_title),
            error.error.firstOrNull()?.message, DismissDialogClickListener(this, 0)
        )
        errorDialog?.show()
    }

    /** Shows what the server says about the guest's auth code. */
    override fun onAuthCodeReceived(authCode: AuthCodeResponse) {
        // Skipped when the fragment is no longer attached to an activity.
        if (activity == null) return
        errorDialog?.dismiss()
        errorDialog = DialogUtils.showOkDialog(
            activity, authCode.result.title, authCode.result.message, DismissDialogClickListener(this, 0)
        )
        errorDialog?.show()
    }

    /** A guest's card was tapped: opens the guest's edit screen with this vehicle's features and alerts. */
    override fun onGuestUserDetails(fileName: String, response: VehicleDetailsResponse.GuestUserDetails) {
        // The model is activity-scoped, so EditGuestUserFragment in the same activity gets this
        // same instance and can read the guest and vehicle data from it.
        val shared = ViewModelProvider(requireActivity())[SharedProfileViewModel::class.java]
        shared.guestUserDetails.value = response
        shared.profileData.value = profileDetailsViewModel.vehicleData
        val fragment = EditGuestUserFragment()
        fragment.arguments = Bundle().apply { putString("Contract Id", profileDetailsViewModel.contractId.toString()) }
        // Replacing this screen in fragment_container and adding the transaction to the back stack
        // means Back returns here. That rebuilds the view through onCreateView, which reloads the
        // details.
        requireActivity().supportFragmentManager.beginTransaction().addToBackStack("EditGuestUserFragment")
            .replace(R.id.fragment_container, fragment, "EditGuestUserFragment").commit()
    }

    /** A guest's row was tapped: asks for the auth code of invite [number]. */
    override fun onNumberReceived(number: BigInteger) {
        // Shows the progress dialog before the request; the error path through showError dismisses
        // it.
        showLoader()
        profileDetailsViewModel.getAuthCode(number)
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onFragmentDetached(ProfileDetailsFragment::class.java.simpleName)
    }

    /** The renewal invoices: package and renewal date; a tap hands the invoice number on. */
    class InvoiceAdapter(
        private val invoices: List<VehicleDetailsResponse.Invoice>,
        private val onInvoiceSelected: (String) -> Unit
    ) : RecyclerView.Adapter<InvoiceAdapter.InvoiceHolder>() {

        /**
         * Uses the platform two-line list item: text1 holds the package name and text2 the renewal
         * date.
         */
        class InvoiceHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(android.R.id.text1)
            val date: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceHolder = InvoiceHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: InvoiceHolder, position: Int) {
            val invoice = invoices[position]
            holder.title.text = invoice.packageName
            holder.date.text = invoice.renewalDate
            // An invoice without a number does nothing when tapped.
            holder.itemView.setOnClickListener { invoice.invoiceNumber?.let(onInvoiceSelected) }
        }

        override fun getItemCount(): Int = invoices.size
    }
}
