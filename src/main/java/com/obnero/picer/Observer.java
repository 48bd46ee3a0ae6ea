package com.obnero.picer;

/**
 * Receives the items of a Publisher, or the error that ends it.
 */
public interface Observer<T> {
    void onNext(T t);

    void onError(Throwable e);
}
