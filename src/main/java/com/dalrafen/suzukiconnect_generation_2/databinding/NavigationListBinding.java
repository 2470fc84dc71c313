/*
 * Gives final access to the views of a screen with a RecyclerView, an empty-state layout with its
 * text, and three nested bindings for header, footer and toolbar layouts. A concrete subclass
 * supplies the views and implements bindViews. setViewModel hands an AlertDetailsViewModel to
 * setVariable under id 3, so how that value is used depends on the subclass's setVariable.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NavigationListBinding extends ViewDataBinding {

    public final RelativeLayout layoutRoot;

    public final ServiceSearchBinding headerBinding;

    public final View divider;

    public final RelativeLayout layoutContent;

    public final ConstraintTextBinding footerBinding;

    /**
     * listView and layoutEmpty are separate fields, and this class never switches between them.
     */
    public final RecyclerView listView;

    public final ConstraintLayout layoutEmpty;

    public final TextView textEmpty;

    public final RecyclerLayoutBinding2 toolbarBinding;

    public NavigationListBinding(
            Object _bindingComponent,
            View _root,
            RelativeLayout layoutRoot,
            ServiceSearchBinding headerBinding,
            View divider,
            RelativeLayout layoutContent,
            ConstraintTextBinding footerBinding,
            RecyclerView listView,
            ConstraintLayout layoutEmpty,
            TextView textEmpty,
            RecyclerLayoutBinding2 toolbarBinding) {

        super(3, _root, _bindingComponent);

        this.layoutRoot = layoutRoot;
        this.headerBinding = headerBinding;
        this.divider = divider;
        this.layoutContent = layoutContent;
        this.footerBinding = footerBinding;
        this.listView = listView;
        this.layoutEmpty = layoutEmpty;
        this.textEmpty = textEmpty;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * This class gives no default; the concrete subclass decides what binding the views means.
     */
    public abstract void bindViews();

    /** Binds the alert details screen's view model, the layout's variable 3. */
    public void setViewModel(com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.AlertDetailsViewModel viewModel) {
        // The outcome depends on how the subclass's setVariable handles id 3, since this method
        // only forwards to it.
        setVariable(3, viewModel);
    }
}
