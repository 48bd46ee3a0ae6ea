/*
 * Callback to adjust each list row's text view for its item.
 */
package com.obnero.picer;

import android.widget.TextView;

/**
 * Binds one list item to its text view after the default text is set.
 */
public interface ItemsViewBinder<T> {
    void bind(TextView textView, T item, int position);
}
