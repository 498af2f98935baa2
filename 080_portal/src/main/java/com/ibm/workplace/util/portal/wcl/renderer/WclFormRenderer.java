/*
 * Form renderer that adds nothing to the inherited portal form renderer.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.renderers.WpsFormRenderer;

public class WclFormRenderer extends WpsFormRenderer {}
