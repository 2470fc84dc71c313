/*
 * Holds, as public final fields, the views of a home-style screen: texts, images, several
 * ConstraintLayout sections, a scroll view and three RecyclerViews, plus two nested bindings for
 * included layouts. A concrete subclass supplies every view through the constructor, and each
 * field is set once there and never reassigned. The subclass must also implement refreshBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHomeScreenBinding extends ViewDataBinding {
    public final TextView titleText;
    public final FragmentContainerView fragmentContainer;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout bottomLayout;
    public final ImageView menuImage;
    public final ImageView profileImage;
    public final View divider;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout emptyLayout;
    public final TextView emptyText;
    public final RecyclerView listRecycler;
    /**
     * These two are binding objects for included layouts, not views, so the included views are
     * reached through their own fields.
     */
    public final ProgressButtonBinding actionBarBinding;
    public final GradientProgressBinding includedBinding;
    public final RecyclerView secondRecycler;
    public final NestedScrollView scrollView;
    public final RecyclerView thirdRecycler;
    public final TextView footerText;

    /**
     * Several parameters share a type (four ConstraintLayouts, three RecyclerViews, three
     * TextViews), so passing two of them in swapped positions still compiles but binds each field
     * to the wrong view.
     */
    public AbstractHomeScreenBinding(Object _bindingComponent, View _root, TextView titleText, FragmentContainerView fragmentContainer,
                                     ConstraintLayout contentLayout, ConstraintLayout bottomLayout,
                                     ImageView menuImage, ImageView profileImage, View divider,
                                     ConstraintLayout headerLayout,
                                     ConstraintLayout emptyLayout, TextView emptyText,
                                     RecyclerView listRecycler, ProgressButtonBinding actionBarBinding,
                                     GradientProgressBinding includedBinding, RecyclerView secondRecycler,
                                     NestedScrollView scrollView, RecyclerView thirdRecycler, TextView footerText) {
        super(2, _root, _bindingComponent);
        this.titleText = titleText;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.menuImage = menuImage;
        this.profileImage = profileImage;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.listRecycler = listRecycler;
        this.actionBarBinding = actionBarBinding;
        this.includedBinding = includedBinding;
        this.secondRecycler = secondRecycler;
        this.scrollView = scrollView;
        this.thirdRecycler = thirdRecycler;
        this.footerText = footerText;
    }

    /**
     * Declared without a body, so each concrete screen decides how its views are refreshed.
     */
    public abstract void refreshBindings();
}
