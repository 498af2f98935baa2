/*
 * JSP page renderer that adds nothing to the inherited HTML JSP renderer.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.renderers.tags.html.HTMLJspPageRenderer;

public class WclJspRenderer extends HTMLJspPageRenderer {}
