/*
 * Registers an XML object builder under its own class with the shared builder factory once the
 * class is initialised.
 */
package com.selmevio.pluto.cmpnt.xml;

import com.selmevio.persistency.xml.ObjectBuilder;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLCondensable;

public class PermissionEntryBuilder extends ObjectBuilder
{

    static
    {
        // Register this XML Object Builder

        ObjectBuilderFactory factory = ObjectBuilderFactory.getInstance();

        factory.registerClass(PermissionEntryBuilder.class,
                new ObjectCreator()
                {
                    // The factory creator makes a fresh builder on every call, so separate uses
                    // share no builder state.
                    public Object createObject()
                    {
                        return new PermissionEntryBuilder();
                    }
                });
    }

    protected XMLCondensable createObject()
    {
        return null;
    }

}
