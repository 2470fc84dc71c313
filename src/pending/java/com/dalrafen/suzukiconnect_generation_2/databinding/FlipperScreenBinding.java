package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a flipper screen; the super call reserves three observable slots for the
 * subclass to fill.
 */
public abstract class FlipperScreenBinding extends ViewDataBinding {
    /**
     * The three *Binding fields wrap included layouts; the field names don't follow their types,
     * so check the type before use.
     */
    public final HeaderListBinding shimmerBinding;
    public final TextView emptyText;
    public final CoordinatorRecyclerBinding headerBinding;
    public final View dividerView;
    public final ViewFlipper viewFlipper;
    public final ConstraintLayout contentLayout;
    public final DualCardBinding listBinding;
    public final ConstraintLayout rootLayout;
    public final Button retryButton;

    /**
     * Argument order differs from the field order; subclasses must pass the included bindings in
     * exactly this sequence.
     */
    public FlipperScreenBinding(Object obj, View view, ConstraintLayout constraintLayout, Button button, CoordinatorRecyclerBinding coordinatorRecyclerBinding, DualCardBinding dualCardBinding, View view2, TextView textView, HeaderListBinding headerListBinding, ConstraintLayout constraintLayout2, ViewFlipper viewFlipper2) {
        super(3, view, obj);
        this.rootLayout = constraintLayout;
        this.retryButton = button;
        this.headerBinding = coordinatorRecyclerBinding;
        this.listBinding = dualCardBinding;
        this.dividerView = view2;
        this.emptyText = textView;
        this.shimmerBinding = headerListBinding;
        this.contentLayout = constraintLayout2;
        this.viewFlipper = viewFlipper2;
    }

    public abstract void refreshViews();
}
