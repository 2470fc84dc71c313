/*
 * Binds a layout with a tab strip and a pager. mapBindings fills three slots (root at 0, tabs at
 * 1, pager at 2), and the constructor passes the pager and the tabs to the superclass. Rebind
 * state is the dirtyFlags word, changed only under the object's lock. invalidateAll sets it and
 * schedules a pass, and executeBindings clears it. bindViewModel does nothing here, and
 * setVariable claims only id 3.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.common.Gen3CommonViewModel;

public final class TabPagerBinding extends TabPagerBindingBase {
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIdToIndex.put(R.id.tab_layout, 1);
      viewIdToIndex.put(R.id.pager, 2);
   }

   public TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
   }

   // The views are looked up once and handed on to the superclass constructor.
   private TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass takes the pager first and then the tabs, the reverse of their slot numbers.
      super(bindingComponent, root, (ViewPager2)bindings[2], (TabLayout)bindings[1]);
      ((ConstraintLayout)bindings[0]).setTag(null);
      // Lets DataBindingUtil.getBinding return this object from the root.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void bindViewModel() {}

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // This is true while the flags hold -1 from the field initializer or 2 from
         // invalidateAll.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Id 3 is accepted only if the value is a Gen3CommonViewModel; any other type makes the cast
      // throw ClassCastException. The value is not kept, and every other id returns false.
      if (3 == variableId) {
         Gen3CommonViewModel gen3CommonViewModel = (Gen3CommonViewModel)variable;
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
