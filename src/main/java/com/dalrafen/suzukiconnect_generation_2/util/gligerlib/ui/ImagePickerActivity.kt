/*
 * Shows every gallery image in a three-column grid with a done button, both built in code, and
 * tracks the user's picks in a list whose order sets each image's count. onCreate reads the limit
 * and fills the adapter once through loadImages, which asks MediaCursorProvider for all albums
 * from offset 0 and a time window from 0 to now. Taps come back through onImageClick, which
 * updates the picks, renumbers every count and redraws the grid. The done button hands the picks'
 * paths back to the caller and closes the screen.
 */
package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters.ImageClickListener
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters.ImageGridAdapter
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.MediaCursorProvider
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.model.ImageModel
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.utils.MediaStoreUris

/**
 * Lets the user pick up to "limit" images (see ImagePicker) from the phone's gallery; the picked
 * images' URIs go back to the caller in the "images" extra, in the order they were picked.
 */
class ImagePickerActivity : AppCompatActivity(), ImageClickListener {

    private lateinit var adapter: ImageGridAdapter
    /**
     * 9 is the fallback for a caller that passes no "limit" extra; onCreate overwrites it before
     * any tap.
     */
    private var limit = 9
    /**
     * The picks in the order they were made; the model at index i carries count i + 1.
     */
    private val picked = ArrayList<ImageModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        limit = intent.getIntExtra("limit", 9)
        adapter = ImageGridAdapter(this, "")
        adapter.images = loadImages()

        val grid = RecyclerView(this)
        // Three images per row.
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = adapter
        val done = Button(this)
        done.text = getString(R.string.ok)
        done.setOnClickListener { returnPicked() }

        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        // Height 0 with weight 1 gives the grid all the height the button leaves over.
        layout.addView(grid, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        layout.addView(done)
        setContentView(layout)
    }

    /** Every image of the gallery, newest first. */
    private fun loadImages(): ArrayList<ImageModel> {
        val images = ArrayList<ImageModel>()
        // Start time 0 and offset 0 ask for every image added up to now; a null cursor leaves the
        // list empty, and use closes the cursor afterwards.
        MediaCursorProvider(contentResolver).queryImages(null, 0, 0, System.currentTimeMillis())?.use { cursor ->
            val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                // The content URI is built from the row id, so path holds a URI string rather than
                // a file path.
                val uri = ContentUris.withAppendedId(MediaStoreUris.imageUriPrimary, cursor.getLong(idColumn))
                images.add(ImageModel(uri.toString(), 1, 0))
            }
        }
        return images
    }

    /** A tap picks the image (up to the limit) or gives it back; the others keep their order. */
    override fun onImageClick(position: Int) {
        val image = adapter.images[position]
        // A count above 0 marks an image as picked; removing it moves the later picks down one
        // place.
        if (image.count > 0) {
            picked.remove(image)
            image.count = 0
        } else if (picked.size < limit) {
            picked.add(image)
        }
        // Example: picks A, B, C have counts 1, 2, 3; tapping B again leaves A at 1 and C at 2.
        picked.forEachIndexed { index, model -> model.count = index + 1 }
        // The whole grid is redrawn because one tap can change the counts of several cells.
        adapter.notifyDataSetChanged()
    }

    private fun returnPicked() {
        // mapNotNull drops picks without a path and keeps the picking order.
        val result = Intent().putExtra("images", picked.mapNotNull { it.path }.toTypedArray())
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
