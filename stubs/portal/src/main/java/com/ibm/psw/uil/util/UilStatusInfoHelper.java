/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.uil.util;

import java.io.Serializable;

/** Statuses shown in tables. */
public class UilStatusInfoHelper {
    /** A status: its icon and its text. */
    public static class UilStatusInfo implements Serializable {
        private final String iconURL;
        private final String text;

        public UilStatusInfo(String iconURL, String text) {
            this.iconURL = iconURL;
            this.text = text;
        }

        public String getIconURL() {
            return iconURL;
        }

        public String getText() {
            return text;
        }
    }
}
