/*
 * Empty class with no state. TokenFactory creates instances, and TimeoutOperator stores one.
 */
package app.device;

public final class Token {
}
