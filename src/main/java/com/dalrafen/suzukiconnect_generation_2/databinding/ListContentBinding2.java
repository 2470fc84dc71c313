/*
 * Abstract base binding that holds sixteen view references. Each is set once in the constructor
 * and exposed as a public final field, so concrete bindings can pass the views in and callers can
 * read them.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContentBinding2 extends ViewDataBinding {
    public final TextView actionText;
    public final LinearLayout firstLayout;
    public final AppCompatTextView firstText;
    public final LinearLayout footerLayout;
    public final TextView infoText;
    public final LinearLayout headerLayout;
    public final AppCompatTextView headerText;
    public final TextView emptyText;
    /**
     * Typed as a plain View, so any widget can fill it.
     */
    public final View divider;
    public final RecyclerView recyclerView;
    public final LinearLayout secondLayout;
    public final AppCompatTextView secondText;
    public final TextView summaryText;
    public final TextView priceText;
    public final TextView totalText;
    public final TextView titleText;

    /**
     * The parameters are in a different order from the field declarations, so callers must pass
     * views in the order listed here. For example, the third argument is the RecyclerView and the
     * last one is divider.
     */
    public ListContentBinding2(Object _bindingComponent, View _root, TextView actionText, TextView infoText, RecyclerView recyclerView, AppCompatTextView headerText, LinearLayout headerLayout, AppCompatTextView firstText, AppCompatTextView secondText, LinearLayout firstLayout, LinearLayout secondLayout, TextView emptyText, LinearLayout footerLayout, TextView summaryText, TextView priceText, TextView totalText, TextView titleText, View divider) {
        super(0, _root, _bindingComponent);
        this.actionText = actionText;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.footerLayout = footerLayout;
        this.infoText = infoText;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.emptyText = emptyText;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.secondLayout = secondLayout;
        this.secondText = secondText;
        this.summaryText = summaryText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.titleText = titleText;
    }
}
