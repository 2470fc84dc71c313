/*
 * Holds sixteen view references for one layout, each stored once by the constructor in a public
 * final field so screens can reach the views directly. It writes nothing to the views itself; a
 * concrete subclass must implement ViewDataBinding's abstract methods, such as executeBindings.
 * The fields mix plain and AppCompat text views, linear layouts, a RecyclerView and one untyped
 * View.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the dashboard's car status card: battery, fuel and CNG levels, range,
 * odometer, the gen-1 indicators and the indicator list.
 */
public abstract class CarStatusBindingBase extends ViewDataBinding {

    public final TextView titleText;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final AppCompatTextView headerText;
    public final LinearLayout emptyLayout;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TextView infoText;
    public final LinearLayout headerLayout;
    public final TextView actionText;
    public final TextView summaryText;
    public final TextView priceText;
    public final TextView totalText;
    /**
     * Typed only as View, so callers can change its visibility or listeners but must cast it to
     * reach any layout-specific method.
     */
    public final View footerLayout;

    /**
     * Arguments bind by position in field order, and many share a type, so swapping two of them,
     * such as firstText and secondText, still compiles and leaves each field holding the other
     * view.
     */
    public CarStatusBindingBase(Object bindingComponent, View root, TextView titleText, TextView emptyText,
                                RecyclerView recyclerView, AppCompatTextView headerText, LinearLayout emptyLayout,
                                AppCompatTextView firstText, AppCompatTextView secondText, LinearLayout firstLayout,
                                LinearLayout secondLayout, TextView infoText, LinearLayout headerLayout, TextView actionText,
                                TextView summaryText, TextView priceText, TextView totalText, View footerLayout) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.emptyLayout = emptyLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.infoText = infoText;
        this.headerLayout = headerLayout;
        this.actionText = actionText;
        this.summaryText = summaryText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.footerLayout = footerLayout;
    }
}
