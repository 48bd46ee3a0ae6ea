/*
 * Declares one method that registers an Observer accepting T or any supertype.
 */
package com.obnero.picer;

/**
 * 消息发布者接口定义
 */
public interface Publisher<T> {
    void subscribe(Observer<? super T> observer);
}
