/*
 * Sorts by the ibmcontentwcm:name property in a chosen direction, and the private constructor
 * gives JAXB a no-argument way to build one.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ByName extends InternalSort
{
    private ByName()
    {
        //For JAXB
        super("ibmcontentwcm:name");
    }
    
    public ByName(SortDirection sortDirection)
    {
        super("ibmcontentwcm:name", sortDirection);
    }
}
