package com.syvolin.base.util;

/**
 * A value a LiveData hands to a view: a text or string resource for a snackbar or toast, or the
 * value ViewBinder puts into a view.
 */
public class ViewState<T> {
    private final T value;

    public ViewState(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
