/*
 * Holds two views of one row layout in public final fields and offers a static inflate that builds
 * the binding from that layout. Unlike the other bases, its constructor takes the root first and
 * the binding component last.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

/**
 * Base binding for a guest user's default alert row: the alert text with its icon.
 */
public abstract class DefaultAlertItemGuestBinding extends ViewDataBinding {

    public final TextView defaultAlertTv;
    public final ConstraintLayout alertRootLayout;

    public DefaultAlertItemGuestBinding(View root, TextView defaultAlertTv, ConstraintLayout alertRootLayout, Object bindingComponent) {
        super(0, root, bindingComponent);
        this.defaultAlertTv = defaultAlertTv;
        this.alertRootLayout = alertRootLayout;
    }

    /**
     * DataBindingUtil.inflate returns the binding class registered for
     * R.layout.default_alert_item_guest, typed as this base; a RecyclerView adapter must pass
     * false here, because the list attaches rows itself.
     */
    public static DefaultAlertItemGuestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.default_alert_item_guest, parent, attachToParent);
    }
}
