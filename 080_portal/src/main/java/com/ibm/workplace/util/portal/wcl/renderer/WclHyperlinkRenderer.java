/*
 * Hyperlink renderer that adds nothing to the inherited portal hyperlink renderer.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.renderers.WpsHyperlinkRenderer;

public class WclHyperlinkRenderer extends WpsHyperlinkRenderer {}
