/*
 * Class that cannot be instantiated and has no members beyond its private constructor.
 */
package app.device;

public final class OperatorSwitchMap {
    private OperatorSwitchMap() {
    }
}
