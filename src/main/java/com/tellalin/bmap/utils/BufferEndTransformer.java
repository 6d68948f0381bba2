/*
 * Groups a stream into lists that each end at an item matching isEnd. The buffer lives inside
 * defer, so every subscriber gets its own. For example, with isEnd = (x == 0), the items 1, 2, 0,
 * 3 emit [1, 2, 0], and 3 is never emitted when the source completes.
 */
package com.tellalin.bmap.utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Collects items until one for which {@code isEnd} is true, then emits the collected list
 * (that item included) and starts a new one. Each subscription has its own buffer.
 */
public final class BufferEndTransformer<T> implements Observable.Transformer<T, List<T>> {

    private final Func1<? super T, Boolean> isEnd;

    public BufferEndTransformer(Func1<? super T, Boolean> isEnd) {
        this.isEnd = isEnd;
    }

    @Override
    public Observable<List<T>> call(final Observable<T> source) {
        return Observable.defer(() -> {
            // The buffer is held in a one-element list so the lambda can swap in a new list while
            // the variable stays effectively final.
            final List<List<T>> buffer = new ArrayList<>();
            buffer.add(new ArrayList<>());
            return source.concatMap(item -> {
                buffer.get(0).add(item);
                if (isEnd.call(item)) {
                    // set returns the replaced list, so the full list is emitted and an empty one
                    // takes its place; concatMap keeps the emissions in source order.
                    return Observable.just(buffer.set(0, new ArrayList<>()));
                }
                return Observable.<List<T>>empty();
            });
        });
    }
}
