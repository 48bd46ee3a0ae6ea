package com.obnero.picer;

/**
 * An ObservableSource of U that works on the items of an upstream source of T.
 */
public abstract class AbstractObservableWithUpstream<T, U> implements ObservableSource<U> {
    protected final ObservableSource<T> source;

    protected AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribe(Observer<? super U> observer) {
        subscribeActual(observer);
    }

    public abstract void subscribeActual(Observer<? super U> observer);
}
