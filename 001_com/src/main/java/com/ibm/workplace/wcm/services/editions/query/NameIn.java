/*
 * Selects editions whose name exactly equals one of the listed names, testing them in order and
 * stopping at the first match.
 */
package com.ibm.workplace.wcm.services.editions.query;

import com.ibm.workplace.wcm.services.editions.EditionData;

import java.util.Map;

/**
 * Selects the editions whose name is one of the given names.
 */
public class NameIn extends EditionsSelector
{
    private final String[] m_names;

    public NameIn(String[] p_names)
    {
        m_names = p_names;
    }

    public boolean matches(EditionData p_edition, Map<String, EditionData> p_editionsById)
    {
        // A null or empty array matches nothing, and null entries are skipped. The comparison is
        // case-sensitive.
        for (int i = 0; m_names != null && i < m_names.length; i++)
        {
            if (m_names[i] != null && m_names[i].equals(p_edition.getName()))
            {
                return true;
            }
        }
        return false;
    }
}
