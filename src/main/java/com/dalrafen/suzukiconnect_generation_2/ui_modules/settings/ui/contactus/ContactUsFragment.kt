/*
 * Shows contact details inside the dashboard activity. It inflates its layout with a shimmer
 * placeholder, and on each resume it asks the view model for contact data, but only when the
 * network checker reports a connection. The view model answers through onContactUsLoaded or
 * onError. The first hides the placeholder and fills one or two columns of vehicle type, mail
 * address and phone numbers, and each tap logs an analytics click and starts a mail or dial
 * intent. onResume also reshapes the shared toolbar title, hides header and navigation parts, and
 * registers with the activity for alerts; onPause undoes the registration.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.TripSummaryBaseBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.contactus.ContactUsViewModel

import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Acts as the ContactUsView the view model reports to, and as a DashBoardActivity callback for
 * alerts. Its fields are injected in onAttach.
 */
class ContactUsFragment :  BaseFragment<TripSummaryBaseBinding, ContactUsViewModel>(), Injectable,
    ContactUsView, DashBoardActivity.DashBoardCallback {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager

    companion object {


        /**
         * Held in the companion, so it is shared by every instance of this fragment. It is set
         * back to null when the dialog is dismissed.
         */
        var errorDialog: Dialog? = null
    }

    /**
     * Created in onCreateView. showLoading and onContactUsLoaded read it, so they must not run
     * before the view exists, or the lateinit access throws.
     */
    lateinit var mBinding: TripSummaryBaseBinding

    /**
     * Set in onAttach by casting the host context. Any host that is not a DashBoardActivity fails
     * there with a ClassCastException.
     */
    lateinit var dashboardActivity: DashBoardActivity

    /**
     * Used in onCreateView and onResume, so injection must have set it before the view is created.
     */
    lateinit var contactUsViewModel: ContactUsViewModel

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read by sendEmail for the stored contract id.
     */
    lateinit var preferenceManager: SharedPrefsManager

    /**
     * Empties the pendingActions map. It is called from onDestroyView, after the base class has
     * torn the view down.
     */
    override fun clearCache() {
        pendingActions.clear()
    }

    private val pendingActions = mutableMapOf<Any, Any>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Records the current screen name on the Evtetra object before the layout is built.
        com.evtetra.android.Evtetra.view = "Contact Us";
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_contact_us,
            container,
            false,
            null
        )
        mBinding.bindTripStats()
        // Attaching the view lets the view model deliver onContactUsLoaded or onError back to this
        // fragment.
        contactUsViewModel.attachView(this)

        // Required so that onCreateOptionsMenu is called and can adjust the toolbar items.
        setHasOptionsMenu(true)
        // The placeholder stays up until a load or an error arrives, since both callbacks call
        // showLoading(false).
        showLoading(true)

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are ready before any base-class
        // code or later lifecycle step uses them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // Kept so onResume, onPause and the click handlers can reach the host's toolbar, header
        // and listener list.
        dashboardActivity = context as DashBoardActivity

        // Notifies the base class's listener, if one is set, that attachment has finished.
        listener?.onFragmentAttached()

    }


    override fun onPause() {
        super.onPause()

        // Paired with addListener in onResume, so alert callbacks reach this fragment only while
        // it is resumed.
        dashboardActivity.removeListener(this)
    }

    override fun onDismiss() {

    }


    /**
     * Logs an analytics event with the clicked address and, when one is stored, the contract id,
     * then offers a chooser of apps for a mailto intent. A null email is inserted into the URI as
     * the text null.
     */
    fun sendEmail(email: String?) {
        // The default "0" is returned when no contract id is stored. The null check below covers a
        // null result from the preference manager.
        val contractId = preferenceManager.getStringPref("contract_id", "0")

        val map = mutableMapOf("email_clicked" to email)

        if (contractId != null) {
            map["contract_id"] = contractId
        }
        Analytics.logEvent(
            "call_center_email_link_clicked",
            map
        )
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setType("plain/text")
        intent.setData(Uri.parse("mailto:$email"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        // The chooser is given an empty title, so the system picks its own heading.
        startActivity(Intent.createChooser(intent, ""))
    }


    /**
     * Logs the clicked number, then opens the dialer with it filled in. ACTION_DIAL does not place
     * the call itself, so no call permission is needed.
     */
    fun callPhone(phone: String?) {
        Analytics.logEvent(
            "call_center_phone_no_clicked",
            mutableMapOf("phone_no_clicked" to phone))
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        startActivity(intent)
    }

    /**
     * set up the toolbar and load the contact details from the API when online
     */

    override fun onResume() {
        super.onResume()

        // binding2 is read from DashBoardActivity's companion. Each safe call below skips the
        // title adjustment when any part of the chain is missing.
        val toolBar = DashBoardActivity.binding2

        val childView = toolBar?.includedBinding

        val containerView = childView?.contentView
        val titleView = containerView?.findViewById<TextView>(R.id.screen_title)
        if (titleView != null) {


            val displayMetrics: DisplayMetrics

            val activity = activity

            var layoutParams: ConstraintLayout.LayoutParams? = null
            if (activity != null) {
                // MATCH_CONSTRAINT on both axes, with all four sides tied to parent id 0, makes
                // the title fill its parent.
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)

                layoutParams.topToTop = 0
                layoutParams.bottomToBottom = 0
                layoutParams.leftToLeft = 0
                layoutParams.rightToRight = 0

                val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val width = displayMetrics.widthPixels

                // Indents the title by an eighth of the screen width. For example, a 1080 px wide
                // screen gives a 135 px left margin.
                layoutParams.setMargins(width / 8, 0, 0, 0)

            }
            // without an activity the title's layout params are cleared
            titleView.layoutParams = layoutParams
        }
        val context = activity
        if (context != null && context.resources != null && context.resources
                .getString(R.string.contact_us_txt) != null) {
            // Puts the contact screen's title text into the activity's title layout.
            dashboardActivity.showTitleLayout(context.resources.getString(R.string.contact_us_txt))
        }
        val headerView = dashboardActivity.getHeaderView()

        val vehicleTv = headerView?.findViewById<TextView>(R.id.vehicle_details_tv)
        // Hides the vehicle details text in the shared header while this screen is shown.
        vehicleTv?.visibility = View.GONE

        val navbarView = dashboardActivity.getBottomNavigation()
        if (navbarView != null) {
            navbarView.visibility = View.GONE
        }
        // Registers for alert callbacks. onPause removes the registration again.
        dashboardActivity.addListener(this)
        if (activity != null) {
            // Each resume refetches the details. When offline, no request is made, so the
            // placeholder started in onCreateView stays visible.
            if (NetworkChecker.SingletonProvider.getInstance(activity!!)?.isConnected() == true) {
                contactUsViewModel.getContactUsDetails()
            }
        }

    }

    /**
     * Switches between the shimmer placeholder inside dividerView and the real content in
     * bottomContainer. The shimmer lookup may return null, so each call on it is guarded.
     */
    fun showLoading(isShow: Boolean) {
        if (isShow) {
            mBinding.dividerView.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.startShimmer()
            mBinding.dividerView.visibility = View.VISIBLE
            mBinding.dividerView.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility = View.VISIBLE
            mBinding.bottomContainer.visibility = View.GONE
        } else {
            mBinding.dividerView.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.stopShimmer()
            mBinding.dividerView.visibility = View.GONE
            mBinding.dividerView.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility = View.GONE
            mBinding.bottomContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Always hides the placeholder first. Only the first entry in the error list is inspected, and
     * an empty list shows nothing.
     */
    override fun onError(errorResponse: ErrorResponse) {
        showLoading(false)
        if (errorResponse.error.isNotEmpty()) {
            // An error with this response code ends here without a dialog.
            if (errorResponse.error[0].responseCode == 111035) {
                return
            }
            // A dialog is shown only when no shared error dialog is open and the activity is still
            // present and not finishing.
            if (errorDialog == null && activity != null
                && !activity?.isFinishing!!
            ) {
                // The single button's action dismisses the dialog, which then triggers the reset
                // below.
                errorDialog = DialogUtils.showOneButtonDialog(
                        activity, errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok), { errorDialog?.dismiss() }
                    )
                // Clearing the shared reference on dismiss lets the next error show a fresh
                // dialog.
                errorDialog?.setOnDismissListener { errorDialog = null }
                errorDialog?.show()
            }
        }
    }


    /**
     * Always hides the placeholder. A null or empty data list leaves the content blank and sets no
     * back handler. Two entries fill two columns and one entry fills the first column only. Any
     * other count shows the containers but sets no texts or taps.
     */
    override fun onContactUsLoaded(contactUsResponse: ContactUsResponse) {
        showLoading(false)
        if(!contactUsResponse.result.data.isNullOrEmpty()){
            val contactUsData: ArrayList<ContactUsResponse.ContactUsData> =
                contactUsResponse.result.data as ArrayList<ContactUsResponse.ContactUsData>
            mBinding.dividerView.visibility = View.GONE
            mBinding.container.visibility = View.VISIBLE
            mBinding.rightContainer.visibility = View.VISIBLE
            mBinding.leftContainer.visibility = View.VISIBLE
            mBinding.detailsContainer.visibility = View.VISIBLE
            mBinding.statsRow.visibility = View.VISIBLE
            mBinding.statsContainer.visibility = View.VISIBLE
            // Entry 0 feeds firstText, secondText, statSix and statSeven. Entry 1 feeds statFive,
            // statThree, statOne and statTwo.
            if (contactUsData.size == 2) {

                mBinding.firstText.text =  contactUsData[0].vehicleType
                // Only the second vehicle type is upper-cased, using the device's default locale.
                mBinding.statFive.text = contactUsData[1].vehicleType.toString().uppercase(Locale.getDefault())

                mBinding.secondText.text = contactUsData[0].contactMail
                mBinding.statThree.text = contactUsData[1].contactMail
                // Each mail tap logs a contactmail_click and then opens the mail chooser for its
                // own entry's address.
                mBinding.secondText.setOnClickListener {
                    val context = activity
                    if (context != null || context!!.resources == null || context!!
                            .resources
                            .getString(R.string.contact_us_txt) != null
                    ) {
                        Analytics.logClick(
                            activity, "contact-us",
                            activity?.resources?.getString(R.string.contact_us_txt), "", "contactmail_click")
                    }
                    sendEmail(contactUsData[0].contactMail) }
                mBinding.statThree.setOnClickListener {
                    val context = activity
                    if (context != null || context!!.resources == null || context!!
                            .resources
                            .getString(R.string.contact_us_txt) != null
                    ) {
                        Analytics.logClick(
                            activity, "contact-us",
                            activity?.resources?.getString(R.string.contact_us_txt), "", "contactmail_click"
                        )
                    }
                    sendEmail(contactUsData[1].contactMail)
                }
                // With exactly two numbers, the first number is shown with a trailing comma. For
                // example, numbers [A, B] show as "A," and "B".
                if (contactUsData[0].contactNOS != null && contactUsData[0].contactNOS!!.size == 2) {
                    val contactNOS = contactUsData[0].contactNOS
                    val contactNOS2 = contactUsData[1].contactNOS

                    mBinding.statSix.text = "${contactNOS?.get(0)},"
                    mBinding.statSeven.text = "${contactNOS?.get(1)}"

                    // Pre-fills the second column from entry 1 using getOrNull, so a short list
                    // yields "," and "". The block starting at the second-column check sets
                    // statOne again, while statTwo keeps this value unless entry 1 has exactly two
                    // numbers.
                    mBinding.statOne.text = "${contactNOS2?.getOrNull(0) ?: ""},"
                    mBinding.statTwo.text = "${contactNOS2?.getOrNull(1) ?: ""}"
                    mBinding.statSix.setOnClickListener {
                        val context = activity
                        if (context != null || context!!.resources == null || context!!
                                .resources
                                .getString(R.string.contact_us_txt) != null
                        ) {
                            Analytics.logClick(
                                activity, "contact-us",
                                activity?.resources?.getString(R.string.contact_us_txt),
                                "", "contactus_click"
                            )
                        }
                        // Numbers are converted with toString, and orEmpty turns a missing value
                        // into an empty string before dialing.
                        callPhone(
                            contactNOS?.get(0)?.toString()
                                .orEmpty()
                        )
                    }
                    mBinding.statSeven.setOnClickListener {
                        val context = activity
                        if (context != null || context!!.resources == null || context!!
                                .resources
                                .getString(R.string.contact_us_txt) != null
                        ) {
                            Analytics.logClick(
                                activity, "contact-us",
                                activity?.resources?.getString(R.string.contact_us_txt),
                                "", "contactus_click"
                            )
                        }
                        callPhone(
                            contactNOS?.get(1)?.toString()
                                .orEmpty()
                        )
                    }
                } else {

                        // Reached when entry 0 has null, none, one, or more than two numbers. Only
                        // the first is shown, without a comma, and statSeven is left unchanged.
                        val contactNOS = contactUsData[0].contactNOS

                        // If the list is null or empty, the text is left blank.
                        mBinding.statSix.text = contactNOS?.getOrNull(0)?.toString().orEmpty()

                        mBinding.statSix.setOnClickListener {

                            val context = activity
                            if(context?.resources==null || context.resources.getString(R.string.contact_us_txt) != null){
                                Analytics.logClick(
                                    activity as Context,"contact-us",
                                    (activity as Context)?.resources?.getString(R.string.contact_us_txt),"","contactus_click")
                            }
                            callPhone(
                                contactNOS?.get(0)?.toString()
                                    .orEmpty()
                            )

                    }
                }

                // The second column is checked on its own, so the two entries may hold different
                // amounts of numbers.
                if(contactUsData[1].contactNOS!=null && contactUsData[1].contactNOS!!.size == 2){


                        val contactNOS2 = contactUsData[1].contactNOS


                        mBinding.statOne.text = "${contactNOS2?.get(0)},"
                        mBinding.statTwo.text = "${contactNOS2?.get(1)}"
                        mBinding.statOne.setOnClickListener {
                            val context = activity
                            if((context?.resources?.getString(R.string.contact_us_txt) != null) || context?.resources==null)
                            Analytics.logClick(
                                activity as Context,
                                "contact-us",
                                (activity as Context)?.resources?.getString(R.string.contact_us_txt),
                                "",
                                "contactus_click"
                            )
                            callPhone(
                                contactNOS2?.get(0)?.toString()
                                    .orEmpty()
                            )
                        }
                        mBinding.statTwo.setOnClickListener {
                            val context = activity
                            if(context?.resources==null || context.resources?.getString(R.string.contact_us_txt) != null)
                            Analytics.logClick(
                                activity as? Context,
                                "contact-us",
                                (activity as? Context)?.resources?.getString(R.string.contact_us_txt),
                                "",
                                "contactus_click"
                            )
                            callPhone(
                                contactNOS2?.get(1)?.toString()
                                    .orEmpty()
                            )
                        }
                    }
                    else {
                        val contactNOS = contactUsData[1].contactNOS

                        // For example, if entry 1 has the single number [C], statOne shows "C"
                        // here, while statTwo still shows "" from the earlier pre-fill.
                        mBinding.statOne.text = contactNOS?.getOrNull(0)?.toString().orEmpty()

                        mBinding.statOne.setOnClickListener {
                            val context = activity
                            if(context?.resources==null || context.resources?.getString(R.string.contact_us_txt) != null)
                            Analytics.logClick(
                                activity as Context,"contact-us",
                                (activity as Context)?.resources?.getString(R.string.contact_us_txt),"","contactus_click")
                            callPhone(
                                contactNOS?.get(0)?.toString()
                                    .orEmpty()
                            )

                        }
                    }




            } else if (contactUsData.size == 1) {


                // With one entry, three containers that the two-entry case shows are hidden again.
                mBinding.detailsContainer.visibility = View.GONE
                mBinding.statsRow.visibility = View.GONE
                mBinding.statsContainer.visibility = View.GONE

                mBinding.firstText.text = contactUsData[0].vehicleType


                // Unlike the two-entry case, no tap handler is attached to the mail text here.
                mBinding.secondText.text = contactUsData[0].contactMail

                // Follows the same rule as the two-entry case: exactly two numbers fill statSix
                // and statSeven, and any other count shows only the first.
                if (contactUsData[0].contactNOS != null && contactUsData[0].contactNOS!!.size == 2) {
                    val contactNOS = contactUsData[0].contactNOS



                    mBinding.statSix.text = "${contactNOS?.get(0)},"
                    mBinding.statSeven.text = "${contactNOS?.get(1)}"

                    mBinding.statSix.setOnClickListener {
                        val context = activity
                        if((context?.resources?.getString(R.string.contact_us_txt) != null) || context?.resources==null)
                            Analytics.logClick(
                                activity as Context,
                                "contact-us",
                                (activity as Context)?.resources?.getString(R.string.contact_us_txt),
                                "",
                                "contactus_click"
                            )

                        callPhone(
                            contactNOS?.get(0)?.toString()
                                .orEmpty()
                        )
                    }


                    mBinding.statSeven.setOnClickListener {


                        val context = activity
                        if((context?.resources?.getString(R.string.contact_us_txt) != null) || context?.resources==null)


                        Analytics.logClick(
                            activity as Context,"contact-us",
                            (activity as Context)?.resources?.getString(R.string.contact_us_txt),"","contactus_click")

                        callPhone(
                            contactNOS?.get(1)?.toString()
                                .orEmpty()
                        )

                    }


                } else {

                    val contactNOS = contactUsData[0].contactNOS

                    mBinding.statSix.text = contactNOS?.getOrNull(0)?.toString().orEmpty()
                    mBinding.statSix.setOnClickListener {
                        val context = activity
                        if((context?.resources?.getString(R.string.contact_us_txt) != null) || context?.resources==null)
                            Analytics.logClick(
                                activity as Context,"contact-us",
                                (activity as Context)?.resources?.getString(R.string.contact_us_txt),"","contactus_click")
                        callPhone(
                            contactNOS?.get(0)?.toString()
                                .orEmpty()
                        )


                    }
                }

            }


            // Wires the header's back text to the activity's back handling. This happens only
            // after non-empty data has loaded.
            DashBoardActivity.getHeaderView()?.findViewById<android.widget.TextView>(R.id.back)?.setOnClickListener {
                dashboardActivity.onBackPressed()
            }
        }

    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {

    }




    /**
     * Replays the pause and resume steps. This removes and re-adds the alert listener, reapplies
     * the toolbar changes and refetches the details when online.
     */
    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        onPause()
        onResume()
    }




    override fun onRetry() {
    }



    /**
     * Among the listed items, only action_blank is left visible on this screen. The super call
     * runs after these changes.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).setVisible(false)
        menu.findItem(R.id.action_filter).setVisible(false)
        menu.findItem(R.id.action_logout).setVisible(false)
        menu.findItem(R.id.action_info).setVisible(false)
        menu.findItem(R.id.action_call).setVisible(false)
        menu.findItem(R.id.action_trash).setVisible(false)
        menu.findItem(R.id.action_blank).setVisible(true)
        menu.findItem(R.id.action_close).setVisible(false)
        menu.findItem(R.id.action_merge_trips).setVisible(false)
        menu.findItem(R.id.action_list).setVisible(false)
        super.onCreateOptionsMenu(menu, inflater)
    }



}
