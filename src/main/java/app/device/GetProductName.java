/*
 * Builds a SETTINGS_PRODUCT_NAME packet with operator GET and a null payload.
 */
package app.device;

public final class GetProductName extends Packet {
    public GetProductName() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_PRODUCT_NAME, 0, Operator.GET, (byte[]) null, 44);
    }
}
