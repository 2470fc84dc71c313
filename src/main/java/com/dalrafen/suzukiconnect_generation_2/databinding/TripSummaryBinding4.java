/*
 * Abstract binding base for a summary layout with a root ConstraintLayout, five text views and a
 * nested ScrollableContentBaseBinding footer, all stored as public final fields by the
 * constructor. Subclasses must implement updateViews. This class never calls updateViews, so when
 * it runs is up to its callers.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TripSummaryBinding4 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Nested binding for the footer; its views are reached through this reference, not through
     * fields here.
     */
    public final ScrollableContentBaseBinding footerBinding;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;

    /**
     * Constructor for the data binding.
     *
     * @param _bindingComponent The binding component to be used for data binding.
     * @param _root             The root view of the layout.
     */
    public TripSummaryBinding4(
            Object _bindingComponent,
            View _root,
            ConstraintLayout rootLayout,
            TextView titleText,
            TextView subtitleText,
            ScrollableContentBaseBinding footerBinding,
            TextView amountText,
            TextView dateText,
            TextView statusText) {
        super(1, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerBinding = footerBinding;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public abstract void updateViews();
}
