package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.wcl.renderers.time.WpsTimeChooserRenderer;

/**
 * Extends the WpsTimeChooserRenderer  in order to adjust some WPS-specific information.
 */

public class WclTimeChooserRenderer extends WpsTimeChooserRenderer
{    

}
