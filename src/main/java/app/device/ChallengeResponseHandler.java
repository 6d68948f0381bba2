/*
 * Collects the two halves of an extended authentication challenge from successive responses. A
 * status response stores the puppet challenge; a later result response pairs the master challenge
 * with that stored value in challengeInfo, which callers read from the public field.
 */
package app.device;

import com.tellalin.bmap.model.authentication.ExtendedChallengeInfo;
import com.tellalin.bmap.model.authentication.ExtendedPuppetChallenge;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeResponseHandler {
   private final String bmapIdentifier;
   private ExtendedPuppetChallenge puppetChallenge;
   public ExtendedChallengeInfo challengeInfo;

   public ChallengeResponseHandler(String bmapIdentifier) {
      Intrinsics.checkNotNullParameter(bmapIdentifier, "bmapIdentifier");
      this.bmapIdentifier = bmapIdentifier;
   }

   public final void handleResponse(BmapResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      if (response instanceof AuthenticationExtendedChallengeStatusResponse) {
         this.puppetChallenge = ((AuthenticationExtendedChallengeStatusResponse)response).extendedPuppetChallenge;
      } else if (response instanceof AuthenticationExtendedChallengeResultResponse) {
         // Relies on the status response arriving first; otherwise puppetChallenge is still null
         // or left over from an earlier exchange.
         this.challengeInfo = new ExtendedChallengeInfo(((AuthenticationExtendedChallengeResultResponse)response).extendedMasterChallenge, this.puppetChallenge);
      }

   }
}
