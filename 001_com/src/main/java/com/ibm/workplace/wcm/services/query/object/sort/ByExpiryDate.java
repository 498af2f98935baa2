/*
 * Sorts by the icm:expirationDate property in a chosen direction, and the private constructor
 * gives JAXB a no-argument way to build one.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ByExpiryDate extends InternalSort
{
    private ByExpiryDate()
    {
        // For JAXB
        super("icm:expirationDate");
    }

    public ByExpiryDate(SortDirection sortDirection)
    {
        super("icm:expirationDate", sortDirection);
    }
}
