/*
 * Binds the map recenter control: mapBindings finds the root and four id-tagged views, which go to
 * the AppBarBinding superclass, and the class keeps only a dirty flag. invalidateAll sets the flag
 * and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reads it, each under this object's lock.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class RecenterMapBinding extends AppBarBinding {

	public static final SparseIntArray sViewsWithIds;
	/**
	 * Begins at -1, so hasPendingBindings is true until the first executeBindings; invalidateAll
	 * later sets it to 1.
	 */
	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.recenter_main_view, 1);
		sViewsWithIds.put(R.id.recenter, 2);
		sViewsWithIds.put(R.id.gps_location_view, 3);
		sViewsWithIds.put(R.id.gps_location, 4);
	}

	public RecenterMapBinding(DataBindingComponent bindingComponent, View view) {
		// Five slots: the root at 0 plus the ids recenter_main_view to gps_location at 1 to 4,
		// with no included layouts.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
	}

	private RecenterMapBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Arguments follow the superclass order, not slot order: slot 4 comes first and the root,
		// slot 0, comes last.
		super(bindingComponent, view, (ImageView) bindings[4], (ConstraintLayout) bindings[3], (ImageView) bindings[2],
				(ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0]);

		// Clears this view's inflation tag before setRootTag tags the root with this binding.
		this.layoutThree.setTag(null);

		((RecenterMapBinding)this).setRootTag(view);

		((RecenterMapBinding)this).invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(mDirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object viewModel) {
		// Every id is accepted and the value ignored, so a view model set here has no effect on
		// the views.
		return true;
	}
}
