/*
 * Three constants without fields; reordering them changes which clip status maps to which state.
 */
package app.device;

/**
 * The state the knob's clip LED shows, in the order of SignalClipStatus (no signal, signal,
 * clipping), so a status maps over by ordinal.
 */
public enum SignalClippingState {
    NO_SIGNAL,
    SIGNAL,
    CLIPPING
}
