/*
 * An abstract base that keeps final references to a progress layout's container, progress bar and
 * two text views, each set once in the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressContentBinding extends ViewDataBinding {
   public final ConstraintLayout container;
   public final ProgressBar progressBar;
   public final TextView primaryText;
   public final TextView secondaryText;

   /**
    * The progress bar comes before the container here, although the fields declare the container
    * first, so callers must follow this parameter order.
    */
   public ProgressContentBinding(Object dataBindingComponent, View root, ProgressBar progressBar, ConstraintLayout container, TextView primaryText, TextView secondaryText) {
      super(0, root, dataBindingComponent);
      this.progressBar = progressBar;
      this.container = container;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }
}
