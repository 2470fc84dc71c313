/*
 * Abstract binding for an item layout holding a ConstraintLayout, a button, an image and two text
 * views. Subclass constructors supply the views, and inflate creates an instance from the
 * connect_item layout.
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

public abstract class TripSummaryBinding3 extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public final Button button;
    public final ConstraintLayout layout;
    public final ImageView imageView;
    public final TextView textView1;
    public final TextView textView2;

    static {
        DEFAULT_FLAG = 0;
    }

    public TripSummaryBinding3(Object obj, View view, ConstraintLayout constraintLayout, Button button2, ImageView imageView2, TextView textView, TextView textView2) {
        super(0, view, obj);
        this.layout = constraintLayout;
        this.button = button2;
        this.imageView = imageView2;
        this.textView1 = textView;
        this.textView2 = textView2;
    }

    /**
     * DataBindingUtil.inflate returns whatever binding class is generated for connect_item, cast
     * to this type at the return. Passing attachToParent as true adds the inflated root to parent.
     */
    public static TripSummaryBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.connect_item, parent, attachToParent);
    }
}
