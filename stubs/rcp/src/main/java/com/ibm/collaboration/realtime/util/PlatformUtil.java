/*
 * Stand-in for the chat client's utilities (com.ibm.collaboration.realtime.util): whether the
 * unified-telephony (SUT) plug-in is installed; it is a bundle of the chat client, which this
 * host does not hold.
 */
package com.ibm.collaboration.realtime.util;

import org.eclipse.core.runtime.Platform;

public class PlatformUtil
{
    private static final String SUT_BUNDLE = "com.ibm.collaboration.realtime.telephony.sut"; //$NON-NLS-1$

    public static boolean isSutInstalled()
    {
        return Platform.isRunning() && Platform.getBundle(SUT_BUNDLE) != null;
    }
}
