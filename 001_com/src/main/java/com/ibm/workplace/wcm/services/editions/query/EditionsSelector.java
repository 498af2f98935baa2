package com.ibm.workplace.wcm.services.editions.query;

import com.ibm.workplace.wcm.api.editions.query.EditionSelector;
import com.ibm.workplace.wcm.services.editions.EditionData;

import java.util.Map;

/**
 * An edition selector that the editions service evaluates against stored editions.
 */
public abstract class EditionsSelector implements EditionSelector
{
    /**
     * @param p_edition the edition to test
     * @param p_editionsById all stored editions, by id, for selectors that refer to another edition
     * @return whether the edition is selected
     */
    public abstract boolean matches(EditionData p_edition, Map<String, EditionData> p_editionsById);
}
