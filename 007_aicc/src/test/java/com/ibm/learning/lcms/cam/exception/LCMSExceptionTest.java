/*
 * Checks that LCMSException turns a known message key and its argument into full text, while a
 * message that is not a key, even an empty one, comes back unchanged.
 */
package com.ibm.learning.lcms.cam.exception;

import org.junit.Test;

import static org.junit.Assert.*;

public class LCMSExceptionTest {

    @Test
    public void messageKeyIsLookedUpAndOtherTextKept() {
        assertEquals("The content package lacks the element <resources>.",
                new LCMSException("error.IMPORT_MISSING_ELEMENT", "<resources>").getMessage());
        assertEquals("Malformed AICC Course file", new LCMSException("Malformed AICC Course file").getMessage());
        assertEquals("", new LCMSException("", new IllegalStateException()).getMessage());
    }
}
