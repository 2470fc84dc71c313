/*
 * Abstract base binding that holds twenty-four view references. Each is assigned once in the
 * constructor and exposed as a public final field for subclasses and callers. It has no variables
 * or rebind logic of its own; concrete bindings supply the views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the parking booking receipt: order and booking numbers, parking, dates,
 * vehicle and transaction details, the download and share icons and the call and navigate actions.
 */
public abstract class VehicleDetailsBinding extends ViewDataBinding {

    public final Button actionButton;
    /**
     * This is an AppCompatImageView, like menuIcon. failureLayout and navigateButton below are
     * TextViews, and valueText is a plain View, so each must be used through those types.
     */
    public final AppCompatImageView contentLayout;
    public final ImageView logoImage;
    public final AppCompatImageView menuIcon;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout scrollableContent;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView subtitleText;
    public final TextView failureLayout;
    public final TextView navigateButton;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView noteText;
    public final TextView priceText;
    public final TextView hintText;
    public final TextView detailText;
    public final TextView unitText;
    public final TextView codeText;
    public final TextView typeText;
    public final TextView transactionTimeText;
    public final TextView countText;
    public final View valueText;

    /**
     * The parameters match the field order one to one, so subclasses must pass views in exactly
     * this order. Swapping two TextView arguments still compiles but stores the wrong views.
     */
    public VehicleDetailsBinding(Object bindingComponent, View root, Button actionButton, AppCompatImageView contentLayout,
                                 ImageView logoImage, AppCompatImageView menuIcon, ConstraintLayout headerLayout,
                                 ConstraintLayout scrollableContent, TextView statusText, TextView dateText, TextView timeText,
                                 TextView subtitleText, TextView failureLayout, TextView navigateButton, TextView titleText,
                                 TextView nameText, TextView noteText, TextView priceText, TextView hintText, TextView detailText,
                                 TextView unitText, TextView codeText, TextView typeText, TextView transactionTimeText,
                                 TextView countText, View valueText) {
        // The root and binding component go to ViewDataBinding before any field is assigned.
        super(0, root, bindingComponent);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.menuIcon = menuIcon;
        this.headerLayout = headerLayout;
        this.scrollableContent = scrollableContent;
        this.statusText = statusText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
        this.failureLayout = failureLayout;
        this.navigateButton = navigateButton;
        this.titleText = titleText;
        this.nameText = nameText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.hintText = hintText;
        this.detailText = detailText;
        this.unitText = unitText;
        this.codeText = codeText;
        this.typeText = typeText;
        this.transactionTimeText = transactionTimeText;
        this.countText = countText;
        this.valueText = valueText;
    }
}
