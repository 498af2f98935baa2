/*
 * Builds short text components from XML and registers itself with the shared builder factory.
 */
package com.selmevio.pluto.cmpnt.xml;

import com.selmevio.persistency.xml.ObjectBuilder;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLCondensable;
import com.selmevio.pluto.cmpnt.ShortTextCmpnt;

public class ShortTextCmpntBuilder extends ObjectBuilder
{

    /**
     * Runs once, when the class is initialised; before that the factory holds no creator for this
     * builder. The creator returns a new builder on each call.
     */
    static
    {
        // Register this XML Object Builder

        ObjectBuilderFactory factory = ObjectBuilderFactory
                .getInstance();

        factory.registerClass(ShortTextCmpntBuilder.class,
                new ObjectCreator()
                {
                    public Object createObject()
                    {
                        return new ShortTextCmpntBuilder();
                    }
                });
    }

    /**
     * Returns a new, empty short text component on each call.
     */
    protected XMLCondensable createObject()
    {
        return (new ShortTextCmpnt());
    }
    
}
