/*
 * Binds one geofence list row: mapBindings locates the layout's root and eleven id-tagged views
 * once, and they are handed to the SwitchBinding superclass. After that the class only tracks
 * whether a rebind is pending. mDirtyFlags is its single piece of state: invalidateAll marks it
 * and asks for a rebind, executeBindings clears it and hasPendingBindings reports it, each under
 * this object's lock. No layout variable is evaluated, so executeBindings changes no view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeofenceItemBinding extends SwitchBinding {

	/**
	 * Maps each view id in the layout to its slot in the bindings array; slot 0 is kept for the
	 * root, so the ids take slots 1 to 11.
	 */
	public static final SparseIntArray sViewsWithIds;
	/**
	 * Starts at -1, with every bit set, so the binding reports pending work before its first
	 * executeBindings; any non-zero value counts as pending.
	 */
	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.txt_geofence_name, 1);
		sViewsWithIds.put(R.id.geofence_checkbox, 2);
		sViewsWithIds.put(R.id.img_arrow, 3);
		sViewsWithIds.put(R.id.layout_geo_details, 4);
		sViewsWithIds.put(R.id.layot_hide, 5);
		sViewsWithIds.put(R.id.location_icon, 6);
		sViewsWithIds.put(R.id.txt_geofence_address, 7);
		sViewsWithIds.put(R.id.img_radius, 8);
		sViewsWithIds.put(R.id.txt_geofence_radius, 9);
		sViewsWithIds.put(R.id.edit_geofence, 10);
		sViewsWithIds.put(R.id.img_delete, 11);
	}

	public GeofenceItemBinding(DataBindingComponent bindingComponent, View view) {
		// mapBindings walks the inflated tree and returns 12 slots, with the root at 0 and each
		// mapped id at its slot from sViewsWithIds; null means this layout has no included
		// layouts.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
	}

	private GeofenceItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Slots are passed by position, so they must follow the superclass parameter order: slot
		// 10 (edit_geofence) goes first, and slot 0, the root, is the seventh view.
		super(bindingComponent, view, (ImageView) bindings[10], (SwitchCompat) bindings[2], (ImageView) bindings[3],
				(ImageView) bindings[11], (ImageView) bindings[8], (LinearLayout) bindings[4],
				(LinearLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[9]);

		// Views without their own fields; cast only to check their types.
		ConstraintLayout layot_hide = (ConstraintLayout) bindings[5];
		// If the layout changes either view's class, these casts throw ClassCastException when the
		// binding is built.
		ImageView location_icon = (ImageView) bindings[6];

		// Clears the tag the view carried from inflation; setRootTag then stores this binding on
		// the root so it can be found from the view.
		this.layoutTwo.setTag(null);

		((GeofenceItemBinding)this).setRootTag(view);

		((GeofenceItemBinding)this).invalidateAll();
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

		// The flag is set before requestRebind, so the scheduled executeBindings, and any
		// hasPendingBindings call before it, see pending work.
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object viewModel) {
		// Accepts every id and ignores the value, so a setVariable call never changes this row.
		return true;
	}
}
