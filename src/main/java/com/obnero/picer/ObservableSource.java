package com.obnero.picer;

/**
 * A source of items for an Observer.
 */
public interface ObservableSource<T> {
    void subscribe(Observer<? super T> observer);
}
