/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.puma;

import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The portal user that the portal puts on each request: its profile attributes, such as
 * "ibm-timeZone" and "preferredLanguage" (a comma separated list of language tags).
 */
public class User implements com.ibm.portal.puma.User {
    private final Map attributes = new HashMap();

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    /**
     * @return the preferred languages in order, or null if the profile names none
     */
    public Locale[] getPreferredLanguage() throws MemberNotFoundException, InvalidMemberIdException,
            SchemaViolationException, DataBackendException {
        Object value = attributes.get("preferredLanguage");
        if (value == null) {
            return null;
        }
        String[] tags = value.toString().split(",");
        Locale[] locales = new Locale[tags.length];
        for (int i = 0; i < tags.length; i++) {
            locales[i] = Locale.forLanguageTag(tags[i].trim());
        }
        return locales;
    }
}
