package com.tellalin.bmap.utils.encryption;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wrapper class to support the implementation of
 * AES routines using the Java Cryptography Architecture.
 *
 */
public class AES {

    /**
     * The value is a full JCA transformation name and is passed straight to Cipher.getInstance as
     * the padding argument. With NoPadding, the input length must be a multiple of the 16-byte AES
     * block.
     */
    public static final String CBC_NO_PADDING = "AES/CBC/NoPadding";
    /**
     * PKCS5 padding always adds 1 to 16 bytes, so 20 bytes of input encrypt to 32 bytes and 32
     * bytes encrypt to 48.
     */
    public static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

    private static final String AES = "AES";

    /**
     * Use to perform an AES encryption.
     * @param key
     * @param input
     * @param iv
     * @param padding
     *
     * @return encrypted data
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static byte[] encrypt(byte[] key, byte[] input, byte[] iv, String padding)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {

        // A new Cipher is created on every call, so concurrent callers never share cipher state.
        Cipher cipher = Cipher.getInstance(padding);

        IvParameterSpec ips = new IvParameterSpec(iv);

        // The key length picks the AES variant: 16, 24 or 32 bytes. Any other length makes init
        // throw InvalidKeyException.
        SecretKeySpec ksp = new SecretKeySpec(key, AES);
        // The IV must be exactly 16 bytes for CBC, or init throws
        // InvalidAlgorithmParameterException.
        cipher.init(Cipher.ENCRYPT_MODE, ksp, ips);
        // The whole input is processed in one doFinal call. With NoPadding, a length that is not a
        // multiple of 16 throws IllegalBlockSizeException.
        byte[] encrypted = cipher.doFinal(input);
        return encrypted;
    }

    /**
     * Perform an AES decryption.
     * @param key
     * @param input
     * @param iv
     * @param padding
     * @return The decrypted data
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static byte[] decrypt(byte[] key, byte[] input, byte[] iv, String padding)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {

        SecretKeySpec keyspec = new SecretKeySpec(key, AES);

        IvParameterSpec ips = new IvParameterSpec(iv);

        Cipher cipher = Cipher.getInstance(padding);

        // Key, IV and transformation must match the ones used by encrypt, or the output is
        // garbage.
        cipher.init(Cipher.DECRYPT_MODE, keyspec, ips);

        // With PKCS5 padding, a wrong key or IV usually shows up here as BadPaddingException
        // rather than as wrong bytes.
        byte[] decrypted = cipher.doFinal(input);
        return decrypted;
    }
}
