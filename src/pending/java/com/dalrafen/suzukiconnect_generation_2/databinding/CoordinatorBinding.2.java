package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a CoordinatorLayout screen that includes an app bar and a bottom bar as nested
 * bindings.
 */
public abstract class CoordinatorBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorlayout;

    public final AppBarBinding appBar;

    public final BottomBarBinding bottomBar;

    public CoordinatorBinding(Object component,
                                 View root, CoordinatorLayout coordinatorLayout, AppBarBinding appBar, BottomBarBinding bottomBar) {
        // Two observable slots are reserved here, unlike the zero used by the other bases.
        super(2, root, component);
        this.coordinatorlayout = coordinatorLayout;
        this.appBar = appBar;
        this.bottomBar = bottomBar;
    }

    public abstract void refreshViews();

}
