/*
 * Abstract binding base that holds a SearchListBinding for an included search layout and a
 * ConstraintLayout, both set once from constructor arguments.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchIncludeBinding extends ViewDataBinding {
    public final SearchListBinding searchView;
    public final ConstraintLayout constraintLayout;

    public SearchIncludeBinding(Object object, View root, SearchListBinding vwSearchResult, ConstraintLayout vwConstraintLayout) {
        super(1, root, object);
        this.searchView = vwSearchResult;
        this.constraintLayout = vwConstraintLayout;
    }
}
