/*
 * Builds a GET packet with no payload that targets the authentication get-all function.
 */
package app.device;

/**
 * Interaction for authentication
 */
public final class AuthenticationGetAllPacket extends Packet {
    public AuthenticationGetAllPacket() {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_GET_ALL, 0, Operator.GET, null, 44);
    }
}
