/*
 * Sorts by the jcr:lastModified property in a chosen direction, and the private constructor gives
 * JAXB a no-argument way to build one.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ByDateModified extends InternalSort
{
    private ByDateModified()
    {
        //For JAXB
        super("jcr:lastModified");
    }
    
    public ByDateModified(SortDirection sortDirection)
    {
        super("jcr:lastModified", sortDirection);
    }
}
