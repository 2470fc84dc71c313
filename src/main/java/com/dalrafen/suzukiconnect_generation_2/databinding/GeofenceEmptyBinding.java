/*
 * Binds the empty-geofence layout: seven mapped ids plus the root fill an eight-slot array, from
 * which four views and the root layout go to the superclass. Construction clears the container's
 * tag, registers the binding on the root and marks it dirty. executeBindings then resets the flag
 * without writing to any view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeofenceEmptyBinding extends AbstractLocationItemBinding {
   // Maps view ids to their index in the bindings array
   public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
   /**
    * Non-zero means a rebind is pending; invalidateAll sets it to 1 and executeBindings to 0.
    */
   public long dirtyFlags = -1L;

   static {
      viewIdIndexMap.put(R.id.main_no_geofence, 1);
      viewIdIndexMap.put(R.id.illustration, 2);
      viewIdIndexMap.put(R.id.info_text_view, 3);
      viewIdIndexMap.put(R.id.add_geofence_txt, 4);
      viewIdIndexMap.put(R.id.no_geofence_created_txt, 5);
      viewIdIndexMap.put(R.id.add_geofence_view, 6);
      viewIdIndexMap.put(R.id.close_view_geofence_view, 7);
   }

   public GeofenceEmptyBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndexMap));
   }

   private GeofenceEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 1 to 3 are located by mapBindings but not kept. The view in slot 7 is cast to
      // ImageView, so the layout must declare it as one or this cast fails.
      super(bindingComponent, root, (TextView)bindings[4], (TextView)bindings[6], (ImageView)bindings[7], (ConstraintLayout)bindings[0], (TextView)bindings[5]);
      this.containerLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings()
   {
	   synchronized (this) {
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
	   synchronized (this) {
	         this.dirtyFlags = 1L;
	   }
	   // Called after the lock is released, so the flag update and the scheduling never share the
	   // monitor.
	   this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object viewModel) {
      return true;
   }
}
