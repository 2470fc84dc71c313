/*
 * Binds the driving score layout: it collects six views by id, hands the background layout, score
 * image and initial text to the superclass, and keeps one dirty flag that tracks whether a rebind
 * is pending. The guideline views in slots 1 and 2 are located but not passed on. As in the
 * sibling bindings, executeBindings only clears the flag, so no data reaches the views.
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

public final class DrivingScoreBinding2 extends AbstractImageTextBinding {
   // Maps view ids to their index in the bindings array
   public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
   /**
    * Non-zero means a rebind is pending; invalidateAll sets it to 1 and executeBindings to 0.
    */
   public long dirtyFlags = -1L;

   static {
      viewIdIndexMap.put(R.id.guideline_start, 1);
      viewIdIndexMap.put(R.id.guideline_end, 2);
      viewIdIndexMap.put(R.id.cl_bg, 3);
      viewIdIndexMap.put(R.id.tv_initial, 4);
      viewIdIndexMap.put(R.id.iv_driving_score, 5);
   }

   public DrivingScoreBinding2(DataBindingComponent bindingComponent, View root) {
      // An array of 6: the root in slot 0 plus the five mapped ids in slots 1 to 5.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexMap));
   }

   private DrivingScoreBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are passed out of index order (3, 5, then 4) to fit the superclass parameter order
      // of layout, image, then text.
      super(bindingComponent, root, (ConstraintLayout)bindings[3], (ImageView)bindings[5], (TextView)bindings[4]);
      ((ConstraintLayout)bindings[0]).setTag(null);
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
        synchronized(this) {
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
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel)
    {
        return true;
    }
}
