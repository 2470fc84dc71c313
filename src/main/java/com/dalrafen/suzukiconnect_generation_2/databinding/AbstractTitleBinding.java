/*
 * Abstract binding base that holds a title text view and a divider view, both handed in by a
 * subclass constructor and fixed for the binding's life.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding {
    public final View dividerView;
    public final TextView tvTitle;


    public abstract void runBindings();

    public AbstractTitleBinding(Object obj, View view, TextView textView, View view2) {
        super(0, view, obj);
        this.tvTitle = textView;
        this.dividerView = view2;
    }
}
