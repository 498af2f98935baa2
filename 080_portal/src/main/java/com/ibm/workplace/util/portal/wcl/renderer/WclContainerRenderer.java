package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.renderers.WpsContainerRenderer;

/**
 * Renderer for the WContainer class.
 *
 */
public class WclContainerRenderer extends WpsContainerRenderer
{
}
