package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Field holder for the vehicle details layout. A subclass supplies the views, and this class keeps
 * them as public finals.
 */
public abstract class VehicleDetailsBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView amountText;
    public final TextView auxiliaryText;
    public final AppCompatImageView backIcon;
    public final TextView codeText;
    public final ConstraintLayout contentLayout;
    public final TextView countText;
    public final TextView dateText;
    public final TextView detailText;
    public final View divider;
    public final TextView hintText;
    public final ConstraintLayout headerLayout;
    public final ImageView logoImage;
    public final AppCompatImageView menuIcon;
    public final TextView nameText;
    public final TextView noteText;
    public final TextView priceText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView typeText;
    public final TextView unitText;
    public final TextView valueText;

    /**
     * The argument order differs from the field order. Generated callers must pass the views in
     * this parameter order, or the wrong view lands in a field of the same type.
     */
    public VehicleDetailsBinding(Object _bindingComponent, View _root, Button actionButton, AppCompatImageView backIcon, ImageView logoImage, AppCompatImageView menuIcon, ConstraintLayout contentLayout, ConstraintLayout headerLayout, TextView amountText, TextView auxiliaryText, TextView codeText, TextView countText, TextView dateText, TextView detailText, TextView hintText, TextView nameText, TextView noteText, TextView priceText, TextView statusText, TextView subtitleText, TextView timeText, TextView titleText, TextView typeText, TextView unitText, TextView valueText, View divider) {
        // The 0 passed to the superclass means no observable fields are tracked here.
        super(0, _root, _bindingComponent);
        this.actionButton = actionButton;
        this.amountText = amountText;
        this.auxiliaryText = auxiliaryText;
        this.backIcon = backIcon;
        this.codeText = codeText;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.dateText = dateText;
        this.detailText = detailText;
        this.divider = divider;
        this.hintText = hintText;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.menuIcon = menuIcon;
        this.nameText = nameText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.typeText = typeText;
        this.unitText = unitText;
        this.valueText = valueText;
    }
}
