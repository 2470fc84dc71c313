/*
 * Abstract binding base that exposes one Button, received from a subclass constructor and kept as
 * a final public field for callers to read.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class BottomButtonBaseBinding extends ViewDataBinding {

    public final Button button;

    public BottomButtonBaseBinding(Object bindingComponent, View root, Button button) {
        super(0, root, bindingComponent
        );
        this.button = button;
    }

}
