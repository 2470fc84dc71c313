/*
 * Drives the edit-profile screen end to end under Robolectric against the server that SignInHelper
 * starts. Each test seeds an owner, signs in to the dashboard, opens the edit screen through
 * openEditProfile and then works the views directly. Dialog texts are passed to
 * ProfileDriver.answer in the order they are expected to appear. Each change is checked twice,
 * once in the views and once in what the server stored. The address test registers places in
 * PlaceRegistry before sign-in, and the photo test writes a picture file before the gallery is
 * opened.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImageActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.crop.ProfilePictureActionsDialog
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.EditProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.SearchAddressFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.evtetro.sdk.services.api.PlaceRegistry
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Editing the profile from the profile's pencil: name, e-mail and addresses, the verification link, the photo. */
@RunWith(RobolectricTestRunner::class) @Config(application = HostedApplication::class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileTest {
    companion object {
        /**
         * Runs once before the class, so a server is up before any test; each test still calls
         * startServer for the handle it asserts against.
         */
        @BeforeClass @JvmStatic fun server() {
            SignInHelper.startServer()
        }
    }

    /**
     * Opens the profile, taps its pencil (imageFive) and waits for the edit screen. It returns
     * only once the name field has text, because the form fills after the profile loads and
     * earlier asserts would see empty fields. It fails with "no name" if the field never fills.
     */
    private fun openEditProfile(dash: DashBoardActivity): EditProfileFragment {
        val profile = ProfileDriver.openProfile(dash)
        profile.binding!!.imageFive.performClick()
        val edit = ProfileDriver.waitFor<EditProfileFragment>(dash)
        check(SignInHelper.waitFor { edit.binding!!.etName.text!!.isNotEmpty() }) { "no name" }
        return edit
    }

    /** Taps the search icon of an address field, types [place] and picks the suggestion. */
    private fun pickAddress(dash: DashBoardActivity, field: com.google.android.material.textfield.TextInputLayout, place: String) {
        // The search icon is the layout's end icon, found by the Material library's own id rather
        // than an app id.
        field.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val search = ProfileDriver.waitFor<SearchAddressFragment>(dash)
        // Passing false only fills the query without submitting it, so the helper relies on the
        // typed text alone to bring up a search_item row and waits for one.
        search.requireView().findViewById<SearchView>(R.id.search_view).setQuery(place, false)
        val results = search.requireView().findViewById<RecyclerView>(R.id.search_recyclerview)
        check(SignInHelper.waitFor { ProfileDriver.find(results) { it.id == R.id.search_item } != null }) { "no suggestion for $place" }
        SignInHelper.shot(dash, "profile_search_address.png")
        // Tapping the suggestion leads back to the edit screen, and the last wait confirms it
        // before the caller reads the fields.
        ProfileDriver.find(results) { it.id == R.id.search_item }!!.performClick()
        ProfileDriver.waitFor<EditProfileFragment>(dash)
    }

    @Test fun editNameEmailAndAddressesAndResendTheLink() {
        val owner = 9200000004L
        val server = SignInHelper.startServer()
        SignInHelper.seedOwner(owner, 2)
        // Both places are registered before sign-in so that each search in pickAddress has a
        // suggestion with that exact name.
        PlaceRegistry.remember("MG Road Bengaluru", 12.975, 77.606)
        PlaceRegistry.remember("Whitefield Bengaluru", 12.969, 77.749)
        val dash = SignInHelper.signInToDashboard(owner)
        var edit = openEditProfile(dash)
        val b = edit.binding!!
        SignInHelper.shot(dash, "profile_edit.png")

        assertEquals("Owner $owner", b.etName.text.toString())
        assertEquals(owner.toString(), b.etMobile.text.toString())
        assertEquals("o$owner@mail.example", b.etEmail.text.toString())
        // The saved address is not verified yet: its link is sent again.
        assertEquals("Resend link", b.tvResendLink.text.toString())
        b.tvResendLink.performClick()
        ProfileDriver.answer("A verification link has been sent to o$owner@mail.example.")
        // Exactly one link has been sent so far, to the seeded address.
        assertEquals(listOf("o$owner@mail.example"), server.verificationLinksSentTo(owner))
        // Once the address is verified from the mail, another resend is refused and the screen says why.
        server.verifyEmail(owner)
        b.tvResendLink.performClick()
        ProfileDriver.answer("Your e-mail address is already verified.")

        b.etName.requestFocus()
        b.etName.setText("Asha Verma")
        // A harmless mistake: an e-mail address without its domain is refused inline.
        b.etEmail.requestFocus()
        b.etEmail.setText("asha.verma@")
        // Moving focus to another field is what makes the form check the e-mail, so the error is
        // read only after focus leaves etEmail; the same move at the fix clears it.
        b.etName.requestFocus()
        assertTrue(b.tilEmail.error.toString(), b.tilEmail.error.toString().contains("Enter a valid email ID"))
        b.etEmail.requestFocus()
        b.etEmail.setText("asha.verma@mail.example")
        b.etName.requestFocus()
        assertNull(b.tilEmail.error)

        pickAddress(dash, b.tilHomeAddress, "MG Road Bengaluru")
        // After each pick the edit screen is fetched again from the top, and its fresh binding is
        // used rather than b, taken before the search screen opened.
        edit = ProfileDriver.top(dash) as EditProfileFragment
        pickAddress(dash, edit.binding!!.tilWorkAddress, "Whitefield Bengaluru")
        edit = ProfileDriver.top(dash) as EditProfileFragment
        val saved = edit.binding!!
        assertEquals("MG Road Bengaluru", saved.etHomeAddress.text.toString())
        assertEquals("Whitefield Bengaluru", saved.etWorkAddress.text.toString())
        // The save button is asserted visible before the tap, so a hidden button fails here rather
        // than at the dialog wait.
        assertEquals(View.VISIBLE, saved.btnSave.visibility)
        saved.btnSave.performClick()
        ProfileDriver.answer("Your profile has been updated.")

        val stored = server.profileOf(owner)
        assertEquals("Asha Verma", stored["name"])
        assertEquals("asha.verma@mail.example", stored["email"])
        assertEquals("MG Road Bengaluru", stored["home"])
        assertEquals("Whitefield Bengaluru", stored["work"])
        assertEquals(listOf("o$owner@mail.example", "asha.verma@mail.example"), server.verificationLinksSentTo(owner))
        val profile = ProfileDriver.waitFor<ProfileFragment>(dash)
        // The name on the profile updates after the save, so the check polls textSix and reports
        // its last text on failure.
        check(SignInHelper.waitFor { profile.binding?.textSix?.text.toString() == "Asha Verma" }) { profile.binding?.textSix?.text.toString() }
    }

    /** The photo-actions sheet's row [label]. */
    private fun photoAction(dash: DashBoardActivity, edit: EditProfileFragment, label: String) {
        // Opens the photo-actions sheet and leaves 300 ms for it to attach before it is looked up.
        edit.binding!!.editPhotoButton.performClick()
        SignInHelper.settle(300)
        // last() takes the newest sheet in case sheets from earlier calls in the same test are
        // still listed.
        val sheet = dash.supportFragmentManager.fragments.filterIsInstance<ProfilePictureActionsDialog>().last()
        // Only the gallery visit takes a screenshot, so the sheet is captured once per test.
        if (label == "Select from gallery") ProfileDriver.shot(sheet.requireDialog(), "profile_photo_actions.png")
        ProfileDriver.withText(sheet.requireView(), label).performClick()
        SignInHelper.settle(300)
    }

    @Test fun pickCropUploadAndDeleteThePhoto() {
        val owner = 9200000007L
        val server = SignInHelper.startServer()
        SignInHelper.seedOwner(owner, 2)
        // The gallery result points at this 400×300 PNG, a 4:3 picture, so the 16:9 check below
        // shows that the crop changed its shape.
        val picture = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "camera_roll_$owner.png")
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }
            .compress(Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        val dash = SignInHelper.signInToDashboard(owner)
        val edit = openEditProfile(dash)

        // Pick a picture from the gallery; the crop screen crops it; it is uploaded.
        ProfileDriver.answerPermissionPrompts(dash)
        photoAction(dash, edit, "Select from gallery")
        // The gallery action starts a chooser intent, and its result comes back with the file's
        // URI as data, the way a picked image would.
        val chooser = shadowOf(dash).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        shadowOf(dash).receiveResult(chooser, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picture)))
        SignInHelper.settle(200)
        // Started activities are drained until the crop request appears; if none does, the
        // sequence ends and first() throws.
        val cropRequest = generateSequence { shadowOf(dash).nextStartedActivity }
            .first { it.component?.className == CropImageActivity::class.java.name }
        // Only create() is run, and the result code and intent the crop activity holds at that
        // point are handed back to the dashboard as the crop's answer.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).create().get()
        shadowOf(dash).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        ProfileDriver.answer("Your profile photo has been updated.")
        val photo = server.profilePhoto(owner)!!
        val uploaded = android.graphics.BitmapFactory.decodeByteArray(photo, 0, photo.size)
        // The source is 400/300 ≈ 1.33, while the upload decodes to 16/9 ≈ 1.78 within 0.02, so
        // what reached the server is the cropped image.
        assertEquals(16f / 9f, uploaded.width.toFloat() / uploaded.height, 0.02f)
        // The profile's stored photo entry is a path under /files/profile-images/.
        assertTrue((server.profileOf(owner)["photo"] as String).contains("/files/profile-images/"))

        photoAction(dash, edit, "Delete photo")
        // Deleting asks for confirmation and then reports the removal; afterwards both the photo
        // bytes and the profile's photo entry are gone.
        ProfileDriver.answer("Do you want to delete this?")
        ProfileDriver.answer("Your profile photo has been removed.")
        assertNull(server.profilePhoto(owner))
        assertNull(server.profileOf(owner)["photo"])

        // A harmless mistake: deleting again, when no photo is left.
        photoAction(dash, edit, "Delete photo")
        ProfileDriver.answer("Do you want to delete this?")
        // The confirmation is still asked with no photo left, and the refusal follows it; the
        // stored photo entry stays null.
        ProfileDriver.waitForDialog("You have no profile photo.")
        assertFalse(server.profileOf(owner)["photo"] != null)
    }
}

