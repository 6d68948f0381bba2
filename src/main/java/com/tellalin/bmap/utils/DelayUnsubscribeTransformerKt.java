/*
 * Supplies subscribers that react to nothing: items, completion and errors are all ignored.
 */
package com.tellalin.bmap.utils;

import rx.Subscriber;

public final class DelayUnsubscribeTransformerKt {

    private DelayUnsubscribeTransformerKt() {
    }

    /** A subscriber that only holds a subscription open; it ignores what it receives. */
    public static <T> Subscriber<T> newEmptySubscriber() {
        // Each call builds a new instance, which matters because an RxJava Subscriber that has
        // been unsubscribed stays unsubscribed and cannot be reused.
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(T t) {
            }
        };
    }
}
