package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment.InfotainmentSettingViewModel;

/**
 * Binding for the infotainment settings screen; it holds views only and binds no data into them.
 */
public final class InfotainmentBinding extends ScrollDetailBinding {
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewsWithIds;

    public InfotainmentBinding(DataBindingComponent bindingComponent, View view) {
        // 32 slots: 0 and 1 are untagged, 2 to 31 come from viewsWithIds; raise this count when an
        // id is added.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 32, null, viewsWithIds));
    }

    private InfotainmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order; several share the type View or
        // ConstraintLayout, so a swap still compiles.
        super(bindingComponent, view, (View) bindings[28], (ConstraintLayout) bindings[24],
                (View) bindings[21], (View) bindings[7], (ImageView) bindings[12], (TextView) bindings[11],
                (View) bindings[2], (RelativeLayout) bindings[4], (ConstraintLayout) bindings[29],
                (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[1], (ScrollView) bindings[3], (ConstraintLayout) bindings[9],
                (RecyclerView) bindings[31], (TextView) bindings[20], (RecyclerView) bindings[6],
                (ImageView) bindings[16], (ConstraintLayout) bindings[8]);
        // Type checks for views that are not kept as fields
        ImageView imageViewUploadWallpaper = (ImageView) bindings[25];
        TextView infotainmentWallpaperTv = (TextView) bindings[10];
        ProgressBar progressDashboard = (ProgressBar) bindings[18];
        TextView textLoader = (TextView) bindings[19];
        TextView textViewInfotainmentApplications = (TextView) bindings[30];
        TextView textViewUploadWallpaperSubTitle = (TextView) bindings[27];
        TextView textViewUploadWallpaperTitle = (TextView) bindings[26];
        TextView tvInfotainmentWallpaper = (TextView) bindings[23];
        ConstraintLayout wallpaperContainer = (ConstraintLayout) bindings[13];
        ImageView wallpaperFrameIv = (ImageView) bindings[14];
        ImageView wallpaperSingleFrameIv = (ImageView) bindings[15];
        // Tags are cleared on the untagged views that data binding tagged while mapping.
        this.actionLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L){
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag; any nonzero value reports pending work.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 3 is accepted; a value not of the infotainment view model type throws
        // ClassCastException.
        if (3 == variableId) {
            // Only checks the type of the view model
            InfotainmentSettingViewModel viewModel = (InfotainmentSettingViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions exist, so binding only clears the flags.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void renderContent() {
    }
    static {
        viewsWithIds = new SparseIntArray();

        // Indices start at 2 because 0 and 1 are the root and action layout, which have no ids.
        viewsWithIds.put(R.id.layoutIncludeIfotainment, 2);
        viewsWithIds.put(R.id.scroll_view_infotainment, 3);
        viewsWithIds.put(R.id.layoutInfotainment, 4);
        viewsWithIds.put(R.id.layoutSettingComplete, 5);
        viewsWithIds.put(R.id.vehicle_rv, 6);
        viewsWithIds.put(R.id.fp_separatorview, 7);
        viewsWithIds.put(R.id.wallpaper_layout, 8);
        viewsWithIds.put(R.id.second_wallpaper_container, 9);
        viewsWithIds.put(R.id.infotainment_wallpaper_tv, 10);
        viewsWithIds.put(R.id.lastupdated_wallpaper_tv, 11);
        viewsWithIds.put(R.id.iv_edit, 12);
        viewsWithIds.put(R.id.wallpaper_container, 13);
        viewsWithIds.put(R.id.wallpaper_frame_iv, 14);
        viewsWithIds.put(R.id.wallpaper_single_frame_iv, 15);
        viewsWithIds.put(R.id.wallpaper_iv, 16);
        viewsWithIds.put(R.id.layoutProgress, 17);
        viewsWithIds.put(R.id.progressDashboard, 18);
        viewsWithIds.put(R.id.textLoader, 19);
        viewsWithIds.put(R.id.under_progress_text, 20);
        viewsWithIds.put(R.id.fp_separator_view, 21);
        viewsWithIds.put(R.id.layoutInfotainmentWallpaperSection, 22);
        viewsWithIds.put(R.id.tv_InfotainmentWallpaper, 23);
        viewsWithIds.put(R.id.constraintLayoutUploadWallpaper, 24);
        viewsWithIds.put(R.id.imageViewUploadWallpaper, 25);
        viewsWithIds.put(R.id.textViewUploadWallpaperTitle, 26);
        viewsWithIds.put(R.id.textViewUploadWallpaperSubTitle, 27);
        viewsWithIds.put(R.id.bottom_view, 28);
        viewsWithIds.put(R.id.layoutInfotainmentApplications, 29);
        viewsWithIds.put(R.id.textViewInfotainmentApplications, 30);
        viewsWithIds.put(R.id.smart_App_btn_rv, 31);
    }
}
