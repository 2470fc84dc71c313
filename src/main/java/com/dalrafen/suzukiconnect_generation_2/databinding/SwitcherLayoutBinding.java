/*
 * Abstract holder for a layout built around a ViewSwitcher. Besides root, content and footer
 * layouts and an image view, it keeps five nested members typed GeoFenceBinding,
 * SeekBarPanelBaseBinding, AppBarBinding, AbstractSettingsFormBinding and FormInputBaseBinding.
 * All are set once in the constructor, and subclasses implement refreshViews and the binding
 * logic.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitcherLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final GeoFenceBinding geoFence;
    public final SeekBarPanelBaseBinding seekBarPanel;
    public final AppBarBinding appBar;
    public final AbstractSettingsFormBinding settingsForm;
    public final FormInputBaseBinding formInput;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final ViewSwitcher viewSwitcher;

    /**
     * The constructor's order (content, image, seek bar panel, root, footer, geo fence, app bar,
     * settings form, form input, switcher) differs from the field order. contentLayout, rootLayout
     * and footerLayout are all ConstraintLayouts, so mixing them up compiles but wires the wrong
     * views.
     */
    public SwitcherLayoutBinding(Object bindingComponent, View root, ConstraintLayout contentLayout, ImageView imageView, SeekBarPanelBaseBinding seekBarPanel,
                                    ConstraintLayout rootLayout, ConstraintLayout footerLayout,
                                    GeoFenceBinding geoFence, AppBarBinding appBar, AbstractSettingsFormBinding settingsForm,
                                    FormInputBaseBinding formInput,
                                    ViewSwitcher viewSwitcher) {
        super(5, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.seekBarPanel = seekBarPanel;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.geoFence = geoFence;
        this.appBar = appBar;
        this.settingsForm = settingsForm;
        this.formInput = formInput;
        this.viewSwitcher = viewSwitcher;
    }

    public abstract void refreshViews();

}
