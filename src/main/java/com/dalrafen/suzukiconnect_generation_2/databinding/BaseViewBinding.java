/*
 * Abstract data-binding base that keeps one extra view, contentView; its constructor passes 0, the
 * root and the component to ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {

    public final View contentView;

    public BaseViewBinding(Object bindingComponent, View root,
                           View contentView) {
        super(0, root, bindingComponent);
        this.contentView = contentView;
    }
}
