/*
 * Spinner adapter that shows each album's name. The closed spinner inflates one layout and the
 * open dropdown another. Each kind of row caches its own holder class in the view's tag, so a
 * recycled row is reused without repeating findViewById.
 */
package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.model.AlbumItem

class AlbumsAdapter(context: Context, private val albumItems: List<AlbumItem>) :
    ArrayAdapter<AlbumItem>(context, android.R.layout.simple_list_item_1, albumItems) {
    /**
     * Assigned in init, so it is ready before the first getView or getDropDownView call.
     */
    private val inflater: LayoutInflater
    /**
     * Builds one row of the open list. convertView is only reused when it came from this same
     * method.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolderDrop
        var view = convertView
        if (view == null) {
            view = inflater.inflate(R.layout.item_spinner_gligar, parent, false)
            viewHolder = ViewHolderDrop(view)
            view.tag = viewHolder
        } else {
            // The cast assumes the recycled view was inflated here. A view tagged with
            // ViewHolderView would throw ClassCastException.
            viewHolder = view.tag as ViewHolderDrop
        }
        val imageItem = getItem(position)
        // A missing item or missing label view leaves the row as it was, with no text change.
        if (imageItem != null) {
            if (viewHolder.label != null) {
                viewHolder.label!!.text = imageItem.name
            }
        }
        return view!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolderView
        var view = convertView
        if (view == null) {
            view = inflater.inflate(R.layout.layout_album_spinner_gligar, parent, false)
            viewHolder = ViewHolderView(view)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolderView
        }
        val imageItem: AlbumItem? = getItem(position)
        if (imageItem != null) {
            if (viewHolder.label != null) {
                viewHolder.label!!.text = imageItem.name
            }
        }
        return view!!
    }

    internal class ViewHolderView(view: View) {
        /**
         * Nullable because the layout may lack the id; the callers check before setting text.
         */
        val label: TextView? = view.findViewById(R.id.tvLabel)
    }

    internal class ViewHolderDrop(view: View) {
        val label: TextView? = view.findViewById(R.id.label)
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
