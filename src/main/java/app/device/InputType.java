/*
 * Lists three input modes: OFF, MIC and INST.
 */
package app.device;

public enum InputType {
    OFF,
    MIC,
    INST
}
