package com.ibm.workplace.wcm.services.editions.query;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.editions.EditionData;

import java.util.Map;

/**
 * Selects the editions created strictly before the identified edition. An edition that is not
 * stored selects nothing.
 */
public class CreatedBeforeId extends EditionsSelector
{
    private final Identity m_editionId;

    public CreatedBeforeId(Identity p_editionId)
    {
        m_editionId = p_editionId;
    }

    public boolean matches(EditionData p_edition, Map<String, EditionData> p_editionsById)
    {
        EditionData other = m_editionId == null ? null : p_editionsById.get(m_editionId.getID());
        return other != null && p_edition.getCreated().before(other.getCreated());
    }
}
