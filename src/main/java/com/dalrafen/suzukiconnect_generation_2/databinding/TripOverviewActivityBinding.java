/*
 * Binds the trip overview screen: mapBindings fills 37 slots with the root, id-tagged views and
 * five nested bindings for included layouts. The constructor hands these to the
 * NestedScrollBinding superclass and registers each nested binding as contained. Pending state is
 * this class's mDirtyFlags plus the nested bindings: invalidateAll marks both and requests a
 * rebind, executeBindings clears the flag and then flushes each nested binding, and
 * hasPendingBindings is true if either side has work.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview.TripOverviewViewModel;

public final class TripOverviewActivityBinding extends NestedScrollBinding {

	/**
	 * Describes the layouts included inside this one, sized to the same 37 slots as the bindings
	 * array.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(37);
	public static final SparseIntArray sViewsWithIds;
	public long mDirtyFlags = -1L;

	static {
		String[] includes1 = {"trip_overview_profile_lyt"};
		// The view in slot 1 holds one include, trip_overview_profile_lyt, whose nested binding
		// fills slot 8.
		sIncludes.setIncludes(1, new int[]{8}, new int[]{R.layout.trip_overview_profile_lyt}, includes1);
		String[] includes2 = {"score_analysis_view", "new_score_analysis_view", "layout_photosync_card"};
		// Slot 2 holds three includes whose bindings fill slots 10, 11 and 12, in the same order
		// as the layout ids.
		sIncludes.setIncludes(2, new int[]{10, 11, 12}, new int[]{R.layout.score_analysis_view, R.layout.new_score_analysis_view, R.layout.layout_photosync_card}, includes2);
		String[] includes3 = {"trip_overview_start_end_address_view"};
		sIncludes.setIncludes(3, new int[]{9}, new int[]{R.layout.trip_overview_start_end_address_view}, includes3);
		// Slots 0 to 5 and 8 to 12 are not id-mapped here: 0 is the root and 8 to 12 are the
		// included bindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.include_switch, 6);
		sViewsWithIds.put(R.id.layoutTripOverViewInclude, 7);
		sViewsWithIds.put(R.id.nestedScrollView, 13);
		sViewsWithIds.put(R.id.trip_name, 14);
		sViewsWithIds.put(R.id.edit_trip_name, 15);
		sViewsWithIds.put(R.id.imageShare, 16);
		sViewsWithIds.put(R.id.trip_type, 17);
		sViewsWithIds.put(R.id.trip_start_end_date_time, 18);
		sViewsWithIds.put(R.id.statistics_cl, 19);
		sViewsWithIds.put(R.id.trip_statistics_header, 20);
		sViewsWithIds.put(R.id.trip_statistics_parameters, 21);
		sViewsWithIds.put(R.id.score_rv, 22);
		sViewsWithIds.put(R.id.tv_all_events, 23);
		sViewsWithIds.put(R.id.rv_events, 24);
		sViewsWithIds.put(R.id.view_pictures_cl, 25);
		sViewsWithIds.put(R.id.tvSyncImages, 26);
		sViewsWithIds.put(R.id.tvSyncImagesCount, 27);
		sViewsWithIds.put(R.id.imgDPUpload, 28);
		sViewsWithIds.put(R.id.imgShare, 29);
		sViewsWithIds.put(R.id.grantSyncPermission_cl, 30);
		sViewsWithIds.put(R.id.trip_sync_permission_text, 31);
		sViewsWithIds.put(R.id.view_cl, 32);
		sViewsWithIds.put(R.id.tvViewMore, 33);
		sViewsWithIds.put(R.id.layoutNextBottomBar, 34);
		sViewsWithIds.put(R.id.btn_next, 35);
		sViewsWithIds.put(R.id.text_cancel, 36);
	}

	public TripOverviewActivityBinding(DataBindingComponent bindingComponent, View view) {
		// Includes are resolved from sIncludes, so slots 8 to 12 hold ViewDataBinding objects
		// rather than views.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 37, sIncludes, sViewsWithIds));
	}

	private TripOverviewActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Arguments are matched to the superclass by position; slots 8 to 12 are cast to binding
		// classes here, so an included layout with a different binding class throws
		// ClassCastException.
		super(bindingComponent, view, (Button) bindings[35], (ImageView) bindings[15], (ConstraintLayout) bindings[30],
				(ImageView) bindings[16], (ImageView) bindings[28], (ImageView) bindings[29], (View) bindings[6],
				(RelativeLayout) bindings[34], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[5],
				(ConstraintLayout) bindings[4], (View) bindings[7], (ConstraintLayout) bindings[2],
				(NestedScrollView) bindings[13], (ListContentBinding) bindings[12],
				(IconGridBinding) bindings[8], (RecyclerView) bindings[24],
				(ProgressButtonBinding) bindings[10], (GradientProgressBinding) bindings[11],
				(RecyclerView) bindings[22], (TextView) bindings[36], (ConstraintLayout) bindings[3],
				(TextView) bindings[14], (TextView) bindings[18], (TextCardBinding) bindings[9],
				(RecyclerView) bindings[21], (TextView) bindings[17], (TextView) bindings[23], (TextView) bindings[26],
				(TextView) bindings[27], (TextView) bindings[33], (ConstraintLayout) bindings[32]);

		// Views without their own fields; cast only to check their types.
		ConstraintLayout statistics_cl = (ConstraintLayout) bindings[19];
		TextView trip_statistics_header = (TextView) bindings[20];
		TextView trip_sync_permission_text = (TextView) bindings[31];
		ConstraintLayout view_pictures_cl = (ConstraintLayout) bindings[25];

		// Clears the inflation tags on these layout views, including slot 1 below, before
		// setRootTag tags the root with this binding.
		this.layoutThree.setTag(null);
		this.layoutFive.setTag(null);
		this.layoutSix.setTag(null);
		this.layoutFour.setTag(null);
		((ConstraintLayout) bindings[1]).setTag(null);

		// setContainedBinding links a nested binding to this one's lifecycle; each null check
		// skips an include whose slot came back empty.
		if(this.includePhotoList != null) {
			setContainedBinding(this.includePhotoList);
		}

		if(this.includeDetails != null) {
			setContainedBinding(this.includeDetails);
		}

		if(this.includeStatus != null) {
			setContainedBinding(this.includeStatus);
		}

		if(this.includeInfo != null) {
			setContainedBinding(this.includeInfo);
		}

		this.layoutTwo.setTag(null);

		if(this.includeExtra != null) {
			setContainedBinding(this.includeExtra);
		}

		((TripOverviewActivityBinding)this).setRootTag(view);
		((TripOverviewActivityBinding)this).invalidateAll();
	}

	@Override
	public final void bindModel() {}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}

		// Nothing of this layout itself is bound; the only work here is flushing the five nested
		// bindings in turn.
		this.includeDetails.executePendingBindings();
		this.includeExtra.executePendingBindings();
		this.includeStatus.executePendingBindings();
		this.includeInfo.executePendingBindings();
		this.includePhotoList.executePendingBindings();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if(mDirtyFlags != 0L) {
				return true;
			}
		}

		// Stops at the first nested binding with work, so a change in an included layout alone
		// still makes this binding report pending.
		if(this.includeDetails.hasPendingBindings()) {
			return true;
		}
		if(this.includeExtra.hasPendingBindings()) {
			return true;
		}
		if(this.includeStatus.hasPendingBindings()) {
			return true;
		}
		if(this.includeInfo.hasPendingBindings()) {
			return true;
		}
		if(this.includePhotoList.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 64 is bit 6 (1 << 6); hasPendingBindings in this class only tests for non-zero.
			mDirtyFlags = 64L;
		}

		// Nested bindings are invalidated before requestRebind, so the next pass finds all of them
		// dirty when executeBindings flushes them.
		this.includeDetails.invalidateAll();
		this.includeExtra.invalidateAll();
		this.includeStatus.invalidateAll();
		this.includeInfo.invalidateAll();
		this.includePhotoList.invalidateAll();

		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object viewModel) {
		boolean variableSet = true;
		// Only the view model variable (id 3) belongs to this layout.
		if(3 == variableId) {
			// The cast checks the type: for id 3, an object that is not a TripOverviewViewModel
			// throws ClassCastException instead of returning false.
			TripOverviewViewModel mViewModel = (TripOverviewViewModel)viewModel;
			return variableSet;
		}

		// Any other id returns false, telling the caller this layout has no such variable.
		return false;
	}
}
