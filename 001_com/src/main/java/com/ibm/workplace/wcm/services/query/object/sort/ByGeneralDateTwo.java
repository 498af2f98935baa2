/*
 * Sorts by the ibmcontentwcm:generalDateTwo property in a chosen direction, and the private
 * constructor gives JAXB a no-argument way to build one.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ByGeneralDateTwo extends InternalSort
{
    private ByGeneralDateTwo()
    {
        // For JAXB
        super("ibmcontentwcm:generalDateTwo");
    }

    public ByGeneralDateTwo(SortDirection sortDirection)
    {
        super("ibmcontentwcm:generalDateTwo", sortDirection);
    }
}
