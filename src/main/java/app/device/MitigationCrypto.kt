package app.device

import com.tellalin.bmap.model.enums.CipherType
import com.tellalin.bmap.model.wifi.NetworkConfigInfo
import com.tellalin.bmap.utils.encryption.AES
import com.tellalin.bmap.utils.encryption.ECDH
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

/**
 * Derives the IV, encryption key and authentication key from one ECDH shared secret by HMAC-SHA256
 * over a distinct label each.
 */
object MitigationCrypto {
    private val ivLabel = "Mitigation IV".toByteArray()
    private val authLabel = "Mitigation Authentication".toByteArray()
    private val encLabel = "Mitigation Encryption".toByteArray()

    @JvmStatic
    @Throws(
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchPaddingException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    fun buildEncryptedConfig(networkConfigInfo: NetworkConfigInfo, publicKeyBytes: ByteArray): EncryptedNetworkConfig {
        // Take the public key and generate an ECDH public key object
        val publicKey = ECDH.generatePublicKey(publicKeyBytes)

        // Create a new ECDH instance
        val ecdh = ECDH()

        // Find the shared secret using the ECDH instance we created and the public key passed to us as a parameter
        val sharedSecret = ecdh.getSharedSecret(publicKey)

        // Set up HMAC with the shared secret
        val sha256_HMAC = Mac.getInstance("HmacSHA256")
        // The "AES" algorithm name is only a label here; HmacSHA256 accepts any raw key bytes.
        val secretKey = SecretKeySpec(sharedSecret, "AES")
        sha256_HMAC.init(secretKey)

        // Use HMAC to generate the encKey, authKey, and IV and save them in different arrays
        val ivBytes = ByteArray(16)
        val ivBuffer = ByteBuffer.wrap(sha256_HMAC.doFinal(ivLabel))
        // Only the first 16 of the 32 HMAC bytes are kept, one AES block for the CBC IV.
        ivBuffer[ivBytes,0,16]

        // doFinal resets the Mac, so each label gets an independent 32-byte output, giving a
        // 256-bit encKey.
        val encKey = sha256_HMAC.doFinal(encLabel)
        val authKey = sha256_HMAC.doFinal(authLabel)

        val ssidBytes = networkConfigInfo.networkName.toByteArray(Charset.forName("UTF-8"))
        val pskBytes = networkConfigInfo.networkPassword.toByteArray(Charset.forName("UTF-8"))
        // Fixed layout: SSID in bytes 0-31, security type at byte 32, password from byte 33 to 96
        // (64 bytes), zero-padded. An SSID over 32 bytes would overlap the type byte; over 97
        // bytes, or a password over 64 bytes, arraycopy throws.
        val mitigationConfigBytes = ByteArray(97)
        System.arraycopy(ssidBytes, 0, mitigationConfigBytes, 0, ssidBytes.size)
        System.arraycopy(pskBytes, 0, mitigationConfigBytes, 33, pskBytes.size)
        // Written after the SSID copy so this byte always holds the security type.
        mitigationConfigBytes[32] = networkConfigInfo.wifiSecurityType.value.toByte()

        // Encrypt the networkConfigInfo using the IV and encKey
        val encryptedCipher = AES.encrypt(
            encKey,
            mitigationConfigBytes,
            ivBytes,
            "AES/CBC/PKCS5Padding"
        )

        // Generate a MAC on this ciphertext (the encrypted networkConfigInfo) using the authKey
        val authCode = Mac.getInstance("HmacSHA256")
        val authSecretKey = SecretKeySpec(authKey, "AES")
        authCode.init(authSecretKey)
        // Encrypt-then-MAC: the tag covers the ciphertext, not the plaintext.
        val authCodeBytes = authCode.doFinal(encryptedCipher)

        // Get the encoding of our ECDH public key
        val bmapPublicKeyBytes = ecdh.publicKeyEncoding

        // Our public key is sent so the receiver can derive the same shared secret.
        return EncryptedNetworkConfig(
            CipherType.AES_256_CBC_HMAC_SHA256,
            bmapPublicKeyBytes,
            encryptedCipher,
            authCodeBytes
        )
    }
}
