/*
 * Builds a START packet with no payload for the authentication block's
 * generate-activation-challenge function.
 */
package app.device;

public final class AuthenticationGenerateActivationChallengePacket extends Packet {
    public AuthenticationGenerateActivationChallengePacket() {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_GENERATE_ACTIVATION_CHALLENGE, 0, Operator.START, null, 44);
    }
}
