package com.ibm.workplace.wcm.services.query.object;

import com.ibm.workplace.wcm.api.query.QueryElement;
import com.ibm.workplace.wcm.api.query.Selector;

import java.util.Collections;
import java.util.List;

/**
 * An AtomicSelector is a selector that has no nested selectors.
 */
public abstract class AtomicSelector implements Selector
{
    /**
     * Elements cannot be added to atomic selectors. 
     * This method always returns an empty collection.
     */
    public List<? extends QueryElement> getElements()
    {
        // This is the shared immutable empty list, so nothing can be added to an atomic selector
        // through it.
        return Collections.emptyList();
    }

    /**
     * This method is always false.
     */
    public boolean hasElements()
    {
        // This agrees with getElements(), which is always empty.
        return false;
    }
}
