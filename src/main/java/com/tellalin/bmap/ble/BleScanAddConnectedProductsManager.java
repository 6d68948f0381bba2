/*
 * Links Bluetooth devices that the system reports as connected or disconnected to known scanned
 * products, matching them by MAC address. The connected stream merges a one-time fetch of the
 * devices already connected with live connection events, drops devices that are not among the
 * products, and marks each matched product as connected. The disconnected stream only looks up and
 * emits the matching product.
 */
package com.tellalin.bmap.ble;

import android.bluetooth.BluetoothDevice;

import com.tellalin.bmap.interfaces.functional.Functioned0;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

import java.util.Collections;
import java.util.List;

import rx.Observable;

import rx.Single;

class BleScanAddConnectedProductsManager
{
    private final Functioned0<Single<List<BluetoothDevice>>> connectedDeviceFetcher;
    private final Observable<BluetoothDevice> newConnectionsListener;
    private final Observable<BluetoothDevice> disconnectionsListener;
    private final List<ScannedBoseDevice> associatedProducts;

    BleScanAddConnectedProductsManager(Functioned0<Single<List<BluetoothDevice>>> connectedDeviceFetcher,
                                       Observable<BluetoothDevice> newConnectionsListener,
                                       Observable<BluetoothDevice> disconnectionsListener,
                                       List<ScannedBoseDevice> associatedProducts)
    {
        // Null arguments are replaced with empty defaults, so both streams can be built and simply
        // emit nothing for a missing source.
        this.connectedDeviceFetcher = connectedDeviceFetcher == null ? () -> Single.just(Collections.emptyList()) : connectedDeviceFetcher;
        this.newConnectionsListener = newConnectionsListener == null ? Observable.empty() : newConnectionsListener;
        this.disconnectionsListener = disconnectionsListener == null ? Observable.empty() : disconnectionsListener;
        this.associatedProducts = associatedProducts == null ? Collections.emptyList() : associatedProducts;
    }

    /**
     * The fetcher's perform is called each time this observable is built, not on each
     * subscription. A matched product is updated again every time it is emitted, so a device found
     * by the fetch and then seen again as a new connection is marked twice.
     */
    Observable<ScannedBoseDevice> getConnectedProductsObservable()
    {
        return Observable.merge(fetchConnectedProducts(), newConnectionsListener)
            .map(this::getAssociatedProductForConnectedDevice)
            .filter(product -> product != null) // filter non BOSE paired devices
            .map(this::updateAssociatedProductWithConnectedStatus);
    }

    Observable<ScannedBoseDevice> disconnectedProductsObservable()
    {
        // The matched product's connected relay is not changed here; it is only emitted.
        return disconnectionsListener.map(this::getAssociatedProductForConnectedDevice)
                .filter(product -> product != null); // filter non BOSE paired devices
    }

    // Emits each device of the fetched list separately.
    private Observable<BluetoothDevice> fetchConnectedProducts()
    {
        return connectedDeviceFetcher.perform().toObservable().flatMapIterable(list -> list);
    }

    private ScannedBoseDevice getAssociatedProductForConnectedDevice(BluetoothDevice connectedDevice)
    {
        for (ScannedBoseDevice product : associatedProducts)
        {
            // Products with no formatted address can never match and are skipped instead of
            // compared.
            if (product.getFormattedMacAddress() == null)
            {
                continue;
            }

            // Exact, case-sensitive string comparison; when two products share an address, the
            // first in the list wins.
            if (connectedDevice.getAddress().equals(product.getFormattedMacAddress()))
            {
                return product;
            }
        }

        return null;
    }

    private ScannedBoseDevice updateAssociatedProductWithConnectedStatus(ScannedBoseDevice associatedProduct)
    {
        // The static MAC relay is set from the formatted address, so a product seen connected has
        // both values the same.
        associatedProduct.getIsConnectedBehaviorRelay().accept(true);
        associatedProduct.getStaticMacAddressBehaviorRelay().accept(associatedProduct.getFormattedMacAddress());

        return associatedProduct;
    }
}
