/*
 * Holds final references to a search layout's top and bottom sections, divider, title text, item
 * list and SearchView, assigned once by a subclass that must also implement bindModel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding3 extends ViewDataBinding {

    public final ConstraintLayout layoutTop;
    public final View dividerView;
    public final ConstraintLayout layoutBottom;
    public final TextView titleText;
    public final RecyclerView itemList;
    public final SearchView searchView;


    public SearchListBinding3(Object bindingComponent, View root, ConstraintLayout layoutTop, View dividerView, ConstraintLayout layoutBottom, TextView titleText, RecyclerView itemList, SearchView searchView) {
        // The count is 0 since no field is a nested binding.
        super(0, root, bindingComponent);
        this.layoutTop = layoutTop;
        this.dividerView = dividerView;
        this.layoutBottom = layoutBottom;
        this.titleText = titleText;
        this.itemList = itemList;
        this.searchView = searchView;
    }



    /**
     * Has no body here; each concrete subclass supplies it.
     */
    public abstract void bindModel();


}
