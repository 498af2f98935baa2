/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.renderers;

/** Renders a container: its components in order. */
public class WpsContainerRenderer extends WpsComponentRenderer {
}
