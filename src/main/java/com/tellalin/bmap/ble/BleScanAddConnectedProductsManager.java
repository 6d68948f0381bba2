package com.tellalin.bmap.ble;

import android.bluetooth.BluetoothDevice;

import com.tellalin.bmap.interfaces.functional.Functioned0;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

import java.util.Collections;
import java.util.List;

import app.device.cuf;
import app.device.cwf;
import app.device.czu;

import rx.Single;

class BleScanAddConnectedProductsManager
{
    private final Functioned0<Single<List<BluetoothDevice>>> connectedDeviceFetcher;
    private final cuf<BluetoothDevice> newConnectionsListener;
    private final cuf<BluetoothDevice> disconnectionsListener;
    private final List<ScannedBoseDevice> associatedProducts;

    BleScanAddConnectedProductsManager(Functioned0<Single<List<BluetoothDevice>>> connectedDeviceFetcher,
                                       cuf<BluetoothDevice> newConnectionsListener,
                                       cuf<BluetoothDevice> disconnectionsListener,
                                       List<ScannedBoseDevice> associatedProducts)
    {
        // Null arguments fall back to empty sources, so the observables below never have to handle
        // null.
        this.connectedDeviceFetcher = connectedDeviceFetcher == null ? () -> Single.just(Collections.emptyList()) : connectedDeviceFetcher;
        this.newConnectionsListener = newConnectionsListener == null ? cuf.zj() : newConnectionsListener;
        this.disconnectionsListener = disconnectionsListener == null ? cuf.zj() : disconnectionsListener;
        this.associatedProducts = associatedProducts == null ? Collections.emptyList() : associatedProducts;
    }

    cuf<ScannedBoseDevice> getConnectedProductsObservable()
    {
        // Devices that were already connected are emitted first, followed by new connections. Only
        // devices matching an associated product get through, and those are marked as connected.
        return cuf.c(fetchConnectedProducts(), newConnectionsListener)
            .e(this::getAssociatedProductForConnectedDevice)
            .c(product -> product != null) // filter non BOSE paired devices
            .e(this::updateAssociatedProductWithConnectedStatus);
    }

    cuf<ScannedBoseDevice> disconnectedProductsObservable()
    {
        return disconnectionsListener.e(this::getAssociatedProductForConnectedDevice)
                .c(product -> product != null); // filter non BOSE paired devices
    }

    // Emits each device of the fetched list separately.
    private cuf<BluetoothDevice> fetchConnectedProducts()
    {
        return cwf.a(Single.b(connectedDeviceFetcher.perform()), list -> list, czu.SIZE);
    }

    private ScannedBoseDevice getAssociatedProductForConnectedDevice(BluetoothDevice connectedDevice)
    {
        for (ScannedBoseDevice product : associatedProducts)
        {
            // A product with no MAC address can never match and is skipped.
            if (product.getFormattedMacAddress() == null)
            {
                continue;
            }

            // The comparison is exact and case-sensitive. It returns the first product whose
            // address matches.
            if (connectedDevice.getAddress().equals(product.getFormattedMacAddress()))
            {
                return product;
            }
        }

        return null;
    }

    private ScannedBoseDevice updateAssociatedProductWithConnectedStatus(ScannedBoseDevice associatedProduct)
    {
        // The relays are updated as each item passes through, so every emission also changes state
        // on the shared product.
        associatedProduct.getIsConnectedBehaviorRelay().accept(true);
        associatedProduct.getStaticMacAddressBehaviorRelay().accept(associatedProduct.getFormattedMacAddress());

        return associatedProduct;
    }
}
