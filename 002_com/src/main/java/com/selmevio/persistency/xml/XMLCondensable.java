package com.selmevio.persistency.xml;

import java.util.Map;
import java.util.SortedMap;

/**
 * An XMLisable whose state is written as a condensed set of named fields and rebuilt by its
 * object builder.
 */
public interface XMLCondensable extends XMLisable
{
    /**
     * Whether the object may be written in its condensed form.
     */
    public boolean canBeCondensed();

    /**
     * The fields to write, by name.
     */
    public SortedMap<String, ?> getFields();

    /**
     * Restores the state from the fields read back.
     */
    public void setState(Map<String, ?> state);

    /**
     * The builder that rebuilds objects of this class from their fields.
     */
    public Class<? extends ObjectBuilder> getObjectBuilderClass();
}
