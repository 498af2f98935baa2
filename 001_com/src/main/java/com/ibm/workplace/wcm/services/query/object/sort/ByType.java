package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Sorts on ibmcontentwcm:classification, the type of an item.
 */
@XmlRootElement
public class ByType extends InternalSort
{
    private ByType()
    {
        //For JAXB
        super("ibmcontentwcm:classification");
    }
    
    public ByType(SortDirection sortDirection)
    {
        super("ibmcontentwcm:classification", sortDirection);
    }
}
