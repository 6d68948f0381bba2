/*
 * Builds a GET packet without payload for the authentication block's product IRK function.
 */
package app.device;

/**
 * Interaction for authentication product irk
 */
public final class AuthenticationProductIrkGetPacket extends Packet {
    public AuthenticationProductIrkGetPacket() {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_PRODUCT_IRK, 0, Operator.GET, null, 44);
    }
}
