/*
 * Sorts by the icm:effectiveDate property in a chosen direction, and the private constructor gives
 * JAXB a no-argument way to build one.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ByPublishDate extends InternalSort
{
    private ByPublishDate()
    {
        // For JAXB
        super("icm:effectiveDate");
    }

    public ByPublishDate(SortDirection sortDirection)
    {
        super("icm:effectiveDate", sortDirection);
    }
}
