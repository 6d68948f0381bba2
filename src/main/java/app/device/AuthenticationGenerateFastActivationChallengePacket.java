/*
 * Builds a payload-less START packet for the authentication block's
 * generate-fast-activation-challenge function, passing 44 as the last argument.
 */
package app.device;

public final class AuthenticationGenerateFastActivationChallengePacket extends Packet {

    public AuthenticationGenerateFastActivationChallengePacket() {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_GENERATE_FAST_ACTIVATION_CHALLENGE, 0, Operator.START, null, 44);
    }

}
