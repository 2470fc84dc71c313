/*
 * Abstract holder for a search layout. It stores a SearchView, a result RecyclerView, back and
 * clear icons, a divider, top and bottom layouts and a CardView, all final and set once in the
 * constructor. The holder has no observable local fields, and subclasses supply the binding logic.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding extends ViewDataBinding {

    public final ImageView backIcon;
    public final ImageView clearIcon;
    public final View divider;
    public final RecyclerView resultList;
    public final SearchView searchView;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final CardView cardView;

    /**
     * The parameters come in the order cardView, backIcon, clearIcon, topLayout, bottomLayout,
     * resultList, searchView, divider. The two ImageViews and the two ConstraintLayouts share
     * types, so swapping them compiles silently.
     */
    public SearchBinding(Object bindingComponent, View root, CardView cardView, ImageView backIcon, ImageView clearIcon, ConstraintLayout topLayout, ConstraintLayout bottomLayout, RecyclerView resultList, SearchView searchView, View divider) {
        super(0, root, bindingComponent);
        this.cardView = cardView;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.resultList = resultList;
        this.searchView = searchView;
        this.divider = divider;
    }
}
