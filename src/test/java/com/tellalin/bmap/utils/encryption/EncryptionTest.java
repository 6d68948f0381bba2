/*
 * Checks that AES.decrypt undoes AES.encrypt in CBC mode, with PKCS5 padding and without, and that
 * two ECDH instances that exchange public-key encodings derive the same 32-byte shared secret.
 */
package com.tellalin.bmap.utils.encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;

/**
 * L04: the AES helpers invert each other, and two ECDH parties reach the same secret from the
 * header-less public keys they exchange.
 */
public class EncryptionTest {

    @Test
    public void aesDecryptInvertsEncrypt() throws Exception {
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        // A fixed 16-byte key and IV make the round trip reproducible.
        for (int i = 0; i < 16; i++) { key[i] = (byte) i; iv[i] = (byte) (0xF0 - i); }
        // This 38-byte UTF-8 text is not a multiple of 16, so PKCS5 padding brings the ciphertext
        // to 48 bytes.
        byte[] plain = "network password, not a block multiple".getBytes(StandardCharsets.UTF_8);

        byte[] cipher = AES.encrypt(key, plain, iv, AES.CBC_PKCS5_PADDING);
        assertEquals(0, cipher.length % 16);
        // The ciphertext's first 38 bytes must differ from the plaintext, so the data was actually
        // enciphered.
        assertFalse(Arrays.equals(plain, Arrays.copyOf(cipher, plain.length)));
        assertArrayEquals(plain, AES.decrypt(key, cipher, iv, AES.CBC_PKCS5_PADDING));

        // copyOf pads with zeros to 32 bytes, exactly two blocks, which CBC_NO_PADDING requires.
        byte[] block = Arrays.copyOf(plain, 32);
        assertArrayEquals(block, AES.decrypt(key, AES.encrypt(key, block, iv, AES.CBC_NO_PADDING), iv, AES.CBC_NO_PADDING));
    }

    @Test
    public void ecdhSharedSecretAgreesOnBothSides() throws Exception {
        ECDH app = new ECDH();
        ECDH device = new ECDH();

        // Each side rebuilds the peer's public key from its encoding with generatePublicKey, then
        // combines it with its own private key.
        byte[] appSide = app.getSharedSecret(ECDH.generatePublicKey(device.getPublicKeyEncoding()));
        byte[] deviceSide = device.getSharedSecret(ECDH.generatePublicKey(app.getPublicKeyEncoding()));

        assertArrayEquals(appSide, deviceSide);
        // Both sides must derive the same 32-byte secret.
        assertEquals(32, appSide.length);
    }
}
