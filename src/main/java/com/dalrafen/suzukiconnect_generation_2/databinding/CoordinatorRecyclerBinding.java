/*
 * Abstract binding that keeps references to a title, an icon, a header layout, a linear content
 * area, a recycler, a coordinator layout and a root constraint layout, each set once by the
 * constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoordinatorRecyclerBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconImage;
    public final RelativeLayout headerLayout;
    public final LinearLayout contentLinearLayout;
    public final RecyclerView itemsRecycler;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout rootLayout;

    public CoordinatorRecyclerBinding(Object obj, View view, TextView textView, ImageView imageView, RelativeLayout relativeLayout, LinearLayout linearLayout, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout) {
        // Zero observed local fields, so no model field change marks this binding dirty; each
        // argument goes to the field of its type in parameter order.
        super(0, view, obj);
        this.titleText = textView;
        this.iconImage = imageView;
        this.headerLayout = relativeLayout;
        this.contentLinearLayout = linearLayout;
        this.itemsRecycler = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.rootLayout = constraintLayout;
    }
}
