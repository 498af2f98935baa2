/*
 * Selects the one edition whose id string equals the given identity's id. The map of editions is
 * not used.
 */
package com.ibm.workplace.wcm.services.editions.query;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.editions.EditionData;

import java.util.Map;

/**
 * Selects the edition with the given identity.
 */
public class IdEquals extends EditionsSelector
{
    private final Identity m_id;

    public IdEquals(Identity p_id)
    {
        m_id = p_id;
    }

    public boolean matches(EditionData p_edition, Map<String, EditionData> p_editionsById)
    {
        // A null identity selects nothing, not everything.
        return m_id != null && p_edition.getId().equals(m_id.getID());
    }
}
