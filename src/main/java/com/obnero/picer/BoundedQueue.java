/*
 * Wraps a LinkedList as a size-capped first-in-first-out queue with two ways to add: offer refuses
 * when full, and addEvicting always accepts and drops the oldest. Duplicates are allowed, and
 * lookups use equals.
 */
package com.obnero.picer;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A queue in insertion order that holds at most maxSize items.
 */
public class BoundedQueue<T> {
    private final LinkedList<T> queue = new LinkedList<>();
    private final int maxSize;

    public BoundedQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Hands out the live list, so adding through it bypasses the cap.
     */
    public Queue<T> getQueue() {
        return queue;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean contains(T item) {
        return queue.contains(item);
    }

    /**
     * Place in insertion order, 0 first; -1 when absent.
     */
    public int indexOf(T item) {
        return queue.indexOf(item);
    }

    public boolean remove(T item) {
        return queue.remove(item);
    }

    /**
     * Adds the item; when that goes past maxSize the oldest item leaves and is returned, else null.
     */
    public T addEvicting(T item) {
        queue.offer(item);
        // With maxSize 2 holding [a, b], adding c gives [a, b, c], so a is polled and returned;
        // with maxSize 0 the new item itself comes straight back.
        return queue.size() > maxSize ? queue.poll() : null;
    }

    /**
     * Adds the item unless the queue is full; false when refused.
     */
    public boolean offer(T item) {
        if (queue.size() >= maxSize) return false;
        return queue.offer(item);
    }

    public int size() {
        return queue.size();
    }

    public void clear() {
        queue.clear();
    }
}
