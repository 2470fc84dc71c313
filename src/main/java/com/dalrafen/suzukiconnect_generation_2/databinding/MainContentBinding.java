/*
 * Abstract holder for a main content screen's views: a fragment container, several constraint
 * layouts, a title and an included car status binding, all set once by the constructor;
 * setViewModel is left to subclasses.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class MainContentBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;

    public final FragmentContainerView fragmentContainer;

    /**
     * The included layout's own binding rather than a plain view, so it can be driven through the
     * data binding calls of its own type.
     */
    public final CarStatusBindingBase includedContent;

    public final ConstraintLayout stateLayout;

    public final ConstraintLayout emptyLayout;

    public final ConstraintLayout loadingLayout;

    public final TextView titleView;

    public MainContentBinding(Object _bindingComponent, View _root, FragmentContainerView fragmentContainer,
                              ConstraintLayout contentLayout, CarStatusBindingBase includedContent, ConstraintLayout stateLayout,
                              ConstraintLayout emptyLayout, ConstraintLayout loadingLayout, TextView titleView) {
        super(1, _root, _bindingComponent);
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
        this.includedContent = includedContent;
        this.stateLayout = stateLayout;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.titleView = titleView;
    }

    public abstract void setViewModel();
}
