/*
 * A time chooser that passes its starting time and globalization preferences straight to
 * WpsTimeChooser and adds nothing else.
 */
package com.ibm.workplace.util.portal.wcl.widget;

import com.ibm.wps.psw.wcl.components.time.WpsTimeChooser;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.util.Date;

public class WclTimeChooser extends WpsTimeChooser
{

    public WclTimeChooser(Date currentTime, PortalGlobalizationPreferences globPrefs)
    {
        super(currentTime, globPrefs);
    }
}
