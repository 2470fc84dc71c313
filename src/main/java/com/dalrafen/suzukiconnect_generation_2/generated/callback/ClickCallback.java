/*
 * Turns a View click into a call to ClickListener.onItemClick with the position captured at
 * construction, so one listener can serve many items and still tell which one was clicked.
 */
package com.dalrafen.suzukiconnect_generation_2.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {

    public interface ClickListener {
        void onItemClick(int position);
    }

    public final ClickListener handler;
    public final int position;

    public ClickCallback(ClickListener handler, int position) {
        super();
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.handler.onItemClick(this.position);
    }
}
