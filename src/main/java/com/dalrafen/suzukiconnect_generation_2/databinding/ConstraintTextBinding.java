/*
 * Abstract binding base that holds a title text view and a constraint layout as public final
 * fields, set once in the constructor for subclasses to supply.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding  {

    // views
    public final ConstraintLayout constraintLayout;
    public final TextView titleText;

    /**
     * Takes titleText before constraintLayout, which is the reverse of the field order, so
     * subclasses must pass the views in this order.
     */
    public ConstraintTextBinding(View root, TextView titleText, ConstraintLayout constraintLayout, Object bindingComponent) {
        super(0, root, bindingComponent);
        this.constraintLayout = constraintLayout;
        this.titleText = titleText;
    }
}
