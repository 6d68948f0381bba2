/*
 * Maps the two input source kinds to integer ids compared against parameter types.
 */
package app.device;

public enum InputSourceType {
    MICROPHONE(1),
    INSTRUMENT(2);

    public final int id;

    private InputSourceType(int id) {
        this.id = id;
    }
}
