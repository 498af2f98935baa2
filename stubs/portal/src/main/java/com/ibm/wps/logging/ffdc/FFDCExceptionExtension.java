/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.logging.ffdc;

import java.util.Collection;

public interface FFDCExceptionExtension {
    Collection<Object> getObjectsToDumpInFFDC();

    String getProbeID();

    String getSourceID();

    boolean isResetFFDCAfterLogging();
}
