/*
 * Sorts by the icm:title property in a chosen direction, and the private constructor gives JAXB a
 * no-argument way to build one.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ByTitle extends InternalSort
{
    private ByTitle()
    {
        //For JAXB
        super("icm:title");
    }
    
    public ByTitle(SortDirection sortDirection)
    {
        super("icm:title", sortDirection);
    }
}
