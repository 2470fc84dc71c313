/*
 * Binds a status-message layout that includes one item layout twice, plus an image and a text view
 * found by ID. The public constructor maps the view tree into six slots, and the private one hands
 * them to the base and parents both includes. invalidateAll then marks this binding and both
 * children dirty. executeBindings clears this binding's flag and runs each include, and
 * hasPendingBindings checks this binding first, then each child.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class HealthStatusMessagesBinding extends DualIconBinding {
   public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
   public static final SparseIntArray viewIds;
   /**
    * Starts at -1, with every bit set, so the binding reports pending work even before the
    * constructor's invalidateAll runs.
    */
   public long dirtyFlags = -1L;

   static {
      String[] layoutNames = {"health_status_message_item", "health_status_message_item"};
      // Both includes sit inside the root view at slot 0 and land in slots 1 and 2, which the
      // constructor casts to AbstractTextBinding; slots 3 to 5 come from the IDs below.
      includes.setIncludes(0, new int[]{1, 2},
            new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.health_status_message_item,
            com.dalrafen.suzukiconnect_generation_2.R.layout.health_status_message_item}, layoutNames);
      viewIds = new SparseIntArray();
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.guideStart, 3);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageView4, 4);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.parameter1, 5);
   }

   public HealthStatusMessagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
   }

   // Receives the views mapped from the layout and hands them to the base binding.
   private HealthStatusMessagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (AbstractTextBinding) bindings[1], (ImageView) bindings[4],
            (TextView) bindings[5], (AbstractTextBinding) bindings[2]);
      // Parenting each include lets its rebind requests pass up through this binding; the null
      // check covers a slot the layout left empty.
      ViewDataBinding binding = this.primaryIcon;
      if (binding != null) {
         setContainedBinding(binding);
      }

      ((ConstraintLayout) bindings[0]).setTag(null);
      ViewDataBinding binding1 = this.secondaryIcon;
      if (binding1 != null) {
         setContainedBinding(binding1);
      }

      view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }

      // Both includes must be non-null here; their pending bindings run after this binding's own
      // flag is cleared.
      this.primaryIcon.executePendingBindings();
      this.secondaryIcon.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.primaryIcon.hasPendingBindings()) {
         return true;
      }

      if (this.secondaryIcon.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Overwrites rather than ORs, so any earlier flag value is replaced by the single bit 4.
         this.dirtyFlags = 4L;
      }

      this.primaryIcon.invalidateAll();
      this.secondaryIcon.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int i, Object variable) {
      // Accepts any variable id and stores nothing, so callers always get true.
      return true;
   }
}
