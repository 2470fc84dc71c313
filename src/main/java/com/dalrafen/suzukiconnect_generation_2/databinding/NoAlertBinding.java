/*
 * Binds the no-alert layout: the root layout and the text view are handed to the superclass, the
 * image found at slot 1 is not kept, and a dirty flag tracks pending rebinds. The constructor tags
 * the root with this binding and calls invalidateAll; executeBindings only clears the flag.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class NoAlertBinding extends ConstraintTextBinding {
   // Maps view ids to their index in the bindings array
   public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIdIndexMap.put(R.id.imageNoAlertView, 1);
      viewIdIndexMap.put(R.id.textNoView, 2);
   }

   public NoAlertBinding(DataBindingComponent bindingComponent, View root) {
      // Three slots: the root, the image and the text.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexMap));
   }

   private NoAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Unlike the sibling bindings, this superclass call puts the root view first and the binding
      // component last.
      super(root, (TextView)bindings[2], (ConstraintLayout)bindings[0], bindingComponent);
      this.constraintLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings()
   {
	   synchronized(this) {
	         this.dirtyFlags = 0L;
	   }
   }

   @Override
   public final boolean hasPendingBindings()
   {
	   synchronized (this) {
	         if (this.dirtyFlags != 0L) {
	            return true;
	         } else {
	            return false;
	         }
	         
	   }
   }

   @Override
   public final void invalidateAll()
   {
	   synchronized(this) {
	         this.dirtyFlags = 1L;
	   }
	   this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object viewModel) {
      // Any variable id is accepted and its value ignored.
      return true;
   }
}
