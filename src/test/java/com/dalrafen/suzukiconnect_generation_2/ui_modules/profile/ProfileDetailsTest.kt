/*
 * Checks a vehicle's details screen and its invoices against data seeded on the test server. The
 * test sets up an owner, the vehicle's details and three invoices, then signs in. It opens the
 * profile, then the details of the first vehicle card, and checks the shown texts. It then opens
 * the renewal history and downloads the two invoices that carry PDF bytes, comparing each saved
 * file byte for byte. Last, it checks that the invoice seeded with no content shows a not-ready
 * dialog and writes no file.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile

import android.os.Environment
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsFragment
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** A vehicle's details from the profile: model, registration, VIN, service term, and its renewal invoices. */
@RunWith(RobolectricTestRunner::class) @Config(application = HostedApplication::class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileDetailsTest {
    companion object {
        /**
         * Runs once before any test in the class; the test calls startServer again to get the
         * server it configures.
         */
        @BeforeClass @JvmStatic fun server() {
            SignInHelper.startServer()
        }
    }

    @Test fun detailsShowTheSubscriptionAndDownloadInvoices() {
        // The account number is the key for every seeding call, and vinOf derives the VIN the
        // screen must show from it.
        val owner = 9200000002L
        val server = SignInHelper.startServer()
        val contract = SignInHelper.seedOwner(owner, 2, 3)
        server.setVehicleDetails(contract, "KA02EF2001", "Swift", "Swift ZXi AMT")
        // The last argument is the PDF content, and null here leaves INV-2003 without a file. The
        // date before it is the text the test later uses to find each row. Invoices are added out
        // of number order, so rows are found by that date and never by position.
        server.addInvoice(contract, "INV-2003", "Connect 3 years", "4999", "2026-01-01", "2028-12-31", "2025-12-20", null)
        server.addInvoice(contract, "INV-2001", "Connect 1 year", "1999", "2024-01-01", "2024-12-31", "2024-01-01", "%PDF-1 first".toByteArray())
        server.addInvoice(contract, "INV-2002", "Connect 1 year", "1999", "2025-01-01", "2025-12-31", "2024-12-28", "%PDF-1 second".toByteArray())

        val dash = SignInHelper.signInToDashboard(owner)
        val profile = ProfileDriver.openProfile(dash)
        // The owner has only this vehicle, so the first laid-out card of listThree is the one
        // whose details are opened.
        profile.binding!!.listThree.getChildAt(0).findViewById<View>(R.id.tv_view_details).performClick()
        val details = ProfileDriver.waitFor<ProfileDetailsFragment>(dash)
        // countText being filled marks the details as loaded; on a timeout the message carries any
        // dialog texts, so an error dialog shows up in the report.
        check(SignInHelper.waitFor { details.mBinding.countText.text.isNotEmpty() }) { SignInHelper.dialogTexts().toString() }
        val texts = SignInHelper.texts(details.requireView())
        // The expected end date is 2025-12-31, the end of INV-2002, and not the 2028-12-31 of the
        // unready INV-2003.
        for (shown in listOf("Swift", "Swift ZXi AMT", "KA02EF2001", SignInHelper.vinOf(owner), "2025-12-31")) {
            assertTrue("$shown in $texts", texts.contains(shown))
        }

        // The renewal history opens with its three invoices; two download as PDFs.
        details.mBinding.footerLayout.performClick()
        // Gives the opened history time to lay out before the screenshot and the item count.
        SignInHelper.settle(300)
        SignInHelper.shot(dash, "profile_details.png")
        val invoices = details.mBinding.optionList
        assertEquals(3, invoices.adapter!!.itemCount)
        // Files land in the app's external Downloads folder, or in filesDir when that folder is
        // not available (getExternalFilesDir returned null).
        val folder = dash.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: dash.filesDir
        // Each Triple gives the row to tap, the invoice number that names the file, and the bytes
        // seeded for it.
        for ((row, number, pdf) in listOf(Triple(1, "INV-2001", "%PDF-1 first"), Triple(2, "INV-2002", "%PDF-1 second"))) {
            (ProfileDriver.withText(invoices, if (row == 1) "2024-01-01" else "2024-12-28").parent as View).performClick()
            // Waits until the file named after the invoice number appears in the folder.
            check(SignInHelper.waitFor { File(folder, "$number.pdf").exists() }) { SignInHelper.dialogTexts().toString() }
            // Compares whole contents, so a truncated or re-encoded download fails here.
            assertArrayEquals(pdf.toByteArray(), File(folder, "$number.pdf").readBytes())
            assertEquals("Invoice downloaded.", ShadowToast.getTextOfLatestToast())
        }

        // A harmless mistake: the invoice of the renewal still being processed is not ready.
        (ProfileDriver.withText(invoices, "2025-12-20").parent as View).performClick()
        // Fails unless a dialog naming INV-2003 as not ready appears.
        ProfileDriver.waitForDialog("The invoice INV-2003 is not ready yet.")
        // No file may be written for the invoice that has no content.
        assertFalse(File(folder, "INV-2003.pdf").exists())
    }
}
