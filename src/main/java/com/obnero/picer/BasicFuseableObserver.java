/*
 * Base for operator observers that sit between an upstream and a downstream Observer; subclasses
 * supply onNext, onComplete, requestFusion and poll. The done flag makes the first error final.
 */
package com.obnero.picer;

import java.util.Queue;

/**
 * An Observer of T that passes R on to a downstream Observer. Fusion (taking items through poll
 * from a queue) is off here: sourceMode stays 0 and queue null, as no upstream offers a queue.
 */
public abstract class BasicFuseableObserver<T, R> implements Observer<T> {
    protected final Observer<? super R> downstream;
    protected Queue<T> queue;
    /** 0: items arrive through onNext; otherwise through poll. */
    protected int sourceMode;
    protected boolean done;

    protected BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable e) {
        // A second error, or one that arrives after a subclass has set done, is dropped silently.
        if (done) return;
        done = true;
        downstream.onError(e);
    }

    /**
     * Ends the stream with the error.
     */
    protected final void fail(Throwable e) {
        onError(e);
    }

    /**
     * Grants a fusion mode only when a queue is present; returns the mode granted (0 for none).
     */
    protected final int transitiveBoundaryFusion(int mode) {
        // While queue stays null this always yields 0: a request for mode 1 returns 0 and leaves
        // sourceMode at 0.
        sourceMode = queue != null ? mode : 0;
        return sourceMode;
    }

    public abstract int requestFusion(int mode);

    public abstract R poll() throws Exception;
}
