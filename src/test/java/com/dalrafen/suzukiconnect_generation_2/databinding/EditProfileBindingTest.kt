package com.dalrafen.suzukiconnect_generation_2.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.SuzukiConnectApi
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.repository.editProfile.EditProfileRepository
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.EditProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

// A plain Application hosts the layout: nothing here needs the app's start.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class EditProfileBindingTest {

    @Test
    fun theProfileModelsGenderAndEmailStateShowInTheForm() {
        // A themed context, so the layout's theme attributes resolve when it is inflated.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // The app's mapper picks the binding class from the layout's root tag.
        val binding: EditProfileBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_edit_profile, null, false)
        // The declared type is EditProfileBinding, but the app's mapper must return the
        // EditProfileBinding2 variant for this layout.
        assertTrue(binding is EditProfileBinding2)

        // The repository is not called here; its service is never asked for anything.
        val api = Retrofit.Builder().baseUrl("http://stand-in.invalid/").build().create(SuzukiConnectApi::class.java)
        val model = EditProfileViewModel(EditProfileRepository(TokenRefresher(api, Keys())))
        model.isFemale = true
        // Code 0 shows a clickable "resend link"; code 1, below, leaves the text empty and not
        // clickable.
        model.genderValidationCode = 0
        binding.profileModel = model
        // Applies the bindings now rather than on the next frame, so the checks below see them.
        binding.executePendingBindings()
        assertTrue(binding.rbFemale.isChecked)
        assertFalse(binding.rbMale.isChecked)
        assertEquals(context.getString(R.string.resend_link), binding.tvResendLink.text.toString())
        assertTrue(binding.tvResendLink.isClickable)

        // A verified email and another gender, set on the model, show once the variable is set again.
        model.isFemale = false
        model.isMale = true
        model.genderValidationCode = 1
        // Plain property changes on the model do not reach the form until the variable is set
        // again.
        binding.profileModel = model
        binding.executePendingBindings()
        assertTrue(binding.rbMale.isChecked)
        assertFalse(binding.rbFemale.isChecked)
        assertEquals("", binding.tvResendLink.text.toString())
        assertFalse(binding.tvResendLink.isClickable)
    }
}
