package com.tellalin.bmap.model.authentication

/**
 *@param activationChallengeCount number of activation challenges
 */
data class ProductActivationChallenge(val activationChallengeCount: Int,
                                      val firstActivationChallenge: ByteArray,
                                      val secondActivationChallenge: ByteArray
)
