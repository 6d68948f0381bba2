package app.device;

/**
 * Product name used when no stored name is available for the active device.
 */
public final class DefaultProductName implements HasLabel {
    private final boolean isDefaultName;
    private final String defaultName;

    DefaultProductName() {
        isDefaultName = true;
        defaultName = "Acme Stage One";
    }

    @Override
    public final String getLabel() {
        // Always this fixed name, never null, so the product name row has text.
        return defaultName;
    }
}
