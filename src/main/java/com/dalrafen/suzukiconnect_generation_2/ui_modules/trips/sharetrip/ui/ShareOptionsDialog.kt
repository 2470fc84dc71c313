package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.SheetShowListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewCallbacks

/**
 * Bottom sheet offering share actions: a gallery option, or image and link options,
 * depending on the owner it was created for.
 *
 * @property owner Receiver for the selected action callback.
 */
class ShareOptionsDialog : BottomSheetDialogFragment,
    View.OnClickListener {

    /**
     * Selection receiver for share option clicks; concrete type chosen per variant.
     */
    private var owner: Any?

    /**
     * Root view inflated in [onCreateView].
     */
    private var rootView: View? = null

    /**
     * Variant flag that determines which layout and listeners are bound.
     */
    private var variant: Int

    /**
     * The system makes the sheet again by this constructor (rotation, process restore) and hands it
     * the arguments it had; [onAttach] then takes the screen that shows it as the owner.
     */
    constructor() {
        this.owner = null
        this.variant = 0
    }

    /**
     * Variant 1: image and link options, reported to TripOverviewCallbacks.
     */
    constructor(owner: TripOverviewCallbacks) {
        this.owner = owner
        this.variant = 1
        arguments = Bundle().apply { putInt(VARIANT, 1) }
    }

    /**
     * Variant 0: gallery option only, reported to ShareTripNavigator.
     */
    constructor(owner: ShareTripNavigator) {
        this.owner = owner
        this.variant = 0
    }

    /**
     * Hook click listeners on the inflated root view.
     */
    private fun bindClickListeners() {
        // Each label bound here must exist in the layout inflated for the same variant. Otherwise
        // findViewById returns null and the setOnClickListener call throws.
        when (variant) {
            1 -> {
                requireView().findViewById<TextView>(R.id.image_label).setOnClickListener(this)
                requireView().findViewById<TextView>(R.id.link_label).setOnClickListener(this)
            }

            else -> {
                requireView().findViewById<TextView>(R.id.gallery_label).setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View?) {
        when (variant) {
            // The owner casts match the constructor that set the variant, so variant 1 always
            // holds a TripOverviewCallbacks and variant 0 a ShareTripNavigator.
            1 -> when (v?.id) {
                R.id.image_label -> {
                    (owner as TripOverviewCallbacks).onTakePhotoSelected()
                }

                R.id.link_label -> {
                    (owner as TripOverviewCallbacks).onLoadingFinished()
                }
            }

            else -> when (v?.id) {
                R.id.gallery_label -> {
                    (owner as ShareTripNavigator).onGalleryRequested()
                }
            }
        }
        // The owner closes the sheet it made; one that the system made again is closed here.
        dismiss()
    }

    /**
     * Only variant 1 attaches a show listener; the gallery sheet keeps the default dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return when (variant) {
            1 -> {
                val dialog = super.onCreateDialog(savedInstanceState)
                dialog.setOnShowListener(SheetShowListener(this, 1))
                dialog
            }

            else -> {
                super.onCreateDialog(savedInstanceState)
            }
        }
    }

    // --- Lifecycle -----------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (owner == null) {
            owner = parentFragment
            variant = arguments?.getInt(VARIANT) ?: 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout chosen here must agree with the IDs bound in bindClickListeners.
        when (variant) {
            1 -> {
                rootView = inflater.inflate(R.layout.dialog_share_trip_actions, container, false)
            }

            else -> {
                rootView = inflater.inflate(R.layout.dialog_share_gallery_actions, container, false)
            }
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound after super, when requireView() can return the root inflated in
        // onCreateView.
        bindClickListeners()
    }

    private companion object {
        const val VARIANT = "variant"
    }
}
