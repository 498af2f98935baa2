/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.renderers;

/** Renders a link. */
public class WpsHyperlinkRenderer extends WpsComponentRenderer {
}
