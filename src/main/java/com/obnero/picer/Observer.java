package com.obnero.picer;

/**
 * Receives the items of an ObservableSource, or the error that ends it.
 */
public interface Observer<T> {
    void onNext(T t);

    void onError(Throwable e);
}
