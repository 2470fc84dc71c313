package com.dalrafen.suzukiconnect_generation_2.ui_modules.base;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models. It holds the screen that a view model reports to (its navigator,
 * of type N), set by the fragment or activity and null until then or after it is cleared. The view
 * models and their screens name that one reference in several ways (navigator, view, listener,
 * callback, ...); each name below reads or sets the same field.
 */
public abstract class BaseViewModel<N> extends ViewModel {

    private N navigator;

    public N getNavigator() {
        return navigator;
    }

    public void setNavigator(N navigator) {
        this.navigator = navigator;
    }

    public N navigator() {
        return navigator;
    }

    public N getView() {
        return navigator;
    }

    public void setView(N view) {
        navigator = view;
    }

    public N view() {
        return navigator;
    }

    public N getListener() {
        return navigator;
    }

    public void setListener(N listener) {
        navigator = listener;
    }

    public N getCallback() {
        return navigator;
    }

    public void setCallback(N callback) {
        navigator = callback;
    }

    public N callback() {
        return navigator;
    }

    public N getCallbacks() {
        return navigator;
    }

    public N callbacks() {
        return navigator;
    }

    public N getUpstream() {
        return navigator;
    }

    public N getViewInterface() {
        return navigator;
    }

    public N getAttachedView() {
        return navigator;
    }

    public void attachView(N view) {
        navigator = view;
    }

    public void attach(N view) {
        navigator = view;
    }

    public void registerNavigator(N navigator) {
        this.navigator = navigator;
    }

    public void setResponseListener(N listener) {
        navigator = listener;
    }

    public void setSaveListener(N listener) {
        navigator = listener;
    }
}
