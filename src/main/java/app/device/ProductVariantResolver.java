package app.device;

import com.tellalin.bmap.model.enums.BoseProductVariant;

/** Finds the product variant of a device from its device type and variant code. */
public final class ProductVariantResolver {
    public static final ProductVariantResolver instance = new ProductVariantResolver();

    private ProductVariantResolver() {
    }

    /**
     * The variant whose parent product has the name DeviceNames gives for the device type (a
     * right-side product also matches, e.g. "revel" is REVEL_RIGHT), or null.
     */
    public static BoseProductVariant findVariant(int deviceType, int variantCode) {
        String typeName = DeviceNames.getDeviceTypeToName().get(deviceType);
        if (typeName == null) {
            return null;
        }
        for (BoseProductVariant variant : BoseProductVariant.values()) {
            String parentName = variant.getParentId().name().replace("_", "");
            if (variant.getValue() == variantCode
                    && (parentName.equalsIgnoreCase(typeName) || parentName.equalsIgnoreCase(typeName + "RIGHT"))) {
                return variant;
            }
        }
        return null;
    }
}
