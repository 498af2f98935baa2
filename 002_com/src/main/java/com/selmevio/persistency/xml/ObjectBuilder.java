package com.selmevio.persistency.xml;

import java.util.Map;

/**
 * Rebuilds a condensed object from the fields that were written for it.
 */
public abstract class ObjectBuilder
{
    /**
     * Creates the empty object whose state is then set from the fields.
     */
    protected abstract XMLCondensable createObject();

    /**
     * Creates the object and sets its state from the fields.
     */
    protected XMLCondensable createObject(Map argsmap)
    {
        XMLCondensable object = createObject();
        if (object != null)
        {
            object.setState(argsmap);
        }
        return object;
    }

    public XMLCondensable buildObject(Map argsMap)
    {
        return createObject(argsMap);
    }
}
