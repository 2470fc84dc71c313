/*
 * Exposes a list screen whose RecyclerView sits inside a ViewFlipper. It also has a public
 * viewModel slot of type FavParkingViewModel, which nothing here reads. Subclasses supply
 * renderContent.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.FavParkingViewModel;

public abstract class RecyclerFlipperBinding extends ViewDataBinding {
  // A variable of the layout that its screen sets; the binding binds nothing from it.
  public FavParkingViewModel viewModel;

  public final View contentView;

  public final ConstraintLayout containerLayout;

  public final RecyclerView itemList;

  public final ViewFlipper viewFlipper;

  public RecyclerFlipperBinding(Object _bindingComponent, View _root,
      View contentView, ConstraintLayout containerLayout, RecyclerView itemList,
      ViewFlipper viewFlipper) {
    super(0, _root, _bindingComponent);
    this.contentView = contentView;
    this.containerLayout = containerLayout;
    this.itemList = itemList;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Implemented by the concrete subclass; this class does not call it.
   */
  public abstract void renderContent();
}
