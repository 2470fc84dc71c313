/*
 * Binds an icon and two text lines for one list row. inflate builds the row from
 * parking_amenities_list_item through DataBindingUtil, which creates the concrete binding for that
 * layout and returns it as this type.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final ImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ImageTextBinding(Object _bindingComponent, View _root, ImageView icon2, TextView primaryText2, TextView secondaryText2) {
        super(0, _root, _bindingComponent);
        this.icon = icon2;
        this.primaryText = primaryText2;
        this.secondaryText = secondaryText2;
    }

    /**
     * With attachToParent false the row gets parent's layout params but is not added to it, the
     * usual setup for RecyclerView rows that the adapter attaches itself.
     */
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.parking_amenities_list_item, parent, attachToParent);
    }
}
