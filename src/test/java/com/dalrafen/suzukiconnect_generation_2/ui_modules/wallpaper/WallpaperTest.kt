/*
 * PhoneGallery serves the test's pictures to the app's media queries through the media store
 * authority. WallpaperTest fills it with two PNGs, opens the wallpaper screen from the
 * infotainment settings, picks the square blue picture and has its upload refused. It then answers
 * the crop request by writing a 1264×625 file at the crop output URI and delivering the result,
 * after which the upload succeeds. Finally it checks the size the server stored and that the
 * reopened settings show a blue wallpaper. The gallery list is shared static state, cleared and
 * filled before the provider is registered.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui.InfotainmentSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.SettingsTestSupport
import com.yalantis.ucrop.UCrop
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import standin.server.StandInServer

/** The phone's gallery as the media store offers it: the pictures a test put there. */
class PhoneGallery : ContentProvider() {
    /**
     * Every query reads this list. The test clears it before filling it.
     */
    companion object {
        val pictures = mutableListOf<File>()
    }

    override fun onCreate() = true

    /**
     * Projection, selection and sort order are ignored, so every query returns all pictures in
     * list order.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val now = System.currentTimeMillis() / 1000
        val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns.DATE_TAKEN))
        // Ids start at 1. All three date columns get the same time in seconds.
        pictures.forEachIndexed { i, file -> cursor.addRow(arrayOf<Any>(i + 1, file.path, now, now, now)) }
        return cursor
    }

    /**
     * The provider only reads: inserting gives null, and deleting or updating changes 0 rows.
     */
    override fun getType(uri: Uri): String = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}

/** Wallpaper from the infotainment settings: a gallery picture, cropped to the screen, uploaded for the vehicle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperTest {
    /**
     * The server starts once for the class.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /**
     * Writes a solid-colour PNG of the given size and replaces any file of that name. For PNG, the
     * quality of 100 is ignored.
     */
    private fun picture(dir: File, name: String, width: Int, height: Int, colour: Int): File {
        val file = File(dir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Gives null while any other fragment is on top.
     */
    private fun wallpaperScreen(dashboard: DashBoardActivity) = SignInHelper.topFragment(dashboard) as? WallpaperFragment

    @Test
    fun galleryPictureCroppedToTheScreenIsUploaded() {
        val mobile = 9210000010L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        server.setVehicleKind(contract, "G3", "PETROL")
        val app = RuntimeEnvironment.getApplication()
        PhoneGallery.pictures.clear()
        // An 800×800 blue square and a 900×600 green picture: query order makes the blue one the
        // first gallery row.
        PhoneGallery.pictures += picture(app.cacheDir, "beach.png", 800, 800, Color.BLUE)
        PhoneGallery.pictures += picture(app.cacheDir, "hills.png", 900, 600, Color.GREEN)
        // Registered under the media store authority, the provider answers the app's image
        // queries.
        Robolectric.setupContentProvider(PhoneGallery::class.java, MediaStore.AUTHORITY)
        // Both permissions are granted so the gallery reads on the older and newer API levels
        // alike.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        SettingsTestSupport.notificationsAllowed()
        val dashboard = SignInHelper.signInToDashboard(mobile)
        SettingsTestSupport.tap(SettingsTestSupport.openSettings(dashboard)) { it.layoutSeventh }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is InfotainmentSettingsFragment })
        val upload = SignInHelper.topFragment(dashboard)!!.requireView().findViewById<View>(R.id.layoutInfotainmentWallpaperSection)
        assertTrue(SignInHelper.waitFor { upload.isShown })
        upload.performClick()

        // The gallery's two pictures; the first is picked
        assertTrue(SignInHelper.waitFor { wallpaperScreen(dashboard) != null })
        val screen = wallpaperScreen(dashboard)!!.requireView()
        val gallery = screen.findViewById<RecyclerView>(R.id.rv_images)
        assertTrue(SignInHelper.waitFor { gallery.childCount == 2 })
        // Lets the gallery settle before the screenshot.
        SignInHelper.settle(300)
        SignInHelper.shot(dashboard, "settings-wallpaper-gallery.png")
        gallery.getChildAt(0).performClick()
        screen.findViewById<View>(R.id.ic_done).performClick()
        val send = screen.findViewById<View>(R.id.set_wallpaper_btn)
        assertTrue(send.isShown && send.isEnabled)

        // Uploaded as it is, the square picture does not fit the screen: the server says so
        send.performClick()
        // The square picture is refused by the server, and nothing is stored.
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("Please crop the image to the shape of the vehicle's screen.") })
        assertNull(server.wallpaperOf(contract))
        SignInHelper.tapInDialog("OK")

        // Cropped (the crop screen's part: it writes the picture cut to the screen's shape), then uploaded
        screen.findViewById<View>(R.id.iv_crop).performClick()
        var crop: ShadowActivity.IntentForResult? = null
        // Each call takes the next started activity. Only the one carrying a crop output URI is
        // kept.
        assertTrue(SignInHelper.waitFor { crop = shadowOf(dashboard).nextStartedActivityForResult; crop?.intent?.hasExtra(UCrop.EXTRA_OUTPUT_URI) == true })
        val output = crop!!.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        assertEquals(1264, crop!!.intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0))
        // Writes, at the crop output's path, the 1264×625 blue file the crop screen would have
        // written.
        picture(File(output.path!!).parentFile!!, File(output.path!!).name, 1264, 625, Color.BLUE)
        // The result is delivered to the registered launcher by its request code.
        dashboard.activityResultRegistry.dispatchResult(crop!!.requestCode, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        SignInHelper.settle(300)
        SignInHelper.shot(dashboard, "settings-wallpaper-cropped.png")
        assertTrue(send.isEnabled)
        send.performClick()

        // Back on the infotainment settings: uploaded, and the server holds it
        assertTrue("${SignInHelper.topFragment(dashboard)} ${SignInHelper.dialogTexts()}", SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is InfotainmentSettingsFragment })
        // The server records the size of the uploaded picture: 1264×625.
        assertEquals("1264x625", server.wallpaperOf(contract))
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("Upload successful") })
        SignInHelper.tapInDialog("OK")
        val info = SignInHelper.topFragment(dashboard)!!.requireView()
        assertTrue(SignInHelper.waitFor {
            info.findViewById<View>(R.id.second_wallpaper_container).isShown &&
                info.findViewById<TextView>(R.id.lastupdated_wallpaper_tv).text.startsWith("Updated")
        })
        SignInHelper.shot(dashboard, "settings-infotainment-wallpaper.png")

        // Opened again later: the infotainment settings show the wallpaper uploaded for the vehicle
        SignInHelper.pressBack(dashboard)
        SettingsTestSupport.tap(SettingsTestSupport.openSettings(dashboard)) { it.layoutSeventh }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is InfotainmentSettingsFragment })
        val again = SignInHelper.topFragment(dashboard)!!.requireView()
        assertTrue(SignInHelper.waitFor { again.findViewById<View>(R.id.constraintLayoutUploadWallpaper).isShown })
        val shown = (again.findViewById<ImageView>(R.id.wallpaper_iv).drawable as BitmapDrawable).bitmap
        // A blue centre pixel shows the picked picture and its crop. Picking the green picture
        // would give green.
        assertEquals(Color.BLUE, shown.getPixel(shown.width / 2, shown.height / 2))
        SignInHelper.shot(dashboard, "settings-infotainment-uploaded.png")
    }
}
