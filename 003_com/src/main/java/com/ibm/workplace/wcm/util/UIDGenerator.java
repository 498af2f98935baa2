package com.ibm.workplace.wcm.util;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.math.BigInteger;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An Id generator.
 */
public final class UIDGenerator {

    private static final Logger s_log = WCMLogger.getLogger(UIDGenerator.class);

    /**
     * Built during class initialisation; if no digest algorithm is available, the exception from
     * getBestMessageDigestAlgorithm surfaces as ExceptionInInitializerError.
     */
    private static final UIDGenerator INSTANCE = new UIDGenerator();

    private static UIDGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * One shared generator for all threads; nextBytes is called under its monitor below.
     */
    private static final Random RANDOM = new SecureRandom();

    private final String messageDigestAlgorithm = getBestMessageDigestAlgorithm();

    /**
     * private constructor
     */
    private UIDGenerator() {
        super();
    }

    private String getBestMessageDigestAlgorithm() {
        // there should be at least one message digest algorithm - find the one
        // with the greatest digest length
        Set algorithms = Security.getAlgorithms("MessageDigest");
        // Fails fast with a localised message when the platform lists no digest algorithms.
        if (algorithms.size() < 1) {
            throw new RuntimeException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.wcmservices",
                    "SVCSMGR_NO_MESSAGE_DIGEST_ALG"));
        }

        String bestAlgorithm = null;
        int size = -1;
        for (String algorithm : (Set<String>) algorithms) {
            // get digest length
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                int digestLength = messageDigest.getDigestLength();
                // The null check accepts the first algorithm that can be instantiated, and the
                // strict > keeps the earlier one on ties. Given MD5 (16 bytes), SHA-256 (32) and
                // SHA-512 (64), SHA-512 is chosen.
                if (bestAlgorithm == null || digestLength > size) {
                    size = digestLength;
                    bestAlgorithm = algorithm;
                }
            } catch (NoSuchAlgorithmException e) {
                // ignore
            }
        }
        if (s_log.isLoggable(Level.CONFIG)) {
            Object[] args = new Object[] { bestAlgorithm, Integer.valueOf(size) };
            s_log.log(Level.CONFIG, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.wcmservices", "SVCSMGR_MESSAGE_DIGEST_INFO_2", String.valueOf(algorithms.size()), String.valueOf(args.length)));
        }
        return bestAlgorithm;
    }

    /**
     * Generate a unique identifier.
     * 
     * @return a unique identifier.
     */
    public static String generate() {
        return getInstance().doGenerate();
    }

    /**
     * Generates a unique identifier from the IP address, the current time,
     * random bytes and the current thread's identity hash.
     */
    private String doGenerate() {
        try {
            // A new digest per call, so threads share no digest state.
            MessageDigest DIGEST = MessageDigest.getInstance(messageDigestAlgorithm);
            // use IP address
            DIGEST.update(InetAddress.getLocalHost().getAddress());
            // use current time
            byte[] digest = Long.toHexString(System.currentTimeMillis()).getBytes();
            DIGEST.update(digest);
            // use random value from random number generator
            byte[] randombytes = new byte[64];
            synchronized (RANDOM) {
                RANDOM.nextBytes(randombytes);
            }
            DIGEST.update(randombytes);
            // use a hash of the current thread
            DIGEST.update(Integer.toHexString(System.identityHashCode(Thread.currentThread())).getBytes());
            byte[] uid = DIGEST.digest();
            // Signum 1 keeps the value non-negative. toString(16) drops leading zeros, so a
            // 64-byte digest gives up to 128 hex characters, and fewer when its first bytes are
            // zero.
            BigInteger big = new BigInteger(1, uid);
            return big.toString(16);
        } catch (Exception e) {
            // Any failure, such as an unresolvable local host, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

}
