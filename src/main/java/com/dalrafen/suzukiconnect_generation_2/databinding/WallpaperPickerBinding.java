/*
 * Binds a wallpaper picker screen. The main area holds a gallery button, wallpaper frames, the
 * wallpaper image, crop and reset controls and a set button. A toolbar holds an album spinner and
 * done and cancel controls, and a RecyclerView shows the images. The public constructor maps
 * seventeen ids into an eighteen-slot array. The private constructor passes twelve views to
 * SpinnerListBinding, tags the root and calls invalidateAll. One dirty flag ties invalidateAll,
 * executeBindings and hasPendingBindings together, and setVariable checks the variable id.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.wallpaper.UploadWallpaperViewModel;

public final class WallpaperPickerBinding extends SpinnerListBinding {

    /**
     * Ids run from slot 1 to 17. Slot 0 is the root, so mapBindings is given 18.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at all bits set, so the binding counts as dirty before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.infotainment_wallpaper_tv, 2);
        sViewsWithIds.put(R.id.show_gallery, 3);
        sViewsWithIds.put(R.id.wallpaper_container, 4);
        sViewsWithIds.put(R.id.wallpaper_frame_iv, 5);
        sViewsWithIds.put(R.id.wallpaper_single_frame_iv, 6);
        sViewsWithIds.put(R.id.wallpaper_iv, 7);
        sViewsWithIds.put(R.id.iv_crop, 8);
        sViewsWithIds.put(R.id.reset_filter, 9);
        sViewsWithIds.put(R.id.set_wallpaper_btn, 10);
        sViewsWithIds.put(R.id.pickerToolbar, 11);
        sViewsWithIds.put(R.id._change_album, 12);
        sViewsWithIds.put(R.id.albums_spinner, 13);
        sViewsWithIds.put(R.id._tv_changeAlbum, 14);
        sViewsWithIds.put(R.id.ic_done, 15);
        sViewsWithIds.put(R.id.ic_cancel, 16);
        sViewsWithIds.put(R.id.rv_images, 17);
    }

    public WallpaperPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private WallpaperPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes views in its own parameter order. Slot 13 (albums_spinner) comes first as
        // the AppCompatSpinner, and slot 17 (rv_images) is passed as the RecyclerView. A view of
        // another type at any of these ids makes the cast throw ClassCastException.
        super(bindingComponent, root,
                (AppCompatSpinner) bindings[13],
                (TextView) bindings[16],
                (TextView) bindings[15],
                (ImageView) bindings[8],
                (ConstraintLayout) bindings[1],
                (CardView) bindings[11],
                (TextView) bindings[9],
                (RecyclerView) bindings[17],
                (Button) bindings[10],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[4],
                (ImageView) bindings[7]);
        // Views without a field in the base binding are only type-checked.
        ConstraintLayout changeAlbumLayout = (ConstraintLayout) bindings[12];
        TextView changeAlbumText = (TextView) bindings[14];
        TextView wallpaperTitle = (TextView) bindings[2];
        ImageView wallpaperFrame = (ImageView) bindings[5];
        ImageView wallpaperSingleFrame = (ImageView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so the library can return it for that view
        // later.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void refreshViews() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Reports whether any rebind is still pending. It is false only after executeBindings clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than 1. Any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 2L;
        }
        // Runs after the lock is released and schedules executeBindings for later.
        this.requestRebind();
    }

    /**
     * Accepts only variable id 3, cast to UploadWallpaperViewModel. The cast throws if another view
     * model type is passed. Any other id returns false, so the caller knows it was not handled.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (3 == variableId) {
            UploadWallpaperViewModel viewModel = (UploadWallpaperViewModel) variable;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

}
