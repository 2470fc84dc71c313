/*
 * Abstract binding shared by two layout shapes: one constructor takes two included bindings, the
 * other two views, and the Object-typed fields hold whichever kind was given.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final Object secondaryView;
    public final Object tertiaryView;

    public ItemLayoutBinding(Object obj, View view, SingleLayoutBinding2 singleLayoutBinding2, ConstraintLayout constraintLayout, SearchIncludeBinding searchIncludeBinding) {
        // Two observed local fields here; the last argument, searchIncludeBinding, goes to
        // secondaryView and the first, singleLayoutBinding2, to tertiaryView.
        super(2, view, obj);
        this.tertiaryView = singleLayoutBinding2;
        this.rootLayout = constraintLayout;
        this.secondaryView = searchIncludeBinding;
    }

    public ItemLayoutBinding(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2) {
        // Zero observed local fields; imageView becomes secondaryView and the second constraint
        // layout becomes tertiaryView.
        super(0, view, obj);
        this.rootLayout = constraintLayout;
        this.secondaryView = imageView;
        this.tertiaryView = constraintLayout2;
    }
}
