/*
 * Abstract binding base that keeps the WebView a subclass passes in and requires a no-argument
 * setViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final WebView webView;

    public WebViewBinding(Object bindingComponent, View root, WebView vwWebView) {
        super(0, root, bindingComponent);
        webView = vwWebView;
    }

    public abstract void setViewModel();

}
