package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.wcl.renderers.date.WpsDateChooserRenderer;

/**
 * HTML DateChooser renderer for IBM WebSphere Portal.
 */
public class HTMLDateChooserRenderer extends WpsDateChooserRenderer
{
}
