/*
 * Callback contract that receives a non-null Android Context and a non-null ChangeEvent.
 */
package com.obnero.picer;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextCallback {
    void initialize(@NonNull Context context, @NonNull ChangeEvent event);
}
