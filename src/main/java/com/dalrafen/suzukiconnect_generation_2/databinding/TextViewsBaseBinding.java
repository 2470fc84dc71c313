/*
 * Abstract data-binding base that exposes five TextView fields, each set once in the constructor
 * from the argument in the same position. Subclasses pass their mapped views in through it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewsBaseBinding extends ViewDataBinding {

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public TextViewsBaseBinding(Object bindingComponent, View root,
                                TextView textView1, TextView textView2, TextView textView3,
                                TextView textView4, TextView textView5) {
        // Zero, the root and the component go to ViewDataBinding unchanged.
        super(0, root, bindingComponent);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }
}
