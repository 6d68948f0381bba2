/*
 * Loading lifecycle states. Their declaration order matters because HasStartedPredicate compares
 * against LOADING_NOT_STARTED by ordinal.
 */
package app.device;

public enum LoadingState {
    LOADING_NOT_STARTED,
    LOADING_STARTED,
    LOADING_COMPLETE,
    LOADING_ERROR,
}
