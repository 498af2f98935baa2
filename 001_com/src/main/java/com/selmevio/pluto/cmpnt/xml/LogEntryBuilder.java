/*
 * Registers an XML object builder under its own class with the shared builder factory when the
 * class is initialised.
 */
package com.selmevio.pluto.cmpnt.xml;

import com.selmevio.persistency.xml.ObjectBuilder;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLCondensable;

public class LogEntryBuilder extends ObjectBuilder
{

    static
    {
        // Register this XML Object Builder

        ObjectBuilderFactory factory = ObjectBuilderFactory.getInstance();

        factory.registerClass(LogEntryBuilder.class,
                new ObjectCreator()
                {
                    // Each call of the factory creator yields a fresh builder, so no builder state
                    // is shared between uses.
                    public Object createObject()
                    {
                        return new LogEntryBuilder();
                    }
                });
    }

    protected XMLCondensable createObject()
    {
        return null;
    }

}
