/*
 * Selects which drawable DividerItemDecoration uses for its dividers.
 */
package app.device;

public enum DividerType {
    SMALL_MARGIN_DIVIDER, LARGE_MARGIN_DIVIDER, DEFAULT_DIVIDER
}
