/*
 * Turns a packet from the authentication function block into a typed BmapResponse by switching
 * first on packet.function and then on packet.operator. Replies that carry no data become response
 * objects built with no arguments. ERROR operators are handed to BmapErrorResponseFactory, and an
 * operator that a function does not list raises BadBmapOperatorException. Replies that carry data
 * are cut into fields at fixed byte offsets, turned into strings through GuidUtil, a charset
 * decode, Base64 or hex, and wrapped in model objects. Nothing is kept between calls, so parse can
 * be called in any order.
 */
package app.device

import app.device.BmapFunction.*
import app.device.Operator.*
import app.device.BmapErrorResponse.BmapErrorResponseFactory
import com.tellalin.bmap.model.authentication.ActivationStatus
import com.tellalin.bmap.model.authentication.CipherPublicKeyConfig
import com.tellalin.bmap.model.authentication.CloudChallenge
import com.tellalin.bmap.model.authentication.CondensedChallenge
import com.tellalin.bmap.model.authentication.ExtendedChallenge
import com.tellalin.bmap.model.authentication.ExtendedPuppetChallenge
import com.tellalin.bmap.model.authentication.ProductActivationChallenge
import com.tellalin.bmap.model.authentication.ProductFastActivationChallenge
import com.tellalin.bmap.model.authentication.ProductIrkInfo
import com.tellalin.bmap.model.authentication.SupportedCiphers
import com.tellalin.bmap.model.enums.CipherType
import com.tellalin.bmap.model.factories.AuthenticationPackets
import com.tellalin.bmap.utils.Base64
import com.tellalin.bmap.utils.ByteUtils
import com.tellalin.bmap.utils.GuidUtil
import com.tellalin.bmap.utils.StringUtils
import java.lang.System.arraycopy
import java.nio.charset.Charset

object AuthenticationResponseParser {
    /**
     * JvmStatic lets Java callers write AuthenticationResponseParser.parse(packet) without going
     * through INSTANCE.
     */
    @JvmStatic
    fun parse(packet: Packet): BmapResponse {
        // A packet from any other function block fails here with IllegalArgumentException, so
        // callers must route packets by block before calling.
        require(packet.functionBlock == FunctionBlock.AUTHENTICATION)
        return when (packet.function) {
            // The operator and payload are not examined for this function, so every FBLOCK_INFO
            // packet maps to EmptyResponse.
            AUTHENTICATION_FBLOCK_INFO -> EmptyResponse()
            AUTHENTICATION_GET_ALL -> when (packet.operator) {
                // The whole payload goes to SupportedFunctions, which does its own decoding;
                // nothing is checked here.
                STATUS -> AllStatusResponse(AuthenticationPackets.SupportedFunctions(packet.payload))
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_ROTATING_PUBLIC_KEY -> when (packet.operator) {
                // The STATUS payload is ignored; the response records only that the device
                // accepted the key.
                STATUS -> AuthenticationRotatingPublicKeyStatusResponse()
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_CHALLENGE -> when (packet.operator) {
                RESULT -> {
                    val guid = ByteArray(16)
                    var payload = packet.payload
                    // The layout is a 16-byte guid, a 16-byte challenge, 88 bytes of siddata, and
                    // then a tail of any length holding the signed key. The require ensures the
                    // three fixed fields fit. For example, a 184-byte payload leaves a 64-byte
                    // tail, and a 120-byte payload leaves an empty one.
                    require(payload.size >= 16 + 16 + 88)
                    System.arraycopy(payload, 0, guid, 0, guid.size)
                    val guidString = GuidUtil.formatGuidBytes(guid)

                    val challenge = ByteArray(16)
                    System.arraycopy(payload, 16, challenge, 0, challenge.size)
                    // The challenge bytes are decoded as UTF-8 before being passed to
                    // StringUtils.trimStart.
                    val challengeString = StringUtils.trimStart(challenge.toString(Charsets.UTF_8))

                    val siddata = ByteArray(88)
                    System.arraycopy(payload, 32, siddata, 0, siddata.size)
                    // Charset.defaultCharset() depends on the JVM's platform setting, so any
                    // non-ASCII siddata bytes may decode differently from one host to another.
                    val encodedSiddata = String(siddata, Charset.defaultCharset())

                    val encodedSignedRkPublicKey = ByteArray(payload.size - guid.size - challenge.size - siddata.size)
                    // The offset 32 + 88 is the combined length of the guid, challenge and siddata
                    // fields, which must match the size subtracted when the tail array is created.
                    System.arraycopy(payload, 32 + 88, encodedSignedRkPublicKey, 0, encodedSignedRkPublicKey.size)
                    val signedRkPublicKeyString = Base64.encode(encodedSignedRkPublicKey, Base64.NO_WRAP).toString(Charset.defaultCharset())
                    AuthenticationChallengeResultResponse(
                        CloudChallenge(guidString, challengeString, encodedSiddata, signedRkPublicKeyString)
                    )
                }
                // PROCESSING is an interim reply; the payload is not read until a later RESULT
                // arrives.
                PROCESSING -> AuthenticationChallengeProcessingResponse()
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_ECDHE_PUBLIC_KEY -> when (packet.operator) {
                STATUS -> AuthenticationEcdhePublicKeyStatusResponse()
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_GENERATE_CHALLENGE -> when (packet.operator) {
                // The generated challenge payload is passed through untouched, with no length
                // check.
                RESULT -> AuthenticationGenerateChallengeResultResponse(packet.payload)
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_VERIFY_CHALLENGE_RESPONSE -> when (packet.operator) {
                RESULT -> AuthenticationVerifyChallengeResponseResultResponse()
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_PRODUCT_IRK -> when (packet.operator) {
                STATUS -> {
                    val payload = packet.payload
                    val groupId = ByteArray(16)
                    // The first 16 bytes are the group id, and every remaining byte is the irk. A
                    // 32-byte payload gives a 16-byte irk, and a payload of exactly 16 bytes gives
                    // an empty irk array.
                    require(payload.size >= groupId.size)
                    arraycopy(payload, 0, groupId, 0, groupId.size)
                    val irk = ByteArray(payload.size - groupId.size)
                    arraycopy(payload, groupId.size, irk, 0, irk.size)
                    ProductIrkStatusResponse(ProductIrkInfo(groupId, irk))
                }
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_CONDENSED_CHALLENGE -> when (packet.operator) {
                PROCESSING -> AuthenticationCondensedChallengeProcessingResponse()
                RESULT -> {
                    val puppetId = ByteArray(10)
                    var payload = packet.payload
                    // The layout is a 10-byte puppet id read as UTF-8 text, then a 16-byte guid,
                    // then the challenge text in all remaining bytes. A 26-byte payload passes the
                    // check and gives an empty challenge string.
                    require(payload.size >= 10 + 16)
                    System.arraycopy(payload, 0, puppetId, 0, puppetId.size)
                    val puppetIdString = String(puppetId, Charsets.UTF_8)

                    val guid = ByteArray(16)
                    System.arraycopy(payload, puppetId.size, guid, 0, guid.size)
                    val guidString = GuidUtil.formatGuidBytes(guid)

                    val challenge = ByteArray(payload.size - puppetId.size - guid.size)
                    System.arraycopy(payload, puppetId.size + guid.size, challenge, 0, challenge.size)
                    // Unlike the cloud and extended challenge branches, this challenge text is not
                    // passed through StringUtils.trimStart.
                    val challengeString = challenge.toString(Charsets.UTF_8)
                    AuthenticationCondensedChallengeResultResponse(
                        CondensedChallenge(guidString, puppetIdString, challengeString)
                    )
                }
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_CIPHERS -> when (packet.operator) {
                // SupportedCiphers receives the entire payload and interprets it itself.
                STATUS -> AuthenticationCiphersStatusResponse(SupportedCiphers(packet.payload))
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_PUBLIC_KEY_WITH_CIPHER -> when (packet.operator) {
                STATUS -> {
                    // Byte 0 holds the cipher type, so an empty payload must be rejected before
                    // payload[0] is read. A one-byte payload gives an empty key array.
                    require(packet.payload.isNotEmpty())
                    PublicKeyWithCipherStatusResponse(
                        CipherPublicKeyConfig(
                            CipherType.getByValue(packet.payload[0]),
                            ByteArray(packet.payload.size - 1).let {
                                arraycopy(packet.payload, 1, it, 0, it.size)
                                it
                            }
                        )
                    )
                }
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_GENERATE_ACTIVATION_CHALLENGE -> when (packet.operator) {
                PROCESSING -> AuthenticationGenerateActivationChallengeProcessingResponse()
                RESULT -> {
                    val payload = packet.payload
                    // The payload is a type byte and 16 bytes of challenge data. The 33-byte form
                    // adds 16 more encrypted bytes.
                    require(payload.size == 17 || payload.size == 33)
                    val challengeType = payload[0]

                    // Both allowed sizes contain bytes 1 through 16, so this copy cannot run past
                    // the end of the payload.
                    var challengeData = ByteArray(16)
                    System.arraycopy(payload, 1, challengeData, 0, challengeData.size)

                    // The encrypted data stays empty for every type other than 2. If a 33-byte
                    // payload arrives with another type, bytes 17 to 32 are dropped.
                    var encryptedChallengeData = ByteArray(0)
                    if (challengeType == 2.toByte()) {
                        // Type 2 requires the long form, so a 17-byte payload with type 2 fails
                        // here.
                        require(payload.size == 33)
                        encryptedChallengeData = ByteArray(16)
                        System.arraycopy(payload, 17, encryptedChallengeData, 0, encryptedChallengeData.size)
                    }
                    AuthenticationGenerateActivationChallengeResultResponse(
                        ProductActivationChallenge(
                            challengeType.toInt(),
                            challengeData,
                            encryptedChallengeData
                        )
                    )
                }
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_VERIFY_ACTIVATION_CHALLENGE -> when (packet.operator) {
                PROCESSING -> AuthenticationVerifyActivationChallengeProcessingResponse()
                RESULT -> AuthenticationVerifyActivationChallengeResultResponse()
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_ACTIVATION -> when (packet.operator) {
                STATUS -> {
                    val payload = packet.payload
                    // Only the lowest bit of byte 0 decides activation. For example, 0x03 means
                    // activated and 0x02 means not activated.
                    require(payload.size == 1 || payload.size == 17)
                    val isActivated = (payload[0].toInt() and 1) == 1
                    // groupId starts as null and is set only for a 17-byte payload whose
                    // activation bit is set. A 17-byte payload with the bit clear keeps null and
                    // ignores bytes 1 to 16.
                    val status = ActivationStatus(isActivated, null)
                    if (payload.size == 17 && isActivated) {
                        val groupId = ByteArray(16)
                        System.arraycopy(payload, 1, groupId, 0, groupId.size)
                        status.groupId = GuidUtil.formatGuidBytes(groupId)
                    }
                    AuthenticationActivationStatusResponse(status)
                }
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_EXTENDED_CHALLENGE -> when (packet.operator) {
                PROCESSING -> AuthenticationExtendedChallengeProcessingResponse()
                STATUS -> {
                    val puppetId = ByteArray(16)
                    var payload = packet.payload
                    // The STATUS layout is a 16-byte puppet id formatted as a GUID, then a 16-byte
                    // public key read as UTF-8 text and passed to StringUtils.trimStart, then the
                    // challenge in all remaining bytes, which may be empty.
                    require(payload.size >= 16 + 16)
                    System.arraycopy(payload, 0, puppetId, 0, puppetId.size)
                    val puppetIdString = GuidUtil.formatGuidBytes(puppetId)

                    val publicKey = ByteArray(16)
                    System.arraycopy(payload, puppetId.size, publicKey, 0, publicKey.size)
                    val publicKeyString = StringUtils.trimStart(publicKey.toString(Charsets.UTF_8))

                    val challenge = ByteArray(payload.size - puppetId.size - publicKey.size)
                    System.arraycopy(payload, puppetId.size + publicKey.size, challenge, 0, challenge.size)
                    // The raw challenge bytes are Base64-encoded without line breaks before being
                    // decoded to a UTF-8 string.
                    val challengeString = Base64.encode(challenge, Base64.NO_WRAP).toString(Charsets.UTF_8)
                    AuthenticationExtendedChallengeStatusResponse(
                        ExtendedPuppetChallenge(puppetIdString, publicKeyString, challengeString)
                    )
                }
                RESULT -> {
                    val puppetId = ByteArray(16)
                    var payload = packet.payload
                    // RESULT uses the same 16 + 16 + 88 layout and key tail as the
                    // AUTHENTICATION_CHALLENGE result. Here the first field is formatted as a
                    // puppet-id GUID, and the siddata is decoded as US-ASCII instead of with the
                    // default charset.
                    require(payload.size >= 16 + 16 + 88)
                    System.arraycopy(payload, 0, puppetId, 0, puppetId.size)
                    val puppetIdString = GuidUtil.formatGuidBytes(puppetId)

                    val challenge = ByteArray(16)
                    System.arraycopy(payload, puppetId.size, challenge, 0, challenge.size)
                    val challengeString = StringUtils.trimStart(challenge.toString(Charsets.UTF_8))

                    val encodedSiddata = ByteArray(88)
                    // The source offset of 32 is the combined length of the puppet id and
                    // challenge fields that precede the siddata.
                    System.arraycopy(payload, challenge.size + puppetId.size, encodedSiddata, 0, encodedSiddata.size)
                    val encodedSiddataString = encodedSiddata.toString(Charsets.US_ASCII)

                    val encodedSignedRkPublicKey = ByteArray(
                        payload.size - puppetId.size - challenge.size - encodedSiddata.size
                    )
                    System.arraycopy(
                        payload, puppetId.size + challenge.size + encodedSiddata.size,
                        encodedSignedRkPublicKey, 0, encodedSignedRkPublicKey.size
                    )
                    // Every byte after offset 120 is Base64-encoded. A payload of exactly 120
                    // bytes gives an empty tail.
                    val signedRkPublicKeyString = Base64.encode(encodedSignedRkPublicKey, Base64.NO_WRAP).toString(Charset.defaultCharset())
                    AuthenticationExtendedChallengeResultResponse(
                        ExtendedChallenge(
                            puppetIdString,
                            challengeString,
                            encodedSiddataString,
                            signedRkPublicKeyString
                        )
                    )
                }
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_GENERATE_FAST_ACTIVATION_CHALLENGE -> when (packet.operator) {
                PROCESSING -> AuthenticationGenerateFastActivationChallengeProcessingResponse()
                RESULT -> {
                    val payload = packet.payload
                    // The payload must be exactly 48 bytes: a 16-byte puppet id followed by a
                    // 32-byte challenge.
                    require(payload.size == 48)
                    val puppetId = ByteArray(16)
                    val challenge = ByteArray(payload.size - puppetId.size)
                    System.arraycopy(payload, 0, puppetId, 0, puppetId.size)
                    System.arraycopy(payload, puppetId.size, challenge, 0, challenge.size)
                    // The puppet id is Base64-encoded directly from its raw bytes.
                    val puppetIdString = Base64.encode(puppetId, Base64.NO_WRAP).toString(Charsets.UTF_8)
                    // The challenge is encoded in two steps. First, 32 bytes become 64 lowercase
                    // hex characters, taken as UTF-8 bytes. Then those 64 bytes are
                    // Base64-encoded, which with standard padded Base64 gives 88 characters.
                    val challengeString = ByteUtils.toHexString(challenge).lowercase().toByteArray(Charsets.UTF_8)
                    FastActivationChallengeResponse(
                        ProductFastActivationChallenge(
                            puppetIdString,
                            Base64.encode(challengeString, Base64.NO_WRAP).toString(Charset.defaultCharset())
                        )
                    )
                }
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            AUTHENTICATION_VERIFY_FAST_ACTIVATION_CHALLENGE -> when (packet.operator) {
                PROCESSING -> AuthenticationVerifyFastActivationChallengeProcessingResponse()
                // Neither reply reads the payload; each reports only which stage of
                // fast-activation verification the device has reached.
                RESULT -> AuthenticationVerifyFastActivationChallengeResultResponse()
                ERROR -> BmapErrorResponseFactory.fromPacket(packet)
                else -> throw BadBmapOperatorException(packet)
            }
            else -> throw InvalidBmapFunctionError(packet)
        }
    }
}
