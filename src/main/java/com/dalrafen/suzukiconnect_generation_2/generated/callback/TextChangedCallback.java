/*
 * Forwards each data-binding after-text-changed event to a TextChangedListener, passing along the
 * integer fixed at construction so one listener can tell which source fired.
 */
package com.dalrafen.suzukiconnect_generation_2.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangedCallback implements TextViewBindingAdapter.AfterTextChanged {

    public interface TextChangedListener {
        void onTextChanged(int sourceId, Editable editable);
    }

    /**
     * Despite its name, this is the integer id handed to onTextChanged as sourceId, not a
     * listener.
     */
    public final int handler;
    public final TextChangedListener listener;

    public TextChangedCallback(TextChangedListener listener, int handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.listener.onTextChanged(this.handler, editable);
    }
}
