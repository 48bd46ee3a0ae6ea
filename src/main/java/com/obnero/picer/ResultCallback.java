/*
 * Single-method callback whose implementations receive a ChangeEvent marked non-null.
 */
package com.obnero.picer;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onResult(@NonNull ChangeEvent event);
}
