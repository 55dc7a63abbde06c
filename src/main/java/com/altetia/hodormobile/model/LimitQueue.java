package com.altetia.hodormobile.model;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A queue that holds at most limit elements; offering one more drops the oldest.
 */
public class LimitQueue<E> {
    private final int limit;
    private final LinkedList<E> queue = new LinkedList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public boolean offer(E e) {
        if (queue.size() >= limit) {
            queue.poll();
        }
        return queue.offer(e);
    }

    public Queue<E> getQueue() {
        return queue;
    }
}
