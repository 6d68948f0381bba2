/*
 * Carries an extended challenge and an extended puppet challenge, and either one may be null.
 */
package com.tellalin.bmap.model.authentication

data class ExtendedChallengeInfo(val extendedChallenge: ExtendedChallenge?, val extendedPuppetChallenge: ExtendedPuppetChallenge?)
