package com.altetia.hodormobile.data;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Hands the given list and the emitted array to UserServiceImpl.fillList and emits the list.
 */
public final class ListFillFunction<T> implements Function<T[], List<T>> {
    /**
     * The same list object is passed to fillList and returned for every emitted array.
     */
    private final List<T> list;

    public ListFillFunction(List<T> list) {
        this.list = list;
    }

    @Override
    public List<T> apply(T[] ts) throws Exception {
        UserServiceImpl.fillList(list, ts);
        return list;
    }
}
