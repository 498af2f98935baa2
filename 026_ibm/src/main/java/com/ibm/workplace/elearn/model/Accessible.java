package com.ibm.workplace.elearn.model;

import java.util.List;

/**
 * An acessible object is assigned to items
 * E.g. to specify who shall be able to see into a category.
 *
 * This interface defines methods to handle those items.
 */
public interface Accessible {
	
    /**
     * This is the primary key for this object
     */		
    public String getOid();	
	
    /**
     * Returns the list of assigned items 
     */
    public List getItemAccessBeans();

    /**
     * Sets the list of items
     */
    public void setItemAccessBeans(List newSet);	
}
