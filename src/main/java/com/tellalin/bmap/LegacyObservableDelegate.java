package com.tellalin.bmap;

import app.device.cnh;
import app.device.cqb;
import app.device.cuf;
import app.device.cum;

/**
 * Holds one observable and its subscription. Replacing the observable always unsubscribes the old
 * one before the new one is subscribed.
 */
public final class LegacyObservableDelegate<T> {
    private cuf<T> observable;
    private cum subscription;
    private final cnh<? super cuf<T>, ? extends cum> observe;

    public final cuf<T> getValue(Object thisRef, cqb<?> property) {
        return this.observable;
    }

    public final void setValue(Object thisRef, cqb<?> property, cuf<T> value) {
        // Compares by reference, so an equal but distinct observable still causes a new
        // subscription.
        if(this.observable != value) {
            cum previousSubscription = this.subscription;
            if(previousSubscription != null) {
                previousSubscription.unsubscribe();
            }

            this.observable = value;
            cuf<T> current = this.observable;
            // A null value leaves no subscription, and the old one has already ended.
            cum newSubscription = current != null? this.observe.invoke(current) : null;
            this.subscription = newSubscription;
        }

    }

    public LegacyObservableDelegate(cnh<? super cuf<T>, ? extends cum>  observe) {
        this.observe = observe;
    }
}
