/*
 * Two device channels, each carrying its numeric id, 1 or 2.
 */
package app.device;

public enum Channel {
    CHANNEL_ONE(1),
    CHANNEL_TWO(2);

    public final int id;

    Channel(int id) {
        this.id = id;
    }
}
