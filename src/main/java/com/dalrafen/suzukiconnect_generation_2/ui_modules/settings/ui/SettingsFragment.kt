/*
 * Runs the settings screen inside DashBoardActivity: a grid of tiles, each of which opens a child
 * screen by replacing R.id.fragment_container and adding the change to the back stack. onResume
 * sets up the shared toolbar, registers this fragment as a dashboard listener and, when the
 * network is up, shows progress and launches the remote immobiliser fetch. onImmobilisationStatus
 * receives a RemoteImmobilisationResponse, stores it on the view model and uses it to set which
 * tiles are visible and what their subtitles say. The immobiliser tile click reads that stored
 * response, together with the "contract_id" preference, to choose between a blocking dialog, the
 * activation screen or a pending-request message. Back presses return to the dashboard, and a
 * successful logout clears the login flag and restarts at sign-in.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountSettingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.RemoteImmobilisationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ConstraintGridBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.faq.FaqFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui.InfotainmentSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.AlertSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.aboutus.AboutUsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus.ContactUsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui.FeedbackFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer.ActivateImmobilizationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch.SmartWatchSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.termsandcondition.TermsAndConditionFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial.TutorialFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.FetchRemoteImmobiliserDataCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel

import java.math.BigInteger
import java.util.ArrayList

import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Settings grid fragment that also serves as the settings view model's SettingsView navigator, the
 * click listener for every tile, and a dashboard callback target while it is resumed.
 */
class SettingsFragment : BaseFragment<ConstraintGridBinding, SettingsViewModel>(), Injectable,
    SettingsView,
    View.OnClickListener,
    DashBoardActivity.DashBoardCallback {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Must be set before onCreateView runs, which calls setNavigator on it. It also holds
     * remoteImmobilisationResponse, which onImmobilisationStatus writes and the tile click handler
     * reads.
     */
    lateinit var settingsViewModel: SettingsViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView. Most uses go through safe calls, so
     * callbacks that arrive after the view is gone mostly do nothing.
     */
    var binding: ConstraintGridBinding? = null
    /**
     * Comes from the activity-scoped ViewModelProvider, so it is the same instance other fragments
     * of the host activity get. onSuccess clears its dashboardResponse.
     */
    lateinit var dashboardSharedViewModel: DashboardViewModel
    /**
     * Assigned in onAttach by casting the context, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * While this is non-null, onDisableError does not build another logout-failure dialog.
     */
    var logoutDialog: Dialog? = null
    /**
     * Guards showImmobilizerMessageDialog against stacking dialogs. onPause dismisses it and
     * resets it to null, so a new one can be shown after resuming.
     */
    var messageDialog: Dialog? = null

    /**
     * Created enabled. It is registered in onCreateView with this fragment as lifecycle owner, so
     * it only intercepts back presses while the fragment is started and is removed when the
     * fragment is destroyed.
     */
    val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showHomeFragment()
        }
    }

    companion object {
        var sharedDialog: Dialog? = null
    }

    /**
     * Hides every toolbar action except logout. Each findItem id must exist in the inflated menu,
     * because the result is used without a null check.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).setVisible(false)
        menu.findItem(R.id.action_filter).setVisible(false)
        menu.findItem(R.id.action_logout).setVisible(true)
        menu.findItem(R.id.action_info).setVisible(false)
        menu.findItem(R.id.action_call).setVisible(false)
        menu.findItem(R.id.action_trash).setVisible(false)
        menu.findItem(R.id.action_blank).setVisible(false)
        menu.findItem(R.id.action_close).setVisible(false)
        menu.findItem(R.id.action_merge_trips).setVisible(false)
        menu.findItem(R.id.action_list).setVisible(false)
        // A custom action view consumes its own clicks, so they do not reach
        // onOptionsItemSelected. The logout click is therefore wired to the view directly and
        // routed back here through TaggedClickListener with tag 26.
        val logoutItem: MenuItem = menu.findItem(R.id.action_logout)
        val logoutView: View? = logoutItem.getActionView()
        logoutView?.setOnClickListener(TaggedClickListener(this, 26))
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The back TextView belongs to the activity and outlives this fragment. Clearing the listener
     * that setupToolbar attached stops the activity view from keeping a reference to this
     * destroyed fragment.
     */
    override fun onDestroy() {
        val rootView: View? = DashBoardActivity.binding2?.includedBinding?.contentView
        val backButton = rootView?.findViewById<TextView>(R.id.back)
        backButton?.setOnClickListener(null)
        super.onDestroy()
    }

    /**
     * Called from onCreateView and again from every onResume, so the shared header is reapplied
     * whenever this screen comes back from a child screen.
     */
    fun setupToolbar() {
        val rootView: View? = DashBoardActivity.binding2?.includedBinding?.contentView
        val titleTextView = rootView?.findViewById<TextView>(R.id.screen_title)
        if (titleTextView != null) {
            val context: Context = this.requireContext()
            // MATCH_CONSTRAINT in both directions, with all four sides tied to the parent (id 0 is
            // ConstraintLayout's parent id), makes the title fill its parent apart from the start
            // margin set below.
            val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            layoutParams.topToTop = 0
            layoutParams.bottomToBottom = 0
            layoutParams.leftToLeft = 0
            layoutParams.rightToRight = 0
            // "window" is the Context.WINDOW_SERVICE name.
            val windowManager: android.view.WindowManager =
                context.getSystemService("window") as android.view.WindowManager
            val metrics: android.util.DisplayMetrics = Utility.displayMetrics(windowManager)
            // getMetrics fills the object with the current display size, so widthPixels below
            // reflects the real screen.
            windowManager.getDefaultDisplay().getMetrics(metrics)
            // The title is shifted right by a sixth of the screen width. For example, a
            // 1080-pixel-wide display gives a start margin of 180 pixels.
            val marginStart: Int = metrics.widthPixels / 6
            val marginTop: Int = 0
            layoutParams.setMargins(marginStart, marginTop, 0, 0)
            titleTextView.setLayoutParams(layoutParams)
        }
        // Shows the settings title and hides the header's vehicle details text and the bottom
        // navigation. These are activity views, so the changes stay in place after this fragment
        // leaves.
        this.dashboardActivity.showTitleLayout(this.getResources().getString(R.string.setting_toolbar_title))
        val headerView: View? = this.dashboardActivity.getHeaderView()
        val vehicleDetailsTextView: TextView? =
            if (headerView != null) headerView.findViewById<TextView>(R.id.vehicle_details_tv) else null
        if (vehicleDetailsTextView != null) {
            vehicleDetailsTextView.setVisibility(View.GONE)
        }
        val bottomNav: View? = this.dashboardActivity.getBottomNavigation()
        if (bottomNav != null) {
            bottomNav.setVisibility(View.GONE)
        }
        val contentView: View? = DashBoardActivity.binding2?.includedBinding?.contentView
        val backButton: TextView? =
            if (contentView != null) contentView.findViewById<TextView>(R.id.back) else null
        if (backButton != null) {
            // Taps on the activity's back TextView are routed to this fragment through
            // DialogDismissListener with tag 0.
            backButton.setOnClickListener(DialogDismissListener(this, 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Switches the whole activity window to pan mode when the soft keyboard opens, not just
        // this fragment's views.
        val window: android.view.Window? =
            if (this.getActivity() != null) this.getActivity()
                ?.getWindow() else null
        if (window != null) {
            window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        com.evtetra.android.Evtetra.view = this.getResources().getString(R.string.setting_toolbar_title)
        this.setHasOptionsMenu(true)
        // The fade is the exit transition, so it plays when a tile replaces this fragment with a
        // child screen.
        val transitionInflater = TransitionInflater.from(this.requireContext())
        val fadeTransition =
            transitionInflater.inflateTransition(android.R.transition.fade)
        this.setExitTransition(fadeTransition)
        // Inflates fragment_settings without attaching it to the container. The null argument
        // means the default DataBindingComponent is used.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false, null)
        val binding = this.binding
        if (binding != null) {
            binding.runBindings()
        }
        // Registers this fragment as navigator before onResume triggers the fetch, because
        // onResume calls getNavigator()?.showProgress() on the same view model.
        this.settingsViewModel.setNavigator(this)
        val tempActivity = this.getActivity()
        // A detached fragment has no activity to scope the shared view model to, so creation stops
        // here with a plain Exception.
        if (tempActivity == null) {
            throw Exception("Invalid Activity")
        }
        val dashboaerdSharedViewModel = ViewModelProvider(tempActivity).get(DashboardViewModel::class.java) as DashboardViewModel
        this.dashboardSharedViewModel = dashboaerdSharedViewModel
        // Runs before the tile listeners are attached. It needs requireContext, which is available
        // here because onCreateView runs after onAttach.
        this.setupToolbar()

        // Every tile sends its clicks to onClick, which tells them apart by comparing view ids.
        this.binding?.layoutSecond?.setOnClickListener(this)
        this.binding?.layoutThird?.setOnClickListener(this)
        this.binding?.layoutFifth?.setOnClickListener(this)
        this.binding?.layoutEleventh?.setOnClickListener(this)
        this.binding?.layoutSixth?.setOnClickListener(this)
        this.binding?.layoutFourth?.setOnClickListener(this)
        this.binding?.layoutTenth?.setOnClickListener(this)
        this.binding?.layoutFirst?.setOnClickListener(this)
        this.binding?.layoutEighth?.setOnClickListener(this)
        this.binding?.layoutSeventh?.setOnClickListener(this)
        this.binding?.layoutNinth?.setOnClickListener(this)

        dashboardActivity.onBackPressedDispatcher.addCallback(this, backPressCallback)

        return this.binding?.root
    }

    /**
     * Compares the clicked view's id against each tile in turn, and the first match decides the
     * action. Most branches push a child fragment; the immobiliser tile runs its own checks first.
     */
    override fun onClick(v: View?) {
        val clickedId: Int? = v?.getId()
        if (clickedId == this.binding?.layoutSecond?.getId()) {
            val bundle = Bundle()
            val settingsFragment = AccountSettingsFragment()
            settingsFragment.setArguments(bundle)
            // This assignment replaces the empty bundle set on the line above, so the child screen
            // only receives the boolean stored under " device type mpin".
            settingsFragment.arguments = Bundle().apply {
                this.putBoolean(
                    " device type mpin",
                    settingsViewModel.hasNonG1Vehicle
                )
            }
            val activity = this.getActivity()
            if (activity != null) {
                val fmg = activity.supportFragmentManager
                if (fmg != null) {
                    // addToBackStack and replace are part of one transaction, so their order does
                    // not matter. Pressing back from the child pops the transaction and brings
                    // this grid back.
                    val accountSettingsBackStack = fmg.beginTransaction()
                    accountSettingsBackStack.addToBackStack("AccountSettingsFragment")
                    accountSettingsBackStack.replace(
                        R.id.fragment_container,
                        settingsFragment,
                        "AccountSettingsFragment"
                    )
                    // commit is asynchronous, and it throws IllegalStateException if it is called
                    // after the activity has saved its state.
                    accountSettingsBackStack.commit()
                }
            }
        } else if (clickedId == this.binding?.layoutThird?.getId()) {
            val bundle = Bundle()
            val alertSettingsFragment = AlertSettingsFragment()
            alertSettingsFragment.setArguments(bundle)
            alertSettingsFragment.arguments = Bundle().apply {
            }
            val activity = this.getActivity()
            if (activity != null) {
                val fmg = activity.supportFragmentManager
                if (fmg != null) {
                    val alertSettingsBackStack = fmg.beginTransaction()
                    alertSettingsBackStack.addToBackStack("AlertSettingsFragment")
                    alertSettingsBackStack.replace(
                        R.id.fragment_container,
                        alertSettingsFragment,
                        "AlertSettingsFragment"
                    )
                    alertSettingsBackStack.commit()
                }
            }
        } else if (clickedId == this.binding?.layoutFifth?.getId()) {
            val bundle = Bundle()

            val faqFragment = FaqFragment()
            faqFragment.setArguments(bundle)
            faqFragment.arguments = Bundle().apply {
            }
            val activity = this.getActivity()
            if (activity != null) {
                val fmg = activity.supportFragmentManager
                if (fmg != null) {
                    val faqBackStack = fmg.beginTransaction()
                    faqBackStack.addToBackStack("FaqFragment")
                    faqBackStack.replace(R.id.fragment_container, faqFragment, "FaqFragment")
                    faqBackStack.commit()
                }
            }
        } else if (clickedId == this.binding?.layoutEleventh?.getId()) {
            val bundle = Bundle()
            val tutorialFragment = TutorialFragment()
            tutorialFragment.setArguments(bundle)
            tutorialFragment.arguments = Bundle().apply {
            }
            val activity = this.getActivity()
            if (activity != null) {
                val fmg = activity.supportFragmentManager
                if (fmg != null) {
                    val tutorialFragmentBackStack = fmg.beginTransaction()
                    tutorialFragmentBackStack.addToBackStack("TutorialFragment")
                    tutorialFragmentBackStack.replace(
                        R.id.fragment_container,
                        tutorialFragment,
                        "TutorialFragment"
                    )
                    tutorialFragmentBackStack.commit()
                }
            }
        } else if (clickedId == this.binding?.layoutSixth?.getId()) {
            val bundle = Bundle()
            val feedbackFragment = FeedbackFragment()
            feedbackFragment.setArguments(bundle)
            feedbackFragment.arguments = Bundle().apply {
            }
            val activity = this.getActivity()
            if (activity != null) {
                val fmg = activity.supportFragmentManager
                if (fmg != null) {
                    val feedbackFragmentBackStack = fmg.beginTransaction()
                    feedbackFragmentBackStack.addToBackStack("FeedbackFragment")
                    feedbackFragmentBackStack.replace(
                        R.id.fragment_container,
                        feedbackFragment,
                        "FeedbackFragment"
                    )
                    feedbackFragmentBackStack.commit()
                }
            }
        } else if (clickedId == this.binding?.layoutFourth?.getId()) {
            val bundle = Bundle()
            val contactUsFragment = ContactUsFragment()
            contactUsFragment.setArguments(bundle)
            contactUsFragment.arguments = Bundle().apply {
            }
            val activity = this.getActivity()
            if (activity != null) {
                val fmg = activity.supportFragmentManager
                if (fmg != null) {
                    val contactUsFragmentBackStack = fmg.beginTransaction()
                    contactUsFragmentBackStack.addToBackStack("ContactUsFragment")
                    contactUsFragmentBackStack.replace(
                        R.id.fragment_container,
                        contactUsFragment,
                        "ContactUsFragment"
                    )
                    contactUsFragmentBackStack.commit()
                }
            }
        } else if (clickedId == this.binding?.layoutTenth?.getId()) {
            val bundle = Bundle()
            val termsAndConditionFragment = TermsAndConditionFragment()
            termsAndConditionFragment.setArguments(bundle)
            termsAndConditionFragment.arguments = Bundle().apply {
                // The terms screen receives "all" under TERM_CONDITION_TYPE. The other child
                // screens shown here get empty arguments.
                this.putString("TERM_CONDITION_TYPE", "all")
            }
            val activity = this.getActivity()
            if (activity != null) {
                val fmg = activity.supportFragmentManager
                if (fmg != null) {
                    val termsAndConditionFragmentBackStack = fmg.beginTransaction()
                    termsAndConditionFragmentBackStack.addToBackStack("TermsAndConditionFragment")
                    termsAndConditionFragmentBackStack.replace(
                        R.id.fragment_container,
                        termsAndConditionFragment,
                        "TermsAndConditionFragment"
                    )
                    termsAndConditionFragmentBackStack.commit()
                }
            }
        } else if (clickedId == this.binding?.layoutFirst?.getId()) {
            val bundle = Bundle()
            val aboutUsFragment = AboutUsFragment()
            aboutUsFragment.setArguments(bundle)
            aboutUsFragment.arguments = Bundle().apply {
            }
            val activity = this.getActivity()
            if (activity != null) {
                val fmg = activity.supportFragmentManager
                if (fmg != null) {
                    val aboutUsFragmentBackStack = fmg.beginTransaction()
                    aboutUsFragmentBackStack.addToBackStack("AboutUsFragment")
                    aboutUsFragmentBackStack.replace(
                        R.id.fragment_container,
                        aboutUsFragment,
                        "AboutUsFragment"
                    )
                    aboutUsFragmentBackStack.commit()
                }
            }
        } else if (clickedId == this.binding?.layoutEighth?.getId()) {
            // The stored contract id is parsed as a BigInteger. The default "0" gives
            // BigInteger.ZERO, while a stored value that is not numeric throws
            // NumberFormatException.
            val selectedContractId: BigInteger? = preferenceManager.getStringPref(
                "contract_id",
                "0"
            )?.let { BigInteger(it) }
            // Keeps the primary vehicles whose contractId equals the selected contract. The list
            // is null if onImmobilisationStatus has not stored a response yet, and in that case
            // both checks below are skipped.
            val vehicleList: ArrayList<ProfileVehicleDetails.PrimaryVehicleData>? =
                settingsViewModel.remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.primaryVehicleDetails?.filterTo(
                    ArrayList()
                ) {
                    it.contractId == selectedContractId
                }
            val fuelTypeForStopCheck = vehicleList?.firstOrNull()?.fuelType
            // Only the first matching vehicle counts. For example, fuelType "EV", deviceType "G3"
            // and isSconnectStopped 1 show the service-stopped message, unless that dialog is
            // already up, and then return without navigating. "EV" with "G2" falls through.
            if (fuelTypeForStopCheck == "EV" && vehicleList!![0].deviceType == "G3") {
                if (vehicleList[0]?.isSconnectStopped == 1) {
                    if (!dashboardActivity.isServiceStoppedDialogShowing()) {
                        val message: String = this.getString(R.string.service_stopped_msg)
                        dashboardActivity.showServiceStoppedDialog(message)
                    }
                    return
                }
            }
            val fuelTypeForRejectCheck = vehicleList?.firstOrNull()?.fuelType
            // Same gate for reject mode, but with service_reject_msg. Because the stop check
            // returns first, a vehicle that is both stopped and in reject mode shows only the
            // stopped message.
            if (fuelTypeForRejectCheck == "EV" && vehicleList!![0].deviceType == "G3") {
                if (vehicleList[0]?.isRejectModeON == 1) {
                    if (!dashboardActivity.isServiceStoppedDialogShowing()) {
                        val message: String = this.getString(R.string.service_reject_msg)
                        dashboardActivity.showServiceStoppedDialog(message)
                    }
                    return
                }
            }
            // Reads the same "contract_id" preference again, this time through the view model's
            // preference manager, and picks the first primary vehicle with that contract.
            val selectedContractId2: BigInteger? = settingsViewModel.preferenceManager.getStringPref(
                "contract_id",
                "0"
            )?.let { BigInteger(it) }
            val primaryVehicleList: List<ProfileVehicleDetails.PrimaryVehicleData>? =
                settingsViewModel.remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.primaryVehicleDetails
            val selectedPrimaryVehicle: ProfileVehicleDetails.PrimaryVehicleData? =
                primaryVehicleList?.firstOrNull {
                    it.contractId == selectedContractId2
                }
            val remoteImmob: ProfileVehicleDetails.RemoteImmobiliserData? =
                selectedPrimaryVehicle?.REMOTE_IMMOB
            // screenFlag selects the action. 1 opens the activation screen, 2 shows a
            // pending-request message, 3 opens the screen with the deactivation text, and any
            // other value, or null, does nothing. A stored 2.0 becomes 2 through toInt.
            val screenFlag: Number? = remoteImmob?.screenFlag
            if (screenFlag != null) {
                when (screenFlag.toInt()) {
                    1 -> {
                        val msg: String? = if (this.getContext() != null) this.getContext()
                            ?.getString(R.string.activate_immobiliser) else null
                        this.showImmobilizerFragment(msg!!)
                    }

                    2 -> {
                        // For flag 2, the action depends on the subtitle that
                        // onImmobilisationStatus put into textSecond. The comparison ignores case,
                        // so "activation requested" also matches. Any other text shows nothing.
                        if (binding?.textSecond?.getText().toString()
                                .equals("Activation Requested", true)
                        ) {
                            // The dialog title is the subtitle text itself, and the body is the
                            // matching requested-message string.
                            val msg: String? = this.binding?.textSecond?.getText().toString()
                            val message: String? =
                                if (this.getContext() != null) this.getContext()?.getResources()
                                    ?.getString(R.string.activation_requested_message) else null
                            this.showImmobilizerMessageDialog(msg, message!!)

                        } else if (binding?.textSecond?.getText().toString()
                                .equals("Deactivation Requested", true)
                        ) {
                            val msg: String? = this.binding?.textSecond?.getText().toString()

                            val message: String? =
                                if (this.getContext() != null) this.getContext()?.getResources()
                                    ?.getString(R.string.deactivation_requested_message) else null
                            this.showImmobilizerMessageDialog(msg, message!!)
                        }
                    }

                    3 -> {
                        val message2: String? = if (this.getContext() != null) this.getContext()
                            ?.getString(R.string.deactivate_immobiliser) else null
                        this.showImmobilizerFragment(message2!!)
                    }

                    else -> {}
                }
            }
        } else if (clickedId == this.binding?.layoutSeventh?.getId()) {
            val bundle = Bundle()
            val infotainmentSettingsFragment = InfotainmentSettingsFragment()
            infotainmentSettingsFragment.setArguments(bundle)
            // Stores null under SELECTED_CONTRACT_ID before the infotainment screen opens, and
            // passes the device type from SettingsViewModel.getDeviceType under "device_type".
            preferenceManager.putStringPref("SELECTED_CONTRACT_ID", null)
            infotainmentSettingsFragment.arguments = Bundle().apply {
                this.putString("device_type", SettingsViewModel.getDeviceType(settingsViewModel))
            }
            val activity = this.getActivity()
            if (activity != null) {
                val fmg = activity.supportFragmentManager
                if (fmg != null) {
                    val infotainmentSettingsFragmentBackStack = fmg.beginTransaction()
                    infotainmentSettingsFragmentBackStack.addToBackStack("InfotainmentSettingsFragment")
                    infotainmentSettingsFragmentBackStack.replace(
                        R.id.fragment_container,
                        infotainmentSettingsFragment,
                        "InfotainmentSettingsFragment"
                    )
                    infotainmentSettingsFragmentBackStack.commit()
                }
            }
        } else if (clickedId == this.binding?.layoutNinth?.getId()) {
            // Maps the view model's pending watch fields onto the keys the smartwatch screen
            // reads: isDeletionPending to "hasActiveDevice", pendingRequestDate to
            // "lastActiveSession", and pendingDeviceType to "pairedWatchName".
            val args = bundleOf("hasActiveDevice" to settingsViewModel.isDeletionPending, "lastActiveSession" to settingsViewModel.pendingRequestDate, "pairedWatchName" to settingsViewModel.pendingDeviceType)
            val smartwatchFragment = SmartWatchSettingsFragment()
            smartwatchFragment.setArguments(args)
            val fmg = requireActivity().supportFragmentManager.beginTransaction()
            // smartwatchFragment.tag is still null at this point because the fragment has not been
            // added, so the back-stack entry has no name and the fragment has no tag.
            fmg.addToBackStack(smartwatchFragment.tag)
            fmg.replace(R.id.fragment_container, smartwatchFragment, smartwatchFragment.tag)
            fmg.commit()
        }

    }

    //    Back Button functionality click when is screen will go to home screen(Dashboard Screen)
    fun showHomeFragment() {
        // popBackStack with flag 0 pops everything above the entry named after DashboardFragment's
        // canonical name and keeps that entry. If no entry has that name, nothing is popped.
        val mFragmentManager: FragmentManager? = this.getActivity()?.supportFragmentManager
        mFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
        // findFragmentByTag also searches fragments held on the back stack. A new
        // DashboardFragment is created only when no fragment with that tag exists anywhere.
        if (dashboardActivity.supportFragmentManager
                .findFragmentByTag(DashboardFragment::class.java.canonicalName) == null
        ) {
            // Home screen not in backstack, add it
            val dashboardFragment = DashboardFragment()
            dashboardFragment.arguments = Bundle()
            dashboardActivity.replaceOrShowFragment(
                dashboardFragment,
                DashboardFragment::class.java.canonicalName,
                false
            )
        }
    }

    /**
     * Injection runs before super.onAttach, so the injected members are filled before the base
     * class or this fragment uses them.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        this.dashboardActivity = context as DashBoardActivity
        // The base-class listener is notified only if it is set.
        this.listener?.onFragmentAttached()
    }

    //onLogoutError
    override fun onDisableError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        var errorMessage =
            (errorResponse.error
                .get(0) as ErrorResponse.Error).message
        if (errorMessage.length == 0) {
            errorMessage = this.getResources()
                .getString(R.string.logout_failure_dialog_message)
        }
        if (this.logoutDialog == null && this.getActivity() != null && !this.getActivity()
                ?.isFinishing()!!
        ) {
            val dialog: Dialog? = DialogUtils.showOneButtonDialog(
                this.getActivity(),
                this.getResources().getString(R.string.logout_failure_dialog_title),
                errorMessage,
                this.getResources().getString(R.string.ok),
                DialogDismissListener(this, 1)
            )
            this.logoutDialog = dialog
            this.logoutDialog?.show()
        }
    }

    /**
     * Refreshes the screen by calling onPause and then onResume directly. This removes and re-adds
     * the dashboard listener, dismisses any immobiliser message dialog, reapplies the toolbar and,
     * if online, fetches the immobiliser data again.
     */
    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        this.onPause()
        this.onResume()
    }

    override fun onAccountSettingsLoaded(result: AccountSettingsResponse) {
    }

    override fun onRetry() {
    }

    override fun onRemoteError(result: ErrorResponse) {
    }

    /**
     * Stores the response on the view model before anything else, because the vehicle lookups
     * below and the immobiliser tile click read it from there.
     */
    override fun onImmobilisationStatus(result: RemoteImmobilisationResponse) {
        this.dismissProgressDialog()
        this.settingsViewModel.remoteImmobilisationResponse = result
        if (SettingsViewModel.getImmobiliserStatus(this@SettingsFragment.settingsViewModel) != null) {
            this@SettingsFragment.binding?.textSecond?.text =
                SettingsViewModel.getImmobiliserStatus(this@SettingsFragment.settingsViewModel).toString()
            // An empty status hides the subtitle and gives the icon an 8dp top margin. A non-empty
            // status shows the subtitle and uses 12dp, so the icon sits differently when text is
            // below it.
            if (SettingsViewModel.getImmobiliserStatus(this@SettingsFragment.settingsViewModel).toString().isEmpty()) {
                this@SettingsFragment.binding?.textSecond?.visibility = View.GONE
                var layoutParamsImageView: ConstraintLayout.LayoutParams =
                    binding?.imageView?.layoutParams as ConstraintLayout.LayoutParams
                context?.resources?.let { resources ->
                    layoutParamsImageView.setMargins(
                        0,
                        resources.getDimension(R.dimen.dp_8).toInt(),
                        0,
                        0
                    )
                }
                binding?.imageView?.layoutParams = layoutParamsImageView

            } else {
                this@SettingsFragment.binding?.textSecond?.visibility = View.VISIBLE
                var layoutParamsImageView: ConstraintLayout.LayoutParams =
                    binding?.imageView?.layoutParams as ConstraintLayout.LayoutParams
                context?.resources?.let { resources ->
                    layoutParamsImageView.setMargins(
                        0,
                        resources.getDimension(R.dimen.dp_12).toInt(),
                        0,
                        0
                    )
                }
                binding?.imageView?.layoutParams = layoutParamsImageView

            }

        }
        // Only looked up for a primary contract: is the selected vehicle anything but EV
        val isNonEvPrimary: Boolean = if (SettingsViewModel.isContractPrimary(this@SettingsFragment.settingsViewModel)) {
            val selectedContractId: BigInteger? = this@SettingsFragment.settingsViewModel.preferenceManager
                .getStringPref("contract_id", "0")?.let { BigInteger(it) }
            val vehicleList: ArrayList<ProfileVehicleDetails.PrimaryVehicleData>? =
                settingsViewModel.remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.primaryVehicleDetails?.filterTo(
                    ArrayList()
                ) {
                    it.contractId == selectedContractId
                }
            // The String?.equals extension returns false for a null receiver. A missing vehicle or
            // fuel type therefore counts as non-EV, so isNonEvPrimary is true.
            !vehicleList?.firstOrNull()?.fuelType.equals("EV", true)
        } else {
            false
        }
        // The immobiliser tile is shown for a non-EV primary vehicle with "G2", "G2.3" or "G3", or
        // for any primary vehicle with "G3". For example, an EV primary with "G2" is hidden, while
        // an EV primary with "G3" is shown by the second branch.
        if (
            isNonEvPrimary &&
            SettingsViewModel.getPrimaryDeviceType(this@SettingsFragment.settingsViewModel) != null &&
            (SettingsViewModel.getPrimaryDeviceType(this@SettingsFragment.settingsViewModel) == "G2" ||
                    SettingsViewModel.getPrimaryDeviceType(this@SettingsFragment.settingsViewModel) == "G2.3" ||
                    SettingsViewModel.getPrimaryDeviceType(this@SettingsFragment.settingsViewModel) == "G3")
        ) {
            this@SettingsFragment.binding?.layoutEighth?.visibility = View.VISIBLE
        } else if (SettingsViewModel.isContractPrimary(this@SettingsFragment.settingsViewModel) && SettingsViewModel.getPrimaryDeviceType(this@SettingsFragment.settingsViewModel) == "G3") {
            this@SettingsFragment.binding?.layoutEighth?.visibility = View.VISIBLE
        } else {
            this@SettingsFragment.binding?.layoutEighth?.visibility = View.GONE
        }
        // && binds tighter than ||, so this reads as (non-null and "G2") or "G3". Only "G2" and
        // "G3" show the infotainment tile, and "G2.3" hides it.
        if (SettingsViewModel.getDeviceType(this@SettingsFragment.settingsViewModel) != null && SettingsViewModel.getDeviceType(this@SettingsFragment.settingsViewModel) == "G2" || SettingsViewModel.getDeviceType(this@SettingsFragment.settingsViewModel) == "G3") {
            this@SettingsFragment.binding?.layoutSeventh?.visibility =
                View.VISIBLE
        } else {
            this@SettingsFragment.binding?.layoutSeventh?.visibility = View.GONE
        }

        // The account tile subtitle depends on whether the view model reports a non-G1 vehicle;
        // otherwise the gen1 mpin subtitle is used.
        if (settingsViewModel.hasNonG1Vehicle) {
            binding?.textFirst?.setText(activity?.resources?.getString(R.string.account_settings_subtitle))
        } else {
            binding?.textFirst?.setText(
                activity?.resources?.getString(R.string.account_settings_subtitle_gen1_mpin)
            )
        }

        // requireContext throws once the fragment is detached. runCatching turns that into an
        // early return, so the watch subtitle and the smartwatch tile are left unchanged.
        val context = runCatching { requireContext() }.getOrElse { return }

        val settings = settingsViewModel
        binding?.textThird?.let { tv ->
            val deletionPending = settings.isDeletionPending
            // The watch subtitle is visible only while isDeletionPending is true, although its
            // text is rebuilt in either case.
            tv.visibility = if (deletionPending) View.VISIBLE else View.GONE

            tv.text = buildSpannedString {
                // First line: active watch label
                color(ContextCompat.getColor(context, R.color.lightTextColor)) {
                    append(getString(R.string.active_watch))
                }

                // Second line: paired watch name
                color(ContextCompat.getColor(context, R.color.white)) {
                    settings.pendingDeviceType?.let { watchName ->
                        append(watchName.lineSequence().map { line -> line.trim() }.joinToString("\n"))
                    }
                }
            }
        }

        // Hidden for G1 devices and when the selected contract belongs to a secondary vehicle
        binding?.layoutNinth?.let { ninth ->
            val deviceType = SettingsViewModel.getPrimaryDeviceType(settings)
            // Returns true for primary device type "G1", or when the selected contract id matches
            // any secondary vehicle. With no response stored, the match is null and counts as
            // false, so the tile stays visible unless the type is "G1".
            fun shouldHideTile(): Boolean {
                if (deviceType == "G1") return true
                val vehicles = settings.remoteImmobilisationResponse?.result
                    ?.profileData
                    ?.vehicleDetails
                    ?.secondaryVehicleDetails
                val match = vehicles?.any { v ->
                    val cid = v.contractId
                    // The preference is read and parsed again for every secondary vehicle that any
                    // tests, until the first match.
                    cid == settings.preferenceManager.getStringPref(
                        "contract_id",
                        "0"
                    )?.let { BigInteger(it) }
                }
                return match == true
            }
            ninth.visibility = if (shouldHideTile()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Uses the localized loading text. Nothing is shown while the fragment is detached.
     */
    override fun showProgress() {

        if (this.getActivity() != null) {
            var progress_loading: String? =
                this.getActivity()?.getResources()?.getString(R.string.progress_loading_text)
            this.showProgress(progress_loading!!)
        }
    }

    override fun onAccountError(errorResponse: ErrorResponse) {
    }

    override fun hideProgress() {
        this.dismissProgressDialog()
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {
    }

    /**
     * Unbinds and drops the binding so that callbacks arriving after the view is destroyed find a
     * null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val binding: ConstraintGridBinding? = this.binding
        if (binding != null) {
            binding.unbind()
        }
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Undoes onResume: stops dashboard callbacks and dismisses the immobiliser message dialog.
     * Resetting the reference lets showImmobilizerMessageDialog build a new dialog later.
     */
    override fun onPause() {
        super.onPause()
        this.dashboardActivity.removeListener(this)
        if (this.messageDialog != null) {
            this.messageDialog?.dismiss()
            this.messageDialog = null
        }
    }

    override fun onResume() {
        // The toolbar is reapplied before super.onResume and before the listener is registered, so
        // the header is set up before any dashboard callback can reach this fragment.
        this.setupToolbar()
        super.onResume()
        this.dashboardActivity.addListener(this)
        if (this.getActivity() != null) {
            val networkChecker: NetworkChecker? = NetworkChecker.SingletonProvider.getInstance(this.getActivity())
            // Counts as connected only when the checker singleton exists and isConnected returns a
            // non-null true value. Otherwise no fetch starts and the tiles keep their current
            // state.
            val isConnected: Boolean = if (networkChecker != null) {
                val checkerContext: Context = networkChecker.context
                val connectivityManager =
                    checkerContext.getSystemService("connectivity") as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                    NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                } else {
                    false
                }
            } else {
                false
            }
            if (isConnected) {
                val settingsViewModel: SettingsViewModel = this.settingsViewModel
                settingsViewModel.getNavigator()?.showProgress()
                // The fetch runs in viewModelScope, so it is tied to the view model's lifetime,
                // not to this fragment's view. Progress is shown through the navigator first.
                settingsViewModel.viewModelScope.launch { FetchRemoteImmobiliserDataCoroutine(settingsViewModel).run() }
            }
        }
    }

    override fun onAccountSettingsUpdated(result: AccountSettingsResponse) {
    }

    override fun onDismiss() {
    }

    /**
     * Called when logout succeeds. It clears the "is_login" flag, drops the cached dashboard
     * response in the activity-scoped view model, starts SignInActivity and finishes the current
     * activity.
     */
    override fun onSuccess(result: BaseResponse) {
        preferenceManager.putBooleanPref("is_login", false)
        if (this.getActivity() != null) {
            this.dashboardSharedViewModel.dashboardResponse.value = null
            val intent: android.content.Intent =
                Intent(this.getActivity(), SignInActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this.startActivity(intent)
            this.getActivity()?.finish()
        }
    }

    /**
     * Here the logout error only dismisses progress. The failure dialog is shown from
     * onDisableError.
     */
    override fun onLogoutError(errorResponse: ErrorResponse) {
        this.dismissProgressDialog()
    }

    /**
     * Opens the immobiliser screen with the given text under "IMMOBILISER STATUS". The bundle set
     * on the next lines replaces the empty one assigned just before, and nothing happens if the
     * fragment has no activity.
     */
    fun showImmobilizerFragment(immobilistionStatus: String?) {
        val fragment = ActivateImmobilizationFragment()
        fragment.arguments = Bundle()
        val bundle = Bundle()
        bundle.putString("IMMOBILISER STATUS", immobilistionStatus)
        fragment.setArguments(bundle)

        activity?.supportFragmentManager?.let { fm ->
            val immobilizationBackStack = fm.beginTransaction()
            immobilizationBackStack.addToBackStack("ActivateImmobilizationFragment")
            immobilizationBackStack.replace(
                R.id.fragment_container,
                fragment,
                "ActivateImmobilizationFragment"
            )
            immobilizationBackStack.commit()
        }
    }

    /**
     * Shows one message dialog at a time, using msg as the title and description as the body. The
     * OK button is routed back through DialogConfirmListener with tag 0.
     */
    fun showImmobilizerMessageDialog(msg: String?, description: String?) {
        if (messageDialog == null && this.getActivity() != null && !this.getActivity()
                ?.isFinishing()!!
        ) {
            messageDialog = DialogUtils.showOneButtonDialog(
                this.getActivity(),
                msg,
                description,
                getResources().getString(R.string.ok),
                DialogConfirmListener(this, 0)
            )
            messageDialog?.show()
        }
    }
}
