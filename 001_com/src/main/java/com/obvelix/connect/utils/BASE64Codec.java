package com.obvelix.connect.utils;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.http.HttpHeader;
import com.obvelix.connect.user.PassAuthentication;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * This class will convert a string of bytes to a BASE64 encoded string and vice-versa.
 * </p>
 * 
 */

public class BASE64Codec
{
    /** Connect logger. */
    private static Logger s_log = WCMLogger.getLogger(BASE64Codec.class,
            "com.obvelix.connect.connect");

    /**
     * Performs BASE64 encoding on an array of bytes.
     * 
     * @param in
     *            the byte array to be encoded to BASE64
     * @return a String containing the results of the BASE64 encoding
     */
    public static String encode(byte[] in)
    {
        // builder for the encoded characters
        StringBuilder out = new StringBuilder(in.length);

        // loop through each 3-byte block in the input array
        for (int idx = 0; idx < in.length; idx += 3)
            out.append(encodeBlock(in, idx));

        // return the resulting string
        return (out.toString());
    }

    /**
     * Performs single block BASE64 encoding on 3 bytes of an array.
     * 
     * @param in
     *            the byte array to be encoded into a 4 char BASE64 representation
     * @param offset
     *            integer value representing the index into the input array to
     *            start at
     * @return a char array containing the 4 encoded characters
     */
    protected static char[] encodeBlock(byte[] in, int offset)
    {
        int accumulator = 0;
        int encodeBlocks = 0;
        // bytesRemaining counts the bytes after offset: 0 means this block has 1 input byte, and 1
        // means it has 2. encodeBlocks is the index of the last byte read, capped at 2.
        int bytesRemaining = in.length - offset - 1;
        if (bytesRemaining >= 2)
        {
            // have 2 or more bytes remaining
            encodeBlocks = 2;
        }
        else
        {
            // have less than or equal to one remaining
            encodeBlocks = bytesRemaining;
        }

        // Cycle through appropriate bytes in 3-byte block and add to accumulator.
        for (int idx = 0; idx <= encodeBlocks; idx++)
        {
            // get the next byte
            byte next = in[offset + idx];

            // make sure this isn't a negative number
            int temp = (next < 0) ? next + 256 : next;

            // add its contribution to the accumulator
            accumulator += temp << (8 * (2 - idx));
        }

        // encode to 4 byte block
        char[] blockChar = new char[4];
        // The bytes were placed high-first into 24 bits, with missing bytes left as zero. Adding
        // 256 maps a negative byte into 0..255; for example, -1 becomes 255. Here four 6-bit
        // groups are taken using shifts of 18, 12, 6 and 0.
        for (int idx = 0; idx < 4; idx++)
        {
            blockChar[idx] = getChar((accumulator >>> (6 * (3 - idx))) & 0x3F);
        }

        // replace padding
        if (bytesRemaining < 1)
        {
            // One input byte leaves two '=' and two bytes leave one. For example, the single byte
            // 0xFF gives groups 63, 48, 0, 0, which is "/w" followed by "==". Output length is 4 *
            // ceil(n / 3): 5 bytes give 8 chars, and an empty array gives "".
            blockChar[2] = '=';
        }
        if (bytesRemaining < 2)
        {
            blockChar[3] = '=';
        }

        return blockChar;
    }

    /**
     * Returns the BASE64 character corresponding to the 6-bit value.
     * 
     * @param index
     *            integer index
     */
    protected static char getChar(int index)
    {
        // This maps 0..63 to the standard BASE64 alphabet, and anything else to '?'. encodeBlock
        // masks with 0x3F, so it never hits the fallback.
        if ((index >= 0) && (index <= 25))
        {
            // must return A-Z (uppercase)
            return (char) (index + 65);

        }
        else if ((index >= 26) && (index <= 51))
        {
            // must return a-z (lowercase)
            return (char) ((index - 26) + 97);

        }
        else if ((index >= 52) && (index <= 61))
        {
            // must return a number
            return (char) ((index - 52) + 48);

        }
        else if (index == 62)
        {
            // must return '+'
            return (char) 43;

        }
        else if (index == 63)
        {
            // must return '/'
            return (char) 47;

        }

        // couldn't find a match
        return (char) 63; // return a '?'
    }

    /**
     * A utility method that will decode an input string that is BASE64 encoded into a
     * byte array.
     * 
     * @param in
     *            the BASE64 encoded string
     * @return A byte array containing the decoded String
     */
    public static byte[] decode(String in)
    {
        // The length of the input String must be a multiple of 4. Ignore if not.
        if (in.length() - (Math.floor(in.length() / 4) * 4) != 0)
        {
        }

        // the number of '=' padding characters is indicative
        // of the number of bytes removed due to incomplete 3
        // byte blocks
        int numPadChars = 0;

        // This counts trailing '=' to size the output: "/w==" has 4 chars and 2 pad, so 6 * 4 / 8
        // - 2 = 1 byte. An empty string makes charAt(-1) throw StringIndexOutOfBoundsException.
        for (int idx = in.length() - 1; in.charAt(idx) == '='; idx--)
        {
            numPadChars++;
        }

        // allocate enough memory for the return
        byte[] decoded = new byte[(6 * in.length()) / 8 - numPadChars];

        // iteration counter to move appropriate amount into
        // decoded array
        int count = 0;

        // cycle through the input string a block at a time
        for (int idx = 0; idx < in.length(); idx += 4)
        {
            // Combine the 4 6-bit values into 24 bits
            int dAccum = (getValue(in.charAt(idx)) << 18)
                    + (getValue(in.charAt(idx + 1)) << 12)
                    + (getValue(in.charAt(idx + 2)) << 6) + getValue(in.charAt(idx + 3));

            // Now loop through the bytes but use bit masks and shifts to get the appropriate
            // value.
            for (int b = 0; (b < 3) && (count + b < decoded.length); b++)
            {
                // The length guard keeps the zero bits from padding out of the result.
                decoded[count + b] = (byte) ((dAccum >> (8 * (2 - b))) & 0xFF);
            }

            // Each 4 chars yield 3 bytes. idx + 1 to idx + 3 are read without a bounds check, so a
            // length that is not a multiple of 4 throws StringIndexOutOfBoundsException.
            count += 3;
        }

        return decoded;
    }

    /**
     * A utility method that returns the integer equivalent of what the 6-bit code
     * represents.
     * 
     * @param ch
     *            a character representing the 6-bit code
     * @return an integer containing the equivalent decoding value
     */
    protected static int getValue(char ch)
    {
        // find out what we are encoding
        if ((ch >= 'A') && (ch <= 'Z'))
            return (ch - 65);

        else if ((ch >= 'a') && (ch <= 'z'))
            return ((ch - 97) + 26);

        else if ((ch >= '0') && (ch <= '9'))
            return ((ch - 48) + 52);

        else if (ch == '+')
            return 62;

        else if (ch == '/')
            return 63;

        else if (ch == '=')
            return 0;

        // If the char is bad.
        return -1;
    }

    /**
     * Takes as input an http header, looks for an attribute named 'Authorization', and
     * decodes the username and password.
     *
     * @param header
     * 		the http header
     * 
     * @return the object containing username and password
     */ 
    public static PassAuthentication decodeAuthenticateHeader(HttpHeader header)
    {
        String username = null;
        String password = null;

        // A request without an Authorization header returns null before any decoding.
        if (header.getAttribute("Authorization") == null)
        {
            return null;
        }

        try
        {
            String authHeaderStr = header.getAttribute("Authorization").trim();

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "BASE64Codec.T00001 --> Decoding Authorization header");
            }

            String decodedString = "";

            // The scheme is matched case-insensitively. A header shorter than 6 (or 7) chars
            // throws in substring, and the catch below turns that into null. The decoded bytes
            // become text in the platform default charset.
            if (authHeaderStr.substring(0, 6).equalsIgnoreCase("BASIC "))
            {
                // Must be Basic authorisation
                decodedString = new String(BASE64Codec.decode(authHeaderStr.substring(6)));

                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "BASIC Authorisation decoded");
                }

                // Parse the username
                username = decodedString.substring(0, decodedString.indexOf(":"));

                // Parse the password
                password = decodedString.substring(decodedString.indexOf(":") + 1);
            }
            else if (authHeaderStr.substring(0, 7).equalsIgnoreCase("DIGEST "))
            {
                // Must be Digest authorisation
                decodedString = new String(BASE64Codec.decode(authHeaderStr.substring(7)));

                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "DIGEST Authorisation decoded = " + decodedString);
                    s_log
                            .log(Level.FINER,
                                    "DIGEST Authorisation not supported. No password or username retrieved.");
                }

                // For Digest, the header is only decoded and logged, and no credentials are
                // returned.
                return null;
            }
        }
        catch (Exception e)
        {
            // Any failure, such as a short header, no ':' in the decoded text or a bad BASE64
            // length, is logged at INFO and gives null. Null therefore means either no header or
            // an unusable one.
            s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                            "com.obvelix.connect.connect",
                            "FRAM_EXCEPTION_EXECUTING_METHOD_1",
                            new Object[] { "BASE64Codec.decodeAuthenticateHeader()" }));
            s_log.log(Level.INFO, "", e);

            return null;
        }

        // For Basic, the split is at the first ':', so the password may contain ':'. A scheme
        // other than Basic or Digest also reaches here, with username and password both null.
        return new PassAuthentication(username, password);
 
    }

    /**
     * This method takes the username/password and puts them in the http header.
     *
     * @param header
     * 		http header to modify
     *
     * @param auth
     * 		the username and password
     */ 
    public static void encodeAuthenticateHeader(HttpHeader header, PassAuthentication auth)
    {
        // Put the authorization information into the header
        header.putString("Authorization", "BASIC " + BASE64Codec.encode(auth.toString().getBytes()));
    }
}
