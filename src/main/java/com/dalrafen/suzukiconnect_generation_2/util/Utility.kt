package com.dalrafen.suzukiconnect_generation_2.util

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate.ConnectivityAware
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate.NetworkState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Small helpers shared by the screens: sizes, views, connectivity, input checks and the
 * authorization header.
 */
object Utility {

    private const val TAG = "MESSAGE"

    /** True on a device with a test-keys build or an `su` binary: the splash screen refuses those. */
    @JvmStatic
    fun isDeviceRooted(): Boolean =
        android.os.Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
                .any { java.io.File(it).exists() }

    /** Writes a debug line under the app's log tag. */
    @JvmStatic
    fun log(message: String?) {
        // A null message is written as the text "null".
        Log.i(TAG, message.toString())
    }

    /** Writes a debug line under [tag]. */
    @JvmStatic
    fun logger(tag: String, message: String?) {
        Log.i(tag, message.toString())
    }

    // ---- sizes and views ----

    /** Density-independent pixels to pixels. */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** The metrics of the window manager's default display. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun displayMetrics(windowManager: WindowManager): DisplayMetrics =
        DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }

    /** Keeps the layout at the designed text size, whatever font size the system is set to. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun adjustFontScale(configuration: Configuration, context: Context) {
        // The scale is fixed at 1 before the metrics are derived from it. So scaledDensity equals
        // density, e.g. 3.0 and 3.0 even with a large system font.
        configuration.fontScale = 1.0f
        val metrics = displayMetrics(context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        metrics.scaledDensity = configuration.fontScale * metrics.density
        // Only resources read after this call see the fixed scale.
        context.resources.updateConfiguration(configuration, metrics)
    }

    /** Enables or disables [view] and, for a group, all its children. */
    @JvmStatic
    fun setViewAndChildrenEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            // Recursion reaches every descendant. Each group is set before its children.
            for (i in 0 until view.childCount) setViewAndChildrenEnabled(view.getChildAt(i), enabled)
        }
    }

    /**
     * Layout params for the toolbar's vehicle number block: below [title], starting at
     * 1/[widthDivisor] of the screen width.
     */
    @JvmStatic
    fun vehicleNumberLayoutParams(context: Context, widthDivisor: Int, title: TextView?): ConstraintLayout.LayoutParams {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val width = context.resources.displayMetrics.widthPixels
        // Example: 1080 px wide with divisor 3 gives a 360 px start margin. A divisor of 0 throws
        // ArithmeticException.
        params.setMargins(width / widthDivisor, 0, 0, 0)
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        // With no title, the block gets no top constraint.
        title?.let { params.topToBottom = it.id }
        return params
    }

    /** [value] rounded half up to [places] decimals; 0.0 when there is no value. */
    @JvmStatic
    fun roundTo(value: Double?, places: Int): Double =
        java.math.BigDecimal.valueOf(value ?: 0.0).setScale(places, java.math.RoundingMode.HALF_UP).toDouble()

    /** Shows or hides two toolbar menu items. */
    @JvmStatic
    fun setMenuItemsVisible(menu: Menu, firstId: Int, firstVisible: Boolean, secondId: Int, secondVisible: Boolean) {
        // An id not in the menu is skipped without error.
        menu.findItem(firstId)?.isVisible = firstVisible
        menu.findItem(secondId)?.isVisible = secondVisible
    }

    // ---- connectivity ----

    /** True when the device has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // Without a connectivity service, or without an active network's capabilities, the answer
        // is false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** [owner] as a connectivity-aware screen, or null when it is not one. */
    @JvmStatic
    fun connectivityAware(owner: Any?): ConnectivityAware? = owner as? ConnectivityAware

    /** Hands the current network state to a resumed screen: it refreshes when its view is stale. */
    @JvmStatic
    fun dispatchNetworkState(owner: Any?, state: NetworkState) {
        val aware = connectivityAware(owner) ?: return
        // A refresh happens only when the screen's state and the reported one differ. Repeating
        // the same state does nothing.
        if (aware.isOnline != state.isConnected) aware.refresh()
    }

    /** True when the device can authenticate the user with an enrolled fingerprint. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isBiometricAvailable(context: Context): Boolean {
        val manager = FingerprintManagerCompat.from(context)
        // Hardware alone is not enough: at least one fingerprint must be enrolled.
        return manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }

    /**
     * Runs [block], retrying up to [times] more times after a failure: each failure goes to
     * [onFailure], then the next try waits, starting at [initialDelay] ms and doubling up to
     * [maxDelay] ms. The last try's failure is thrown.
     */
    suspend fun <T> retry(
        times: Int,
        initialDelay: Long,
        maxDelay: Long,
        onFailure: (Throwable) -> Unit,
        block: suspend () -> T
    ): T {
        var wait = initialDelay
        // Example: times 3, initialDelay 100, maxDelay 300. Tries at 0, then after waits of 100,
        // 200 and 300 ms: four tries in all. With times 0 there is a single try.
        repeat(times) {
            try {
                return block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so cancelling the coroutine stops the retries instead
                // of counting as a failure.
                throw e
            } catch (e: Exception) {
                // Only Exception is retried. An Error escapes at once.
                onFailure(e)
            }
            // The wait only follows a failure, since success returns from inside the loop.
            delay(wait)
            wait = (wait * 2).coerceAtMost(maxDelay)
        }
        // Outside the catch: this try's failure reaches the caller without going to onFailure.
        return block()
    }

    // ---- input checks ----

    /** Ten digits. */
    @JvmStatic
    fun isValidMobileNumber(mobile: String?): Boolean = mobile != null && Regex("^[0-9]{10}$").matches(mobile)

    /** A mobile number starting with 6, 7, 8 or 9. */
    @JvmStatic
    fun isValidMobilePrefix(mobile: String?): Boolean = !mobile.isNullOrEmpty() && mobile[0] in '6'..'9'

    /** A plain e-mail address. */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        email != null && Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matches(email.trim())

    /** A name of letters and spaces that is not blank. */
    @JvmStatic
    fun isValidName(name: String?): Boolean =
        name != null && name.isNotBlank() && name.all { it.isLetter() || it == ' ' || it == '.' }

    /** A phone number from the contacts without spaces, dashes or brackets. */
    @JvmStatic
    fun cleanPhoneNumber(number: String): String = number.filterNot { it.isWhitespace() || it in "-()" }

    /** A phone number without a leading trunk 0. */
    @JvmStatic
    fun removeLeadingZeros(number: String): String = number.trimStart('0')

    // ---- network ----

    /** The Basic authorization value for [id] and [key]. */
    @JvmStatic
    fun basicAuthToken(id: String?, key: String?): String =
        "Basic " + Base64.encodeToString("$id:$key".toByteArray(), Base64.NO_WRAP)
}
