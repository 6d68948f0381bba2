/*
 * Holds one observable and keeps at most one live subscription to it, made by the observe
 * function. Replacing the value unsubscribes from the previous observable before subscribing to
 * the new one, and null leaves nothing subscribed. The thisRef and property arguments are accepted
 * but never read.
 */
package com.tellalin.bmap;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import rx.Observable;
import rx.Subscription;

public final class LegacyObservableDelegate<T> {
    private Observable<T> observable;
    private Subscription subscription;
    private final Function1<? super Observable<T>, ? extends Subscription> observe;

    public final Observable<T> getValue(Object thisRef, KProperty<?> property) {
        return this.observable;
    }

    public final void setValue(Object thisRef, KProperty<?> property, Observable<T> value) {
        // This is a reference comparison, so setting the same instance twice does not resubscribe,
        // and setting null twice does nothing.
        if(this.observable != value) {
            Subscription previousSubscription = this.subscription;
            if(previousSubscription != null) {
                // The old subscription is released before the new one is made, so events from both
                // streams are never delivered at once.
                previousSubscription.unsubscribe();
            }

            this.observable = value;
            Observable<T> current = this.observable;
            // observe runs only for a non-null value, and its Subscription is kept so the next
            // replacement can release it.
            Subscription newSubscription = current != null? this.observe.invoke(current) : null;
            this.subscription = newSubscription;
        }

    }

    public LegacyObservableDelegate(Function1<? super Observable<T>, ? extends Subscription>  observe) {
        this.observe = observe;
    }
}
