/*
 * Abstract holder for a list screen: a RecyclerView with a header container and text, plus an
 * empty-state RelativeLayout, a separate emptyView and a retry button, all stored once in final
 * fields.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final Button retryButton;

    public final RelativeLayout emptyStateLayout;

    public final ConstraintLayout listContainer;

    public final ConstraintLayout headerContainer;

    public final TextView headerText;

    public final RecyclerView recyclerView;

    /**
     * Typed as plain View, so any view class from the layout fits here.
     */
    public final View emptyView;

    public RecyclerListBinding(Object component,
                               View root,
                               Button retryButton,
                               RelativeLayout emptyStateLayout,
                               ConstraintLayout listContainer,
                               View emptyView,
                               ConstraintLayout headerContainer,
                               TextView headerText,
                               RecyclerView recyclerView) {
        // The root view and component go to ViewDataBinding first, and then the seven views are
        // assigned from their same-named parameters.
        super(0, root, component);
        this.retryButton = retryButton;
        this.emptyStateLayout = emptyStateLayout;
        this.listContainer = listContainer;
        this.emptyView = emptyView;
        this.headerContainer = headerContainer;
        this.headerText = headerText;
        this.recyclerView = recyclerView;
    }

    /**
     * Has no parameter, and a concrete subclass must implement it before this binding can be
     * created.
     */
    public abstract void setViewModel();
}
