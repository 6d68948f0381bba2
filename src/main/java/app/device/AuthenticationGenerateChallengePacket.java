/*
 * Builds a START packet with no payload for the authentication generate-challenge function.
 */
package app.device;

public final class AuthenticationGenerateChallengePacket extends Packet {
    public AuthenticationGenerateChallengePacket() {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_GENERATE_CHALLENGE, 0, Operator.START, null, 44);
    }
}
