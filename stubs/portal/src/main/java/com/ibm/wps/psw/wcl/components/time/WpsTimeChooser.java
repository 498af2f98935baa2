/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.wcl.components.time;

import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.util.Date;

/** A time field: the time shown in the user's short time format. */
public class WpsTimeChooser extends WTextEntry {
    private Date currentTime;
    private final PortalGlobalizationPreferences globPrefs;

    public WpsTimeChooser(Date currentTime, PortalGlobalizationPreferences globPrefs) {
        this.globPrefs = globPrefs;
        setCurrentTime(currentTime);
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
        setText(currentTime == null ? "" : globPrefs.getDateFormat(4, 3).format(currentTime));
    }
}
