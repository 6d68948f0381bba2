/*
 * Lists the three states a scene can take: not selected, selected or modified.
 */
package app.device;

public enum SceneState {
    NOT_SELECTED,
    SELECTED,
    MODIFIED
}
