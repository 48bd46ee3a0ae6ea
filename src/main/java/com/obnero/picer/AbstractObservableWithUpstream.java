/*
 * Base for operators that wrap another publisher: subscribe hands each observer straight to the
 * subclass, which reaches the upstream through the protected source field.
 */
package com.obnero.picer;

/**
 * A Publisher of U that works on the items of an upstream source of T.
 */
public abstract class AbstractObservableWithUpstream<T, U> implements Publisher<U> {
    protected final Publisher<T> source;

    protected AbstractObservableWithUpstream(Publisher<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribe(Observer<? super U> observer) {
        subscribeActual(observer);
    }

    public abstract void subscribeActual(Observer<? super U> observer);
}
