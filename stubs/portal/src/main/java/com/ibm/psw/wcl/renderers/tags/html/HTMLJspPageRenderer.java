/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.tags.html;

import com.ibm.wps.psw.renderers.WpsComponentRenderer;

/** Renders the page of a foundation tag: its components in order. */
public class HTMLJspPageRenderer extends WpsComponentRenderer {
}
