package com.tellalin.bmap.utils.encryption;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

/**
 * Wrapper to provide support for ECDH.
 *
 */
public class ECDH {

    /**
     * A byteArray equivalent of an ASN.1 header
     */
    public static final byte[] X9_62_HEADER = new byte[]{
            (byte) 0x30,
            (byte) 0x59,
            (byte) 0x30,
            (byte) 0x13,
            (byte) 0x06,
            (byte) 0x07,
            (byte) 0x2A,
            (byte) 0x86,
            (byte) 0x48,
            (byte) 0xCE,
            (byte) 0x3D,
            (byte) 0x02,
            (byte) 0x01,
            (byte) 0x06,
            (byte) 0x08,
            (byte) 0x2A,
            (byte) 0x86,
            (byte) 0x48,
            (byte) 0xCE,
            (byte) 0x3D,
            (byte) 0x03,
            (byte) 0x01,
            (byte) 0x07,
            (byte) 0x03,
            (byte) 0x42,
            (byte) 0x00
    };

    /**
     * The key pair is generated once per instance. Every public key and shared secret from this
     * object comes from the same pair.
     */
    private final KeyPair keyPair;

    /**
     * Constructor, this will generate a key using a specified curvature.
     *
     * @throws NoSuchAlgorithmException
     */
    public ECDH() throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The curve must be the one named in X9_62_HEADER, because the header is stripped from and
        // prepended to raw keys on the assumption that they match.
        ECGenParameterSpec ecpe =
                new ECGenParameterSpec("secp256r1");

        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(ecpe);
        keyPair = kpg.generateKeyPair();
    }

    /**
     * Gets the public part of the local ECDH key.
     *
     * @return Public ECDH key
     */
    public PublicKey getPublicKey() {
        return keyPair.getPublic();
    }

    /**
     * Gets the public part of the local ECDH key without the header.
     * This convenience function is useful when the public key needs to be sent to a remote peer.
     *
     * @return Public key without ASN.1 Header
     */
    public byte[] getPublicKeyEncoding() {
        byte[] headerlessEncoding;

        // The X.509 encoding of the local key starts with exactly the bytes of X9_62_HEADER, so
        // removing that many bytes leaves the raw point.
        byte[] enc = keyPair.getPublic().getEncoded();

        // The encoding is 91 bytes and the header is 26, which leaves 65 bytes: the uncompressed
        // point marker plus two 32-byte coordinates.
        headerlessEncoding = new byte[enc.length - X9_62_HEADER.length];

        System.arraycopy(enc,
                X9_62_HEADER.length,
                headerlessEncoding, 0,
                headerlessEncoding.length);

        return headerlessEncoding;
    }

    /**
     * Uses the local private key and a remote public key to generate a shared secret.
     *
     * @param remotePublicKey The remote ECDH public key
     * @return The shared secret
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    public byte[] getSharedSecret(PublicKey remotePublicKey)
            throws NoSuchAlgorithmException, InvalidKeyException {

        KeyAgreement ka = KeyAgreement.getInstance("ECDH");

        ka.init(this.keyPair.getPrivate());
        // The remote key must be on the same curve as the local key, or doPhase throws
        // InvalidKeyException.
        ka.doPhase(remotePublicKey, true);

        // For secp256r1 the secret is the 32-byte x coordinate of the shared point. It is returned
        // as is, without a KDF.
        byte[] sharedKey = ka.generateSecret();

        return sharedKey;
    }

    /**
     * Convenience function to append a ASN.1 header given a key without a header.
     * This helps create a public key from a remote header-less public key.
     *
     * @param publicKey A public key (without a header)
     * @return The formatted PublicKey object
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    public static PublicKey generatePublicKey(byte[] publicKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException {

        KeyFactory kf = KeyFactory.getInstance("EC");

        // This reverses getPublicKeyEncoding. A 65-byte raw point plus the 26-byte header gives
        // the 91-byte X.509 structure.
        byte[] enc = new byte[ECDH.X9_62_HEADER.length + publicKey.length];
        System.arraycopy(ECDH.X9_62_HEADER, 0, enc, 0, ECDH.X9_62_HEADER.length);
        System.arraycopy(publicKey, 0, enc, ECDH.X9_62_HEADER.length, publicKey.length);

        X509EncodedKeySpec pkgi = new X509EncodedKeySpec(enc);
        // A length or point that does not fit the header throws InvalidKeySpecException.
        PublicKey ret = kf.generatePublic(pkgi);

        return ret;
    }
}
