package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.BottomSheetShowListener

/**
 * Bottom sheet offering gallery selection and, optionally, deletion of the trip picture.
 */
class EditProfilePictureSheet(
    private val owner: TripOverviewCallbacks?,
    showDelete: Boolean
) : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * The system makes the sheet again by this constructor (rotation, process restore) and hands it
     * the arguments it had: it then reports to the trip overview that shows it.
     */
    constructor() : this(null, false)

    init {
        arguments = Bundle().apply { putBoolean(SHOW_DELETE_OPTION, showDelete) }
    }

    private val listener: TripOverviewCallbacks get() = owner ?: parentFragment as TripOverviewCallbacks

    private val showDeleteOption: Boolean get() = requireArguments().getBoolean(SHOW_DELETE_OPTION)

    companion object {
        const val DEFAULT_FLAG = 0
        private const val SHOW_DELETE_OPTION = "show_delete_option"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_edit_profile_picture_actions, container, false
        )
        // The camera option is always hidden, so this sheet offers gallery selection and, when
        // allowed, deletion.
        view.findViewById<TextView>(R.id.take_photo_label).visibility = View.GONE
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)


        // The show listener gets this sheet and the flag 1 to adjust the sheet on display.
        dialog.setOnShowListener(BottomSheetShowListener(this, 1))

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.select_from_gallery_label)
            .setOnClickListener(this)
        // The click listener is attached even when delete is hidden; a hidden view receives no
        // clicks.
        requireView().findViewById<TextView>(R.id.delete_label)
            .setOnClickListener(this)
        // Delete is visible only when the caller passes showDeleteOption, for example when a
        // picture already exists.
        if (showDeleteOption) {
            requireView().findViewById<TextView>(R.id.delete_label).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.delete_label).visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        // Clicks on other ids are ignored.
        when (view?.id) {
            R.id.select_from_gallery_label -> {
                listener.onSelectFromGallery()
            }
            R.id.delete_label -> {
                listener.onDeleteProfileImage()
            }
        }
        // The owner closes the sheet it made; one that the system made again is closed here.
        dismiss()
    }


}
