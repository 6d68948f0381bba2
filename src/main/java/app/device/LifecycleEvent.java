/*
 * Names six activity lifecycle stages; their ordinals follow the declaration order, from CREATE
 * (0) to DESTROY (5).
 */
package app.device;

public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
