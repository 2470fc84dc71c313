/*
 * Declares the abstract binding base for a screen with a ViewFlipper, poiListLayout and
 * poiDetailsLayout sub-bindings, a bottom sheet sub-binding and two trip buttons. Its constructor
 * only stores the views and included bindings that a concrete subclass passes in, and refreshViews
 * is left for that subclass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FlipperScreenBinding extends ViewDataBinding {
    public final HeaderListBinding bottomSheetLayout;
    public final TextView startTripButton;
    public final CoordinatorRecyclerBinding poiListLayout;
    public final View dividerView;
    public final ViewFlipper viewAnimator;
    public final ConstraintLayout contentLayout;
    public final DualCardBinding poiDetailsLayout;
    public final ConstraintLayout bottomButtonsLayout;
    public final Button saveTripButton;

    /**
     * Arguments are positional and do not follow the field order; the first ConstraintLayout goes
     * to bottomButtonsLayout and the second to contentLayout, so swapping them still compiles. The
     * base constructor gets 3 here, where the other bindings shown pass 1 or 0.
     */
    public FlipperScreenBinding(Object obj, View view, ConstraintLayout constraintLayout, Button button, CoordinatorRecyclerBinding coordinatorRecyclerBinding, DualCardBinding dualCardBinding, View view2, TextView textView, HeaderListBinding headerListBinding, ConstraintLayout constraintLayout2, ViewFlipper viewFlipper2) {
        super(3, view, obj);
        this.bottomButtonsLayout = constraintLayout;
        this.saveTripButton = button;
        this.poiListLayout = coordinatorRecyclerBinding;
        this.poiDetailsLayout = dualCardBinding;
        this.dividerView = view2;
        this.startTripButton = textView;
        this.bottomSheetLayout = headerListBinding;
        this.contentLayout = constraintLayout2;
        this.viewAnimator = viewFlipper2;
    }

    public abstract void refreshViews();
}
