/*
 * Abstract binding base that holds the ConstraintLayout, ImageView and TextView of an
 * image-with-label layout, stored as final fields by the constructor. The static inflate method
 * delegates to DataBindingUtil, which creates the binding registered for the given layout resource
 * and attaches it to the parent only when attachToParent is true.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

/**
 * LayoutImageLabel is a custom layout for displaying an image along with a label.
 */
public abstract class LayoutImageLabelBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public LayoutImageLabelBinding(View _root, ImageView image, TextView label, ConstraintLayout layout,
                                   Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.layout = layout;
        this.image = image;
        this.label = label;
    }

    /**
     * The result type is inferred from this method's return type, so the binding registered for
     * the inflated layout must be a LayoutImageLabelBinding.
     */
    public static LayoutImageLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.optional_alert_item_filter, parent, attachToParent);
    }
}
