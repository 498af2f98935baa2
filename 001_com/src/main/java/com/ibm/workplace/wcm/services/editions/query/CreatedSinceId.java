package com.ibm.workplace.wcm.services.editions.query;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.editions.EditionData;

import java.util.Map;

/**
 * Selects the editions created at or after the identified edition, that edition included. An
 * edition that is not stored selects nothing.
 */
public class CreatedSinceId extends EditionsSelector
{
    private final Identity m_editionId;

    public CreatedSinceId(Identity p_editionId)
    {
        m_editionId = p_editionId;
    }

    public boolean matches(EditionData p_edition, Map<String, EditionData> p_editionsById)
    {
        EditionData other = m_editionId == null ? null : p_editionsById.get(m_editionId.getID());
        return other != null && !p_edition.getCreated().before(other.getCreated());
    }
}
