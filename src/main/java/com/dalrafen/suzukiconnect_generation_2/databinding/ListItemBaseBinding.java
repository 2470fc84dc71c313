/*
 * Abstract binding for a list row that holds final references to its title text, icon image and
 * root ConstraintLayout, set once by a subclass constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBaseBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;

    /**
     * Takes icon before title, unlike the field order.
     */
    public ListItemBaseBinding(View root, ImageView icon, TextView title, ConstraintLayout rootLayout, Object lifecycleOwner) {
        super(0, root, lifecycleOwner);
        this.titleText = title;
        this.iconImage = icon;
        this.rootLayout = rootLayout;
    }
}
