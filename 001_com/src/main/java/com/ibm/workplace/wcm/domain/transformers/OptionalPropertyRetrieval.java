package com.ibm.workplace.wcm.domain.transformers;

import java.util.Map;
import java.util.Set;

/**
 * Interface that can be implemented by transformers that wish to retrieve
 * only a subset of the full set of properties and child nodes.
 */
public interface OptionalPropertyRetrieval
{
    /**
     * Optional property retrieval arguments to be used when implodes
     * are invoked on the transformer.
     * 
     * @return The set of paths and properties to be retrieved when calling
     *         implode, keyed by path and mapping to a set of property names.
     */
    public Map<String, Set<String>> getRequiredProperties();
}
