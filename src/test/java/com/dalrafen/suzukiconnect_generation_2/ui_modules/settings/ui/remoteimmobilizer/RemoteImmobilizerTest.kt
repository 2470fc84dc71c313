/*
 * Drives the remote immobiliser form from the settings tile through to a request the server holds.
 * Each test signs in a fresh owner with openForm, fills the four text fields, and attaches two
 * documents with attach. attach answers the document chooser by dispatching a result straight into
 * the activity result registry, using files that picture or pdf write into the cache directory.
 * saveToTheMpin and enterMpin then take the request through the notice and the MPIN screen. Only
 * after the right MPIN does the server hold the request, which the tests read back field by field.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.SettingsTestSupport
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** The remote immobiliser from the dashboard's settings: the form, its two documents, sent behind the MPIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoteImmobilizerTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /** A picture the user picks in the document picker: a plain image file. */
    private fun picture(dashboard: DashBoardActivity, name: String, colour: Int): Uri {
        // The file goes into the dashboard's cache directory under name, so a second call with the
        // same name overwrites it. The picture is a 40 by 30 block of one colour, and because PNG
        // is lossless the quality of 100 does not change the bytes.
        val file = File(dashboard.cacheDir, name)
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The file Uri that attach hands over as the picked document.
        return Uri.fromFile(file)
    }

    /** A PDF the user picks in the document picker: [size] bytes. */
    private fun pdf(dashboard: DashBoardActivity, name: String, size: Int): Uri {
        val file = File(dashboard.cacheDir, name)
        // copyOf pads the nine header bytes with zero bytes up to size, so a size of 1000 gives
        // exactly 1000 bytes that start like a PDF. A size under nine would cut the header short.
        file.writeBytes("%PDF-1.4\n".toByteArray().copyOf(size))
        return Uri.fromFile(file)
    }

    /** Taps [icon], which opens the document picker, and picks [document] there. */
    private fun attach(dashboard: DashBoardActivity, icon: View, document: Uri) {
        icon.performClick()
        // nextStartedActivityForResult takes one recorded start off Robolectric's list, or gives
        // null when there is none. Any other start made by the tap is therefore passed over until
        // the chooser turns up, and the last one read stays in picker.
        var picker: ShadowActivity.IntentForResult? = null
        assertTrue(SignInHelper.waitFor {
            picker = shadowOf(dashboard).nextStartedActivityForResult
            picker?.intent?.action == Intent.ACTION_CHOOSER
        })
        // The result goes straight into the registry under the chooser's request code, so the
        // form's launcher callback runs as if document had been picked. picker is non-null here
        // because the wait above was asserted true.
        dashboard.activityResultRegistry.dispatchResult(picker!!.requestCode, Activity.RESULT_OK, Intent().setData(document))
        SignInHelper.settle(300)
    }

    /** Signs [mobile] in and opens the immobiliser form from its settings tile; the dashboard and the form. */
    private fun openForm(mobile: Long): Pair<DashBoardActivity, View> {
        SettingsTestSupport.notificationsAllowed()
        val dashboard = SignInHelper.signInToDashboard(mobile)
        val settings = SettingsTestSupport.openSettings(dashboard)
        // The eighth tile is checked to be on screen first, since tapping it would not show
        // whether it was visible.
        assertTrue(settings.binding!!.layoutEighth.isShown)
        SettingsTestSupport.tap(settings) { it.layoutEighth }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is ActivateImmobilizationFragment })
        return dashboard to SignInHelper.topFragment(dashboard)!!.requireView()
    }

    /** Taps Save and proceeds past the notice to the MPIN screen that the server asks for first, which it returns. */
    private fun saveToTheMpin(dashboard: DashBoardActivity, save: View): View {
        save.performClick()
        // The notice is the latest dialog, and its do-not-show-again box is ticked on it before
        // Proceed closes it.
        ShadowDialog.getLatestDialog().findViewById<CheckBox>(R.id.cb_donot_show_again).performClick()
        SignInHelper.tapInDialog("Proceed")
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is VerifyMPinFragment })
        return SignInHelper.topFragment(dashboard)!!.requireView()
    }

    /** Types [mpin] on the MPIN screen [pin] and proceeds. */
    private fun enterMpin(pin: View, mpin: String) {
        // The same MPIN screen takes a second attempt, and setText replaces whatever was typed
        // before.
        pin.findViewById<EditText>(R.id.mPin_et).setText(mpin)
        SignInHelper.settle(200)
        pin.findViewById<View>(R.id.proceed_btn).performClick()
    }

    @Test
    fun immobiliserRequestWithTwoDocumentsIsSentBehindTheMpin() {
        // The two tests use 9210000007 and 9210000008, so their owners stay apart on the shared
        // server.
        val mobile = 9210000007L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        val (dashboard, form) = openForm(mobile)
        val save = form.findViewById<View>(R.id.save_btn)

        // A mistyped email is told under its field when the user moves on
        form.findViewById<EditText>(R.id.mobile_et).setText("9876543210")
        form.findViewById<EditText>(R.id.name_et).setText("Owner Name")
        val email = form.findViewById<EditText>(R.id.email_et)
        // Focus is taken before the bad address is typed and then moved to the VIN field. The
        // error appears when focus leaves, so typing alone would not show it.
        email.requestFocus()
        email.setText("owner@mail")
        form.findViewById<EditText>(R.id.vin_et).requestFocus()
        assertTrue(form.findViewById<TextInputLayout>(R.id.email_input).error.toString().contains("valid email"))
        email.setText("owner@mail.example")
        form.findViewById<EditText>(R.id.vin_et).setText(SignInHelper.vinOf(mobile))
        // All four fields are filled, but without documents Save stays off.
        assertFalse(save.isEnabled)

        // The KYC document and the FIR copy
        attach(dashboard, form.findViewById(R.id.upload_kyc_icon), picture(dashboard, "kyc.png", Color.BLUE))
        // One document is not enough: Save turns on only once both KYC and FIR are attached.
        assertFalse(save.isEnabled)
        attach(dashboard, form.findViewById(R.id.upload_fir_icon), picture(dashboard, "fir.png", Color.RED))
        assertTrue(save.isEnabled)

        // A field emptied again turns Save off until it is filled in
        for (id in listOf(R.id.email_et, R.id.mobile_et, R.id.vin_et)) {
            val field = form.findViewById<EditText>(id)
            val typed = field.text.toString()
            field.setText("")
            assertFalse(save.isEnabled)
            field.setText(typed)
            assertTrue(save.isEnabled)
        }
        SignInHelper.shot(dashboard, "settings-immobiliser.png")

        // Submitted: the server wants the MPIN first; a wrong one is refused, the right one sends the held request
        val pin = saveToTheMpin(dashboard, save)
        // Until the MPIN is verified the server holds nothing for the contract.
        assertTrue(server.immobiliserRequest(contract).isEmpty())
        // 9999 is not SignInHelper.MPIN, so the server refuses it and the error shows under the
        // MPIN field. The same screen then takes the right one.
        enterMpin(pin, "9999")
        assertTrue(SignInHelper.waitFor { pin.findViewById<TextInputLayout>(R.id.mPin_input).error.toString().contains("Wrong MPIN") })
        enterMpin(pin, SignInHelper.MPIN)
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("Request submitted") })
        // held maps field names to the values the server kept. The as String casts fail the test
        // if a document entry is missing, and the assertion messages print the entry on failure.
        val held = server.immobiliserRequest(contract)
        assertEquals("Activation Requested", held["status"])
        assertEquals("Owner Name", held["name"])
        assertEquals("owner@mail.example", held["email"])
        assertEquals("9876543210", held["mobile"])
        assertTrue("${held["KYC"]}", (held["KYC"] as String).contains("image/png"))
        assertTrue("${held["FIR"]}", (held["FIR"] as String).contains("image/png"))

        // Back on the settings, the tile tells the request's state
        SignInHelper.tapInDialog("Okay")
        // The tile's second line shows the status the server stored for the request.
        assertTrue(SignInHelper.waitFor {
            (SignInHelper.topFragment(dashboard) as? SettingsFragment)?.binding?.textSecond?.text?.toString() == "Activation Requested"
        })
    }

    @Test
    fun pdfDocumentsPickedOnACommaLocaleAreSentEachAsItself() {
        val mobile = 9210000008L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        val (dashboard, form) = openForm(mobile)
        form.findViewById<EditText>(R.id.mobile_et).setText("9876543210")
        form.findViewById<EditText>(R.id.name_et).setText("Owner Name")
        form.findViewById<EditText>(R.id.email_et).setText("owner@mail.example")
        form.findViewById<EditText>(R.id.vin_et).setText(SignInHelper.vinOf(mobile))

        // On a phone set to German (sizes read 0,00) the KYC and the FIR PDF are picked
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            // The sizes 1000 and 2000 differ, so the ending of each held entry shows which file it
            // came from.
            attach(dashboard, form.findViewById(R.id.upload_kyc_icon), pdf(dashboard, "kyc.pdf", 1000))
            attach(dashboard, form.findViewById(R.id.upload_fir_icon), pdf(dashboard, "fir.pdf", 2000))
        } finally {
            Locale.setDefault(locale)
        }
        // Save is looked up only after both PDFs are attached, and it must already be on.
        val save = form.findViewById<View>(R.id.save_btn)
        assertTrue(save.isEnabled)

        // Sent behind the MPIN: each document is its own file
        enterMpin(saveToTheMpin(dashboard, save), SignInHelper.MPIN)
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("Request submitted") })
        val held = server.immobiliserRequest(contract)
        assertTrue("${held["KYC"]}", (held["KYC"] as String).endsWith("application/pdf 1000"))
        assertTrue("${held["FIR"]}", (held["FIR"] as String).endsWith("application/pdf 2000"))
    }
}
