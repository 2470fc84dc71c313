/*
 * Base binding for a row made of a root ConstraintLayout, a tick image and a title text, kept as
 * public final fields. A static inflate builds the concrete binding from a layout resource through
 * DataBindingUtil.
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

public abstract class AbstractImageTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout rootLayout;
    public final ImageView tickImage;
    public final TextView roleTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractImageTextBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
                                    ImageView tickImage, TextView roleTitle) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.tickImage = tickImage;
        this.roleTitle = roleTitle;
    }

    /**
     * The concrete binding type comes from the trip_event_bottom_sheet_row resource. With
     * attachToParent false, the parent only supplies layout params and the caller must add the
     * root itself.
     */
    public static AbstractImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.trip_event_bottom_sheet_row, parent, attachToParent);
    }
}
