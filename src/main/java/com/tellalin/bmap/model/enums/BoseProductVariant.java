/*
 * Pairs each variant with its parent product id and a numeric code. Two linear lookups run over
 * values(): forValue finds one variant for a product and code, and variantsForId collects all
 * variants of a product. Both compare products by their getValue() results rather than by enum
 * identity, so different product ids with equal values resolve to the same variants.
 */
package com.tellalin.bmap.model.enums;

import java.util.EnumSet;

/**
 * Colour/style variants of a product. The value is the variant code the product reports after its
 * product id (PRODUCT_ID_VARIANT); codes are only unique within one parent product.
 */
public enum BoseProductVariant {
    GOODYEAR_BLACK(BoseProductId.GOODYEAR, 1),
    GOODYEAR_SILVER(BoseProductId.GOODYEAR, 2),
    GOODYEAR_SOAPSTONE(BoseProductId.GOODYEAR, 3),
    GOODYEAR_ECLIPSE(BoseProductId.GOODYEAR, 4),
    GOODYEAR_MIDNIGHT_BLUE(BoseProductId.GOODYEAR, 6),
    EDDIE_BLACK(BoseProductId.EDDIE, 1),
    EDDIE_SILVER(BoseProductId.EDDIE, 3),
    PROFESSOR_BLACK(BoseProductId.PROFESSOR, 1),
    GINGER_CHEEVERS_BLACK(BoseProductId.GINGER_CHEEVERS, 1),
    GINGER_CHEEVERS_WHITE(BoseProductId.GINGER_CHEEVERS, 2),
    SAN_DIEGO_BLACK(BoseProductId.SAN_DIEGO, 1),
    FLIPPER_BLACK(BoseProductId.FLIPPER, 1),
    FLIPPER_SILVER(BoseProductId.FLIPPER, 3),
    TAYLOR_BLACK(BoseProductId.TAYLOR, 1),
    TAYLOR_SILVER(BoseProductId.TAYLOR, 3),
    EDDIE_CLUB_BLACK(BoseProductId.EDDIE_CLUB, 1),
    REVEL_BLACK(BoseProductId.REVEL_RIGHT, 1),
    REVEL_BALTIC_BLUE(BoseProductId.REVEL_RIGHT, 2),
    REVEL_GLACIER_LIME(BoseProductId.REVEL_RIGHT, 3),
    OLIVIA_SPORTS(BoseProductId.OLIVIA, 1),
    VEDDER_CAT_EYE(BoseProductId.VEDDER, 1),
    VEDDER_MINIMAL_SQUARE(BoseProductId.VEDDER, 2);

    private final BoseProductId parentId;
    private final int value;

    BoseProductVariant(BoseProductId parentId, int value) {
        this.parentId = parentId;
        this.value = value;
    }

    public final BoseProductId getParentId() {
        return parentId;
    }

    /**
     * Boxes the stored int, so two results compared with == are compared as Integer objects, not
     * as numbers.
     */
    public final Integer getValue() {
        return value;
    }

    /**
     * The variant of {@code productId} with this code, or null. Products that share one id value
     * (left/right buds) share their variants.
     */
    public static BoseProductVariant forValue(BoseProductId productId, Integer value) {
        // A null argument returns null rather than throwing.
        if (productId == null || value == null) {
            return null;
        }
        // Scans in declaration order and returns the first match. For example, forValue(FLIPPER,
        // 3) returns FLIPPER_SILVER, while forValue(FLIPPER, 2) finds no match and returns null.
        for (BoseProductVariant variant : values()) {
            // variant.value == value unboxes the Integer, so codes compare numerically.
            if (variant.parentId.getValue().equals(productId.getValue()) && variant.value == value) {
                return variant;
            }
        }
        // An unknown product or a code that product does not use ends here.
        return null;
    }

    /** Every variant of {@code productId}; empty when it has none. */
    public static EnumSet<BoseProductVariant> variantsForId(BoseProductId productId) {
        // The EnumSet keeps results in declaration order and is never null.
        EnumSet<BoseProductVariant> variants = EnumSet.noneOf(BoseProductVariant.class);
        for (BoseProductVariant variant : values()) {
            // A null productId matches no variant, so the result is an empty set rather than an
            // exception.
            if (productId != null && variant.parentId.getValue().equals(productId.getValue())) {
                variants.add(variant);
            }
        }
        return variants;
    }
}
