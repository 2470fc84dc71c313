/*
 * Plays the activity_splash Lottie animation and routes from onAnimationEnd. On a rooted device it
 * shows a toast and a one-button dialog; otherwise the "is_login" preference leads to
 * DashBoardActivity or SignInActivity. When a logged-in user arrives through an intent with a
 * "google.message_id" extra, which Firebase Cloud Messaging adds to notification taps, the
 * notification fields are copied under renamed keys onto the dashboard intent, and a preference
 * flag records this. onCreate has to add the activity as an animator listener, and onDestroy
 * removes it again.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.splash.ui

import android.animation.Animator
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.LottieBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.dalrafen.suzukiconnect_generation_2.viewmodels.splash.SplashViewModel
import dagger.android.AndroidInjection
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Plays the splash animation and routes when it ends. Utility.isDeviceRooted() is checked first; otherwise the stored
 * "is_login" flag picks dashboard or sign-in.
 */
class SplashActivity : BaseActivity<LottieBinding, SplashViewModel>() , Animator.AnimatorListener {
    /**
     * Returned as is by createViewModel; nothing in this class assigns it, so it must be set
     * before createViewModel is called, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var splashViewModel: SplashViewModel
    lateinit var mBinding: LottieBinding
    /**
     * Stays null until the rooted-device dialog is built; onAnimationEnd checks it so a second end
     * event does not stack another dialog.
     */
    var rootedDialog : Dialog? = null
    /**
     * Assigned from the binding in onCreate and used again in onDestroy to drop the listeners
     * added there.
     */
    lateinit var lotteAnimation : LottieAnimationView

    override fun getBindingVariableId(): Int = 3

    /**
     * Shared by getContentLayoutId and the setContentView call in onCreate, so both use the same
     * layout.
     */
    val layoutId: Int
        get() = R.layout.activity_splash

    override fun getContentLayoutId(): Int = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        // setContentView inflates activity_splash, makes it the window content and returns the
        // generated LottieBinding for it.
        mBinding = DataBindingUtil.setContentView(this, layoutId)

        // Names this screen in Evtetra monitoring.
        Evtetra.view = "Splash"

        lotteAnimation = mBinding.lottieAnimationView
        // Registers this activity for the animation's lifecycle events; onAnimationEnd is what
        // moves the user off the splash screen.
        lotteAnimation.addAnimatorListener(this)
    }

    override fun createViewModel(): SplashViewModel {
        return splashViewModel
    }

    override fun onFragmentAttached() {}

    override fun onFragmentDetached(tag: String?) {}

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the activity from the animation view so no end event reaches it once it is
        // destroyed.
        lotteAnimation.removeAllAnimatorListeners()
        // When Utility.isDeviceRooted() holds and a login is stored, the session is ended with logout(true).
        if (Utility.isDeviceRooted()) {
            val isLoggedIn = preferenceManager.getBoolean("is_login")
            if (isLoggedIn!!) {
                logout(true)
            }
        }
    }


    /**
     * Only forwards to super without calling setIntent, so intent keeps returning the original
     * launch intent and its notification extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Message.what value that the handler below acts on; messages with any other what are ignored.
     */
    val navigateMessage : Int = 1
    init {
        object : Handler(Looper.getMainLooper()){
            /**
             * Routes like the non-rooted branch of onAnimationEnd, with three differences: orderId
             * is read with getIntExtra and a fallback, isSuccess is read with getIntExtra
             * defaulting to 0, and remoteOps is not copied.
             */
            override fun handleMessage(msg: Message) {
                if (msg.what == navigateMessage){
                    val isLoggedIn = preferenceManager.getBoolean("is_login")
                    if (isLoggedIn!!){
                        val intent = Intent(this@SplashActivity, DashBoardActivity::class.java)
                        if (this@SplashActivity.intent.extras != null) {
                            if (this@SplashActivity.intent.hasExtra("google.message_id")) {
                                val alertId = this@SplashActivity.intent.getStringExtra("alert_id")
                                val orderId =
                                    if (this@SplashActivity.intent != null)
                                        this@SplashActivity.intent.getIntExtra("orderId",7000)
                                    else null
                                val contractId = this@SplashActivity.intent.getStringExtra("contract_id")

                                val prefRoleIds = this@SplashActivity.intent.getStringExtra("roleId")
                                if (prefRoleIds != null && !TextUtils.isEmpty(prefRoleIds)) {
                                    // Example: a roleId of " 3,5 " is trimmed to "3,5", split on
                                    // commas and parsed into the list [3, 5].
                                    intent.putExtra("roleIds",
                                        prefRoleIds.trim().split(",").map { it.toInt() } as ArrayList<Int>)
                                }

                                intent.putExtra("Bundle_Notification", "Bundle_Notification")
                                intent.putExtra("alertId", alertId?.toInt())
                                // The Int orderId is converted to a BigInteger, so the next screen
                                // receives it as a Serializable extra rather than an int.
                                intent.putExtra("orderId",orderId?.let { it.toBigInteger() })
                                intent.putExtra("contractId", contractId)
                                intent.putExtra("isSuccess", this@SplashActivity.intent.getIntExtra("isSuccess",0))
                                intent.putExtra("categoryId",  this@SplashActivity.intent.getStringExtra("category_id"))
                                intent.putExtra("actionType", this@SplashActivity.intent.getStringExtra("action_type"))
                                intent.putExtra("trackingStatus", this@SplashActivity.intent.getBooleanExtra("trackingStatus",false))
                                intent.putExtra("alertTitle", this@SplashActivity.intent.getStringExtra("alert_title"))
                                intent.putExtra("alertMessage", this@SplashActivity.intent.getStringExtra("alert_msg"))
                                intent.putExtra("fuelType", this@SplashActivity.intent.getStringExtra("fuelType"))
                                intent.putExtra("deviceType", this@SplashActivity.intent.getStringExtra("deviceType"))
                                intent.putExtra("chargeType", this@SplashActivity.intent.getStringExtra("chargeType"))
                                intent.putExtra("resultString", this@SplashActivity.intent.getStringExtra("resultString"))
                                intent.putExtra("resultTitle", this@SplashActivity.intent.getStringExtra("resultTitle"))
                                // Sets a persistent preference flag alongside the extras; nothing
                                // in this class clears it.
                                preferenceManager.putBooleanPref("is notification bundle data", true)
                            }
                        }
                        this@SplashActivity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        // finishAffinity closes this activity and those below it with the same
                        // affinity, so pressing back from the next screen does not return here.
                        finishAffinity()
                    }else{
                        val intent = Intent(this@SplashActivity,SignInActivity::class.java)
                        // CLEAR_TASK only takes effect together with NEW_TASK; the pair empties
                        // the current task so SignInActivity becomes its root.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        finishAffinity()
                    }
                }
            }
        }
    }
    companion object{
        const val DEFAULT_CODE = 0
    }

    override fun onAnimationStart(animator: Animator) {

    }

    /**
     * Chooses the next screen when the animation finishes; the rooted check comes first, so a
     * rooted device never reaches the login routing.
     */
    override fun onAnimationEnd(animator: Animator) {
        if(Utility.isDeviceRooted()){
            Toast.makeText(this, "Rooted Device", Toast.LENGTH_SHORT).show()
            val rootedMessage = "Rooted Device"
            // The null check keeps one dialog per activity, and isFinishing skips showing it on an
            // activity that is already closing.
            if(rootedDialog == null && !isFinishing) {
                // The trailing lambda calls finishAffinity, closing this activity and those below
                // it with the same affinity.
                rootedDialog = DialogUtils.showOneButtonDialog(
                    this,
                    rootedMessage,
                    "Device is rooted",
                    "OK"
                ) { finishAffinity() }
                rootedDialog?.show()
            }
        }else {
            // Same preference key that the handler and onDestroy read; true selects the dashboard,
            // false the sign-in screen.
            val isLoggedIn = preferenceManager.getBoolean("is_login")
            if (isLoggedIn!!) {
                val intent = Intent(this@SplashActivity, DashBoardActivity::class.java)
                if (this@SplashActivity.intent.extras != null) {
                    if (this@SplashActivity.intent.hasExtra("google.message_id")) {
                        val alertId = this@SplashActivity.intent.getStringExtra("alert_id")
                        // Here orderId is read as a String, e.g. "12345", which becomes BigInteger
                        // 12345 at the putExtra below; the handler path reads it with getIntExtra
                        // instead.
                        val orderId =
                            if (this@SplashActivity.intent != null) this@SplashActivity.intent.getStringExtra(
                                "orderId"
                            ) else null
                        val contractId =
                            this@SplashActivity.intent.getStringExtra("contract_id")
                        val prefRoleIds = this@SplashActivity.intent.getStringExtra("roleId")
                        val deviceType = this@SplashActivity.intent.getStringExtra("deviceType")
                        val chargeType = this@SplashActivity.intent.getStringExtra("chargeType")
                        val resultString = this@SplashActivity.intent.getStringExtra("resultString")
                        val resultTitle = this@SplashActivity.intent.getStringExtra("resultTitle")
                        // isSuccess is read and forwarded as a String here, while the handler path
                        // forwards an Int.
                        val isSuccess = this@SplashActivity.intent.getStringExtra("isSuccess")
                        if (prefRoleIds != null && !TextUtils.isEmpty(prefRoleIds)) {
                            intent.putExtra(
                                "roleIds",
                                prefRoleIds.trim().split(",").map { it.toInt() } as ArrayList<Int>
                            )
                        }
                        intent.putExtra(
                            "Bundle_Notification",
                            "Bundle_Notification"
                        )
                        // alert_id arrives as text, e.g. "42", and is forwarded as Int 42; when it
                        // is absent the value stays null.
                        intent.putExtra("alertId", alertId?.toInt())
                        intent.putExtra("orderId", orderId?.let { it.toBigInteger() })
                        intent.putExtra("contractId", contractId)
                        intent.putExtra(
                            "categoryId",
                            this@SplashActivity.intent.getStringExtra("category_id")
                        )
                        intent.putExtra(
                            "actionType",
                            this@SplashActivity.intent.getStringExtra("action_type")
                        )
                        intent.putExtra(
                            "trackingStatus",
                            this@SplashActivity.intent.getBooleanExtra("trackingStatus", false)
                        )
                        intent.putExtra(
                            "alertTitle",
                            this@SplashActivity.intent.getStringExtra("alert_title")
                        )
                        intent.putExtra(
                            "alertMessage",
                            this@SplashActivity.intent.getStringExtra("alert_msg")
                        )
                        intent.putExtra(
                            "fuelType",
                            this@SplashActivity.intent.getStringExtra("fuelType")
                        )
                        intent.putExtra("deviceType", deviceType)
                        // remoteOps is forwarded only on this path; the handler does not copy it.
                        intent.putExtra(
                            "remoteOps",
                            this@SplashActivity.intent.getStringExtra("remoteOps")
                        )
                        intent.putExtra("chargeType", chargeType)
                        intent.putExtra("resultTitle", resultTitle)
                        intent.putExtra("resultString", resultString)
                        intent.putExtra("isSuccess", isSuccess)

                        preferenceManager.putBooleanPref(
                            "is notification bundle data",
                            true
                        )
                    }
                }
                this@SplashActivity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                // Closes the splash and the activities below it with the same affinity once the
                // dashboard has been started.
                finishAffinity()
            } else {
                val intent = Intent(this@SplashActivity, SignInActivity::class.java)
                // Same flag set as the handler's sign-in branch: a fresh task rooted at
                // SignInActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finishAffinity()
            }
        }
    }

    /**
     * Left empty; leaving the splash screen depends on onAnimationEnd alone.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
