/* Stand-in for the portal server's URL context (no public artifact): which kinds of URL may be written. */
package com.ibm.portal.state.accessors.url;

public interface URLContextEx {
    boolean isAbsolute();

    boolean isRelative();

    boolean isServerRelative();

    boolean isJavaScript();
}
