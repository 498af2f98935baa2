/*
 * Checks that WCMURLCmpntExtension.canHandle accepts a fragment with context "current" and type
 * "content" in each of eight modes.
 */
package com.selmevio.pluto.cmpnt.codec;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The URL component fragments that the extension takes.
 */
public class WCMURLCmpntExtensionTest
{
    @Test
    public void fragmentsInEveryModeOfTheComponentAreTaken()
    {
        for (String mode : new String[] { "standalone", "portal", "current", "static", "atom", "rest", "poc", "storable" })
        {
            // A fresh fragment and extension are made on each pass, so nothing carries over from
            // one mode to the next.
            CmpntFragment fragment = new CmpntFragment(WCMURLCmpntExtension.TAG);
            fragment.putAttribute("context", "current");
            fragment.putAttribute("type", "content");
            fragment.putAttribute(WCMURLCmpntExtension.ATTRIBUTE_MODE, mode);

            // The mode is the assertion message, so a failure names the rejected mode.
            assertTrue(mode, new WCMURLCmpntExtension().canHandle(fragment));
        }
    }
}
