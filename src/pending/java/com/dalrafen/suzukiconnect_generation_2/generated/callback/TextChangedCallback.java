package com.dalrafen.suzukiconnect_generation_2.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.c;

/**
 * Stores a listener and a handler id; the handler is the sourceId given to the listener when text
 * changes.
 */
public final class TextChangedCallback implements c.a {

    public interface TextChangedListener {
        void onTextChanged(int sourceId, Editable editable);
    }

    /**
     * Separates callbacks that share one listener.
     */
    public final int handler;
    public final TextChangedListener listener;

    public TextChangedCallback(TextChangedListener listener, int handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

}
