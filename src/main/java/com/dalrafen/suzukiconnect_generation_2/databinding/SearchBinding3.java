/*
 * Abstract binding that pairs a platform SearchView with a RecyclerView. Both are set once by the
 * constructor, and subclasses supply bindData.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding3 extends ViewDataBinding {

    @NonNull public final RecyclerView resultsList;
    @NonNull public final SearchView searchView;

    public SearchBinding3(@NonNull Object component, @NonNull View root, @NonNull RecyclerView resultsList, @NonNull SearchView searchView) {
        super(0, root, component);
        this.resultsList = resultsList;
        this.searchView = searchView;
    }

    /**
     * No code in this class calls it, so each caller decides when the data is bound.
     */
    public abstract void bindData();
}
