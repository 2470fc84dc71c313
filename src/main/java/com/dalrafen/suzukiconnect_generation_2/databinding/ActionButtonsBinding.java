/*
 * Abstract data-binding holder for a layout with two buttons, a constraint container, an icon and
 * a label; subclasses pass the located views to the constructor, which stores them in public final
 * fields, and inflate builds an instance from a layout resource through DataBindingUtil.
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

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button primaryButton;
    public final ConstraintLayout buttonContainer;
    public final Button secondaryButton;
    public final ImageView iconImage;
    public final TextView labelText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The leading 0 tells ViewDataBinding that no observable local fields are tracked, so no
     * change to a model object marks this binding dirty by itself.
     */
    public ActionButtonsBinding(Object obj, View view, Button button, ConstraintLayout constraintLayout, Button button2, ImageView imageView, TextView textView) {
        super(0, view, obj);
        this.primaryButton = button;
        this.buttonContainer = constraintLayout;
        this.secondaryButton = button2;
        this.iconImage = imageView;
        this.labelText = textView;
    }

    public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.invitation_item, parent, attachToParent);
    }
}
