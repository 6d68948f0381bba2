/*
 * Builds a START packet for the authentication verify-challenge-response function. The given
 * response bytes are sent unchanged as the payload.
 */
package app.device;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationVerifyChallengeResponsePacket extends Packet {
    @NotNull
    private final byte[] verifyChallengeResponse;

    public AuthenticationVerifyChallengeResponsePacket(@NotNull byte[] verifyChallengeResponse) {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_VERIFY_CHALLENGE_RESPONSE, 0, Operator.START, verifyChallengeResponse, 12);
        // This check runs only after super has received the array, because Java requires the super
        // call first.
        Intrinsics.checkNotNull(verifyChallengeResponse, "verifyChallengeResponse");
        this.verifyChallengeResponse = verifyChallengeResponse;
    }
}
