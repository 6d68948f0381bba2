/*
 * Label holding the device's product name as read at construction. A later setProductName does not
 * change an existing instance.
 */
package app.device;

public final class ProductInfoSource implements HasLabel {
    final PresetController presetController;
    private final String label;

    @Override
    public final String getLabel() {
        return this.label;
    }

    ProductInfoSource(PresetController presetController) {
        this.presetController = presetController;
        this.label = MockDevice.getProductName(presetController.features.device);
    }
}
