package com.ibm.workplace.util;

import com.ibm.workplace.util.build.Build;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Generates GUID strings built from a hex form of the local host address,
 * a random hex value chosen per generator instance, and a 24 bit
 * incrementing sequence number written as 6 hex digits.
 */

public final class GuidGenerator
{
    // static
    private static final GuidGenerator s_generatorSingleton = new GuidGenerator();

    // constants
    public static final int GUID_VALUE_LENGTH = 36;

    private static final String ZEROES = "000000000000000000000000000000000000000000000";
    private static final byte [] LOCAL_IP_ADDRESS = { 127, 0, 0, 1 };

    /**
     * Six hex digits hold the sequence number, so it must stay at or below MAX_SEQUENCE_NUMBER; a
     * seventh digit would make padHexString throw.
     */
    private static final int SEQUENCE_BYTE_COUNT = 6;
    private static final long MAX_SEQUENCE_NUMBER = 0xffffff;

    private static final int IP_ADDR_BYTE_COUNT = 8;
    private static final int RAND_BYTE_COUNT = GUID_VALUE_LENGTH - IP_ADDR_BYTE_COUNT - SEQUENCE_BYTE_COUNT;
    /**
     * Half of RAND_BYTE_COUNT rounded up: 36 - 8 - 6 = 22, giving 11 random bytes.
     */
    private static final int RAND_GENERATOR_COUNT = ((RAND_BYTE_COUNT % 2) == 0) ? RAND_BYTE_COUNT/2 : (RAND_BYTE_COUNT/2)+1;

    // members
    private String _rootPrefix;
    private long   _nextSequenceNumber;
    private Random _randGenerator = (s_useSecureRandom ? new SecureRandom() : new Random());

    private static boolean s_useSecureRandom = !Build.DEBUG;


    /**
     * @param value the value to convert
     * @param padLength Number of hex digits in the field (must be <= ZEROES.length)
     * @return A String containing the upper case hex value, left padded with zeroes
     **/
    private static final String padHexString (long value, int padLength)
    {
        // For example, 255 with padLength 6 gives "0000FF". A value with more hex digits than
        // padLength makes the substring end negative, and the call throws.
        String str = Long.toHexString(value).toUpperCase();
        return new StringBuffer(ZEROES.substring(0,padLength-str.length())).append(str).toString();
    }
    
    private static final String computeHostUniqueValue ()
    {
        byte [] ipAddrBytes;
        try {
            ipAddrBytes = InetAddress.getLocalHost().getAddress();
        } catch (UnknownHostException uhe) {
            // fall back to the loopback address
            ipAddrBytes = LOCAL_IP_ADDRESS;
        }
        return TextMessageDigest.stringify(ipAddrBytes);
    }

    private final String computeJvmUniqueValue ()
    {
        byte [] rand = new byte [RAND_GENERATOR_COUNT];
        _randGenerator.nextBytes(rand);
        return TextMessageDigest.stringify(rand);
    }

    private final String computeRootGuidPrefix ()
    {
        return new StringBuffer()
            .append(computeHostUniqueValue())
            .append(computeJvmUniqueValue())
            .toString();
    }

    public GuidGenerator ()
    {
        _rootPrefix = computeRootGuidPrefix();
        _nextSequenceNumber = 0;
    }

    public final String nextGuid ()
    {
        // values copied under the lock so the rest of the routine works on a stable snapshot
        long mySequenceNumber;
        String myPrefix;

        // once the sequence numbers are used up, start over with a fresh prefix
        synchronized (this) {
            // The check runs before a number is taken, so values 0 through 0xFFFFFF (16,777,216
            // GUIDs) are issued under each prefix.
            if (_nextSequenceNumber > MAX_SEQUENCE_NUMBER) {
                _nextSequenceNumber = 0;
                // Recomputing the prefix draws fresh random bytes and also looks up the host
                // address again.
                _rootPrefix = computeRootGuidPrefix();
            }
        
            mySequenceNumber = _nextSequenceNumber++;
            myPrefix = _rootPrefix;
        }

        return new StringBuffer()   
            .append(myPrefix)
            .append(padHexString(mySequenceNumber, SEQUENCE_BYTE_COUNT))
            .toString();
    }

    public static final String next ()
    {
        return s_generatorSingleton.nextGuid();
    }

    public static final String prettyPrint (String guidValue)
    {
        // Input that is not exactly 36 characters comes back tagged "BOGUS:". A null value throws.
        if(guidValue.length() != 36)
            return new StringBuffer().append("BOGUS:").append(guidValue).toString();

        StringBuffer sb = new StringBuffer();
        // The result is characters 0-7, a dash, 8-21, a dash, then 30 onward, so characters 22-29
        // are left out.
        sb.append(guidValue.substring(0,8));
        sb.append('-');
        sb.append(guidValue.substring(8,22));
        sb.append('-');
        sb.append(guidValue.substring(30));
        return sb.toString();
    }
}
