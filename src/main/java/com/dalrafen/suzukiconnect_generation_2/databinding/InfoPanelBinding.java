/*
 * Abstract holder for 22 views of one panel layout: 16 TextViews, 3 ImageViews, 2 RelativeLayouts
 * and a ConstraintLayout, each a final field set once by the constructor. It adds no behaviour
 * beyond ViewDataBinding. Fields are declared in a different order from the constructor's
 * parameters, so callers must follow the parameter list, not the field list.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding extends ViewDataBinding {

    /**
     * badgeText is declared first here but is the constructor's last parameter.
     */
    @org.jetbrains.annotations.NotNull()
    public final TextView badgeText;
    @org.jetbrains.annotations.NotNull()
    public final RelativeLayout contentLayout;
    @org.jetbrains.annotations.NotNull()
    public final TextView noteText;
    @org.jetbrains.annotations.NotNull()
    public final TextView dayText;
    @org.jetbrains.annotations.NotNull()
    public final TextView footerText;
    @org.jetbrains.annotations.NotNull()
    public final TextView captionText;
    @org.jetbrains.annotations.NotNull()
    public final TextView detailText;
    @org.jetbrains.annotations.NotNull()
    public final TextView descriptionText;
    @org.jetbrains.annotations.NotNull()
    public final ImageView rightIcon;
    @org.jetbrains.annotations.NotNull()
    public final ImageView leftIcon;
    @org.jetbrains.annotations.NotNull()
    public final TextView labelText;
    @org.jetbrains.annotations.NotNull()
    public final TextView startTimeText;
    @org.jetbrains.annotations.NotNull()
    public final TextView unitText;
    @org.jetbrains.annotations.NotNull()
    public final TextView valueText;
    @org.jetbrains.annotations.NotNull()
    public final TextView endTimeText;
    @org.jetbrains.annotations.NotNull()
    public final TextView subtitleText;
    /**
     * rootLayout is an ordinary field of this class, separate from the root view handed to
     * ViewDataBinding, and nothing here ties the two together.
     */
    @org.jetbrains.annotations.NotNull()
    public final ConstraintLayout rootLayout;
    @org.jetbrains.annotations.NotNull()
    public final TextView statusText;
    @org.jetbrains.annotations.NotNull()
    public final TextView titleText;
    @org.jetbrains.annotations.NotNull()
    public final ImageView arrowIcon;
    @org.jetbrains.annotations.NotNull()
    public final TextView headerText;
    @org.jetbrains.annotations.NotNull()
    public final RelativeLayout expandLayout;

    /**
     * Sixteen parameters are TextViews, so two of them passed in swapped positions still compile
     * yet wire each field to the wrong view. The order starts headerText, expandLayout,
     * startTimeText, endTimeText, dayText, statusText, arrowIcon, rootLayout, continues with the
     * content views and ends with contentLayout and badgeText.
     */
    public InfoPanelBinding(@org.jetbrains.annotations.Nullable()
                                           Object component, @org.jetbrains.annotations.NotNull()
                                           View root_, @org.jetbrains.annotations.NotNull()
                                           TextView headerText, @org.jetbrains.annotations.NotNull()
                                           RelativeLayout expandLayout, @org.jetbrains.annotations.NotNull()
                                           TextView startTimeText, @org.jetbrains.annotations.NotNull()
                                           TextView endTimeText, @org.jetbrains.annotations.NotNull()
                                           TextView dayText, @org.jetbrains.annotations.NotNull()
                                           TextView statusText, @org.jetbrains.annotations.NotNull()
                                           ImageView arrowIcon, @org.jetbrains.annotations.NotNull()
                                           ConstraintLayout rootLayout, @org.jetbrains.annotations.NotNull()
                                           TextView titleText, @org.jetbrains.annotations.NotNull()
                                           TextView subtitleText, @org.jetbrains.annotations.NotNull()
                                           TextView valueText, @org.jetbrains.annotations.NotNull()
                                           TextView unitText, @org.jetbrains.annotations.NotNull()
                                           TextView labelText, @org.jetbrains.annotations.NotNull()
                                           ImageView leftIcon, @org.jetbrains.annotations.NotNull()
                                           ImageView rightIcon, @org.jetbrains.annotations.NotNull()
                                           TextView descriptionText, @org.jetbrains.annotations.NotNull()
                                           TextView detailText, @org.jetbrains.annotations.NotNull()
                                           TextView captionText, @org.jetbrains.annotations.NotNull()
                                           TextView footerText, @org.jetbrains.annotations.NotNull()
                                           TextView noteText, @org.jetbrains.annotations.NotNull()
                                           RelativeLayout contentLayout, @org.jetbrains.annotations.NotNull()
                                           TextView badgeText) {
        // The superclass receives the root view and component before any field is assigned, as
        // Java requires the superclass call first.
        super(0, root_, component);
        // Each assignment copies one parameter into the field of the same name. A field therefore
        // matches its view only if the caller kept the parameter order.
        this.headerText = headerText;
        this.expandLayout = expandLayout;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.dayText = dayText;
        this.statusText = statusText;
        this.arrowIcon = arrowIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.descriptionText = descriptionText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.contentLayout = contentLayout;
        this.badgeText = badgeText;
    }
}
