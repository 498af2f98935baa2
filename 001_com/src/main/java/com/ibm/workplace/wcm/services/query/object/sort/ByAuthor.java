/*
 * Sorts by the icm:authors property in a chosen direction, and the private constructor gives JAXB
 * a no-argument way to build one.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ByAuthor extends InternalSort
{
    private ByAuthor()
    {
        // For JAXB
        super("icm:authors");
    }
    
    public ByAuthor(SortDirection sortDirection)
    {
        super("icm:authors", sortDirection);
    }
}
