package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.renderers.WpsTextEntryRenderer;

/**
 * Extends the WPSTextEntryRenderer in order to adjust some WPS-specific information.
 */

public class WclTextEntryRenderer extends WpsTextEntryRenderer
{    
}
