/* Stand-in for the portal server's internal URL API (no public artifact): the URL contexts that the
   portal's URL factories take. Called members only. */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.URLContextEx;

public interface URLContextConstants {
    /** URLs are written absolute or server relative, never relative to the current URL. */
    URLContextEx DISALLOW_RELATIVE_URLS = new URLContextEx() {
        public boolean isAbsolute() {
            return true;
        }

        public boolean isRelative() {
            return false;
        }

        public boolean isServerRelative() {
            return true;
        }

        public boolean isJavaScript() {
            return false;
        }
    };
}
