/* Stand-in for the personalization server's Base64 coder (no public artifact); the JDK does the work. */
package com.ibm.websphere.personalization.rules.email;

import java.util.Base64;

public class Base64Coder {

    public static byte[] base64Encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}
