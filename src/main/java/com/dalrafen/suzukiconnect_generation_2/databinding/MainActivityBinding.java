/*
 * Holds the views of an activity layout: a root ConstraintLayout, a FragmentContainerView, a
 * BottomNavigationView and an included ToolbarBindingBase binding, each set once by the
 * constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainActivityBinding extends ViewDataBinding {

    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    public final ToolbarBindingBase includedBinding;
    public final androidx.fragment.app.FragmentContainerView navHostContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Parameter order differs from field order: bottomNavigation is declared first but passed
     * last, so positional callers must follow this signature.
     */
    public MainActivityBinding(Object _bindingComponent, View _root, ToolbarBindingBase includedBinding, androidx.fragment.app.FragmentContainerView navHostContainer, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation) {
        super(1, _root, _bindingComponent);
        this.includedBinding = includedBinding;
        this.navHostContainer = navHostContainer;
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
    }

}
