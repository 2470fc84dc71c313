/*
 * Holds direct references to two image views and three constraint layouts of an app bar layout; a
 * subclass passes the views into the constructor, which assigns each once, so screens can reach
 * them without looking them up again.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarBinding extends ViewDataBinding {

    public final ImageView imageOne;
    public final ConstraintLayout layoutOne;
    public final ImageView imageTwo;
    public final ConstraintLayout layoutTwo;
    public final ConstraintLayout layoutThree;


    public AppBarBinding(Object bindingComponent, View root, ImageView imageOne, ConstraintLayout layoutOne, ImageView imageTwo, ConstraintLayout layoutTwo, ConstraintLayout layoutThree) {
        // Passes 0 as the count because no field here is a nested binding.
        super(0, root, bindingComponent);
        this.imageOne = imageOne;
        this.layoutOne = layoutOne;
        this.imageTwo = imageTwo;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
    }


}
