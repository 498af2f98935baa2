/*
 * Extends the platform's FFDC exception extension with setters for a probe ID, a source ID and
 * objects to dump.
 */
package com.selmevio.util;

import com.ibm.wps.logging.ffdc.FFDCExceptionExtension;

public interface WCMFFDCExceptionExtension extends FFDCExceptionExtension
{
    public void setProbeID(String probeId);
    public void setSourceID(String sourceId);
    public void addObjectsToDumpInFFDC(Object... objects);
}
