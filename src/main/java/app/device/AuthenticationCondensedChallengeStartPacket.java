/*
 * Builds a START packet with no payload for the authentication condensed-challenge function.
 */
package app.device;

public final class AuthenticationCondensedChallengeStartPacket extends Packet {
    public AuthenticationCondensedChallengeStartPacket() {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_CONDENSED_CHALLENGE, 0, Operator.START, null, 44);
    }
}
