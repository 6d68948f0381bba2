/*
 * One static packing step whose result is boxed to Integer.
 */
package app.device;

/** Packs a device type and a product variant code into one id. */
public final class ProductVariants {
    private ProductVariants() {
    }

    /** The device type in the high byte and the variant code in the low byte. */
    public static Integer combine(int deviceType, int variant) {
        // For example, type 3 with variant 0x1FF gives 0x3FF; variant bits above the low byte are
        // dropped.
        return (deviceType << 8) | (variant & 0xFF);
    }
}
