/* Stand-in for the portal server's factory of piece-of-content URLs (no public artifact). */
package com.ibm.portal.resolver.accessors.url;

import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.state.accessors.url.URLContextEx;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;

public interface PocURLFactory {
    /** The URL is resolved when it is requested, not when it is written. */
    Boolean LATE_BINDING = Boolean.TRUE;

    /** The URL is resolved when it is written. */
    Boolean EARLY_BINDING = Boolean.FALSE;

    PocURL newURL(Boolean lateBinding) throws IOException;

    PocURL newURL(URLContextEx context, Object copyMode, Boolean lateBinding) throws StateException;

    PocURL newURL(Object copyMode, Boolean lateBinding) throws StateException;
}
