/* Stand-in for the portal server's general message catalog (no public artifact): called members only. */
package com.ibm.wps.util;

public class GeneralMessages {
    /** An exception was caught; the message carries it. */
    public static final MessageCode EXCEPTION_0 = new MessageCode("EXCEPTION_0", "com.ibm.wps.util.GeneralMessages",
            "EXCEPTION_0", GeneralMessages.class.getClassLoader());
}
