/*
 * Abstract data-binding holder for a list screen's views: an icon, top, middle and bottom
 * constraint layouts, a recycler view, and title and subtitle text. A subclass finds these views
 * in the inflated root and passes them to the constructor. The constructor hands the root and
 * binding component to ViewDataBinding and stores each view in a final public field.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout layoutMiddle;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public ContentListBinding(Object _bindingComponent, View _root,
                                 ImageView icon, ConstraintLayout layoutMiddle, ConstraintLayout layoutTop,
                                 ConstraintLayout layoutBottom, RecyclerView recyclerView, TextView subtitleText,
                                 TextView titleText) {
        super(0, _root, _bindingComponent);
        // Each field is assigned once here and never reassigned, so callers can keep the
        // references for the binding's lifetime.
        this.icon = icon;
        this.layoutMiddle = layoutMiddle;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
