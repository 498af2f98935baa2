/* Stand-in for the portal server's query service (no public artifact): a localized object that holds a
   title and description per locale. Called members only. */
package com.ibm.wps.services.queryservice.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.queryservice.LocalizedObject;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LocalizedObjectDefaultImpl implements LocalizedObject {
    private final ObjectID m_objectID;
    private final Map m_titles = new LinkedHashMap();
    private final Map m_descriptions = new LinkedHashMap();

    public LocalizedObjectDefaultImpl(ObjectID objectID) {
        m_objectID = objectID;
    }

    /** Adds the title and description of the locale. */
    public void addLocale(Locale locale, String title, String description) {
        m_titles.put(locale, title);
        m_descriptions.put(locale, description);
    }

    public ObjectID getObjectID() {
        return m_objectID;
    }

    public String getTitle(Locale locale) {
        return (String) m_titles.get(locale);
    }

    public String getDescription(Locale locale) {
        return (String) m_descriptions.get(locale);
    }

    public ListModel getLocales() {
        return ListModelHelper.from(m_titles.keySet());
    }

    public String toString() {
        return "LocalizedObject[" + m_objectID + ", " + m_titles + "]";
    }
}
