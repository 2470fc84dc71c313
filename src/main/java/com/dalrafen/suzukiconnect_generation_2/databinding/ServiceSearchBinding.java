/*
 * Abstract base binding for a search screen layout. It holds eight views as final fields: a
 * button, two text inputs, an image, a container, a label, a separator and a list. A concrete
 * binding supplies them once through the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ServiceSearchBinding  extends ViewDataBinding {

    public final Button button;

    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;

    public final ImageView imageView;

    public final ConstraintLayout contentLayout;

    public final TextView textView;

    public final View separatorView;

    public final RecyclerView recyclerView;

    /**
     * Subclasses must pass views in this parameter order (list first, then button, the two inputs,
     * image, container, label, separator), which differs from the field declaration order.
     */
    public ServiceSearchBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,Button button,TextInputEditText tv1,TextInputEditText tv2, ImageView image, ConstraintLayout contentView, TextView textView, View separatorView) {
        // Zero local fields means no observable fields are tracked for change notifications.
        super(0, _root, _bindingComponent);
        this.recyclerView = recyclerView;

        this.button = button;

        this.firstInput = tv1;
        this.secondInput = tv2;

        this.imageView = image;

        this.contentLayout = contentView;
        this.textView = textView;
        this.separatorView = separatorView;
    }
}
