/*
 * Abstract binding holder for a layout that wraps a GradientProgressView in a ConstraintLayout.
 * The constructor forwards the root and binding component to ViewDataBinding and keeps both views
 * in final fields set once.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.customView.GradientProgressView;

public abstract class GradientProgressBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final GradientProgressView progressView;

    public GradientProgressBinding(Object _bindingComponent, View _root,
                                      ConstraintLayout container, GradientProgressView progressView) {
        super(0, _root, _bindingComponent);
        this.container = container;
        this.progressView = progressView;
    }
}
