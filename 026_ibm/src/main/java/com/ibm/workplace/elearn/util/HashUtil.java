package com.ibm.workplace.elearn.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class is a utility for getting the MD5 cryptographic hash of a block of
 * bytes
 */
public class HashUtil {

    static final private String HASH_ALGORITHM = "MD5";

    public static byte[] getStringDigest(String theString) {
        byte[] digest = null;

        try {
            MessageDigest hashAlg = MessageDigest.getInstance(HASH_ALGORITHM);
            // The bytes come from the platform default charset; a null string throws
            // NullPointerException.
            hashAlg.update(theString.getBytes());
            digest = hashAlg.digest();
        } catch (NoSuchAlgorithmException nsae) {
            // algorithm unavailable: null is returned
        }
        // Sixteen bytes for MD5, or null when the algorithm is unavailable.
        return digest;
    }

}
