/*
 * LinkedList that trims from the front after each add: with limit 3, adding a fourth element
 * removes the oldest.
 */
package com.elvedex.common.base;

import java.util.LinkedList;

/**
 * 只保留最新的limit个元素的队列
 */
public class LimitedQueue<E> extends LinkedList<E> {
    private final int limit;

    public LimitedQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > limit) {
            removeFirst();
        }
        return true;
    }
}
