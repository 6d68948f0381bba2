/*
 * Wraps a ProductFastActivationChallenge as an immutable BmapResponse. The constructor rejects
 * null, equality and hashing delegate to the challenge object, and toString embeds its string
 * form. The Companion holds no factory, so instances come from direct construction.
 */
package app.device;

import com.tellalin.bmap.model.authentication.ProductFastActivationChallenge;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class FastActivationChallengeResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final ProductFastActivationChallenge fastActivationChallenge;

    public FastActivationChallengeResponse(@NotNull ProductFastActivationChallenge fastActivationChallenge) {
        Intrinsics.checkNotNull(fastActivationChallenge, "fastActivationChallenge");
        this.fastActivationChallenge = fastActivationChallenge;
    }

    @Override
    public final boolean equals(Object object) {
        // The same reference returns true immediately; otherwise the other object must be of this
        // class and hold an equal challenge under Intrinsics.areEqual.
        if (this != object) {
            if (object instanceof FastActivationChallengeResponse) {
                FastActivationChallengeResponse response = (FastActivationChallengeResponse) object;
                if (Intrinsics.areEqual(this.fastActivationChallenge, response.fastActivationChallenge)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the challenge's own hash, so equal challenges give equal response hashes.
        ProductFastActivationChallenge fastActivationChallenge = this.fastActivationChallenge;
        if (fastActivationChallenge != null) {
            return fastActivationChallenge.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        // The challenge's own toString determines what appears in this output.
        return "AuthenticationGenerateFastActivationChallengeResultResponse(fastActivationChallenge=" + this.fastActivationChallenge + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
