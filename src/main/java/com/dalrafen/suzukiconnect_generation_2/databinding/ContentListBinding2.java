/*
 * Abstract holder for one list-style layout: twenty final view references fixed by the
 * constructor, one nullable payment view the constructor never sets, and an abstract bindViews for
 * subclass wiring. The class itself only stores references, and ViewDataBinding supplies the
 * rebind machinery.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentListBinding2 extends ViewDataBinding {

    @org.jetbrains.annotations.NotNull()
    public final Button actionButton;
    /**
     * The four divider fields are plain Views with nothing in their type to tell them apart, so
     * constructor position alone decides which is top, upper, lower or bottom.
     */
    @org.jetbrains.annotations.NotNull()
    public final View dividerTop;
    @org.jetbrains.annotations.NotNull()
    public final View dividerUpper;
    @org.jetbrains.annotations.NotNull()
    public final View dividerLower;
    @org.jetbrains.annotations.NotNull()
    public final View dividerBottom;
    @org.jetbrains.annotations.NotNull()
    public final AppCompatImageView iconStart;
    @org.jetbrains.annotations.NotNull()
    public final AppCompatImageView iconEnd;
    @org.jetbrains.annotations.NotNull()
    public final ConstraintLayout headerLayout;
    @org.jetbrains.annotations.NotNull()
    public final LinearLayout actionsLayout;
    @org.jetbrains.annotations.NotNull()
    public final ConstraintLayout bodyLayout;
    /**
     * overlayView and emptyView are also plain Views, so six constructor parameters share the View
     * type and a misordered call still compiles.
     */
    @org.jetbrains.annotations.NotNull()
    public final View overlayView;
    @org.jetbrains.annotations.NotNull()
    public final RecyclerView itemsRecycler;
    @org.jetbrains.annotations.NotNull()
    public final View emptyView;
    /**
     * Seven TextViews follow in title, subtitle, summary, date, time, status and footer order,
     * matching their order in the constructor's parameter list.
     */
    @org.jetbrains.annotations.NotNull()
    public final TextView titleText;
    @org.jetbrains.annotations.NotNull()
    public final TextView subtitleText;
    @org.jetbrains.annotations.NotNull()
    public final TextView summaryText;
    @org.jetbrains.annotations.NotNull()
    public final TextView dateText;
    @org.jetbrains.annotations.NotNull()
    public final TextView timeText;
    @org.jetbrains.annotations.NotNull()
    public final TextView statusText;
    @org.jetbrains.annotations.NotNull()
    public final TextView footerText;
    /** The payment row (tv_payment); set by the subclass that maps it. */
    @org.jetbrains.annotations.Nullable()
    public View paymentInfoView;

    /**
     * Every parameter is expected non-null. paymentInfoView is not among them, so it is still null
     * when construction ends until something assigns it, and any reader has to check it for null.
     */
    public ContentListBinding2(@org.jetbrains.annotations.Nullable()
                                             Object component, @org.jetbrains.annotations.NotNull()
                                             View root_, @org.jetbrains.annotations.NotNull()
                                             Button actionButton, @org.jetbrains.annotations.NotNull()
                                             View dividerTop, @org.jetbrains.annotations.NotNull()
                                             View dividerUpper, @org.jetbrains.annotations.NotNull()
                                             View dividerLower, @org.jetbrains.annotations.NotNull()
                                             View dividerBottom, @org.jetbrains.annotations.NotNull()
                                             AppCompatImageView iconStart, @org.jetbrains.annotations.NotNull()
                                             AppCompatImageView iconEnd, @org.jetbrains.annotations.NotNull()
                                             ConstraintLayout headerLayout, @org.jetbrains.annotations.NotNull()
                                             LinearLayout actionsLayout, @org.jetbrains.annotations.NotNull()
                                             ConstraintLayout bodyLayout, @org.jetbrains.annotations.NotNull()
                                             View overlayView, @org.jetbrains.annotations.NotNull()
                                             RecyclerView itemsRecycler, @org.jetbrains.annotations.NotNull()
                                             View emptyView, @org.jetbrains.annotations.NotNull()
                                             TextView titleText, @org.jetbrains.annotations.NotNull()
                                             TextView subtitleText, @org.jetbrains.annotations.NotNull()
                                             TextView summaryText, @org.jetbrains.annotations.NotNull()
                                             TextView dateText, @org.jetbrains.annotations.NotNull()
                                             TextView timeText, @org.jetbrains.annotations.NotNull()
                                             TextView statusText, @org.jetbrains.annotations.NotNull()
                                             TextView footerText) {
        // The superclass call must come first, before any field is assigned. ViewDataBinding keeps
        // root_ as the binding's root view.
        super(0, root_, component);
        this.actionButton = actionButton;
        this.dividerTop = dividerTop;
        this.dividerUpper = dividerUpper;
        this.dividerLower = dividerLower;
        this.dividerBottom = dividerBottom;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.headerLayout = headerLayout;
        this.actionsLayout = actionsLayout;
        this.bodyLayout = bodyLayout;
        this.overlayView = overlayView;
        this.itemsRecycler = itemsRecycler;
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    /**
     * This class never calls it, so when it runs depends on the subclass or the code holding the
     * binding.
     */
    public abstract void bindViews();
}
