/*
 * Stamps each event with the wall-clock milliseconds at construction; cameBefore is strict, so two
 * events from the same millisecond neither precede each other.
 */
package com.tellalin.bmap.event.external;

public class TimedExternalEvent extends BaseExternalEvent {

    private final long time;

    protected TimedExternalEvent () {
        super();
        this.time = System.currentTimeMillis();
    }

    public boolean cameBefore (final TimedExternalEvent te) {
        return this.time < te.time;
    }
}
