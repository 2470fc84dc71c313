/*
 * Checks, in order, the Android version, the fingerprint permission, the hardware and enrollment,
 * and stops at the first that fails. Only after all pass does it show the sheet, report the start
 * and hand a fresh cancellation signal to the fingerprint manager. The builder holds the sheet's
 * texts and layout, read when the sheet is built. The signal and the open sheet are kept in fields
 * so that the sheet's cancel button can stop the scan, and so that both that button and the end of
 * the scan can close the sheet through dismiss.
 */
package com.dalrafen.suzukiconnect_generation_2.util.biometric

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Asks for the user's fingerprint in a bottom sheet showing the builder's texts, and tells a
 * [BiometricCallback] how it went: [BiometricAuthResult.SUCCEEDED] on a match, a FAILED_ result when
 * the check cannot run, onSetupRequired when no fingerprint is enrolled.
 */
class BiometricPrompt(private val builder: BiometricPromptBuilder) {

    /** The prompt's texts and the layout of its sheet (with title, subtitle, description, negative button). */
    class BiometricPromptBuilder(val context: Context) {
        var title: String = ""
        var subtitle: String = ""
        var description: String = ""
        var negativeButtonText: String = ""
        /**
         * 0 means no layout: the sheet is then shown without a content view.
         */
        var layoutRes: Int = 0

        /**
         * Each setter returns the builder itself, so the calls can be chained.
         */
        fun title(title: String) = apply { this.title = title }
        fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }
        fun description(description: String) = apply { this.description = description }
        fun negativeButtonText(text: String) = apply { this.negativeButtonText = text }
        fun customizedCustomView(layoutRes: Int) = apply { this.layoutRes = layoutRes }
    }

    private var cancellationSignal: CancellationSignal? = null
    private var sheet: BottomSheetDialog? = null

    fun authenticate(callback: BiometricCallback) {
        val context = builder.context
        // The FAILED_ results also arrive through onAuthenticationSucceeded, so a callback has to
        // check the result it gets rather than treat the call as a match.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onAuthenticationSucceeded(BiometricAuthResult.FAILED_BIOMETRIC_SDK_NOT_SUPPORTED)
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            callback.onAuthenticationSucceeded(BiometricAuthResult.FAILED_BIOMETRIC_PERMISSION_NOT_GRANTED)
            return
        }
        @Suppress("DEPRECATION")
        val manager = FingerprintManagerCompat.from(context)
        @Suppress("DEPRECATION")
        if (!manager.isHardwareDetected) {
            callback.onAuthenticationSucceeded(BiometricAuthResult.FAILED_BIOMETRIC_HARDWARE_NOT_SUPPORTED)
            return
        }
        @Suppress("DEPRECATION")
        if (!manager.hasEnrolledFingerprints()) {
            callback.onSetupRequired()
            return
        }
        showSheet(callback)
        callback.onAuthenticationStart()
        // A new signal for each scan, stored so that the sheet's cancel button can stop this scan.
        val signal = CancellationSignal()
        cancellationSignal = signal
        @Suppress("DEPRECATION")
        manager.authenticate(null, 0, signal, object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                dismiss()
                callback.onAuthenticationSucceeded(BiometricAuthResult.SUCCEEDED)
            }

            // Hints are passed on without their id or text, and the sheet stays open while the
            // scan goes on.
            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                callback.onHelp()
            }

            // An error ends the scan, so the sheet closes; a null text is passed on as an empty
            // one.
            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                dismiss()
                callback.onAuthenticationError(errMsgId, errString ?: "")
            }

            // A finger that does not match ends nothing: the sheet stays up, and the callback is
            // told to reset.
            override fun onAuthenticationFailed() {
                callback.onAuthenticationReset()
            }
        }, null)
    }

    private fun showSheet(callback: BiometricCallback) {
        val context = builder.context
        val dialog = BottomSheetDialog(context)
        // With layout 0 nothing is inflated, so the sheet has no texts and no cancel button; it
        // then closes only on a match or an error.
        if (builder.layoutRes != 0) {
            val view = LayoutInflater.from(context).inflate(builder.layoutRes, null)
            view.findViewById<TextView?>(com.dalrafen.suzukiconnect_generation_2.R.id.biometric_title)?.text = builder.title
            view.findViewById<TextView?>(com.dalrafen.suzukiconnect_generation_2.R.id.biometric_subtitle)?.text = builder.subtitle
            view.findViewById<TextView?>(com.dalrafen.suzukiconnect_generation_2.R.id.biometric_description)?.text = builder.description
            // Each view is looked up by id and skipped when the layout lacks it.
            view.findViewById<Button?>(com.dalrafen.suzukiconnect_generation_2.R.id.biometric_negative)?.let { cancel ->
                cancel.text = builder.negativeButtonText
                cancel.setOnClickListener {
                    // The signal is cancelled first, so the fingerprint scan stops before the
                    // sheet closes and the cancel is reported.
                    cancellationSignal?.cancel()
                    dismiss()
                    callback.onAuthenticationCancel()
                }
            }
            dialog.setContentView(view)
        }
        // Back presses and outside taps do not close the sheet, so it ends only through dismiss.
        dialog.setCancelable(false)
        dialog.show()
        sheet = dialog
    }

    /**
     * Does nothing when no sheet is open; clearing the field means a later call does not dismiss
     * the same sheet again.
     */
    private fun dismiss() {
        sheet?.dismiss()
        sheet = null
    }
}
