/*
 * Marker strings that bracket the control, component and toString sections of an FFDC dump. Each
 * BEGIN constant pairs with the END constant of the same kind, so a reader can find where each
 * section starts and stops.
 */
package com.ibm.workplace.wcm.util.log.ffdc;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * A class which contains some useful constants for use by the FFDC services
 */
public class FFDCStringConstants
{
    private static final Logger s_log = WCMLogger.getLogger(FFDCStringConstants.class);

    public static final String BEGIN_CONTROL_DUMP = "<=== BEGIN CONTROL DUMP ===>";
    public static final String END_CONTROL_DUMP = "<=== END CONTROL DUMP ===>";

    public static final String BEGIN_COMPONENT_DUMP = "<=== BEGIN COMPONENT DUMP ===>";
    public static final String END_COMPONENT_DUMP = "<=== END COMPONENT DUMP ===>";

    public static final String BEGIN_TO_STRING_DUMP = "<=== BEGIN TO STRING DUMP ===>";
    public static final String END_TO_STRING_DUMP = "<=== END TO STRING DUMP ===>";
}
