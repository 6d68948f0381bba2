/*
 * Static tables that link a product id to a type number, and a type number plus a small per-type
 * key to a slot id or a colour variant, with reverse tables going the other way. All tables are
 * read-only maps built once in the static initializer and shared by every caller. The outer keys
 * of the slot and variant tables include the type numbers 1, 3, 4, 5, 7, 8, 9, 10, 21, 22 and 23,
 * which are also values that getProductType can return. Types 2, 13 and -1 have no rows in those
 * tables. On a miss, each lookup returns null, 0, -1 or false instead of throwing.
 */
package app.device;

import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.BoseProductVariant;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

/**
 * Static lookup tables keyed by product type.
 */
public final class ProductLookup {
    /**
     * Singleton handle; every member that does work is static, so this instance holds no state.
     */
    public static final ProductLookup INSTANCE = new ProductLookup();
    /**
     * Maps a type to (key -> slot id). For example, type 1 with key 3 gives 1002, while type 3
     * with key 3 gives 1003, so the same key can mean a different slot for each type.
     */
    private static final Map<Integer, Map<Integer, Integer>> productSlotIds;
    /**
     * Maps a type to (slot id -> key), inverting productSlotIds entry by entry; for type 10, slot
     * id 1005 maps back to key 2.
     */
    private static final Map<Integer, Map<Integer, Integer>> productSlotKeys;
    /**
     * Maps a type to (key -> variant constant). For each type, its keys match those in
     * productSlotIds, except that type 24 has slot ids but no variant row.
     */
    private static final Map<Integer, Map<Integer, BoseProductVariant>> productVariants;
    /**
     * Maps a type to (variant getValue() -> key). The key type is a wildcard, so a lookup accepts
     * any object, and a key of a different boxed type from what getValue() returns never matches.
     */
    private static final Map<Integer, Map<? extends Object, Integer>> variantValues;
    /**
     * Maps a product-id enum value to a type number; the unknown id maps explicitly to -1, the
     * same value that getProductType returns on a miss.
     */
    private static final Map<Integer, Integer> productTypes;

    private ProductLookup() {
    }

    static {
        // The inner maps come from Kotlin mapOf, which keeps insertion order; in type 1, key 4
        // comes before key 3, which changes only the iteration order, not the lookups.
        productSlotIds = MapsKt.mapOf(
                TuplesKt.to(3, MapsKt.mapOf(
                        TuplesKt.to(1, 1001),
                        TuplesKt.to(3, 1003)
                )),
                TuplesKt.to(4, MapsKt.mapOf(
                        TuplesKt.to(1, 1001)
                )),
                TuplesKt.to(21, MapsKt.mapOf(
                        TuplesKt.to(1, 1001)
                )),
                TuplesKt.to(5, MapsKt.mapOf(
                        TuplesKt.to(1, 1001),
                        TuplesKt.to(2, 1002)
                )),
                TuplesKt.to(24, MapsKt.mapOf(
                        TuplesKt.to(1, 1001),
                        TuplesKt.to(2, 1002)
                )),
                TuplesKt.to(7, MapsKt.mapOf(
                        TuplesKt.to(1, 1001),
                        TuplesKt.to(3, 1003)
                )),
                TuplesKt.to(8, MapsKt.mapOf(
                        TuplesKt.to(1, 1001),
                        TuplesKt.to(3, 1003)
                )),
                TuplesKt.to(9, MapsKt.mapOf(
                        TuplesKt.to(1, 1001)
                )),
                TuplesKt.to(1, MapsKt.mapOf(
                        TuplesKt.to(1, 1001),
                        TuplesKt.to(2, 1003),
                        TuplesKt.to(4, 1004),
                        TuplesKt.to(3, 1002),
                        TuplesKt.to(6, 1005)
                )),
                TuplesKt.to(10, MapsKt.mapOf(
                        TuplesKt.to(1, 1001),
                        TuplesKt.to(2, 1005),
                        TuplesKt.to(3, 1002)
                )),
                TuplesKt.to(22, MapsKt.mapOf(
                        TuplesKt.to(1, 1006)
                )),
                TuplesKt.to(23, MapsKt.mapOf(
                        TuplesKt.to(1, 1007),
                        TuplesKt.to(2, 1008)
                ))
        );
        // Reverse of productSlotIds: slot id -> key
        productSlotKeys = MapsKt.mapOf(
                TuplesKt.to(3, MapsKt.mapOf(
                        TuplesKt.to(1001, 1),
                        TuplesKt.to(1003, 3)
                )),
                TuplesKt.to(4, MapsKt.mapOf(
                        TuplesKt.to(1001, 1)
                )),
                TuplesKt.to(21, MapsKt.mapOf(
                        TuplesKt.to(1001, 1)
                )),
                TuplesKt.to(5, MapsKt.mapOf(
                        TuplesKt.to(1001, 1),
                        TuplesKt.to(1002, 2)
                )),
                TuplesKt.to(24, MapsKt.mapOf(
                        TuplesKt.to(1001, 1),
                        TuplesKt.to(1002, 2)
                )),
                TuplesKt.to(7, MapsKt.mapOf(
                        TuplesKt.to(1001, 1),
                        TuplesKt.to(1003, 3)
                )),
                TuplesKt.to(8, MapsKt.mapOf(
                        TuplesKt.to(1001, 1),
                        TuplesKt.to(1003, 3)
                )),
                TuplesKt.to(9, MapsKt.mapOf(
                        TuplesKt.to(1001, 1)
                )),
                TuplesKt.to(1, MapsKt.mapOf(
                        TuplesKt.to(1001, 1),
                        TuplesKt.to(1003, 2),
                        TuplesKt.to(1004, 4),
                        TuplesKt.to(1002, 3),
                        TuplesKt.to(1005, 6)
                )),
                TuplesKt.to(10, MapsKt.mapOf(
                        TuplesKt.to(1001, 1),
                        TuplesKt.to(1005, 2),
                        TuplesKt.to(1002, 3)
                )),
                TuplesKt.to(22, MapsKt.mapOf(
                        TuplesKt.to(1006, 1)
                )),
                TuplesKt.to(23, MapsKt.mapOf(
                        TuplesKt.to(1007, 1),
                        TuplesKt.to(1008, 2)
                ))
        );
        // Rows follow the same type order as productSlotIds, without type 24.
        productVariants = MapsKt.mapOf(
                TuplesKt.to(3, MapsKt.mapOf(
                        TuplesKt.to(1, BoseProductVariant.EDDIE_BLACK),
                        TuplesKt.to(3, BoseProductVariant.EDDIE_SILVER)
                )),
                TuplesKt.to(4, MapsKt.mapOf(TuplesKt.to(1, BoseProductVariant.PROFESSOR_BLACK))),
                TuplesKt.to(21, MapsKt.mapOf(TuplesKt.to(1, BoseProductVariant.SAN_DIEGO_BLACK))),
                TuplesKt.to(5, MapsKt.mapOf(
                        TuplesKt.to(1, BoseProductVariant.GINGER_CHEEVERS_BLACK),
                        TuplesKt.to(2, BoseProductVariant.GINGER_CHEEVERS_WHITE)
                )),
                TuplesKt.to(7, MapsKt.mapOf(
                        TuplesKt.to(1, BoseProductVariant.FLIPPER_BLACK),
                        TuplesKt.to(3, BoseProductVariant.FLIPPER_SILVER)
                )),
                TuplesKt.to(8, MapsKt.mapOf(
                        TuplesKt.to(1, BoseProductVariant.TAYLOR_BLACK),
                        TuplesKt.to(3, BoseProductVariant.TAYLOR_SILVER)
                )),
                TuplesKt.to(9, MapsKt.mapOf(
                        TuplesKt.to(1, BoseProductVariant.EDDIE_CLUB_BLACK)
                )), TuplesKt.to(1, MapsKt.mapOf(
                        TuplesKt.to(1, BoseProductVariant.GOODYEAR_BLACK),
                        TuplesKt.to(2, BoseProductVariant.GOODYEAR_SILVER),
                        TuplesKt.to(4, BoseProductVariant.GOODYEAR_ECLIPSE),
                        TuplesKt.to(3, BoseProductVariant.GOODYEAR_SOAPSTONE),
                        TuplesKt.to(6, BoseProductVariant.GOODYEAR_MIDNIGHT_BLUE)
                )), TuplesKt.to(10, MapsKt.mapOf(
                        TuplesKt.to(1, BoseProductVariant.REVEL_BLACK),
                        TuplesKt.to(2, BoseProductVariant.REVEL_BALTIC_BLUE),
                        TuplesKt.to(3, BoseProductVariant.REVEL_GLACIER_LIME)
                )),
                TuplesKt.to(22, MapsKt.mapOf(
                        TuplesKt.to(1, BoseProductVariant.OLIVIA_SPORTS)
                )),
                TuplesKt.to(23, MapsKt.mapOf(
                        TuplesKt.to(1, BoseProductVariant.VEDDER_CAT_EYE),
                        TuplesKt.to(2, BoseProductVariant.VEDDER_MINIMAL_SQUARE)
                ))
        );
        // Reverse of productVariants: variant value -> key
        variantValues = MapsKt.mapOf(TuplesKt.to(3, MapsKt.mapOf(
                TuplesKt.to(BoseProductVariant.EDDIE_BLACK.getValue(), 1),
                TuplesKt.to(BoseProductVariant.EDDIE_SILVER.getValue(), 3)
        )),
                TuplesKt.to(4, MapsKt.mapOf(TuplesKt.to(BoseProductVariant.PROFESSOR_BLACK.getValue(), 1))),
                TuplesKt.to(21, MapsKt.mapOf(TuplesKt.to(BoseProductVariant.SAN_DIEGO_BLACK.getValue(), 1))),
                TuplesKt.to(5, MapsKt.mapOf(
                        TuplesKt.to(BoseProductVariant.GINGER_CHEEVERS_BLACK.getValue(), 1),
                        TuplesKt.to(BoseProductVariant.GINGER_CHEEVERS_WHITE.getValue(), 2)
                )),
                TuplesKt.to(7, MapsKt.mapOf(
                        TuplesKt.to(BoseProductVariant.FLIPPER_BLACK.getValue(), 1),
                        TuplesKt.to(BoseProductVariant.FLIPPER_SILVER.getValue(), 3)
                )),
                TuplesKt.to(8, MapsKt.mapOf(
                        TuplesKt.to(BoseProductVariant.TAYLOR_BLACK.getValue(), 1),
                        TuplesKt.to(BoseProductVariant.TAYLOR_SILVER.getValue(), 3)
                )),
                TuplesKt.to(9, MapsKt.mapOf(
                        TuplesKt.to(BoseProductVariant.EDDIE_CLUB_BLACK.getValue(), 1)
                )),
                TuplesKt.to(1, MapsKt.mapOf(
                        TuplesKt.to(BoseProductVariant.GOODYEAR_BLACK.getValue(), 1),
                        TuplesKt.to(BoseProductVariant.GOODYEAR_SILVER.getValue(), 2),
                        TuplesKt.to(BoseProductVariant.GOODYEAR_ECLIPSE.getValue(), 4),
                        TuplesKt.to(BoseProductVariant.GOODYEAR_SOAPSTONE.getValue(), 3),
                        TuplesKt.to(BoseProductVariant.GOODYEAR_MIDNIGHT_BLUE.getValue(), 6)
                )),
                TuplesKt.to(10, MapsKt.mapOf(
                        TuplesKt.to(BoseProductVariant.REVEL_BLACK.getValue(), 1),
                        TuplesKt.to(BoseProductVariant.REVEL_BALTIC_BLUE.getValue(), 2),
                        TuplesKt.to(BoseProductVariant.REVEL_GLACIER_LIME.getValue(), 3)
                )),
                TuplesKt.to(22, MapsKt.mapOf(
                        TuplesKt.to(BoseProductVariant.OLIVIA_SPORTS.getValue(), 1)
                )),
                TuplesKt.to(23, MapsKt.mapOf(
                        TuplesKt.to(BoseProductVariant.VEDDER_CAT_EYE.getValue(), 1),
                        TuplesKt.to(BoseProductVariant.VEDDER_MINIMAL_SQUARE.getValue(), 2)
                ))
        );

        // Product id -> product type
        productTypes = MapsKt.mapOf(
                TuplesKt.to(BoseProductId.UNKNOWN.getValue(), -1),
                TuplesKt.to(BoseProductId.RIO.getValue(), 2),
                TuplesKt.to(BoseProductId.GOODYEAR.getValue(), 1),
                TuplesKt.to(BoseProductId.EDDIE.getValue(), 3),
                TuplesKt.to(BoseProductId.PROFESSOR.getValue(), 4),
                TuplesKt.to(BoseProductId.SAN_DIEGO.getValue(), 21),
                TuplesKt.to(BoseProductId.GINGER_CHEEVERS.getValue(), 5),
                TuplesKt.to(BoseProductId.FLIPPER.getValue(), 7),
                TuplesKt.to(BoseProductId.TAYLOR.getValue(), 8),
                TuplesKt.to(BoseProductId.EDDIE_CLUB.getValue(), 9),
                TuplesKt.to(BoseProductId.REVEL_RIGHT.getValue(), 10),
                TuplesKt.to(BoseProductId.LANDO_RIGHT.getValue(), 13),
                TuplesKt.to(BoseProductId.OLIVIA.getValue(), 22),
                TuplesKt.to(BoseProductId.VEDDER.getValue(), 23)
        );
    }

    /**
     * Returns slot id corresponding to slot indicated by a product id
     */
    public static Integer getSlotId(int productId, int key) {
        // Two-level lookup: the outer map by the first argument, then the inner map by key.
        // getSlotId(10, 2) returns 1005. getSlotId(2, 1) returns null because there is no row 2,
        // and getSlotId(1, 5) returns null because row 1 has no key 5.
        Map<Integer, Integer> map = productSlotIds.get(productId);
        // Returns a boxed Integer so that a miss can be null; unboxing the result without a check
        // throws.
        return map != null ? map.get(key) : null;
    }

    public static BoseProductVariant getVariant(int productId, int transducer) {
        // Same two-level shape as getSlotId. getVariant(24, 1) returns null even though
        // getSlotId(24, 1) returns 1001, because only the slot table has a row 24.
        Map<Integer, BoseProductVariant> map = productVariants.get(productId);
        if (map != null) {
            return map.get(transducer);
        }
        // Returns null for an unknown type and an unknown key alike, so the result doesn't show
        // which lookup missed.
        return null;
    }

    public static int getVariantValue(int productId, Integer transducer) {
        // Goes the reverse way from getVariant: maps a variant's getValue() back to its per-type
        // key.
        Map<? extends Object, Integer> map = variantValues.get(productId);
        if (map != null) {
            // A null transducer is just a key that misses, so it falls through to 0.
            Integer value = map.get(transducer);
            if (value != null) {
                return value;
            }
        }
        // 0 is the result for an unknown type, an unknown value or null. No row uses 0 as a key
        // (the keys are 1, 2, 3, 4 and 6), so 0 can't be mistaken for a hit.
        return 0;
    }

    public static boolean isKnownProductId(Integer productId) {
        // A null argument returns false at once, before the scan.
        if (productId == null) {
            return false;
        }
        // Scans every enum constant in order on each call; it matches only when getValue() is
        // equal to the argument under areEqual.
        for (BoseProductId boseProductId : BoseProductId.values()) {
            if (Intrinsics.areEqual(boseProductId.getValue(), productId)) {
                return true;
            }
        }
        return false;
    }

    public static int getProductType(Integer productId) {
        // A null productId and an id missing from the table both give -1, the same value stored
        // for the unknown id, so getProductType(null) and a lookup of the unknown id both return
        // -1.
        Integer num = productTypes.get(productId);
        return num != null ? num : -1;
    }
}
