/*
 * Abstract binding base for a layout built around a ViewSwitcher, with four child bindings
 * (SettingsFormBinding, TripParametersBinding, AppBarBinding, GeoFenceBinding), an
 * AbstractSettingsFormBinding and several plain layouts. Subclasses map the layout and pass every
 * reference into the constructor, where each is stored in a final field.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitcherContentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final SettingsFormBinding bottomSection;

    @NonNull
    public final ConstraintLayout bodyLayout;

    public final AbstractSettingsFormBinding contentLayout;

    @NonNull
    public final ViewSwitcher contentSwitcher;

    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageView headerImage;

    public final TripParametersBinding headerSection;

    @NonNull
    public final ConstraintLayout mainLayout;

    public final GeoFenceBinding statusSection;

    @NonNull
    public final AppBarBinding toolbarSection;

    /**
     * Parameter order differs from field declaration order, so subclasses must follow this
     * signature; for example, headerImage is the second argument although it is the seventh field.
     */
    public SwitcherContentBinding(Object _bindingComponent, View _root, ConstraintLayout actionLayout, ImageView headerImage, AbstractSettingsFormBinding contentLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout, SettingsFormBinding bottomSection, TripParametersBinding headerSection, ConstraintLayout mainLayout, AppBarBinding toolbarSection, GeoFenceBinding statusSection, ViewSwitcher contentSwitcher) {
        super(5, _root, _bindingComponent);
        this.actionLayout = actionLayout;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.bottomSection = bottomSection;
        this.headerSection = headerSection;
        this.mainLayout = mainLayout;
        this.toolbarSection = toolbarSection;
        this.statusSection = statusSection;
        this.contentSwitcher = contentSwitcher;
    }

    /**
     * Subclasses decide what a refresh does; this base gives it no behaviour of its own.
     */
    public abstract void refreshBindings();
}
