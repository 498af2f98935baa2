/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.wcl.renderers.time;

import com.ibm.wps.psw.renderers.WpsComponentRenderer;

/** Renders a time field. */
public class WpsTimeChooserRenderer extends WpsComponentRenderer {
}
