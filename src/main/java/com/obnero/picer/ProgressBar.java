package com.obnero.picer;

/**
 * A progress indicator that ProgressController drives.
 */
public interface ProgressBar {
    void hide();

    void show();

    void setProgress(int progress);

    void complete();
}
