package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Only stores the connection supplier. A null supplier is rejected at construction.
 */
public final class OpenConnectionHolder {
    private final ConnectionSupplier<Call<ConnectedBoseDevice>> openConnection;

    public OpenConnectionHolder(
            final ConnectionSupplier<? extends Call<ConnectedBoseDevice>> openConnection) {
        Preconditions.checkParameterIsNotNull(openConnection, "openConnection");

        // The cast only retypes the wildcard supplier to the field's type.
        this.openConnection = (ConnectionSupplier<Call<ConnectedBoseDevice>>) openConnection;
    }
}
