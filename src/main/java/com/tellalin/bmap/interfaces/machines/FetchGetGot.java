/*
 * Adds has, get and item for a T value, plus a T callback setter returning S, to the blind
 * fetcher.
 */
package com.tellalin.bmap.interfaces.machines;

import com.tellalin.bmap.interfaces.functional.Actionable1;

public interface FetchGetGot<T, S> extends BlindFetcher {
    @Override
    void fetch();

    boolean has();

    void get();

    T item();

    S setGotCallback(Actionable1<T> callback);
}
