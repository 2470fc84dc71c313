/*
 * Shows pending vehicle invitations after sign-in and handles accepting or denying them. The view
 * is inflated into a LoginBinding and attached to InvitationViewModel, and shared sign-in data
 * from the activity's SharedProfileViewModel is observed through SignInResponseObserver. Accepting
 * opens GuestCodeFragment with the invite details in its arguments. Denying shows a confirmation
 * dialog, remembers the invite id in invitedUniqueId and sends a deny request. When the reply
 * arrives in onGuestCodeReceived, the matching vehicle is removed and the screen switches between
 * a single-invite form and the invite list. Back presses log out instead of leaving the screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.GuestCodeResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VehicleData
import com.dalrafen.suzukiconnect_generation_2.databinding.LoginBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.adapter.SecondaryVehicleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.GuestCodeListener
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.InvitationViewModel
import java.math.BigInteger
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

class InvitationFragment : BaseFragment<LoginBinding, InvitationViewModel>(), Injectable,
    GuestCodeListener, InvitationCallbacks {

    /*----------------------------------------------------------------------------------
    *   SETUP Variables
    *---------------------------------------------------------------------------------*/
    lateinit var invitationViewModel: InvitationViewModel

    var binding: LoginBinding? = null

    /**
     * Set when a deny is confirmed, then used in onGuestCodeReceived to find the vehicle to
     * remove.
     */
    var invitedUniqueId: BigInteger? = null

    var errorDialog: Dialog? = null
    /**
     * Kept as fields so the dialogs' own button handlers can dismiss them; a non-null denyDialog
     * also stops a second deny confirmation from opening.
     */
    var denyDialog: Dialog? = null


    lateinit var preferenceManager: SharedPrefsManager

    lateinit var mInvitationAdapter: SecondaryVehicleAdapter
    /**
     * Must be assigned before onGuestCodeReceived runs, which edits it in place and hands it back
     * to the adapter.
     */
    lateinit var vehicleList: ArrayList<VehicleData.SecondaryVehicleList>


    /**
     * Enabled from the start, so a back press calls logout rather than popping this fragment.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                invitationViewModel.logout()
            }
        }


    /*----------------------------------------------------------------------------------
     *  SETUP Setter Getter
     * --------------------------------------------------------------------------------*/

    @JvmName("invitationViewModelOf") fun getInvitationViewModel(): InvitationViewModel {
        return invitationViewModel
    }


    /*----------------------------------------------------------------------------------
     *              OnCreate callbacks
     *---------------------------------------------------------------------------------*/
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are filled before the base
        // class attaches.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Pan mode moves the window instead of resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        com.evtetra.android.Evtetra.view = "Invitation"
        // The inflated binding is used as a LoginBinding, so fragment_invitation must produce that
        // binding type.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invitation, container, false, null)
        binding?.let {
            this.invitationViewModel
            it.clearLoginState()
        }
        // Passes this fragment, which implements GuestCodeListener, to the view model.
        invitationViewModel.attach(this)
        binding?.loginRequest = LoginRequestModel()
        return binding?.root
    }


    /*----------------------------------------------------------------------------------
     *              Back press handling
     *---------------------------------------------------------------------------------*/
    override fun onResume() {
        super.onResume()
        // Registered with this fragment as lifecycle owner, so the callback only receives back
        // presses while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    /*----------------------------------------------------------------------------------
     *              OnViewCreated | Observers
     *---------------------------------------------------------------------------------*/
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from the activity's store, so the sign-in data is shared with other
        // fragments of the same activity; a null activity throws.
        val sharedViewModel: SharedProfileViewModel =
            activity?.let { activity ->
                ViewModelProvider(requireActivity()).get(SharedProfileViewModel::class.java) as SharedProfileViewModel
            } ?: throw Exception("Invalid Activity")

        // Observed with the view's lifecycle, so updates stop once the view is destroyed; the
        // observer is created with code 0.
        sharedViewModel.signInData.observe(viewLifecycleOwner, SignInResponseObserver(this, 0))
    }


    override fun onBaseResponse(result: BaseResponse) {
        // Marks the user as logged out, then pops the top back stack entry at once.
        preferenceManager.putBooleanPref("is_login", false)
        activity?.supportFragmentManager?.popBackStackImmediate()
        this.onDetach()
    }

    /*----------------------------------------------------------------------------------
     *              API Success Failure business logic callbacks
      *-----------------------------------------------------------------------------------*/

    override fun onGuestCodeReceived(result: GuestCodeResponse) {
        dismissProgressDialog()
        // A Logout value of "1" ends the session instead of updating the list.
        if (result.result.data.Logout == "1") {
            invitationViewModel.logout()
        } else {

            var item = VehicleData.SecondaryVehicleList()

            // Every matching entry is assigned in turn, so if several share the id, the last one
            // is removed.
            for (i in vehicleList) {
                if (i.INVITED_UNIQUE_ID == invitedUniqueId) {
                    item = i
                }
            }

            vehicleList.remove(item)
            mInvitationAdapter.updateList(vehicleList)

            // The form replaces the list only when exactly one invite is left; for example, 3
            // invites with one denied leaves 2, so the list stays.
            if (vehicleList.size == 1) {
                binding?.formLayout?.visibility = View.VISIBLE
                binding?.bannerRecycler?.visibility = View.GONE

                val model = vehicleList[0]
                binding?.titleText?.let {
                    // Only the first name is shown, shortened when too long
                    var text: String = model.P_CUSTOMER_NAME!!

                    if(text.contains(" ")){
                        text = text.split(" ")[0]
                    }
                    // For example, a 30-character first name becomes its first 22 characters plus
                    // "...", which is 25 in all.
                    if (text.length > 25) {
                        text = text.substring(0, 22) + "..."
                    }
                    // The format string takes the brand code first and the name second.
                    it.text =
                        String.format(
                            getString(R.string.guest_invite_text),
                            model.brandCode, text
                        )
                }
                // Both buttons are bound to the one remaining invite, each listener with code 1.
                binding?.registerButton?.setOnClickListener(
                    InviteDetailClickListener(this, model, 1)
                )
                binding?.loginButton?.setOnClickListener(
                    InviteVinClickListener(this, model, 1)
                )
            } else {
                binding?.bannerRecycler?.visibility = View.VISIBLE
                binding?.formLayout?.visibility = View.GONE
            }
        }
    }


    override fun onErrorDialog(errorResponse: ErrorResponse?) {

    }


    override fun onGuestCodeFailure(error: ErrorResponse?) {
        val error = error ?: return
        dismissProgressDialog()
        // A dialog is only shown while the activity exists and is not finishing, and an empty
        // error list shows nothing.
        if (activity != null && !requireActivity().isFinishing) {
            // Response code 111035 is not shown to the user
            if (error.error.isNotEmpty() && error.error[0].responseCode == 111035) {
                return
            } else if (error.error.isNotEmpty()) {
                // Only the first error entry is shown; the second button's label is null, and both
                // handlers just dismiss the dialog.
                errorDialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    error.error[0].errorTitle,
                    error.error[0].errorMessage,
                    activity?.resources?.getString(R.string.okay),
                    { errorDialog?.dismiss() },
                    null,
                    {
                        errorDialog?.dismiss()
                    }
                )
                errorDialog?.show()
            }
        }
    }

    override fun onGuestCodeCancel() {
        // Both the success and failure callbacks dismiss this progress dialog.
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }


    /*----------------------------------------------------------------------------------
     *              Secondary Vehicle Adapter Callbacks
     *---------------------------------------------------------------------------------*/

    override fun showGuestCodeScreen(contractId:BigInteger?, inviteId:BigInteger?, invitedName: String?, vinGen: String?){
        val bundle = Bundle()
        val guestCodeFragment = GuestCodeFragment()
        guestCodeFragment.arguments = bundle
        val bundle2 = Bundle()
        // GuestCodeFragment is given these exact keys, spaces included; the ids are sent as
        // strings, so a null id becomes the text "null".
        bundle2.putString("Is Accept", "1")
        bundle2.putString("Contract Id", contractId.toString())
        bundle2.putString("Invited Name", invitedName)
        bundle2.putString("Guest Code Caller Screen", "InvitationFragment")
        bundle2.putString("VIN GEN", vinGen)
        bundle2.putString("Invite Id", inviteId.toString())

        guestCodeFragment.arguments = bundle2
        this.activity?.supportFragmentManager?.beginTransaction()?.apply {
            // Putting the transaction on the back stack lets back return here, while replace swaps
            // GuestCodeFragment into fragment_container.
            addToBackStack("GuestCodeFragment")
            replace(R.id.fragment_container, guestCodeFragment, "GuestCodeFragment")
            commit()
        }
    }

    override fun showDenyConfirmation(
        contractId:BigInteger?,
        inviteId:BigInteger?,
        invitedName: String?
    ) {
        // The No handler clears denyDialog; while the field is set, further deny taps are ignored.
        if (denyDialog == null && activity != null && !requireActivity().isFinishing) {
            val messageFormat = context?.resources?.getString(R.string.deny_confirmation_message)!!

            // invitedName!! throws on null; "Ann Lee" becomes "Ann", and long names are cut the
            // same way as in onGuestCodeReceived.
            var name:String = if(invitedName!!.contains(" "))
                invitedName.split(" ")[0]
            else
                invitedName

            if (name.length > 25) {
                name = name.substring(0, 22) + "..."
            }

            val message = String.format(messageFormat, name)

            denyDialog = DialogUtils.showTwoButtonDialog(
                this.requireActivity(),
                activity?.resources?.getString(R.string.deny_confirmation_title),
                message,
                activity?.resources?.getString(R.string.yes),
                {
                    // The Yes handler runs ActionClickListener with code 0, stores inviteId so the
                    // reply can find the vehicle, then sends the request with accept set to "0".
                    ActionClickListener(this, 0).onClick(it)
                    invitedUniqueId = inviteId
                    invitationViewModel.denyClick(
                        GuestCodeRequest().apply {
                            contract_id = contractId.toString()
                            invite_id = inviteId
                            accept = "0"
                            auth_code = ""
                        }
                    )
                },
                activity?.resources?.getString(R.string.no),
                {
                    denyDialog?.dismiss()
                    denyDialog = null
                }
            )
            denyDialog?.show()
        }
    }
}
