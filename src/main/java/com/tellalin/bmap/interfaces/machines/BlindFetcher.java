/*
 * Starts a fetch with no result; permitCaching returns a BlindFetcher so calls can chain.
 */
package com.tellalin.bmap.interfaces.machines;

public interface BlindFetcher {
    BlindFetcher permitCaching(boolean permitCaching);

    void fetch();
}
