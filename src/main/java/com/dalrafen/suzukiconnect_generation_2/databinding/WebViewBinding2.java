/*
 * Abstract binding whose only view field is a web view, set by a constructor that declares no
 * observable local fields.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.SuzukiConnectWebView;

public abstract class WebViewBinding2 extends ViewDataBinding {
    public final SuzukiConnectWebView webView;

    public WebViewBinding2(Object obj, View view, SuzukiConnectWebView suzukiConnectWebView) {
        super(0, view, obj);
        this.webView = suzukiConnectWebView;
    }
}
