/*
 * Builds link components from XML and registers itself with the shared builder factory.
 */
package com.selmevio.pluto.cmpnt.xml;

import com.selmevio.persistency.xml.ObjectBuilder;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLCondensable;
import com.selmevio.pluto.cmpnt.LinkCmpnt;

public class LinkCmpntBuilder extends ObjectBuilder
{

    /**
     * Runs once, when the class is initialised; before that the factory holds no creator for this
     * builder. The creator returns a new builder on each call.
     */
    static
    {
        // Register this XML Object Builder

        ObjectBuilderFactory factory = ObjectBuilderFactory.getInstance();

        factory.registerClass(LinkCmpntBuilder.class,
                new ObjectCreator()
                {
                    public Object createObject()
                    {
                        return new LinkCmpntBuilder();
                    }
                });
    }

    /**
     * Returns a new, empty link component on each call.
     */
    protected XMLCondensable createObject()
    {
        return (new LinkCmpnt());
    }
    
}
