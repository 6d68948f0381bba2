/*
 * Selection choices whose ordinals, OFF 0 through NONE 4, are what SceneViewModel publishes for
 * the house curve.
 */
package app.device;

public enum ChannelSelection {
    OFF,
    LIVE,
    MUSIC,
    SPEECH,
    NONE
}
