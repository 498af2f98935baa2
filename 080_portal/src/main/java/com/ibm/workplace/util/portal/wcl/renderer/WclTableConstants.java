package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.core.WpsWclConstants;

/**
 * Extension point for table constants.  See WpsWclConstants for documentation.
 * 
 * 
 */
public class WclTableConstants extends WpsWclConstants {
}
