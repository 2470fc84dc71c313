/*
 * Holds final references to the views of a card layout with a title, a subtitle, dividers, a
 * read-more row and a recycler list. The constructor passes the root view and binding component to
 * ViewDataBinding and sets each field exactly once.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {
    public final TextView noteTitle;

    public final TextView noteSubTitle;

    public final View divider;

    public final View divider1;

    /**
     * The constructor copies its noteTitleSubTitle parameter into this capitalised field, so
     * callers must reach the layout through NoteTitleSubTitle.
     */
    public final ConstraintLayout NoteTitleSubTitle;

    public final TextView readMore;

    public final ImageView readMoreIcon;

    public final ConstraintLayout readMoreLayout;

    public final RecyclerView note;

    public CardListBinding(Object bindingComponent, View root, TextView noteTitle, TextView noteSubTitle, View divider, View divider1, ConstraintLayout noteTitleSubTitle, TextView readMore, ImageView readMoreIcon, ConstraintLayout readMoreLayout, RecyclerView note) {
        super(0, root, bindingComponent);
        this.noteTitle = noteTitle;
        this.noteSubTitle = noteSubTitle;
        this.divider = divider;
        this.divider1 = divider1;
        this.NoteTitleSubTitle = noteTitleSubTitle;
        this.readMore = readMore;
        this.readMoreIcon = readMoreIcon;
        this.readMoreLayout = readMoreLayout;
        this.note = note;
    }
}
