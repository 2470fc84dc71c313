/*
 * Holds final references to a root constraint layout, a RecyclerView and a platform SearchView.
 * FilterListBinding casts its included search_view slot to this type, so that include must produce
 * a subclass of it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  public SearchListBinding(Object _bindingComponent, View _root,
      ConstraintLayout layoutRoot, RecyclerView recyclerView, SearchView searchView) {
    super(0, _root, _bindingComponent);
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }
}
