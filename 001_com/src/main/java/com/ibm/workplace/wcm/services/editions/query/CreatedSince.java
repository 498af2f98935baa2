package com.ibm.workplace.wcm.services.editions.query;

import com.ibm.workplace.wcm.services.editions.EditionData;

import java.util.Date;
import java.util.Map;

/**
 * Selects the editions created at or after the given date. A null date adds no constraint.
 */
public class CreatedSince extends EditionsSelector
{
    private final Date m_date;

    public CreatedSince(Date p_date)
    {
        m_date = p_date;
    }

    public boolean matches(EditionData p_edition, Map<String, EditionData> p_editionsById)
    {
        return m_date == null || !p_edition.getCreated().before(m_date);
    }
}
