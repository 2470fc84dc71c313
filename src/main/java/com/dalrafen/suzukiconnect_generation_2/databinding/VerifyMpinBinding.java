/*
 * Binds the MPIN verification screen: mapBindings fills 14 slots with the root, a nested binding
 * for each of two included layouts, and id-tagged views that include seven guidelines. The
 * constructor passes these to the OtpInputBinding superclass. Pending state is this class's
 * mDirtyFlags plus the two contained bindings: invalidateAll marks all three and then requests a
 * rebind, executeBindings clears the flag and flushes both nested bindings, and hasPendingBindings
 * is true if any of them has work. setVariable only type-checks the view model.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.verifympin.VerifyMPinViewModel;

public final class VerifyMpinBinding extends OtpInputBinding {

	/**
	 * Include table sized to the same 14 binding slots.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags = -1L;

	static {
		String[] includeLayouts0 = {"layout_back_button"};
		// The root, slot 0, holds the back-button include, whose nested binding fills slot 3.
		sIncludes.setIncludes(0, new int[]{3}, new int[]{R.layout.layout_back_button}, includeLayouts0);
		String[] includeLayouts1 = {"welcome_header_view"};
		// The view in slot 1 holds the welcome header include, bound at slot 2, so slots 0 to 3
		// are absent from sViewsWithIds.
		sIncludes.setIncludes(1, new int[]{2}, new int[]{R.layout.welcome_header_view}, includeLayouts1);
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.mPin_input, 4);
		sViewsWithIds.put(R.id.mPin_et, 5);
		sViewsWithIds.put(R.id.proceed_btn, 6);
		sViewsWithIds.put(R.id.mobile_top_guideline, 7);
		sViewsWithIds.put(R.id.proceed_btn_guideline, 8);
		sViewsWithIds.put(R.id.back_top_guideline, 9);
		sViewsWithIds.put(R.id.back_start_guideline, 10);
		sViewsWithIds.put(R.id.main_top_guideline, 11);
		sViewsWithIds.put(R.id.main_start_guideline, 12);
		sViewsWithIds.put(R.id.main_end_guideline, 13);
	}

	public VerifyMpinBinding(DataBindingComponent bindingComponent, View view) {
		// Returns 14 slots: the root at 0, a view at 1, nested bindings at 2 and 3, and id-mapped
		// views at 4 to 13.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
	}

	private VerifyMpinBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Slot 3 is cast to ConstraintLayoutBinding2 and slot 2 to LoaderBinding; if either
		// include has a different binding class, this throws ClassCastException.
		super(bindingComponent, view, (ConstraintLayoutBinding2) bindings[3], (ConstraintLayout) bindings[1],
				(CustomOtpEditText) bindings[5], (TextInputLayout) bindings[4], (Button) bindings[6],
				(LoaderBinding) bindings[2]);

		// Guidelines have no fields; cast only to check their types.
		Guideline backStartGuideline = (Guideline) bindings[10];
		Guideline backTopGuideline = (Guideline) bindings[9];
		Guideline mainEndGuideline = (Guideline) bindings[13];
		Guideline mainStartGuideline = (Guideline) bindings[12];
		Guideline mainTopGuideline = (Guideline) bindings[11];
		Guideline mobileTopGuideline = (Guideline) bindings[7];
		Guideline proceedBtnGuideline = (Guideline) bindings[8];

		// setContainedBinding ties each included binding to this one; the null check skips one
		// whose slot came back empty.
		ViewDataBinding contactUs = includeContactUs;
		if(contactUs != null) {
			setContainedBinding(contactUs);
		}

		// Clears the inflation tags on this view and on the root before setRootTag stores this
		// binding on the root.
		this.layoutOne.setTag(null);

		((ConstraintLayout) bindings[0]).setTag(null);

		ViewDataBinding layoutButton = includeButton;
		if(layoutButton != null) {
			setContainedBinding(layoutButton);
		}

		((VerifyMpinBinding)this).setRootTag(view);
		((VerifyMpinBinding)this).invalidateAll();
	}

	@Override
	public final void bindModel() { }

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Only the flag is cleared under the lock; the two nested bindings are flushed
			// afterwards, outside it.
			mDirtyFlags = 0L;
		}

		this.includeButton.executePendingBindings();
		this.includeContactUs.executePendingBindings();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if(mDirtyFlags != 0L) {
				return true;
			}
		}

		// Stops at the first nested binding with work, so a change in an include alone keeps this
		// binding pending.
		if(this.includeButton.hasPendingBindings()) {
			return true;
		}
		if(this.includeContactUs.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 8 is bit 3 (1 << 3); hasPendingBindings here only tests for non-zero.
			mDirtyFlags = 8L;
		}

		// Both nested bindings are marked before requestRebind, so the scheduled pass flushes them
		// through executeBindings.
		this.includeButton.invalidateAll();
		this.includeContactUs.invalidateAll();

		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object viewModel) {
		boolean variableSet = true;
		// Only the view model variable (id 3) belongs to this layout.
		if(3 == variableId) {
			// A value that is not a VerifyMPinViewModel makes this cast throw ClassCastException
			// rather than return false.
			VerifyMPinViewModel mViewModel = (VerifyMPinViewModel)viewModel;
			return variableSet;
		}

		// Any other id returns false, because that variable is not part of this layout.
		return false;
	}
}
