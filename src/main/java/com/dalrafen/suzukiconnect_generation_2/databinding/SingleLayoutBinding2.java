/*
 * Abstract binding base holding one ConstraintLayout, assigned once in the constructor, for
 * subclasses that bind a single-layout screen.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding2 extends ViewDataBinding {

    public final ConstraintLayout layout;

    public SingleLayoutBinding2(View view, ConstraintLayout layout, Object bindingComponent) {
        super(0, view, bindingComponent);
        this.layout = layout;
    }

}
