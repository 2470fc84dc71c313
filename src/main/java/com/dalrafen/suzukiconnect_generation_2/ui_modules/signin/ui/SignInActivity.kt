package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.SimpleBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.LoginFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.PlaceholderViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
* Here, the `SignInActivity` class serves as the entry point for user authentication. It holds
* the `PlaceholderViewModel` and the `DispatchingAndroidInjector`.
* In the `onCreate` method, the activity sets up the environment, checks the user's login status, and decides
* what to display. If the user is logged in, it navigates directly to the `DashBoardActivity`;
* otherwise, it shows the `LoginFragment`. Additionally, the class handles alert notifications and
* programmatically hides the keyboard on touch events.
**/

class SignInActivity : BaseActivity<SimpleBinding, PlaceholderViewModel>(), HasAndroidInjector {

  val alertReceiver = AlertReceiver()

  @Inject
  lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

  @Inject
  lateinit var signInViewModel: PlaceholderViewModel


  override fun getBindingVariableId(): Int {
    return 3
  }

  override fun getContentLayoutId(): Int {
    return R.layout.activity_signin
  }

  override fun createViewModel(): PlaceholderViewModel {
    return signInViewModel
  }


  /**
   * Overrides the dispatchTouchEvent method in Android's Activity class.
   * This method is crucial for handling touch events in the activity.
   *
   * The method first checks if there is a currently focused view using the currentFocus variable.
   * If a view is focused, it retrieves the system's InputMethodManager service, which is responsible
   *  for managing the keyboard.
   *
   * Then, it hides the soft keyboard by calling the hideSoftInputFromWindow method on the
   *  InputMethodManager service, passing the window token of the currently focused view as an argument.
   *
   * Finally, it returns the result of the superclass's dispatchTouchEvent method, ensuring that
   *  the standard touch event handling mechanism continues to function as normal.
   */
  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    // The keyboard is hidden on every touch, including touches on the focused field itself; the
    // event is still passed on afterwards.
    if (currentFocus != null) {
      val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(currentFocus!!.getWindowToken(), 0)
    }
    return super.dispatchTouchEvent(event)
  }


  override fun onFragmentDetached(tag: String?) {}

  override fun onFragmentAttached() {}

  override fun androidInjector(): AndroidInjector<Any> {
    return dispatchingAndroidInjector
  }


  /**
   * This function initializes the activity:
   *
   * 1. Applies the current resource configuration and runs the common setup helpers.
   * 2. Checks if the user is already logged in using the preferences.
   * 3. Opens the DashBoardActivity if the user is logged in.
   * 4. Otherwise sets the layout and loads the LoginFragment.
   *
   * @param savedInstanceState: A Bundle containing the saved state of the activity.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val config = resources.configuration
    Utility.adjustFontScale(config, this)
    dagger.android.AndroidInjection.inject(this)
    com.evtetra.android.Evtetra.view = "SignIn"
    // The !! throws a NullPointerException when the lookup for "is_login" yields null, so onCreate
    // cannot finish without a stored value.
    val isLogin = preferenceManager.getBoolean("is_login")!!
    if (isLogin) {
      val intent = Intent(this, DashBoardActivity::class.java)
      // NEW_TASK together with CLEAR_TOP brings up the dashboard on top of or in place of existing
      // task entries, and finish() keeps sign-in off the back stack, so Back from the dashboard
      // does not return here.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
      startActivity(intent)
      finish()
    } else {
    // The layout is inflated only on this branch, so a logged-in user is sent to the dashboard
    // without this screen ever being drawn.
    val signInBinding = DataBindingUtil.setContentView<SimpleBinding>(this, R.layout.activity_signin)
      supportFragmentManager.beginTransaction().apply {
        // Because this first add is on the back stack, pressing Back pops it and leaves an empty
        // container before a second Back closes the activity.
        addToBackStack(null)

        // Load the LoginFragment into the fragment container
        val fragment: Fragment = LoginFragment()
        fragment.arguments = Bundle()
        // The "LoginFragment" tag lets the fragment be found later by tag.
        this.add(R.id.fragment_container, fragment, "LoginFragment")
        commit()
      }
    }
  }

  /**
   * This is an inner class named `AlertReceiver` which extends `BroadcastReceiver`.
   * It's used to receive and handle broadcasts within the application.
   *
   * The `onReceive` method is overridden to specify the actions that should be taken when a
   * broadcast is received. It takes two parameters: `context`, which is the context in which
   * the receiver is running, and `intent`, which is the intent that triggered the broadcast.
   *
   * In this implementation, the `onReceive` method checks if the intent is not null, if its
   * `alertId` extra is 17 and if its `actionType` extra is "delete".
   * If so, it clears the login flag and replaces the current fragment with the `LoginFragment`.
   */
  inner class AlertReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if(intent != null) {
        // A missing alertId reads as 0, so only an explicit 17 together with actionType "delete"
        // reaches the logout branch.
        if(intent.getIntExtra("alertId", 0) == 17) {
          if(intent.getStringExtra("actionType") == "delete") {
            // The flag is cleared before the fragment swap, so a fresh onCreate also lands on the
            // login screen instead of the dashboard.
            preferenceManager.putBoolean("is_login", false)
            supportFragmentManager.beginTransaction().apply {
              addToBackStack(null)
              val fragment: Fragment = LoginFragment()
              fragment.arguments = Bundle()
              // replace, unlike the add in onCreate, removes whatever fragment currently fills the
              // container.
              replace(R.id.fragment_container, fragment, "LoginFragment")
              commit()
            }
          }
        }
      }

    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // Alerts reach alertReceiver only while the activity is in the foreground; onPause removes it.
    LocalBroadcastManager.getInstance(this).registerReceiver(alertReceiver, IntentFilter("Notification"))
  }

  override fun onPause() {
    super.onPause()
    // After this call, alerts broadcast while the activity is paused no longer reach
    // alertReceiver.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(alertReceiver)
  }


}
