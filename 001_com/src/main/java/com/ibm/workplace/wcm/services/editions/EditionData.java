package com.ibm.workplace.wcm.services.editions;

import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.services.editions.query.EditionsIterator;
import com.ibm.workplace.wcm.services.editions.query.EditionsListIterator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stored state of one edition: its id, name, dates, creator, localized titles and
 * descriptions, and the item versions it holds.
 */
public class EditionData implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_id;
    private final String m_name;
    private final Date m_created;
    private final Date m_lastModified;
    private final String m_creator;
    private final Map<Locale, String> m_titles;
    private final Map<Locale, String> m_descriptions;
    private final List<VersionData> m_versions;

    EditionData(String p_id, String p_name, Date p_created, Date p_lastModified, String p_creator,
                Map<Locale, String> p_titles, Map<Locale, String> p_descriptions, List<VersionData> p_versions)
    {
        m_id = p_id;
        m_name = p_name;
        m_created = p_created;
        m_lastModified = p_lastModified;
        m_creator = p_creator;
        m_titles = p_titles;
        m_descriptions = p_descriptions;
        m_versions = p_versions;
    }

    public String getId()
    {
        return m_id;
    }

    public String getName()
    {
        return m_name;
    }

    public Date getCreated()
    {
        return m_created;
    }

    public Date getLastModified()
    {
        return m_lastModified;
    }

    /**
     * @return the name of the user that created the edition
     */
    public String getCreator()
    {
        return m_creator;
    }

    public String getTitle(Locale p_locale)
    {
        return m_titles.get(p_locale);
    }

    public String getDescription(Locale p_locale)
    {
        return m_descriptions.get(p_locale);
    }

    /**
     * @return the locales the edition has a title in
     */
    public List<Locale> getLocales()
    {
        return new ArrayList<Locale>(m_titles.keySet());
    }

    /**
     * @return the item versions held by the edition
     */
    public EditionsIterator<VersionData> getVersions()
    {
        return new EditionsListIterator<VersionData>(m_versions);
    }

    List<VersionData> getVersionList()
    {
        return m_versions;
    }

    public String toString()
    {
        return "EditionData [id=" + m_id + ", name=" + m_name + ", created=" + m_created + "]";
    }
}
