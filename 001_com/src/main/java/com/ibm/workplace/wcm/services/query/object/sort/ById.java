package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Sorts on jcr:uuid, the id of an item.
 */
@XmlRootElement
public class ById extends InternalSort
{
    private ById()
    {
        //For JAXB
        super("jcr:uuid");
    }
    
    public ById(SortDirection sortDirection)
    {
        super("jcr:uuid", sortDirection);
    }
}
