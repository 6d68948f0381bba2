/*
 * Immutable event pairing a product id enum with an integer variant, both fixed in the constructor
 * and returned unchanged by the getters.
 */
package com.tellalin.bmap.event.external.productinfo;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.enums.BoseProductId;

/**
 * Indicates that the currently connected device's ProductId and/or Variant has changed.
 */
public class ProductIdAndVariantChangedEvent extends BaseExternalEvent implements PublicBmapEvent {

    private final BoseProductId boseProductId;
    /**
     * Raw integer; the constructor accepts any value, including negatives.
     */
    private final int productVariant;

    public ProductIdAndVariantChangedEvent(BoseProductId boseProductId, int productVariant) {
        this.boseProductId = boseProductId;
        this.productVariant = productVariant;
    }

    public BoseProductId getBoseProductId() {
        return boseProductId;
    }

    public int getProductVariant() {
        return productVariant;
    }
}
