/*
 * Sorts by the ibmcontentwcm:generalDateOne property in a chosen direction, and the private
 * constructor gives JAXB a no-argument way to build one.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ByGeneralDateOne extends InternalSort
{
    private ByGeneralDateOne()
    {
        // For JAXB
        super("ibmcontentwcm:generalDateOne");
    }

    public ByGeneralDateOne(SortDirection sortDirection)
    {
        super("ibmcontentwcm:generalDateOne", sortDirection);
    }
}
