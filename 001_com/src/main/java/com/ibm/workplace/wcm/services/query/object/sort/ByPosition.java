package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Sorts on ibmcontentwcm:position, the position among its siblings of an item.
 */
@XmlRootElement
public class ByPosition extends InternalSort
{
    private ByPosition()
    {
        //For JAXB
        super("ibmcontentwcm:position");
    }
    
    public ByPosition(SortDirection sortDirection)
    {
        super("ibmcontentwcm:position", sortDirection);
    }
}
