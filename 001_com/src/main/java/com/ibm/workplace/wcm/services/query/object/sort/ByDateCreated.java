/*
 * Sorts by the jcr:created property in a chosen direction, and the private constructor gives JAXB
 * a no-argument way to build one.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ByDateCreated extends InternalSort
{
    private ByDateCreated()
    {
        //For JAXB
        super("jcr:created");
    }
    
    public ByDateCreated(SortDirection sortDirection)
    {
        super("jcr:created", sortDirection);
    }
}
