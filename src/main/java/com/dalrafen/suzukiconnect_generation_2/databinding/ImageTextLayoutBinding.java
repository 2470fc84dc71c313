/*
 * Declares the abstract binding for a layout pairing an image with a text inside a
 * ConstraintLayout, exposing the three views as public final fields, and offers a static inflate
 * helper that builds the binding from R.layout.parameters_item.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout constraintLayout;
    public final TextView textView;
    public final ImageView imageView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views arrive as image, text and then ConstraintLayout, with the binding component last,
     * which differs from the field order above.
     */
    public ImageTextLayoutBinding(View _root, final ImageView imageView2, final TextView textView2, final ConstraintLayout constraintLayout2, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.constraintLayout = constraintLayout2;
        this.textView = textView2;
        this.imageView = imageView2;
    }

    /**
     * DataBindingUtil.inflate infers its return type, so the binding generated for parameters_item
     * must be an ImageTextLayoutBinding or this throws ClassCastException.
     */
    public static ImageTextLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.parameters_item, parent, attachToParent);
    }
}
