package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.iterator
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator.AuthErrorListener
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class DashBoardActivity : BaseActivity(), dagger.android.HasAndroidInjector, View.OnClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener, AuthErrorListener, VerifyMPinView,
    AlertCallback {

    var parkingMapState: ParkingMapState? = null
    lateinit var connectivityCallback: ContractDialogListener
    var progressDialog: Dialog? = null
    var alertDialog: Dialog? = null

    var dashBoardState: DashboardViewModel? = null
    var confirmDialog: Dialog? = null

    var vehicleRecoveredLabel = "VEHICLE RECOVERED"

    //Notification alter
    var contractId2: String? = null
    var alertType = ""
    var contractIdText = ""

    var alertAddress = ""
    var vehicleLocation = ""

    companion object {

        /**
         * Held statically so the toolbar and bottom navigation can be reached without an activity
         * reference; null before the layout is bound, which every accessor below tolerates.
         */
        var mainBinding: MainActivityBinding? = null

        val toolbarLayout: ConstraintLayout?
            get() = mainBinding?.includedBinding?.constraintLayout

        val toolbarContentView: View?
            get() = mainBinding?.includedBinding?.contentView

        val bottomNavigation: BottomNavigationView?
            get() = mainBinding?.bottomNavigation

        fun showContractAlert(activity: DashBoardActivity) {
            // Falls back to "0" when no contract id has been stored; that value is still passed to
            // the alert listeners.
            val vehicleId =
                activity.preferenceManager.getStringPref(
                    "contract_id",
                    "0"
                )
            // The loading dialog is closed before the alert opens so the two are never shown
            // together.
            activity.dismissLoadingDialog()

            // An empty contractIdText is left as is, so the parse is only tried when there is a
            // value.
            if (activity.contractIdText.isNotEmpty()) {
                val activatedTime = activity.contractIdText
                // The stored time is expected as "yyyy-MM-dd HH:mm:ss" and rewritten for display,
                // e.g. "2023-04-05 14:30:00" becomes "02:30 PM, 05 Apr 2023" in an English locale.
                // Any parse failure blanks the text rather than showing the raw value.
                activity.contractIdText = try {
                    val date = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault()
                    ).parse(activatedTime)
                    SimpleDateFormat("hh:mm a, dd MMM yyyy", Locale.getDefault()).format(date)
                } catch (e: Exception) {
                    ""
                }

            }

            // The alert cannot be closed by tapping outside it; it has to be dismissed through its
            // own actions.
            activity.alertDialog = DialogUtils.showVehicleAlertDialog(
                activity.contractId2,
                activity.contractIdText,
                activity.alertAddress,
                activity.alertType,
                activity,
                AlertActionClickListener(
                    2,
                    activity,
                    vehicleId
                ),
                DashboardDrawableCallback(activity, vehicleId, 0),
                AlertDismissListener(activity, 0),
                activity.vehicleLocation
            ).also { it.setCanceledOnTouchOutside(false) }
            activity.alertDialog?.show()
            // The loading state is set right after the alert is shown, so observers see it only
            // once the dialog is up.
            activity.dashBoardState?.loadingState?.value = true
        }

        /**
         * Enables every bottom menu item, or only the given one when [enableAll] is false.
         * */
        fun setBottomMenuEnabled(enableAll: Boolean, item: MenuItem) {
            // Returns quietly when the binding or bottom navigation is not available yet.
            val menu = mainBinding?.bottomNavigation?.menu ?: return
            for (menuItem in menu) {
                if (enableAll) {
                    menuItem.isEnabled = true
                } else {
                    // With enableAll false, every item except the one whose id matches item is
                    // disabled, which keeps the user on the current tab.
                    menuItem.isEnabled = menuItem.itemId == item.itemId
                }
            }
        }
    }

    var dataManager: SharedPrefsManager? = null

    /**
     * Switches the shared toolbar to its home form: profile block, logo and the lut text are
     * shown, while back, title and trip icons are hidden.
     */
    fun showProfileLayout() {
        mainBinding?.includedBinding?.constraintLayout?.visibility = View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.profile_cl)?.visibility =
            View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.app_logo_cl)?.visibility =
            View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility =
            View.VISIBLE
        // The lut text is placed just below the logo with a 5 px top margin; the constraints are
        // only set when the logo view exists.
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 5, 0, 0)

        mainBinding?.includedBinding?.contentView?.let {
            it.findViewById<ImageView>(R.id.app_logo_cl)?.let { it1 ->
                lp.topToBottom = it1.id
                lp.leftToLeft = it1.id
                lp.rightToRight = it1.id
            }
        }
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.layoutParams =
            lp
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.iv_plannedTripIcon)?.visibility =
            View.GONE

        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.visibility =
            View.GONE

        /**
         * Loading profile image
         * */
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
            ?.let {
                ImageLoader.load(
                    this,
                    it,
                    dashBoardViewModel.tag,
                    resources.getDrawable(R.drawable.ic_guest_userinvite, theme)
                )
            }

        /**
         * Marking the bottom navigation as selected.
         * */
        mainBinding?.bottomNavigation?.isSelected = true
    }

    /**
     * Switches the shared toolbar to a titled screen with a back button and hides the bottom
     * navigation, which showProfileLayout does not show again.
     */
    fun showTitleLayout(title: String) {
        mainBinding?.includedBinding?.constraintLayout?.visibility = View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
            View.GONE
        bottomNavigation?.visibility = View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.profile_cl)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.app_logo_cl)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.visibility =
            View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.visibility =
            View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.text =
            title
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility =
            View.VISIBLE
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val dm: DisplayMetrics = Utility.displayMetrics(wm)
        // The metrics are filled from the default display before the width is read for the margin.
        wm.defaultDisplay.getMetrics(dm)

        // The title is offset from the start by one ninth of the screen width, e.g. 120 px on a
        // 1080 px wide display, with a 10 px top margin.
        lp.setMargins(dm.widthPixels / 9, 10, 0, 0)
        lp.topToTop = 0
        lp.startToStart = 0
        lp.endToEnd = 0

        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.layoutParams =
            lp

        // The lut text is anchored to the title with no margins so it follows the title's new
        // position.
        val lp1 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp1.setMargins(0, 0, 0, 0)

        mainBinding?.includedBinding?.contentView?.let {
            it.findViewById<TextView>(R.id.screen_title)?.let { it1 ->
                lp1.topToBottom = it1.id
                lp1.leftToLeft = it1.id
                lp1.rightToRight = it1.id
            }
        }
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.layoutParams =
            lp1
    }

    override fun onVerifyError(errorResponse: ErrorResponse) {
        // An empty error list produces no dialog and no navigation.
        if (errorResponse.error.isNotEmpty()) {
            // Code 111087 sends the user to the PIN verification screen instead of showing the
            // error text; only the first entry in the error list is inspected.
            if (errorResponse.error[0].responseCode == 111087) {
                showVerifyPinFragment()
            } else {
                // Error code 111035 never opens a dialog, and a dialog is only created while
                // switchVehicleDialog is null and the activity is not finishing, so repeated
                // errors never stack dialogs.
                if (errorResponse.error[0].responseCode != 111035 && switchVehicleDialog == null && !isFinishing) {
                    switchVehicleDialog = DialogUtils.showOneButtonDialog(
                        this, errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok),
                        DialogButtonListener(this, 1)
                    ).also { it.show() }
                }
            }
        }
    }

    /**
     * Callbacks for the dashboard's retry, alert, notification and dismiss events.
     */
    interface DashBoardCallback {
        fun onRetry()

        /**
         * Alert message.
         * */
        fun onAlertReceived(type: Int, title: String, ids: ArrayList<Int>, message: String)

        fun onNotificationAction(
            type: Int,
            dealerId: String,
            contractId: String,
            icoType: String,
            address: String
        )

        fun onDismiss()
    }

}
