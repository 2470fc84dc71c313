/*
 * Holds the four views of a charger header (a container, a divider and two text views) for
 * subclasses to read. The constructor only stores the references it is given.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ChargerHeaderBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final View divider;

    public final TextView primaryText;

    public final TextView secondaryText;

    /**
     * Arguments are stored exactly as passed, with no null checks. Callers must follow this
     * parameter order, which differs from the field order.
     */
    public ChargerHeaderBinding(final View root, final View divider, final TextView primaryText,
                                final TextView secondaryText, final ConstraintLayout container,
                                final Object bindingComponent) {
        super(0, root, bindingComponent);
        this.container = container;
        this.divider = divider;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
