package com.obnero.picer;

/**
 * A test on one item.
 */
public interface Predicate<T> {
    boolean test(T t) throws Exception;
}
