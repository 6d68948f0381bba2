/*
 * Builds a START packet that sends one or two activation challenges, each with its signature, to
 * the authentication block. The static buildPayload runs within the super call and fills a
 * fixed-size buffer. The layout is a count byte, a 16-byte challenge, a signature length byte and
 * the signature bytes, then optionally a second group of the same shape.
 */
package app.device;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationVerifyActivationChallengePacket extends Packet {
    @NotNull
    private final byte[] activationChallenge;
    @NotNull
    private final byte[] challengeSignature;
    @Nullable
    private final byte[] activationChallenge2;
    @Nullable
    private final byte[] challengeSignature2;

    public AuthenticationVerifyActivationChallengePacket(@NotNull byte[] activationChallenge, @NotNull byte[] challengeSignature, @Nullable byte[] activationChallenge2, @Nullable byte[] challengeSignature2) {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_VERIFY_ACTIVATION_CHALLENGE, 0, Operator.START, buildPayload(activationChallenge, challengeSignature, activationChallenge2, challengeSignature2), 12);
        this.activationChallenge = activationChallenge;
        this.challengeSignature = challengeSignature;
        this.activationChallenge2 = activationChallenge2;
        this.challengeSignature2 = challengeSignature2;
    }

    @NotNull
    private static byte[] buildPayload(@NotNull byte[] activationChallenge, @NotNull byte[] challengeSignature, @Nullable byte[] activationChallenge2, @Nullable byte[] challengeSignature2) {
        Intrinsics.checkNotNull(activationChallenge, "activationChallenge1");
        Intrinsics.checkNotNull(challengeSignature, "challengeSignature");
        // The size depends on activationChallenge2 alone. One group needs 122 bytes: 1 count + 16
        // challenge + 1 length + room for 104 signature bytes at offsets 18 to 121. Two groups
        // need 243 bytes, with the second group at 122 and its signature at 139 to 242, again 104
        // bytes. A longer signature makes arraycopy throw, and unused bytes stay zero.
        int payloadLength = activationChallenge2 == null ? 122 : 243;
        byte[] payload = new byte[payloadLength];
        // The second group is written only when both second-group arguments are non-null.
        boolean hasChallenge2 = activationChallenge2 != null && challengeSignature2 != null;
        payload[0] = (byte) (activationChallenge2 == null ? 1 : 2);
        // Exactly 16 bytes are copied, so a challenge shorter than 16 bytes makes arraycopy throw
        // an IndexOutOfBoundsException.
        System.arraycopy(activationChallenge, 0, payload, 1, 16);
        payload[17] = (byte) challengeSignature.length;
        System.arraycopy(challengeSignature, 0, payload, 18, challengeSignature.length);
        if (hasChallenge2) {
            System.arraycopy(activationChallenge2, 0, payload, 122, 16);
            payload[138] = (byte) challengeSignature2.length;
            System.arraycopy(challengeSignature2, 0, payload, 139, challengeSignature2.length);
        }
        return payload;
    }
}
