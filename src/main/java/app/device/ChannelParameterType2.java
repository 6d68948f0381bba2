/*
 * Binds each channel parameter to its scale: VOLUME and REVERB use ABSOLUTE, TREBLE and BASS use
 * RELATIVE.
 */
package app.device;

public enum ChannelParameterType2 {
    VOLUME(ParameterScale.ABSOLUTE),
    TREBLE(ParameterScale.RELATIVE),
    BASS(ParameterScale.RELATIVE),
    REVERB(ParameterScale.ABSOLUTE);

    public final ParameterScale scaling;

    ChannelParameterType2(ParameterScale scaling) {
        this.scaling = scaling;
    }
}
