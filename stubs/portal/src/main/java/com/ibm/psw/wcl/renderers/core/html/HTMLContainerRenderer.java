/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.core.html;

/** The renderer of containers; subclasses write the container and its components. */
public abstract class HTMLContainerRenderer extends HTMLComponentRenderer {
}
