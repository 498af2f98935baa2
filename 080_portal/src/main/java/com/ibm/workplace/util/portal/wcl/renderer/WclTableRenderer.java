package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.renderers.WpsTableRenderer;

/**
 * Renderer for WCL tables.
 * 
 * 
 */
public class WclTableRenderer extends WpsTableRenderer  {


}
