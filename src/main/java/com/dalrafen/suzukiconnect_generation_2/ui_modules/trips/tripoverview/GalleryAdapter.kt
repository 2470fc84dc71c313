/*
 * Shows gallery pictures in a RecyclerView and tracks which ones the user picks, either in
 * multi-select mode with checkboxes or in single-select mode with radio buttons, chosen by the
 * enable flags before binding. Clicks reach the adapter through listener objects created on each
 * bind, which call toggleItemSelection or selectSingleItem. Both set the selected flag on the
 * GalleryPicture itself, redraw the whole list and call afterSelectionCompleted. In multi-select
 * mode selectedIndexes records the chosen positions, so the flags and that list must change
 * together.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.ItemClickListener

internal class GalleryAdapter(private val pictures: ArrayList<GalleryPicture>) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {
    /**
     * Must be assigned before any selection happens; otherwise the first call from
     * selectSingleItem or toggleItemSelection throws UninitializedPropertyAccessException.
     */
    internal lateinit var afterSelectionCompleted : () -> Unit
    /**
     * True while multi-select positions are recorded, and clearSelectedItems does nothing when it
     * is false; toggleItemSelection caps those positions at maxSelection, which is set to nine.
     */
    internal var selectionMode : Boolean = false
    internal var multiSelectEnabled : Boolean = false
    internal var singleSelectEnabled : Boolean = false
    private var maxSelection : Int = 0
    private lateinit var selectedIndexes : ArrayList<Int>

    init {
        selectedIndexes = ArrayList(maxSelection)
        maxSelection = 9
        clearSelectedItems()
        selectedIndexes = ArrayList(maxSelection)
    }

    override fun getItemCount(): Int {
        return pictures.size
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val picture = pictures[position]
        Glide.with(holder.itemView).load(picture.path).into(holder.image)
        holder.checkBox.visibility = View.GONE
        holder.radioButton.visibility = View.GONE
        if(multiSelectEnabled) {


            holder.checkBox.isChecked = picture.selected
            holder.checkBox.visibility = View.VISIBLE
            holder.radioButton.visibility = View.GONE


            holder.checkBox.buttonDrawable =  holder.checkBox.context?.resources?.getDrawable(R.drawable.select_image_checkbox_selector)


            // Tapping the tile goes through GalleryClickListener action 0, which toggles this
            // position in the multi-selection.
            holder.itemView.setOnClickListener(
                GalleryClickListener(
                    this,
                    position,
                    0
                )
            )

            holder.checkBox.setOnClickListener(
                ItemClickListener(
                    this,
                    position,
                    6
                )
            )
        }
        else if(singleSelectEnabled) {

            holder.radioButton.isChecked = picture.selected
            holder.checkBox.visibility = View.GONE
            holder.radioButton.visibility = View.VISIBLE

            holder.radioButton.background =  holder.radioButton.context?.resources?.getDrawable(R.drawable.select_image_radiobutton_selector)

            holder.itemView.setOnClickListener(
                AdapterClickListener(
                    this,
                    position,
                    8
                )
            )

            holder.radioButton.setOnClickListener(
                GalleryClickListener(
                    this,
                    position,
                    1
                )
            )
        }
        else {
            holder.checkBox.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.multi_gallery_listitem, parent, false)

        return GalleryViewHolder(itemView)
    }

    /**
     * Leaves both selection modes, wipes the index list and every picture's flag, then redraws;
     * after this, binds show no selectors.
     */
    internal fun clearSelection() {
        multiSelectEnabled = false
        singleSelectEnabled = false
        clearSelectedItems()
        pictures.forEach {
            it.selected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the first selected picture in list order, or null if none; after selectSingleItem
     * exactly one is selected.
     */
    internal fun findSelectedPicture(): GalleryPicture? {
        pictures.forEach {
            if(it.selected) {
                return it
            }
        }

        return null
    }

    /**
     * Maps recorded positions back to pictures in the order they were tapped, e.g. taps on 4 then
     * 1 give pictures[4], pictures[1].
     */
    internal fun getSelectedPictures(): ArrayList<GalleryPicture> {
        return selectedIndexes.mapTo(ArrayList(selectedIndexes.size)) { index -> pictures[index] }
    }

    /**
     * Only acts while selectionMode is true, so a picture chosen through selectSingleItem is not
     * cleared by it.
     */
    internal fun clearSelectedItems() {
        if (selectionMode) {
            for (index in selectedIndexes) {
                pictures[index].selected = false
            }

            selectionMode = false
            selectedIndexes.clear()

            notifyDataSetChanged()
        }
    }

    /**
     * Deselects every picture so only this position stays selected; the callback runs before the
     * redraw, and selectedIndexes is left unchanged.
     */
    fun selectSingleItem(position: Int) {
        pictures.forEach {
            it.selected = false
        }

        pictures[position].selected = true
        afterSelectionCompleted.invoke()
        notifyDataSetChanged()
    }

    fun toggleItemSelection(position: Int, view: View) {
        selectionMode = true
        pictures[position].selected = !pictures[position].selected
        // The count is taken before this tap is recorded: with nine positions already stored, a
        // tap on a tenth picture is flipped back to unselected and not added.
        if(getSelectedPictures().size >= maxSelection) {
            pictures[position].selected = false
        }
        if (selectionMode) {
            if (pictures[position].selected) {
                selectedIndexes.add(position)
            } else {
                // remove here takes the Int as an element value, not as an index, so it drops the
                // stored position itself.
                selectedIndexes.remove(position)
                if (selectedIndexes.isEmpty()) {
                    selectionMode = false
                }
            }
        }
        notifyDataSetChanged()
        afterSelectionCompleted.invoke()
    }

    internal class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tvSelectedImgNum)
        val image: ImageView = itemView.findViewById(R.id.ivImg)
        val selectedOverlay: View = itemView.findViewById(R.id.vSelected)
        val checkBox: CheckBox = itemView.findViewById(R.id.cbSelectedImgNum)
        val radioButton: RadioButton = itemView.findViewById(R.id.rbSelectedImgNum)
    }
}
