package com.ibm.workplace.util;

import com.ibm.workplace.util.build.Build;

import java.net.InetAddress;
import java.util.StringTokenizer;

//
// Encapsulates validation and storage of an IP address of the format 1.2.3.4, where
// any part can be a '*'. Unknown/invalid addresses are coded as a '-2' in position 0
//
final class IpAddress
{
    private int[] _ip = new int[4];
    static final int ANY_VALUE = -1;
    static final int INVALID_VALUE = -2;

    public IpAddress (String ipStr) {
        // strip off [ and ] if found
        if (ipStr.startsWith("[")) ipStr = ipStr.substring(1);

        StringTokenizer st = new StringTokenizer(ipStr, " .]");

        int count;
        for (count = 0; count < 4 && st.hasMoreTokens(); ++count)
        {
            String tok = st.nextToken();
            int val;

            if (!tok.equals("*")) {
                // This rejects tokens such as "+1" or "-1" that parseInt would accept, and sends
                // names such as "example.com" to host matching.
                if (!Character.isDigit(tok.charAt(0))) {
                    _ip[0] = INVALID_VALUE; 
                    return;
                }
                
                // If the number is out or range then it is invalid as well
                try {
                    val = Integer.parseInt(tok); 
                    // Octets above 255 are rejected.
                    if (val < 0 || val > 255) {
                        _ip[0] = INVALID_VALUE; 
                        return;
                    }
                } catch (NumberFormatException ne) {
                    _ip[0] = INVALID_VALUE; 
                    return;
                }
            } else {
                val = ANY_VALUE;
            }
            _ip[count] = val;
        }

        // If not enough octets, we also have an invalid ip address format
        if (count != 4) {
            _ip[0] = INVALID_VALUE;
            return; 
        }
    }
    
    public boolean valid() { return _ip[0] != INVALID_VALUE; }

    public boolean match (InetAddress addr)
    {
        final byte[] bytes = addr.getAddress();

        // Only the first four bytes are compared; the length check runs only in debug builds.
        if (Build.DEBUG) {
            Assert.it(_ip[0] != INVALID_VALUE, "Invalid IP values shouldn't be in the list");
            Assert.it(bytes.length == 4, "Unexpected internet address length");
        }

        for (int x = 0; x < 4; ++x) {
            // Bytes are signed, so the octet is cast before comparing: 200 becomes -56 and matches
            // byte 0xC8.
            if (!(_ip[x] == ANY_VALUE || bytes[x] == (byte)_ip[x]))
                return false;
        }
        return true;
    }

    public String toString()
    { 
        return new StringBuffer()
            .append("[").append(_ip[0])
            .append(".").append(_ip[1])
            .append(".").append(_ip[2])
            .append(".").append(_ip[3])
            .append("]").toString();
    }
}
