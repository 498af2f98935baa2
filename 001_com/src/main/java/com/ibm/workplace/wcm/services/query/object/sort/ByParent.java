/*
 * Sorts by the ibmcontentwcm:sortClassification property in a chosen direction, and the private
 * constructor sets only the property, without passing a direction.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ByParent extends InternalSort
{
    private ByParent()
    {
        super("ibmcontentwcm:sortClassification");
    }
    
    public ByParent(SortDirection sortDirection)
    {
        super("ibmcontentwcm:sortClassification", sortDirection);
    }
}
