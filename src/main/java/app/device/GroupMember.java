/*
 * Read-only view of a group member's identity, type, product and connection state.
 */
package app.device;

public interface GroupMember {
    int getDeviceType();

    String getGuid();

    String getName();

    boolean isConnected();

    String getMacAddress();

    int getProductId();
}
