/*
 * Carries the product name together with a flag saying whether that name is the default, both
 * fixed at construction and printed by toString with the name in single quotes.
 */
package com.tellalin.bmap.event.external.settings;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class ProductNameEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final boolean isDefaultProductName;
    private final String productName;


    public ProductNameEvent(boolean isDefaultProductName, String productName) {
        this.isDefaultProductName = isDefaultProductName;
        // Stored as given, so a null name stays null and toString prints it as 'null'.
        this.productName = productName;
    }

    public boolean getIsDefaultProductName() {
        return this.isDefaultProductName;
    }

    public String getProductName() {
        return this.productName;
    }

    @Override
    public String toString() {
        return "ProductNameEvent{" +
                "isDefaultProductName=" + isDefaultProductName +
                ", productName='" + productName + '\'' +
                '}';
    }
}
