/*
 * Holds final references to the views of one inflated layout and supplies a static inflate
 * factory; the views include a button, a recycler list, and text and image views. The constructor
 * hands the root view and binding component to ViewDataBinding and stores each view once, so the
 * fields never change after construction.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class ButtonListBinding extends ViewDataBinding {

    public static final int NO_VALUE = 0;
    public final Button buttonId;

    public final ConstraintLayout constraintLayout1;

    public final View divider;

    public final ConstraintLayout formLayout;

    public final ImageView imageView9;

    public final ImageView imageView9Id;

    public final RecyclerView recyclerViewId;

    public final TextView textView22;

    public final TextView textView23;

    public ButtonListBinding(Object bindingComponent, View root, Button buttonId, ConstraintLayout constraintLayout1, View divider, ConstraintLayout formLayout, ImageView imageView9, ImageView imageView9Id, RecyclerView recyclerViewId, TextView textView22, TextView textView23) {
        super(0, root, bindingComponent);
        this.buttonId = buttonId;
        this.constraintLayout1 = constraintLayout1;
        this.divider = divider;
        this.formLayout = formLayout;
        this.imageView9 = imageView9;
        this.imageView9Id = imageView9Id;
        this.recyclerViewId = recyclerViewId;
        this.textView22 = textView22;
        this.textView23 = textView23;
    }

    /**
     * Inflates R.layout.planned_trips_item through DataBindingUtil, which returns the binding the
     * library creates for that layout. That binding must be a ButtonListBinding, or the cast on
     * return fails. With attachToParent true, the new root view is added to parent.
     */
    public static ButtonListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.planned_trips_item, parent, attachToParent);
    }
}
