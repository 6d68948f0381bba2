/*
 * Collects available-network responses for one device identifier into a public list. Each new
 * entry is also pushed to that device's relay when both the device and its relay exist. A
 * list-cleared response empties the list and sends nothing to the relay.
 */
package app.device;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.wifi.AvailableNetwork;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableNetworkTracker {

  public final ArrayList<AvailableNetwork> availableNetworks;
  private final String bmapIdentifier;

  public AvailableNetworkTracker(String bmapIdentifier) {
    Intrinsics.checkNotNullParameter(bmapIdentifier, "bmapIdentifier");

    this.bmapIdentifier = bmapIdentifier;
    this.availableNetworks = new ArrayList<>();
  }

  /**
   * Responses of any other type are ignored. The network is appended before and regardless of the
   * device lookup, so only the relay push depends on a device being connected.
   */
  public final void onResponse(BmapResponse response) {
    Intrinsics.checkNotNullParameter(response, "response");

    if (response instanceof NetworkListClearedResponse) {
      availableNetworks.clear();
    } else {
      if (response instanceof AvailableNetworkResponse) {
        AvailableNetworkResponse networkResponse = (AvailableNetworkResponse) response;

        ConnectedBoseDevice connectedBoseDevice =
            ConnectionsManager.getConnectedDevice(bmapIdentifier);

        availableNetworks.add(networkResponse.availableNetwork);

        if (connectedBoseDevice != null) {
          BehaviorRelay<AvailableNetwork> relay =
              connectedBoseDevice.getAvailableNetworkBehaviorRelay();
          if (relay != null) {
            relay.accept(networkResponse.availableNetwork);
          }
        }
      }
    }
  }
}
