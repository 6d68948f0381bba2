package app.device;

/**
 * The ToneMatch EQ of a channel, in device order: the ordinal is the value of channel parameter
 * type 6 (0 off, 1 the microphone slot, 2 the instrument slot).
 */
public enum EqPreset {
    OFF,
    MIC,
    INST
}
