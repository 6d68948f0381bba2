/*
 * Builds a payload-less GET packet for the authentication ciphers function.
 */
package app.device;

public final class AuthenticationCiphersGetPacket extends Packet {

    public AuthenticationCiphersGetPacket() {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_CIPHERS, 0, Operator.GET, null, 44);
    }

}
