package com.obnero.picer;

import android.widget.SeekBar;

/**
 * A SeekBar listener that only wants the new progress.
 */
public interface OnProgressChangeListener extends SeekBar.OnSeekBarChangeListener {
    void onProgressChanged(int progress);

    @Override
    default void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onProgressChanged(progress);
    }

    @Override
    default void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    default void onStopTrackingTouch(SeekBar seekBar) {
    }
}
