/*
 * Abstract binding that holds a coordinator layout root and three included bindings, and requires
 * subclasses to supply refreshViews.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorRoot;
    public final AppBarBinding includedHeader;
    public final EventsBinding includedContent;
    public final ProfileBinding2 includedFooter;

    public CoordinatorBinding(Object bindingComponent, View view, CoordinatorLayout coordinatorRoot, AppBarBinding imageCard, EventsBinding events, ProfileBinding2 profile) {
        // The 3 declares three observed local fields to ViewDataBinding; imageCard, events and
        // profile go to includedHeader, includedContent and includedFooter in that order.
        super(3, view, bindingComponent);
        this.coordinatorRoot = coordinatorRoot;
        this.includedHeader = imageCard;
        this.includedContent = events;
        this.includedFooter = profile;
    }

    public abstract void refreshViews();
}
