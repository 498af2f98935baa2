/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.wps.psw.wcl.components.date;

import com.ibm.psw.wcl.core.form.AWInputComponent;

import java.util.Date;

/** A date field of the portal. */
public class WpsDateChooser extends AWInputComponent {
    private Date date;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void reset() {
        date = null;
    }
}
